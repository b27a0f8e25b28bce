package com.torrilio.androidcommons;

import java.text.SimpleDateFormat;
import java.util.Locale;

@SuppressWarnings("WeakerAccess")
public final class AppConstants {

    public static final String LINE_SEPARATOR = System.getProperty("line.separator");
    /**
     * The doubled quote prints one literal apostrophe in front of the two-digit year.
     */
    public static final SimpleDateFormat SIMPLE_DATE_FORMAT = new SimpleDateFormat("MMM dd, ''yy", Locale.getDefault());
    /**
     * The product is computed in int: 86,400,000 fits under Integer.MAX_VALUE, so it cannot
     * overflow before widening to long.
     */
    public static final long MILLISECONDS_IN_A_DAY = 60 * 60 * 24 * 1000;

    // Placeholder text for a field with nothing to display
    public static final String BLANK = "---";

    // Special chapter codes
    public static final int IS_CHAPTER = 100000;

    // Since SQLLite doesn't have a straight boolean datatype
    public static final int SQLite_FALSE = 0;
    public static final int SQLite_TRUE = 1;

    public enum Flavor {free, pro}

}
