package com.apps.motwi.localization;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.content.res.Resources;

import com.apps.motwi.utility.ConstantsKt;

import java.util.Locale;

/**
 * Applies the app language chosen in the settings: English ("en"), Italian ("it") or Spanish
 * ("es"). The choice is kept under "language" ("english" / "italian" / "spanish") in the app's
 * preference file, the same entry the screens and the API headers read, so it survives a restart;
 * a missing or unknown entry means English.
 */
public class LocaleManager {

    private static final String LANGUAGE_KEY = "language";

    /** Stores the language and applies it; returns a context that uses it. */
    public static Context setNewLocale(Context context, String language) {
        String code = toCode(language);
        preferences(context).edit().putString(LANGUAGE_KEY, toName(code)).apply();
        return updateResources(context, code);
    }

    /** Applies the stored language; returns a context that uses it (for attachBaseContext). */
    public static Context setLocale(Context context) {
        return updateResources(context, getLanguage(context));
    }

    /** The stored language as a code: "en", "it" or "es". */
    public static String getLanguage(Context context) {
        return toCode(preferences(context).getString(LANGUAGE_KEY, ConstantsKt.ENGLISH));
    }

    private static SharedPreferences preferences(Context context) {
        // The file SharedPreferenceManager uses, so both see the same "language" entry.
        return context.getSharedPreferences(context.getPackageName(), Context.MODE_PRIVATE);
    }

    private static String toCode(String language) {
        if ("it".equals(language) || ConstantsKt.ITALIAN.equals(language)) {
            return "it";
        }
        if ("es".equals(language) || ConstantsKt.SPANISH.equals(language)) {
            return "es";
        }
        return "en";
    }

    private static String toName(String code) {
        switch (code) {
            case "it":
                return ConstantsKt.ITALIAN;
            case "es":
                return ConstantsKt.SPANISH;
            default:
                return ConstantsKt.ENGLISH;
        }
    }

    private static Context updateResources(Context context, String code) {
        Locale locale = new Locale(code);
        Locale.setDefault(locale);
        Resources resources = context.getResources();
        Configuration config = new Configuration(resources.getConfiguration());
        config.setLocale(locale);
        // The context's own resources change too, so a context that is already in use (the
        // application) shows the new language from now on.
        resources.updateConfiguration(config, resources.getDisplayMetrics());
        return context.createConfigurationContext(config);
    }
}
