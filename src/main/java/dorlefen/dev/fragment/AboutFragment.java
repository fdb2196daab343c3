/*
 * Builds the setting screen: it shows the stored speech rate from Utils.getVolume and lets a
 * SeekBar change it. The bar works in tenths. A rate r is shown at progress round(r * 10), and
 * every progress change is written at once to the shared preferences under
 * Utils.SHARE_VOICE_SPEECH and echoed in the label.
 */
package dorlefen.dev.fragment;

import android.content.Context;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.SeekBar;
import android.widget.TextView;

import app.free.grammarbooken_hindi.R;

/**
 * The setting screen: the speech rate that every read button and the widget use, from 0.1 to 2.0
 * (1.0 is normal speed).
 */
public class AboutFragment extends Fragment {
	public static final String TAG = AboutFragment.class.getSimpleName();
	public static final Uri ABOUT_URI = new Uri.Builder().scheme("about")
			.authority("about").build();

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View rootView = inflater.inflate(R.layout.about, container, false);
		final SharedPreferences prefs = getActivity().getSharedPreferences(
				Utils.SHARE_FILE_NAME, Context.MODE_PRIVATE);
		final TextView tvSpeechRate = (TextView) rootView.findViewById(R.id.tvSpeechRate);
		SeekBar sbSpeechRate = (SeekBar) rootView.findViewById(R.id.sbSpeechRate);
		float rate = Utils.getVolume(getActivity());
		tvSpeechRate.setText(getString(R.string.speech_rate) + " : " + rate);
		// A stored rate of 1.5 puts the thumb at 15, and 1.0 puts it at 10.
		sbSpeechRate.setProgress(Math.round(rate * 10));
		sbSpeechRate.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
			@Override
			public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
				// Progress 0 is raised to 1, so the lowest rate stored is 0.1 and never zero.
				// Progress 15 stores 1.5.
				float rate = Math.max(progress, 1) / 10f;
				// commit writes synchronously, so the new rate is already stored when this
				// callback returns.
				prefs.edit().putFloat(Utils.SHARE_VOICE_SPEECH, rate).commit();
				tvSpeechRate.setText(getString(R.string.speech_rate) + " : " + rate);
			}

			@Override
			public void onStartTrackingTouch(SeekBar seekBar) {
			}

			@Override
			public void onStopTrackingTouch(SeekBar seekBar) {
			}
		});
		return rootView;
	}
}
