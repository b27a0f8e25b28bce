/*
 * Downloads a passage page from biblegateway.com and turns it into one plain-text string.
 * parseDocument walks every paragraph inside divs whose class starts with "version", and the
 * recursive getText builds each paragraph's text from its text nodes. While doing so it replaces
 * break elements with a space and drops sup and chapternum elements together with everything
 * inside them. Paragraphs are joined by spaces, runs of spaces are then collapsed, and an empty
 * result becomes "---".
 */
package com.torrilio.androidcommons.util.website.implementations;

import com.torrilio.androidcommons.util.StringUtil;
import com.torrilio.androidcommons.util.website.BibleWebsiteParser;

import java.io.IOException;
import java.util.Iterator;

import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;
import org.jsoup.nodes.Element;
import org.jsoup.nodes.Node;
import org.jsoup.nodes.TextNode;
import org.jsoup.select.Elements;

public class BibleGatewayParser extends BibleWebsiteParser {

    private static final String TAG = BibleGatewayParser.class.getName();

    @Override
    public Document downloadDocument(String reference, String version) throws IOException {

        // The reference and version are sent as the search and version query parameters of a GET
        // request, so the site itself resolves the passage.
        return Jsoup.connect("https://www.biblegateway.com/passage/")
                .data("search", reference)
                .data("version", version)
                .get();
    }

    @Override
    public String parseDocument(Document document) {

        System.out.println(TAG + "\tBeginning parseDocument()");

        long timestamp = System.currentTimeMillis();

        StringBuilder biblePassage;

        // For each div that has a class name starting with "version", get the contents of that div.
        biblePassage = new StringBuilder();
        for (Element element : document.select("div[class^=version]")) {
            Elements elements = element.getAllElements().select("p");

            for (Element paragraph : elements) {

                biblePassage.append(getText(paragraph));
                biblePassage.append(" ");
            }
            // The extra space keeps the last word of one version block apart from the first word
            // of the next; the surplus spaces are collapsed afterwards.
            biblePassage.append(" ");
        }

        biblePassage = new StringBuilder(StringUtil.removeContiguousSpaces(biblePassage.toString()));

        System.out.println(TAG + "\tTime spent reading inputStream and parsing: " + (System.currentTimeMillis() - timestamp) + " milliseconds");

        System.out.println(TAG + '\t' + biblePassage.toString());

        if (biblePassage.length() == 0) {
            biblePassage = new StringBuilder("---");
        }

        return biblePassage.toString();
    }

    // Collects the text of an element recursively, turning line breaks into spaces and skipping verse and chapter numbers.
    private static StringBuilder getText(Element element) {

        StringBuilder returnString = new StringBuilder();

        // className() returns the whole class attribute, so "chapternum" matches only when it is
        // the sole class, while "breaks" matches as a suffix of the full attribute; the check also
        // applies to the top-level paragraph itself.
        if (element.nodeName().equals("br") || element.className().endsWith("breaks")) {
            returnString.append(" ");
        }
        else if (!(element.nodeName().equals("sup") || element.className().equals("chapternum"))) {

            for (Node node : element.childNodes()) {

                if (node instanceof TextNode) {
                    returnString.append(((TextNode) node).text());
                }
                else if (node instanceof Element) {
                    returnString.append(getText((Element) node));
                }
            }
        }

        return returnString;
    }
}
