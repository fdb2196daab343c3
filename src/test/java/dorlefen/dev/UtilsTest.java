package dorlefen.dev;

import static org.junit.Assert.assertEquals;

import dorlefen.dev.fragment.Utils;

import org.junit.Test;

public class UtilsTest {
	@Test
	public void bothHashesGiveAllThirtyTwoDigitsOfTheWholeText() {
		// The digest begins with 0x09 and holds 0x0d and 0x03 further on.
		assertEquals("09b3cfdfe728dd1c14d466da0d47032f", Utils.md5("apple 42"));
		assertEquals("09b3cfdfe728dd1c14d466da0d47032f", Utils.md51("apple 42"));
		// More bytes than characters.
		String word = "सेब \uD83C\uDF4E";
		assertEquals(Utils.md5(word), Utils.md51(word));
	}
}
