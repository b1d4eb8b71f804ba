/*
 * Robolectric tests of the HangMan game activity, each starting a fresh game whose "atvy_type"
 * extra picks easy or normal mode. Helpers read the screen back: keys by the id 10000 plus the
 * letter's offset from 'a', the spelling row as a string with "_" per blank, the picture by its
 * drawable resource. Tests reach into strWord, __gameCount, pool1 and pool2 to pick right and
 * wrong letters and to check sounds. Score submissions appear as "OpenFeint" log entries starting
 * "submitTo".
 */
package nba.hangman;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;
import java.time.Duration;
import java.util.Arrays;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.util.ReflectionHelpers;

/** Playing, winning, losing and leaving a game. */
@RunWith(RobolectricTestRunner.class)
public class HangManTest {

	/**
	 * Returns an unstarted controller so the closing test can drive pause, stop and destroy
	 * itself; the other tests go through start.
	 */
	private static ActivityController<HangMan> controller(int type) {
		Context app = RuntimeEnvironment.getApplication();
		return Robolectric.buildActivity(HangMan.class, new Intent(app, HangMan.class).putExtra("atvy_type", type));
	}

	private static HangMan start(int type) {
		return controller(type).setup().get();
	}

	private static Button key(HangMan game, char letter) {
		// For example 'a' maps to 10000 and 'c' to 10002, so the game must give its keys exactly
		// these ids.
		return (Button) game.findViewById(10000 + letter - 'a');
	}

	private static void tap(HangMan game, char letter) {
		key(game, letter).performClick();
	}

	/** What the spelling row shows, one entry a blank. */
	private static String shown(HangMan game) {
		TableRow row = (TableRow) ((TableLayout) game.findViewById(R.id.word_spelling)).getChildAt(0);
		StringBuilder s = new StringBuilder();
		for (int i = 0; i < row.getChildCount(); i++) {
			String t = ((Button) row.getChildAt(i)).getText().toString();
			// A blank shows as "__"; collapsing it to one "_" keeps the string the same length as
			// strWord, letter for letter.
			s.append(t.equals("__") ? "_" : t);
		}
		return s.toString();
	}

	private static String text(HangMan game, int id) {
		return ((TextView) game.findViewById(id)).getText().toString();
	}

	private static int picture(HangMan game) {
		// getCreatedFromResId names the drawable resource the picture was loaded from, so pictures
		// compare as resource ids.
		return shadowOf(((ImageView) game.findViewById(R.id.img_bread)).getDrawable()).getCreatedFromResId();
	}

	private static char miss(HangMan game) {
		for (char c = 'a'; c <= 'z'; c++) {
			// A used key loses its text, so a letter absent from the word whose key is still
			// labelled is a miss that has not yet been counted.
			if (game.strWord.indexOf(c) < 0 && key(game, c).getText().length() > 0) return c;
		}
		throw new AssertionError("no letter left to miss");
	}

	private static void win(HangMan game) {
		// Each letter once: a letter tapped again after the word is complete would go to the next word.
		for (int c : game.strWord.chars().distinct().toArray()) tap(game, (char) c);
	}

	private static String submitted() {
		for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("OpenFeint")) {
			// Score.submitTo logs "submitTo <leaderboard>: <score>", so callers look for ": "
			// followed by the score.
			if (item.msg.startsWith("submitTo")) return item.msg;
		}
		return null;
	}

	private static List<String> words() {
		// Reads 390 consecutive ids from R.string.word_000, which relies on the word resources
		// having consecutive ids.
		String[] words = new String[390];
		for (int i = 0; i < words.length; i++) {
			words[i] = RuntimeEnvironment.getApplication().getString(R.string.word_000 + i);
		}
		return Arrays.asList(words);
	}

	@Test
	public void aGameHasTheKeyboardAndOneBlankPerLetter() {
		HangMan game = start(HangMan.NormalGame);
		TableLayout keyboard = (TableLayout) game.findViewById(R.id.keyboard);
		StringBuilder keys = new StringBuilder();
		for (int r = 0; r < keyboard.getChildCount(); r++) {
			TableRow row = (TableRow) keyboard.getChildAt(r);
			for (int k = 0; k < row.getChildCount(); k++) keys.append(((Button) row.getChildAt(k)).getText()).append(',');
		}
		// Twenty-six letter keys in order, then one more button with empty text, which gives the
		// trailing ",,".
		assertEquals("a,b,c,d,e,f,g,h,i,j,k,l,m,n,o,p,q,r,s,t,u,v,w,x,y,z,,", keys.toString());
		assertTrue(words().contains(game.strWord));
		assertEquals(game.strWord.replaceAll(".", "_"), shown(game));
		assertEquals(R.drawable.manto_00, picture(game));
		assertEquals(" Lv. 1 ", text(game, R.id.level));
		assertEquals("0", text(game, R.id.score));
		// Idling runs layout, so the keyboard must end within the content view's height and the
		// picture must get a nonzero height.
		shadowOf(Looper.getMainLooper()).idle();
		assertTrue(keyboard.getBottom() <= game.findViewById(android.R.id.content).getHeight());
		assertTrue(game.findViewById(R.id.img_bread).getHeight() > 0);
	}

	@Test
	public void aRightLetterShowsEverywhereAndScoresEachPlace() {
		// Draws games until a letter stands twice, so that each place must score.
		HangMan game;
		// 0 means no repeated letter found yet, which keeps the loop drawing new games.
		char letter = 0;
		do {
			game = start(HangMan.NormalGame);
			for (char c : game.strWord.toCharArray()) {
				if (game.strWord.indexOf(c) != game.strWord.lastIndexOf(c)) letter = c;
			}
		} while (letter == 0);
		String word = game.strWord;
		// Counts the letter's places: a five-letter word with the letter twice leaves three
		// characters, so places is 2 and the expected score is 20.
		int places = word.length() - word.replace(String.valueOf(letter), "").length();
		tap(game, letter);
		// Every character other than the letter becomes "_", the expected spelling row after one
		// hit.
		assertEquals(word.replaceAll("[^" + letter + "]", "_"), shown(game));
		assertEquals(String.valueOf(places * 10), text(game, R.id.score));
		// The tapped key's text is emptied, which is also what miss relies on.
		assertEquals("", key(game, letter).getText().toString());
		// A hit leaves the picture at its first frame.
		assertEquals(R.drawable.manto_00, picture(game));

		// A used key does nothing more.
		tap(game, letter);
		assertEquals(String.valueOf(places * 10), text(game, R.id.score));
	}

	@Test
	public void aWrongLetterCostsOneTryOnceAndChangesThePicture() {
		HangMan game = start(HangMan.NormalGame);
		char wrong = miss(game);
		tap(game, wrong);
		assertEquals(R.drawable.manto_01, picture(game));
		// One miss leaves __gameCount at 7; tapping the same key again lowers it no further and
		// does not change the picture or the score.
		assertEquals(7, game.__gameCount);
		tap(game, wrong);
		assertEquals(7, game.__gameCount);
		assertEquals(R.drawable.manto_01, picture(game));
		assertEquals("0", text(game, R.id.score));
	}

	@Test
	public void aWonWordRaisesTheLevelShowsCongratsAndPicksTheNextPictureSet() {
		HangMan game = start(HangMan.NormalGame);
		String first = game.strWord;
		win(game);
		assertEquals(" Lv. 2 ", text(game, R.id.level));
		Dialog congrats = ShadowDialog.getLatestDialog();
		// The congratulations dialog must be a Dialog_Splash showing the congrats image, and it
		// closes by itself after two seconds of looper time.
		assertTrue(congrats instanceof Dialog_Splash && congrats.isShowing());
		ImageView image = (ImageView) congrats.findViewById(R.id.img_splash);
		assertEquals(R.drawable.congrats, shadowOf(image.getDrawable()).getCreatedFromResId());
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
		assertFalse(congrats.isShowing());

		// The picture set rotates every level, manto then balloon then bread, and comes back to
		// manto at level 4.
		assertEquals(R.drawable.balloon_00, picture(game));
		assertEquals(game.strWord.replaceAll(".", "_"), shown(game));
		// The keyboard is relabelled for the new word, so the first word's first letter is usable
		// again.
		assertEquals(String.valueOf(first.charAt(0)), key(game, first.charAt(0)).getText().toString());
		tap(game, miss(game));
		assertEquals(R.drawable.balloon_01, picture(game));

		win(game);
		assertEquals(R.drawable.bread_00, picture(game));
		tap(game, miss(game));
		assertEquals(R.drawable.bread_01, picture(game));
		win(game);
		assertEquals(" Lv. 4 ", text(game, R.id.level));
		assertEquals(R.drawable.manto_00, picture(game));
	}

	@Test
	public void theEighthMissEndsTheGameAndOnlyNewResetsIt() {
		HangMan game = start(HangMan.NormalGame);
		// One hit first makes the final score nonzero, so the reset to "0" after New can be told
		// apart.
		tap(game, game.strWord.charAt(0));
		String score = text(game, R.id.score);
		// Seven misses keep the game going with no dialog and no submission; the eighth ends it.
		for (int i = 0; i < 7; i++) tap(game, miss(game));
		assertNull(ShadowAlertDialog.getLatestAlertDialog());
		assertNull(submitted());

		tap(game, miss(game));
		assertEquals(R.drawable.manto_08, picture(game));
		// The score is submitted when the game ends, before the player chooses anything, and stays
		// on screen.
		assertTrue(submitted().contains(": " + score));
		AlertDialog over = ShadowAlertDialog.getLatestAlertDialog();
		assertTrue(over.isShowing());
		assertEquals("Final Score : " + score, shadowOf(over).getMessage().toString());
		assertEquals(score, text(game, R.id.score));

		over.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		// The positive button starts over: score 0, level 1, first picture and a new blank word.
		assertEquals("0", text(game, R.id.score));
		assertEquals(" Lv. 1 ", text(game, R.id.level));
		assertEquals(R.drawable.manto_00, picture(game));
		assertEquals(game.strWord.replaceAll(".", "_"), shown(game));

		// Robolectric prepares a managed dialog only once, so its message is not read again here.
		for (int i = 0; i < 8; i++) tap(game, miss(game));
		assertTrue(over.isShowing());
		// The negative button on the same dialog closes the activity.
		over.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertTrue(game.isFinishing());
	}

	@Test
	public void easyModeShowsTheFirstLetterFreeWhereverItStands() {
		// Draws games until the first letter stands twice, the case where the free letter could score.
		HangMan game;
		do {
			game = start(HangMan.EasyGame);
		} while (game.strWord.indexOf(game.strWord.charAt(0), 1) < 0);
		char first = game.strWord.charAt(0);
		// Easy mode reveals every place of the first letter and empties its key, but the free
		// letter scores nothing.
		assertEquals(game.strWord.replaceAll("[^" + first + "]", "_"), shown(game));
		assertEquals("", key(game, first).getText().toString());
		assertEquals("0", text(game, R.id.score));
	}

	@Test
	public void soundTogglesIsKeptAndPlaysOnHitsAndMisses() {
		HangMan game = start(HangMan.NormalGame);
		Button sound = (Button) game.findViewById(R.id.sound);
		// Each test starts with empty preferences, so sound starts off and a hit plays nothing.
		assertEquals(R.drawable.sound_off, shadowOf(sound.getBackground()).getCreatedFromResId());
		tap(game, game.strWord.charAt(0));
		assertFalse(shadowOf(game.pool1).wasResourcePlayed(R.raw.yes));

		sound.performClick();
		assertEquals(R.drawable.sound_on, shadowOf(sound.getBackground()).getCreatedFromResId());
		// The default passed is the opposite of the expected value, so the check fails if the
		// "sound_status" key was never written.
		assertTrue(game.getSharedPreferences("realfont.editor", Context.MODE_PRIVATE).getBoolean("sound_status", false));

		// A second game reads the stored preference and starts with sound on.
		HangMan next = start(HangMan.NormalGame);
		Button nextSound = (Button) next.findViewById(R.id.sound);
		assertEquals(R.drawable.sound_on, shadowOf(nextSound.getBackground()).getCreatedFromResId());
		tap(next, next.strWord.charAt(0));
		assertTrue(shadowOf(next.pool1).wasResourcePlayed(R.raw.yes));
		// pool1 plays yes on a hit and pool2 plays gun on a miss; gun has not played until the
		// miss.
		assertFalse(shadowOf(next.pool2).wasResourcePlayed(R.raw.gun));
		tap(next, miss(next));
		assertTrue(shadowOf(next.pool2).wasResourcePlayed(R.raw.gun));

		nextSound.performClick();
		assertEquals(R.drawable.sound_off, shadowOf(nextSound.getBackground()).getCreatedFromResId());
		assertFalse(next.getSharedPreferences("realfont.editor", Context.MODE_PRIVATE).getBoolean("sound_status", true));
	}

	@Test
	public void backAsksThenSubmitsTheScoreAndVolumeKeysSetTheMusicVolume() {
		HangMan game = start(HangMan.NormalGame);
		AudioManager audio = (AudioManager) game.getSystemService(Context.AUDIO_SERVICE);
		// Volume 5 leaves room to go both up and down; the read-back value is used in case the
		// stream limits it.
		audio.setStreamVolume(AudioManager.STREAM_MUSIC, 5, 0);
		int volume = audio.getStreamVolume(AudioManager.STREAM_MUSIC);
		// onKeyDown is called directly, so the activity's own handler must change the music
		// stream.
		game.onKeyDown(KeyEvent.KEYCODE_VOLUME_UP, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_VOLUME_UP));
		assertEquals(volume + 1, audio.getStreamVolume(AudioManager.STREAM_MUSIC));
		game.onKeyDown(KeyEvent.KEYCODE_VOLUME_DOWN, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_VOLUME_DOWN));
		assertEquals(volume, audio.getStreamVolume(AudioManager.STREAM_MUSIC));

		tap(game, game.strWord.charAt(0));
		String score = text(game, R.id.score);
		GalleryMainTest.pressBack(game);
		AlertDialog leave = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals(game.getString(R.string.finish), shadowOf(leave).getMessage().toString());
		// Nothing is submitted and the game stays open until the player confirms.
		assertNull(submitted());
		assertFalse(game.isFinishing());
		leave.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		// Confirming submits the current score and then finishes the activity.
		assertTrue(submitted().contains(": " + score));
		assertTrue(game.isFinishing());
	}

	@Test
	public void outsideKoreaAdMobLoadsAndTheDaumViewIsDestroyed() {
		HangMan game = start(HangMan.NormalGame);
		// loading and destroyed are private fields of the ad views, read by reflection: outside
		// Korea AdMob starts loading and the Daum view is destroyed.
		assertTrue(ReflectionHelpers.<Boolean>getField(game.findViewById(R.id.admob_adView), "loading"));
		assertTrue(ReflectionHelpers.<Boolean>getField(game.findViewById(R.id.daum_adview), "destroyed"));
	}

	@Test
	@Config(qualifiers = "ko")
	public void inKoreaTheDaumViewShowsAndItsFailureFallsBackToAdMob() {
		HangMan game = start(HangMan.NormalGame);
		View daum = game.findViewById(R.id.daum_adview);
		View admob = game.findViewById(R.id.admob_adView);
		assertEquals(View.VISIBLE, daum.getVisibility());
		assertFalse(ReflectionHelpers.<Boolean>getField(admob, "loading"));
		assertFalse(ReflectionHelpers.<Boolean>getField(daum, "destroyed"));

		// Takes the failure listener the game registered on the Daum view and invokes it as a
		// failed ad would.
		net.daum.adam.publisher.AdView.OnAdFailedListener failed = ReflectionHelpers.getField(daum, "failedListener");
		failed.OnAdFailed(null, "no ad");
		// A failure hides the Daum view, destroys it and starts AdMob loading instead.
		assertEquals(View.INVISIBLE, daum.getVisibility());
		assertTrue(ReflectionHelpers.<Boolean>getField(daum, "destroyed"));
		assertTrue(ReflectionHelpers.<Boolean>getField(admob, "loading"));
	}

	@Test
	public void closingAGameReleasesItsViews() {
		ActivityController<HangMan> controller = controller(HangMan.NormalGame).setup();
		ViewGroup decor = (ViewGroup) controller.get().getWindow().getDecorView();
		assertNotEquals(0, decor.getChildCount());
		// After destroy the decor view holds no children, so the keyboard can no longer be found.
		controller.pause().stop().destroy();
		assertEquals(0, decor.getChildCount());
		assertNull(controller.get().findViewById(R.id.keyboard));
	}
}
