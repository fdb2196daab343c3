/*
 * Handles the three widget button broadcasts. A change or finish broadcast reloads the current
 * widget word from the database, rebuilds and pushes the small widget's views, then reruns the
 * medium provider's onUpdate. A finish first passes the id the button carried to updatefavbyid. A
 * read broadcast stores the word and starts a TextToSpeech engine, and onInit speaks it once the
 * engine is ready, so the ct, tts and text fields carry state from onReceive to that callback.
 */
package dorlefen.dev.widget;

import android.appwidget.AppWidgetManager;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.speech.tts.TextToSpeech;
import android.text.Html;
import android.widget.RemoteViews;

import app.free.grammarbooken_hindi.R;

import dorlefen.dev.fragment.Utils;
import dorlefen.dev.main.DBHelper;
import dorlefen.dev.vo.Contact;

import java.util.List;
import java.util.Locale;

public class MyWidgetIntentReceiver extends BroadcastReceiver implements TextToSpeech.OnInitListener {

	private static final String TAG_CHANGE_PICTURE = "app.free.grammarbooken_hindi.intent.action.CHANGE_PICTURE";
	private static final String TAG_READ = "app.free.grammarbooken_hindi.intent.action.READ";
	private static final String TAG_ISFINISH = "app.free.grammarbooken_hindi.intent.action.FINISH";
	RemoteViews remoteViews;
	private static int clickCount = 0;
	private DBHelper db;
	private TextToSpeech tts;
	private Context ct;
	private String text;

	@Override
	public void onReceive(Context context, Intent intent) {
		this.ct = context;
		if (intent.getAction().equals(TAG_CHANGE_PICTURE)) {
			updateWidgetPictureAndButtonListener(context);
		}
		if (intent.getAction().equals(TAG_READ)) {
			tts = new TextToSpeech(context.getApplicationContext(), this);
			text = intent.getStringExtra("sword");
		}
		if (intent.getAction().equals(TAG_ISFINISH)) {
			// update the word by its id, then show the next word
			try {
				// A missing id extra gives 0, which is still passed to updatefavbyid; any
				// exception from the database call is swallowed and the refresh below runs anyway.
				int id = intent.getIntExtra("id", 0);
				db = new DBHelper(context);
				db.updatefavbyid(id);
			} catch (Exception e) {
				e.getMessage();
			}

			updateWidgetPictureAndButtonListener(context);

		}
	}

	/**
	 * Shows the current widget word and binds the widget buttons
	 */
	private void updateWidgetPictureAndButtonListener(Context context) {
		// get data from database
		db = new DBHelper(context);
		List<Contact> listContact = db.getWordWidget();
		remoteViews = new RemoteViews(context.getPackageName(), R.layout.widget_demo);
		String get_mean = listContact.get(0).getSmeanings().replace("');", "");
		// Word in bold, a line break, then the meaning: word "run" and meaning "to move" give
		// <b>run</b><br>to move, shown in a single text view.
		String stext = "<b>" + listContact.get(0).getSword() + "</b><br>" + get_mean;
		remoteViews.setTextViewText(R.id.textView1, Html.fromHtml(stext));
		// These PendingIntents come from MyWidgetProvider, and the views are pushed to that
		// provider's widgets; the medium widget builds its own views below.
		remoteViews.setOnClickPendingIntent(R.id.widget_button, MyWidgetProvider.buildButtonPendingIntent(context));

		remoteViews.setOnClickPendingIntent(R.id.btn_next, MyWidgetProvider.read(context, listContact.get(0).getSword()));
		remoteViews.setOnClickPendingIntent(R.id.btnFinish,
				MyWidgetProvider.isFinish(context, listContact.get(0).get_id()));
		MyWidgetProvider.pushWidgetUpdate(context.getApplicationContext(), remoteViews);
		// The medium widget sends the same change broadcast, so its word changes here too.
		AppWidgetManager manager = AppWidgetManager.getInstance(context);
		new MyMediumWidgetProvider().onUpdate(context, manager,
				manager.getAppWidgetIds(new ComponentName(context, MyMediumWidgetProvider.class)));
	}

	@Override
	public void onInit(int status) {
		if (status == TextToSpeech.SUCCESS) {
			tts.setLanguage(Locale.US);
			// Blank words are not spoken. The speed comes from Utils.getVolume, and any exception
			// there falls back to the normal rate 1.0. QUEUE_FLUSH drops anything still queued on
			// this engine.
			if (!text.trim().equals("")) {
				float sppedRead;
				try {
					sppedRead = Utils.getVolume(ct);
				} catch (Exception e) {
					sppedRead = 1;
				}
				tts.setSpeechRate(sppedRead);
				tts.speak(text, TextToSpeech.QUEUE_FLUSH, null);
			}
		}

	}
}
