/*
 * Shows an AdMob banner inside a preference screen: the view Android asks this preference for is a
 * newly built banner AdView whose ad request has already been started.
 */
package com.dorvivia.einstein;

import android.content.Context;
import android.preference.Preference;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;

public class AdmobPreference extends Preference{
	Context context;
	private AdView adView;

	public AdmobPreference(Context newContext) {
		super(newContext, null);
		context = newContext;
	}

	public AdmobPreference(Context newContext, AttributeSet attrs) {
		super(newContext, attrs);
		context = newContext;
	}

	@Override
	protected View onCreateView(ViewGroup parent) 
	{
		// onCreateView may run again when the list rebuilds its rows, so the previous banner is
		// destroyed first and only the newest AdView stays live.
		if (adView != null) {
			adView.destroy();
		}
		adView = new AdView(getContext());
		adView.setAdSize(AdSize.BANNER);
		adView.setAdUnitId("ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX");
		
		// The emulator and each device listed here are sent test ads rather than live ones.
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
		
		return adView;
	}	
}
