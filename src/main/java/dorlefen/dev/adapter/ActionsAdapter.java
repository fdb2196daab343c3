/*
 * Backs the side menu's list by reading URIS and the names string array side by side by position.
 * Row i shows names[i], and getItem(i) returns URIS[i]. The row count comes from URIS alone, so
 * names needs at least as many entries, in the same order. getView fills a recycled row when it is
 * given one and changes only its text.
 */
package dorlefen.dev.adapter;

import android.content.Context;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import app.free.grammarbooken_hindi.R;

import dorlefen.dev.fragment.AboutFragment;
import dorlefen.dev.fragment.CheckFragment;
import dorlefen.dev.fragment.EverydayFragment;
import dorlefen.dev.fragment.FavoritesActivity;
import dorlefen.dev.fragment.GrammarBookActivity;
import dorlefen.dev.fragment.MainActivityOxford;
import dorlefen.dev.fragment.MainGrammarTest;
import dorlefen.dev.fragment.PassActivity;

/**
 * The side menu: one row for each screen, labelled from R.array.actions_names. getItem gives the
 * Uri that MainActivity.updateContent opens.
 */
public class ActionsAdapter extends BaseAdapter {
	/**
	 * The position in this array is the menu row, and the labels in R.array.actions_names are
	 * matched to it by index only, so moving an entry here moves which screen a label opens.
	 */
	private static final Uri[] URIS = { EverydayFragment.EVERYDAY_URI, MainActivityOxford.SMS_URI,
			FavoritesActivity.FAVORITES_URI, PassActivity.CHECK_URI, CheckFragment.CHECK_URI,
			GrammarBookActivity.GRAMMAR_BOOK_URI, MainGrammarTest.MAIN_GRAMMARTEST_URI,
			AboutFragment.ABOUT_URI, Uri.parse("policy://policy") }; // the last is MainActivity.POLICY_URI
	private final LayoutInflater inflater;
	private final String[] names;

	public ActionsAdapter(Context context) {
		inflater = LayoutInflater.from(context);
		names = context.getResources().getStringArray(R.array.actions_names);
	}

	@Override
	public int getCount() {
		return URIS.length;
	}

	@Override
	public Uri getItem(int position) {
		return URIS[position];
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			// The root of simple_list_item_1 is a TextView, and the cast below relies on that for
			// both new and recycled rows.
			convertView = inflater.inflate(android.R.layout.simple_list_item_1, parent, false);
		}
		((TextView) convertView).setText(names[position]);
		return convertView;
	}
}
