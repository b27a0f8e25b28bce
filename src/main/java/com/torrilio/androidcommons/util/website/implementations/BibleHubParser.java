/*
 * Fetches a whole chapter page from biblehub.com and extracts only the verses named in the
 * reference. downloadDocument parses the reference, stores its verse numbers in the verseNumbers
 * field and builds the chapter URL. parseDocument then reads that field, so both must be called on
 * the same instance and in that order. Verse texts are cut from the raw HTML by string search,
 * picked by verse number and joined with spaces, giving "---" when nothing is found.
 */
package com.torrilio.androidcommons.util.website.implementations;

import com.torrilio.androidcommons.model.BibleReference;
import com.torrilio.androidcommons.util.bible.BibleReferenceUtil;
import com.torrilio.androidcommons.util.website.BibleWebsiteParser;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;
import org.jsoup.select.Elements;

public class BibleHubParser extends BibleWebsiteParser {

    private static final String TAG = BibleHubParser.class.getName();

    private int[] verseNumbers;

    @Override
    public Document downloadDocument(String reference, String version) throws IOException {

        BibleReference bibleReference = BibleReferenceUtil.getBibleReference(reference);

        this.verseNumbers = bibleReference.getVerses();
        if (bibleReference.getBookName().trim().equalsIgnoreCase("psalm")) {
            bibleReference.setBookName("Psalms");

        }
        // The book name is lowercased with spaces turned into underscores, so book "1 John"
        // chapter 3 gives the path segment "1_john/3.htm".
        String url = "http://biblehub.com/kor/" + bibleReference.getBookName().replace(" ", "_").toLowerCase() + "/" + bibleReference.getChapter() + ".htm";

        return Jsoup.connect(url).get();
    }

    @Override
    public String parseDocument(Document document) {

        System.out.println(TAG + "\tBeginning parseDocument()");

        long timestamp = System.currentTimeMillis();

        List<String> pureVerseText = new ArrayList<>();

        Elements elements = document.getElementsByClass("padleft");
        if (elements.size() == 1) {

            // Split the raw HTML per verse and cut out the text following each verse reference.
            String[] verses = elements.get(0).toString().split("reftext");

            for (String verse : verses) {
                int index = verse.lastIndexOf(".htm\"><b>");

                if (index != -1) {
                    String editedVerse = verse.substring(index);
                    // The added 5 skips "span" and the character after it, so "span>In the
                    // beginning</span>" is cut down to "In the beginning" by the next step.
                    editedVerse = editedVerse.substring(editedVerse.indexOf("span") + 5);

                    int index2 = editedVerse.indexOf("<");
                    if(index2 != -1)
                        editedVerse = editedVerse.substring(0, index2);
                    pureVerseText.add(editedVerse);
                }
            }
        }

        StringBuilder returnString = new StringBuilder();
        try {
            // Verse numbers are 1-based indexes into the extracted list, so verse 3 reads entry 2.
            // Any exception, such as a verse past the list's end or a null verseNumbers when
            // downloadDocument was not called first, ends the loop but keeps the verses already
            // appended.
            for (int i : verseNumbers) {
                returnString.append(pureVerseText.get(i - 1));
                returnString.append("  ");
            }
        } catch (Exception ignored) {
        }
        System.out.println(TAG + "\tTime spent reading inputStream and parsing: " + (System.currentTimeMillis() - timestamp) + " milliseconds");

        if (returnString.length() == 0) {
            returnString = new StringBuilder("---");
        } else {
            returnString = new StringBuilder(returnString.toString().trim());
        }

        return returnString.toString();
    }
}
