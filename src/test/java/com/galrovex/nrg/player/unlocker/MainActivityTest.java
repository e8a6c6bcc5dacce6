/*
 * Robolectric tests of MainActivity. Each test builds the screen through open, drives its views
 * and checks what the activity started or changed. The screen's message and button label depend on
 * whether the player package is installed. The button starts the player's playback activity for a
 * result, or views the market page and falls back to a web page. The check box switches the
 * activity's own component off and on. Package state sits in the one shadow package manager, so a
 * package must be installed before the screen that should see it is built.
 */
package com.galrovex.nrg.player.unlocker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowPackageManager;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

	/**
	 * The player's package name, also used to build the market and web URIs and the expected
	 * playback component.
	 */
	private static final String PLAYER = "com.galrovex.nrg.player";

	/**
	 * The package is registered before the activity is built because setup drives it through
	 * create, start and resume at once. A screen built afterwards would not see a later install.
	 */
	private static MainActivity open(boolean playerInstalled) {
		if (playerInstalled) {
			PackageInfo player = new PackageInfo();
			player.packageName = PLAYER;
			packageManager().installPackage(player);
		}
		return Robolectric.buildActivity(MainActivity.class).setup().get();
	}

	private static ShadowPackageManager packageManager() {
		return shadowOf(RuntimeEnvironment.getApplication().getPackageManager());
	}

	/**
	 * msg is the string resource put into R.string.message as its format argument, and label is
	 * the expected button text. For example, download_msg is paired with download_button.
	 */
	private static void assertScreen(MainActivity activity, int msg, int label) {
		assertEquals(activity.getString(R.string.message, activity.getString(msg)),
				((TextView) activity.findViewById(R.id.message)).getText().toString());
		assertEquals(activity.getString(label),
				((Button) activity.findViewById(R.id.download_button)).getText().toString());
	}

	@Test
	public void screenShowsWhetherThePlayerIsInstalled() {
		assertScreen(open(false), R.string.download_msg, R.string.download_button);
		assertScreen(open(true), R.string.launch_msg, R.string.start_button);
	}

	@Test
	public void pressStartsThePlayerAndItsResultFinishesTheScreen() {
		MainActivity activity = open(true);
		activity.findViewById(R.id.download_button).performClick();
		ShadowActivity shadow = shadowOf(activity);
		// The click must use startActivityForResult rather than a plain start, or this queue would
		// be empty.
		Intent started = shadow.getNextStartedActivityForResult().intent;
		assertEquals(new ComponentName(PLAYER, PLAYER + ".activity.PlaybackActivity"), started.getComponent());
		// Handing RESULT_OK back through the activity's result callback must make it finish.
		shadow.receiveResult(started, Activity.RESULT_OK, null);
		assertTrue(activity.isFinishing());
	}

	@Test
	public void pressWithoutThePlayerViewsTheMarketElseTheWebPage() {
		MainActivity activity = open(false);
		ShadowActivity shadow = shadowOf(activity);
		activity.findViewById(R.id.download_button).performClick();
		// Robolectric starts any intent by default, so the first click's market intent is accepted
		// as is.
		assertEquals("market://details?id=" + PLAYER, shadow.getNextStartedActivity().getDataString());

		String web = "http://play.google.com/details?id=" + PLAYER;
		ResolveInfo browser = new ResolveInfo();
		browser.activityInfo = new ActivityInfo();
		browser.activityInfo.packageName = "browser";
		browser.activityInfo.name = "browser.View";
		// A browser is registered only for the web URI, so the market intent still resolves to
		// nothing.
		packageManager().addResolveInfoForIntent(new Intent(Intent.ACTION_VIEW, Uri.parse(web)), browser);
		// With checking on, starting an intent that nothing resolves throws
		// ActivityNotFoundException, and that failure is what makes the activity fall back to the
		// web URI.
		shadowOf(activity.getApplication()).checkActivities(true);
		activity.findViewById(R.id.download_button).performClick();
		assertEquals(web, shadow.getNextStartedActivity().getDataString());
	}

	@Test
	public void checkBoxHidesAndShowsTheLauncherIcon() {
		MainActivity activity = open(false);
		ComponentName component = activity.getComponentName();
		PackageManager pm = activity.getPackageManager();
		CheckBox box = activity.findViewById(R.id.checkbox);
		box.setChecked(true);
		// Checking the box must disable the activity's own component, which hides its launcher
		// entry.
		assertEquals(PackageManager.COMPONENT_ENABLED_STATE_DISABLED, pm.getComponentEnabledSetting(component));
		assertEquals(PackageManager.DONT_KILL_APP, packageManager().getComponentEnabledSettingFlags(component));
		// Unchecking must set the state explicitly to ENABLED, not back to DEFAULT.
		box.setChecked(false);
		assertEquals(PackageManager.COMPONENT_ENABLED_STATE_ENABLED, pm.getComponentEnabledSetting(component));
	}
}
