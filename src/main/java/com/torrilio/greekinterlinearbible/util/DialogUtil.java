/*
 * Builds the app's AlertDialogs through static helpers. Most of them end in displayAlertDialog,
 * which turns the message from HTML into styled text. The history dialog turns each saved verse id
 * from HistoryUtil into a reference through MyDatabase. The morphology dialog joins what
 * MorphologicalParser gives for a code. The Strong's dialog looks the entry up, then runs a
 * whole-Bible concordance search on its id, collecting the English of every occurrence for
 * TranslatedAs. Database work happens on the calling thread.
 */
package com.torrilio.greekinterlinearbible.util;

import android.content.Context;
import android.content.DialogInterface;

import androidx.appcompat.app.AlertDialog;
import androidx.core.text.HtmlCompat;

import com.torrilio.greekinterlinearbible.R;
import com.torrilio.greekinterlinearbible.database.MyDatabase;
import com.torrilio.greekinterlinearbible.model.ConcordanceWord;
import com.torrilio.greekinterlinearbible.model.RowType;
import com.torrilio.greekinterlinearbible.model.SearchCriterion;
import com.torrilio.greekinterlinearbible.model.SearchLocation;
import com.torrilio.greekinterlinearbible.model.StrongsWord;
import com.torrilio.greekinterlinearbible.model.TranslatedAs;
import com.torrilio.greekinterlinearbible.model.Verse;
import com.torrilio.greekinterlinearbible.morphology.MorphologicalParser;
import com.torrilio.greekinterlinearbible.morphology.Morphology;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * The app's dialogs. Messages are HTML.
 */
public abstract class DialogUtil {

    /**
     * OK runs onClickListener; with a listener the dialog asks, so it can be cancelled too.
     */
    public static void displayAlertDialog(final Context context, final CharSequence title, final CharSequence message,
                                          final DialogInterface.OnClickListener onClickListener) {
        // Legacy mode separates block elements such as paragraphs with blank lines.
        final AlertDialog.Builder builder = new AlertDialog.Builder(context)
                .setTitle(title)
                .setMessage(HtmlCompat.fromHtml(message.toString(), HtmlCompat.FROM_HTML_MODE_LEGACY))
                .setPositiveButton(R.string.label_ok, onClickListener);
        // With no listener OK only dismisses, so a Cancel button would do the same thing.
        if (onClickListener != null) {
            builder.setNegativeButton(R.string.label_cancel, null);
        }
        builder.show();
    }

    public static void showDialog(final Context context, final CharSequence title, final CharSequence html) {
        // No listener, so the dialog has OK alone.
        displayAlertDialog(context, title, html, null);
    }

    public static void showAnnouncementsDialog(final Context context) {
        showDialog(context, context.getString(R.string.announcements_title), context.getString(R.string.announcements_message));
    }

    public static void showFaqDialog(final Context context) {
        showDialog(context, context.getString(R.string.faq_title), context.getString(R.string.faq_message));
    }

    /**
     * Tapping a saved verse gives its index; the positive button gives BUTTON_POSITIVE.
     */
    public static void showHistoryDialog(final Context context, final DialogInterface.OnClickListener onClickListener) {
        final List<String> items = new ArrayList<>();
        // Each key is a verse id turned into a reference, and items keep the map's iteration
        // order, so item index i is the map's i-th entry.
        for (final Map.Entry<Integer, String> entry : HistoryUtil.getOrderedMap(context).entrySet()) {
            final Verse verse = MyDatabase.getInstance(context).getVerse(entry.getKey());
            items.add(GIBUtil.getVerseReference(context, verse.getBookNum(), verse.getChapterNum(), verse.getVerseNum())
                    + " - " + entry.getValue());
        }
        // One listener gets both item taps and the positive button; BUTTON_POSITIVE is negative,
        // so it never matches an item index.
        new AlertDialog.Builder(context)
                .setTitle("History")
                .setItems(items.toArray(new String[0]), onClickListener)
                .setPositiveButton("Add current verse", onClickListener)
                .setNegativeButton(R.string.label_cancel, null)
                .show();
    }

    public static void showMorphologyDialog(final Context context, final String morphology) {
        final StringBuilder html = new StringBuilder();
        // A code can give several readings, separated here by a blank line.
        for (final Morphology parsed : MorphologicalParser.parseAll(morphology)) {
            html.append(html.length() == 0 ? "" : "<br/><br/>").append(parsed.toHtmlString());
        }
        // The raw code is the title, and the readings are the body.
        showDialog(context, morphology, html);
    }

    public static void showStrongsWordDialog(final Context context, final String strongsId) {
        showStrongsWordDialog(context, MyDatabase.getInstance(context).getStrongs(strongsId));
    }

    /**
     * The entry, and how its occurrences are translated, such as "love (2), loved (1)."
     */
    public static void showStrongsWordDialog(final Context context, final StrongsWord strongsWord) {
        final List<String> translations = new ArrayList<>();
        // An exact match on the Strong's column over the whole Bible, without context, gives one
        // single-word English per occurrence, with repeats kept.
        for (final ConcordanceWord word : MyDatabase.getInstance(context).getConcordanceWords(
                SearchLocation.WHOLE_BIBLE, RowType.STRONGS, SearchCriterion.IS, strongsWord.getId(), false)) {
            translations.add(word.getEnglish());
        }
        // The entry's id is the dialog title.
        showDialog(context, strongsWord.getId(),
                "<b>Lexical:</b> " + strongsWord.getLexicalForm()
                        + "<br/><b>Transliteration:</b> " + strongsWord.getTransliteratedLexicalForm()
                        + "<br/><b>Definition:</b> " + strongsWord.getDefinition()
                        + "<br/><b>Translated as:</b> " + TranslatedAs.fromList(translations));
    }
}
