/*
 * Holds a parsed scripture reference, meaning book number and name, chapter and verse numbers,
 * together with status codes describing its shape, and turns it back into text. toNormalizedString
 * and isAnyVerseType read the codes, so these must be set through setCode or setCodes before
 * either is called.
 */
package com.torrilio.androidcommons.model;

import com.torrilio.androidcommons.util.StringUtil;

import java.util.Arrays;
import java.util.List;

public class BibleReference {

    public enum Code {
        BOOK_ONLY,
        BOOK_AND_CHAPTER_ONLY,
        BOOK_CHAPTER_AND_VERSE,
        BOOK_CHAPTER_AND_VERSE_RANGE,
        BOOK_CHAPTER_AND_VERSE_CS,
        INVALID_RANGE,
        INVALID_SYNTAX,
        VALID_WITH_VERSE_OR_VERSES,
        CHAPTER_AND_VERSE_OR_VERSES_ONLY
    }


    private int book;
    private String bookName;
    private int chapter;
    private int[] verses;
    /**
     * setCode stores a fixed-size list from Arrays.asList, so adding to or removing from the list
     * that getCodes then returns throws UnsupportedOperationException.
     */
    private List<Code> codes;

    public int getBook() {
        return book;
    }

    public String getBookName() {
        return bookName;
    }

    public int getChapter() {
        return chapter;
    }

    public List<Code> getCodes() {
        return codes;
    }

    public int[] getVerses() {
        return verses;
    }

    public boolean isAnyVerseType() {
        return codes.contains(Code.VALID_WITH_VERSE_OR_VERSES);
    }

    public void setBook(int book) {
        this.book = book;
    }

    public void setBookName(String bookName) {
        // Leading and trailing whitespace is removed; a null name throws NullPointerException.
        this.bookName = bookName.trim();
    }

    public void setChapter(int chapter) {
        this.chapter = chapter;
    }

    public void setCode(Code code) {
        this.codes = Arrays.asList(code);
    }

    public void setCodes(List<Code> codes) {
        this.codes = codes;
    }

    public void setVerses(int[] verses) {
        this.verses = verses;
    }

    /**
     * Checks the codes in this order, so a single-verse code wins over a range code. With bookName
     * "John", chapter 3 and verses {16, 17, 18}, a range code gives "John 3:16-18", using only the
     * first and last entries. A comma-separated code passes all verses with ", " to StringUtil,
     * and any other set of codes returns null.
     */
    public String toNormalizedString() {
        String result;

        if (codes.contains(Code.BOOK_CHAPTER_AND_VERSE)) {
            result = Integer.toString(getVerses()[0]);
        } else if (codes.contains(Code.BOOK_CHAPTER_AND_VERSE_RANGE)) {
            result = getVerses()[0] + "-" + getVerses()[getVerses().length -1];
        } else if (codes.contains(Code.BOOK_CHAPTER_AND_VERSE_CS)) {
            result = StringUtil.getDelimetedStringFromArray(getVerses(),  ", ");
        } else {
            return null;
        }

        return bookName + " " + chapter + ":" + result;
    }

    @Override
    public String toString() {
        return "BibleReference{" +
                "book=" + book +
                ", bookName='" + bookName + '\'' +
                ", chapter=" + chapter +
                ", verses=" + Arrays.toString(verses) +
                ", codes=" + codes +
                '}';
    }
}
