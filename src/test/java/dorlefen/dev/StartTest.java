/*
 * Checks the first and a later launch. With AsyncTasks held, Welcome starts nothing until settle
 * runs its work, and that work creates the database file, starts MainActivity and finishes
 * Welcome. A second Welcome, finding the file, hands over during create alone.
 */
package dorlefen.dev;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import dorlefen.dev.main.MainActivity;
import dorlefen.dev.main.Welcome;

import java.io.File;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class StartTest {
	@Test
	public void firstStartUnzipsTheDatabaseThenOpensMainAndASecondStartSkipsTheUnzip() throws Exception {
		File db = RuntimeEnvironment.getApplication().getDatabasePath("TestGrammar1.sqlite");
		assertFalse(db.exists());
		// Held before Welcome is built, so its task waits on the paused executor and the null
		// check below holds.
		TestApp.holdTasks();
		Welcome welcome = Robolectric.buildActivity(Welcome.class).setup().get();
		assertNull(shadowOf(welcome).getNextStartedActivity());

		TestApp.settle();
		Intent next = shadowOf(welcome).getNextStartedActivity();
		assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
		assertTrue(welcome.isFinishing());
		assertTrue(db.exists());
		MainActivity main = Robolectric.buildActivity(MainActivity.class, next).setup().get();
		TestApp.settle();
		assertEquals("Word not complete : 3499", TestApp.title(main));

		// Only create() and no settle: this handover needs no queued work.
		Welcome again = Robolectric.buildActivity(Welcome.class).create().get();
		assertTrue(again.isFinishing());
		assertEquals(MainActivity.class.getName(),
				shadowOf(again).getNextStartedActivity().getComponent().getClassName());
	}
}
