/*
 * Shows a searchable list of Contact rows read from the database. Picking an entry in the spinner
 * sets the shared strAlpha and runs getContent, which reloads arr off the UI thread. It then
 * installs a new MainAdapter and clears and enables the filter field. Text typed or spoken into
 * that field is passed to the adapter's filter, and tapping a row toggles its intshow flag between
 * 0 and 1. requestupdate(position) removes a row from arr and refreshes a count view in the host
 * activity. Speech results come back through onActivityResult and fill the filter field, directly
 * or through a chooser.
 */
package dorlefen.dev.fragment;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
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

import dorlefen.dev.adapter.MainAdapter;
import dorlefen.dev.main.DBHelper;
import dorlefen.dev.vo.Contact;

import java.util.ArrayList;
import java.util.List;

public class MainActivityOxford extends Fragment implements IViewMain {
	private Activity activity;
	public static final String TAG = MainActivityOxford.class.getSimpleName();
	private static final String SMS_SCHEME = "sms";
	private static final String SMS_AUTHORITY = "sms";
	public static final Uri SMS_URI = new Uri.Builder().scheme(SMS_SCHEME)
			.authority(SMS_AUTHORITY).build();

	Cursor c;
	ListView lv;
	private ImageButton buttonClear;
	private ImageButton btnVoice;
	List<Contact> arr;
	IPresener presenter;
	int intPosition = 0;
	DBHelper db1;
	private EditText etFillter;
	private MainAdapter adapter = null;
	/**
	 * Static, so it is shared by every instance; an empty string stands for the spinner's "All"
	 * entry.
	 */
	private static String strAlpha = "";
	/**
	 * Marks the speech request so onActivityResult can tell its result apart.
	 */
	private int REQUEST_CODE = 2;
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// Inflate the layout for this fragment
		View rootView = inflater.inflate(R.layout.sms, container, false);
		StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder()
				.permitAll().build();
		StrictMode.setThreadPolicy(policy);
		activity = getActivity();
		presenter = new IPresener(this);
		etFillter = (EditText) rootView.findViewById(R.id.editText1);
		// Kept disabled until getContent's first load finishes, since onTextChanged calls the
		// adapter field, which is null until then.
		etFillter.setEnabled(false);
		try {
			db1 = new DBHelper(activity);
			db1.createDataBase();
		} catch (Exception e) {
			e.getMessage();
		}
		buttonClear = (ImageButton) rootView.findViewById(R.id.buttonClear);
		// Focuses the field and opens the keyboard before emptying it. The emptying fires the
		// TextWatcher, which hides this button and resets the filter.
		buttonClear.setOnClickListener(new View.OnClickListener() {

			@Override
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
		lv.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
		lv.setFocusable(false);
		lv.setFocusableInTouchMode(false);
		lv.setClickable(false);
		lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long arg3) {
				// Any value other than 0 becomes 0, and 0 becomes 1.
				Contact item = arr.get(position);
				if (item.getIntshow() == 0) {
					item.setIntshow(1);
				} else {
					item.setIntshow(0);
				}
				arr.set(position, item);
				adapter.notifyDataSetChanged();
			}
		});
		btnVoice = (ImageButton) rootView.findViewById(R.id.btnVoice);
		btnVoice.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				try {
					// Asks for free-form English speech with partial results, and for at most one
					// match.
					Intent intent = new Intent(RecognizerIntent.ACTION_RECOGNIZE_SPEECH);
					intent.putExtra(RecognizerIntent.EXTRA_LANGUAGE_MODEL,RecognizerIntent.LANGUAGE_MODEL_FREE_FORM);
					intent.putExtra(RecognizerIntent.EXTRA_LANGUAGE, "EN-US");
					intent.putExtra(RecognizerIntent.EXTRA_PARTIAL_RESULTS, true);
					intent.putExtra(RecognizerIntent.EXTRA_PROMPT, "Speak now");
					// Specify how many results you want to receive. The results will be sorted
					// where the first result is the one with higher confidence.
					intent.putExtra(RecognizerIntent.EXTRA_MAX_RESULTS, 1);
					//Start the Voice recognizer activity for the result.
					getActivity().startActivityForResult(intent, REQUEST_CODE);
				} catch (Exception e1) {
					AlertDialog.Builder builderAlert = new AlertDialog.Builder(activity);
					builderAlert.setMessage("Thiết bị chưa được cài Google Voice Search."
									+ "Để sử dụng được chức năng tìm kiếm bằng giọng nói bạn phải cài đặt 'google voice search'.");
					builderAlert.setCancelable(true);
					builderAlert.setPositiveButton("Đồng ý",new DialogInterface.OnClickListener() {
						public void onClick(DialogInterface dialog,int id) {
							Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=com.google.android.voicesearch"));  
							startActivity(intent);  
							dialog.cancel();
						}
					});
					builderAlert.setNegativeButton("Không",new DialogInterface.OnClickListener() {
						public void onClick(DialogInterface dialog,int id) {
							dialog.cancel();
						}
					});
					AlertDialog alert = builderAlert.create();
					alert.show();
				}
				
			}

		});
		Spinner spinner = (Spinner) rootView.findViewById(R.id.snSort);
		// This local adapter serves the spinner only and hides the field of the same name inside
		// this method.
		ArrayAdapter adapter = ArrayAdapter.createFromResource(activity,R.array.strarrayalopha,android.R.layout.simple_spinner_item);
		adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		spinner.setAdapter(adapter);
		spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
			@Override
			public void onItemSelected(AdapterView<?> a, View v, int position,long id) {
				// The entry named "All" maps to an empty strAlpha; any other entry is used as it
				// stands.
				int sIndex = a.getSelectedItemPosition();
				String[] aplpha = activity.getResources().getStringArray(R.array.strarrayalopha);
				if (aplpha[sIndex].equals("All")) {
					strAlpha = "";
				} else {
					strAlpha = aplpha[sIndex];
				}
				// The spinner also reports its first selection after layout, which gives the list
				// its first load.
				new getContent().execute("");
			}
			@Override
			public void onNothingSelected(AdapterView<?> arg0) {
			}
		});
		etFillter.addTextChangedListener(new TextWatcher() {
			@Override
			public void afterTextChanged(Editable s) {
				// The clear button shows only while the field holds text.
				if (s.length() > 0) {
					buttonClear.setVisibility(View.VISIBLE);
				} else {
					buttonClear.setVisibility(View.GONE);
				}
			}
			@Override
			public void onTextChanged(CharSequence s, int start, int before,
					int count) {
				// Qualified with MainActivityOxford.this so it reaches the MainAdapter field
				// rather than the spinner's local adapter.
				MainActivityOxford.this.adapter.getFilter().filter(s.toString());
			}
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,
					int after) {

			}
		});
		etFillter.setOnEditorActionListener(new TextView.OnEditorActionListener() {
					public boolean onEditorAction(TextView v, int actionId,KeyEvent event) {
						// The search key hides the keyboard and consumes the event; other actions
						// return false so default handling goes on.
						if (actionId == EditorInfo.IME_ACTION_SEARCH) {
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
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		if ((requestCode >> 16) != 0) {
			super.onActivityResult(requestCode, resultCode, data);
		} else if (requestCode == REQUEST_CODE && data != null) {
			final ArrayList<String> textMatchList = data
					.getStringArrayListExtra(RecognizerIntent.EXTRA_RESULTS);
			// if only one match populate the first match
			if (textMatchList.size() == 1) {
				etFillter.setText(textMatchList.get(0));
			}
			else {
				// display the list of matches
				final AlertDialog.Builder builder = new AlertDialog.Builder(activity);
				builder.setTitle("Ý của bạn là");
				ListView listView = new ListView(activity);
				ArrayAdapter<String> adapter = new ArrayAdapter<String>(activity,
						android.R.layout.simple_list_item_1, android.R.id.text1,
						textMatchList);
				listView.setAdapter(adapter);
				builder.setView(listView);
				// The dialog object is created first so the item listener can dismiss it after
				// filling the field.
				final Dialog dialog = builder.create();
				dialog.show();
				listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
					@Override
					public void onItemClick(AdapterView<?> parent, View view,
							int which, long id) {
        				// populate the matches
        				etFillter.setText(textMatchList.get(which));
						dialog.dismiss();
					}
				});
			}
		}
	}
	@Override
	public void requestupdate(int position) {
		// arr is the list handed to MainAdapter, so removing from it removes the row the adapter
		// holds.
		arr.remove(position);
		try {
			// What is shown is the fixed Utils.total minus the rows countisread reports. For
			// example, 3504 - 4 shows 3500.
			int count = db1.countisread();
			TextView tvCount = (TextView) activity.findViewById(R.id.tvCount);
			tvCount.setText(String.valueOf(Utils.total - count));
		} catch (Exception e) {
		}
	}
	@Override
	public void requestupdate(int position, int type) {

	}

	@Override
	public Context getAppContext() {
		// Returns the activity captured in onCreateView.
		return this.activity;
	}

	/**
	 * Reloads arr for the current letter: the query runs off the UI thread, and arr is replaced
	 * on it. On failure the list becomes empty, never null.
	 */
	class getContent extends AsyncTask<String, String, List<Contact>> {
		/**
		 * Cancelable, so it can be dismissed before the load ends; onPostExecute therefore checks
		 * isShowing before dismissing it.
		 */
		ProgressDialog dialog;

		@Override
		protected void onPreExecute() {
			dialog = new ProgressDialog(activity);
			dialog.setMessage("vui lòng đợi...");
			dialog.setCancelable(true);
			dialog.show();
		}

		@Override
		protected List<Contact> doInBackground(String... urls) {
			// strAlpha is read when the task runs, so a later spinner change made before this
			// point already applies.
			List<Contact> rows;
			try {
				rows = db1.getAllContacts(strAlpha);
			} catch (Exception e) {
				Log.i("category", e.getMessage());
				rows = new ArrayList<Contact>();
			}
			return rows;
		}

		@Override
		protected void onPostExecute(List<Contact> result) {
			super.onPostExecute(result);
			if (dialog.isShowing()) {
				dialog.dismiss();
			}
			// Each load replaces both arr and the adapter. The filter text is then reset, and the
			// field is enabled for the first time after the initial load.
			arr = result;
			adapter = new MainAdapter(activity, R.layout.row_main,
					arr, presenter);
			lv.setAdapter(adapter);
			etFillter.setText("");
			etFillter.setEnabled(true);
		}

		@Override
		protected void onCancelled() {

		}

	}

}
