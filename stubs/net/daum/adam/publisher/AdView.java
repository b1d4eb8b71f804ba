// Stand-in for the Daum Ad@m SDK (an ad service this project does not rebuild): a view the layout
// inflates that keeps its listeners and whether it was destroyed, with no network and no ad.
package net.daum.adam.publisher;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;

import net.daum.adam.publisher.impl.AdError;

public class AdView extends View {
    private static final String TAG = "AdamView";
    private OnAdClickedListener clickedListener;
    private OnAdFailedListener failedListener;
    private OnAdLoadedListener loadedListener;
    private OnAdWillLoadListener willLoadListener;
    private OnAdClosedListener closedListener;
    private boolean destroyed;

    public AdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnAdClickedListener(OnAdClickedListener l) { clickedListener = l; }

    public void setOnAdFailedListener(OnAdFailedListener l) { failedListener = l; }

    public void setOnAdLoadedListener(OnAdLoadedListener l) { loadedListener = l; }

    public void setOnAdWillLoadListener(OnAdWillLoadListener l) { willLoadListener = l; }

    public void setOnAdClosedListener(OnAdClosedListener l) { closedListener = l; }

    public void destroy() {
        destroyed = true;
        Log.d(TAG, "destroy");
    }

    public interface OnAdClickedListener { void OnAdClicked(); }

    public interface OnAdFailedListener { void OnAdFailed(AdError error, String msg); }

    public interface OnAdLoadedListener { void OnAdLoaded(); }

    public interface OnAdWillLoadListener { void OnAdWillLoad(String url); }

    public interface OnAdClosedListener { void OnAdClosed(); }
}
