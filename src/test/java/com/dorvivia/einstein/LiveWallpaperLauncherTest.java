/*
 * Drives the launcher activity under Robolectric and checks three things. The preview must show
 * the bundled background, the start, more and rate controls must start the chooser and store
 * intents, and back presses must raise a rating prompt on some launches. Each answer to that
 * prompt decides whether the activity finishes, what frequency is stored and whether the store
 * page opens. All launches in one test share the app's SharedPreferences, so the order of the
 * press pattern matters.
 */
package com.dorvivia.einstein;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.WallpaperManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.widget.ImageView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class LiveWallpaperLauncherTest {

	/**
	 * The store page that both the rate menu item and the Rate Now answer must open.
	 */
	private static final String STORE_PAGE = "market://details?id=com.dorvivia.einstein";

	/**
	 * Starts the activity with the package's launch intent, as a home screen would, and takes it
	 * through setup and visible so its views can be clicked.
	 */
	private static LiveWallpaperLauncher launch() {
		Context context = RuntimeEnvironment.getApplication();
		Intent intent = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
		return Robolectric.buildActivity(LiveWallpaperLauncher.class, intent).setup().visible().get();
	}

	/**
	 * Takes the next intent the activity started; each call consumes one, so checks must follow
	 * the order of the clicks.
	 */
	private static Intent next(LiveWallpaperLauncher activity) {
		return shadowOf(activity).getNextStartedActivity();
	}

	@Test
	public void showsPreviewAndOpensChooserStoreSearchAndStorePage() throws Exception {
		LiveWallpaperLauncher activity = launch();
		ImageView preview = activity.findViewById(R.id.imvSettings);
		// Compares pixels with sameAs, not the drawable object, against a fresh decode of
		// gfx/bg.jpg.
		assertTrue(((BitmapDrawable) preview.getDrawable()).getBitmap().sameAs(
				BitmapFactory.decodeStream(activity.getAssets().open("gfx/bg.jpg"))));

		activity.findViewById(R.id.btnStart).performClick();
		assertEquals(WallpaperManager.ACTION_LIVE_WALLPAPER_CHOOSER, next(activity).getAction());
		activity.findViewById(R.id.btnMore).performClick();
		assertEquals("market://search?q=pub:Example Publisher", next(activity).getDataString());
		shadowOf(activity).clickMenuItem(R.id.menu_rate);
		assertEquals(STORE_PAGE, next(activity).getDataString());
	}

	/**
	 * One launch and back press each: f finishes at once, p shows the prompt, and L, N and R show it
	 * and answer Later, No,Thanks! and Rate Now.
	 */
	@Test
	public void backPressPromptsForRatingAtTheFrequency() {
		// Twelve launches in a row; the prompt is expected on launches 2, 4, 6 and 9 and on no
		// other.
		for (char press : "fLfNfpffRfff".toCharArray()) {
			LiveWallpaperLauncher activity = launch();
			AlertDialog before = ShadowAlertDialog.getLatestAlertDialog();
			activity.onBackPressed();
			AlertDialog prompt = ShadowAlertDialog.getLatestAlertDialog();
			// A new prompt replaces the latest dialog, so an unchanged reference (null on the
			// first launch) means no prompt was shown.
			assertEquals(String.valueOf(press), press == 'f', prompt == before);
			if (press == 'L' || press == 'N' || press == 'R') {
				prompt.getButton(press == 'L' ? DialogInterface.BUTTON_NEGATIVE
						: press == 'N' ? DialogInterface.BUTTON_NEUTRAL : DialogInterface.BUTTON_POSITIVE).performClick();
				// Runs what the button click posted to the main looper before finishing and
				// preferences are checked.
				shadowOf(Looper.getMainLooper()).idle();
			}
			// Later and No,Thanks! finish the activity, while Rate Now and an unanswered prompt
			// leave it running.
			assertEquals(press == 'f' || press == 'L' || press == 'N', activity.isFinishing());
			if (press == 'L' || press == 'N') {
				assertEquals(press == 'L' ? 2 : 3,
						activity.getSharedPreferences(activity.getPackageName(), 0).getInt("frequency", 0));
			} else if (press == 'R') {
				assertEquals(STORE_PAGE, next(activity).getDataString());
			}
		}
	}
}
