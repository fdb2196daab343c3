package dorlefen.dev.utils;

/**
 * The code hides some of its own texts (the test questions) with this class. By the project's
 * rule no working decoder is written: both methods refuse, and every caller catches that.
 */
public class SimpleCrypto {
	public static String encrypt(String key, String text) throws Exception {
		throw new UnsupportedOperationException("SimpleCrypto is not available in this build");
	}

	public static String decrypt(String key, String text) throws Exception {
		throw new UnsupportedOperationException("SimpleCrypto is not available in this build");
	}
}
