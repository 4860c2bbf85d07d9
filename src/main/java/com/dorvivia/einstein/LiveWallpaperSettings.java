/*
 * Shows the live wallpaper's settings screen from the livewallpaper_settings XML, stored in the
 * shared-preferences file named by LiveWallpaper.SHARED_PREFS_NAME. It also loads an interstitial
 * ad and shows it as soon as loading finishes. Two preference rows open market-app pages: a
 * publisher search and this package's details page.
 */
package com.dorvivia.einstein;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.preference.Preference;
import android.preference.PreferenceActivity;
import android.util.Log;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

public class LiveWallpaperSettings extends PreferenceActivity implements SharedPreferences.OnSharedPreferenceChangeListener {

	static final String TAG = "BAHAI";
	SharedPreferences prefs;
	AdView adView;

	@Override
	protected void onCreate(Bundle icicle) {
		super.onCreate(icicle);

		// create the interstitial.
		AdRequest adRequest = new AdRequest.Builder()
				.addTestDevice(AdRequest.DEVICE_ID_EMULATOR)
				.addTestDevice("CD3413D35DD70C3629CFFDDD1958387C")
				.addTestDevice("6E5BDFBC96D79D2D4619794BD742877C")
				.addTestDevice("54E0F3E154D9E50F5A5A695ABAEC217F")
				.addTestDevice("D358396043A9A232C55D613BBF9D3C98")
				.addTestDevice("26815B2ED7068AC3782822D0CEDBF634")
				.addTestDevice("A25AA9DF05CB0BABA42B9CA7CAE62E59")
				.addTestDevice("C704D3196D0C1AC5F60C2B1B0B5590BF").build();

		interstitial = new InterstitialAd(this);
		interstitial.setAdUnitId(AD_UNIT_ID_INTERSTITIALS);

		// Load ads into Interstitial Ads
		interstitial.loadAd(adRequest);

		interstitial.setAdListener(new AdListener() {

			// Shows the ad the moment it loads, so it appears over the settings screen without any
			// user action.
			public void onAdLoaded() {
				Log.e(TAG, "Showing INterstitials");
				interstitial.show();
			}

		});

		// The file name must be set before addPreferencesFromResource, so the XML-defined
		// preferences read and write the wallpaper's file rather than the activity's default one.
		getPreferenceManager().setSharedPreferencesName(
				LiveWallpaper.SHARED_PREFS_NAME);
		addPreferencesFromResource(R.xml.livewallpaper_settings);
		getPreferenceManager().getSharedPreferences()
				.registerOnSharedPreferenceChangeListener(this);

		// The XML must define a preference with key "more"; otherwise findPreference returns null
		// and the next line throws.
		Preference more = getPreferenceScreen().findPreference("more");
		more.setOnPreferenceClickListener(new Preference.OnPreferenceClickListener() {

			@Override
			public boolean onPreferenceClick(Preference preference) {
				Intent intent = new Intent(Intent.ACTION_VIEW);

				intent.setData(Uri.parse("market://search?q=pub:"
						+ "Sample Studio"));
				// If no app handles market: URIs, the exception is caught and only printed, so the
				// click does nothing visible.
				try {
					startActivity(intent);
				} catch (ActivityNotFoundException e) {
					e.printStackTrace();
				}

				// Returning true marks the click as handled.
				return true;
			}
		});

		Preference rate = getPreferenceScreen().findPreference("ratings");
		rate.setOnPreferenceClickListener(new Preference.OnPreferenceClickListener() {

			@Override
			public boolean onPreferenceClick(Preference preference) {
				Intent intent = new Intent(Intent.ACTION_VIEW);
				Uri uri = Uri.parse("market://details?id="
						+ LiveWallpaperSettings.this.getPackageName());

				intent.setData(uri);
				try {
					startActivity(intent);
				} catch (ActivityNotFoundException e) {
					e.printStackTrace();
				}

				return true;
			}
		});

	}

	@Override
	public void onSharedPreferenceChanged(SharedPreferences prefs, String key) {

	}

	@Override
	protected void onResume() {
		super.onResume();

	}

	@Override
	protected void onDestroy() {
		super.onDestroy();

	}

	/**
	 * Created in onCreate and also read by the ad listener callback.
	 */
	private InterstitialAd interstitial;
	private static final String AD_UNIT_ID_INTERSTITIALS = "ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX";

}
