package dorlefen.dev.adapter;

import android.content.Context;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import app.free.grammarbooken_hindi.R;

import java.util.List;

/**
 * Adapter that manages a collection of title strings.
 */

public class CopyOfGrammarBookAdapter extends BaseAdapter {

	Context context;
	List<String> rowItems;

	public CopyOfGrammarBookAdapter(Context context, List<String> items) {
		this.context = context;
		this.rowItems = items;
	}

	/** The number of items in the list is determined by the number of strings
	 * in our list. 		
	 *
	 * @see android.widget.ListAdapter#getCount()
	 */

	@Override
	public int getCount() {
		return rowItems.size();
	}

	/** Returns the string shown in the given row.
	 *
	 * @see android.widget.ListAdapter#getItem(int)
	 */
	@Override
	public Object getItem(int position) {		
		return rowItems.get(position);
	}

	/** Use the list index of the item as its id.
	 *
	 * @see android.widget.ListAdapter#getItemId(int)
	 */
	@Override
	public long getItemId(int position) {
		// indexOf returns the first equal string, so duplicate titles share the id of their first
		// occurrence.
		return rowItems.indexOf(getItem(position));
	}
	public View getView(int position, View convertView, ViewGroup parent) {

		final ViewHolder holder;
        LayoutInflater mInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		if (convertView == null) {
			convertView = mInflater.inflate(R.layout.row_grammer_book, null);
			holder = new ViewHolder();		
			holder.txtTitle = (TextView) convertView.findViewById(R.id.tvGrammarTitle);
			convertView.setTag(holder);
		} else 
			holder = (ViewHolder) convertView.getTag();
			// This runs for both new and recycled rows; only the holder lookup is inside the else.
			// Rows are numbered from 1, so position 0 shows "1. title".
			int index=position +1;
		// The title is concatenated into HTML, so any markup in it is rendered too.
		holder.txtTitle.setText(Html.fromHtml("<b><font color='red'>"+index+"</font></b>. "+rowItems.get(position)));
		return convertView;
	}

	private class ViewHolder {
		TextView txtTitle;

	}
}
