/*
 * Stand-in for the ad SDK's MobileAds (no registry here serves that SDK). It keeps the request
 * configuration in force; initialising starts nothing.
 */
package com.google.android.gms.ads;

import android.content.Context;

public final class MobileAds {

	private static RequestConfiguration requestConfiguration = new RequestConfiguration.Builder().build();

	public static void initialize(Context context) {
	}

	public static RequestConfiguration getRequestConfiguration() {
		return requestConfiguration;
	}

	public static void setRequestConfiguration(RequestConfiguration configuration) {
		requestConfiguration = configuration;
	}
}
