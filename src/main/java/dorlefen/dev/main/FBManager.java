/*
 * Posts a message, with an optional link, to the user's feed through the Facebook SDK on a
 * background thread. It keeps the access token and expiry time in the default shared preferences.
 * The constructor loads the saved token into the SDK object, so save must have run in an earlier
 * session for that token to be used. restoreExpires is never passed to the SDK object here.
 */
package dorlefen.dev.main;

import android.app.Activity;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.util.Log;
import android.widget.Toast;

import com.facebook.android.Facebook;

public class FBManager {

	private static final String FB_ACCESS_TOKEN = "fb_access_token";

	private static final String FB_EXPIRES = "fb_expires";

	/**
	 * Used through runOnUiThread, because the toast must be shown from the UI thread.
	 */
	private Runnable successRunnable = new Runnable() {
		@Override
		public void run() {
			Toast.makeText(context, "Success", Toast.LENGTH_LONG).show();
		}
	};

	private Activity context;

	private Facebook facebookApi;

	public FBManager(Activity context) {
		this.context = context;
		facebookApi = new Facebook("YOUR_FACEBOOK_APP_ID");
		facebookApi.setAccessToken(restoreAccessToken());
	}

	public void postOnWall(final String text, final String link) {
		// Each call starts a new thread, since Android does not allow network requests on the main
		// thread.
		new Thread() {
			public void run() {
				try {
					Bundle params = new Bundle();
					params.putString("message", text);
					if (link != null) {
						params.putString("link", link);
					}

					String answer = facebookApi.request("me/feed", params, "POST");
					// An empty answer is dropped silently. Any answer that contains "error"
					// anywhere is logged, and every other answer shows the success toast.
					if (!answer.equals("")) {
						if (!answer.contains("error")) {
							context.runOnUiThread(successRunnable);
						} else {
							// Failures reach only the log; the caller gets no error back.
							Log.e("Facebook error:", answer);

						}
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}.start();
	}

	public void save(String token, long expires) {
		SharedPreferences shp = PreferenceManager.getDefaultSharedPreferences(context);
		SharedPreferences.Editor editor = shp.edit();
		editor.putString(FB_ACCESS_TOKEN, token);
		editor.putLong(FB_EXPIRES, expires);
		// commit writes to disk synchronously on the calling thread.
		editor.commit();
	}

	public String restoreAccessToken() {
		SharedPreferences shp = PreferenceManager.getDefaultSharedPreferences(context);
		// Returns null when no token has been saved.
		return shp.getString(FB_ACCESS_TOKEN, null);
	}

	public long restoreExpires() {
		SharedPreferences shp = PreferenceManager.getDefaultSharedPreferences(context);
		return shp.getLong(FB_EXPIRES, 0);
	}

}
