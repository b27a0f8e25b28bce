/*
 * Checks the main toolbar's menu: dialogs with fixed texts, the intents for the store, email and
 * sharing, the toasts shown when nothing can take those intents, and reading a verse aloud through
 * text-to-speech. dialogAfter clicks an item and returns the latest dialog's message. okStarts
 * goes one step further: it presses that dialog's positive button and returns the intent the
 * activity then started. The speech tests let the Greek voice finish initialising before asking it
 * to read.
 */
package com.torrilio.greekinterlinearbible;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.speech.tts.TextToSpeech;

import androidx.appcompat.app.AlertDialog;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowTextToSpeech;
import org.robolectric.shadows.ShadowToast;

import java.util.Calendar;
import java.util.Locale;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class MenuTest extends AppTest {

    private static String dialogAfter(final MainActivity activity, final int itemId) {
        shadowOf(activity).clickMenuItem(itemId);
        idle();
        return dialogMessage();
    }

    /**
     * Returns null when the button started nothing.
     */
    private static Intent okStarts(final MainActivity activity, final int itemId) {
        dialogAfter(activity, itemId);
        ((AlertDialog) latestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        return shadowOf(activity).getNextStartedActivity();
    }

    @Test
    public void dialogsShowTheirTexts() {
        final MainActivity activity = startMain();
        // The first launch of this version shows the announcements by itself
        assertTrue(dialogMessage().startsWith("Welcome!"));
        assertTrue(dialogAfter(activity, R.id.action_announcements).startsWith("Welcome!"));
        assertTrue(dialogAfter(activity, R.id.action_faq).contains("How do I go to another verse?"));
        // The billing client in stubs reports no purchases, so the logs show false.
        assertTrue(dialogAfter(activity, R.id.action_logs).contains("gib_yearly_no_ads isPurchased: false"));
        final String about = dialogAfter(activity, R.id.action_about_us);
        // The year comes from the clock, so the expected text follows the current year; passing
        // the message first shows the full text on failure.
        assertTrue(about, about.contains("Greek Interlinear Bible\nv31-b220120-db20\n\nCopyright © " + Calendar.getInstance().get(Calendar.YEAR)));
    }

    @Test
    public void storeEmailAndShareIntentsCarryTheirAddresses() {
        final MainActivity activity = startMain();
        assertEquals("market://details?id=com.torrilio.greekinterlinearbible", okStarts(activity, R.id.action_rate_us).getDataString());
        assertEquals("market://developer?id=Torrilio", okStarts(activity, R.id.action_other_apps).getDataString());

        // The started intent is a chooser, and the email intent sits inside it under EXTRA_INTENT,
        // where Intent.createChooser puts it.
        final Intent email = okStarts(activity, R.id.action_contact_us).getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("mailto:torrilio@example.com", email.getDataString());
        assertEquals("Greek Interlinear Bible - Contact us", email.getStringExtra(Intent.EXTRA_SUBJECT));

        shadowOf(activity).clickMenuItem(R.id.action_share_app);
        final Intent share = shadowOf(activity).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("https://play.google.com/store/apps/details?id=com.torrilio.greekinterlinearbible", share.getStringExtra(Intent.EXTRA_TEXT));
    }

    @Test
    public void withoutAStoreOrEmailAppItToastsAndTheAnnouncementsWaitForTheNextVersion() {
        final MainActivity activity = startMain();
        // From here on, starting an intent that no installed activity resolves throws
        // ActivityNotFoundException, as on a device without a store or a mail app.
        shadowOf(activity.getApplication()).checkActivities(true);
        okStarts(activity, R.id.action_rate_us);
        assertEquals("Google Play could not be opened.", ShadowToast.getTextOfLatestToast());
        okStarts(activity, R.id.action_contact_us);
        assertEquals("No email app is installed.", ShadowToast.getTextOfLatestToast());

        // The second launch shows no announcements
        final Dialog lastDialog = latestDialog();
        // This is a second launch; finding the same latest dialog afterwards means it opened no
        // new one.
        startMain();
        assertEquals(lastDialog, latestDialog());
    }

    /**
     * Reads the verse once the Greek voice has finished initialising.
     */
    private static TextToSpeech readJohn316(final MainActivity activity) {
        final TextToSpeech greek = ShadowTextToSpeech.getLastTextToSpeechInstance();
        // Robolectric does not call onInit by itself, so the test reports success here before the
        // read is asked for.
        shadowOf(greek).getOnInitListener().onInit(TextToSpeech.SUCCESS);
        shadowOf(activity).clickMenuItem(R.id.action_read_verse);
        return greek;
    }

    @Test
    public void readVerseHandsTheTransliterationsToTheGreekVoice() {
        // With Italian registered as available, the reading succeeds; the next test registers
        // nothing and gets the error toast instead.
        ShadowTextToSpeech.addLanguageAvailability(Locale.ITALIAN);
        final ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        idle();
        final TextToSpeech greek = readJohn316(controller.get());
        // The transliterations are spoken joined by " - ".
        assertTrue(shadowOf(greek).getLastSpokenText().startsWith("Houtōs - gar - ēgapēsen - "));
        // Leaving the screen lets the voice go
        controller.destroy();
        assertTrue(shadowOf(greek).isShutdown());
    }

    @Test
    public void readVerseToastsTheErrorOfAVoiceThatFailed() {
        readJohn316(startMain());
        assertEquals("GREEK TTS missing data or not supported", ShadowToast.getTextOfLatestToast());
    }
}
