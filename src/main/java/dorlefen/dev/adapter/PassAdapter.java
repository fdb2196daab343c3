/*
 * Shows a filterable list of saved words using the row_favo layout. Each row gives the word, its
 * phonetic form, a remove button, a speak button and, when flagged, an HTML meaning. A fresh
 * ViewHolder is built on every bind and each child view is looked up again. list feeds the rows
 * and is replaced by each filter pass, while originalList holds all words not yet removed and is
 * what the filter searches. The shared TextToSpeech engine logs when US English is unavailable or
 * when startup fails.
 */
package dorlefen.dev.adapter;

import android.content.Context;
import android.content.SharedPreferences;
import android.speech.tts.TextToSpeech;
import android.text.Html;
import android.util.Log;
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

public class PassAdapter extends ArrayAdapter<Contact> implements Filterable, TextToSpeech.OnInitListener {

	private Context context;
	IPresener presenter;
	private List<Contact> list;
	private List<Contact> originalList;
	WordFilter filter;
	private TextToSpeech tts;
	private float fSpeechVoice = 1.0f;
	DBHelper db1;
	private SharedPreferences settings;
	private final int read = R.color.red;
	private final int orange = R.color.orange;
	private final int blue = R.color.blue;
	private final int yellow = R.color.yellow;
	private final int black = R.color.black;

	/**
	 * Copies listcontact's elements into both list and originalList, so the two can change apart
	 * from each other.
	 */
	public PassAdapter(Context context, int resource, List<Contact> listcontact, IPresener presenter) {
		super(context, resource, listcontact);
		this.context = context;
		this.presenter = presenter;
		this.list = new ArrayList<Contact>();
		this.list.addAll(listcontact);
		this.originalList = new ArrayList<Contact>();
		this.originalList.addAll(listcontact);
		db1 = new DBHelper(context);
		settings = context.getSharedPreferences("setting", Context.MODE_PRIVATE);
		// The engine starts asynchronously and reports to onInit on this adapter.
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

	static class ViewHolder {
		TextView tvSword;
		TextView tvSphonetic;
		TextView tvSsummary;
		ImageButton cb;
		Button ivRead;

	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		View vi = null;
		final Contact vo = list.get(position);
		// The holder here is only a local bundle of views and is never set as the row's tag.
		ViewHolder viewHolder = new ViewHolder();
		if (convertView == null) {
			LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			convertView = inflater.inflate(R.layout.row_favo, null);
		}
		vi = convertView;
		viewHolder.tvSword = (TextView) vi.findViewById(R.id.tvSword);
		viewHolder.tvSword.setText(vo.getSword());
		viewHolder.tvSphonetic = (TextView) vi.findViewById(R.id.tvSPhonetic);
		viewHolder.tvSphonetic.setText("/" + vo.getSphonetic() + "/");
		viewHolder.cb = (ImageButton) vi.findViewById(R.id.ivRemove);
		// Each bind sets a fresh listener that captures this row's word and position, replacing
		// the listener from the row's earlier use.
		viewHolder.cb.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The presenter is told before the row leaves list. The word now belongs to another
				// list, so it also leaves originalList and clearing the filter does not bring it back.
				presenter.isFov(vo, position);
				list.remove(position);
				originalList.remove(vo);
				PassAdapter.this.notifyDataSetChanged();
			}
		});
		
		viewHolder.ivRead = (Button) vi.findViewById(R.id.ivRead);
		viewHolder.ivRead.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				try {
					// Read on every tap so a newly saved floatvoice rate applies at once. The
					// fallback of 1.0 is the normal rate.
					fSpeechVoice = settings.getFloat("floatvoice", 1.0f);
				} catch (Exception e) {
					e.getMessage();
					fSpeechVoice = 1;
				}
				String word = vo.getSword().trim();
				tts.setSpeechRate(fSpeechVoice);
				// QUEUE_FLUSH stops any speech in progress before this word starts.
				tts.speak(word, TextToSpeech.QUEUE_FLUSH, null);
			}
		});

		RelativeLayout rl = (RelativeLayout) vi.findViewById(R.id.llDetails);
		TextView tvSmeanings = (TextView) vi.findViewById(R.id.tvSmeanings);
		// Visibility is set in both branches because a recycled row may still show another word's
		// details. Before HTML rendering, every "');" is stripped from the stored meaning.
		if (vo.getIntshow() == 1) {
			String smean = vo.getSmeanings().replace("');", "");
			tvSmeanings.setText(Html.fromHtml(smean));
			rl.setVisibility(View.VISIBLE);
		} else {
			rl.setVisibility(View.GONE);
		}
		// Unfocusable buttons let the row keep receiving list item clicks.
		viewHolder.ivRead.setFocusable(false);
		viewHolder.cb.setFocusable(false);
		return vi;
	}

	private class WordFilter extends Filter {

		@Override
		protected FilterResults performFiltering(CharSequence constraint) {
			// The query is lowercased once and each word is lowercased before the contains test,
			// so capital letters never affect a match.
			constraint = constraint.toString().toLowerCase();
			FilterResults result = new FilterResults();
			if (constraint != null && constraint.toString().length() > 0) {
				ArrayList<Contact> filt = new ArrayList<Contact>();
				ArrayList<Contact> Items = new ArrayList<Contact>();
				// The search runs off the main thread and works on a snapshot of originalList.
				synchronized (this) {
					Items.addAll(originalList);
				}
				for (int i = 0, l = Items.size(); i < l; i++) {
					Contact contact = Items.get(i);
					if (contact.getSword().toLowerCase().contains(constraint))
						filt.add(contact);
				}
				result.count = filt.size();
				result.values = filt;
			} else {
				synchronized (this) {
					// An empty constraint returns a copy of originalList, so removals from list
					// leave it alone.
					result.values = new ArrayList<Contact>(originalList);
					result.count = originalList.size();
				}
			}
			return result;
		}

		@SuppressWarnings("unchecked")
		@Override
		protected void publishResults(CharSequence constraint, FilterResults results) {
			// On the main thread, list takes the new result, then the ArrayAdapter's own store is
			// cleared and refilled to match before the views are invalidated.
			list = (ArrayList<Contact>) results.values;
			PassAdapter.this.notifyDataSetChanged();
			PassAdapter.this.clear();
			for (int i = 0, l = list.size(); i < l; i++)
				PassAdapter.this.add(list.get(i));
			PassAdapter.this.notifyDataSetInvalidated();
		}

	}

	@Override
	public void onInit(int status) {
		if (status == TextToSpeech.SUCCESS) {

			int result = tts.setLanguage(Locale.US);

			// Missing data or no support for US English is only logged, and the speak button does
			// not check for it.
			if (result == TextToSpeech.LANG_MISSING_DATA || result == TextToSpeech.LANG_NOT_SUPPORTED) {
				Log.e("TTS", "This Language is not supported");
			}

		} else {
			Log.e("TTS", "Initilization Failed!");
		}

	}

}
