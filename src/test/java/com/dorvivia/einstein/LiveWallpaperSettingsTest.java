/*
 * Opens the settings screen found the way the wallpaper chooser finds it, from the wallpaper
 * service's meta-data. It checks that picking a direction in the list dialog is saved and reaches
 * a wallpaper that is already running. It also checks that the more and ratings rows start store
 * intents.
 */
package com.dorvivia.einstein;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.WallpaperInfo;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.os.Looper;
import android.preference.Preference;
import android.preference.PreferenceActivity;
import android.service.wallpaper.WallpaperService;
import android.widget.ListView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class LiveWallpaperSettingsTest {

	/** Opens the settings activity that the wallpaper's meta-data names, as the chooser does. */
	private static PreferenceActivity open() throws Exception {
		Context context = RuntimeEnvironment.getApplication();
		// GET_META_DATA is needed for WallpaperInfo to read the settings activity; get(0) throws
		// if no service answers the wallpaper interface.
		ResolveInfo wallpaper = context.getPackageManager().queryIntentServices(
				new Intent(WallpaperService.SERVICE_INTERFACE), PackageManager.GET_META_DATA).get(0);
		String settings = new WallpaperInfo(context, wallpaper).getSettingsActivity();
		return Robolectric.buildActivity(Class.forName(settings).asSubclass(PreferenceActivity.class)).setup()
				.visible().get();
	}

	/** Taps the row with this key on the settings screen. */
	private static void tap(PreferenceActivity activity, String key) {
		ListView list = activity.getListView();
		// Clicks every row whose key matches; with no match nothing is clicked and the test's
		// later checks fail.
		for (int i = 0; i < list.getAdapter().getCount(); i++) {
			if (key.equals(((Preference) list.getAdapter().getItem(i)).getKey())) {
				list.performItemClick(null, i, i);
			}
		}
		// Lets the click's posted work, such as showing a dialog or starting an activity, run
		// before the caller looks.
		shadowOf(Looper.getMainLooper()).idle();
	}

	@Test
	public void directionChosenOnTheScreenReachesTheRunningWallpaper() throws Exception {
		// The wallpaper starts before the screen opens, so the change has to reach a running
		// service.
		LiveWallpaper wallpaper = LiveWallpaperTest.show("down", "low");
		PreferenceActivity activity = open();
		tap(activity, "direction");
		AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
		// Position 2, the third entry, must be the value left for the assertions below to hold.
		dialog.getListView().performItemClick(null, 2, 2);
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals("left", activity.getSharedPreferences(LiveWallpaper.SHARED_PREFS_NAME, 0)
				.getString("direction", null));
		// The running service must hold the new direction without being restarted.
		assertEquals("left", wallpaper.strDirection);
	}

	@Test
	public void moreAndRatingsRowsOpenTheStore() throws Exception {
		PreferenceActivity activity = open();
		tap(activity, "more");
		assertEquals("market://search?q=pub:Sample Studio",
				shadowOf(activity).getNextStartedActivity().getDataString());
		tap(activity, "ratings");
		assertEquals("market://details?id=com.dorvivia.einstein",
				shadowOf(activity).getNextStartedActivity().getDataString());
	}
}
