/*
 * Stand-in for the ad SDK's AdSize (no registry here serves that SDK): the banner size only.
 */
package com.google.android.gms.ads;

public final class AdSize {

	public static final AdSize BANNER = new AdSize();

	private AdSize() {
	}
}
