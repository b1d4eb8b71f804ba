/*
 * Runs a hangman round on one screen. A 3-by-9 grid of letter buttons built in onCreate sends each
 * tap to CheckSpelling. That method reveals the matching places in the hidden word and adds
 * points. It then either advances the miss picture or, once every place is shown, raises the level
 * and starts a new word through initGame. initGame resets the keyboard, draws a word with
 * initWord, rebuilds the spelling row and, in easy mode, reveals the first letter for free. Score,
 * level, misses left and the two block arrays are shared fields these methods read and write, and
 * game over or quitting submits the score to a leaderboard.
 */
package nba.hangman;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.media.AudioManager;
import android.media.SoundPool;
import android.os.Bundle;
import android.os.Debug;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TableRow.LayoutParams;
import android.widget.TextView;
import android.widget.Toast;

import com.google.ads.AdRequest;
import com.openfeint.api.resource.Leaderboard;
import com.openfeint.api.resource.Score;

import java.util.Random;

import net.daum.adam.publisher.AdView;
import net.daum.adam.publisher.impl.AdError;

//----------------------------------------------------------
public class HangMan extends Activity{
    private static String TAG = "Game";
    
    // AD
    private AdView ADam_adView = null;
    private com.google.ads.AdView AdMob_adView = null;
    
	// Array Block
	int[] ArrBlock;
	/**
	 * One button per keyboard cell, indexed row*TOTAL_WIDTH+column. ArrBlock holds -1 for an
	 * untried cell and 1 once it has been tapped, so CheckSpelling ignores repeat taps.
	 */
	Button[] ArrBlockButton;
	
	// Spell Block
	int[] SpellBlock;
	/**
	 * One button per letter place of the current word, with SpellBlock holding -1 while hidden and
	 * 1 once revealed. Only the first initWord-length entries are used each round, and words never
	 * exceed 9 letters.
	 */
	Button[] SpellBlockButton;
    
	/**
	 * Screen size in pixels, read once in onCreate. Button heights are a tenth of the height, and
	 * text sizes are derived from the width.
	 */
	int deviceHeight, deviceWidth;
	
	int __Score, __Level;
	/**
	 * Misses left in the round, reset to TOTAL_IMAGE by initGame and counted down by
	 * CheckSpelling; it also indexes ArrImage for the picture shown.
	 */
	int __gameCount; 
	/**
	 * Letter counter that initGame steps up from 'a' while labelling the keyboard buttons.
	 */
	char picker;
	
	/**
	 * Index of the last tapped keyboard button, found by matching view ids in the shared click
	 * listener.
	 */
	int CurrentButtonIndex;
	/**
	 * Eight picture resources shown as misses build up, refilled by initGame according to the
	 * level.
	 */
	int[] ArrImage;
	
	/**
	 * Game mode from the launching intent; in EasyGame mode initGame reveals the word's first
	 * letter.
	 */
	int __AtvyType;
	
	private ImageView __imgBread;
    TableLayout __tbl_spelling;
	/**
	 * Current hidden word, set by initWord; its chars are compared one by one with the tapped
	 * button's label.
	 */
	String strWord;
	
	Animation anim;
	TextView scoretxt, leveltxt;
	
	// ●● 모드 정의
	static final int EasyGame = 100;
	static final int NormalGame = 200;
	
	/**
	 * The keyboard is 9 columns by 3 rows, 27 cells. Only the first 26 get a letter from a to z,
	 * and the last stays blank with no listener.
	 */
	static final int TOTAL_WIDTH = 9;
	static final int TOTAL_HEIGHT = 3;
	
	static final int START_COLOR_NUM = 3;
	/**
	 * Number of miss pictures, and so the number of misses allowed per round.
	 */
	static final int TOTAL_IMAGE = 8;
	static final int TOTAL_HEART = 3;
	
	static final int MAX_BONUS_BLOCK = 4;
	static final int MAX_SPELL = 15;
	static final int LEVEL_UP_SCORE = 5000;
	static final int BLOCK_SCORE = 2;
	static final int INCREASE_SCORE = 20;
	/**
	 * Count of word resources numbered from R.string.word_000; initWord draws an index below this.
	 */
	static final int TOTAL_WORDS = 390;
	
	// ●● 다이얼로그 정의
	static final int ExitDialog = 1;
	/**
	 * Ids passed to showDialog: ExitDialog after the last miss, ExitDialog2 on Back, and NewDialog
	 * for a fresh word that keeps the score.
	 */
	static final int ExitDialog2 = 2;
	static final int NewDialog = 3;
	
	Activity mParent; // 이 Activity 핸들
    Button btnSound;
    BitmapDrawable sound_on, sound_off;
    int O_Sound, X_Sound;
    SoundPool pool1, pool2;
    /**
     * Whether sounds play; loaded from preferences in initSound and flipped by the sound button.
     */
    boolean __bSoundflag = false;
    SharedPreferences pref;
    
	//---------------------------------------------------------
	// OnCreate
	//---------------------------------------------------------
	@Override
  	public void onCreate(Bundle savedInstanceState){
    	Log.d(TAG, "Puzzle onCreate Start");
    	
  		super.onCreate(savedInstanceState);
  		
  		requestWindowFeature(Window.FEATURE_NO_TITLE); // 타이틀바 없애기

		// Intent로 부터 값 읽어오기
		__AtvyType = getIntent().getIntExtra("atvy_type", EasyGame);
		Log.d(TAG, "__AtvyType : " + __AtvyType);
		
		ArrImage = new int[TOTAL_IMAGE];
		
		// Array Button
		ArrBlockButton = new Button[TOTAL_WIDTH * TOTAL_HEIGHT];
		ArrBlock = new int[TOTAL_WIDTH * TOTAL_HEIGHT];
    	
    	SpellBlockButton = new Button[MAX_SPELL];
    	SpellBlock = new int[MAX_SPELL];
    	
	    // The layout must be set before any findViewById below, including the ones inside initAD.
	    setContentView(R.layout.hangman);
	    
	    __imgBread = (ImageView)findViewById(R.id.img_bread);
	    mParent = this;
	    
    	Log.d(TAG, "Puzzle onCreate 200");
    	
    	Log.d(TAG, "Puzzle onCreate 300");
    	
        initAD();
	
    	// ●● Display 설정
	    WindowManager mWMgr = (WindowManager)getSystemService(Context.WINDOW_SERVICE);     
	    // Read before the keyboard is built, since each cell's height is deviceHeight/10.
	    deviceHeight = mWMgr.getDefaultDisplay().getHeight();
	    deviceWidth = mWMgr.getDefaultDisplay().getWidth();
    	
	    Log.d(TAG, "Puzzle onCreate 400");
        
	    __tbl_spelling = (TableLayout)findViewById(R.id.word_spelling);
	    
	    Log.d(TAG, "Puzzle onCreate 410");
	    
		// A tap flips the sound flag, swaps the button image and stores the flag under
		// "sound_status", so initSound restores it on the next launch.
		btnSound = (Button)findViewById(R.id.sound);
		btnSound.setOnClickListener(new View.OnClickListener(){
			@Override
			public void onClick(View v) {
				if(__bSoundflag){
					__bSoundflag = false;
					btnSound.setBackgroundDrawable(sound_off);
				}else{
					__bSoundflag = true;
					btnSound.setBackgroundDrawable(sound_on);
				}
				
				SharedPreferences.Editor ed = pref.edit();
				ed.putBoolean("sound_status", __bSoundflag);
				ed.commit();
			}
		});
		// Must run after btnSound is found, since it sets that button's image. It also creates
		// pref, which the listener above reads only on a later tap.
		initSound();
	    
	    Log.d(TAG, "Puzzle onCreate 500");
	    
	    // ●● Button 생성
        TableLayout tl = (TableLayout)findViewById(R.id.keyboard);
        
        Log.d(TAG, "Puzzle onCreate 510");
                
        // Builds TOTAL_HEIGHT rows of TOTAL_WIDTH buttons; for example, row 1, column 4 is index
        // 13 with id 10013.
        for(int i=0; i<TOTAL_HEIGHT; i++) 
        {
          TableRow tr = new TableRow(this);        
          tr.setLayoutParams(new LayoutParams(
              LayoutParams.FILL_PARENT,LayoutParams.FILL_PARENT, 1.0f));
          
          Log.d(TAG, "Puzzle onCreate 520 " + i);
          
          for(int j=0; j<TOTAL_WIDTH; j++) 
          {
        	ArrBlockButton[i*TOTAL_WIDTH+j] = new Button(this);
        	
            ArrBlockButton[i*TOTAL_WIDTH+j].setLayoutParams(new LayoutParams(
                LayoutParams.FILL_PARENT, deviceHeight/10, 1.0f));
            
            // Ids run from 10000 to 10026, so the shared listener can map a tapped view back to
            // its array index.
            ArrBlockButton[i*TOTAL_WIDTH+j].setId(i * TOTAL_WIDTH + 10000 + j );
            
			// 마지막 버튼은 글자 없이 클릭 리스너도 달지 않음
			if(i==TOTAL_HEIGHT-1 && j==TOTAL_WIDTH-1){
				Log.d(TAG, "Last Button");
			}else{
                ArrBlockButton[i*TOTAL_WIDTH+j].setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // A linear scan by id finds the tapped cell; for example, id 10013 gives
                        // index 13.
                        for(int i = 0; i < ArrBlockButton.length; i++){
                            if(ArrBlockButton[i].getId() == v.getId()){
                            	Log.d(TAG, "Click CurrentButtonIndex " + i + " " + ArrBlockButton.length);
                                CurrentButtonIndex = i;
                                break;
                            }
                        }
                        
                        CheckSpelling(CurrentButtonIndex);
                    }
                });    	
			}
                        
            tr.addView(ArrBlockButton[i*TOTAL_WIDTH+j]); 
          } 
          
          Log.d(TAG, "Puzzle onCreate 540 " + i);
          
          tl.addView(tr, new TableLayout.LayoutParams(LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT, 1.0f));
        } 
        
        Log.d(TAG, "Puzzle onCreate 600");
        
        // ●● 스코어 텍스트
        scoretxt = (TextView)findViewById(R.id.score); 
        leveltxt = (TextView) findViewById(R.id.level);
        
        Log.d(TAG, "Puzzle onCreate 900");
         
  		anim = AnimationUtils.loadAnimation(mParent, R.anim.down); 
  		
    	// ●●  스코어, 레벨 변수 초기화
        __Score = 0;
        // Score and level start here. Apart from the level rising in CheckSpelling, they are reset
        // only by the game-over dialog's new-game button.
        __Level = 1;
        
    	// ●● 게임 시작
        initGame();
    	
    	Animation anim_expand = AnimationUtils.loadAnimation(mParent, R.anim.expand);
		btnSound.setAnimation(anim_expand);
    	
    	Log.d(TAG, "mParent After2");
	}
  	
  	//---------------------------------------------------------
  	// onKeyDown
  	//---------------------------------------------------------
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event)
    {  
        // Every key except Menu is reported as handled.
        boolean ret = true;
        
        // super.onKeyDown runs for every key but Back, whose key-up would finish the game
        // whatever the exit dialog's answer. Back shows the exit dialog and consumes the key.
        if (keyCode != KeyEvent.KEYCODE_BACK) super.onKeyDown(keyCode, event);
        
        // Volume keys adjust the music stream, the same stream both sound pools play on.
        AudioManager mAudioManager = (AudioManager)getSystemService(Context.AUDIO_SERVICE);
        
        switch(keyCode)
        {
        case KeyEvent.KEYCODE_BACK:
            showDialog(ExitDialog2);     
            break;
            
        case KeyEvent.KEYCODE_MENU:    
            ret = super.onKeyDown(keyCode, event);
            break;
            
        case KeyEvent.KEYCODE_VOLUME_UP:    
            mAudioManager.adjustStreamVolume(AudioManager.STREAM_MUSIC, AudioManager.ADJUST_RAISE, 
            AudioManager.FLAG_SHOW_UI);
            break;
            
        case KeyEvent.KEYCODE_VOLUME_DOWN:    
        	mAudioManager.adjustStreamVolume(AudioManager.STREAM_MUSIC, AudioManager.ADJUST_LOWER, 
            AudioManager.FLAG_SHOW_UI);
            break;
        }
            
        return ret;  
    }  
    
    //---------------------------------------------------------------------
    // Dialog 생성
    //---------------------------------------------------------------------
    @Override
    protected Dialog onCreateDialog(int id) {
        Dialog dialog = null;
        
        // showDialog builds each dialog once per id and caches it, so onPrepareDialog refreshes
        // the score text each time it is shown.
        switch (id) {
        case ExitDialog:
            // Shown after the last miss. It cannot be cancelled, so the player must either start
            // over with score 0 and level 1 or quit.
            dialog = new AlertDialog.Builder(mParent)
            .setTitle(getString(R.string.game_over))
            .setMessage("Final Score : " + __Score) 
            .setIcon(R.drawable.icon)
            .setCancelable(false)
            .setPositiveButton(getString(R.string.new01), new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int whichButton) {
                	Log.d(TAG, "ExitDialog start 010");
                	__Score = 0;
                	__Level = 1;
                	initGame();
                }
            })
            .setNegativeButton(getString(R.string.quit), new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int whichButton) {
                	finish();
                }
            })
            .create();
        	break;
        case ExitDialog2:
        	// Confirms leaving after Back: yes submits the score and closes the activity, and no
        	// only dismisses.
        	dialog =
            new AlertDialog.Builder(mParent).setTitle(getString(R.string.app_name)).setMessage(getString(R.string.finish)).
             setIcon(R.drawable.icon).
             setCancelable(false).setPositiveButton(getString(R.string.yes),
             new DialogInterface.OnClickListener() {
                 public void onClick(DialogInterface dialog, int whichButton) {
                     saveScore();
                     finish();
                 }
             }).setNegativeButton(getString(R.string.no), null).show();
        	break;
        case NewDialog:
        	Log.d(TAG, "NewDialog start");
        	
        	// Starts a new word without resetting the score or the level.
        	dialog = new AlertDialog.Builder(mParent)
            .setTitle(getString(R.string.new_game))
            .setMessage("Current Score : " + __Score)
            .setIcon(R.drawable.icon)
            .setPositiveButton(getString(R.string.new02), new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int whichButton) {
                	Log.d(TAG, "NewDialog start 010");
                	initGame();
                }
            }).create();
        	
        	break;
        }
        
        return dialog;
    }
    
    //---------------------------------------------------------------------
    // 다이얼로그의 내용을 onCreateDialog(int id)에서 설정하든가
    // 아니면 onPrepareDialog(int id, Dialog dialog) 에서 설정
    //---------------------------------------------------------------------
    @Override
    protected void onPrepareDialog(int id, Dialog dialog) {
        super.onPrepareDialog(id, dialog);
        
        // Needed because cached dialogs would otherwise keep showing the score from when they were
        // first built.
        switch (id) {
          case ExitDialog:
              ((AlertDialog) dialog).setMessage("Final Score : " + __Score);
              break;          
          case NewDialog:
              ((AlertDialog) dialog).setMessage("Current Score : " + __Score);
              break;
        }
    }
    
  	//---------------------------------------------------------
  	// onResume, onPause
  	//---------------------------------------------------------
	public void onResume(){	    
	    super.onResume();
	    
	    Log.d(TAG, "onResume Start");	    
	}
	
	public void onPause(){
	    super.onPause();
	    
	    Log.d(TAG, "onPause");
	}
	
    public void initSound(){
    	// Two single-stream pools, one for the hit sound and one for the miss sound, so each can
    	// play on its own.
    	pool1 = new SoundPool(1, AudioManager.STREAM_MUSIC, 0);
    	O_Sound = pool1.load(this, R.raw.yes, 1);
    	
    	pool2 = new SoundPool(1, AudioManager.STREAM_MUSIC, 0);
    	X_Sound = pool2.load(this, R.raw.gun, 1);
        
        sound_on = (BitmapDrawable) getResources().getDrawable(R.drawable.sound_on);
        sound_off = (BitmapDrawable) getResources().getDrawable(R.drawable.sound_off);
        
        // The stored flag defaults to false, so sound starts off on first launch.
        pref = getSharedPreferences("realfont.editor", MODE_PRIVATE);
        
        __bSoundflag = pref.getBoolean("sound_status", false);
        Log.d(TAG, "initSound, __bSoundflag : " + __bSoundflag);
        
        if(__bSoundflag)
        	btnSound.setBackgroundDrawable(sound_on);
        else
        	btnSound.setBackgroundDrawable(sound_off);
    }
    
    //AD 초기화
    public void initAD(){
    	Log.d(TAG, "initAD 100");
    	
    	// ●● 광고
        ADam_adView = (net.daum.adam.publisher.AdView)findViewById(R.id.daum_adview);
       	
       	Log.d(TAG, "initAD 120");
       	
       	ADam_adView.setOnAdClickedListener(new AdView.OnAdClickedListener() {
        	public void OnAdClicked() {
        		Log.d(TAG, "\u613f\ubb0e\ud02c\u745c??\ub300\u2503?\ub349\ub4bf?\ub348\ub58e.");
        	}
    	});
    	
       	// If the AD@m view fails, it is hidden and destroyed and the AdMob view loads instead.
       	ADam_adView.setOnAdFailedListener(new AdView.OnAdFailedListener() {
        	public void OnAdFailed(AdError error, String msg) {
        		Log.d(TAG, "AD@m Error : " + msg);
        		
        		ADam_adView.setVisibility(View.INVISIBLE);
        		ADam_adView.destroy();
        		
        		AdMob_adView.loadAd(new AdRequest());
        	}
    	});
       	
       	// A successful AD@m load makes it visible and stops the AdMob view.
       	ADam_adView.setOnAdLoadedListener(new AdView.OnAdLoadedListener() {
        	public void OnAdLoaded() {
        		Log.d(TAG, "AD@m OnAdLoaded");
        		
        		ADam_adView.setVisibility(View.VISIBLE);
        		AdMob_adView.stopLoading();
        	}
    	});
       	
       	ADam_adView.setOnAdWillLoadListener(new AdView.OnAdWillLoadListener() {
        	public void OnAdWillLoad(String url) {
        		Log.d(TAG, "AD@m OnAdWillLoad : " + url);
        	}
    	});
       	
       	ADam_adView.setOnAdClosedListener(new AdView.OnAdClosedListener() {
        	public void OnAdClosed() {
        		Log.d(TAG, "AD@m OnAdClosed");
        	}
    	});
       	
       	Log.d(TAG, "initAD 200");
       	
       	// Assigned after the listeners above, which touch it only when their callbacks fire later.
       	AdMob_adView = (com.google.ads.AdView)findViewById(R.id.admob_adView);
       	
       // 언어에 따른 광고 선택
		String lang = getResources().getConfiguration().locale.getLanguage();
		Log.d(TAG, "loadQuiz (lang) : " + lang);
		
		// A Korean locale uses the AD@m view; any other language loads AdMob and destroys the AD@m
		// view.
		if(lang.equalsIgnoreCase("ko")){
			AdMob_adView.stopLoading();
			ADam_adView.setVisibility(View.VISIBLE);
		}else{
			AdMob_adView.loadAd(new AdRequest());
			ADam_adView.destroy();
		}
    }
      
	/**
	 * Handles one keyboard tap and scores __Level*10 for each place the letter fills; for example,
	 * at level 2 a letter appearing twice gives 40. A miss advances the picture and ends the game
	 * when no misses are left. A hit that completes the word raises the level and starts a new
	 * round.
	 */
	void	CheckSpelling(int CurrentButtonIndex)
	{				
		// Cells start at -1 and become 1 when tapped, so a second tap on the same cell returns
		// here.
		if(ArrBlock[CurrentButtonIndex] > 0 )
			return;
				
		int i, nCount = 0;
        boolean bMatch = false;
		// The guess is the first char of the button's label.
		char ch = ArrBlockButton[CurrentButtonIndex].getText().charAt(0);    		
		
		for(i=0; i<strWord.length(); i++){			
			if(ch == strWord.charAt(i)){
                Log.d(TAG, "CheckSpelling 100, match char : " + i);
                SpellBlock[i] = 1;
                SpellBlockButton[i].setText(String.valueOf(ch));
                bMatch = true; 
                // Points and the hit sound come per matching place, not per tap.
                __Score += __Level * 10;
                setScore();
                
                if(__bSoundflag){
                    pool1.play(O_Sound, 1, 1, 0, 0, 1);
                }
			}
		}
		
		Log.d(TAG, "CheckSpelling 200, bMatch : " + bMatch);
		
		// Marked on hits and misses alike, so no letter can be guessed twice in a round.
		ArrBlock[CurrentButtonIndex] = 1;
		ArrBlockButton[CurrentButtonIndex].setText("");
		
        if(!bMatch){
        	if(__bSoundflag){
        		pool2.play(X_Sound, 1, 1, 0, 0, 1);
        	}                    	
        	
        	// __gameCount starts at TOTAL_IMAGE (8). The first miss shows ArrImage[7], and the
        	// eighth miss shows ArrImage[0] and ends the game.
        	__gameCount--;              	
            __imgBread.setImageResource(ArrImage[__gameCount]);
            
            if(__gameCount == 0)
            {  
            	saveScore();
            	showDialog(ExitDialog);
            }
            
            return;
        }		        
        
        // Hidden places hold -1 and revealed ones 1, so the sum reaches the length only when all
        // are shown; for example, 4 of 5 revealed gives 4-1=3.
        nCount = 0;
        for(i=0; i<strWord.length(); i++){
        	nCount += SpellBlock[i];
        }
        
        if(nCount == strWord.length()){
        	__Level += 1;            	
            setScore();
            
    		Dialog dialog = new Dialog_Splash(this, R.drawable.congrats, 2000);
    		dialog.show();
			
            // initGame reads the new __Level, so the picture set changes with each level.
            initGame();
        }
    }
	
    // score 설정 : 점수 포맷으로 변환
    void setScore()
    {
    	// Updates both labels; the score is formatted with grouping separators, so 12345 becomes
    	// 12,345 in an English locale.
    	leveltxt.setText(" Lv. " + __Level + " ");
    	
    	String sScore = String.format("%,d", __Score);
    	Log.d(TAG, "setScore20 " + sScore + " " + __Score);
    	scoretxt.setText(sScore);
    }
    
    void saveScore()
    {    	
    	// Submits the current score to the leaderboard whose id comes from
    	// R.string.of_leaderboard_id. Success is ignored, and failure shows a short toast.
    	Score s = new Score( 
        		__Score, 
                null);    

        Leaderboard l = new Leaderboard(getString(R.string.of_leaderboard_id));
        s.submitTo(l, new Score.SubmitToCB() {
        	@Override
        	public void onSuccess(boolean isNewHighScore) {
        	}                
        	@Override
        	public void onFailure(String exceptionMessage) {
        		Toast.makeText(mParent, "Error (" + exceptionMessage + ") posting score.", Toast.LENGTH_SHORT).show();
        	}
        });
    }
    
	/**
	 * Starts a round at the current level and score: picks the pictures, resets misses and
	 * keyboard, draws a word and rebuilds the spelling row. It is called from onCreate, after a
	 * completed word and from the dialogs.
	 */
	void initGame()
	{
		Log.d(TAG, "initGame Start");
		
		// manto, balloon, bread
		int BackImage;
		// The picture set cycles with the level: 1, 4, 7 use manto, 2 and 5 use balloon, and 3 and
		// 6 use bread. Index 0, the final-miss picture, is the same in every set.
		if(__Level%3 == 1){
			ArrImage[0] = R.drawable.manto_08;
			ArrImage[1] = R.drawable.manto_07;
			ArrImage[2] = R.drawable.manto_06;
			ArrImage[3] = R.drawable.manto_05;
			ArrImage[4] = R.drawable.manto_04;
			ArrImage[5] = R.drawable.manto_03;
			ArrImage[6] = R.drawable.manto_02;
			ArrImage[7] = R.drawable.manto_01;
			BackImage = R.drawable.manto_00;
		}else if(__Level%3 == 2){
			ArrImage[0] = R.drawable.manto_08;
			ArrImage[1] = R.drawable.balloon_07;
			ArrImage[2] = R.drawable.balloon_06;
			ArrImage[3] = R.drawable.balloon_05;
			ArrImage[4] = R.drawable.balloon_04;
			ArrImage[5] = R.drawable.balloon_03;
			ArrImage[6] = R.drawable.balloon_02;
			ArrImage[7] = R.drawable.balloon_01;
			BackImage = R.drawable.balloon_00;
		}else{
			ArrImage[0] = R.drawable.manto_08;
			ArrImage[1] = R.drawable.bread_07;
			ArrImage[2] = R.drawable.bread_06;
			ArrImage[3] = R.drawable.bread_05;
			ArrImage[4] = R.drawable.bread_04;
			ArrImage[5] = R.drawable.bread_03;
			ArrImage[6] = R.drawable.bread_02;
			ArrImage[7] = R.drawable.bread_01;
			BackImage = R.drawable.bread_00;
		}
		
		// Refreshes the labels, since the level may have just risen.
		setScore();
		
		__gameCount = TOTAL_IMAGE;
		picker='a';
		__imgBread.setImageResource(BackImage);
		
		Log.d(TAG, "initGame 100");	
		
		// Array Button 조정
		for (int i=0; i<(TOTAL_WIDTH*TOTAL_HEIGHT); i++){
		    if(i<26) ArrBlockButton[i].setText(String.valueOf(picker)); // keyboard letters a-z
		    picker++;	        
			
	        ArrBlockButton[i].setBackgroundResource(R.drawable.file_empty);
	        // For example, a screen 480 pixels wide gives a text size of 13.
	        ArrBlockButton[i].setTextSize(deviceWidth/36);
	        ArrBlockButton[i].setTextColor(Color.BLACK);
	        ArrBlockButton[i].setTypeface(null, Typeface.BOLD);        
	        
	        // Every cell returns to untried, including the ones blanked last round; their letters
	        // were restored above.
	        ArrBlock[i] = -1;
		}
		
		// 스펠링 버튼 조정
		int nLength = initWord();
		// Old spelling buttons are removed and new ones created each round, sized to the new word.
		__tbl_spelling.removeAllViews();
		
		Log.d(TAG, "initGame 200, deviceHeight : " + deviceHeight);
			
		TableRow tr = new TableRow(this);      
        tr.setLayoutParams(new LayoutParams(
            LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, 1.0f));         
		    
	    for (int i=0; i<nLength; i++) { 
	    	SpellBlockButton[i] = new Button(this);
	        
	    	SpellBlockButton[i].setLayoutParams(new LayoutParams(				
	            LayoutParams.WRAP_CONTENT, deviceHeight/10, 1.0f));
	    	
	    	SpellBlockButton[i].setId( i + 20000);
	    	
	    	SpellBlockButton[i].setBackgroundResource(R.drawable.bread_08);
	    	SpellBlockButton[i].setText("__");
	    	// Text shrinks as words get longer; for example, a width of 480 with 6 letters gives
	    	// 20.
	    	SpellBlockButton[i].setTextSize(deviceWidth/(nLength*4));
	    	SpellBlockButton[i].setTextColor(Color.BLACK);
	    	SpellBlockButton[i].setTypeface(null, Typeface.BOLD);
	            
	    	SpellBlock[i] = -1; 
	    	tr.addView(SpellBlockButton[i]); 
	    }
  
	    __tbl_spelling.addView(tr, new TableLayout.LayoutParams(LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT, 1.0f));
	    
    	// Easy mode reveals the first letter by running a tap on its keyboard cell, the letter
    	// minus 'a'. This also marks that cell as used.
    	if(__AtvyType == EasyGame){
    		int nScore = __Score;
    		CheckSpelling(strWord.charAt(0) - 'a');
    		// Takes back the points CheckSpelling just added for every place of that letter, so
    		// the free letter does not raise the score.
    		__Score = nScore;
    		setScore(); 
    	}	    
	}
	
	public int initWord()
	{
		// Draws random word resources until one has at most TOTAL_WIDTH letters, stores it in
		// strWord and returns its length. The number of draws has no limit.
		Random Rnd = new Random();
		int nWordIndex;
		int nLength = 0;
		
		boolean bStatus = true;
		while(bStatus){
			nWordIndex = Rnd.nextInt(TOTAL_WORDS);
			// word strings are consecutive resources starting at this id
			strWord = getString(R.string.word_000 + nWordIndex);
			
			Log.d(TAG, "initWord, nWordIndex : " + nWordIndex + ", strWord : " + strWord);
			
			nLength = strWord.length();
			// Keeps words within 9 letters; a 10-letter draw, for example, is rejected and another
			// one is made.
			if(nLength < TOTAL_WIDTH+1){
				bStatus = false;
			}
		}
		
		return nLength;
	}
	
  	//---------------------------------------------------------
  	// onDestroy
  	//---------------------------------------------------------
  	@Override
    public void onDestroy()
    {
      // ●● Log Native Heap for testing
      Log.d(TAG, "Total : " + Debug.getNativeHeapSize()/1000
        + ", Free : " + Debug.getNativeHeapFreeSize()/1000
        + ", Alloc : " + Debug.getNativeHeapAllocatedSize()/1000);
      
      // ●● Recycle Heap
      RecycleUtils.recursiveRecycle(getWindow().getDecorView());
      // The pools are released after the view tree is recycled. The heap log above divides byte
      // counts by 1000.
      pool1.release();
      pool2.release();
      System.gc();
      
      super.onDestroy();
    }
}
//----------------------------------------------------------
