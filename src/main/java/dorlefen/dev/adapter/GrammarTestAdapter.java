/*
 * Shows a list of three-option questions in one of two modes, fixed by the finish flag at
 * construction. In answer mode each option click reports the row position and the option number
 * (1, 2 or 3) to the presenter. The radio states are redrawn only from each item's isChecked
 * flags, not from the clicks themselves. In finished mode the same choices are shown read-only,
 * with each option coloured blue when its matching S value is 1 and red otherwise. In both modes
 * the question text is decrypted from the item's content before display.
 */
package dorlefen.dev.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.RadioButton;
import android.widget.TextView;
import android.widget.Toast;

import app.free.grammarbooken_hindi.R;

import com.facebook.IPresener;
import com.facebook.android.Facebook;

import dorlefen.dev.main.DBHelper;
import dorlefen.dev.utils.SimpleCrypto;
import dorlefen.dev.vo.GrammarVO;

import java.util.List;

/**
 * Adapter that manages a collection of GrammarVO questions.
 */


public class GrammarTestAdapter extends ArrayAdapter<GrammarVO> {

	private Activity context;
	private List<GrammarVO> list;
	private DBHelper db1;
	private IPresener _pre;
	private boolean finish = false;
	private SimpleCrypto crypt;

	/**
	 * Database creation failures are swallowed, so construction does not fail on them.
	 */
	public GrammarTestAdapter(Activity context,
			int textViewResourceId, List<GrammarVO> list
			, IPresener presenter, boolean finish) {
		super(context, textViewResourceId, list);
		this.context = context;
		this.list = list;
		db1 = new DBHelper(context);
		_pre = presenter;
		this.finish = finish;
		crypt=new SimpleCrypto();
		try {
			db1.createDataBase();
		} catch (Exception e) {
			e.getMessage();
		}
	}
	@Override
	public int getCount() {
		return list.size();
	}

	/**
	 * Caches the three option buttons and the question view for each inflated row, and is stored
	 * as that row's tag.
	 */
	static class ViewHolder {
		RadioButton rb1;
		RadioButton rb2;
		RadioButton rb3;
		TextView tvContentQuestion;
	}
	Facebook facebook;
	private static String APP_ID = "YOUR_FACEBOOK_APP_ID";
	final Runnable mUpdateFacebookNotification = new Runnable() {
		public void run() {
			Toast.makeText(context, "Facebook updated !", Toast.LENGTH_LONG).show();
		}
	};
	
	
	/**
	 * One holder field is reused by every getView call and points only at the row currently being
	 * bound.
	 */
	ViewHolder vh=null;
	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			vh = new ViewHolder();
			LayoutInflater inflater = context.getLayoutInflater();
			convertView = inflater.inflate(R.layout.row_grammar_test, null);
			vh.rb1 = (RadioButton) convertView.findViewById(R.id.option1);
			vh.rb2 = (RadioButton) convertView.findViewById(R.id.option2);
			vh.rb3 = (RadioButton) convertView.findViewById(R.id.option3);
			vh.tvContentQuestion = (TextView) convertView.findViewById(R.id.tvContentQuestion);
			convertView.setTag(vh);
		} else {
			vh = (ViewHolder) convertView.getTag();
		}

		// The finish flag is set only in the constructor, so all rows of one adapter take the same
		// branch. That is why the colours and disabled state set below are never undone here.
		if (!finish) {
			// Listeners are replaced on every bind because rows are recycled. Each one captures
			// the position being bound, so a click on a reused row reports its current question.
			vh.rb1.setOnClickListener(new View.OnClickListener() {
				public void onClick(View v) {
					_pre.refresh(position, 1);
				}
			});
			vh.rb2.setOnClickListener(new View.OnClickListener() {
				public void onClick(View v) {
					_pre.refresh(position, 2);
				}
			});
			vh.rb3.setOnClickListener(new View.OnClickListener() {
				public void onClick(View v) {
					_pre.refresh(position, 3);
				}
			});
			// If decryption throws, the stack trace is printed and the text view keeps whatever it
			// showed before.
			try {
				String DTitle =  SimpleCrypto.decrypt("grammar", list.get(position).getContent());
				vh.tvContentQuestion.setText(DTitle);
			} catch (Exception e) {
				e.printStackTrace();
			}

			vh.rb1.setText(list.get(position).getR1());
			vh.rb2.setText(list.get(position).getR2());
			vh.rb3.setText(list.get(position).getR3());
			// Each button is set both ways because a recycled row still holds the previous
			// question's checked state.
			if (list.get(position).isChecked3()) {
				vh.rb3.setChecked(true);
			} else {
				vh.rb3.setChecked(false);
			}
			if (list.get(position).isChecked2()) {
				vh.rb2.setChecked(true);
			} else {
				vh.rb2.setChecked(false);
			}
			if (list.get(position).isChecked1()) {
				vh.rb1.setChecked(true);
			} else {
				vh.rb1.setChecked(false);
			}
		} else {
			// finished !

			vh.rb1.setText(list.get(position).getR1());
			vh.rb2.setText(list.get(position).getR2());
			vh.rb3.setText(list.get(position).getR3());
			if (list.get(position).isChecked3()) {
				vh.rb3.setChecked(true);
			} else {
				vh.rb3.setChecked(false);
			}
			if (list.get(position).isChecked2()) {
				vh.rb2.setChecked(true);
			} else {
				vh.rb2.setChecked(false);
			}
			if (list.get(position).isChecked1()) {
				vh.rb1.setChecked(true);
			} else {
				vh.rb1.setChecked(false);
			}
			
				try {
					String DTitle =  SimpleCrypto.decrypt("grammar", list.get(position).getContent());
					vh.tvContentQuestion.setText(DTitle);
				} catch (Exception e) {
					e.printStackTrace();
				}
				
				// Only an S value of exactly 1 gives blue; any other value, such as 0 or 2, gives
				// red.
				if(list.get(position).getS2()==1){
					vh.rb2.setTextColor(context.getResources().getColor(R.color.blue));
				}else{
					vh.rb2.setTextColor(context.getResources().getColor(R.color.red));
				}
				if(list.get(position).getS1()==1){
					vh.rb1.setTextColor(context.getResources().getColor(R.color.blue));
				}else{
					vh.rb1.setTextColor(context.getResources().getColor(R.color.red));
				}
				
				if(list.get(position).getS3()==1){
					vh.rb3.setTextColor(context.getResources().getColor(R.color.blue));
				}else{
					vh.rb3.setTextColor(context.getResources().getColor(R.color.red));
				}
			// Disabling the options makes the finished view read-only.
			vh.rb1.setEnabled(false);
			vh.rb2.setEnabled(false);
			vh.rb3.setEnabled(false);

		}
		return convertView;
	}

	/** Use the array index as a unique id.
	 *
	 * @see android.widget.ListAdapter#getItemId(int)
	 */
	@Override
	public long getItemId(int position) {
		// Positions double as ids.
		return position;
	}
}
