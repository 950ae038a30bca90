/*
 * Reports whether the Context's first configured locale uses a right-to-left language by mapping
 * its language code to a ComponentOrientation, and checks varargs for nulls.
 */
package com.cyrora.rtlmarqueeview;

import android.content.Context;

import java.util.Locale;

class Checks {


	/**
	 * Returns false at the first null; an empty argument list gives true.
	 */
	public static boolean areAllNotNull(Object... items) {
		for (Object item : items) {
			if (item == null) {
				return false;
			}
		}
		return true;
	}


	private static ComponentOrientation getOrientation(Locale locale) {
		final String language = locale.getLanguage();
		// Any language outside these four codes yields LEFT_TO_RIGHT.
		if ("iw".equals(language) || "ar".equals(language) || "fa".equals(language) || "ur".equals(language)) {
			return ComponentOrientation.RIGHT_TO_LEFT;
		}
		return ComponentOrientation.LEFT_TO_RIGHT;
	}

	private static Locale getPrimaryLocale(Context context) {
		return context.getResources().getConfiguration().getLocales().get(0);
	}

	public static boolean isRtl(Context context) {
		return getOrientation(getPrimaryLocale(context)) == ComponentOrientation.RIGHT_TO_LEFT;
	}


}
