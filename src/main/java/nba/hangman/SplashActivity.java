/*
 * Shows the splash layout for two seconds, then opens GalleryMain and finishes itself. The delay
 * comes from a Handler on the main thread that gets a message with code 0. Pressing Back from the
 * gallery therefore does not lead back to the splash.
 */
package nba.hangman;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.Window;

public class SplashActivity extends Activity {
	
	private static String TAG = "Game";
	private Handler mHandler;
	
    public void onCreate( Bundle savedInstanceState )
    {
        super.onCreate( savedInstanceState );

        requestWindowFeature( Window.FEATURE_NO_TITLE );
        Log.d(TAG,"Splash/setContentView before" );
        setContentView( R.layout.splash );
        Log.d(TAG,"Splash/initialize before" );
        initialize();
    }
    
    private void initialize(){
        mHandler = new Handler() {
            public void handleMessage(Message msg) {
                Log.d(TAG,"Splash/startActivity before" );
                startActivity( new Intent(SplashActivity.this, GalleryMain.class) );
                Log.d(TAG,"Splash/finish before" );
                finish();
            }
        };
        // The message code 0 must match the one removed in onDestroy, or a pending launch would
        // survive the splash.
        mHandler.sendEmptyMessageDelayed( 0, 2000 );
    }

    // A splash left by Back, or destroyed by a rotation that starts a new one, opens nothing.
    @Override
    protected void onDestroy() {
        mHandler.removeMessages( 0 );
        super.onDestroy();
    }
}
