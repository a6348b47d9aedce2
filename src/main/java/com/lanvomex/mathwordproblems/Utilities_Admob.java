package com.lanvomex.mathwordproblems;

import android.app.Activity;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;

/**
 * The banner of one screen. The screen creates adView and adds it to its container, then calls
 * loadBanner once its layout is done.
 */
public class Utilities_Admob {

	AdView adView;
	private final Activity activity;

	public Utilities_Admob(Activity activity) {
		this.activity = activity;
	}

	/**
	 * Gives adView the ad unit id and the banner size, then sends one ad request.
	 */
	public void loadBanner() {
		adView.setAdUnitId(activity.getString(R.string.ad_unit_id));
		adView.setAdSize(AdSize.BANNER);
		adView.loadAd(new AdRequest.Builder().build());
	}
}
