/*
 * Drives the wallpaper's launch screen: a preview of the wallpaper background, a banner and an
 * interstitial ad, a button that opens the system live wallpaper chooser and one that opens a
 * store search. Each Back press is counted in a preference file named after the package, and when
 * the count before the press is a multiple of frequency, a rating dialog appears instead of
 * closing. The dialog's buttons rewrite the same keys, enabled and frequency, that onBackPressed
 * reads, so the user's choice decides whether and how often the prompt returns.
 */
package com.dorvivia.einstein;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.WallpaperManager;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import com.appbrain.AppBrain;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

import java.io.IOException;
import java.io.InputStream;

public class LiveWallpaperLauncher extends Activity {

	private static final String AD_UNIT_ID_INTERSTITIALS = "ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX";
	public static final String TAG = "BAHAI";
	private Activity activity;
	private InterstitialAd interstitial;

	AdView adView;

	SharedPreferences prefs;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.wallpaper_info);

		activity = this;
		// AppBrain is set up here before the Back-press path later asks it for interstitials.
		AppBrain.initApp(getApplicationContext());
		adView = this.findViewById(R.id.adViewHome);

		// One request serves both the banner and the interstitial, and the emulator and the listed
		// devices get test ads.
		AdRequest adRequest = new AdRequest.Builder()
				.addTestDevice(AdRequest.DEVICE_ID_EMULATOR)
				.addTestDevice("CD3413D35DD70C3629CFFDDD1958387C")
				.addTestDevice("6E5BDFBC96D79D2D4619794BD742877C")
				.addTestDevice("54E0F3E154D9E50F5A5A695ABAEC217F")
				.addTestDevice("D358396043A9A232C55D613BBF9D3C98")
				.addTestDevice("26815B2ED7068AC3782822D0CEDBF634")
				.addTestDevice("A25AA9DF05CB0BABA42B9CA7CAE62E59")
				.addTestDevice("C704D3196D0C1AC5F60C2B1B0B5590BF")
				.build();
		adView.loadAd(adRequest);

		interstitial = new InterstitialAd(activity);
		interstitial.setAdUnitId(AD_UNIT_ID_INTERSTITIALS);
		interstitial.loadAd(adRequest);
		// The interstitial is shown as soon as it finishes loading, whatever the user is doing on
		// the screen.
		interstitial.setAdListener(new AdListener() {
			@Override
			public void onAdLoaded() {
				Log.e(TAG, "Showing INterstitials");

				interstitial.show();
			}
		});

		ImageView imv = findViewById(R.id.imvSettings);
		try {
			// The preview uses the same background asset as the wallpaper; if it cannot be read,
			// the stack trace is printed and the image view is left unchanged.
			InputStream is = this.getAssets().open("gfx/bg.jpg");
			Bitmap bitmap = BitmapFactory.decodeStream(is);
			imv.setImageBitmap(bitmap);
			is.close();
		} catch (IOException ioe) {
			ioe.printStackTrace();
		}

		Button btnStart = findViewById(R.id.btnStart);
		Button btnMore = findViewById(R.id.btnMore);

		btnStart.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Opens the system picker for live wallpapers rather than this wallpaper directly.
				startActivity(new Intent(WallpaperManager.ACTION_LIVE_WALLPAPER_CHOOSER));
			}
		});

		btnMore.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent goToMarket = new Intent(Intent.ACTION_VIEW);
				goToMarket.setData(Uri.parse("market://search?q=pub:Example Publisher"));
				// If no app handles market links, the failure is caught and only printed, so the
				// tap does nothing.
				try {
					startActivity(goToMarket);
				} catch (ActivityNotFoundException e) {
					e.printStackTrace();
				}

			}
		});
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		getMenuInflater().inflate(R.menu.app_menu, menu);
		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		boolean result;
		switch (item.getItemId()) {
		case R.id.menu_rate:

			Intent i = new Intent(Intent.ACTION_VIEW);
			// Opens this app's own store page, built from its package name.
			Uri uri = Uri.parse("market://details?id=" + this.getPackageName());
			i.setData(uri);
			try {
				startActivity(i);
			} catch (ActivityNotFoundException e) {
				e.printStackTrace();
			}
			result = super.onOptionsItemSelected(item);
			break;

		default:
			result = super.onOptionsItemSelected(item);
			break;
		}
		return result;
	}

	@Override
	public void onDestroy() {
		// Releases the banner before the activity is torn down.
		adView.destroy();
		super.onDestroy();
	}

	@Override
	public void onBackPressed() {
		SharedPreferences prefs = getSharedPreferences(
				getPackageName(), Context.MODE_PRIVATE);
		// Defaults when nothing is stored yet: UsageCount 1, frequency 2, prompting enabled.
		int appUseCount = prefs.getInt("UsageCount", 1);
		int frequencyCount = prefs.getInt("frequency", 2);
		boolean ratingEnabled = prefs.getBoolean("enabled", true);
		if (ratingEnabled) {
			prefs.edit().putInt("UsageCount", appUseCount + 1).commit();
			// The check uses the count from before the increment: with frequency 2, the first Back
			// sees 1 and exits after an interstitial, and the next sees 2 and gets the dialog,
			// since 2 % 2 is 0.
			int mod = appUseCount % frequencyCount;
			if (mod == 0) {
				// The activity stays open here, and the dialog's buttons decide whether it
				// finishes.
				showRatingDialog();
			} else {
				AppBrain.getAds().showInterstitial(this);
				finish();
			}

		} else {
			// Once the user has chosen to rate, every Back shows an interstitial and exits.
			AppBrain.getAds().showInterstitial(this);
			finish();
		}
	}

	/**
	 * The dialog is not cancelable, so Back cannot dismiss it and one of its three buttons must be
	 * chosen.
	 */
	void showRatingDialog() {
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setMessage(
				"Hopefully you're finding the application useful. If so, could you please rate this application.\nThank You!")
				.setCancelable(false)
				.setPositiveButton("Rate Now ",
						new DialogInterface.OnClickListener() {
							@Override
							public void onClick(DialogInterface dialog, int id) {

								SharedPreferences prefs = activity
										.getSharedPreferences(
												activity.getPackageName(),
												Context.MODE_PRIVATE);
								// Turns the prompt off for good and opens the store page, without
								// finishing this activity.
								prefs.edit().putBoolean("enabled", false)
										.commit();

								Intent i = new Intent(Intent.ACTION_VIEW);
								Uri uri = Uri.parse("market://details?id="
										+ activity.getPackageName());
								i.setData(uri);
								try {
									startActivity(i);
								} catch (ActivityNotFoundException e) {
									e.printStackTrace();
								}

							}
						})
				.setNegativeButton("Later",
						new DialogInterface.OnClickListener() {
							@Override
							public void onClick(DialogInterface dialog, int id) {
								dialog.cancel();
								SharedPreferences prefs = activity
										.getSharedPreferences(
												activity.getPackageName(),
												Context.MODE_PRIVATE);
								// Later keeps the prompt on every second count, then exits like a
								// normal Back.
								prefs.edit().putInt("frequency", 2).commit();

								AppBrain.getAds().showInterstitial(activity);
								finish();
							}
						})
				.setNeutralButton("No,Thanks!",
						new DialogInterface.OnClickListener() {
							@Override
							public void onClick(DialogInterface dialog, int id) {
								dialog.cancel();
								SharedPreferences prefs = activity
										.getSharedPreferences(
												activity.getPackageName(),
												Context.MODE_PRIVATE);
								prefs.getInt("frequency", 2);
								// No thanks makes the prompt rarer: after this it appears only
								// when the count is a multiple of 3.
								prefs.edit().putInt("frequency", 3).commit();

								AppBrain.getAds().showInterstitial(activity);
								finish();
							}
						}).setTitle("Rate the application")
				.setIcon(R.drawable.rate);
		AlertDialog alert = builder.create();
		alert.show();
	}
}
