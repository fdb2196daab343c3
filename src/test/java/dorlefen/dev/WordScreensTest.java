/*
 * Drives MainActivity's word screens from the side menu on the database that TestApp.start unzips:
 * the everyday, word, learned, passed and check lists, plus voice search. Lists fill after a
 * screen is shown, so the helpers poll through waitFor for an adapter or a count before reading
 * rows. Each remove or check tap moves one word to another list, and the tests follow it through
 * the counts and the title bar of both screens.
 */
package dorlefen.dev;

import static dorlefen.dev.TestApp.open;
import static dorlefen.dev.TestApp.settle;
import static dorlefen.dev.TestApp.text;
import static dorlefen.dev.TestApp.title;
import static dorlefen.dev.TestApp.waitFor;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Looper;
import android.speech.RecognizerIntent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.Spinner;

import app.free.grammarbooken_hindi.R;

import dorlefen.dev.main.MainActivity;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.concurrent.Callable;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class WordScreensTest {
	private MainActivity activity;

	/**
	 * Looked up on every call, so it finds the list of whichever screen the menu last opened.
	 */
	private ListView list() {
		return (ListView) activity.findViewById(R.id.listView1);
	}

	/** Opens a menu row and waits for its list. */
	private ListAdapter openList(int row) throws Exception {
		open(activity, row);
		return waitFor(new Callable<ListAdapter>() {
			public ListAdapter call() {
				return list().getAdapter();
			}
		});
	}

	/**
	 * The check gives false until the count matches; waitFor treats false as not yet, and fails
	 * after 500 tries ten milliseconds apart.
	 */
	private void waitForCount(final int count) throws Exception {
		waitFor(new Callable<Boolean>() {
			public Boolean call() {
				return list().getAdapter().getCount() == count;
			}
		});
	}

	/**
	 * A null convertView makes the adapter build a new row on each call, so visibility read from
	 * it reflects the adapter's state for that position.
	 */
	private View row(int position) {
		return list().getAdapter().getView(position, null, list());
	}

	private String words() {
		StringBuilder words = new StringBuilder();
		for (int i = 0; i < list().getAdapter().getCount(); i++) {
			words.append(text(row(i).findViewById(R.id.tvSword))).append(' ');
		}
		return words.toString().trim();
	}

	@Test
	public void theEverydayScreenShowsAMeaningOnATapAndRemoveMakesTheWordLearned() throws Exception {
		activity = TestApp.start().get();
		// No waitFor here: the everyday list is already filled by the settle inside start.
		assertEquals(10, list().getAdapter().getCount());
		String word = text(row(0).findViewById(R.id.tvSword));
		// Only the tapped row opens its details; the next row stays closed.
		list().performItemClick(null, 0, 0);
		assertEquals(View.VISIBLE, row(0).findViewById(R.id.llDetails).getVisibility());
		assertEquals(View.GONE, row(1).findViewById(R.id.llDetails).getVisibility());

		// Removing drops the row and lowers the counter from 3499 to 3498.
		row(0).findViewById(R.id.ivRemove).performClick();
		assertEquals(9, list().getAdapter().getCount());
		assertEquals("Word not complete : 3498", title(activity));
		openList(TestApp.LEARNED);
		assertEquals(4, list().getAdapter().getCount());
		assertEquals(true, words().contains(word));
	}

	@Test
	public void theWordListNarrowsByLetterAndTextAndRemoveMakesAWordLearned() throws Exception {
		activity = TestApp.start().get();
		openList(TestApp.WORDS);
		assertEquals(10, list().getAdapter().getCount());
		Spinner letters = (Spinner) activity.findViewById(R.id.snSort);
		// Spinner index 2 narrows the list to the two b-words; they are sorted because the test
		// does not fix their order.
		letters.setSelection(2);
		waitForCount(2);
		assertEquals(Arrays.asList("begin", "brave"), Arrays.asList(sorted(words().split(" "))));

		EditText filter = (EditText) activity.findViewById(R.id.editText1);
		// Upper-case "RA" still finds "brave", so the filter ignores case.
		filter.setText("RA");
		waitForCount(1);
		assertEquals("brave", words());
		activity.findViewById(R.id.buttonClear).performClick();
		assertEquals("", filter.getText().toString());
		waitForCount(2);

		row(0).findViewById(R.id.ivRemove).performClick();
		assertEquals(1, list().getAdapter().getCount());
		assertEquals("Word not complete : 3498", title(activity));
		// Back at index 0, all ten words less the removed one remain.
		letters.setSelection(0);
		waitForCount(9);
	}

	@Test
	public void learnedPassedAndCheckMoveWordsBetweenTheLists() throws Exception {
		activity = TestApp.start().get();
		openList(TestApp.LEARNED);
		// The counter is checked as soon as the adapter exists, before the row count settles.
		assertEquals("Từ đã thuộc : 5", title(activity));
		waitForCount(3);
		row(0).findViewById(R.id.ivRemove).performClick();
		assertEquals(2, list().getAdapter().getCount());
		assertEquals("Từ đã thuộc : 4", title(activity));
		openList(TestApp.WORDS);
		// The word taken off the learned list is back among the words: ten plus one.
		waitForCount(11);

		openList(TestApp.PASSED);
		waitForCount(2);
		row(0).findViewById(R.id.ivRemove).performClick();
		assertEquals(1, list().getAdapter().getCount());
		openList(TestApp.LEARNED);
		// Removing from passed returns the word to learned, lifting that list from two to three.
		waitForCount(3);

		openList(TestApp.CHECK);
		assertEquals(3, list().getAdapter().getCount());
		// Kept before the tap, which removes it from this adapter.
		Object checked = list().getAdapter().getItem(0);
		// Tapping a check row passes the word: it leaves this list and the complete counter reads
		// 4.
		list().performItemClick(null, 0, 0);
		assertEquals(2, list().getAdapter().getCount());
		assertEquals("Word complete : 4", title(activity));
		openList(TestApp.PASSED);
		waitForCount(2);
		assertEquals(true, words().contains(checked.toString()));
	}

	@Test
	public void aWordRemovedUnderAFilterStaysOutWhenTheFilterIsCleared() throws Exception {
		activity = TestApp.start().get();
		openList(TestApp.LEARNED);
		waitForCount(3);
		EditText filter = (EditText) activity.findViewById(R.id.editText1);
		filter.setText("BR");
		waitForCount(1);
		assertEquals("bread", words());
		// Removed while filtered; clearing the filter must not bring it back, so two of the three
		// remain.
		row(0).findViewById(R.id.ivRemove).performClick();
		assertEquals(0, list().getAdapter().getCount());
		filter.setText("");
		waitForCount(2);
		assertEquals(Arrays.asList("answer", "city"), Arrays.asList(sorted(words().split(" "))));
	}

	@Test
	public void textTypedBeforeAListHasLoadedIsClearedByTheLoad() throws Exception {
		activity = TestApp.start().get();
		ListView actions = (ListView) activity.findViewById(R.id.actions);
		int[][] screens = { { TestApp.LEARNED, 3 }, { TestApp.PASSED, 2 } };
		for (int[] screen : screens) {
			// Taps the menu directly and idles only the main looper, so the list's held task has
			// not run when "b" is typed; settle then lets the load clear the box.
			actions.performItemClick(null, screen[0], screen[0]);
			// The screen is shown, and its list is still loading.
			shadowOf(Looper.getMainLooper()).idle();
			EditText filter = (EditText) activity.findViewById(R.id.editText1);
			filter.setText("b");
			settle();
			assertEquals("", filter.getText().toString());
			assertEquals(screen[1], list().getAdapter().getCount());
		}
	}

	@Test
	public void aVoiceAnswerFillsTheFilterOrOffersAChoice() throws Exception {
		activity = TestApp.start().get();
		openList(TestApp.WORDS);
		activity.findViewById(R.id.btnVoice).performClick();
		// The voice button asks a recognizer for a result under request code 2.
		ShadowActivity.IntentForResult asked = shadowOf(activity).getNextStartedActivityForResult();
		assertEquals(RecognizerIntent.ACTION_RECOGNIZE_SPEECH, asked.intent.getAction());
		assertEquals(2, asked.requestCode);
		EditText filter = (EditText) activity.findViewById(R.id.editText1);

		shadowOf(activity).receiveResult(asked.intent, Activity.RESULT_OK, answer("brave"));
		assertEquals("brave", filter.getText().toString());

		shadowOf(activity).receiveResult(asked.intent, Activity.RESULT_OK, answer("clean", "city"));
		// With two matches a choice dialog appears after settle; tapping position 1 puts "city" in
		// the box.
		settle();
		AlertDialog choice = ShadowAlertDialog.getLatestAlertDialog();
		ListView matches = (ListView) shadowOf(choice).getView();
		matches.performItemClick(null, 1, 1);
		assertEquals("city", filter.getText().toString());

		// A cancelled recognizer brings no answer, and the box stays as it was.
		openList(TestApp.LEARNED);
		activity.findViewById(R.id.btnVoice).performClick();
		asked = shadowOf(activity).getNextStartedActivityForResult();
		shadowOf(activity).receiveResult(asked.intent, Activity.RESULT_CANCELED, null);
		assertEquals("", ((EditText) activity.findViewById(R.id.editText1)).getText().toString());
	}

	private static Intent answer(String... matches) {
		return new Intent().putStringArrayListExtra(RecognizerIntent.EXTRA_RESULTS,
				new ArrayList<String>(Arrays.asList(matches)));
	}

	private static String[] sorted(String[] words) {
		// Sorts in place and returns the same array, so the comparison no longer depends on the
		// adapter's order.
		Arrays.sort(words);
		return words;
	}
}
