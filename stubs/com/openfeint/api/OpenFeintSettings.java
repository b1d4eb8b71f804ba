// Stand-in for the OpenFeint SDK (a sign-in and leaderboard service this project does not
// rebuild): holds the settings GalleryMain passes to OpenFeint.initialize.
package com.openfeint.api;

public class OpenFeintSettings {
    public final String name;
    public final String key;
    public final String secret;
    public final String id;

    public OpenFeintSettings(String name, String key, String secret, String id) {
        this.name = name;
        this.key = key;
        this.secret = secret;
        this.id = id;
    }
}
