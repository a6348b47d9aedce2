/*
 * Stand-in for the ad SDK's AdView (no registry here serves that SDK). It keeps the ad unit id,
 * size and load requests it is given, and serves no ads.
 */
package com.google.android.gms.ads;

import android.content.Context;
import android.view.View;

public class AdView extends View {

	private String adUnitId;
	private AdSize adSize;
	private int loadCount;

	public AdView(Context context) {
		super(context);
	}

	public void setAdUnitId(String adUnitId) {
		this.adUnitId = adUnitId;
	}

	public String getAdUnitId() {
		return adUnitId;
	}

	public void setAdSize(AdSize adSize) {
		this.adSize = adSize;
	}

	public AdSize getAdSize() {
		return adSize;
	}

	/** Counts the request; no ad comes back. */
	public void loadAd(AdRequest request) {
		loadCount++;
	}

	public int getLoadCount() {
		return loadCount;
	}
}
