package com.torrilio.androidcommons.util.website;

import com.torrilio.androidcommons.util.StringUtil;

import java.io.IOException;
import java.util.List;

import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;
import org.jsoup.nodes.Element;
import org.jsoup.nodes.Node;
import org.jsoup.nodes.TextNode;
import org.jsoup.select.Elements;

public class BibleGatewayParser extends BibleWebsiteParser {
    private static final String TAG = BibleGatewayParser.class.getCanonicalName();

    /**
     * Get the text from the element's nodes.  This particular parse algorithm uses a specific
     * formatting to add spaces based on if the element has an attr. of "class" and that value
     * ends with "breaks".  It needs the space to delineate a children element's value with its
     * sibling's values.  For example, when <br> elements occur the spaces help to keep them separate
     */
    private static StringBuilder getText(Element element) {
        StringBuilder stringBuilder = new StringBuilder();

        // A <br>, or any element whose class ends in "breaks", adds one space and none of its
        // children. This keeps the lines on either side of a break from running together.
        if (element.nodeName().equals("br") || element.className().endsWith("breaks")) {
            stringBuilder.append(" ");
        } else if (element.nodeName().equals("sup") || element.className().equals("chapternum")) {
            // do nothing, ignore footnotes and chapter numbers
        } else {
            List<Node> nodes = element.childNodes();

            for (Node child : nodes) {
                // Only text nodes and elements contribute. Other node kinds, such as comments, add
                // nothing.
                if (child instanceof TextNode) {
                    String str = ((TextNode) child).text();
                    stringBuilder.append(str);
                } else if (child instanceof Element) {
                    stringBuilder.append(getText((Element) child));
                }
            }
        }

        return stringBuilder;
    }

    @Override
    public Document downloadDocument(String passage, String translationId) throws IOException {
        return Jsoup.connect("https://www.biblegateway.com/passage/")
                .data("search", passage)
                .data("version", translationId)
                .get();
    }

    @Override
    public String parseDocument(Document document) {
        System.out.println(TAG + "\tBeginning parseDocument()");
        long start = System.currentTimeMillis();

        StringBuilder stringBuilder = new StringBuilder();

        // Matches every div whose class value starts with "version", so a page with several such
        // divs yields each one in document order.
        String regex = "div[class^=version]";
        Elements elements;
        Elements ps;

        elements = document.select(regex);

        for (Element element : elements) {
            // Collects every p at any depth under the div, in document order.
            ps = element.getAllElements().select("p");

            // now get the text for each paragraph in each div class.version*
            for (Element element1 : ps) {
                stringBuilder.append(getText(element1));
                // Spaces separate paragraphs and versions. Runs of spaces are collapsed to one
                // afterwards.
                stringBuilder.append(" ");
            }
            stringBuilder.append(" ");
        }

        String passage = StringUtil.removeContiguousSpaces(stringBuilder.toString());

        System.out.println(TAG + "\tTime spent reading inputStream and parsing: " + (System.currentTimeMillis() - start) + " milliseconds");
        System.out.println(TAG + "\t" + passage);

        // "---" stands for "no text found", the same value getScripture uses when the download
        // fails.
        return (passage.length() == 0) ? "---" : passage;
    }
}
