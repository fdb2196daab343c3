/*
 * Binds lesson records to rows that show the lesson id and a read-only star rating worked out from
 * the lesson percent. A row is inflated only when no recycled view is offered, and its number
 * label and rating bar are then stored as tags keyed by their own ids for later binds. Each bind
 * sets the text and the rating again, because a recycled row still holds the previous lesson's
 * values.
 */
package dorlefen.dev.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RatingBar;
import android.widget.TextView;

import app.free.grammarbooken_hindi.R;

import dorlefen.dev.vo.LestionVO;

import java.util.ArrayList;
import java.util.List;

public class LestionGrammarAdapter extends BaseAdapter {
	
	private Activity at;
	int type = 0;
	private LayoutInflater inflater;
	List<LestionVO> lessons=new ArrayList<LestionVO>();

	public LestionGrammarAdapter(Activity at, List<LestionVO> lessons, int type) {
		inflater = LayoutInflater.from(at);
		this.at = at;
		this.lessons = lessons;
		this.type = type;
	}

	@Override
	public int getCount() {

		return lessons.size();
	}

	@Override
	public Object getItem(int position) {

		return lessons.get(position);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.row_main_grammar_test, parent, false);
			convertView.setTag(R.id.ratingBar, convertView.findViewById(R.id.ratingBar));
			convertView.setTag(R.id.tvNumberLession, convertView.findViewById(R.id.tvNumberLession));
		}

		TextView tvNumberLession = (TextView) convertView.getTag(R.id.tvNumberLession);
		RatingBar rb = (RatingBar) convertView.findViewById(R.id.ratingBar);
		LestionVO vo = (LestionVO) getItem(position);
		tvNumberLession.setText(String.valueOf(vo.getId()));
		// Percent maps to stars: below 50 gives 0, 50 to under 70 gives 1, 70 to under 100 gives 2,
		// and exactly 100 gives 3. For example, 65 shows one star.
		double d = vo.getPercent();
		if (d < 50) {
			rb.setRating(0);
		}
		if (d >= 50 & d < 70) {
			rb.setRating(1);
		}
		if (d >= 70 & d < 100) {
			rb.setRating(2);
		}
		// A percent above 100 matches no branch, so the bar keeps whatever rating it held before.
		if (d == 100) {
			rb.setRating(3);
		}
		// Unfocusable and indicator-only, so a tap never changes the stars.
		rb.setFocusable(false);
		rb.setFocusableInTouchMode(false);
		rb.setIsIndicator(true);

		return convertView;
	}

	@Override
	public long getItemId(int position) {

		return 0;
	}

}
