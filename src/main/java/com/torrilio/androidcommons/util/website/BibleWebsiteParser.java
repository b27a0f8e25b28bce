/*
 * Base class for site parsers. getScripture downloads and then parses a passage, turns an
 * IOException into "---", and collapses runs of spaces, tabs and feeds before trimming.
 */
package com.torrilio.androidcommons.util.website;

import com.torrilio.androidcommons.util.StringUtil;

import java.io.IOException;

import org.jsoup.nodes.Document;

public abstract class BibleWebsiteParser {
    public abstract Document downloadDocument(String passage, String translationId) throws IOException;

    public String getScripture(String ref, String translationId) {
        String passage;

        try {
            Document document = downloadDocument(ref, translationId);
            passage = parseDocument(document);
        } catch (IOException e) {
            e.printStackTrace();
            System.out.println(e.getMessage());
            passage = "---";
        }


        // Runs on both paths, so subclass output and "---" alike come back trimmed.
        passage = StringUtil.removeContiguousSpacesTabsAndFeeds(passage).trim();

        return passage;
    }

    public abstract String parseDocument(Document document);
}
