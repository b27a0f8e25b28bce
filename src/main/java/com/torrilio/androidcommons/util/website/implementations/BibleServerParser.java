/*
 * Declares a parser type under the shared BibleWebsiteParser contract whose download and parse
 * operations both throw UnsupportedOperationException on every call, returning no document or
 * text.
 */
package com.torrilio.androidcommons.util.website.implementations;

import com.torrilio.androidcommons.util.website.BibleWebsiteParser;

import org.jsoup.nodes.Document;

public class BibleServerParser extends BibleWebsiteParser {

    private static final String TAG = BibleServerParser.class.getName();

    @Override
    public Document downloadDocument(String reference, String version) {
        throw new UnsupportedOperationException();
    }

    @Override
    public String parseDocument(Document document) {

        throw new UnsupportedOperationException();
    }

}
