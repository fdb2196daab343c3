/*
 * Feeds an autocomplete list from database rows. Each row is inflated from one fixed layout and
 * shows the value of the "string" column. Typing triggers runQueryOnBackgroundThread, which
 * fetches a new cursor for the trimmed text and the type given at construction.
 */
package dorlefen.dev.adapter;

import android.content.Context;
import android.database.Cursor;
import android.support.v4.widget.CursorAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Filterable;
import android.widget.TextView;

import app.free.grammarbooken_hindi.R;

import dorlefen.dev.main.DBHelper;

public class AutoCompleteCursorAdapter extends CursorAdapter implements
		Filterable {
	int type = 0;
	private int rowResID;
	Context context;
	/**
	 * This field is static, so the last cursor queried by any instance is shared by all of them.
	 * It is also what the constructor hands to the superclass, and it is null before any query has
	 * run.
	 */
	private static Cursor cursor;
	private TextView txtDrName;
	private TextView txtDrugName;
	private TextView txtDrugManufacturer;
	int layout;

	public AutoCompleteCursorAdapter(Context context, int rowResourceID, int type) {
		super(context, cursor);
		this.context = context;
		this.layout=R.layout.simple_list_row;
		this.type = type;
	}

	@Override
	public void bindView(View view, Context context, Cursor cursor) {
		txtDrName = (TextView) view.findViewById(R.id.spinnerTarget);
		txtDrName.setText(convertToString(cursor));
	}

	@Override
	public String convertToString(Cursor cursor) {
		// Looks the column up by name on every call.
		return cursor.getString(cursor.getColumnIndex("string")).toString();
	}

	@Override
	public View newView(Context context, Cursor cursor, ViewGroup parent) {
		LayoutInflater inflater = LayoutInflater.from(context);
		View view = inflater.inflate(layout, parent, false);
		txtDrName = (TextView) view.findViewById(R.id.spinnerTarget);
		return view;
	}

	@Override
	public Cursor runQueryOnBackgroundThread(CharSequence constraint) {
		if (getFilterQueryProvider() != null) {
			return getFilterQueryProvider().runQuery(constraint);
		}
		// With a null constraint no query runs, and the cursor from the previous call is returned
		// again.
		if (constraint != null) {
			DBHelper dban = new DBHelper(context);
			dban.openDataBase();
			cursor = dban.getCursorComplete(constraint.toString().trim(), type);
		}
		return cursor;
	}

	@Override
	public long getItemId(int position) {
		// Ids are row positions, not database keys.
		return position;
	}
}
