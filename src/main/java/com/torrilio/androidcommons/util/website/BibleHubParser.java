/*
 * Fetches one chapter page from biblehub.com for a passage reference and pulls out the requested
 * verses. downloadDocument parses the reference, stores its verse numbers in an instance field and
 * builds the chapter URL. parseDocument then reads every verse on the page in order and picks out
 * the stored ones, so the two calls must run in that order on the same instance. Any failure gives
 * the placeholder "---".
 */
package com.torrilio.androidcommons.util.website;

import com.torrilio.androidcommons.model.BibleReference;
import com.torrilio.androidcommons.util.bible.BibleReferenceUtil;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;
import org.jsoup.select.Elements;

public class BibleHubParser extends BibleWebsiteParser {
    private static final String TAG = BibleHubParser.class.getCanonicalName();
    /**
     * Verse numbers, counted from 1, set by the last downloadDocument call and null until then.
     */
    private int[] verseNumbers;

    @Override
    public Document downloadDocument(String passage, String translationId) throws IOException {
        BibleReference bibleRef = BibleReferenceUtil.getBibleReference(passage);
        verseNumbers = bibleRef.getVerses();

        if (bibleRef.getBookName().trim().equalsIgnoreCase("psalm")) {
            bibleRef.setBookName("Psalms");
        }

        StringBuilder sb = new StringBuilder();

        // For example, book "1 John" and chapter 3 give .../kor/1_john/3.htm.
        sb.append("http://biblehub.com/kor/");
        sb.append(bibleRef.getBookName().replace(" ", "_").toLowerCase());
        sb.append("/");
        sb.append(bibleRef.getChapter());
        sb.append(".htm");

        return Jsoup
                .connect(sb.toString())
                .get();
    }

    @Override
    public String parseDocument(Document document) {
        System.out.println(TAG + "\tBeginning parseDocument()");
        long start = System.currentTimeMillis();

        List<String> passagesList = new ArrayList<>();
        String regex = "padleft";
        Elements elements;

        elements = document.getElementsByClass(regex);
        String txt;
        int endIdx;
        int beginIdx;

        if (elements.size() == 1) {
            // The page must hold exactly one padleft element. Its HTML is split on "reftext", and
            // each piece holding .htm"><b> gives one verse: the text after the first "span" plus
            // one more character, up to the next "<".
            for (String str : elements.get(0).toString().split("reftext")) {
                if ((beginIdx = str.lastIndexOf(".htm\"><b>")) != -1) {
                    txt = str.substring(beginIdx);
                    txt = txt.substring(txt.indexOf("span") + 5);

                    if ((endIdx = txt.indexOf("<")) != -1) {
                        txt = txt.substring(0, endIdx);
                    }

                    passagesList.add(txt);
                }

            }
        }

        StringBuilder sb = new StringBuilder();

        try {
            // Verse n is at index n-1. An index past the end of the list, or a null verseNumbers,
            // ends the loop through the catch, and the verses already appended are kept.
            for (int verse : verseNumbers) {
                sb.append(passagesList.get(verse - 1));
                sb.append("  ");
            }
        } catch (Exception e) {
        }

        System.out.println(TAG + "\tTime spent reading inputStream and parsing: " + (System.currentTimeMillis() - start) + " milliseconds");

        return (sb.length() != 0) ? sb.toString().trim() : "---";
    }
}
