/*
 * Shows the entries of one grammar category as pages in a ViewPager. The category id comes from
 * the Bundle that GrammarBookActivity places on the host activity's intent under
 * Intent.EXTRA_INTENT. The category's rows are loaded from DBHelper and handed to MyPagerAdapter
 * along with the activity's support fragment manager.
 */
package dorlefen.dev.fragment;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;

import app.free.grammarbooken_hindi.R;

import dorlefen.dev.adapter.MyPagerAdapter;
import dorlefen.dev.main.DBHelper;
import dorlefen.dev.utils.AppPreferences;
import dorlefen.dev.vo.GrammarBookDetailsVO;

import java.util.ArrayList;
import java.util.List;

public class GrammarBookDetails extends Fragment {

	public static final String TAG = "GrammarBookDetails";
	/** The scheme part of this screen's URI */
	private static final String GRAMMAR_BOOK_DETAILS_SCHEME = "grammmarbookdetails";
	/** The authority part of this screen's URI */
	private static final String GRAMMAR_DETAILS_BOOK_AUTHORITY = "grammmarbookdetails";
	/** URI identifying this screen */
	public static final Uri GRAMMAR_BOOK_DETAILS_URI = new Uri.Builder().scheme(
			GRAMMAR_BOOK_DETAILS_SCHEME).authority(GRAMMAR_DETAILS_BOOK_AUTHORITY).build();

	boolean loadingMore = false;
	int intPosition = 0;
	
	private List<GrammarBookDetailsVO> localArrayList;

	private Activity activity;
	
	private ViewPager pager;
	
	private FragmentManager fm;
	
	private MyPagerAdapter pagerAdapter;
	
	private ImageView ivNext;
	
	private DBHelper db1; 
	
	private ListView lv;
	
	private AppPreferences store;
	
	int currentFirstVisibleItem;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View rootView = inflater.inflate(R.layout.grammar_booke_details, container,
				false);
		
		db1=new DBHelper(getActivity());
		store=new AppPreferences(getActivity());
		
		pager = (ViewPager) rootView.findViewById(R.id.pager);
		// The activity's support fragment manager, not the fragment's child manager, is the one
		// that receives the page fragments.
		fm =  getActivity().getSupportFragmentManager(); 
		localArrayList=new ArrayList<GrammarBookDetailsVO>();
		
		// Without the Bundle no query runs, and the pager is built on an empty list.
		Bundle bundle = getActivity().getIntent().getBundleExtra(Intent.EXTRA_INTENT);
		if(null != bundle){
		    try {
		    	localArrayList.clear();
		    	// Bundle.getInt returns 0 when "cate" is absent, so category 0 is queried in that
		    	// case.
		    	int cate = bundle.getInt("cate");
		    	// If the query throws, the exception is swallowed and the cleared empty list stays
		    	// in place.
		    	localArrayList=db1.getListGrammarBookDetails(cate);
			    
			} catch (Exception e) {}
		}
		
		// The adapter is built after the load, so it receives whichever list the steps above left
		// in localArrayList.
		pagerAdapter=new MyPagerAdapter(fm, localArrayList); 
        
        pager.setAdapter(pagerAdapter); 
        pagerAdapter.notifyDataSetChanged();
        
		return rootView;
	}
}
