/*
 * Wraps the private "setting" preferences file. It stores a string under "isstart" and an int
 * under "isread", and each getter falls back to an empty string or 0 when its key is absent.
 */
package dorlefen.dev.utils;

import android.content.Context;
import android.content.SharedPreferences;

public class AppPreferences {

	public static final String KEY_PREFS_START = "isstart";
	public static final String KEY_PREFS_ISREAS = "isread";
	private static final String APP_SHARED_PREFS = "setting";

	private SharedPreferences _sharedPrefs;
	private SharedPreferences.Editor _prefsEditor;

	public AppPreferences(Context context) {
		this._sharedPrefs = context.getSharedPreferences(APP_SHARED_PREFS,
				Context.MODE_PRIVATE);
		// One editor is created here and reused by both save methods, and commit writes to disk
		// before returning.
		this._prefsEditor = _sharedPrefs.edit();
	}

	public String getSmsBody() {
		return _sharedPrefs.getString(KEY_PREFS_START, "");
	}

	public void saveSmsBody(String sms) {
		_prefsEditor.putString(KEY_PREFS_START, sms);
		_prefsEditor.commit();
	}

	public int getIsread() {
		return _sharedPrefs.getInt(KEY_PREFS_ISREAS, 0);
	}

	public void saveIsread(int sms) {
		_prefsEditor.putInt(KEY_PREFS_ISREAS, sms);
		_prefsEditor.commit();
	}
}
