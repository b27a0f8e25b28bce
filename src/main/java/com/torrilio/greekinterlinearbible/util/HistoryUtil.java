package com.torrilio.greekinterlinearbible.util;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * The saved verses, newest first: one "verse id, tab, English" line each.
 */
public abstract class HistoryUtil {
    private static final String HISTORY = "HISTORY";

    private static SharedPreferences getPreferences(final Context context) {
        return context.getSharedPreferences(HISTORY, Context.MODE_PRIVATE);
    }

    /**
     * Verse id to English, in the order the history dialog lists them.
     */
    public static Map<Integer, String> getOrderedMap(final Context context) {
        final Map<Integer, String> history = new LinkedHashMap<>();
        for (final String line : getPreferences(context).getString(HISTORY, "").split("\n")) {
            if (line.length() > 0) {
                final String[] idAndEnglish = line.split("\t", 2);
                history.put(Integer.valueOf(idAndEnglish[0]), idAndEnglish[1]);
            }
        }
        return history;
    }

    /**
     * Puts the verse first; a verse saved before moves up instead of appearing twice.
     */
    public static void saveVerse(final Context context, final int verseId, final String english) {
        final StringBuilder history = new StringBuilder().append(verseId).append('\t').append(english);
        for (final Map.Entry<Integer, String> entry : getOrderedMap(context).entrySet()) {
            if (entry.getKey() != verseId) {
                history.append('\n').append(entry.getKey()).append('\t').append(entry.getValue());
            }
        }
        getPreferences(context).edit().putString(HISTORY, history.toString()).apply();
    }
}
