// Stand-in for the OpenFeint SDK (a sign-in and leaderboard service this project does not
// rebuild): initialize signs in to nothing and only logs what it was given.
package com.openfeint.api;

import android.content.Context;
import android.util.Log;

public class OpenFeint {
    private static final String TAG = "OpenFeint";

    public static void initialize(Context ctx, OpenFeintSettings settings, OpenFeintDelegate delegate) {
        Log.d(TAG, "initialize " + settings.name + " (app id " + settings.id + "): no sign-in in this stand-in");
    }
}
