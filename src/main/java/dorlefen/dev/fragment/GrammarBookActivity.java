/*
 * Lists grammar book categories loaded from DBHelper and lets the user open one or jump to the
 * practice screen. Choosing a row stores the row's id under the key "cate" in a Bundle on the host
 * activity's intent, then asks MainActivity to show GrammarBookDetails, which reads that Bundle
 * back. Both actions do nothing when the host is not a MainActivity.
 */
package dorlefen.dev.fragment;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;

import app.free.grammarbooken_hindi.R;

import dorlefen.dev.adapter.GrammarBookAdapter;
import dorlefen.dev.main.DBHelper;
import dorlefen.dev.main.MainActivity;
import dorlefen.dev.vo.GrrammarBookVO;

import java.util.ArrayList;
import java.util.List;

public class GrammarBookActivity extends Fragment {

	public static final String TAG = "GrammarBookActivity";
	/** The scheme part of this screen's URI */
	private static final String GRAMMAR_BOOK_SCHEME = "grammmarbook";
	/** The authority part of this screen's URI */
	private static final String GRAMMAR_BOOK_AUTHORITY = "grammmarbook";
	/** URI identifying this screen */
	public static final Uri GRAMMAR_BOOK_URI = new Uri.Builder().scheme(
			GRAMMAR_BOOK_SCHEME).authority(GRAMMAR_BOOK_AUTHORITY).build();

	boolean loadingMore = false;
	int intPosition = 0;
	
	/**
	 * Replaced by CreateData with the database result before the adapter is built; click positions
	 * index into it.
	 */
	private List<GrrammarBookVO> localArrayList;
	
	private GrammarBookAdapter adapter=null;
	
	private Activity activity;
	
	ImageView ivNext;
	
	DBHelper db1;
	
	ListView lv;
	
	int currentFirstVisibleItem;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View rootView = inflater.inflate(R.layout.grammar_book, container,
				false);
		
		lv=(ListView)rootView.findViewById(R.id.lvGrammarBook);
		
		localArrayList=new ArrayList<GrrammarBookVO>();
		// db1 must exist before CreateData runs, and CreateData must run before the adapter is
		// built, because the adapter receives the list CreateData assigned.
		db1=new DBHelper(getActivity());
		
		CreateData();

		adapter=new GrammarBookAdapter(getActivity(), localArrayList);

		lv.setAdapter(adapter);
		lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int intPosition, long index) {
				GrrammarBookVO currentItem = localArrayList.get(intPosition);
				// The row's id becomes the "cate" value that the details screen passes to its
				// query.
				int cate = currentItem.getId();

				FragmentActivity activity = getActivity();

				if (activity instanceof MainActivity) {
					MainActivity myActivity = (MainActivity) activity;
					Bundle bundle = new Bundle();
					bundle.putInt("cate", cate);
					// The Bundle rides on the activity's own intent, so it stays there for
					// GrammarBookDetails to read after the screen switch.
					myActivity.getIntent().putExtra(Intent.EXTRA_INTENT, bundle);
					myActivity.updateContent(GrammarBookDetails.GRAMMAR_BOOK_DETAILS_URI);
				}
			}
		});
		
		View btnGoToPractice= rootView.findViewById(R.id.btnGoToPractice);
		btnGoToPractice.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				
				FragmentActivity activity = getActivity();
				
				if(activity instanceof MainActivity){
					MainActivity myActivity=(MainActivity)activity;
					myActivity.updateContent(MainGrammarTest.MAIN_GRAMMARTEST_URI);
				}
			}
		});
		
		return rootView;
	}
	
	/**
	 * Hides the keyboard for the window of the activity's focused view. Callers need a view to
	 * hold focus, because the token is read from getCurrentFocus().
	 */
	public static void hideSoftKeyboard(Activity activity, int flags) {
		InputMethodManager i = (InputMethodManager) activity
				.getSystemService(Activity.INPUT_METHOD_SERVICE);
		i.hideSoftInputFromWindow(activity.getCurrentFocus().getWindowToken(),
				flags);
	}
	
	/**
	 * Loads the grammar book categories from the database.
	 */
	public void CreateData(){
		// Replaces the list reference rather than filling it, so any adapter built on the earlier
		// list would not see these rows.
		localArrayList=db1.getCategotyBook();
	}

}
