/*
 * Shows the game's help text in three tabs, each labelled only by a coloured drawable. The
 * activity is its own content factory, so TabHost calls createTabContent with each tab's tag and
 * shows the TextView built for that tag. Tags passed to addTab must match the strings compared
 * there. On destroy it logs native heap sizes and hands the window's whole view tree to
 * RecycleUtils before the activity is torn down.
 */
package nba.hangman;

import android.app.TabActivity;
import android.content.Context;
import android.os.Bundle;
import android.os.Debug;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TabHost;
import android.widget.TextView;

public class HelpTab2 extends TabActivity implements TabHost.TabContentFactory{
	
	private static String TAG = "Game";
	
	@Override
    protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Window features must be requested before any content is added, and TabActivity sets up
		// its content when getTabHost is first called, so this call has to come first.
		requestWindowFeature( Window.FEATURE_NO_TITLE );
		
        TabHost tabHost = getTabHost();

        // The indicator label is empty, so the drawable alone identifies the tab.
        tabHost.addTab(tabHost.newTabSpec("tab1")
                              .setIndicator("", getResources().getDrawable(R.drawable.bg_blue))
                              .setContent(this)
                              );

        tabHost.addTab(tabHost.newTabSpec("tab2")
                              .setIndicator("", getResources().getDrawable(R.drawable.bg_orange))
                              .setContent(this)
                              );
        tabHost.addTab(tabHost.newTabSpec("tab3")
                              .setIndicator("", getResources().getDrawable(R.drawable.bg_green))
                              .setContent(this)
                              );
    }
	
	@Override
	public View createTabContent(String tag) {
	     TextView tv = new TextView(this);
	     
	     WindowManager mWMgr = (WindowManager)getSystemService(Context.WINDOW_SERVICE);
	     
	     // Screens 480 pixels wide or narrower get 20sp text and wider ones get 40sp; a 480-wide
	     // display gets 20, a 720-wide one gets 40.
	     if(mWMgr.getDefaultDisplay().getWidth() <= 480) {
	    	 tv.setTextSize(20);	
    	 }
    	 else{
    		 tv.setTextSize(40);
    	 }
	    
	     
	   // A tag not listed here gets no text, so its tab shows an empty view.
	   if (tag.equals("tab1")) {
	        tv.setText("\n" + getString(R.string.help01) + "\n\n" + getString(R.string.help02) + "\n\n" + getString(R.string.help03));
	    }
	    else if(tag.equals("tab2")){
	        tv.setText("\n" + getString(R.string.help11) + "\n\n" + getString(R.string.help12) + "\n\n" + getString(R.string.help13));
	    }
	    else if(tag.equals("tab3")){
	        tv.setText("\n" + getString(R.string.help21) + "\n\n" + getString(R.string.help22));
	   }
	      
	     return tv;
	}
	
	 @Override
	  public void onDestroy() {
	    // Sizes come in bytes and are divided by 1000 with integer division, so 2,500,999 bytes
	    // logs as 2500.
	    Log.d(TAG, "Total : "+Debug.getNativeHeapSize()/1000+", Free : "+Debug.getNativeHeapFreeSize()/1000+", Alloc : "+Debug.getNativeHeapAllocatedSize()/1000);
	    RecycleUtils.recursiveRecycle(getWindow().getDecorView());
	    System.gc();
	    super.onDestroy();
	  }
}
