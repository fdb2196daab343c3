/*
 * Lists saved words with their phonetic form, an optional meanings panel, a remove button and a
 * speak button, and supports filtering by word. It keeps two private copies of the given contacts:
 * list, which the rows show, and originalList, the full set the filter searches. A TextToSpeech
 * engine, created in the constructor with this adapter as its init listener, reads words aloud at
 * a rate taken from the "setting" preferences. Removing a word notifies the presenter and drops it
 * from both copies.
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

/**
 * Adapter that manages a collection of Contact objects.
 */
public class IsReadAdapter extends ArrayAdapter<Contact> implements
		Filterable,TextToSpeech.OnInitListener {

	/**
	 * Rows currently shown; each filter result replaces this wholesale.
	 */
	private List<Contact> list;

	/**
	 * The unfiltered set that every filter pass starts from.
	 */
	private List<Contact> originalList;

	private Context context;
	WordFilter filter;
	IPresener _pre;
	DBHelper db1;
	public IsReadAdapter(Context context,
			int textViewResourceId, List<Contact> list,IPresener pre) {
		super(context, textViewResourceId, list);
			this.context = context;
		this. _pre=pre;
		// Both lists are new copies, independent of the list object handed to the superclass.
		this.list = new ArrayList<Contact>();
		this.list.addAll(list);
		originalList=new ArrayList<Contact>();
		originalList.addAll(list);
		db1 = new DBHelper(context);
		// settings and tts are assigned even if createDataBase throws, as the read button uses
		// both.
		settings=context.getSharedPreferences("setting",Context.MODE_PRIVATE);
		tts = new TextToSpeech(context, this);
		try {
			db1.createDataBase();
		} catch (Exception e) {
			e.getMessage();
			// On failure the speech rate falls back to the normal rate of 1.
			fSpeechVoice=1;
		}
	}
	@Override
	public Filter getFilter() {
		// Created once on first request and reused for every later filter request.
		if (filter == null) {
			filter = new WordFilter();
		}
		return filter;
	}
	@Override
	public int getCount() {
		return list.size();
	}
	static class ViewHolder {
		TextView tvSword;
		TextView tvSphonetic;
		ImageButton cb;
		Button ivRead;
	}
	private SharedPreferences settings;
	private TextToSpeech tts;
	/**
	 * Speech rate, reloaded from preferences on each read-button press.
	 */
	private float fSpeechVoice=1;
	private final int read=R.color.red;
	private final int orange=R.color.orange;
	private final int blue=R.color.blue;
	private final int yellow=R.color.yellow;
	private final int black=R.color.black;
	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		final Contact vo=list.get(position);
		// A fresh holder is made and every view looked up again on each call, since the holder is
		// never stored as a tag.
		ViewHolder holder = new ViewHolder();
		if (convertView == null) {
			LayoutInflater vi = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			convertView = vi.inflate(R.layout.row_favo, null);
			
		} 
		
		holder.tvSword = (TextView) convertView.findViewById(R.id.tvSword);
		holder.tvSword.setText(vo.getSword());
		holder.tvSphonetic = (TextView) convertView.findViewById(R.id.tvSPhonetic);
		// Example: a phonetic value of "ab" is shown as "/ab/".
		holder.tvSphonetic.setText("/"+vo.getSphonetic()+"/");
		
		holder.cb = (ImageButton) convertView.findViewById(R.id.ivRemove);
		holder.cb.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// The word now belongs to another list, so it leaves originalList as well and
				// does not come back when the filter is cleared.
				_pre.isnotFov(vo, position);
				// The list is indexed by the position captured when this row was bound. The
				// originalList is searched by object instead, because positions differ between the
				// filtered and full lists.
				list.remove(position);
				originalList.remove(vo);
				notifyDataSetChanged();
			}
		});
		holder.ivRead = (Button) convertView.findViewById(R.id.ivRead);
		holder.ivRead.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				try{
              	  // Defaults to 1 when "floatvoice" is absent, and any exception also resets it to
              	  // 1.
              	  fSpeechVoice=settings.getFloat("floatvoice",1);
				}catch (Exception e) {
					e.getMessage();
					fSpeechVoice=1;
				}
				String word = vo.getSword().trim();
				tts.setSpeechRate(fSpeechVoice);
				// QUEUE_FLUSH drops any speech still queued, so the new word plays at once.
				tts.speak(word, TextToSpeech.QUEUE_FLUSH, null);
			}
		});
		RelativeLayout llDetails = (RelativeLayout) convertView.findViewById(R.id.llDetails);
		TextView tvSmeanings= (TextView) convertView.findViewById(R.id.tvSmeanings);
		// Only an intshow of exactly 1 shows the panel. The "');" sequence is stripped from the
		// meanings before HTML parsing.
		if(vo.getIntshow()==1){
			tvSmeanings.setText(Html.fromHtml(vo.getSmeanings().replace("');", "")));
			llDetails.setVisibility(View.VISIBLE);
		}else{
			llDetails.setVisibility(View.GONE);
		}
		// Non-focusable buttons keep the row itself clickable inside a list.
		holder.ivRead.setFocusable(false);
		holder.cb.setFocusable(false);
		return convertView;
	}
	
	// TTS initialisation callback
	@Override
	public void onInit(int status) {
		
		// Called after the engine finishes starting; failures here are only logged.
		if (status == TextToSpeech.SUCCESS) {


		// Requests US English, and an unsupported or missing-data result is only logged.
		int result=tts.setLanguage(Locale.US);

		if (result == TextToSpeech.LANG_MISSING_DATA
				|| result == TextToSpeech.LANG_NOT_SUPPORTED) {
			Log.e("TTS", "This Language is not supported");
			
		}
	} else {
		Log.e("TTS", "Initilization Failed!");
		
	}
		
	}

	@Override
	public long getItemId(int position) {
		// Positions double as ids.
		return position;
	}
	private class WordFilter extends Filter {

		@Override
		protected FilterResults performFiltering(CharSequence constraint) {
			// Lowercasing both the constraint and each word makes the match case-insensitive, so
			// "Ab" matches "table".
			if (constraint != null)
				constraint = constraint.toString().toLowerCase();
			FilterResults result = new FilterResults();
			if (constraint != null && constraint.toString().length() > 0) {
				ArrayList<Contact> filteredItems = new ArrayList<Contact>();

				// Matches a substring anywhere in the word. Because it searches originalList,
				// removed words stay out of the results.
				for (int i = 0, l = originalList.size(); i < l; i++) {
					Contact contact = originalList.get(i);
					if (contact.getSword().toLowerCase().contains(constraint))
						filteredItems.add(contact);
				}
				result.count = filteredItems.size();
				result.values = filteredItems;
			} else {
				// A null or empty constraint returns a copy of originalList.
				synchronized (this) {
					result.values = new ArrayList<Contact>(originalList);
					result.count = originalList.size();
				}
			}
			return result;
		}

		@Override
		@SuppressWarnings("unchecked")
		protected void publishResults(CharSequence constraint,
				FilterResults results) {
			// The list field becomes the result list itself. The clear and add calls then rebuild
			// the superclass's own item store from it, so both hold the same items in the same
			// order.
			list= (ArrayList<Contact>) results.values;
			notifyDataSetChanged();
			clear();
			for (int i = 0, l = list.size(); i < l; i++)
				add(list.get(i));
			notifyDataSetInvalidated();
		}
	}

}
