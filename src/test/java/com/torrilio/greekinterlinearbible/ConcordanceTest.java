/*
 * Drives ConcordanceActivity through its search dialog. search sets the location, row-type and
 * criterion spinners by position, enters the text, sets the context checkbox, presses the positive
 * button and idles. Results are read from the TableView's table layout, where row 0 is the header
 * and each later row one match, and from the summary text, which also reopens the dialog when
 * clicked. The tests cover results and headers, refusal of blank text, the last search coming back
 * after recreation, and cell clicks opening the Strong's and morphology dialogs.
 */
package com.torrilio.greekinterlinearbible;

import android.content.DialogInterface;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TableLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.evrencoskun.tableview.TableView;
import com.torrilio.greekinterlinearbible.concordance.ConcordanceActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class ConcordanceTest extends AppTest {

    private static ActivityController<ConcordanceActivity> start() {
        // A fresh activity opens the search dialog itself, which is why search can follow at once.
        final ActivityController<ConcordanceActivity> controller = Robolectric.buildActivity(ConcordanceActivity.class).setup();
        idle();
        return controller;
    }

    /**
     * Fills the open search dialog and presses Go.
     */
    private static void search(final int location, final int rowType, final int criterion, final String text, final boolean englishWithContext) {
        // The search dialog must be the latest dialog shown when this is called.
        final AlertDialog dialog = (AlertDialog) latestDialog();
        ((Spinner) dialog.findViewById(R.id.locationSpinner)).setSelection(location);
        ((Spinner) dialog.findViewById(R.id.rowTypesSpinner)).setSelection(rowType);
        ((Spinner) dialog.findViewById(R.id.searchCriteriaSpinner)).setSelection(criterion);
        ((EditText) dialog.findViewById(R.id.concordanceSearchEditText)).setText(text);
        ((CheckBox) dialog.findViewById(R.id.englishWithContext)).setChecked(englishWithContext);
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
    }

    private static TableLayout table(final ConcordanceActivity activity) {
        // The TableView's own TableLayout holds the header and result rows.
        return ((TableView) activity.findViewById(R.id.concordance_table)).getTableLayout();
    }

    private static List<String> row(final ConcordanceActivity activity, final int row) {
        return rows((ViewGroup) table(activity).getChildAt(row));
    }

    private static String summary(final ConcordanceActivity activity) {
        // The summary shows the location on its first line and the row type, criterion and text on
        // the second.
        return ((TextView) activity.findViewById(R.id.concordanceSearch)).getText().toString();
    }

    @Test
    public void englishContainsLoveListsJohn316sWord() {
        final MainActivity main = startMain();
        shadowOf(main).clickMenuItem(R.id.action_concordance);
        // The intent recorded by the menu click starts the activity, as the app would.
        final ConcordanceActivity activity = Robolectric.buildActivity(ConcordanceActivity.class,
                shadowOf(main).getNextStartedActivity()).setup().get();
        idle();

        // The fresh dialog preselects the whole Bible, English and "contains"
        search(0, 1, 2, "LOVE", false);

        // Positions 0, 1 and 2 read back as "Whole Bible", "English" and "contains".
        assertEquals("Whole Bible\nEnglish contains LOVE", summary(activity));
        // One header row and one match.
        assertEquals(2, table(activity).getChildCount());
        assertEquals(Arrays.asList("", "Morphology", "English", "Contextual", "Contextual Transliterated", "Strong's", "Lexical",
                "Lexical Transliterated"), row(activity, 0));
        // The match's cells follow the header's order.
        assertEquals(Arrays.asList("John 3:16", "V-AIA-3S", "loved", "ἠγάπησεν", "ēgapēsen", "G25", "ἀγαπάω", "agapaō"), row(activity, 1));
    }

    @Test
    public void englishWithContextShowsTheVerseUnderItsOwnHeader() {
        final ConcordanceActivity activity = start().get();
        // With the context box checked, column 2 shows the verse's English around the word under
        // its own header.
        search(0, 1, 3, "ved", true);
        assertEquals("English (in context)", row(activity, 0).get(2));
        assertTrue(row(activity, 1).get(2).startsWith("So for loved - God the world"));
    }

    @Test
    public void searchesKeepToTheirLocationAndCriterion() {
        final ConcordanceActivity activity = start().get();
        search(1, 4, 0, "H430", false);
        assertEquals(2, table(activity).getChildCount());
        // Location 1 with Strong's number H430 finds Gen 1:1 as the first match.
        assertEquals("Gen 1:1", row(activity, 1).get(0));

        // "is" matches the whole value only, and the New Testament holds no Hebrew
        activity.findViewById(R.id.concordanceSearch).performClick();
        // Whole-value matching on "G2" finds nothing, leaving only the header.
        search(0, 4, 0, "G2", false);
        assertEquals(1, table(activity).getChildCount());
        activity.findViewById(R.id.concordanceSearch).performClick();
        search(2, 4, 1, "H", false);
        // Location 2, the New Testament, finds no "H" number and shows a toast.
        assertEquals("No results found.", ShadowToast.getTextOfLatestToast());
        assertEquals(1, table(activity).getChildCount());
        // The header row stays even when there are no results.
        assertEquals("Morphology", row(activity, 0).get(1));
    }

    @Test
    public void blankTextIsRefusedAndTheDialogOpensAgain() {
        final ConcordanceActivity activity = start().get();
        // Spaces alone count as empty text.
        search(0, 1, 2, "  ", false);
        assertEquals("Search criteria cannot be empty.", ShadowToast.getTextOfLatestToast());
        assertTrue(latestDialog().isShowing());
        // Not even a header row is added for a refused search.
        assertEquals(0, table(activity).getChildCount());
    }

    @Test
    public void theLastSearchRunsAgainAfterRotationAndRefillsTheDialog() {
        final ActivityController<ConcordanceActivity> controller = start();
        // Positions 2, 5 and 1 read back as "New Testament", "Lexical" and "starts with".
        search(2, 5, 1, "ἀγα", false);
        // recreate destroys and rebuilds the activity as a rotation would.
        controller.recreate();
        idle();
        final ConcordanceActivity activity = controller.get();
        assertEquals("New Testament\nLexical starts with ἀγα", summary(activity));
        // Column 6 is the Lexical column in the header's order.
        assertEquals("ἀγαπάω", row(activity, 1).get(6));

        // Clicking the summary reopens the dialog, filled with the last search's text and spinner
        // positions.
        activity.findViewById(R.id.concordanceSearch).performClick();
        idle();
        final AlertDialog dialog = (AlertDialog) latestDialog();
        assertEquals("ἀγα", ((EditText) dialog.findViewById(R.id.concordanceSearchEditText)).getText().toString());
        assertEquals(5, ((Spinner) dialog.findViewById(R.id.rowTypesSpinner)).getSelectedItemPosition());
    }

    @Test
    public void strongsAndMorphologyCellsOpenTheirDialogs() {
        final ConcordanceActivity activity = start().get();
        // In row 1, column 5 is the Strong's cell and column 1 the morphology cell.
        search(0, 1, 0, "loved", false);
        ((ViewGroup) table(activity).getChildAt(1)).getChildAt(5).performClick();
        idle();
        assertTrue(dialogMessage().contains("Definition: to love"));
        ((ViewGroup) table(activity).getChildAt(1)).getChildAt(1).performClick();
        idle();
        assertTrue(dialogMessage().contains("Mood I: Indicative"));
    }
}
