/*
 * Shows the rows from DBHelper.get5Row through MainAdapter and serves as the IViewMain that the
 * adapter's IPresener calls back. A row tap flips the row's intshow between showing and hiding the
 * meaning, then redraws. After the presenter has updated a row in the database,
 * requestupdate(position) removes it from arr and sets the activity's tvCount to Utils.total minus
 * countisread. The two-argument requestupdate does nothing here.
 */
package dorlefen.dev.fragment;

import android.app.Activity;
import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import app.free.grammarbooken_hindi.R;

import com.facebook.IPresener;
import com.facebook.IViewMain;

import dorlefen.dev.adapter.MainAdapter;
import dorlefen.dev.main.DBHelper;
import dorlefen.dev.vo.Contact;

import java.util.List;

/**
 * The first screen: the day's words, up to ten that are not learned yet, handled as the word list
 * handles its words.
 */
public class EverydayFragment extends Fragment implements IViewMain {
	public static final String TAG = EverydayFragment.class.getSimpleName();
	public static final Uri EVERYDAY_URI = new Uri.Builder().scheme("everyday")
			.authority("everyday").build();
	private Activity activity;
	private List<Contact> arr;
	private MainAdapter adapter;
	private DBHelper db1;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View rootView = inflater.inflate(R.layout.word_list, container, false);
		activity = getActivity();
		db1 = new DBHelper(activity);
		// db1 stays open as a field because requestupdate counts with it later.
		arr = db1.get5Row();
		adapter = new MainAdapter(activity, R.layout.row_main, arr, new IPresener(this));
		ListView lv = (ListView) rootView.findViewById(R.id.listView1);
		lv.setAdapter(adapter);
		lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				Contact item = arr.get(position);
				// Each tap toggles 0 to 1 and back; any value other than 0 becomes 0.
				item.setIntshow(item.getIntshow() == 0 ? 1 : 0);
				adapter.notifyDataSetChanged();
			}
		});
		return rootView;
	}

	@Override
	public void requestupdate(int position) {
		// The position is an index into arr, the list that was given to MainAdapter.
		arr.remove(position);
		TextView tvCount = (TextView) activity.findViewById(R.id.tvCount);
		// If Utils.total were 3500 and countisread returned 1, tvCount would show 3499.
		tvCount.setText(String.valueOf(Utils.total - db1.countisread()));
	}

	@Override
	public void requestupdate(int position, int type) {
	}

	@Override
	public Context getAppContext() {
		return activity;
	}
}
