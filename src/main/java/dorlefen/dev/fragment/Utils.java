/*
 * Static helpers that turn a string into a 32-digit lowercase MD5 hex digest in two ways, show a
 * short toast whose text is tinted red where the toast has a view, and read two values from the
 * "setting" shared-preferences file, falling back to defaults. It also declares string keys and
 * constants.
 */
package dorlefen.dev.fragment;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.widget.TextView;
import android.widget.Toast;

import java.math.BigInteger;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class Utils {
	public static final int total = 3504;
	public static final String KEY_LINK_ADS = "linkads";
	public static final String KEY_IS_SHOW_ADS = "isads";
	public static final String LINK_CHECKVESION = "http://adserver.example/ads/ads.txt";

	public static final String SHARE_FILE_NAME = "setting";
	public static final String SHARE_VOICE_SPEECH = "floatvoice";
	public static final String SHARE_WIDGET = "value";

	/**
	 * Hashes the string's bytes in the platform default charset and writes each of the 16 digest
	 * bytes as two hex digits. If MD5 is unavailable it returns an empty string.
	 */
	public static String md5(String s) {
		MessageDigest digest;
		try {
			digest = MessageDigest.getInstance("MD5");
			digest.update(s.getBytes());
			byte[] messageDigest = digest.digest();

			StringBuffer hexString = new StringBuffer();
			for (int i = 0; i < messageDigest.length; i++) {
				// Masking with 0xFF turns a negative byte such as -1 into 255, so it prints as
				// "ff" rather than as a sign-extended value.
				hexString.append(String.format("%02x", 0xFF & messageDigest[i]));
			}
			return hexString.toString();

		} catch (NoSuchAlgorithmException e) {
			e.printStackTrace();
		}
		return "";
	}

	/**
	 * Gives the same digest as md5 but formats it from a positive BigInteger. The %032x pads with
	 * zeros, so a digest that starts with byte 0x00 still gives 32 digits. Returns null for null
	 * input or when MD5 is unavailable.
	 */
	public static String md51(String s) {
		if (s == null) {
			return null;
		}
		String digest = null;
		try {
			MessageDigest messageDigest = MessageDigest.getInstance("MD5");
			messageDigest.update(s.getBytes());
			digest = String.format("%032x", new BigInteger(1, messageDigest.digest()));
		} catch (NoSuchAlgorithmException e) {
			e.printStackTrace();
		}
		return digest;
	}

	public static void showErrToast(Context mActivity, String title) {
		Toast toast = Toast.makeText(mActivity, title, Toast.LENGTH_SHORT);
		// Text toasts have no view of their own on newer platforms; they are shown uncoloured.
		if (toast.getView() != null)
			((TextView) toast.getView().findViewById(android.R.id.message))
					.setTextColor(Color.rgb(255, 46, 84));
		toast.show();
	}

	/**
	 * Returns the float stored under SHARE_VOICE_SPEECH, or 1.0f when that key is unset or holds
	 * another type, because the exception is swallowed.
	 */
	public static float getVolume(Context mContext) {
		float volume = 1.0f;
		SharedPreferences prefs = mContext.getSharedPreferences(
				SHARE_FILE_NAME, Context.MODE_PRIVATE);
		try {
			volume = prefs.getFloat(SHARE_VOICE_SPEECH, 1.0f);
		} catch (Exception e) {
			e.getMessage();
		}
		return volume;
	}

	/**
	 * Returns the long stored under SHARE_WIDGET, or 30 when it is unset or unreadable.
	 */
	public static long getWidget(Context context) {
		long time = 30;
		SharedPreferences prefs = context.getSharedPreferences(SHARE_FILE_NAME,
				Context.MODE_PRIVATE);
		try {
			time = prefs.getLong(SHARE_WIDGET, 30);
		} catch (Exception e) {
			e.getMessage();
		}
		return time;
	};

}
