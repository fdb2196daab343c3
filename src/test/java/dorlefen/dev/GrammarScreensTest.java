/*
 * Drives the grammar book and practice screens under Robolectric, starting the app with
 * TestApp.start and moving between screens with TestApp.open, settle and shown. Helpers reach the
 * question list and its rows, the lesson grid's star bars, and the latest alert dialog, whose
 * message they return after pressing its positive button. The tests cover topic pages, the timed
 * lesson, scoring and the kept best percent. They also check how leaving a test stops
 * GrammarTestActivity's static countdown, which stopTheCountdown cancels after each test.
 */
package dorlefen.dev;

import static dorlefen.dev.TestApp.open;
import static dorlefen.dev.TestApp.settle;
import static dorlefen.dev.TestApp.shown;
import static dorlefen.dev.TestApp.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.webkit.WebView;
import android.widget.GridView;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RatingBar;
import android.widget.TextView;

import app.free.grammarbooken_hindi.R;

import dorlefen.dev.adapter.LestionGrammarAdapter;
import dorlefen.dev.fragment.GrammarBookDetails;
import dorlefen.dev.fragment.GrammarTestActivity;
import dorlefen.dev.fragment.MainGrammarTest;
import dorlefen.dev.main.MainActivity;
import dorlefen.dev.vo.GrammarVO;
import dorlefen.dev.vo.LestionVO;

import java.io.InputStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.Scanner;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class GrammarScreensTest {
	private MainActivity activity;

	/**
	 * countdown is static, so a test that ends with a lesson still running would leave a live
	 * timer for the next test. Cancelling and nulling it here keeps the tests independent.
	 */
	@After
	public void stopTheCountdown() {
		if (GrammarTestActivity.countdown != null) {
			GrammarTestActivity.countdown.cancel();
			GrammarTestActivity.countdown = null;
		}
	}

	private ListView questions() {
		return (ListView) activity.findViewById(R.id.listView1);
	}

	private View question(int position) {
		// Builds a fresh row from the adapter on each call instead of taking a laid-out child, so
		// any position can be reached. The code calls this again after a click to see the state
		// the click left in the model.
		return questions().getAdapter().getView(position, null, questions());
	}

	private RatingBar stars(int lesson) {
		GridView grid = (GridView) activity.findViewById(R.id.gvMainCategory);
		return (RatingBar) grid.getAdapter().getView(lesson, null, grid).findViewById(R.id.ratingBar);
	}

	/**
	 * The message is read before the click, because the click dismisses the dialog. The looper is
	 * then settled so that whatever the click started has run.
	 */
	private String clickYes() {
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		String message = shadowOf(dialog).getMessage().toString();
		dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		settle();
		return message;
	}

	/**
	 * Returns the view id of the first option flagged right, trying s1 and then s2, and falling
	 * back to option3 when neither is 1.
	 */
	private static int rightOption(GrammarVO vo) {
		return vo.getS1() == 1 ? R.id.option1 : vo.getS2() == 1 ? R.id.option2 : R.id.option3;
	}

	private void startLesson(int lesson) {
		GridView grid = (GridView) activity.findViewById(R.id.gvMainCategory);
		// performItemClick with a null view still calls the grid's item listener with this
		// position and id.
		grid.performItemClick(null, lesson, lesson);
		settle();
	}

	@Test
	public void theBookListsItsTopicsAndATopicShowsItsPages() throws Exception {
		activity = TestApp.start().get();
		open(activity, TestApp.GRAMMAR_BOOK);
		ListView topics = (ListView) activity.findViewById(R.id.lvGrammarBook);
		// This expects three topics, and the check on row 0 covers both its number prefix and its
		// title text.
		assertEquals(3, topics.getAdapter().getCount());
		assertEquals("1. Nouns (संज्ञा)", text(topics.getAdapter().getView(0, null, topics)));

		topics.performItemClick(null, 1, 1);
		settle();
		assertEquals(GrammarBookDetails.class, shown(activity).getClass());
		ViewPager pager = (ViewPager) activity.findViewById(R.id.pager);
		assertEquals(2, pager.getAdapter().getCount());
		// Gives the pager's page fragments time to create their WebView and load the url before
		// the lookup below.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
		WebView page = (WebView) pager.findViewById(R.id.webView);
		String url = shadowOf(page).getLastLoadedUrl();
		assertEquals("file:///android_asset/grammar/tense_1.html", url);
		InputStream html = activity.getAssets().open(url.substring("file:///android_asset/".length()));
		assertTrue(new Scanner(html, "UTF-8").useDelimiter("\\A").next().contains("Present simple"));

		open(activity, TestApp.GRAMMAR_BOOK);
		activity.findViewById(R.id.btnGoToPractice).performClick();
		settle();
		assertEquals(MainGrammarTest.class, shown(activity).getClass());
		// The practice screen lists two lessons.
		assertEquals(2, ((GridView) activity.findViewById(R.id.gvMainCategory)).getAdapter().getCount());
	}

	@Test
	public void aLessonIsATimedTestWhereAPickChecksOnlyThatOptionAndFinishWarnsOfTheRest() throws Exception {
		activity = TestApp.start().get();
		open(activity, TestApp.PRACTICE);
		// A lesson that has never been run shows zero stars.
		assertEquals(0, stars(0).getRating(), 0);
		startLesson(0);
		assertEquals(GrammarTestActivity.class, shown(activity).getClass());
		ListAdapter adapter = questions().getAdapter();
		assertEquals(10, adapter.getCount());
		TextView countdown = (TextView) activity.findViewById(R.id.tvCountDown);
		// The test runs for ten minutes, shown as minutes and seconds. After 5 seconds of idle
		// time, 10:00 reads 09:55.
		assertEquals("10:00", countdown.getText().toString());
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
		assertEquals("09:55", countdown.getText().toString());

		question(0).findViewById(R.id.option1).performClick();
		question(0).findViewById(R.id.option3).performClick();
		// Rebuilt after both clicks, the row shows only the last pick checked.
		View first = question(0);
		assertFalse(((RadioButton) first.findViewById(R.id.option1)).isChecked());
		assertFalse(((RadioButton) first.findViewById(R.id.option2)).isChecked());
		assertTrue(((RadioButton) first.findViewById(R.id.option3)).isChecked());

		activity.findViewById(R.id.ivNextQuestion).performClick();
		// Only question 0 was answered, so 10 minus 1 gives the 9 unfinished questions in the
		// warning.
		assertEquals("You have 9 unfinished questions.Are you sure?", clickYes());
		// Question 0 was answered with option3, so the score is 1 out of 10 exactly when that
		// question's s3 is 1.
		int right = ((GrammarVO) adapter.getItem(0)).getS3();
		assertEquals("result :" + right + "/10", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
	}

	@Test
	public void finishingShowsTheResultColoursTheOptionsAndKeepsABetterPercent() throws Exception {
		activity = TestApp.start().get();
		open(activity, TestApp.PRACTICE);
		startLesson(0);
		// Answers every question right but the first.
		for (int i = 0; i < 10; i++) {
			GrammarVO vo = (GrammarVO) questions().getAdapter().getItem(i);
			int right = rightOption(vo);
			// The wrong pick is option2 when option1 is right. Otherwise it is option1, whose s1
			// is then not 1.
			int wrong = right == R.id.option1 ? R.id.option2 : R.id.option1;
			question(i).findViewById(i == 0 ? wrong : right).performClick();
		}
		activity.findViewById(R.id.ivNextQuestion).performClick();
		// With all ten questions answered, the warning lists nothing unfinished.
		assertEquals("Are you sure?", clickYes());
		// Every answer but the first was right, so the score is 9 of 10.
		assertEquals("result :9/10", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
		// Finishing cancels the countdown and clears the static field.
		assertNull(GrammarTestActivity.countdown);
		GrammarVO vo = (GrammarVO) questions().getAdapter().getItem(1);
		View row = question(1);
		RadioButton option1 = (RadioButton) row.findViewById(R.id.option1);
		// After the result, options can no longer be picked, and they are coloured blue where the
		// option is right and red otherwise.
		assertFalse(option1.isEnabled());
		int blue = activity.getResources().getColor(R.color.blue);
		int red = activity.getResources().getColor(R.color.red);
		assertEquals(vo.getS1() == 1 ? blue : red, option1.getCurrentTextColor());

		activity.onBackPressed();
		assertEquals("Are you sure?", clickYes());
		assertEquals(MainGrammarTest.class, shown(activity).getClass());
		// 9 of 10 is 90 percent, which theStarsFollowThePercent maps to 2 stars.
		assertEquals(2, stars(0).getRating(), 0);

		// A worse run leaves the best percent as it was.
		startLesson(0);
		// Finishing at once with no answers picked cannot beat 90 percent, so the stored best and
		// its 2 stars stay.
		activity.findViewById(R.id.ivNextQuestion).performClick();
		clickYes();
		activity.onBackPressed();
		clickYes();
		assertEquals(2, stars(0).getRating(), 0);
	}

	@Test
	public void whenTheTimeRunsOutTheResultShowsAndABetterPercentIsKept() throws Exception {
		activity = TestApp.start().get();
		open(activity, TestApp.PRACTICE);
		startLesson(0);
		for (int i = 0; i < 10; i++) {
			question(i).findViewById(rightOption((GrammarVO) questions().getAdapter().getItem(i))).performClick();
		}
		// Idling the full ten minutes lets the countdown end on its own, and that ends the test
		// with the same result dialog as finishing does.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(10));
		assertNull(GrammarTestActivity.countdown);
		assertEquals("result :10/10", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
		activity.onBackPressed();
		clickYes();
		// 10 of 10 is 100 percent, worth 3 stars.
		assertEquals(3, stars(0).getRating(), 0);
	}

	@Test
	public void leavingATestThroughTheMenuStopsItsCountdown() throws Exception {
		activity = TestApp.start().get();
		open(activity, TestApp.PRACTICE);
		startLesson(1);
		// Opening another screen mid-test must cancel the countdown. Idling past its ten minutes
		// then checks that nothing left over from the test fails on the new screen.
		open(activity, TestApp.WORDS);
		assertNull(GrammarTestActivity.countdown);
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(11));
	}

	@Test
	public void backDuringATestAsksAndYesStopsTheCountdown() throws Exception {
		activity = TestApp.start().get();
		open(activity, TestApp.PRACTICE);
		startLesson(1);
		activity.onBackPressed();
		// Back during a test asks first, with an Exit Test dialog, instead of leaving at once.
		assertEquals("Exit Test", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle().toString());
		clickYes();
		assertNull(GrammarTestActivity.countdown);
		assertEquals(MainGrammarTest.class, shown(activity).getClass());
	}

	@Test
	public void theStarsFollowThePercent() {
		// The activity is built but its lifecycle is not run, which is enough to give the adapter
		// a Context to inflate rows with.
		activity = Robolectric.buildActivity(MainActivity.class).get();
		double[] percents = { 0, 49, 50, 69, 70, 90, 100, 95 };
		// These are the stars expected for each percent above: below 50 gives 0, 50 to 69 gives 1,
		// 70 to 90 gives 2, and 100 gives 3. 95 still gives 2, so 3 stars is seen only at 100.
		float[] stars = { 0, 0, 1, 1, 2, 2, 3, 2 };
		List<LestionVO> lessons = new ArrayList<LestionVO>();
		for (double percent : percents) {
			LestionVO lesson = new LestionVO();
			lesson.setPercent(percent);
			lessons.add(lesson);
		}
		LestionGrammarAdapter adapter = new LestionGrammarAdapter(activity, lessons, 0);
		// Each row is drawn on the one before, as a list recycles them.
		View row = null;
		for (int i = 0; i < percents.length; i++) {
			// Reusing the previous row checks that getView resets the rating every time, for
			// example from 3 at 100 down to 2 at 95.
			row = adapter.getView(i, row, null);
			RatingBar bar = (RatingBar) row.findViewById(R.id.ratingBar);
			assertEquals("percent " + percents[i], stars[i], bar.getRating(), 0);
		}
	}
}
