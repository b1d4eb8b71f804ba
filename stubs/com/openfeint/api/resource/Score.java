// Stand-in for the OpenFeint SDK (a sign-in and leaderboard service this project does not
// rebuild): submitTo keeps each leaderboard's best score in memory and answers at once.
package com.openfeint.api.resource;

import android.util.Log;

import java.util.HashMap;
import java.util.Map;

public class Score {
    private static final String TAG = "OpenFeint";
    private static final Map<String, Long> best = new HashMap<String, Long>();

    public final long score;
    public final String displayText;

    public Score(long score, String displayText) {
        this.score = score;
        this.displayText = displayText;
    }

    public void submitTo(Leaderboard leaderboard, SubmitToCB cb) {
        Long old = best.get(leaderboard.resourceID);
        boolean isNewHighScore = old == null || score > old;
        if (isNewHighScore) {
            best.put(leaderboard.resourceID, score);
        }
        Log.d(TAG, "submitTo " + leaderboard.resourceID + ": " + score + (isNewHighScore ? " (new best)" : ""));
        cb.onSuccess(isNewHighScore);
    }

    public static abstract class SubmitToCB {
        public abstract void onSuccess(boolean isNewHighScore);

        public abstract void onFailure(String exceptionMessage);
    }
}
