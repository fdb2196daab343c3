package dorlefen.dev.utils;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ListAdapter;
import android.widget.ListView;

/**
 * A ListView that measures itself by its rows, so it can sit inside a scrolling parent. At most
 * the first four rows count toward its height.
 */
public class NestedListView extends ListView{

	private static final int MAXIMUM_LIST_ITEMS_VIEWABLE = 4;

	public NestedListView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);

		int specMode = MeasureSpec.getMode(heightMeasureSpec);
		int specSize = MeasureSpec.getSize(heightMeasureSpec);

		if (specMode == MeasureSpec.EXACTLY) {
			// If constrained, don't need to calculate
			specSize = getMeasuredHeight();

		} else {
			// If we deal with unspecified we try to measure height of list
			// items

			// 1. Set initial height (should be 0)
			int totalHeight = 0;

			// With no adapter or an empty adapter, totalHeight stays 0, so the list measures 0
			// high unless the spec is EXACTLY.
			ListAdapter adapter = getAdapter();
			if (adapter != null && !adapter.isEmpty()) {

				// 2. Add the height of each item, up to the viewable maximum
				int itemPos = 0;
				for (; itemPos < adapter.getCount()
						&& itemPos < MAXIMUM_LIST_ITEMS_VIEWABLE; itemPos++) {
					View item = adapter.getView(itemPos, null, this);
					item.measure(widthMeasureSpec, heightMeasureSpec);
					totalHeight += item.getMeasuredHeight();
				}

				// Adds one divider per measured row. For example, 3 rows of 40px with 2px dividers
				// give 126.
				totalHeight = totalHeight + (getDividerHeight() * itemPos);
			}

			// 3. If calculated height is less than
			// constrained height, use the calculated one
			if (specMode == MeasureSpec.AT_MOST && totalHeight < specSize) {
				specSize = totalHeight;
			} else if (specMode == MeasureSpec.UNSPECIFIED) {
				specSize = totalHeight;
			}
		}

		// 4. What ever value we get, we set it
		this.setMeasuredDimension(getMeasuredWidth(), specSize);
	}
}
