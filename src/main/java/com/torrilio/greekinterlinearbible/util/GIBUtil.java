package com.torrilio.greekinterlinearbible.util;

import android.content.Context;
import android.graphics.Typeface;
import android.util.TypedValue;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.preference.PreferenceManager;

import com.torrilio.greekinterlinearbible.R;
import com.torrilio.greekinterlinearbible.model.RowType;

/**
 * Verse references and the styling of the interlinear rows.
 */
public abstract class GIBUtil {

    /**
     * Loaded from assets once, for the Greek and Hebrew rows and their transliterations.
     */
    private static Typeface languageAndTransliterationsTypeface;

    /**
     * Book abbreviation, chapter and verse, such as "John 3:16".
     */
    public static String getVerseReference(final Context context, final int bookNum, final int chapterNum, final int verseNum) {
        return context.getResources().getStringArray(R.array.book_name_abbreviations)[bookNum - 1] + " " + chapterNum + ":" + verseNum;
    }

    /**
     * Size from the font size setting (sp), the link colour for the clickable Strong's and
     * morphology rows, the English colour for English, and the Cardo font for the other rows.
     */
    public static void setupTextView(final Context context, final TextView textView, final RowType rowType) {
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, Integer.parseInt(PreferenceManager.getDefaultSharedPreferences(context)
                .getString("pref_interlinear_font_size_key", "20")));
        switch (rowType) {
            case MORPHOLOGY:
            case STRONGS:
                textView.setTextColor(ContextCompat.getColor(context, R.color.linkFontsColor));
                break;
            case ENGLISH:
                textView.setTextColor(ContextCompat.getColor(context, R.color.englishFontsColor));
                break;
            default:
                textView.setTextColor(ContextCompat.getColor(context, R.color.regularFontsColor));
                if (languageAndTransliterationsTypeface == null) {
                    languageAndTransliterationsTypeface = Typeface.createFromAsset(context.getAssets(), "fonts/Cardo-Regular.ttf");
                }
                textView.setTypeface(languageAndTransliterationsTypeface);
        }
    }
}
