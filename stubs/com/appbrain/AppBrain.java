// Stand-in for the AppBrain SDK: ad services can't be had here, so nothing is shown.
package com.appbrain;

import android.content.Context;

public final class AppBrain {
	private static final AppBrain ADS = new AppBrain();

	public static void initApp(Context context) {
	}

	public static AppBrain getAds() {
		return ADS;
	}

	public void showInterstitial(Context context) {
	}
}
