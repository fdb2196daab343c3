package dorlefen.dev.adapter;

import android.content.Context;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import app.free.grammarbooken_hindi.R;

import dorlefen.dev.vo.GrrammarBookVO;

import java.util.List;

/**
 * Adapter that manages a collection of GrrammarBookVO objects.
 */


public class GrammarBookAdapter extends BaseAdapter {

	Context context;
	List<GrrammarBookVO> rowItems;

	public GrammarBookAdapter(Context context, List<GrrammarBookVO> items) {
		this.context = context;
		this.rowItems = items;
	}

	/** The number of items in the list is determined by the number of GrrammarBookVO objects
	 * in our list. 		
	 *
	 * @see android.widget.ListAdapter#getCount()
	 */

	@Override
	public int getCount() {
		return rowItems.size();
	}

	/** Returns the object shown in the given row.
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
		// Returns the first index whose element equals this one. That matches position unless an
		// earlier item compares equal.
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
			// This runs for both new and recycled rows; only the holder lookup sits in the else.
			// Numbering starts at 1, so position 4 shows "5." before the title.
			int index=position +1;
		// The title is inserted into the HTML unescaped, so any tags in it are rendered.
		holder.txtTitle.setText(Html.fromHtml("<b><font color='red'>"+index+"</font></b>. "+rowItems.get(position).getTitle()));
		return convertView;
	}

	private class ViewHolder {
		TextView txtTitle;

	}
}
