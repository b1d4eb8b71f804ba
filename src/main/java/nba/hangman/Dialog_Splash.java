/*
 * Shows a title-less splash window whose image fills nine tenths of the screen width and closes
 * itself after a set delay. The constructor stores the context and delay; onCreate inflates the
 * layout, sizes the image and queues one delayed message whose handler dismisses the dialog.
 */
package nba.hangman;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;

public class Dialog_Splash extends Dialog{

	// --------------------------------------------------------------------------------------------------------------------------
	// 사용하는 변수들
	// --------------------------------------------------------------------------------------------------------------------------
	private static String TAG = "Game";
	private Context   c;
	
	private int __img_id;
	private int __timer;
	
	// --------------------------------------------------------------------------------------------------------------------------
	// 생성자
	// --------------------------------------------------------------------------------------------------------------------------
	public Dialog_Splash(Context context, int img_id, int timer) {
		super(context);
		
		Log.d(TAG,"Dialog_Make_Text start 100");
		
		// Dialog Begin
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		
		// Kept for onCreate, which needs it to reach the window service.
		c = context;
		__img_id = img_id;
		// Delay in milliseconds before the dismiss message arrives.
		__timer = timer;
	}

	// --------------------------------------------------------------------------------------------------------------------------
	// 초기화 처리하며, 보여주고자 하는 포지션 값 설정
	// --------------------------------------------------------------------------------------------------------------------------
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.dlg_splash);
		
		// Bound to the thread running onCreate; any message it receives closes the dialog.
		final Handler handler = new Handler()
		{
			public void handleMessage(Message msg)
			{
				Log.d(TAG,"Dialog_Splash before");
				
				// A rotation or a finished game removes the window with the activity; dismissing
				// it then would throw, so only a dialog still on screen is dismissed.
				if (getWindow().getDecorView().isAttachedToWindow()) dismiss();
			}
		};
		
		int deviceWidth = 0;
		
		WindowManager mWMgr = (WindowManager)c.getSystemService(Context.WINDOW_SERVICE);
		deviceWidth = mWMgr.getDefaultDisplay().getWidth();
		
		Log.d(TAG,"Dialog_Splash 100, deviceWidth : " + deviceWidth);
		
		// Side of the square image: a 720-pixel-wide display gives 720*9/10 = 648, so the image
		// becomes 648 by 648; integer division drops fractions.
		int tempWidth = deviceWidth*9/10;
		
		// Image Setting
		ImageView iv = (ImageView)findViewById(R.id.img_splash);		
		LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(tempWidth, tempWidth);
		
		iv.setLayoutParams(params);
		
		// Only one message is queued per onCreate, so the dialog closes once.
		handler.sendEmptyMessageDelayed(0, __timer);
		
		Log.d(TAG,"Dialog_Make_Text start 1800");
	}
}
