/*
 * Checks that the KJV chapter and verse counts in BibleNumbersUtil add up to their totals and
 * agree with MyDatabase's verse ids, then reads sample verses and Strong's entries from the
 * database. assertVerse checks both lookups: an id to its book, chapter and verse, and back again.
 */
package com.torrilio.greekinterlinearbible;

import com.torrilio.androidcommons.util.bible.BibleNumbersUtil;
import com.torrilio.greekinterlinearbible.database.MyDatabase;
import com.torrilio.greekinterlinearbible.model.Verse;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

public class DatabaseTest extends AppTest {

    private static MyDatabase database() {
        return MyDatabase.getInstance(RuntimeEnvironment.getApplication());
    }

    private static void assertVerse(final int id, final int book, final int chapter, final int verse) {
        final Verse byId = database().getVerse(id);
        // The id is the assert's message, so a failure shows which verse broke.
        assertEquals(id + "", book + " " + chapter + ":" + verse, byId.getBookNum() + " " + byId.getChapterNum() + ":" + byId.getVerseNum());
        assertEquals(id, database().getVerse(book, chapter, verse).getId());
    }

    @Test
    public void kjvVersificationAddsUp() {
        int chapters = 0;
        int verses = 0;
        for (int book = 1; book <= 66; book++) {
            chapters += BibleNumbersUtil.getChapterCount(book);
            for (int chapter = 1; chapter <= BibleNumbersUtil.getChapterCount(book); chapter++) {
                verses += BibleNumbersUtil.getVerseCount(book, chapter);
            }
            // After book 39 the running total must equal the Old Testament count.
            if (book == 39) {
                assertEquals(BibleNumbersUtil.COUNT_VERSES_OT, verses);
            }
        }
        // The chapter counts of all 66 books must sum to 1189.
        assertEquals(1189, chapters);
        assertEquals(BibleNumbersUtil.COUNT_VERSES, verses);

        assertVerse(1, 1, 1, 1);
        // Id 51 is Genesis 2:20: Genesis 1 holds 31 verses, and 31 + 20 = 51.
        assertVerse(51, 1, 2, 20);
        assertVerse(BibleNumbersUtil.COUNT_VERSES_OT, 39, 4, 6);
        // The first New Testament id follows the last Old Testament one, at book 40.
        assertVerse(BibleNumbersUtil.COUNT_VERSES_OT + 1, 40, 1, 1);
        assertVerse(Verse.JOHN316_ID, 43, 3, 16);
        assertVerse(BibleNumbersUtil.COUNT_VERSES, 66, 22, 21);
    }

    @Test
    public void versesAndEntriesComeFromTheSample() {
        assertEquals("In the beginning created God - the heavens and the earth", database().getEnglishFromVerseId(1));
        // A verse with no stored English gives an empty string and no Greek words.
        assertEquals("", database().getEnglishFromVerseId(2));
        assertTrue(database().getGreekWords(2).isEmpty());
        // Index 7 is the verse's eighth word.
        assertEquals("εἰς", database().getGreekWords(26138).get(7).getContextualForm());

        assertEquals("אֱלֹהִים", database().getStrongs("H430").getLexicalForm());
        // An unknown Strong's number gives null.
        assertNull(database().getStrongs("G9999"));
        // Greek entries come first, each language by number
        assertEquals("G25", database().getStrongs().get(0).getId());
        assertEquals("G166", database().getStrongs().get(1).getId());
        // The sample holds 32 entries in all.
        assertEquals(32, database().getStrongs().size());
    }
}
