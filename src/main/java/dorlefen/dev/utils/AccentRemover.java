package dorlefen.dev.utils;

import java.text.Normalizer;

/**
 * Strips accents, so that a search can match text typed without them.
 */
public class AccentRemover {
	/**
	 * "Tiếng Việt" becomes "Tieng Viet"; đ, which has no accent to split off, becomes d.
	 */
	public static String removeAccent(String s) {
		String decomposed = Normalizer.normalize(s, Normalizer.Form.NFD);
		return decomposed.replaceAll("\\p{InCombiningDiacriticalMarks}+", "")
				.replace('đ', 'd').replace('Đ', 'D');
	}
}
