/*
 * A singleton SQLiteOpenHelper. It builds the words and strongs tables by running the asset script
 * and rebuilds them whenever DATABASE_VERSION rises above the installed version. The concordance
 * search joins each word to its Strong's entry, restricts it to a verse id range and returns
 * references in Bible order. Verse ids and book, chapter and verse are converted both ways by
 * walking the chapter counts of BibleNumbersUtil, and the two getVerse overloads are inverses of
 * each other.
 */
package com.torrilio.greekinterlinearbible.database;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.torrilio.androidcommons.util.bible.BibleNumbersUtil;
import com.torrilio.greekinterlinearbible.model.ConcordanceWord;
import com.torrilio.greekinterlinearbible.model.InterlinearWord;
import com.torrilio.greekinterlinearbible.model.RowType;
import com.torrilio.greekinterlinearbible.model.SearchCriterion;
import com.torrilio.greekinterlinearbible.model.SearchLocation;
import com.torrilio.greekinterlinearbible.model.StrongsWord;
import com.torrilio.greekinterlinearbible.model.Verse;
import com.torrilio.greekinterlinearbible.util.GIBUtil;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

/**
 * The words of each verse and the Strong's entries, created from assets/database.sql. Verses are
 * numbered from 1 (Genesis 1:1) in KJV order; a verse without words in the data has an empty page.
 */
public class MyDatabase extends SQLiteOpenHelper {
    private static final String DATABASE_NAME = "greekinterlinearbible.db";
    // Shown in the about dialog as "db20"
    private static final int DATABASE_VERSION = 20;

    /**
     * Column order matches the InterlinearWord constructor arguments read by index in
     * getGreekWords.
     */
    private static final String WORD_COLUMNS = "contextual_form, transliterated_contextual_form, english, morphology, strongs_id";
    /**
     * The searched column of each RowType, indexed by its id.
     */
    private static final String[] ROW_TYPE_COLUMNS = {"w.morphology", "w.english", "w.contextual_form",
            "w.transliterated_contextual_form", "w.strongs_id", "s.lexical_form", "s.transliterated_lexical_form"};

    /**
     * Not volatile, because it is only read and written inside the synchronized getInstance.
     */
    private static MyDatabase instance;
    private final Context context;

    private MyDatabase(final Context context) {
        // A version higher than the installed one makes the helper call onUpgrade on the next
        // open.
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
        this.context = context;
    }

    public static synchronized MyDatabase getInstance(final Context context) {
        if (instance == null) {
            // Holding the application context keeps the singleton from keeping an Activity alive.
            instance = new MyDatabase(context.getApplicationContext());
        }
        return instance;
    }

    @Override
    public void onCreate(final SQLiteDatabase db) {
        // Each statement of the script ends with a semicolon at the end of a line
        try (BufferedReader reader = new BufferedReader(new InputStreamReader(context.getAssets().open("database.sql"), StandardCharsets.UTF_8))) {
            final StringBuilder statement = new StringBuilder();
            String line;
            while ((line = reader.readLine()) != null) {
                // Lines build up until one ends a statement; the newline stops the last token of
                // one line from running into the first token of the next.
                statement.append(line).append('\n');
                if (line.endsWith(";")) {
                    // execSQL runs a single statement, hence the split. Text after the last line
                    // ending in a semicolon is never run.
                    db.execSQL(statement.toString());
                    statement.setLength(0);
                }
            }
        } catch (final IOException e) {
            // Unchecked, so the error leaves onCreate and the database open fails.
            throw new IllegalStateException("assets/database.sql could not be read", e);
        }
    }

    @Override
    public void onUpgrade(final SQLiteDatabase db, final int oldVersion, final int newVersion) {
        // Both tables are dropped so the script can create them afresh with the new data.
        db.execSQL("DROP TABLE IF EXISTS words");
        db.execSQL("DROP TABLE IF EXISTS strongs");
        onCreate(db);
    }

    public List<ConcordanceWord> getConcordanceWords(final SearchLocation searchLocation, final RowType rowType,
                                                     final SearchCriterion searchCriterion, final String text,
                                                     final boolean englishWithContext) {
        // LIKE ignores case
        final String pattern;
        // Example: CONTAINS with "lov" gives the pattern "%lov%"; IS uses the text as the whole
        // pattern.
        switch (searchCriterion) {
            case STARTS_WITH:
                pattern = text + "%";
                break;
            case CONTAINS:
                pattern = "%" + text + "%";
                break;
            case ENDS_WITH:
                pattern = "%" + text;
                break;
            default:
                pattern = text;
        }
        // Example: NEW_TESTAMENT searches COUNT_VERSES_OT + 1 to COUNT_VERSES, OLD_TESTAMENT 1 to
        // COUNT_VERSES_OT, and WHOLE_BIBLE 1 to COUNT_VERSES.
        final int firstVerseId = searchLocation == SearchLocation.NEW_TESTAMENT ? BibleNumbersUtil.COUNT_VERSES_OT + 1 : 1;
        final int lastVerseId = searchLocation == SearchLocation.OLD_TESTAMENT ? BibleNumbersUtil.COUNT_VERSES_OT : BibleNumbersUtil.COUNT_VERSES;

        final List<ConcordanceWord> concordanceWords = new ArrayList<>();
        // Only the column name, picked from the fixed array by the enum id, is concatenated, while
        // the text and range are bound arguments. LEFT JOIN keeps words without a strongs row,
        // with null lexical columns.
        try (Cursor cursor = getReadableDatabase().rawQuery("SELECT w.verse_id, w.morphology, w.english, w.contextual_form, "
                        + "w.transliterated_contextual_form, w.strongs_id, s.lexical_form, s.transliterated_lexical_form "
                        + "FROM words w LEFT JOIN strongs s ON s.id = w.strongs_id "
                        + "WHERE " + ROW_TYPE_COLUMNS[rowType.getId()] + " LIKE ? AND w.verse_id BETWEEN ? AND ? "
                        + "ORDER BY w.verse_id, w.position",
                new String[]{pattern, String.valueOf(firstVerseId), String.valueOf(lastVerseId)})) {
            while (cursor.moveToNext()) {
                // Converts each row's verse id by walking the chapter counts.
                final Verse verse = getVerse(cursor.getInt(0));
                concordanceWords.add(new ConcordanceWord(
                        GIBUtil.getVerseReference(context, verse.getBookNum(), verse.getChapterNum(), verse.getVerseNum()).toString(),
                        cursor.getString(1),
                        englishWithContext ? getEnglishFromVerseId(verse.getId()) : cursor.getString(2),
                        cursor.getString(3),
                        cursor.getString(4),
                        cursor.getString(5),
                        cursor.getString(6),
                        cursor.getString(7)));
            }
        }
        return concordanceWords;
    }

    /**
     * The English of the verse's words, in order.
     */
    public String getEnglishFromVerseId(final int verseId) {
        final StringBuilder english = new StringBuilder();
        for (final InterlinearWord word : getGreekWords(verseId)) {
            // A space goes only between words; a verse without words gives "".
            english.append(english.length() == 0 ? "" : " ").append(word.getEnglish());
        }
        return english.toString();
    }

    /**
     * The words of the verse in order, Greek or Hebrew.
     */
    public List<InterlinearWord> getGreekWords(final int verseId) {
        final List<InterlinearWord> words = new ArrayList<>();
        try (Cursor cursor = getReadableDatabase().rawQuery("SELECT " + WORD_COLUMNS + " FROM words WHERE verse_id = ? ORDER BY position",
                new String[]{String.valueOf(verseId)})) {
            while (cursor.moveToNext()) {
                words.add(new InterlinearWord(cursor.getString(0), cursor.getString(1), cursor.getString(2),
                        cursor.getString(3), cursor.getString(4)));
            }
        }
        return words;
    }

    /**
     * Every entry, Greek then Hebrew, each by number.
     */
    public List<StrongsWord> getStrongs() {
        // Example: the first letter puts G before H, and the numeric cast puts G2 before G10,
        // which text order would reverse.
        return queryStrongs("SELECT * FROM strongs ORDER BY substr(id, 1, 1), CAST(substr(id, 2) AS INTEGER)", new String[0]);
    }

    public StrongsWord getStrongs(final String id) {
        final List<StrongsWord> strongsWords = queryStrongs("SELECT * FROM strongs WHERE id = ?", new String[]{id});
        // null when no entry has the id.
        return strongsWords.isEmpty() ? null : strongsWords.get(0);
    }

    private List<StrongsWord> queryStrongs(final String sql, final String[] selectionArgs) {
        final List<StrongsWord> strongsWords = new ArrayList<>();
        try (Cursor cursor = getReadableDatabase().rawQuery(sql, selectionArgs)) {
            while (cursor.moveToNext()) {
                // Columns are read by position from SELECT *, so this depends on the strongs
                // table's column order.
                strongsWords.add(new StrongsWord(cursor.getString(0), cursor.getString(1), cursor.getString(2), cursor.getString(3)));
            }
        }
        return strongsWords;
    }

    public Verse getVerse(final int verseId) {
        int book = 1;
        int chapter = 1;
        // Example: if Genesis 1 has 31 verses, id 32 loses 31 and moves to chapter 2, leaving
        // Genesis 2:1.
        int verseNum = verseId;
        // Skip whole chapters until the rest falls within one
        while (verseNum > BibleNumbersUtil.getVerseCount(book, chapter)) {
            verseNum -= BibleNumbersUtil.getVerseCount(book, chapter);
            // After a book's last chapter the walk goes on at chapter 1 of the next book.
            if (chapter == BibleNumbersUtil.getChapterCount(book)) {
                book++;
                chapter = 1;
            } else {
                chapter++;
            }
        }
        final Verse verse = new Verse(book, chapter, verseNum);
        verse.setId(verseId);
        return verse;
    }

    public Verse getVerse(final int bookNum, final int chapterNum, final int verseNum) {
        // Starts from the verse number and adds every chapter before it. Example: Genesis 2:1 adds
        // the 31 verses of Genesis 1 and gives 32.
        int verseId = verseNum;
        for (int book = 1; book <= bookNum; book++) {
            // All chapters of earlier books count, but in the target book only those before
            // chapterNum do.
            final int chapters = book < bookNum ? BibleNumbersUtil.getChapterCount(book) : chapterNum - 1;
            for (int chapter = 1; chapter <= chapters; chapter++) {
                verseId += BibleNumbersUtil.getVerseCount(book, chapter);
            }
        }
        final Verse verse = new Verse(bookNum, chapterNum, verseNum);
        verse.setId(verseId);
        return verse;
    }
}
