/*
 * Robolectric tests of the help screens HelpTab and HelpTab2, each showing three tabs of help
 * text. For HelpTab each tab spec's indicator and content intent are read through the TabHost
 * shadow, and TabAct is built from that intent to check its text and image. For HelpTab2 each
 * tab's content is a TextView whose text size follows the screen width. The help helper builds the
 * expected text from string resources.
 */
package nba.hangman;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TabHost;
import android.widget.TextView;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowTabHost;

/** The two help screens. */
@RunWith(RobolectricTestRunner.class)
public class HelpTabTest {

	private static String help(android.content.Context c, int... ids) {
		StringBuilder s = new StringBuilder();
		// The first string gets one leading newline and each later one a blank line, giving
		// "\nA\n\nB\n\nC" for three strings.
		for (int id : ids) s.append(s.length() == 0 ? "\n" : "\n\n").append(c.getString(id));
		return s.toString();
	}

	@Test
	public void helpTabRunsTabActWithEachTabsTextIconAndImage() {
		HelpTab help = Robolectric.buildActivity(HelpTab.class).setup().get();
		ShadowTabHost tabs = shadowOf(help.getTabHost());
		int[][] expected = {
			{R.string.tab_1, R.drawable.bg_blue, R.drawable.blue_help},
			{R.string.tab_2, R.drawable.bg_orange, R.drawable.orange_help},
			{R.string.tab_3, R.drawable.bg_green, R.drawable.green_help}};
		String[] texts = {
			help(help, R.string.help01, R.string.help02, R.string.help03),
			help(help, R.string.help11, R.string.help12, R.string.help13),
			help(help, R.string.help21, R.string.help22)};
		for (int t = 0; t < 3; t++) {
			// HelpTab tags each spec "tab" plus the title string's resource id, not the tab's
			// position.
			TabHost.TabSpec spec = tabs.getSpecByTag("tab" + expected[t][0]);
			View indicator = shadowOf(spec).getIndicatorAsView();
			ImageView icon = (ImageView) indicator.findViewById(R.id.icon);
			assertEquals(expected[t][1], shadowOf(icon.getDrawable()).getCreatedFromResId());
			// The indicator shows only the icon; its title text is empty.
			assertEquals("", ((TextView) indicator.findViewById(R.id.title)).getText().toString());

			Intent content = shadowOf(spec).getContentAsIntent();
			assertEquals(TabAct.class.getName(), content.getComponent().getClassName());
			// Building TabAct from the tab's own intent checks that the extras it carries pick the
			// right text and image.
			TabAct tab = Robolectric.buildActivity(TabAct.class, content).setup().get();
			assertEquals(texts[t], ((TextView) tab.findViewById(R.id.help_msg)).getText().toString());
			View image = tab.findViewById(R.id.help_img);
			assertEquals(expected[t][2], shadowOf(image.getBackground()).getCreatedFromResId());
		}
	}

	@Test
	public void helpTab2BuildsTheSameTextsAtSize20OnANarrowScreen() {
		HelpTab2 help = Robolectric.buildActivity(HelpTab2.class).setup().get();
		ShadowTabHost tabs = shadowOf(help.getTabHost());
		String[] texts = {
			help(help, R.string.help01, R.string.help02, R.string.help03),
			help(help, R.string.help11, R.string.help12, R.string.help13),
			help(help, R.string.help21, R.string.help22)};
		for (int t = 0; t < 3; t++) {
			// HelpTab2 tags its specs "tab1" to "tab3" by position.
			TextView content = (TextView) shadowOf(tabs.getSpecByTag("tab" + (t + 1))).getContentView();
			assertEquals(texts[t], content.getText().toString());
			// On the default screen the text size is expected to be 20.
			assertEquals(20f, content.getTextSize(), 0f);
		}
	}

	@Test
	@Config(qualifiers = "w800dp-h1280dp")
	public void helpTab2UsesSize40OnAWideScreenAndNoTextForAnUnknownTag() {
		HelpTab2 help = Robolectric.buildActivity(HelpTab2.class).setup().get();
		TextView content = (TextView) shadowOf(shadowOf(help.getTabHost()).getSpecByTag("tab1")).getContentView();
		assertEquals(40f, content.getTextSize(), 0f);

		// An unknown tag still gets a TextView, with empty text and the same wide-screen size of
		// 40.
		TextView unknown = (TextView) help.createTabContent("tab4");
		assertEquals("", unknown.getText().toString());
		assertEquals(40f, unknown.getTextSize(), 0f);
	}

	@Test
	public void closingHelpTab2ReleasesItsViews() {
		ActivityController<HelpTab2> controller = Robolectric.buildActivity(HelpTab2.class).setup();
		ViewGroup decor = (ViewGroup) controller.get().getWindow().getDecorView();
		assertNotEquals(0, decor.getChildCount());
		// Destroying HelpTab2 must leave its decor view without children.
		controller.pause().stop().destroy();
		assertEquals(0, decor.getChildCount());
	}
}
