package dorlefen.dev.fragment;

/**
 * Only its listener is used: MainActivity applies the side menu's layout settings through it.
 */
public class SandboxFragment {
	public interface OnSettingsChangedListener {
		void onSettingChanged(int key, int value);
	}
}
