/*
 * Robolectric tests of the main menu activity GalleryMain, each run against a fresh instance built
 * in setUp. A click is checked through the intents the activity's shadow records as started,
 * through the latest alert dialog Robolectric tracks, or through log entries tagged "OpenFeint",
 * where Dashboard.openLeaderboards writes a line starting "openLeaderboards". The static pressBack
 * helper is also used by the other test classes of the package to send Back as a real key press.
 */
package nba.hangman;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.view.KeyEvent;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowNetworkInfo;

/** The main menu's buttons and leaving it. */
@RunWith(RobolectricTestRunner.class)
public class GalleryMainTest {
	private GalleryMain menu;

	@Before
	public void setUp() {
		// setup() takes the activity through create, start and resume, so its views exist and
		// their click listeners are set before any test clicks.
		menu = Robolectric.buildActivity(GalleryMain.class).setup().get();
	}

	@Test
	public void easyAndNormalStartHangManWithTheirMode() {
		menu.findViewById(R.id.easy).performClick();
		// getNextStartedActivity pops the oldest recorded intent, so each click's intent is read
		// before the next click; otherwise the normal-mode check would read the easy intent.
		Intent easy = shadowOf(menu).getNextStartedActivity();
		assertEquals(HangMan.class.getName(), easy.getComponent().getClassName());
		// The default of 0 makes a missing extra fail rather than match; easy must pass 100 and
		// normal 200.
		assertEquals(100, easy.getIntExtra("atvy_type", 0));

		menu.findViewById(R.id.normal).performClick();
		Intent normal = shadowOf(menu).getNextStartedActivity();
		assertEquals(HangMan.class.getName(), normal.getComponent().getClassName());
		assertEquals(200, normal.getIntExtra("atvy_type", 0));
	}

	@Test
	public void mailOpensAChooserForAMessage() {
		menu.findViewById(R.id.mail).performClick();
		Intent chooser = shadowOf(menu).getNextStartedActivity();
		assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
		assertEquals(menu.getString(R.string.email_comment), chooser.getStringExtra(Intent.EXTRA_TITLE));

		// The chooser only wraps the message, so the send action, type and fields are read from
		// the intent inside EXTRA_INTENT.
		Intent mail = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals(Intent.ACTION_SEND, mail.getAction());
		assertEquals("message/rfc822", mail.getType());
		assertArrayEquals(new String[] {"contact@mail.example"}, mail.getStringArrayExtra(Intent.EXTRA_EMAIL));
		// The subject is the app name in square brackets, a space, then the email title string.
		assertEquals("[" + menu.getString(R.string.app_name) + "] " + menu.getString(R.string.email_title),
				mail.getStringExtra(Intent.EXTRA_SUBJECT));
		assertEquals(menu.getString(R.string.email_text), mail.getStringExtra(Intent.EXTRA_TEXT));
	}

	@Test
	public void highscoreOpensTheLeaderboardsWhenANetworkIsAvailable() {
		menu.findViewById(R.id.highscore).performClick();
		assertTrue(loggedOpenLeaderboards());
		// With connectivity left as Robolectric sets it up, the click goes straight to the
		// leaderboards and no notice dialog is ever created.
		assertEquals(null, ShadowAlertDialog.getLatestAlertDialog());
	}

	@Test
	public void highscoreWithoutAnAvailableNetworkShowsTheNotice() {
		ConnectivityManager cm = (ConnectivityManager) menu.getSystemService(Context.CONNECTIVITY_SERVICE);
		// Connected would not do: only an available network counts.
		for (int type : new int[] {ConnectivityManager.TYPE_WIFI, ConnectivityManager.TYPE_MOBILE}) {
			// Arguments are detailed state, type, subtype 0, isAvailable false and state
			// CONNECTED, so both Wi-Fi and mobile look connected yet unavailable.
			shadowOf(cm).setNetworkInfo(type, ShadowNetworkInfo.newInstance(
					NetworkInfo.DetailedState.CONNECTED, type, 0, false, NetworkInfo.State.CONNECTED));
		}
		menu.findViewById(R.id.highscore).performClick();

		AlertDialog notice = ShadowAlertDialog.getLatestAlertDialog();
		assertTrue(notice.isShowing());
		assertEquals(menu.getString(R.string.network_check), shadowOf(notice).getMessage().toString());
		assertFalse(loggedOpenLeaderboards());
	}

	@Test
	public void backAsksBeforeLeaving() {
		pressBack(menu);
		AlertDialog exit = ShadowAlertDialog.getLatestAlertDialog();
		// getMessage returns a CharSequence, so it is turned into a String before comparing with
		// the finish text.
		assertEquals(menu.getString(R.string.finish), shadowOf(exit).getMessage().toString());
		exit.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
		// Idling the main looper lets the work queued by the button click run before the dialog
		// and activity state are checked.
		shadowOf(Looper.getMainLooper()).idle();
		assertFalse(exit.isShowing());
		assertFalse(menu.isFinishing());

		pressBack(menu);
		// The same dialog object is shown again, so the second Back reuses it instead of building
		// a new one.
		assertTrue(exit.isShowing());
		exit.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertTrue(menu.isFinishing());
	}

	/** Back as a user presses it: key down, then key up, through the activity's dispatch. */
	static void pressBack(Activity activity) {
		// Both halves are sent because the activity may react to either the down or the up event.
		activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
	}

	private static boolean loggedOpenLeaderboards() {
		// Only the "OpenFeint" tag is scanned, and any message starting "openLeaderboards" counts,
		// whatever follows it.
		for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("OpenFeint")) {
			if (item.msg.startsWith("openLeaderboards")) return true;
		}
		return false;
	}
}
