/*
 * Tests that the launcher activity found through the package manager shows the app name, then
 * after two seconds of main-looper time starts GalleryMain and finishes. Recreating the splash
 * must still start the menu only once, and leaving it with Back before the delay must start
 * nothing.
 */
package nba.hangman;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.TextView;
import java.time.Duration;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowApplication;

/** The README's start command: the manifest's launcher opens the menu after 2 s. */
@RunWith(RobolectricTestRunner.class)
public class SplashActivityTest {

	@Test
	public void launcherShowsSplashThenOpensGalleryMain() throws Exception {
		Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
				.getLaunchIntentForPackage("nba.hangman");
		// The class comes from the launch intent, so the test follows whatever activity is
		// declared as launcher.
		Class<? extends Activity> start = Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class);
		Activity splash = Robolectric.buildActivity(start, launch).setup().get();
		// The first child of the content view is the TextView holding the app name.
		TextView shown = (TextView) ((ViewGroup) splash.findViewById(android.R.id.content)).getChildAt(0);
		assertEquals(splash.getString(R.string.app_name), shown.getText().toString());

		// Nothing starts before the two seconds have passed.
		assertEquals(null, shadowOf(splash).getNextStartedActivity());
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));

		Intent next = shadowOf(splash).getNextStartedActivity();
		assertEquals(GalleryMain.class.getName(), next.getComponent().getClassName());
		assertTrue(splash.isFinishing());
		// The menu built from that intent must show its easy button.
		GalleryMain menu = Robolectric.buildActivity(GalleryMain.class, next).setup().get();
		assertTrue(menu.findViewById(R.id.easy).isShown());
	}

	@Test
	public void rotatingOrLeavingTheSplashOpensTheGalleryOnceOrNotAtAll() {
		// The application's shadow records starts from every activity instance, including the one
		// replaced by recreate.
		ShadowApplication app = shadowOf(RuntimeEnvironment.getApplication());
		Robolectric.buildActivity(SplashActivity.class).setup().recreate();
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
		assertEquals(GalleryMain.class.getName(), app.getNextStartedActivity().getComponent().getClassName());
		// A second pop returns null, so exactly one start happened.
		assertNull(app.getNextStartedActivity());

		ActivityController<SplashActivity> left = Robolectric.buildActivity(SplashActivity.class).setup();
		GalleryMainTest.pressBack(left.get());
		assertTrue(left.get().isFinishing());
		// Destroying the splash before the delay must cancel the pending start, so nothing appears
		// after idling.
		left.pause().stop().destroy();
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
		assertNull(app.getNextStartedActivity());
	}
}
