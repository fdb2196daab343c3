/*
 * Drives the two home-screen widget providers through Robolectric's widget host, after
 * TestApp.start has created the database. A tap on a widget button fires its PendingIntent, and
 * the provider answers the broadcast with new RemoteViews. The Host shadow spreads a provider-wide
 * update over every widget id, so getViewFor shows what was last pushed. The tests check that
 * words come only from the ten not-learned ones, that read speaks the shown word at the stored
 * rate, and that finishing a word leaves nine in the word list.
 */
package dorlefen.dev;

import static dorlefen.dev.TestApp.settle;
import static dorlefen.dev.TestApp.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.appwidget.AppWidgetManager;
import android.content.ComponentName;
import android.content.Context;
import android.os.Bundle;
import android.speech.tts.TextToSpeech;
import android.view.View;
import android.widget.ListView;
import android.widget.RemoteViews;

import app.free.grammarbooken_hindi.R;

import dorlefen.dev.main.MainActivity;
import dorlefen.dev.widget.MyMediumWidgetProvider;
import dorlefen.dev.widget.MyWidgetProvider;

import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;
import java.util.concurrent.Callable;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowAppWidgetManager;
import org.robolectric.shadows.ShadowTextToSpeech;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = WidgetsTest.Host.class)
public class WidgetsTest {
	/** The home screen's part: views pushed to a provider reach each of its widgets. */
	@Implements(AppWidgetManager.class)
	public static class Host extends ShadowAppWidgetManager {
		/**
		 * Forwards a provider-wide update to the id-array form, with every widget id the host
		 * holds for that provider, so each of those widgets gets the views.
		 */
		@Implementation
		protected void updateAppWidget(ComponentName provider, RemoteViews views) {
			AppWidgetManager manager = AppWidgetManager.getInstance(RuntimeEnvironment.getApplication());
			manager.updateAppWidget(manager.getAppWidgetIds(provider), views);
		}
	}

	private final Context context = RuntimeEnvironment.getApplication();
	private final ShadowAppWidgetManager host = shadowOf(AppWidgetManager.getInstance(context));

	/**
	 * The not-learned words of the starting database; a widget showing any other word fails the
	 * containment checks.
	 */
	private static final Set<String> NOT_LEARNED = new HashSet<String>(Arrays.asList(
			"apple", "arrive", "begin", "brave", "careful", "clean", "dance", "early", "enjoy", "friend"));

	/**
	 * First line of the widget's text: "apple\nmeaning" gives "apple", and text with no newline
	 * comes back whole.
	 */
	private String word(int widget) {
		return text(host.getViewFor(widget).findViewById(R.id.textView1)).split("\n")[0];
	}

	/** Twenty taps on the change button show more than one word, each not learned yet. */
	private void changeShowsOtherWordsNotLearned(int widget) {
		Set<String> shown = new HashSet<String>();
		for (int i = 0; i < 20; i++) {
			click(widget, R.id.widget_button);
			shown.add(word(widget));
		}
		assertTrue(shown.size() > 1);
		assertTrue(NOT_LEARNED.containsAll(shown));
	}

	/** Taps the read button and lets the speech engine start: it then speaks. */
	private TextToSpeech read(int widget) {
		// The shadow engine only keeps the init listener. Calling it with SUCCESS starts the
		// engine, and the spoken text is read afterwards.
		click(widget, R.id.btn_next);
		TextToSpeech tts = ShadowTextToSpeech.getLastTextToSpeechInstance();
		shadowOf(tts).getOnInitListener().onInit(TextToSpeech.SUCCESS);
		return tts;
	}

	/** Taps a button of the widget: its PendingIntent sends the broadcast. */
	private void click(int widget, int button) {
		// settle then runs the broadcast's queued work, so the new views are in place when this
		// returns.
		host.getViewFor(widget).findViewById(button).performClick();
		settle();
	}

	@Test
	public void theWordWidgetChangesReadsAndFinishesItsWord() throws Exception {
		final MainActivity activity = TestApp.start().get();
		int widget = host.createWidget(MyWidgetProvider.class, R.layout.widget_demo);
		String first = word(widget);
		assertTrue(first, NOT_LEARNED.contains(first));
		// Creating the widget has scheduled exactly one alarm.
		assertEquals(1, shadowOf((AlarmManager) context.getSystemService(Context.ALARM_SERVICE))
				.getScheduledAlarms().size());

		changeShowsOtherWordsNotLearned(widget);

		context.getSharedPreferences("setting", Context.MODE_PRIVATE).edit().putFloat("floatvoice", 0.5f).commit();
		String current = word(widget);
		TextToSpeech tts = read(widget);
		assertEquals(current, shadowOf(tts).getLastSpokenText());
		// TextToSpeech keeps setSpeechRate's value times 100 in its private mParams bundle, so the
		// stored 0.5 reads back as 50.
		assertEquals(50, ((Bundle) ReflectionHelpers.getField(tts, "mParams")).getInt(TextToSpeech.Engine.KEY_PARAM_RATE));

		String finished = word(widget);
		click(widget, R.id.btnFinish);
		assertFalse(word(widget).equals(finished));
		TestApp.open(activity, TestApp.WORDS);
		// The word list can fill after settle, so waitFor polls until an adapter exists; ten words
		// less the finished one gives nine.
		assertEquals(9, TestApp.waitFor(new Callable<Integer>() {
			public Integer call() {
				ListView words = (ListView) activity.findViewById(R.id.listView1);
				return words.getAdapter() == null ? null : words.getAdapter().getCount();
			}
		}).intValue());
	}

	@Test
	public void theMediumWidgetShowsAWordAndItsMeaningApart() throws Exception {
		TestApp.start();
		int widget = host.createWidget(MyMediumWidgetProvider.class, R.layout.widget_demo);
		View view = host.getViewFor(widget);
		String word = text(view.findViewById(R.id.textView1));
		assertTrue(word, NOT_LEARNED.contains(word));
		assertFalse(text(view.findViewById(R.id.textView2)).isEmpty());

		changeShowsOtherWordsNotLearned(widget);
		word = word(widget);

		TextToSpeech tts = read(widget);
		assertEquals(word, shadowOf(tts).getLastSpokenText());
	}
}
