package dorlefen.dev;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import app.free.grammarbooken_hindi.R;

import dorlefen.dev.main.MainActivity;
import dorlefen.dev.main.Welcome;

import java.util.concurrent.Callable;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.util.concurrent.PausedExecutorService;
import org.robolectric.shadows.ShadowPausedAsyncTask;

/** Starts the app as a device would and drives it: the tests' shared steps. */
public final class TestApp {
	/** The side menu's rows, in ActionsAdapter's order. */
	public static final int EVERYDAY = 0, WORDS = 1, LEARNED = 2, PASSED = 3, CHECK = 4,
			GRAMMAR_BOOK = 5, PRACTICE = 6, SETTING = 7, POLICY = 8;

	private static PausedExecutorService tasks;

	private TestApp() {
	}

	/** Runs the app's AsyncTasks when settle() says so, on the test's thread. */
	public static void holdTasks() {
		tasks = new PausedExecutorService();
		ShadowPausedAsyncTask.overrideExecutor(tasks);
	}

	/** Runs what the app queued: its AsyncTasks and the main looper's messages. */
	public static void settle() {
		do {
			tasks.runAll();
			shadowOf(Looper.getMainLooper()).idle();
		} while (tasks.hasQueuedTasks());
	}

	/** Waits for work on other threads (a list filter): until check gives true or not null. */
	public static <T> T waitFor(Callable<T> check) throws Exception {
		for (int i = 0; i < 500; i++) {
			settle();
			T value = check.call();
			if (value != null && !Boolean.FALSE.equals(value)) {
				return value;
			}
			Thread.sleep(10);
		}
		fail("timed out");
		return null;
	}

	/** The first start from the launcher: Welcome unzips the database, then opens MainActivity. */
	public static ActivityController<MainActivity> start() throws Exception {
		holdTasks();
		final ActivityController<Welcome> welcome = Robolectric.buildActivity(Welcome.class).setup();
		settle();
		Intent next = shadowOf(welcome.get()).getNextStartedActivity();
		ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class, next).setup();
		settle();
		return main;
	}

	/** Taps a row of the side menu. */
	public static void open(MainActivity activity, int row) {
		ListView actions = (ListView) activity.findViewById(R.id.actions);
		actions.performItemClick(null, row, row);
		settle();
	}

	public static Fragment shown(MainActivity activity) {
		return activity.getSupportFragmentManager().findFragmentById(R.id.content);
	}

	/** The title bar: title and counter. */
	public static String title(MainActivity activity) {
		return text(activity.findViewById(R.id.tvTitleMain)) + text(activity.findViewById(R.id.tvCount));
	}

	public static String text(View view) {
		return ((TextView) view).getText().toString();
	}
}
