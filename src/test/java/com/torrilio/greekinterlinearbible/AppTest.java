/*
 * Shared setup and helpers for the app's Robolectric tests. Before each test, the static instance
 * fields of MyDatabase and BillingDataSource are set to null, and the SKU states are emptied. The
 * helpers start MainActivity, run the tasks queued on the main looper, and read views: the
 * reference text, the current pager page's word columns, the rows of a column, and the latest
 * dialog with its message.
 */
package com.torrilio.greekinterlinearbible;

import android.app.Activity;
import android.app.Dialog;
import android.database.sqlite.SQLiteOpenHelper;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.torrilio.greekinterlinearbible.billing.BillingDataSource;
import com.torrilio.greekinterlinearbible.database.MyDatabase;
import com.torrilio.greekinterlinearbible.layout.FlowLayout;
import com.torrilio.greekinterlinearbible.util.AdsUtil;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

import static org.robolectric.Shadows.shadowOf;

/**
 * Base of the app's tests: each starts with the process-wide singletons of a fresh process, and
 * shares the steps below.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {

    /**
     * Reflection reaches each class's instance field by name, so renaming that field makes every
     * test fail here with NoSuchFieldException.
     */
    @Before
    public void freshProcess() throws Exception {
        for (final Class<?> type : new Class<?>[]{MyDatabase.class, BillingDataSource.class}) {
            final Field instance = type.getDeclaredField("instance");
            instance.setAccessible(true);
            // A held SQLiteOpenHelper is closed before its reference is dropped, releasing its
            // open database.
            if (instance.get(null) instanceof SQLiteOpenHelper) {
                ((SQLiteOpenHelper) instance.get(null)).close();
            }
            instance.set(null, null);
        }
        AdsUtil.SKU_STATES.clear();
    }

    public static void idle() {
        // Runs the tasks waiting on the main looper, so posted work finishes before the caller
        // goes on.
        shadowOf(Looper.getMainLooper()).idle();
    }

    public static MainActivity startMain() {
        // setup runs the activity through create, start and resume.
        final MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        idle();
        return activity;
    }

    public static String reference(final Activity activity) {
        return ((TextView) activity.findViewById(R.id.reference)).getText().toString();
    }

    /**
     * The word columns of the pager's current page.
     */
    public static FlowLayout currentPage(final MainActivity activity) {
        // Pager items start at 0 while verse ids start at 1, so item 0 is verse 1.
        final int verseId = ((ViewPager) activity.findViewById(R.id.main_viewpager)).getCurrentItem() + 1;
        for (final Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
            // The pager keeps fragments for nearby pages too, so only the one whose VERSE_ID
            // argument matches is taken.
            if (fragment instanceof SingleVerseFragment && fragment.requireArguments().getInt("VERSE_ID") == verseId) {
                // The fragment's root view is expected to hold its FlowLayout as its first child.
                return (FlowLayout) ((ViewGroup) fragment.requireView()).getChildAt(0);
            }
        }
        throw new AssertionError("no page for verse " + verseId);
    }

    /**
     * The texts of a word column's rows.
     */
    public static List<String> rows(final ViewGroup column) {
        final List<String> rows = new ArrayList<>();
        for (int i = 0; i < column.getChildCount(); i++) {
            // Every child of the column is cast to TextView.
            rows.add(((TextView) column.getChildAt(i)).getText().toString());
        }
        return rows;
    }

    public static Dialog latestDialog() {
        return ShadowDialog.getLatestDialog();
    }

    public static String dialogMessage() {
        // android.R.id.message is the message view of a standard AlertDialog.
        return ((TextView) latestDialog().findViewById(android.R.id.message)).getText().toString();
    }
}
