/*
 * Shows one help page whose text and button background come from the "help_msg" and "help_img"
 * extras of the launching intent.
 */
package nba.hangman;

import android.app.Activity;
import android.os.Bundle;
import android.widget.Button;
import android.widget.TextView;

public class TabAct extends Activity {
	/** Called when the activity is first created. */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
	    super.onCreate(savedInstanceState); 
	    
	    String HelpMsg = getIntent().getStringExtra("help_msg");
	    // A missing image extra yields 0, and setBackgroundResource(0) leaves the button with no
	    // background.
	    int HelpId = getIntent().getIntExtra("help_img", 0);
	    
	    setContentView(R.layout.tab_message);
	    TextView helpmsg = (TextView) findViewById(R.id.help_msg);
	    helpmsg.setText(HelpMsg);
	    
	    Button helpimg = (Button) findViewById(R.id.help_img);
	    helpimg.setBackgroundResource(HelpId);
	    
	}
}
