/*
 * Walks through the app as the host would, with no assertions. It opens the launch activity and
 * the wallpaper's settings activity, draws each window into a PNG under target/, and prints where
 * it wrote it. It then starts the declared wallpaper service and prints each sprite's visibility
 * and position after every one of five one-second ticks.
 */
package com.dorvivia.einstein;

import android.app.Activity;
import android.app.WallpaperInfo;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.service.wallpaper.WallpaperService;
import android.view.View;

import java.io.FileOutputStream;

import org.andengine.entity.Entity;
import org.andengine.entity.scene.Scene;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

/**
 * The start, run by {@code mvn -q test -Dtest=Start}: does the host's part (launcher, wallpaper
 * chooser, wallpaper) and writes what the screens show to target/.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Start {

	@Test
	public void start() throws Exception {
		Context context = RuntimeEnvironment.getApplication();
		PackageManager pm = context.getPackageManager();
		Intent launch = pm.getLaunchIntentForPackage(context.getPackageName());
		// The class to open comes from the launch intent's component, not from a fixed name.
		shoot(open(launch.getComponent().getClassName(), launch), "target/launcher.png");

		ResolveInfo wallpaper = pm.queryIntentServices(new Intent(WallpaperService.SERVICE_INTERFACE),
				PackageManager.GET_META_DATA).get(0);
		String settings = new WallpaperInfo(context, wallpaper).getSettingsActivity();
		// The settings activity gets an empty intent, as nothing in it is read here.
		shoot(open(settings, new Intent()), "target/settings.png");

		// The service class comes from the resolved ServiceInfo; the cast requires it to be
		// LiveWallpaper.
		LiveWallpaper service = (LiveWallpaper) Robolectric
				.buildService(Class.forName(wallpaper.serviceInfo.name).asSubclass(WallpaperService.class))
				.create().get();
		service.onCreateEngine().onVisibilityChanged(true);
		Scene scene = service.getEngine().getScene();
		// Five one-second ticks print 5 × child-count lines, e.g. 50 with ten sprites.
		for (int second = 1; second <= 5; second++) {
			service.getEngine().onUpdate(1);
			for (int i = 0; i < scene.getChildCount(); i++) {
				Entity sprite = scene.getChildByIndex(i);
				System.out.printf("%ds sprite %d visible=%b x=%.0f y=%.0f%n", second, i, sprite.isVisible(),
						sprite.getX(), sprite.getY());
			}
		}
	}

	/**
	 * setup and visible lay the window out, so its decor view has a size to draw.
	 */
	private static Activity open(String name, Intent intent) throws ClassNotFoundException {
		return Robolectric.buildActivity(Class.forName(name).asSubclass(Activity.class), intent).setup().visible()
				.get();
	}

	private static void shoot(Activity activity, String file) throws Exception {
		View view = activity.getWindow().getDecorView();
		// Uses the laid-out size; a width or height of 0 makes createBitmap throw.
		Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
		// Only NATIVE graphics mode makes this draw produce real pixels.
		view.draw(new Canvas(bitmap));
		// The path is relative to the working directory, and target/ must exist or opening the
		// stream throws.
		try (FileOutputStream out = new FileOutputStream(file)) {
			// PNG is lossless, so the quality value of 100 has no effect.
			bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
		System.out.println("wrote " + file);
	}
}
