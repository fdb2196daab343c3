/*
 * Stand-in for the sign-in and posting service's client (that service is not rebuilt here). It
 * keeps the access token it is given; no service is reachable, so every request fails.
 */
package com.facebook.android;

import android.os.Bundle;

import java.io.IOException;

public class Facebook {
	private final String appId;
	private String accessToken;

	public Facebook(String appId) {
		this.appId = appId;
	}

	public void setAccessToken(String accessToken) {
		this.accessToken = accessToken;
	}

	public String request(String path, Bundle params, String method) throws IOException {
		throw new IOException("no posting service is reachable for app " + appId + " (" + method + " " + path + ")");
	}
}
