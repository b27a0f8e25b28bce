/*
 * Exercises the shared library's helpers on the JVM: Bible reference parsing, the three website
 * parsers and their "---" placeholder, the language and version tables, the string, date, number,
 * file and XML helpers, HTTP fetching, the Downloader, and the theme and keyboard utilities.
 * Network code talks only to a JDK HttpServer on localhost, which serve starts and stopServer
 * shuts down after each test. download collects the Downloader's callbacks into a list of progress
 * values and blocks on a latch until it reports finish or error.
 */
package com.torrilio.androidcommons;

import android.app.Activity;
import android.content.Context;
import android.content.res.Configuration;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.sun.net.httpserver.HttpServer;
import com.torrilio.androidcommons.model.BibleLanguage;
import com.torrilio.androidcommons.model.BibleReference;
import com.torrilio.androidcommons.model.BibleVersion;
import com.torrilio.androidcommons.model.CommonsVerse;
import com.torrilio.androidcommons.util.DateUtil;
import com.torrilio.androidcommons.util.KeyboardUtil;
import com.torrilio.androidcommons.util.NetUtil;
import com.torrilio.androidcommons.util.NumberUtil;
import com.torrilio.androidcommons.util.StringUtil;
import com.torrilio.androidcommons.util.ThemeUtil;
import com.torrilio.androidcommons.util.android.Downloader;
import com.torrilio.androidcommons.util.android.FilesUtil;
import com.torrilio.androidcommons.util.android.XmlPullParserUtil;
import com.torrilio.androidcommons.util.bible.BibleReferenceUtil;
import com.torrilio.androidcommons.util.bible.BibleUtil;
import com.torrilio.androidcommons.util.website.BibleGatewayParser;
import com.torrilio.androidcommons.util.website.BibleHubParser;
import com.torrilio.androidcommons.util.website.BibleServerParser;
import com.torrilio.androidcommons.util.website.BibleWebsiteParser;

import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.io.BufferedReader;
import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.lang.reflect.Field;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Robolectric supplies the Android classes (Context, resources, activities, input method shadows)
 * that the helpers need outside a device.
 */
@RunWith(RobolectricTestRunner.class)
public class CommonsTest {
    /**
     * Holds one server at a time, and serve overwrites it, so a test that serves twice must call
     * stopServer in between.
     */
    private HttpServer server;

    /**
     * Serves the body on this machine, with the headers given as name, value pairs.
     */
    private String serve(final byte[] body, final String... headers) throws IOException {
        // Port 0 lets the system pick a free port, which is read back when the address is built.
        server = HttpServer.create(new InetSocketAddress("localhost", 0), 0);
        // The "/" context matches every path, so "/file" and any other path get the same body.
        server.createContext("/", exchange -> {
            // The varargs are read in pairs, name then value, so callers must pass an even count.
            for (int i = 0; i < headers.length; i += 2) {
                exchange.getResponseHeaders().add(headers[i], headers[i + 1]);
            }
            // The length is sent up front, so the client knows the full size of the 10000-byte
            // body before reading it.
            exchange.sendResponseHeaders(200, body.length);
            // Closing the response body stream ends the exchange.
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        });
        server.start();
        // The "/file" path is what gives a download its file name when no Content-Disposition
        // header is sent.
        return "http://localhost:" + server.getAddress().getPort() + "/file";
    }

    @After
    public void stopServer() {
        // Tests that never called serve leave the field null.
        if (server != null) {
            // A delay of 0 stops at once instead of waiting for open exchanges.
            server.stop(0);
        }
    }

    @Test
    public void referencesParseAndCarryTheirBook() {
        // The second reference "4:1" names no book, so it takes John from the one before it.
        final List<BibleReference> references = BibleReferenceUtil.extractBibleReferencesFromString("John 3:16-18; 4:1");
        assertEquals(2, references.size());
        assertEquals("John 3:16-18", references.get(0).toNormalizedString());
        assertEquals("John 4:1", references.get(1).toNormalizedString());
        // The loose "3,5" comes back normalized with a space after each comma.
        assertEquals("1 John 1:1, 3, 5", BibleReferenceUtil.getBibleReference("1 John 1:1, 3,5").toNormalizedString());
        // A range whose end is before its start yields INVALID_RANGE as its only code.
        assertEquals(Arrays.asList(BibleReference.Code.INVALID_RANGE), BibleReferenceUtil.getBibleReference("John 3:18-16").getCodes());
        // Text with no book name yields INVALID_SYNTAX as its only code.
        assertEquals(Arrays.asList(BibleReference.Code.INVALID_SYNTAX), BibleReferenceUtil.getBibleReference("hello").getCodes());
        // The book's own number stays when the chapter has the same digits
        assertEquals("2 Kings", BibleReferenceUtil.getBibleReference("2 Kings 2").getBookName().trim());
    }

    @Test
    public void parsersReadPagesInTheirSitesShape() throws Exception {
        // Shaped like the gateway site's markup: a chapter number span, a footnote in sup and a br
        // inside the verse.
        final Document gateway = Jsoup.parse("<div class='version-KJV result-text-style-normal'><p><span class='chapternum'>3 </span>"
                + "For God<sup>[a]</sup> so loved<br>the world</p></div>");
        // The chapter number and the "[a]" footnote are dropped and the br becomes a space; trim
        // removes spaces left at the edges.
        assertEquals("For God so loved the world", new BibleGatewayParser().parseDocument(gateway).trim());

        final BibleHubParser hubParser = new BibleHubParser();
        // verseNumbers is a private field, set by reflection because parseDocument is called here
        // without downloadDocument.
        final Field verseNumbers = BibleHubParser.class.getDeclaredField("verseNumbers");
        verseNumbers.setAccessible(true);
        // John 3:2, which downloadDocument would have read from the reference
        verseNumbers.set(hubParser, new int[]{2});
        // Two verses sit in one div, each opened by a reftext anchor; only the text after verse
        // 2's anchor is expected back.
        final Document hub = Jsoup.parse("<div class='padleft'><span class='reftext'><a href='/john/3-1.htm'><b>1</b></a></span>There was a man"
                + "<span class='reftext'><a href='/john/3-2.htm'><b>2</b></a></span>The same came to Jesus by night</div>");
        assertEquals("The same came to Jesus by night", hubParser.parseDocument(hub));

        // The v16 class marks verse 16, and the footnote number inside its sup is dropped from the
        // text.
        final Document server = Jsoup.parse("<span class='v16 verse'>Denn also hat Gott <sup>1</sup>die Welt geliebt</span>");
        assertEquals("Denn also hat Gott die Welt geliebt", new BibleServerParser().parseDocument(server).trim());
        // A page without any verse span gives the same "---" placeholder as a failed download.
        assertEquals("---", new BibleServerParser().parseDocument(Jsoup.parse("<p>nothing</p>")));
    }

    @Test
    public void aFailedDownloadGivesThePlaceholder() {
        // This parser fails every download, so the only path left is getScripture's handling of
        // the IOException.
        final BibleWebsiteParser offline = new BibleWebsiteParser() {
            @Override
            public Document downloadDocument(final String passage, final String translationId) throws IOException {
                throw new IOException("offline");
            }

            @Override
            public String parseDocument(final Document document) {
                return document.text();
            }
        };
        // The assert can only pass if getScripture returns "---" rather than passing the exception
        // on.
        assertEquals("---", offline.getScripture("John 3:16", "KJV"));
    }

    @Test
    public void languagesAndVersionsListSorted() {
        // Sorting by English name puts SQ first, and the length check shows each language appears
        // once.
        final String[] languages = BibleUtil.getLanguageNames(BibleUtil.SortLanguagesByEnglishName);
        assertEquals("SQ", languages[0]);
        assertEquals(BibleLanguage.values().length, languages.length);
        // Only the Greek versions are listed, ordered by name.
        final String[] greek = BibleUtil.getVersionNames(BibleUtil.SortVersionsByName, BibleLanguage.GRC);
        assertEquals(Arrays.asList("SBLGNT", "TR1550", "TR1894", "WHNU"), Arrays.asList(greek));
        assertEquals(BibleVersion.ESV, BibleVersion.getByAbbreviation("ESV"));
        // The hyphen in "RVA-2015" maps to the constant spelled with an underscore.
        assertEquals(BibleVersion.RVA_2015, BibleVersion.getByAbbreviation("RVA-2015"));
        // getVersionCode recovers the abbreviation from the names shown in the UI.
        assertEquals("ESV", CommonsVerse.getVersionCode(BibleVersion.ESV.getNamesForUI()));
        assertEquals("German/Deutsch", BibleLanguage.DE.getNameForUI());
    }

    @Test
    public void textDateAndNumberHelpers() {
        // Runs of spaces shrink to one, but a single space is kept at each end.
        assertEquals(" a b ", StringUtil.removeContiguousSpaces("  a   b  "));
        assertTrue(StringUtil.finishesInPunctuation("loved,"));
        // 129600000 ms is 36 hours, a day and a half, which counts as 1 day.
        assertEquals(1, DateUtil.getDaysFromMils(129600000L));
        // Each capital with the letter after it, a last capital alone
        assertEquals("GrNeT", StringUtil.removeCommonLetters("GreekNewT"));
        assertEquals("ba7816bf8f01cfea414140de5dae2223b00361a396177a9cb410ff61f20015ad", StringUtil.getHash("abc"));
        // The exclusive end of today must lie after the current moment.
        assertTrue(DateUtil.getTodayEODExclusive().getTime() > System.currentTimeMillis());
        // An anonymous subclass supplies an instance; the range includes both ends, so 3 to 5
        // gives three values.
        assertEquals(Arrays.asList(3, 4, 5), new NumberUtil() { }.getIntegerList(3, 5));
    }

    @Test
    public void filesAndXmlDumps() throws Exception {
        final File file = File.createTempFile("commons", ".txt");
        // The write reports success with true.
        assertTrue(FilesUtil.writeFromStreamToFile(new ByteArrayInputStream("one\ntwo".getBytes(StandardCharsets.UTF_8)), file));
        // readFile ends every line with the separator, the last one too, so "one\ntwo" comes back
        // with a separator after "two".
        assertEquals("one" + AppConstants.LINE_SEPARATOR + "two" + AppConstants.LINE_SEPARATOR, new FilesUtil().readFile(file.getPath()));

        // analyze writes one line per parser event as event name, tag name and text, with null
        // where an event has none.
        final String dump = XmlPullParserUtil.analyze(new ByteArrayInputStream("<a><b>x</b></a>".getBytes(StandardCharsets.UTF_8)));
        assertTrue(dump, dump.contains("START_TAG b null"));
        assertTrue(dump, dump.contains("TEXT null x"));
        // The dump closes with the END_DOCUMENT event and a newline.
        assertTrue(dump, dump.endsWith("END_DOCUMENT null null\n"));
    }

    @Test
    public void httpContentComesFromThisMachine() throws Exception {
        // getContent reads line by line and ends every line, the last one too, with "\r\n".
        assertEquals("line 1\r\nline 2\r\n", NetUtil.getContent(serve("line 1\nline 2".getBytes(StandardCharsets.UTF_8))));
        // This reuses the server started by serve in the line above.
        final InputStream stream = NetUtil.getInputStream("http://localhost:" + server.getAddress().getPort() + "/file");
        // getInputStream gives the raw body, so its first line reads back unchanged.
        assertEquals("line 1", new BufferedReader(new InputStreamReader(stream, StandardCharsets.UTF_8)).readLine());
        // A server that is not there gives what was read: nothing
        assertEquals("", NetUtil.getContent("http://localhost:1/none"));
    }

    /**
     * Downloads the url into the folder and gives the progress, -1 standing for an error.
     */
    private static List<Integer> download(final String url, final File folder) throws InterruptedException {
        // Each onProgress value is appended in order, with -1 added on error.
        final List<Integer> progress = new ArrayList<>();
        // The count of 1 is released by whichever of onFinish or onError comes first.
        final CountDownLatch finished = new CountDownLatch(1);
        final Downloader downloader = new Downloader(folder.getPath(), url);
        downloader.setDownloaderCallback(new Downloader.DownloaderCallback() {
            @Override
            public void onError(final String error) {
                progress.add(-1);
                finished.countDown();
            }

            @Override
            public void onFinish() {
                finished.countDown();
            }

            @Override
            public void onProgress(final int percent) {
                progress.add(percent);
            }
        });
        downloader.start();
        // If neither callback arrives within 10 seconds the test fails instead of hanging.
        assertTrue(finished.await(10, TimeUnit.SECONDS));
        return progress;
    }

    @Test
    public void downloaderSavesTheServedFileWithProgress() throws Exception {
        // 10000 bytes of 'x' give a known size to compare the saved file against.
        final byte[] body = new byte[10000];
        Arrays.fill(body, (byte) 'x');
        final File folder = Files.createTempDirectory("downloads").toFile();
        // The header's filename names the saved file.
        final List<Integer> progress = download(serve(body, "Content-Disposition", "attachment; filename=\"psalms.txt\""), folder);
        // The last reported value must be 100, which also rules out a trailing -1.
        assertEquals(100, (int) progress.get(progress.size() - 1));
        assertEquals(10000, new File(folder, "psalms.txt").length());

        // Without a Content-Disposition the name comes from the address
        stopServer();
        // With no header the name "file" is taken from the "/file" path.
        download(serve(body), folder);
        assertEquals(10000, new File(folder, "file").length());
    }

    @Test
    @Config(qualifiers = "night")
    public void themeAndKeyboardHelpers() {
        final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // The "night" qualifier in @Config starts the activity in night mode.
        assertTrue(ThemeUtil.isPhoneInDarkTheme(activity));
        // Changing uiMode on the live configuration switches the check to day mode without
        // rebuilding the activity.
        activity.getResources().getConfiguration().uiMode = Configuration.UI_MODE_NIGHT_NO;
        assertFalse(ThemeUtil.isPhoneInDarkTheme(activity));

        final View view = activity.findViewById(android.R.id.content);
        final InputMethodManager inputMethodManager = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        // Robolectric's InputMethodManager shadow records the show and hide calls, so the
        // keyboard's visibility can be read back.
        KeyboardUtil.showSoftInput(view);
        assertTrue(shadowOf(inputMethodManager).isSoftInputVisible());
        KeyboardUtil.hideSoftInput(view);
        assertFalse(shadowOf(inputMethodManager).isSoftInputVisible());
    }
}
