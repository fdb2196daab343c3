/*
 * Stand-in for the ad service's request (an ad network is not rebuilt here).
 */
package com.google.android.gms.ads;

public class AdRequest {
	/** No ad network answered. */
	public static final int ERROR_CODE_NETWORK_ERROR = 2;

	private AdRequest() {
	}

	public static class Builder {
		public AdRequest build() {
			return new AdRequest();
		}
	}
}
