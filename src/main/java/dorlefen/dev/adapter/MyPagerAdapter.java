/*
 * Supplies one page fragment per book entry, passing the entry's url under the current_page key
 * and using the entry's title as the page title.
 */
package dorlefen.dev.adapter;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import dorlefen.dev.fragment.MyFragment;
import dorlefen.dev.vo.GrammarBookDetailsVO;

import java.util.List;

public class MyPagerAdapter extends FragmentStatePagerAdapter {
	private MyFragment myFragment;
	private List<GrammarBookDetailsVO> pages;
	private List<MyFragment> listf;

	/**
	 * The list is kept as given, so its size and order decide the page count and order.
	 */
	public MyPagerAdapter(FragmentManager fm, List<GrammarBookDetailsVO> pages) {
		super(fm);
		this.pages = pages;
	}

	@Override
	public Fragment getItem(int position) {

		// A new fragment is made on each call, and myFragment holds only the last one created.
		myFragment = new MyFragment();
		Bundle args = new Bundle();
		args.putString("current_page", pages.get(position).getUrl());
		myFragment.setArguments(args);
		return myFragment;
	}

	@Override
	public int getCount() {

		return pages.size();
	}

	@Override
	public CharSequence getPageTitle(int position) {
		// Generate title based on item position
		return pages.get(position).getTitle();
	}

	@Override
	public int getItemPosition(Object object) {
		// Causes adapter to reload all Fragments when
		// notifyDataSetChanged is called
		return POSITION_NONE;
	}

}
