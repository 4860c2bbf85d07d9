/*
 * Runs the wallpaper service on the engine stubs and checks its ten sprites: texture sizes, the
 * path for each direction, pass time per speed, hiding, and a direction saved while running. Time
 * moves only through onUpdate calls made by hand, so each tick is exactly the seconds passed in.
 * show writes direction and speed to the wallpaper's preferences and then starts the service, and
 * those preferences stay set for the rest of a test.
 */
package com.dorvivia.einstein;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.SharedPreferences;
import android.graphics.BitmapFactory;
import android.service.wallpaper.WallpaperService;

import java.io.InputStream;

import org.andengine.entity.Entity;
import org.andengine.entity.scene.Scene;
import org.andengine.entity.sprite.Sprite;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class LiveWallpaperTest {

	private static SharedPreferences prefs() {
		return RuntimeEnvironment.getApplication().getSharedPreferences(LiveWallpaper.SHARED_PREFS_NAME, 0);
	}

	/** Starts the wallpaper as the host does: the service is created, then its engine is shown. */
	private static LiveWallpaper start() {
		// create runs the stub's onCreate, which builds the engine, resources and scene; showing
		// the engine then resumes the game.
		LiveWallpaper service = Robolectric.buildService(LiveWallpaper.class).create().get();
		service.onCreateEngine().onVisibilityChanged(true);
		return service;
	}

	/**
	 * Package-private so the settings test can start a running wallpaper with chosen settings.
	 */
	static LiveWallpaper show(String direction, String speed) {
		prefs().edit().putString("direction", direction).putString("speed", speed).commit();
		return start();
	}

	private static float along(Entity sprite, boolean alongX) {
		return alongX ? sprite.getX() : sprite.getY();
	}

	/**
	 * Ticks a second at a time through one pass of every sprite: each starts at from, moves toward
	 * to, reaches it after speedFactor + 1..10 seconds and then starts again at from, most of them
	 * on a new column or row.
	 */
	private static void checkPasses(LiveWallpaper service, float from, float to, boolean alongX, int speedFactor) {
		Scene scene = service.getEngine().getScene();
		assertEquals(10, scene.getChildCount());
		// A zero-second tick runs work queued for the update thread and puts each sprite at the
		// start of its modifier, where the span value equals from.
		service.getEngine().onUpdate(0);
		float[] across = new float[10];
		for (int i = 0; i < 10; i++) {
			assertTrue(scene.getChildByIndex(i).isVisible());
			assertEquals(from, along(scene.getChildByIndex(i), alongX), 0);
			across[i] = along(scene.getChildByIndex(i), !alongX);
			// The cross coordinate must lie on screen: 0..800 for y when moving along x, 0..380
			// for x when moving along y.
			assertTrue(across[i] >= 0 && across[i] <= (alongX ? 800 : 380));
		}
		int[] passSeconds = new int[10];
		int changed = 0;
		// speedFactor + 11 ticks cover the longest allowed pass of speedFactor + 10 seconds with
		// one to spare.
		for (int second = 1; second <= speedFactor + 11; second++) {
			service.getEngine().onUpdate(1);
			for (int i = 0; i < 10; i++) {
				Entity sprite = scene.getChildByIndex(i);
				// A pass is recorded on the first tick at to; the span clamps elapsed time at its
				// duration, so the end value is reached exactly.
				if (passSeconds[i] == 0 && along(sprite, alongX) == to) {
					passSeconds[i] = second;
					// Counts sprites whose cross position already differs on the tick they arrive.
					changed += along(sprite, !alongX) != across[i] ? 1 : 0;
				} else if (passSeconds[i] == 0) {
					assertEquals(across[i], along(sprite, !alongX), 0);
					// Progress must be at least second / (speedFactor + 10) of the way, the
					// slowest allowed pace; at factor 15 and second 5 that is 0.2, or 220 of the
					// 1100 units from -200 to 900.
					assertTrue((along(sprite, alongX) - from) / (to - from) >= second / (speedFactor + 10f) - 0.001f);
				}
			}
		}
		for (int seconds : passSeconds) {
			// At factor 15 each pass must take 16 to 25 seconds.
			assertTrue(seconds + "s", seconds >= speedFactor + 1 && seconds <= speedFactor + 10);
		}
		assertTrue(changed > 0);
	}

	@Test
	public void spritesLoadAndMoveDownAcrossTheScreen() throws Exception {
		LiveWallpaper service = start();
		Scene scene = service.getEngine().getScene();
		String[] names = { "eq2", "ob2", "ob3", "ob4", "ob5", "ob6", "ob7", "ob8", "ob9", "ob10" };
		for (int i = 0; i < names.length; i++) {
			BitmapFactory.Options options = new BitmapFactory.Options();
			try (InputStream in = service.getAssets().open("gfx/" + names[i] + ".png")) {
				BitmapFactory.decodeStream(in, null, options);
			}
			// Children are attached in this name order, and the stub factory sizes each region
			// from the asset's decoded bounds.
			assertEquals(options.outWidth, ((Sprite) scene.getChildByIndex(i)).getTextureRegion().getWidth(), 0);
		}
		// With nothing saved, the expected defaults are down from -200 to 900 at factor 15.
		checkPasses(service, -200, 900, false, 15);
	}

	@Test
	public void eachDirectionMovesAlongItsAxisBetweenItsEnds() {
		// Up runs 900 to -200 on y, left 600 to -200 on x, right -200 to 600 on x, all at factor
		// 15.
		checkPasses(show("up", "low"), 900, -200, false, 15);
		checkPasses(show("left", "low"), 600, -200, true, 15);
		checkPasses(show("right", "low"), -200, 600, true, 15);
	}

	@Test
	public void speedSetsThePassDuration() {
		// Medium gives factor 10 and high factor 5, so passes take 11 to 20 and 6 to 15 seconds.
		checkPasses(show("down", "medium"), -200, 900, false, 10);
		checkPasses(show("down", "high"), -200, 900, false, 5);
	}

	@Test
	public void hideItemsHidesEverySprite() {
		prefs().edit().putBoolean("hide_items", true).commit();
		LiveWallpaper service = show("down", "low");
		// One tick lets the work queued for the update thread apply the setting before visibility
		// is checked.
		service.getEngine().onUpdate(1);
		Scene scene = service.getEngine().getScene();
		for (int i = 0; i < scene.getChildCount(); i++) {
			assertFalse(scene.getChildByIndex(i).isVisible());
		}
	}

	@Test
	public void settingWrittenWhileRunningShowsWhenShownAgain() {
		LiveWallpaper service = show("down", "low");
		// A second engine from the same service, as the host may create when the wallpaper is
		// shown again.
		WallpaperService.Engine engine = service.onCreateEngine();
		prefs().edit().putString("direction", "left").commit();
		// The service field follows the saved value at once, before any restart.
		assertEquals("left", service.strDirection);
		engine.onVisibilityChanged(false);
		engine.onVisibilityChanged(true);
		// The restart waits for the update thread, which owns the sprites: they stay at the top so far.
		for (int i = 0; i < 10; i++) {
			// Sprites are still at their construction y of 0 because no tick has run the queued
			// restart.
			assertEquals(0, service.getEngine().getScene().getChildByIndex(i).getY(), 0);
		}
		// The first tick runs the restart, after which sprites move left from 600.
		checkPasses(service, 600, -200, true, 15);
	}
}
