/*
 * Shows the user's favourite entries from the local database in a list that can be narrowed in
 * three ways: a spinner of letter choices reloads rows from the database, the text box filters the
 * loaded rows through the adapter's filter, and voice input fills that text box. Selecting a
 * spinner entry stores the choice in strAlpha and starts getContent. getContent queries db1 off
 * the UI thread, then on the UI thread replaces arr, builds a new IsReadAdapter with the
 * presenter, and clears the text box. Tapping a row toggles its shown flag, and requestupdate from
 * IViewMain drops a row and refreshes the count shown by the host activity.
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

import dorlefen.dev.adapter.IsReadAdapter;
import dorlefen.dev.main.DBHelper;
import dorlefen.dev.vo.Contact;

import java.util.ArrayList;
import java.util.List;

public class FavoritesActivity extends Fragment implements IViewMain {

	/**
	 * Rows currently bound to the list. Each load replaces this list and hands it to the adapter,
	 * so list positions from click callbacks index into it.
	 */
	List<Contact> arr;
	ListView lv;
	int intPosition = 0;
	private Activity activity;
	private IsReadAdapter adapter = null;
	private IPresener presener;
	private ImageButton buttonClear;
	private EditText etFillter;
	private ImageButton btnVoice;
	/**
	 * Static, so the chosen letter is shared by every instance and survives a new view. The empty
	 * string is what the "All" choice maps to before it is passed to the query.
	 */
	private static String strAlpha = "";

	/**
	 * Request code for the speech recognizer; onActivityResult matches on this value.
	 */
	private int REQUEST_CODE = 2;

	public static final String TAG = "FavoritesActivity";

	/** The scheme part of this screen's URI */
	private static final String FAVORITES_SCHEME = "favorites";

	/** The authority part of this screen's URI */
	private static final String FAVORITES_AUTHORITY = "favorites";

	/** URI identifying this screen */
	public static final Uri FAVORITES_URI = new Uri.Builder()
			.scheme(FAVORITES_SCHEME).authority(FAVORITES_AUTHORITY).build();
	/**
	 * Created and prepared in onCreateView, then used by both the background load and
	 * requestupdate.
	 */
	DBHelper db1;

	/**
	 * Returns the host activity captured in onCreateView, so it is null until the view has been
	 * created.
	 */
	@Override
	public Context getAppContext() {
		return activity;
	}

	@Override
	public void requestupdate(final int intindex, int intid) {

	}

	@Override
	public void requestupdate(int intindex) {
		// Removes the row at that position from arr, then reads the count back from db1 and writes
		// it into the host activity's tvCount view. Any exception from the count or the view
		// lookup is ignored.
		arr.remove(intindex);
		try {
			int countisread = db1.countisread();

			TextView tvCount = (TextView) activity.findViewById(R.id.tvCount);

			tvCount.setText(String.valueOf(countisread));
		} catch (Exception e) {
		}
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View rootView = inflater.inflate(R.layout.sms, container, false);

		// Permits every operation on the calling thread, which here is the UI thread, so the
		// database setup below may run on it.
		StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder()
				.permitAll().build();
		StrictMode.setThreadPolicy(policy);

		activity = this.getActivity();
		// The presenter receives this view and is passed to every adapter that getContent builds.
		presener = new IPresener(this);

		etFillter = (EditText) rootView.findViewById(R.id.editText1);

		// Any exception while creating the helper or its database is discarded, and the rest of
		// the view is still built.
		try {
			db1 = new DBHelper(activity);
			db1.createDataBase();
		} catch (Exception e) {
			e.getMessage();
		}

		buttonClear = (ImageButton) rootView.findViewById(R.id.buttonClear);
		// Focuses the box, shows the keyboard and empties the text. The empty text then reaches
		// the TextWatcher, which hides this button and resets the adapter's filter.
		buttonClear.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				etFillter.requestFocus();
				InputMethodManager inputMgr = (InputMethodManager) activity
						.getSystemService(Context.INPUT_METHOD_SERVICE);
				inputMgr.showSoftInput(etFillter, InputMethodManager.SHOW_IMPLICIT);
				etFillter.setText("");
			}
		});

		arr = new ArrayList<Contact>();

		lv = (ListView) rootView.findViewById(R.id.listView1);

		lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {

				// Flips the row's shown flag: 0 becomes 1, and 1 or any other value becomes 0. The
				// adapter is then told to redraw.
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
					// Asks for free-form US English recognition with partial results and a single
					// best match.
					Intent intent = new Intent(
							RecognizerIntent.ACTION_RECOGNIZE_SPEECH);
					intent.putExtra(
							RecognizerIntent.EXTRA_LANGUAGE_MODEL,
							RecognizerIntent.LANGUAGE_MODEL_FREE_FORM);
					intent.putExtra(RecognizerIntent.EXTRA_LANGUAGE, "EN-US");
					intent.putExtra(
							RecognizerIntent.EXTRA_PARTIAL_RESULTS,
							true);
					intent.putExtra(RecognizerIntent.EXTRA_PROMPT, "Speak now");

					intent.putExtra(
							RecognizerIntent.EXTRA_MAX_RESULTS, 1);
					// Started from the host activity rather than the fragment, so the request code
					// stays the plain value 2 with nothing in its upper 16 bits, which is what
					// onActivityResult checks for.
					getActivity().startActivityForResult(intent, REQUEST_CODE);
				} catch (Exception e) {
					// Reached when starting recognition throws, for example when no activity can
					// handle the intent. The dialog's positive button opens the voice search
					// listing on Google Play.
					AlertDialog.Builder dialog = new AlertDialog.Builder(
							activity);
					dialog.setMessage("Thiết bị chưa được cài Google Voice Search."
							+ "Để sử dụng được chức năng tìm kiếm bằng giọng nói bạn phải cài đặt 'google voice search'.");
					dialog.setCancelable(true);
					dialog.setPositiveButton("Đồng ý",
							new DialogInterface.OnClickListener() {

								@Override
								public void onClick(DialogInterface dialog,
										int which) {
									Intent intent = new Intent(
											Intent.ACTION_VIEW,
											Uri.parse("https://play.google.com/store/apps/details?id=com.google.android.voicesearch"));
									startActivity(intent);
									dialog.cancel();
								}

							});
					dialog.setNegativeButton("Không",
							new DialogInterface.OnClickListener() {

								@Override
								public void onClick(DialogInterface dialog,
										int which) {
									dialog.cancel();
								}
							});

					AlertDialog alertD = dialog.create();
					alertD.show();
				}
			}
		});

		Spinner strsnSort = (Spinner) rootView.findViewById(R.id.snSort);
		// This local shadows the adapter field, so within onCreateView the name means the
		// spinner's choices, not the list adapter.
		ArrayAdapter<CharSequence> adapter = ArrayAdapter.createFromResource(
				activity, R.array.strarrayalopha,
				android.R.layout.simple_spinner_item);
		adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		strsnSort.setAdapter(adapter);

		strsnSort.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

			@Override
			public void onItemSelected(AdapterView<?> parent, View view,
					int position, long id) {

				// Re-reads the selected position and looks up the same string array that backs the
				// spinner, so conditionValues[position] is the label the user picked.
				position = parent.getSelectedItemPosition();
				String[] conditionValues = activity.getResources()
						.getStringArray(R.array.strarrayalopha);
				String strSort = conditionValues[position];
				// "All" maps to an empty filter; any other label is stored as it is, so picking
				// the first letter entry stores that label in strAlpha.
				if (strSort.equals("All")) {
					strAlpha = "";
				} else {
					strAlpha = conditionValues[position];
				}

				// Each selection starts a new load; no other code in this class starts getContent.
				new getContent().execute("");

			}

			@Override
			public void onNothingSelected(AdapterView<?> parent) {

			}
		});

		etFillter.addTextChangedListener(new TextWatcher() {

			@Override
			public void afterTextChanged(Editable s) {
				// The clear button is shown only while the box holds at least one character.
				if (s.length() > 0)
					buttonClear.setVisibility(View.VISIBLE);
				else
					buttonClear.setVisibility(View.GONE);
			}

			@Override
			public void beforeTextChanged(CharSequence s, int start,
					int count, int after) {

			}

			@Override
			public void onTextChanged(CharSequence s, int start,
					int before, int count) {
				// This is the IsReadAdapter field, not the spinner adapter local declared above;
				// it is assigned in getContent.onPostExecute.
				// It is null until the first load ends, and that load clears the box.
				if (FavoritesActivity.this.adapter != null)
					FavoritesActivity.this.adapter.getFilter().filter(s.toString());

			}
		});

		etFillter.setOnEditorActionListener(new TextView.OnEditorActionListener() {

			@Override
			public boolean onEditorAction(TextView v, int actionId,
					KeyEvent event) {
				// The search action only hides the keyboard and returns true to consume the event;
				// filtering has already happened as the text changed. Other actions return false
				// for default handling.
				if (actionId == EditorInfo.IME_ACTION_SEARCH) {
					InputMethodManager inputManager = (InputMethodManager) activity
							.getSystemService(Activity.INPUT_METHOD_SERVICE);

					inputManager.hideSoftInputFromWindow(activity
							.getCurrentFocus().getWindowToken(), 0);
					return true;
				} else {
					return false;
				}
			}
		});
		return rootView;
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		// A request code with any bit set above the low 16 goes to the superclass. For example, 2
		// >> 16 is 0, so the speech request continues below.
		if ((requestCode >> 16) != 0) {
			super.onActivityResult(requestCode, resultCode, data);
			return;
		}

		// Result of the speech recognition request
		if (requestCode == REQUEST_CODE && data != null) {
			ArrayList<String> textMatchList = data
					.getStringArrayListExtra(RecognizerIntent.EXTRA_RESULTS);

			// A single match goes straight into the filter box. Otherwise a dialog lists the
			// matches and writes the tapped one into the box; either way the TextWatcher then
			// filters the list.
			if (textMatchList.size() == 1) {
				etFillter.setText(textMatchList.get(0));
			} else {
				AlertDialog.Builder dialog = new AlertDialog.Builder(activity);
				dialog.setTitle("Ý của bạn là");
				final ListView mlist = new ListView(activity);// Làm ListView
				mlist.setAdapter(new ArrayAdapter<String>(activity,
						android.R.layout.simple_list_item_1,
						android.R.id.text1, textMatchList));
				dialog.setView(mlist);
				final Dialog dia = dialog.create();
				dia.show();
				mlist.setOnItemClickListener(new AdapterView.OnItemClickListener() {
					@Override
					public void onItemClick(AdapterView<?> parent, View view,
							int which, long id) {
						etFillter.setText(textMatchList.get(which));
						dia.dismiss();
					}
				});

			}
		}
	}

	/**
	 * Loads the favourites for the current strAlpha. The progress dialog opens before the query
	 * and closes after it, and the query runs on the background thread. The letter comes from the
	 * static field, not from the execute argument.
	 */
	class getContent extends AsyncTask<String, String, List<Contact>> {

		ProgressDialog dialog;

		@Override
		protected void onPreExecute() {

			// Cancelable, so the user may close it before the load finishes.
			dialog = new ProgressDialog(activity);
			dialog.setMessage("vui lòng đợi...");
			dialog.setCancelable(true);
			dialog.show();

		}

		@Override
		protected List<Contact> doInBackground(String... queryWord) {

			List<Contact> rows;
			try {
				// onPostExecute puts these rows in arr on the UI thread. A failed query leaves an
				// empty list rather than the previous one.
				rows = db1.getFavorites(strAlpha);
			} catch (Exception e) {
				Log.i("category", e.getMessage());
				rows = new ArrayList<Contact>();
			}

			return rows;
		}

		@Override
		protected void onPostExecute(final List<Contact> result) {
			super.onPostExecute(result);
			// Dismissed only if it is still showing, since the user may already have cancelled it.
			if (dialog.isShowing()) {
				dialog.dismiss();
			}

			// Built on arr, the list doInBackground returned.
			arr = result;
			adapter = new IsReadAdapter(activity, R.layout.row_main, arr,
					presener);

			lv.setAdapter(adapter);
			// Clearing the box runs the TextWatcher against the new adapter, resetting its filter
			// and hiding the clear button.
			etFillter.setText("");

		}

		@Override
		protected void onCancelled() {

		}
	}

}
