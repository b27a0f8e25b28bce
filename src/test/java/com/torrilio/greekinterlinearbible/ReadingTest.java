/*
 * Tests the reading screen on a fixed 400 by 700 dp screen. They cover paging between verses and
 * reopening on the last one, picking a verse in the reference dialog, Hebrew laid out right to
 * left, the history dialog, and the Strong's and morphology dialogs opened from a word. One test
 * calls TranslatedAs.fromList directly, with no activity. Each word of a page is a column view
 * inside the FlowLayout, and the tests reach its cells by index.
 */
package com.torrilio.greekinterlinearbible;

import android.content.DialogInterface;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import androidx.appcompat.app.AlertDialog;
import androidx.viewpager.widget.ViewPager;

import com.torrilio.greekinterlinearbible.layout.FlowLayout;
import com.torrilio.greekinterlinearbible.model.TranslatedAs;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@Config(qualifiers = "w400dp-h700dp")
public class ReadingTest extends AppTest {

    private static void clickMenu(final MainActivity activity, final int itemId) {
        shadowOf(activity).clickMenuItem(itemId);
        idle();
    }

    /**
     * Cell 4 of a word's column is its Strong's number.
     */
    private static View strongsCell(final FlowLayout page, final int word) {
        return ((ViewGroup) page.getChildAt(word)).getChildAt(4);
    }

    @Test
    public void swipingShowsTheNextVerseAndTheAppReopensOnIt() {
        MainActivity activity = startMain();
        ((ViewPager) activity.findViewById(R.id.main_viewpager)).setCurrentItem(26137);
        idle();
        assertEquals("John 3:17", reference(activity));
        assertEquals("οὐ", rows((ViewGroup) currentPage(activity).getChildAt(0)).get(2));
        // A verse the data doesn't hold opens empty
        ((ViewPager) activity.findViewById(R.id.main_viewpager)).setCurrentItem(26138);
        idle();
        assertEquals(0, currentPage(activity).getChildCount());

        // A new activity opens on position 26138, shown as John 3:18, even though that page was
        // empty.
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        idle();
        assertEquals("John 3:18", reference(activity));
    }

    @Test
    public void pickingGenesis11ShowsItsHebrewRightToLeftAndHistoryJumpsBack() {
        final MainActivity activity = startMain();
        activity.findViewById(R.id.reference).performClick();
        idle();
        final AlertDialog picker = (AlertDialog) latestDialog();
        // Book, chapter and verse cells are numbered book * 1000000 + chapter * 1000 + verse
        picker.findViewById(1000000).performClick();
        idle();
        picker.findViewById(1001000).performClick();
        idle();
        picker.findViewById(1001001).performClick();
        idle();

        assertEquals("Gen 1:1", reference(activity));
        final FlowLayout page = currentPage(activity);
        assertEquals(7, page.getChildCount());
        assertEquals("בְּרֵאשִׁית", rows((ViewGroup) page.getChildAt(0)).get(2));
        // The first word is the rightmost
        assertEquals(page.getWidth() - page.getPaddingRight(), page.getChildAt(0).getRight());
        assertTrue(page.getChildAt(1).getRight() <= page.getChildAt(0).getLeft());

        clickMenu(activity, R.id.action_history);
        final AlertDialog history = (AlertDialog) latestDialog();
        final ListView items = history.getListView();
        // Before saving, the list holds one entry, for Gen 1:1.
        assertEquals(1, items.getCount());
        assertTrue(items.getItemAtPosition(0).toString().startsWith("Gen 1:1 - In the beginning created God"));

        // Save the current verse, go to John 3:16, and jump back through history
        history.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        assertEquals("Gen 1:1 has been added.", ShadowToast.getTextOfLatestToast());
        // Book 43, chapter 3, verse 16, which is shown as John 3:16.
        activity.navigateTo(43, 3, 16);
        idle();
        clickMenu(activity, R.id.action_history);
        final ListView entries = ((AlertDialog) latestDialog()).getListView();
        assertEquals(2, entries.getCount());
        assertTrue(entries.getItemAtPosition(0).toString().startsWith("John 3:16 - So for loved"));
        // After the move, John 3:16 is at position 0, so position 1 is Gen 1:1.
        shadowOf(entries).performItemClick(1);
        idle();
        assertEquals("Gen 1:1", reference(activity));
    }

    @Test
    public void strongsNumberShowsItsEntryAndHowItIsTranslated() {
        final MainActivity activity = startMain();
        // The fourth word of John 3:16 is the article ὁ, G3588
        strongsCell(currentPage(activity), 3).performClick();
        idle();
        final String message = dialogMessage();
        assertTrue(message, message.contains("Lexical: ὁ"));
        assertTrue(message, message.contains("Translated as: the (7), - (2), who (1)."));
    }

    @Test
    public void translationsAreCountedWithoutPunctuationBracketsOrCase() {
        // Trace: "Love,", "love" and "LOVE" lose the comma and match regardless of case, giving
        // Love (3) with the first spelling. "[the] world" and "world." give world (2). "[it]"
        // leaves nothing and is counted as "-" (1). Counts run from highest to lowest.
        assertEquals("Love (3), world (2), - (1).", TranslatedAs.fromList(Arrays.asList("Love,", "love", "[the] world", "world.", "[it]", "LOVE")));
    }

    @Test
    public void morphologyCodeShowsWhatItMeans() {
        final MainActivity activity = startMain();
        ((ViewGroup) currentPage(activity).getChildAt(2)).getChildAt(0).performClick();
        idle();
        final String message = dialogMessage();
        assertTrue(message, message.contains("- V: Verb"));
        assertTrue(message, message.contains("- Tense A: Aorist"));
        assertTrue(message, message.contains("- Person 3: 3rd Person"));
    }
}
