/*
 * Regex fragments for Bible references, each allowing surrounding whitespace, meant to be
 * concatenated into full patterns.
 */
package com.torrilio.androidcommons.util.bible;

/**
 * This is the single class from which all Java code that uses a Bible Reference RegEx pattern should pull
 */
public class ReferenceRegExUtil {

    public static final String SPACES_ANY = "(\\s)*";
    /**
     * Matches one to three digits only, so "1000" does not match.
     */
    public static final String NUMBER = "((\\s)*\\d{1,3}(\\s)*)";
    /**
     * Accepts a hyphen or an en dash.
     */
    public static final String DASH = "((\\s)*(-|\u2013)(\\s)*)";
    public static final String COMMA = "((\\s)*,(\\s)*)";
    /**
     * Accepts ':' or '.', so "3.16" parses like "3:16".
     */
    public static final String COLON = "((\\s)*[:\\.](\\s)*)";
    public static final String START_MATCHER = "((\\s)*";
    public static final String END_MATCHER = "(\\s)*)";

    public static final String BOOK = "\\s*[123]?[\\s*\\p{L}]+\\.?\\s*";
    public static final String CHAPTER = NUMBER;
    public static final String VERSE = NUMBER;
    public static final String RANGE_NUMBERS = NUMBER + DASH + NUMBER;
    /**
     * Needs two or more numbers: "1, 3" matches, but a lone "1" does not.
     */
    public static final String CS_NUMBERS = NUMBER + "(" + COMMA + NUMBER + ")+";
    public static final String RANGE_SEPARATOR = "\\s*[\\-\\–]\\s*";
    public static final String COMMA_SEPARATOR = "\\s*,\\s*";
    public static final String CHAPTER_VERSES_SEPARATOR = "\\s*[:\\.]\\s*";
    public static final String VERSES_RANGE_SEPARATED = VERSE + RANGE_SEPARATOR + VERSE;
    public static final String VERSES_COMMA_SEPARATED = VERSE + "(," + VERSE + ")+";
}
