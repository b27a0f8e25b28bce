/*
 * Downloads a bibleserver.com passage page, using the translation id and the passage as URL path
 * segments. It joins the direct text of each verse element into one line and returns "---" when
 * nothing is found.
 */
package com.torrilio.androidcommons.util.website;

import android.util.Log;

import com.torrilio.androidcommons.util.StringUtil;

import java.io.IOException;
import java.util.Iterator;

import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;
import org.jsoup.nodes.Element;
import org.jsoup.select.Elements;

public class BibleServerParser extends BibleWebsiteParser {
    private static final String TAG = BibleServerParser.class.getCanonicalName();

    @Override
    public Document downloadDocument(String passage, String translationId) throws IOException {
        return Jsoup.connect("https://www.bibleserver.com/" + translationId + "/" + passage).get();
    }

    @Override
    public String parseDocument(Document document) {
        Log.d(TAG, "Beginning parseDocument()");
        long start = System.currentTimeMillis();

        String regex = ".+bgcolor_overlay$";
        // Matches class values that have at least one character before a trailing bgcolor_overlay.
        Elements elements = document.getElementsByAttributeValueMatching("class", regex);

        // check if our query for <span class="xxxxxxbgcolor_overlay">
        // is empty.  If so, use the second regex
        if (elements.size() == 0) {
            // The fallback matches a whole class value such as "v16 verse".
            regex = "^v\\d+\\sverse$";
            elements = document.getElementsByAttributeValueMatching("class", regex);
        }

        StringBuilder stringBuilder = new StringBuilder();
        Iterator<Element> iterator = elements.iterator();

        Element element;
        while (iterator.hasNext()) {
            element = iterator.next();
            // ownText keeps only the text directly inside the element, not the text of its child
            // elements. The added space separates verses until the contiguous spaces are
            // collapsed.
            stringBuilder.append(element.ownText() + " ");
        }

        String passage = StringUtil.removeContiguousSpaces(stringBuilder.toString());

        Log.d(TAG, "Time spent reading inputStream and parsing: " + (System.currentTimeMillis() - start) + " milliseconds");
        Log.d(TAG, passage);

        return (passage.length() == 0) ? "---" : passage;
    }
}
