// Stand-in for AdMob's AdSize: ad services can't be had here; a size is only a label for a banner.
package com.google.android.gms.ads;

public final class AdSize {
	public static final AdSize BANNER = new AdSize();

	private AdSize() {
	}
}
