package com.dorritor.smartmakeup.utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The app's stored settings: the language, whether the app has run before, and the consent to
 * the user agreement and privacy policy, all in one preferences file.
 */
public class SharedPreference {

    /**
     * Renaming the file or any key loses the values that existing installs have stored.
     */
    private static final String PREFS_NAME = "smart_makeup";
    private static final String LANGUAGE = "language";
    private static final String FIRST_RUN = "first_run";
    private static final String PROTOCOL = "protocol";

    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
    }

    public static String getLanguage(Context context) {
        // English until a language is saved.
        return prefs(context).getString(LANGUAGE, "en");
    }

    public static void saveLanguage(Context context, String language) {
        prefs(context).edit().putString(LANGUAGE, language).apply();
    }

    /**
     * True on the first launch only: the first call records that the app has run.
     */
    public static boolean getFirstRun(Context context) {
        boolean firstRun = prefs(context).getBoolean(FIRST_RUN, true);
        if (firstRun) {
            // apply writes in the background, but the in-memory value changes at once, so a second
            // call in the same process already answers false.
            prefs(context).edit().putBoolean(FIRST_RUN, false).apply();
        }
        return firstRun;
    }

    public static boolean getProtocol(Context context) {
        // No consent is assumed until saveProtocol(true) has been stored.
        return prefs(context).getBoolean(PROTOCOL, false);
    }

    public static void saveProtocol(Context context, boolean agreed) {
        prefs(context).edit().putBoolean(PROTOCOL, agreed).apply();
    }
}
