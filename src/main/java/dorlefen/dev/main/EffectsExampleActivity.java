package dorlefen.dev.main;

import android.app.Activity;
import android.net.Uri;

/**
 * Only URI is used: MainActivity starts this activity for a menu row with that Uri, and no menu
 * row has it.
 */
public class EffectsExampleActivity extends Activity {
	public static final Uri URI = new Uri.Builder().scheme("effects").authority("effects").build();
}
