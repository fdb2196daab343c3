/*
 * Stand-in for the ad service's listener (an ad network is not rebuilt here). The app overrides
 * the callbacks it needs.
 */
package com.google.android.gms.ads;

public abstract class AdListener {
	public void onAdClosed() {
	}

	public void onAdLoaded() {
	}

	public void onAdFailedToLoad(int errorCode) {
	}
}
