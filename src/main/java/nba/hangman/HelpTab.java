/*
 * Builds a help screen of three tabs, each with an icon-only indicator. Each tab's content is a
 * TabAct activity started with a help message and an image passed as intent extras. onCreate sets
 * the layout, then setTabs calls addTab once per tab in order.
 */
package nba.hangman;

import android.app.TabActivity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TabHost;
import android.widget.TextView;

public class HelpTab extends TabActivity {

	// ●● For Tab
	private TabHost tabHost;
	
	private static String TAG = "Game";
	
  	//---------------------------------------------------------
  	// OnCreate
  	//---------------------------------------------------------
	public void onCreate(Bundle savedInstanceState) {
	  super.onCreate(savedInstanceState);

	  Log.d(TAG, "Main Activity Start");
	  
	  requestWindowFeature(Window.FEATURE_NO_TITLE);
	  
	  Log.d(TAG, "Main Activity 100");
	  setContentView(R.layout.tab_main);
	  Log.d(TAG, "Main Activity 200");
	  setTabs();
	  Log.d(TAG, "Main Activity End");
	}
	
	// Private methods
	
	private void setTabs() {
		tabHost = getTabHost();
		addTab(R.string.tab_1, R.drawable.bg_blue, R.drawable.blue_help);
		addTab(R.string.tab_2, R.drawable.bg_orange, R.drawable.orange_help);
		addTab(R.string.tab_3, R.drawable.bg_green, R.drawable.green_help);
	}

	private void addTab(int labelId, int drawableId, int helpId) {
		String HelpMsg = null;
		// The label id only selects which help strings are joined, with blank lines between them.
		// An id outside the three cases leaves the message null.
		switch(labelId){
		case R.string.tab_1:
			HelpMsg = "\n" + getString(R.string.help01) + "\n\n" + getString(R.string.help02) + "\n\n" + getString(R.string.help03);
			break;
		case R.string.tab_2:
			HelpMsg = "\n" + getString(R.string.help11) + "\n\n" + getString(R.string.help12) + "\n\n" + getString(R.string.help13);
			break;
		case R.string.tab_3:
			HelpMsg = "\n" + getString(R.string.help21) + "\n\n" + getString(R.string.help22);
			break;
		}
		
		// TabAct reads the message and image under the keys "help_msg" and "help_img".
		Intent intent = new Intent(this, TabAct.class);
		intent.putExtra( "help_msg", HelpMsg);
		intent.putExtra( "help_img", helpId);
		
	
		// The tag is built from the label id, so each tab gets its own tag.
		TabHost.TabSpec spec = tabHost.newTabSpec("tab" + labelId);
		
		Log.d(TAG, "addTab 100");
		
		View tabIndicator = LayoutInflater.from(this).inflate(R.layout.tab_indicator,
				getTabWidget(), false);
		
		Log.d(TAG, "addTab 200");
		
		TextView title = (TextView) tabIndicator.findViewById(R.id.title);
		// The title text is emptied, so each tab shows only its coloured icon.
		title.setText("");
		
		ImageView icon = (ImageView) tabIndicator
				.findViewById(R.id.icon);
		icon.setImageResource(drawableId);
		
		Log.d(TAG, "addTab 300");
		
		spec.setIndicator(tabIndicator);
		spec.setContent(intent);
		
		Log.d(TAG, "addTab 350");
		
		tabHost.addTab(spec);
		
		Log.d(TAG, "addTab 400");
	}
}
