/*
 * Shows a list of Contact rows read from a DBHelper, narrowed by a letter chosen in a spinner and
 * by text typed into a search box, with speech input as another way to fill that box. Each spinner
 * selection sets the shared strAlpha and starts a getContent load, which queries db1 off the UI
 * thread. When the load ends, it replaces arr, builds a new PassAdapter over it and clears the
 * search box. Every text change is passed to the adapter's filter, and tapping a row flips that
 * row's intshow flag. IPresener calls back into requestupdate to drop a row and refresh a count
 * shown by the host activity.
 */
package dorlefen.dev.fragment;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.StrictMode;
import android.speech.RecognizerIntent;
import android.support.v4.app.Fragment;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import app.free.grammarbooken_hindi.R;

import com.facebook.IPresener;
import com.facebook.IViewMain;

import dorlefen.dev.adapter.PassAdapter;
import dorlefen.dev.main.DBHelper;
import dorlefen.dev.vo.Contact;

import java.util.ArrayList;
import java.util.List;

public class PassActivity extends Fragment implements IViewMain {

	private static final String CHECK_SCHEME = "menu";
	private static final String CHECK_AUTHORITY = "ischeck";
	public static final String TAG = PassActivity.class.getSimpleName();
	public static final Uri CHECK_URI = new Uri.Builder().scheme(CHECK_SCHEME)
			.authority(CHECK_AUTHORITY).build();
    /**
     * Static, so it is shared by every instance of this fragment. It is read by each background
     * query and set to empty when the spinner entry "All" is chosen.
     */
    private static String strAlpha = "";
    private Activity activity;

	/**
	 * Replaced as a whole by each finished load; the row click handler and requestupdate index
	 * into it by position.
	 */
	List<Contact> arr;
	DBHelper db1;
	ListView lv;
	private ImageButton btnVoice;
	private EditText etFillter;
	int intPosition = 0;
	/**
	 * Stays null until the first getContent finishes.
	 */
	private PassAdapter adapter = null;
	private int REQUEST_CODE = 2;
	private ImageButton buttonClear;
	private IPresener presener;
	

	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View rootView = inflater.inflate(R.layout.sms, container, false);
		
		
        // Lifts thread-policy checks for the UI thread, where createDataBase below runs.
        StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder().permitAll().build();
        StrictMode.setThreadPolicy(policy);
        activity=getActivity();
        presener = new IPresener(this);
		this.etFillter = (EditText) rootView.findViewById(R.id.editText1);
		// Any exception from creating or preparing the database is caught here, and the view is
		// still built.
		try {
			db1 = new DBHelper(activity);
			db1.createDataBase();
		} catch (Exception e2) {
			e2.getMessage();
		}
		buttonClear = (ImageButton) rootView.findViewById(R.id.buttonClear);
		// Clearing the text fires the TextWatcher: the filter runs with an empty string, and
		// afterTextChanged hides this button again.
		buttonClear.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				etFillter.requestFocus();
				InputMethodManager imm = (InputMethodManager) activity
						.getSystemService(Context.INPUT_METHOD_SERVICE);
				imm.showSoftInput(etFillter, InputMethodManager.SHOW_IMPLICIT);
				etFillter.setText("");
			}
		});
		arr = new ArrayList<Contact>();
		lv = (ListView) rootView.findViewById(R.id.listView1);
		lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position,
					long id) {
				// Any nonzero intshow becomes 0 and 0 becomes 1, so repeated taps alternate the
				// row's state; notifyDataSetChanged redraws it.
				Contact c = arr.get(position);
				if (c.getIntshow() == 0) {
					c.setIntshow(1);
				} else {
					c.setIntshow(0);
				}
				arr.set(position, c);
				adapter.notifyDataSetChanged();
			}
		});
		this.btnVoice = (ImageButton) rootView.findViewById(R.id.btnVoice);
		btnVoice.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				try {
					// Asks for free-form US English with at most one result. Because it starts
					// from the host activity, the request code comes back unshifted as 2.
					Intent intent = new Intent(
							RecognizerIntent.ACTION_RECOGNIZE_SPEECH);
					intent.putExtra(RecognizerIntent.EXTRA_LANGUAGE_MODEL,
							RecognizerIntent.LANGUAGE_MODEL_FREE_FORM);
					intent.putExtra(RecognizerIntent.EXTRA_LANGUAGE, "EN-US");
					intent.putExtra(RecognizerIntent.EXTRA_PARTIAL_RESULTS,
							true);
					intent.putExtra(RecognizerIntent.EXTRA_PROMPT,
							"Speak now");
					intent.putExtra(RecognizerIntent.EXTRA_MAX_RESULTS, 1);
					getActivity().startActivityForResult(intent,
							REQUEST_CODE);

				} catch (Exception ex) {
					// No speech recognizer available: offer to install Google Voice
					AlertDialog.Builder dialog2 = new AlertDialog.Builder(
							 activity);
					dialog2.setMessage("Device not install Google Voice."
							+ "Please install google voice then try again");
					dialog2.setCancelable(true);
					dialog2.setPositiveButton("Đồng ý",
							new DialogInterface.OnClickListener() {
								public void onClick(DialogInterface dialog,
										int id) {
									// Opens the Play Store page for the voice search app; both
									// buttons close the dialog.
									Intent browserIntent = new Intent(
											Intent.ACTION_VIEW,
											Uri.parse("https://play.google.com/store/apps/details?id=com.google.android.voicesearch"));
									startActivity(browserIntent);
									dialog.cancel();
								}
							});
					dialog2.setNegativeButton("Không",
							new DialogInterface.OnClickListener() {
								public void onClick(DialogInterface dialog,
										int id) {
									dialog.cancel();
								}
							});
					AlertDialog alert11 = dialog2.create();
					alert11.show();
				}
			}
		});

		Spinner s = (Spinner) rootView.findViewById(R.id.snSort);
		final ArrayAdapter<CharSequence> adapter = ArrayAdapter
				.createFromResource(activity,
						R.array.strarrayalopha,
						android.R.layout.simple_spinner_item);
		adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		s.setAdapter(adapter);
		s.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

			@Override
			public void onItemSelected(AdapterView<?> parent, View view,
					int position, long id) {
				// The selected position indexes the same string array that feeds the spinner.
				// "All" maps to an empty strAlpha, and any other entry is used as it stands. Every
				// selection starts a new load.
				int i = parent.getSelectedItemPosition();
				String[] list = activity.getResources()
						.getStringArray(R.array.strarrayalopha);
				if (list[i].equals("All")) {
					strAlpha = "";
				} else {
					strAlpha = list[i];
				}
				new getContent().execute("");
			}

			@Override
			public void onNothingSelected(AdapterView<?> parent) {
			}
		});
		etFillter.addTextChangedListener(new TextWatcher() {

			@Override
			public void afterTextChanged(Editable s) {
				// The clear button is visible only while the box holds at least one character.
				int i = s.length();
				if (i > 0) {
					buttonClear.setVisibility(View.VISIBLE);
				} else {
					buttonClear.setVisibility(View.GONE);
				}
			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,
					int after) {
			}

			@Override
			public void onTextChanged(CharSequence s, int start, int before,
					int count) {
				// This is the PassAdapter field. The local ArrayAdapter named adapter inside
				// onCreateView shadows it, so the qualified name is needed here.
				// It is null until the first load ends, and that load clears the box.
				if (PassActivity.this.adapter != null)
					PassActivity.this.adapter.getFilter().filter(s.toString());
			}

		});

		etFillter.setOnEditorActionListener(new TextView.OnEditorActionListener() {
			@Override
			public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
				// The search key only hides the keyboard and consumes the event, because filtering
				// already ran on each keystroke.
				if(actionId==EditorInfo.IME_ACTION_SEARCH){
							
							InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
						imm.hideSoftInputFromWindow(activity.getCurrentFocus().getWindowToken(), 0);
					return true;
				}
				return false;
			}
		});
		return rootView;
	}
	@Override
	public void onActivityResult(int requestCode,
			final int resultCode, final Intent data) {
		// Requests started through a support Fragment carry a fragment index in the upper 16 bits.
		// 0x10002 >> 16 = 1, so it goes to super. The speech request code 2 >> 16 = 0, so it falls
		// through to the speech branch below.
		if ((requestCode >> 16) != 0) {
			super.onActivityResult(requestCode, resultCode, data);
		}else if (requestCode==REQUEST_CODE && data != null) {
				

				final ArrayList<String> textMatchList = data
						.getStringArrayListExtra(RecognizerIntent.EXTRA_RESULTS);

				// With one match, the text goes straight into the box. Otherwise a dialog lists
				// the matches, and tapping one fills the box and dismisses the dialog. Filling the
				// box runs the filter.
				if (textMatchList.size() == 1) {
					etFillter.setText(textMatchList.get(0));
				} else {
					AlertDialog.Builder builder = new AlertDialog.Builder(activity);
					builder.setTitle("Ý của bạn là");
					final ListView lv = new ListView(activity);
					ArrayAdapter<String> adapter = new ArrayAdapter<String>(
							 activity,
							android.R.layout.simple_list_item_1,
							android.R.id.text1, textMatchList);
					lv.setAdapter(adapter);
					builder.setView(lv);

					final Dialog dialog = builder.create();
					dialog.show();
					lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {

						@Override
						public void onItemClick(AdapterView<?> parent, View view,
								int position, long id) {

							etFillter.setText(textMatchList.get(position));
							dialog.dismiss();
						}
					});

				}
			}
		}

	@Override
	public void requestupdate(int position) {
		// Drops the row the presenter reports. The unread count is then re-read from the database
		// and written into the activity's tvCount view. Any failure there is ignored.
		arr.remove(position);
		try {
			int countisread = db1.countisread();
			TextView tvcount = (TextView) activity
					.findViewById(R.id.tvCount);
			tvcount.setText(String.valueOf(countisread));
		} catch (Exception e) {
				
		}
		
	}

	@Override
	public Context getAppContext() {
		return activity;
	}

	/**
	 * The two-argument callback takes no action here.
	 */
	@Override
	public void requestupdate(int position, int type) {
		
		
	}
	/**
	 * Each spinner selection runs one of these. The string parameter is not read, and the query
	 * uses strAlpha instead.
	 */
	class getContent extends AsyncTask<String, String, List<Contact>> {
		ProgressDialog progDailog ;
		@Override
		protected void onPreExecute() {
			// A cancelable progress dialog is shown before the query starts.
			progDailog = new ProgressDialog(activity);
			progDailog.setMessage("Please wait...");
			progDailog.setCancelable(true);
			progDailog.show();
		}
		@Override
		protected List<Contact> doInBackground(String... params) {
			List<Contact> rows;
			try {
				// The rows go to onPostExecute, which puts them in arr on the UI thread, where the
				// list's handlers read arr.
				rows = db1.getPassCheck(strAlpha);
			} catch (Exception e) {
				// On a query failure, the message is logged and an empty list is returned, so the
				// list view is emptied.
				Log.i("category", e.getMessage());
				rows = new ArrayList<Contact>();
			}
			return rows;
		}
		@Override
		protected void onPostExecute(final List<Contact> result) {
			super.onPostExecute(result);
			// Dismissed only if it is still showing, since the user may already have cancelled it.
			if(progDailog.isShowing()){
				progDailog.dismiss();
			}
			// A fresh adapter is built over the new rows. Clearing the box then resets any typed
			// filter, so the new list is shown in full.
			arr = result;
			adapter = new PassAdapter(activity, R.layout.row_main, arr,presener);
			lv.setAdapter(adapter);
			etFillter.setText("");
		}
		@Override
		protected void onCancelled() {
		}
	}

}
