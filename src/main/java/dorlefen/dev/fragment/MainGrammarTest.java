/*
 * Shows the grammar lessons in a grid and opens the test for the one tapped. onCreateView reads
 * every LestionVO through DBHelper.getLestionGrammar on the main thread and binds them with
 * LestionGrammarAdapter. A tap stores the lesson's id and percent as "cate" and "percent" in a
 * Bundle under Intent.EXTRA_INTENT on the host activity's intent. It then asks MainActivity to
 * show GRAMMARTEST_URI, and GrammarTestActivity reads that bundle back.
 */
package dorlefen.dev.fragment;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.StrictMode;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.GridView;

import app.free.grammarbooken_hindi.R;

import dorlefen.dev.adapter.LestionGrammarAdapter;
import dorlefen.dev.main.DBHelper;
import dorlefen.dev.main.MainActivity;
import dorlefen.dev.vo.LestionVO;

import java.util.ArrayList;
import java.util.List;

public class MainGrammarTest extends Fragment {
	private Activity activity;
	public static final String TAG = MainGrammarTest.class.getSimpleName();
	private static final String MAIN_GRAMMARTEST_SCHEME = "maingrammartest";
	private static final String MAIN_GRAMMARTEST_AUTHORITY = "maingrammartest";
	public static final Uri MAIN_GRAMMARTEST_URI = new Uri.Builder()
			.scheme(MAIN_GRAMMARTEST_SCHEME)
			.authority(MAIN_GRAMMARTEST_AUTHORITY).build();

	GridView lv;

	private List<LestionVO> arr;
	private LestionGrammarAdapter adapter;
	boolean loadingMore = false;
	int intPosition = 0;
	DBHelper db1;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// Inflate the layout for this fragment
		View rootView = inflater.inflate(R.layout.main_grammar_test, container,
				false);
		// Lifts thread checks because getLestionGrammar below runs on the main thread.
		StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder()
				.permitAll().build();
		StrictMode.setThreadPolicy(policy);
		activity = getActivity();

		lv = (GridView) rootView.findViewById(R.id.gvMainCategory);
		// The empty list is replaced by the query result two lines down.
		arr = new ArrayList<LestionVO>();
		db1 = new DBHelper(getActivity());
		arr = db1.getLestionGrammar();
		adapter = new LestionGrammarAdapter(getActivity(), arr, 0);
		lv.setAdapter(adapter);
		lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				LestionVO item = arr.get(position);
				FragmentActivity activity = getActivity();
				// Only a MainActivity host can switch content, so under any other host a tap does
				// nothing.
				if (activity instanceof MainActivity) {
					MainActivity myActivity = (MainActivity) activity;
					Bundle passedBundle = new Bundle();
					passedBundle.putInt("cate", item.getId());
					passedBundle.putDouble("percent", item.getPercent());
					// putExtra replaces any bundle left by an earlier tap, so the test always
					// reads the latest lesson.
					myActivity.getIntent().putExtra(Intent.EXTRA_INTENT, passedBundle);
					myActivity.updateContent(GrammarTestActivity.GRAMMARTEST_URI);
				}
			}
		});

		return rootView;
	}

	/**
	 * Hides the keyboard for the focused view of activity, passing inMode as the flags; a focused
	 * view must exist.
	 */
	public static void hideSoftKeyboard(Activity activity, int inMode) {
		InputMethodManager inputMethodManager = (InputMethodManager) activity
				.getSystemService(activity.INPUT_METHOD_SERVICE);
		inputMethodManager.hideSoftInputFromWindow(activity.getCurrentFocus()
				.getWindowToken(), inMode);
	}

}
