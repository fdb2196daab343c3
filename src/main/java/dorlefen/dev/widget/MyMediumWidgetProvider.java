/*
 * Fills every instance of the medium home-screen widget with the first word the database returns
 * for widgets, putting the word in one text view and its HTML meaning in another. onUpdate creates
 * the shared RemoteViews field, the helper fills it and binds the change and read buttons, and
 * pushWidgetUpdate applies it to the whole provider component. Both buttons send broadcasts whose
 * actions MyWidgetIntentReceiver handles. That receiver also calls onUpdate here after each word
 * change, so this widget follows the small one.
 */
package dorlefen.dev.widget;

import android.app.PendingIntent;
import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProvider;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.text.Html;
import android.widget.RemoteViews;

import app.free.grammarbooken_hindi.R;

import dorlefen.dev.main.DBHelper;
import dorlefen.dev.vo.Contact;

import java.util.List;

public class MyMediumWidgetProvider extends AppWidgetProvider {

	private RemoteViews remoteViews;
	private DBHelper db;

	@Override
	public void onUpdate(Context context, AppWidgetManager appWidgetManager, int[] appWidgetIds) {
		db = new DBHelper(context);
		remoteViews = new RemoteViews(context.getPackageName(), R.layout.widget_demo);
		// The helper writes into the remoteViews field, so that field must be assigned first; the
		// helper also pushes once, and the push below repeats it with the same views.
		updateWidgetPictureAndButtonListener(context);
		remoteViews.setOnClickPendingIntent(R.id.widget_button, buildButtonPendingIntent(context));
		pushWidgetUpdate(context, remoteViews);
	}

	private void updateWidgetPictureAndButtonListener(Context context) {
		db = new DBHelper(context);

		List<Contact> listContact = db.getWordWidget();
		// Index 0 needs getWordWidget to return at least one contact, or get throws. The literal
		// "');" is cut from the meaning before HTML parsing, so "to run');" becomes "to run".
		String get_mean = listContact.get(0).getSmeanings().replace("');", "");
		
		remoteViews.setTextViewText(R.id.textView1, listContact.get(0).getSword());
		remoteViews.setTextViewText(R.id.textView2, Html.fromHtml(get_mean));
		remoteViews.setOnClickPendingIntent(R.id.widget_button, buildButtonPendingIntent(context));

		// Extras take no part in PendingIntent matching, so FLAG_UPDATE_CURRENT replaces the word
		// carried by an earlier READ intent; its own request code keeps it apart from the small
		// widget's, which carries another word.
		remoteViews.setOnClickPendingIntent(R.id.btn_next, read(context, listContact.get(0).getSword()));

		pushWidgetUpdate(context.getApplicationContext(), remoteViews);
	}

	/**
	 * @return an intent for a broadcast
	 */
	public static PendingIntent buildButtonPendingIntent(Context context) {
		Intent intent = new Intent();
		intent.setAction("app.free.grammarbooken_hindi.intent.action.CHANGE_PICTURE");
		return PendingIntent.getBroadcast(context, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT);
	}

	public static PendingIntent read(Context context, String string) {
		Intent intent = new Intent();
		intent.setAction("app.free.grammarbooken_hindi.intent.action.READ");
		intent.putExtra("sword", string);
		return PendingIntent.getBroadcast(context, 1, intent, PendingIntent.FLAG_UPDATE_CURRENT);
	}

	public static void pushWidgetUpdate(Context context, RemoteViews remoteViews) {
		ComponentName myWidget = new ComponentName(context, MyMediumWidgetProvider.class);
		AppWidgetManager manager = AppWidgetManager.getInstance(context);
		manager.updateAppWidget(myWidget, remoteViews);
	}

}
