/*
 * Mutable data holder for one verse: key phrase, reference and scripture text, plus language and
 * version labels that default to English and the ESV label and can be overridden by the
 * telescoping constructors or setters. Identity is the numeric id alone, since equals and hashCode
 * both use only id, so verses with different text can compare equal.
 */
package com.torrilio.androidcommons.model;

import com.torrilio.androidcommons.AppConstants;
import com.torrilio.androidcommons.util.SafeUtil;

import java.util.Date;

/**
 * Represents a scripture verse, which is defined as a key phrase, verse reference (book chapter:verse)
 * and scripture statement.
 */
public class CommonsVerse {

    /**
     * Stays 0 until setId is called, so all verses not yet given an id are equal to each other and
     * share a hash.
     */
    private long id;
    private String keyPhrase;
    private String reference;
    private String scripture;

    private String language = "English";

    private String version = "English Standard Version (ESV)";

    private Date dateCreated = new Date(); // created at time of construction

    public CommonsVerse() {

    }

    public CommonsVerse(final String keyPhrase, final String reference, final String scripture) {
        this();
        this.keyPhrase = keyPhrase;
        this.reference = reference;
        this.scripture = scripture;
    }

    public CommonsVerse(final String keyPhrase, final String reference, final String scripture, final String language) {
        // Chains through the shorter constructors so the three text fields are set first and only
        // language replaces its default; version keeps the ESV label.
        this(keyPhrase, reference, scripture);
        this.language = language;
    }

    public CommonsVerse(final String keyPhrase, final String reference, final String scripture, final String language, final String version) {
        this(keyPhrase, reference, scripture, language);
        this.version = version;
    }

    /**
     * Extracts the text between the last "(" and the last ")", e.g. "ESV" from "English Standard Version (ESV)".
     */
    public static String getVersionCode(final String v) {
        // For "New International Version (NIV)" this takes the characters between the last '(' and
        // last ')', giving "NIV"; a label lacking either parenthesis makes lastIndexOf return -1
        // and substring throw StringIndexOutOfBoundsException.
        return v.substring(v.lastIndexOf("(") + 1, v.lastIndexOf(")"));
    }

    @Override
    public boolean equals(Object other){
        if (this == other) return true;
        if (!(other instanceof CommonsVerse)) return false; // includes null check
        CommonsVerse that = (CommonsVerse) other;
        return this.id == that.id;
    }

    public Date getDateCreated() {
        return dateCreated;
    }

    public long getId() {
        return id;
    }

    public String getKeyPhrase() {
        return keyPhrase;
    }

    public String getLanguage() {
        return language;
    }

    public String getReference() {
        return reference;
    }

    public String getScripture() {
        return scripture;
    }

    public String getVersion() {
        return version;
    }

    @Override
    public int hashCode() {
        // Folds the 64-bit id into 32 bits by XORing its high and low halves, as Long.hashCode
        // does; e.g. id 5 gives 5. It must depend only on id to stay consistent with equals.
        return (int)(id ^ (id >>> 32));
    }

    public void setDateCreated(Date dateCreated) {
        this.dateCreated = dateCreated;
    }

    public void setId(long id) {
        this.id = id;
    }

    public void setKeyPhrase(String keyPhrase) {
        this.keyPhrase = keyPhrase;
    }

    public void setLanguage(String language) {
        this.language = language;
    }

    public void setReference(String reference) {
        this.reference = reference;
    }

    public void setScripture(String scripture) {
        this.scripture = scripture;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    @Override
    public String toString() {
        return toString(false);
    }

    public String toString(final boolean omitScripture) {
        // With id 7 and defaults this gives "[7], [phrase], [ref], [English], [English Standard
        // Version (ESV)], [formatted date]", with ", [text]" appended unless omitScripture; null
        // fields print as "null".
        String s = "[" + id + "], [" + keyPhrase + "], [" + reference + "], [" + language+ "], [" + version + "], [" + SafeUtil.format(AppConstants.SIMPLE_DATE_FORMAT, dateCreated) + "]";
        if (!omitScripture) {
            s += ", [" + scripture + "]";
        }
        return s;
    }
}
