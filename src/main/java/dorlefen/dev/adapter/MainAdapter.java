/*
 * Shows a filterable word list in which each row gives the word, its phonetic form, a remove
 * button, a speak button and, when flagged, an HTML meaning. Rows are drawn from list, which each
 * filter pass replaces, while originalList keeps every word not yet removed and is what the filter
 * searches. A remove tap hands the word to the presenter and drops it from both lists. A speak tap
 * reads the saved rate and speaks the word through one shared TextToSpeech engine.
 */
package dorlefen.dev.adapter;

import android.content.Context;
import android.content.SharedPreferences;
import android.speech.tts.TextToSpeech;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.free.grammarbooken_hindi.R;

import com.facebook.IPresener;

import dorlefen.dev.main.DBHelper;
import dorlefen.dev.vo.Contact;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class MainAdapter extends ArrayAdapter<Contact> implements Filterable, TextToSpeech.OnInitListener {

	private Context context;
	IPresener presenter;
	private List<Contact> list;
	private List<Contact> originalList;
	WordFilter filter;
	private TextToSpeech tts;
	DBHelper db1;
	private SharedPreferences settings;
	private float fSpeechVoice = 1.0f;

	/**
	 * Both lists get their own copy of listcontact's elements. list backs getCount and getView,
	 * while originalList is the full set the filter searches.
	 */
	public MainAdapter(Context context, int resource, List<Contact> listcontact, IPresener presenter) {
		super(context, resource, listcontact);
		this.context = context;
		this.list = new ArrayList<Contact>();
		this.list.addAll(listcontact);

		this.originalList = new ArrayList<Contact>();
		this.originalList.addAll(listcontact);
		this.presenter = presenter;
		db1 = new DBHelper(context);
		// settings and tts are set even when createDataBase throws, as the read button uses both.
		settings = context.getSharedPreferences("setting", Context.MODE_PRIVATE);
		// The engine starts asynchronously and calls onInit on this adapter when it is ready, and
		// the language is set there.
		tts = new TextToSpeech(context, this);
		try {
			db1.createDataBase();
		} catch (Exception e) {
			e.getMessage();
			fSpeechVoice = 1;
		}
	}

	@Override
	public Filter getFilter() {
		// Created on first request and then reused, so one filter serves all queries.
		if (filter == null) {
			filter = new WordFilter();
		}
		return filter;
	}

	@Override
	public int getCount() {
		return list.size();
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	public class ViewHolder {
		TextView tvSword;
		TextView tvSphonetic;
		ImageButton cb;
		Button ivRead;
		TextView tvmore;

	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		// position indexes the filtered list, so the same word can sit at different positions
		// under different queries.
		final Contact vo = list.get(position);
		ViewHolder viewHolder;
		// The row's child views are found once and kept in a ViewHolder tag, and recycled rows
		// reuse them.
		if (convertView == null) {
			viewHolder = new ViewHolder();
			LayoutInflater inflater = (LayoutInflater) context
					.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			convertView = inflater.inflate(R.layout.row_main, null);
			viewHolder.tvSword = (TextView) convertView.findViewById(R.id.tvSword);
			viewHolder.tvSphonetic = (TextView) convertView.findViewById(R.id.tvSPhonetic);
			viewHolder.cb = (ImageButton) convertView.findViewById(R.id.ivRemove);
			viewHolder.ivRead = (Button) convertView.findViewById(R.id.ivRead);
			viewHolder.tvmore = (TextView) convertView.findViewById(R.id.tvSmeanings);
			convertView.setTag(viewHolder);
		} else {
			viewHolder = (ViewHolder) convertView.getTag();
		}
		viewHolder.tvSword.setText(vo.getSword());
		viewHolder.tvSphonetic.setText("/" + vo.getSphonetic() + "/");
		viewHolder.cb.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// The presenter is told before the row leaves list. The word now belongs to another
				// list, so it also leaves originalList and clearing the filter does not bring it back.
				presenter.isFov(vo, position);
				list.remove(position);
				originalList.remove(vo);
				MainAdapter.this.notifyDataSetChanged();
			}
		});
		viewHolder.ivRead.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				try {
					// The rate is read on every tap, so a rate saved under floatvoice applies at
					// once. The fallback of 1.0 is the normal speaking rate.
					fSpeechVoice = settings.getFloat("floatvoice", 1.0f);
				} catch (Exception e) {
					e.getMessage();
					fSpeechVoice = 1;
				}
				String word = vo.getSword().trim();
				tts.setSpeechRate(fSpeechVoice);
				// QUEUE_FLUSH cuts off any speech still playing, so a second tap restarts the
				// word.
				tts.speak(word, TextToSpeech.QUEUE_FLUSH, null);
			}
		});

		RelativeLayout rl = (RelativeLayout) convertView.findViewById(R.id.llDetails);
		// Both branches set visibility because a recycled row may still show the details of an
		// earlier word.
		if (vo.getIntshow() == 1) {
			String smeaning = vo.getSmeanings().replace("');", "");
			viewHolder.tvmore.setText(Html.fromHtml(smeaning));
			rl.setVisibility(View.VISIBLE);

		} else {
			rl.setVisibility(View.GONE);
		}

		// The buttons are kept unfocusable so the row itself can still take list item clicks.
		viewHolder.ivRead.setFocusable(false);
		viewHolder.cb.setFocusable(false);
		return convertView;
	}

	private class WordFilter extends Filter {

		@Override
		protected FilterResults performFiltering(CharSequence constraint) {
			// Matching is a case-insensitive substring test on the word, so "ap" matches "Apple".
			// An empty constraint returns a copy of the whole original list.
			constraint = constraint.toString().toLowerCase();
			FilterResults result = new FilterResults();
			if (constraint != null && constraint.toString().length() > 0) {
				ArrayList<Contact> filt = new ArrayList<Contact>();
				ArrayList<Contact> Items = new ArrayList<Contact>();
				// performFiltering runs off the main thread, so originalList is copied first and
				// the loop works on the copy.
				synchronized (this) {
					Items.addAll(originalList);
				}
				for (int i = 0, l = Items.size(); i < l; i++) {
					Contact contact = Items.get(i);
					if (contact.getSword().toLowerCase().contains(constraint)) {
						filt.add(contact);
					}
				}
				result.count = filt.size();
				result.values = filt;
			} else {
				synchronized (this) {
					result.values = new ArrayList<Contact>(originalList);
					result.count = originalList.size();
				}
			}
			return result;
		}

		@SuppressWarnings("unchecked")
		@Override
		protected void publishResults(CharSequence constraint, FilterResults results) {
			// Runs on the main thread. list takes the new result, then the ArrayAdapter's own
			// store is cleared and refilled from it before the views are invalidated.
			list = (ArrayList<Contact>) results.values;
			MainAdapter.this.notifyDataSetChanged();
			MainAdapter.this.clear();
			for (int i = 0, l = list.size(); i < l; i++)
				MainAdapter.this.add(list.get(i));
			MainAdapter.this.notifyDataSetInvalidated();
		}

	}

	@Override
	public void onInit(int status) {
		// On any other status the language is not set here.
		if (status == TextToSpeech.SUCCESS) {
			tts.setLanguage(Locale.US);
		}

	}

}
