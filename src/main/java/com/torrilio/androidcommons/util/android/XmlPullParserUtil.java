/*
 * Reads XML from a stream with the platform pull parser and turns each parse event into a line of
 * text, and offers helpers for code that walks a parser itself: event and tag formatting, skipping
 * to a tag's matching end tag, and tests on tag names and attributes. analyze drives its own
 * parser and calls getElementInfo once per event. The other methods only read or advance a parser
 * the caller already holds, so they must be called while it sits on the event they expect.
 */
package com.torrilio.androidcommons.util.android;

import android.util.Log;
import android.util.Xml;

import java.io.IOException;
import java.io.InputStream;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

public class XmlPullParserUtil {

    /**
     * The fully qualified class name is the log tag for every message here.
     */
    private static final String TAG = XmlPullParserUtil.class.getName();

    /**
     * The stream is closed in the finally block on success and on parse or read errors alike, so
     * the caller must not reuse it afterward.
     */
    public static String analyze(InputStream in) throws IOException, XmlPullParserException {
        Log.d(TAG, "Beginning analyze()");
        try {
            int eventType;
            XmlPullParser xmlPullParser = Xml.newPullParser();
            // With namespace processing off, tag names keep any prefix as written and attributes
            // are looked up with a null namespace, as the attribute helpers below do.
            xmlPullParser.setFeature(XmlPullParser.FEATURE_PROCESS_NAMESPACES, false);
            xmlPullParser.setInput(in, null);

            StringBuilder analysis = new StringBuilder();
            eventType = xmlPullParser.getEventType();
            // The first event is START_DOCUMENT, so it is recorded before the first next().
            // END_DOCUMENT ends the loop without being recorded, and the return line makes up for
            // that.
            while (eventType != XmlPullParser.END_DOCUMENT) {
                analysis.append(getElementInfo(xmlPullParser));
                eventType = xmlPullParser.next();
            }

            // The last line is appended by hand because getElementInfo has no END_DOCUMENT case;
            // getName() is null at that event.
            return analysis.append("END_DOCUMENT " + xmlPullParser.getName() +
                    " " + xmlPullParser.getText() + "\n").toString();
        }
        finally{
            in.close();
        }
    }

    /**
     * getName() is null for non-tag events and getText() is null for tags. Concatenation writes
     * these as "null", so a start tag prints as "START_TAG p null". Any event type without a case,
     * such as END_DOCUMENT, returns null.
     */
    public static String getElementInfo(XmlPullParser xmlPullParser) throws XmlPullParserException {
        switch (xmlPullParser.getEventType()){
            case XmlPullParser.START_DOCUMENT:
                return "START_DOCUMENT " + xmlPullParser.getName()
                        + " " + xmlPullParser.getText() + "\n";
            case XmlPullParser.START_TAG:
                return "START_TAG " + xmlPullParser.getName()
                        + " " + xmlPullParser.getText() + "\n";
            case XmlPullParser.TEXT:
                return "TEXT " + xmlPullParser.getName()
                        + " " + xmlPullParser.getText() + "\n";
            case XmlPullParser.END_TAG:
                return "END_TAG " + xmlPullParser.getName()
                        + " " + xmlPullParser.getText() + "\n";
            case XmlPullParser.CDSECT:
                return "CDSECT " + xmlPullParser.getName()
                        + " " + xmlPullParser.getText() + "\n";
            case XmlPullParser.COMMENT:
                return "COMMENT " + xmlPullParser.getName()
                        + " " + xmlPullParser.getText() + "\n";
            case XmlPullParser.DOCDECL:
                return "DOCDECL " + xmlPullParser.getName()
                        + " " + xmlPullParser.getText() + "\n";
            case XmlPullParser.ENTITY_REF:
                return "ENTITY_REF " + xmlPullParser.getName()
                        + " " + xmlPullParser.getText() + "\n";
            case XmlPullParser.IGNORABLE_WHITESPACE:
                return "IGNORABLE_WHITESPACE " + xmlPullParser.getName()
                        + " " + xmlPullParser.getText() + "\n";
            case XmlPullParser.PROCESSING_INSTRUCTION:
                return "PROCESSING_INSTRUCTION " + xmlPullParser.getName()
                        + " " + xmlPullParser.getText() + "\n";
            default:
                Log.d(TAG,"default:");
                return null;
        }
    }

    /**
     * A start tag gives "<name" with no closing '>' and no newline. For a div that has a class
     * attribute, the value appended is that attribute's. Every other event falls through to the
     * newline-terminated getElementInfo format.
     */
    public static String getTagInfo(XmlPullParser xmlPullParser) throws XmlPullParserException {
        switch (xmlPullParser.getEventType()){
            case XmlPullParser.START_TAG:
                StringBuilder sb = new StringBuilder();
                sb.append("<");
                if(isTag(xmlPullParser, "div", "class")){
                    // getAttributeValue cannot be null here, because isTag has already checked
                    // that the attribute exists.
                    sb.append(xmlPullParser.getName()).append("  class=").append(xmlPullParser.getAttributeValue(null, "class"));
                }else{
                    sb.append(xmlPullParser.getName());
                }
                return sb.toString();

            default:
                return getElementInfo(xmlPullParser);
        }
    }

    /*
     * Advances the parser to the end tag that closes the current start tag.
     * Nested start tags with the same name increase the count, matching end tags decrease it.
     */
    public static void goToClosingTag(XmlPullParser xmlPullParser) throws IOException, XmlPullParserException {
        Log.v(TAG,"Beginning goToClosingTag(" + xmlPullParser.getName() + ")");
        // The count starts at 1 for the tag the parser sits on, and the loop ends when it returns
        // to 0. Started on the outer div of <div><div></div></div>: 1, inner start 2, inner end 1,
        // outer end 0, which leaves the parser on the outer END_TAG.
        int startTagCount = 1;
        String tagName;
        if(xmlPullParser.getEventType()==XmlPullParser.START_TAG){
            tagName = xmlPullParser.getName();
        }else{
            throw new IllegalStateException();
        }
        do{
            int eventType=xmlPullParser.next();
            if(eventType == XmlPullParser.END_TAG) {
                // End tags with other names, text and all other events are passed over without
                // changing the count.
                if(xmlPullParser.getName().equals(tagName))
                    startTagCount--;
            }else if(eventType == XmlPullParser.START_TAG) {
                if(xmlPullParser.getName().equals(tagName))
                    startTagCount++;
            }
        }while (startTagCount!=0);
    }

    /**
     * True when the current tag has the attribute under a null namespace, even if its value is
     * empty.
     */
    public static boolean hasAttribute(XmlPullParser xmlPullParser, String tagAttributeName) {
        return xmlPullParser.getAttributeValue(null, tagAttributeName) != null;
    }

    /**
     * The short-circuit keeps matches() from being called on a null value. matches() tests the
     * whole value, so the regex "col" fails on "col-2".
     */
    public static boolean hasAttribute(XmlPullParser xmlPullParser, String tagAttributeName, String regex) {
        return hasAttribute(xmlPullParser, tagAttributeName)
                && xmlPullParser.getAttributeValue(null, tagAttributeName).matches(regex);
    }

    public static boolean isTag(XmlPullParser xmlPullParser, String tagName) {
        // Call only on tag events: getName() is null on other events, and equals is invoked on it.
        // The comparison is case-sensitive.
        return xmlPullParser.getName().equals(tagName);
    }

    public static boolean isTag(XmlPullParser xmlPullParser, String tagName, String tagAttributeName) {
        return isTag(xmlPullParser, tagName) && hasAttribute(xmlPullParser, tagAttributeName);
    }

    public static boolean isTag(XmlPullParser xmlPullParser, String tagName, String tagAttributeName, String regex) {
        return isTag(xmlPullParser, tagName) && hasAttribute(xmlPullParser, tagAttributeName, regex);
    }
}
