/*
 * Requests a page from bible.com using a browser-like user agent. The path is built from a
 * version-dependent number, a fixed book and chapter, and the version string; parseDocument and
 * getText throw UnsupportedOperationException.
 */
package com.torrilio.androidcommons.util.website.implementations;

import com.torrilio.androidcommons.util.website.BibleWebsiteParser;

import java.io.IOException;

import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;
import org.jsoup.nodes.Element;

public class BibleParser extends BibleWebsiteParser {

    private static final String TAG = BibleParser.class.getName();

    @Override
    public Document downloadDocument(String reference, String version) throws IOException {

        // Only the exact, case-sensitive string "AVB" selects "2271"; any other version uses
        // "306".
        return Jsoup.connect("https://www.bible.com/" + (version.equals("AVB") ? "2271" : "306") + "/GEN.1." + version).userAgent("Mozilla/5.0").get();
    }

    @Override
    public String parseDocument(Document document) {

        throw new UnsupportedOperationException();
    }

    private static StringBuilder getText(Element element) {

        throw new UnsupportedOperationException();
    }
}
