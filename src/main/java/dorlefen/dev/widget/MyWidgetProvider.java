/*
 * Drives the small home-screen widget. Each onUpdate loads the first widget word, shows it in bold
 * above its meaning, binds the change, read and finish buttons, and pushes the views to every
 * instance of this provider. It also schedules a repeating alarm that sends the same change
 * broadcast, so MyWidgetIntentReceiver swaps the word every five minutes without a tap. That
 * receiver also uses the static PendingIntent builders and pushWidgetUpdate to rebuild these views
 * outside onUpdate.
 */
package dorlefen.dev.widget;

import android.app.AlarmManager;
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

public class MyWidgetProvider extends AppWidgetProvider {

	private RemoteViews remoteViews;
	private DBHelper db;
	/**
	 * Alarm period in seconds: 5 * 60 = 300, turned into 300000 ms below.
	 */
	private long valuerefesh = 5 * 60; // seconds

	@Override
	public void onUpdate(Context context, AppWidgetManager appWidgetManager, int[] appWidgetIds) {
		db = new DBHelper(context);
		remoteViews = new RemoteViews(context.getPackageName(), R.layout.widget_demo);
		updateWidgetPictureAndButtonListener(context);
		remoteViews.setOnClickPendingIntent(R.id.widget_button, buildButtonPendingIntent(context));
		AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
		// The first firing is 3 seconds from now. The PendingIntent matches the one from any
		// earlier onUpdate, so AlarmManager cancels that alarm first and repeated updates
		// reschedule instead of stacking.
		alarmManager.setRepeating(AlarmManager.RTC_WAKEUP, System.currentTimeMillis() + 3000, valuerefesh * 1000,
				buildButtonPendingIntent(context));
		pushWidgetUpdate(context, remoteViews);

	}

	private void updateWidgetPictureAndButtonListener(Context context) {
		db = new DBHelper(context);

		List<Contact> listContact = db.getWordWidget();
		String get_mean = listContact.get(0).getSmeanings().replace("');", "");
		String stext = "<b>" + listContact.get(0).getSword() + "</b><br>" + get_mean;
		remoteViews.setTextViewText(R.id.textView1, Html.fromHtml(stext));
		remoteViews.setOnClickPendingIntent(R.id.widget_button, buildButtonPendingIntent(context));
		remoteViews.setOnClickPendingIntent(R.id.btn_next, read(context, listContact.get(0).getSword()));
		remoteViews.setOnClickPendingIntent(R.id.btnFinish, isFinish(context, listContact.get(0).get_id()));
		pushWidgetUpdate(context.getApplicationContext(), remoteViews);
	}

	/**
	 * @return an intent for a broadcast
	 */
	public static PendingIntent buildButtonPendingIntent(Context context) {
		Intent intent = new Intent();
		intent.setAction("app.free.grammarbooken_hindi.intent.action.CHANGE_PICTURE");
		// All three builders use request code 0 and stay distinct because their actions differ.
		// Two calls with the same action share one PendingIntent, and FLAG_UPDATE_CURRENT
		// overwrites its extras with the latest word or id.
		return PendingIntent.getBroadcast(context, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT);
	}

	// Accept read by tts
	public static PendingIntent read(Context context, String string) {
		Intent intent = new Intent();
		intent.setAction("app.free.grammarbooken_hindi.intent.action.READ");
		intent.putExtra("sword", string);
		return PendingIntent.getBroadcast(context, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT);
	}

	// Broadcast for the finish button, carrying the word id
	public static PendingIntent isFinish(Context context, int id) {
		Intent intent = new Intent();
		intent.setAction("app.free.grammarbooken_hindi.intent.action.FINISH");
		intent.putExtra("id", id);
		return PendingIntent.getBroadcast(context, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT);
	}

	public static void pushWidgetUpdate(Context context, RemoteViews remoteViews) {
		ComponentName myWidget = new ComponentName(context, MyWidgetProvider.class);
		AppWidgetManager manager = AppWidgetManager.getInstance(context);
		// Updating by ComponentName sets these views on all of this provider's widgets, so
		// onUpdate's appWidgetIds are not needed.
		manager.updateAppWidget(myWidget, remoteViews);
	}

}
