// Stand-in for the OpenFeint SDK (a sign-in and leaderboard service this project does not
// rebuild): a leaderboard named by its id; the best scores live in memory, not on a server.
package com.openfeint.api.resource;

public class Leaderboard {
    public final String resourceID;

    public Leaderboard(String resourceID) {
        this.resourceID = resourceID;
    }
}
