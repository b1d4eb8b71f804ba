// Stand-in for the AdMob SDK (an ad service this project does not rebuild): a view the layout
// inflates that keeps whether it was asked to load, with no network and no ad to show.
package com.google.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;

public class AdView extends View {
    private static final String TAG = "AdMob";
    private boolean loading;

    public AdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Only sets a flag and logs; the AdMob view requests an ad.
     */
    public void loadAd(AdRequest request) {
        loading = true;
        Log.d(TAG, "loadAd");
    }

    public void stopLoading() {
        loading = false;
        Log.d(TAG, "stopLoading");
    }
}
