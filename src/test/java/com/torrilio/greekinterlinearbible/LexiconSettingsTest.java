/*
 * Drives two screens reached from the main menu under Robolectric and checks what they show. Each
 * test opens its screen by clicking a menu item on MainActivity, then builds the target activity
 * from the intent that the click recorded. The lexicon test waits for the entries to load, filters
 * them with the toolbar search and opens an entry's dialog. The settings test sets preferences
 * through the settings fragment, then pauses and resumes the main screen so the reading page can
 * show them.
 */
package com.torrilio.greekinterlinearbible;

import android.util.TypedValue;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatDelegate;
import androidx.appcompat.widget.SearchView;
import androidx.appcompat.widget.Toolbar;
import androidx.preference.ListPreference;
import androidx.preference.MultiSelectListPreference;
import androidx.preference.SwitchPreferenceCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.torrilio.greekinterlinearbible.lexicon.LexiconActivity;
import com.torrilio.greekinterlinearbible.settings.MySettingsActivity;
import com.torrilio.greekinterlinearbible.settings.MySettingsFragment;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import java.util.HashSet;
import java.util.Set;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class LexiconSettingsTest extends AppTest {

    @Test
    public void lexiconListsEveryEntryAndFiltersThem() throws Exception {
        final MainActivity main = startMain();
        // Under Robolectric the click only records the started intent, and the next line builds
        // the lexicon from it.
        shadowOf(main).clickMenuItem(R.id.action_lexicon);
        final LexiconActivity activity = Robolectric.buildActivity(LexiconActivity.class,
                shadowOf(main).getNextStartedActivity()).setup().get();
        final RecyclerView list = activity.findViewById(R.id.recyclerViewLexicon);
        // The entries load in the background
        for (int i = 0; i < 100 && list.getAdapter().getItemCount() == 0; i++) {
            // At most 100 rounds of 20 ms, about two seconds, stopping as soon as the list has
            // items; the sleep gives the loading thread time before idle() is called again.
            Thread.sleep(20);
            idle();
        }
        assertEquals(32, list.getAdapter().getItemCount());

        final SearchView searchView = (SearchView) ((Toolbar) activity.findViewById(R.id.toolbar_lexicon)).getMenu().findItem(R.id.search_greek_lexicon).getActionView();
        // With false the query is not submitted, so the list must narrow on the text change alone.
        searchView.setQuery("AGAP", false);
        idle();
        assertEquals(1, list.getAdapter().getItemCount());
        // The list has no child views until it is measured and laid out, so without these two
        // calls the view holder below would be null.
        list.measure(0, 0);
        list.layout(0, 0, 1000, 2000);
        final TextView strongs = list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.lexicon_strongs);
        assertEquals("G25", strongs.getText().toString());
        strongs.performClick();
        idle();
        assertTrue(dialogMessage().contains("Transliteration: agapaō"));
    }

    @Test
    public void settingsTakeEffectBackOnTheReadingScreen() {
        // The controller is kept so that this same activity can be paused and resumed after the
        // settings change.
        final ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
        idle();
        shadowOf(main.get()).clickMenuItem(R.id.action_settings);
        final MySettingsActivity settings = Robolectric.buildActivity(MySettingsActivity.class,
                shadowOf(main.get()).getNextStartedActivity()).setup().get();
        idle();
        final MySettingsFragment fragment = (MySettingsFragment) settings.getSupportFragmentManager().getFragments().get(0);
        final Set<String> rows = new HashSet<>(MySettingsFragment.DISPLAY_ROWS_DEFAULT_VALUE);
        // This is a copy of the defaults with the English row removed, and the lines after it set
        // each preference in code rather than through clicks.
        rows.remove("pref_display_english");
        ((MultiSelectListPreference) fragment.findPreference("pref_interlinear_display_entries_key")).setValues(rows);
        ((ListPreference) fragment.findPreference("pref_interlinear_font_size_key")).setValue("28");
        ((SwitchPreferenceCompat) fragment.findPreference("pref_keep_screen_on")).setChecked(true);
        ((SwitchPreferenceCompat) fragment.findPreference("pref_night_mode_on")).setChecked(true);
        ((SwitchPreferenceCompat) fragment.findPreference("show_read_verse_button_key")).setChecked(true);

        // The test relies on the new values reaching the page through this pause and resume.
        main.pause().resume();
        idle();
        final MainActivity activity = main.get();
        final ViewGroup firstWord = (ViewGroup) currentPage(activity).getChildAt(0);
        // Six rows are left once English is hidden, and the English word So is gone.
        assertEquals(6, firstWord.getChildCount());
        assertFalse(rows(firstWord).contains("So"));
        final TextView greek = (TextView) firstWord.getChildAt(1);
        assertEquals("Οὕτως", greek.getText().toString());
        // 28 sp is converted to pixels for this screen's density and compared within 0.01.
        assertEquals(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 28, activity.getResources().getDisplayMetrics()),
                greek.getTextSize(), 0.01);
        assertTrue((activity.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON) != 0);
        // Night mode is read from a process-wide default, not from this activity.
        assertEquals(AppCompatDelegate.MODE_NIGHT_YES, AppCompatDelegate.getDefaultNightMode());
        assertTrue(((Toolbar) activity.findViewById(R.id.toolbar_main)).getMenu().findItem(R.id.action_read_verse).isVisible());
    }
}
