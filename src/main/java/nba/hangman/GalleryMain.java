/*
 * Runs the main menu: on creation it starts the OpenFeint service, lays out a title-less screen
 * and wires four buttons. Two buttons open HangMan with an "atvy_type" extra of 100 or 200 for the
 * easy or normal game, one opens a mail chooser, and one opens the leaderboards, falling back to a
 * notice dialog when no network is available. Dialogs are built on request by id in onCreateDialog
 * and reached through showDialog, which the network check and the Back key use.
 */
package nba.hangman;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.widget.Button;

import com.openfeint.api.OpenFeint;
import com.openfeint.api.OpenFeintDelegate;
import com.openfeint.api.OpenFeintSettings;
import com.openfeint.api.ui.Dashboard;

public class GalleryMain extends Activity {
	/**
	 * Dialog ids are passed to showDialog and matched in onCreateDialog; the game modes travel to
	 * HangMan under the "atvy_type" extra.
	 */
	@SuppressWarnings("unused")
	static final int InfoDialog = 0, ExitDialog = 1, HelpDialog = 2, NWCheckDialog =3;
	static final int EasyGame = 100, NormalGame = 200;
	private static String TAG = "Game";
	
	/** Called when the activity is first created. */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Log.d(TAG,"Main Activity Start");
		// The product key, secret and client app id come from string resources; OpenFeint is set
		// up before any button can open its dashboard.
		OpenFeintSettings settings = new OpenFeintSettings("Gallery", getString( R.string.of_product_key ), getString( R.string.of_product_secret ), getString( R.string.of_clint_app_id ));
		OpenFeint.initialize( this, settings, new OpenFeintDelegate(){} );
		Log.d(TAG,"Main Activity 100");
		
		// Must run before setContentView below, since a window feature cannot be requested once
		// content is set.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		Log.d(TAG,"Main Activity 105");
		setContentView(R.layout.jewely_main);
		Log.d(TAG,"Main Activity 110");
		
		Button btnBeginner = (Button) findViewById(R.id.easy);
		btnBeginner.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent it = new Intent(GalleryMain.this, HangMan.class);
				it.putExtra("atvy_type", EasyGame);
				startActivity(it);
			}
		});
		Log.d(TAG,"Main Activity 130");

		Button btnStart = (Button) findViewById(R.id.normal);
		btnStart.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent it = new Intent(GalleryMain.this, HangMan.class);
				it.putExtra("atvy_type", NormalGame);
				startActivity(it);
			}
		});
		
		Button btnMail = (Button) findViewById(R.id.mail);
		btnMail.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				sendEmail();
			}
		});
		
		Log.d(TAG,"Main Activity 140");
		
		Button btnHighscore = (Button) findViewById(R.id.highscore);
		btnHighscore.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				Log.d(TAG,"btnHighscore.setOnClickListener");
				// The leaderboards open only when Wi-Fi or mobile data reports available;
				// otherwise the network notice is shown instead.
				if(checkNetworkStatus())
				{
					Dashboard.openLeaderboards();
				}
				else
				{
					showDialog(NWCheckDialog);
				}
			}
		});
		
		Log.d(TAG,"Main Activity End");
	}
	
	@Override
	protected Dialog onCreateDialog(int id) {
		// Stays null for an id matching none of the four cases, and that null is returned.
		Dialog dlg = null;

		switch (id) {
		case InfoDialog:
			dlg = new AlertDialog.Builder(this)
			.setTitle(getString(R.string.info_title))
			.setMessage(new StringBuilder()
			.append(getString(R.string.app_name)).append(" ").append(getString(R.string.app_ver)).append("\n")
			.append("(c) Copyright 2010 Example Studio. \nAll Rights Reserved. \n\n")
			.append("www.studio.example/example_studio").toString())
			.setIcon(R.drawable.icon)
			.setPositiveButton(getString(R.string.close), null).create();
			break;
			
		case HelpDialog:
			dlg = new AlertDialog.Builder(this)
			.setTitle(getString(R.string.help_title))
			.setMessage(new StringBuilder()
			.append(getString(R.string.help01)).append("\n")
			.append(getString(R.string.help02)).append("\n").toString())
			.setIcon(R.drawable.icon)
			.setPositiveButton(getString(R.string.close), null).create(); 
			break;

		case ExitDialog:
			dlg = new AlertDialog.Builder(this)
			.setTitle(getString(R.string.app_name))
			.setMessage(getString(R.string.finish))
			.setIcon(R.drawable.icon)
			.setPositiveButton(getString(R.string.yes),
					new DialogInterface.OnClickListener() {
						// Yes finishes the activity; No only closes the prompt, as its listener is
						// null.
						public void onClick(
								DialogInterface dialog,
								int whichButton) {
							finish();
						}
					}).setNegativeButton(getString(R.string.no),null).show();
			break;
			
		case NWCheckDialog:
			dlg = new AlertDialog.Builder(this)
			.setTitle(getString(R.string.app_name))
			.setMessage(getString(R.string.network_check))
			.setIcon(R.drawable.icon)
			.setPositiveButton(getString(R.string.close), null).create();
			break;
		}
		return dlg;
	}
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Stays true for Back and Search so both are consumed; only Menu takes its result from the
		// base handler.
		boolean handled = true;
		// The base handler runs once for every key but Back here, and again for Menu below. Its
		// Back would finish the activity on key-up, whatever the exit prompt's answer.
		if (keyCode != KeyEvent.KEYCODE_BACK) super.onKeyDown(keyCode, event);
	    switch(keyCode){
		    // Back shows the exit prompt and returns true, consuming the key: the prompt decides.
		    case KeyEvent.KEYCODE_BACK:
		      //뒤로가기키를 눌렀을때 이벤트
		    	showDialog(ExitDialog);
		    	break;
		    case KeyEvent.KEYCODE_MENU:
		      //메뉴키를 눌렀을때 이벤트
		    	handled = super.onKeyDown(keyCode, event);
		    	break;
		    	
		    case KeyEvent.KEYCODE_SEARCH:
		      //검색키를 눌렀을때 이벤트
		    	break;
	    }
	    return handled;
	}
	
	/**
	 * Checks availability, not an active connection: a network the device could use counts even
	 * before it connects, and a type with no info (null) counts as unavailable.
	 */
	boolean checkNetworkStatus()
	{
		ConnectivityManager connMgr = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
	    NetworkInfo wifi = connMgr.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
	    NetworkInfo mobile = connMgr.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);

	    if ((wifi != null && wifi.isAvailable()) || (mobile != null && mobile.isAvailable())) {
	    	return true;
	    } else {
	    	return false;
	    }
	}
	
	private void sendEmail() {
		Log.d(TAG,"Atvy_Mainmenu.java sendEmail");
        // ACTION_SEND with type message/rfc822 targets mail apps; the chooser lets the user pick
        // one each time, titled from email_comment.
        Intent intent = new Intent(Intent.ACTION_SEND);
        // EXTRA_EMAIL takes an array of recipient addresses, here holding one fixed address.
        intent.putExtra(Intent.EXTRA_EMAIL, new String[]{ "contact@mail.example" });
        intent.putExtra(Intent.EXTRA_SUBJECT, "[" + getString(R.string.app_name) + "] " + getString(R.string.email_title));
        intent.putExtra(Intent.EXTRA_TEXT, getString(R.string.email_text));
        intent.setType("message/rfc822");
        startActivity(Intent.createChooser(intent, getString(R.string.email_comment)));
    }
}
