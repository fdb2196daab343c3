/*
 * Lists the words from DBHelper.getDataCheck by their sword text. It keeps two parallel lists: arr
 * holds the Contact rows and words holds the strings shown by the ArrayAdapter. A tap marks that
 * row's id through updateIsCheckById and removes the same index from both lists. It then refreshes
 * the list and sets the activity's tvCount from countisread.
 */
package dorlefen.dev.fragment;

import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import app.free.grammarbooken_hindi.R;

import dorlefen.dev.main.DBHelper;
import dorlefen.dev.vo.Contact;

import java.util.ArrayList;
import java.util.List;

/**
 * Up to 20 learned words to check oneself on. A tapped word is passed: it leaves the list and
 * shows on the passed list.
 */
public class CheckFragment extends Fragment {
	public static final String TAG = CheckFragment.class.getSimpleName();
	public static final Uri CHECK_URI = new Uri.Builder().scheme("check")
			.authority("check").build();

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View rootView = inflater.inflate(R.layout.word_list, container, false);
		final DBHelper db1 = new DBHelper(getActivity());
		final List<Contact> arr = db1.getDataCheck();
		// This list is kept index-aligned with arr, because the click handler removes the same
		// position from both. Changing one without the other would make a later tap mark the wrong
		// word.
		final List<String> words = new ArrayList<String>();
		for (Contact contact : arr) {
			words.add(contact.getSword());
		}
		final ArrayAdapter<String> adapter = new ArrayAdapter<String>(getActivity(),
				android.R.layout.simple_list_item_1, words);
		ListView lv = (ListView) rootView.findViewById(R.id.listView1);
		lv.setAdapter(adapter);
		lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// The id comes from the Contact removed at the tapped position, before the
				// displayed list is changed, so the database write and the removal refer to the
				// same word.
				db1.updateIsCheckById(arr.remove(position).get_id());
				words.remove(position);
				adapter.notifyDataSetChanged();
				TextView tvCount = (TextView) getActivity().findViewById(R.id.tvCount);
				// tvCount belongs to the activity's layout, not to rootView, so it is looked up
				// through getActivity(). Its count is read again after the update, so it includes
				// the word just passed.
				tvCount.setText(String.valueOf(db1.countisread()));
			}
		});
		return rootView;
	}
}
