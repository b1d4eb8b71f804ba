// Stand-in for the OpenFeint SDK (a sign-in and leaderboard service this project does not
// rebuild): there is no dashboard to show, so opening the leaderboards is only logged.
package com.openfeint.api.ui;

import android.util.Log;

public class Dashboard {
    private static final String TAG = "OpenFeint";

    public static void openLeaderboards() {
        Log.d(TAG, "openLeaderboards: no dashboard in this stand-in");
    }
}
