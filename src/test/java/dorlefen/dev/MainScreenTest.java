/*
 * Checks MainActivity's shell under Robolectric. This covers the title-bar button that toggles the
 * side menu and each menu entry opening its screen with its title. It also covers the policy entry
 * starting a browser view intent, back navigation with the exit dialog, and the shown screen
 * surviving recreation. Finally, it checks that the speech rate chosen in the setting reaches a
 * read button's TextToSpeech call.
 */
package dorlefen.dev;

import static dorlefen.dev.TestApp.open;
import static dorlefen.dev.TestApp.settle;
import static dorlefen.dev.TestApp.shown;
import static dorlefen.dev.TestApp.title;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.speech.tts.TextToSpeech;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.SeekBar;

import app.free.grammarbooken_hindi.R;

import dorlefen.dev.fragment.AboutFragment;
import dorlefen.dev.fragment.CheckFragment;
import dorlefen.dev.fragment.EverydayFragment;
import dorlefen.dev.fragment.FavoritesActivity;
import dorlefen.dev.fragment.GrammarBookActivity;
import dorlefen.dev.fragment.GrammarBookDetails;
import dorlefen.dev.fragment.MainActivityOxford;
import dorlefen.dev.fragment.MainGrammarTest;
import dorlefen.dev.fragment.PassActivity;
import dorlefen.dev.main.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowTextToSpeech;
import org.robolectric.util.ReflectionHelpers;

import shared.ui.actionscontentview.ActionsContentView;

@RunWith(RobolectricTestRunner.class)
public class MainScreenTest {
	@Test
	public void theMenuOpensEveryScreenWithItsTitleAndThePolicyInTheBrowser() throws Exception {
		MainActivity activity = TestApp.start().get();
		// The latest dialog created during start-up is no longer showing once the start has
		// settled.
		assertFalse(ShadowDialog.getLatestDialog().isShowing());

		ActionsContentView menu = (ActionsContentView) activity.findViewById(R.id.actionsContentView);
		// The menu button is found as the first child of the title view's parent.
		View menuButton = ((ViewGroup) activity.findViewById(R.id.tvTitleMain).getParent()).getChildAt(0);
		menuButton.performClick();
		assertTrue(menu.isActionsShown());
		assertEquals(View.VISIBLE, activity.findViewById(R.id.actions).getVisibility());
		menuButton.performClick();
		assertFalse(menu.isActionsShown());

		// Each entry gives the menu position, the fragment class expected on screen, and the title
		// text expected after opening it.
		Object[][] screens = {
				{ TestApp.WORDS, MainActivityOxford.class, "Word not complete : 3499" },
				{ TestApp.LEARNED, FavoritesActivity.class, "Từ đã thuộc : 5" },
				{ TestApp.PASSED, PassActivity.class, "Word complete : 5" },
				{ TestApp.CHECK, CheckFragment.class, "Word complete : 5" },
				{ TestApp.GRAMMAR_BOOK, GrammarBookActivity.class, "Grammar Book" },
				{ TestApp.PRACTICE, MainGrammarTest.class, "Grammar Practice" },
				{ TestApp.SETTING, AboutFragment.class, "Setting" },
				{ TestApp.EVERYDAY, EverydayFragment.class, "Word not complete : 3499" } };
		for (Object[] screen : screens) {
			menuButton.performClick();
			open(activity, (Integer) screen[0]);
			// Choosing an entry also closes the menu that was opened just before.
			assertFalse(menu.isActionsShown());
			assertEquals(screen[1], shown(activity).getClass());
			assertEquals(screen[2], title(activity));
		}

		// The policy entry opens no fragment. It starts an ACTION_VIEW intent with an https Uri
		// and leaves the last screen and its title as they were.
		open(activity, TestApp.POLICY);
		Intent browser = shadowOf(activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, browser.getAction());
		assertEquals("https", browser.getData().getScheme());
		assertEquals(EverydayFragment.class, shown(activity).getClass());
		assertEquals("Word not complete : 3499", title(activity));
	}

	@Test
	public void backAsksBeforeClosingAndLeadsFromAGrammarPageToTheBook() throws Exception {
		MainActivity activity = TestApp.start().get();
		open(activity, TestApp.GRAMMAR_BOOK);
		ListView topics = (ListView) activity.findViewById(R.id.lvGrammarBook);
		topics.performItemClick(null, 0, 0);
		settle();
		assertEquals(GrammarBookDetails.class, shown(activity).getClass());
		// Back from a topic's pages returns to the book list instead of asking to exit.
		activity.onBackPressed();
		settle();
		assertEquals(GrammarBookActivity.class, shown(activity).getClass());

		activity.onBackPressed();
		AlertDialog exit = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("Exit application", shadowOf(exit).getTitle().toString());
		exit.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		settle();
		// Only a confirmed exit finishes the activity.
		assertTrue(activity.isFinishing());
	}

	@Test
	public void theSameScreenIsBackAfterTheActivityIsRecreated() throws Exception {
		ActivityController<MainActivity> controller = TestApp.start();
		open(controller.get(), TestApp.PRACTICE);
		// Recreation destroys and rebuilds the activity, and the same screen and title must be
		// shown again afterwards.
		controller.recreate();
		settle();
		assertEquals(MainGrammarTest.class, shown(controller.get()).getClass());
		assertEquals("Grammar Practice", title(controller.get()));
	}

	@Test
	public void theSettingStoresTheSpeechRateThatAReadButtonSpeaksAt() throws Exception {
		MainActivity activity = TestApp.start().get();
		open(activity, TestApp.SETTING);
		((SeekBar) activity.findViewById(R.id.sbSpeechRate)).setProgress(15);
		assertEquals(1.5f, activity.getSharedPreferences("setting", Context.MODE_PRIVATE)
				.getFloat("floatvoice", 0), 0.001);

		open(activity, TestApp.EVERYDAY);
		ListView words = (ListView) activity.findViewById(R.id.listView1);
		ListAdapter adapter = words.getAdapter();
		View row = adapter.getView(0, null, words);
		// Pressing read on the first row speaks that row's word.
		row.findViewById(R.id.ivRead).performClick();
		TextToSpeech tts = ShadowTextToSpeech.getLastTextToSpeechInstance();
		assertEquals(TestApp.text(row.findViewById(R.id.tvSword)), shadowOf(tts).getLastSpokenText());
		// The rate passed to the engine is read from its internal mParams field, where a stored
		// 1.5 arrives as 150, the rate times 100.
		Bundle params = ReflectionHelpers.getField(tts, "mParams");
		assertEquals(150, params.getInt(TextToSpeech.Engine.KEY_PARAM_RATE));
	}
}
