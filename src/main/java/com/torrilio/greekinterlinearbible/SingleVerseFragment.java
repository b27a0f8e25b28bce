/*
 * Shows one verse as wrapping columns of interlinear words. onCreateView loads the verse's words
 * from the database, using the verse id kept in the arguments. getFlowLayout then adds one
 * vertical column per word to a FlowLayout inside the inflated layout. The rows in each column
 * come from a string-set preference, and each row has its own builder. Every builder right-aligns
 * its text when the verse id is within the Old Testament count. Morphology and Strong's rows get
 * click listeners that open dialogs. The builders index interlinearWords, so they must run only
 * after onCreateView has filled it.
 */
package com.torrilio.greekinterlinearbible;

import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.preference.PreferenceManager;

import com.torrilio.androidcommons.util.bible.BibleNumbersUtil;
import com.torrilio.greekinterlinearbible.database.MyDatabase;
import com.torrilio.greekinterlinearbible.layout.FlowLayout;
import com.torrilio.greekinterlinearbible.model.InterlinearWord;
import com.torrilio.greekinterlinearbible.model.RowType;
import com.torrilio.greekinterlinearbible.model.StrongsWord;
import com.torrilio.greekinterlinearbible.settings.MySettingsFragment;
import com.torrilio.greekinterlinearbible.util.DialogUtil;
import com.torrilio.greekinterlinearbible.util.GIBUtil;

import java.util.List;
import java.util.Set;

public class SingleVerseFragment extends Fragment {
    /**
     * This is the argument key that newInstance writes and every builder reads back through
     * getArguments. The fragment therefore has to be created with newInstance, because otherwise
     * there is no arguments bundle to read.
     */
    private static final String VERSE_ID = "VERSE_ID";
    /**
     * Holds the words of the current verse in display order. A column's position is its index in
     * this list.
     */
    private List<InterlinearWord> interlinearWords;

    /**
     * StrongsClickListener calls this with the word it bound when it was built. The dialog content
     * comes from that word, not from the clicked view.
     */
    public static void showStrongsWordDialog(Context context, StrongsWord strongsWord, View view) {
        DialogUtil.showStrongsWordDialog(context, strongsWord);
    }

    /**
     * DelegatingClickListener calls this. The clicked view must be a TextView, and its current
     * text, the morphology code set by getMorphologyView, is what the dialog receives.
     */
    public static void showMorphologyDialog(Context context, View view) {
        DialogUtil.showMorphologyDialog(context, ((TextView) view).getText().toString());
    }

    private TextView getContextualView(@NonNull final Context context, int position) {
        TextView contextualFormView = new TextView(context);
        // Verse ids up to COUNT_VERSES_OT count as Old Testament and get right-aligned text.
        // getFlowLayout and every row builder repeat the same test.
        if (getArguments().getInt(VERSE_ID) <= BibleNumbersUtil.COUNT_VERSES_OT) {
            contextualFormView.setGravity(Gravity.RIGHT);
        }
        contextualFormView.setText(interlinearWords.get(position).getContextualForm());
        GIBUtil.setupTextView(context, contextualFormView, RowType.CONTEXTUAL);
        return contextualFormView;
    }

    private TextView getEnglishView(@NonNull final Context context, int position) {
        TextView englishView = new TextView(context);
        if (getArguments().getInt(VERSE_ID) <= BibleNumbersUtil.COUNT_VERSES_OT) {
            englishView.setGravity(Gravity.RIGHT);
        }
        englishView.setText(interlinearWords.get(position).getEnglish());
        GIBUtil.setupTextView(context, englishView, RowType.ENGLISH);
        return englishView;
    }

    @NonNull
    private FlowLayout getFlowLayout(@NonNull final Context context) {
        // The same Old Testament test used by the row builders is passed to the FlowLayout
        // constructor.
        boolean isOldTestament = getArguments().getInt(VERSE_ID) <= BibleNumbersUtil.COUNT_VERSES_OT;
        final FlowLayout layout = new FlowLayout(context, isOldTestament, null);
        FlowLayout.LayoutParams matchParentParams =
                new FlowLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.MATCH_PARENT);
        layout.setLayoutParams(matchParentParams);
        int paddingLeft = getResources().getDimensionPixelSize(R.dimen.layoutPaddingLeft);
        int paddingTop = getResources().getDimensionPixelSize(R.dimen.layoutPaddingTop);
        int paddingRight = getResources().getDimensionPixelSize(R.dimen.layoutPaddingRight);
        int paddingBottom = getResources().getDimensionPixelSize(R.dimen.layoutPaddingBottom);
        layout.setPadding(paddingLeft, paddingTop, paddingRight, paddingBottom);
        // Adds one column per word in list order. A verse with no words produces a layout that
        // holds only its padding.
        for (int i=0; i<interlinearWords.size(); i++) {
            layout.addView(getLinearLayoutForWord(context, i));
        }
        return layout;
    }

    /**
     * Looks up the verse through the database singleton. onCreateView stores the result in
     * interlinearWords.
     */
    private List<InterlinearWord> getGreekWords(int verseId) {
        return MyDatabase.getInstance(getContext()).getGreekWords(verseId);
    }

    private TextView getLexicalView(@NonNull final Context context, @Nullable final StrongsWord strongsWord) {
        TextView lexicalView = new TextView(context);
        if (getArguments().getInt(VERSE_ID) <= BibleNumbersUtil.COUNT_VERSES_OT) {
            lexicalView.setGravity(Gravity.RIGHT);
        }
        // When no Strong's entry was found, the row shows "-" instead of a lexical form.
        lexicalView.setText(strongsWord == null ? "-" : strongsWord.getLexicalForm());
        GIBUtil.setupTextView(context, lexicalView, RowType.LEXICAL);
        return lexicalView;
    }

    /**
     * Builds one word's column: word padding, vertical stacking and a size that wraps its content.
     * The Strong's entry is looked up once here and shared by the three rows that need it, and it
     * may be null.
     */
    private LinearLayout getLinearLayoutForWord(@NonNull final Context context, int position) {
        LinearLayout wordLayout = new LinearLayout(context);
        int paddingLeft = getResources().getDimensionPixelSize(R.dimen.wordPaddingLeft);
        int paddingTop = getResources().getDimensionPixelSize(R.dimen.wordPaddingTop);
        int paddingRight = getResources().getDimensionPixelSize(R.dimen.wordPaddingRight);
        int paddingBottom = getResources().getDimensionPixelSize(R.dimen.wordPaddingBottom);
        wordLayout.setPadding(paddingLeft, paddingTop, paddingRight, paddingBottom);
        wordLayout.setOrientation(LinearLayout.VERTICAL);
        wordLayout.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                                                              ViewGroup.LayoutParams.WRAP_CONTENT));
        InterlinearWord interlinearWord = interlinearWords.get(position);
        final String strongsId = interlinearWord.getStrongsId();
        final StrongsWord strongsWord = MyDatabase.getInstance(context).getStrongs(strongsId);
        // Reads the row choice for every word, and uses DISPLAY_ROWS_DEFAULT_VALUE when the
        // preference is unset. The order of the checks below sets the row order, whatever order
        // the set has. For example, a set holding only the english and morphology keys still puts
        // morphology above english.
        Set<String> displayEntries = PreferenceManager.getDefaultSharedPreferences(context).getStringSet("pref_interlinear_display_entries_key", MySettingsFragment.DISPLAY_ROWS_DEFAULT_VALUE);
        if (displayEntries.contains("pref_display_morphology")) {
            wordLayout.addView(getMorphologyView(context, position));
        }
        if (displayEntries.contains("pref_display_english")) {
            wordLayout.addView(getEnglishView(context, position));
        }
        if (displayEntries.contains("pref_display_contextual")) {
            wordLayout.addView(getContextualView(context, position));
        }
        if (displayEntries.contains("pref_display_transliterated_contextual")) {
            wordLayout.addView(getTransliteratedContextualView(context, position));
        }
        if (displayEntries.contains("pref_display_strongs")) {
            wordLayout.addView(getStrongsView(context, strongsWord));
        }
        if (displayEntries.contains("pref_display_lexical")) {
            wordLayout.addView(getLexicalView(context, strongsWord));
        }
        if (displayEntries.contains("pref_display_transliterated_lexical")) {
            wordLayout.addView(getTransliteratedLexicalView(context, strongsWord));
        }
        return wordLayout;
    }

    private TextView getMorphologyView(@NonNull final Context context, int position) {
        TextView morphologyView = new TextView(context);
        if (getArguments().getInt(VERSE_ID) <= BibleNumbersUtil.COUNT_VERSES_OT) {
            morphologyView.setGravity(Gravity.RIGHT);
        }
        String morphology = interlinearWords.get(position).getMorphology();
        // An empty or "-" code shows "-" with no click listener. Only real morphology codes can
        // open the dialog.
        if (morphology.length() == 0 || morphology.equals("-")) {
            morphologyView.setText("-");
        } else {
            morphologyView.setText(morphology);
            // The Context constructor makes this listener call showMorphologyDialog with this
            // view.
            morphologyView.setOnClickListener(new DelegatingClickListener(context));
        }
        GIBUtil.setupTextView(context, morphologyView, RowType.MORPHOLOGY);
        return morphologyView;
    }

    private TextView getStrongsView(@NonNull final Context context, final StrongsWord strongsWord) {
        TextView strongsView = new TextView(context);
        if (getArguments().getInt(VERSE_ID) <= BibleNumbersUtil.COUNT_VERSES_OT) {
            strongsView.setGravity(Gravity.RIGHT);
        }
        // A word with no Strong's entry reads "-" and cannot be clicked. Otherwise the row shows
        // the entry's id and opens that entry's dialog.
        if (strongsWord == null) {
            strongsView.setText("-");
        } else {
            strongsView.setText(strongsWord.getId());
            strongsView.setOnClickListener(new StrongsClickListener(context, strongsWord));
        }
        GIBUtil.setupTextView(context, strongsView, RowType.STRONGS);
        return strongsView;
    }

    private TextView getTransliteratedContextualView(@NonNull final Context context, int position) {
        TextView transContextView = new TextView(context);
        if (getArguments().getInt(VERSE_ID) <= BibleNumbersUtil.COUNT_VERSES_OT) {
            transContextView.setGravity(Gravity.RIGHT);
        }
        transContextView.setText(interlinearWords.get(position).getTransliteratedContextualForm());
        GIBUtil.setupTextView(context, transContextView, RowType.CONTEXTUAL_TRANSLITERATED);
        return transContextView;
    }

    private TextView getTransliteratedLexicalView(@NonNull final Context context, final StrongsWord strongsWord) {
        TextView transLexicalView = new TextView(context);
        if (getArguments().getInt(VERSE_ID) <= BibleNumbersUtil.COUNT_VERSES_OT) {
            transLexicalView.setGravity(Gravity.RIGHT);
        }
        // A missing Strong's entry shows "-", as in the lexical row.
        transLexicalView.setText(strongsWord == null ? "-" : strongsWord.getTransliteratedLexicalForm());
        GIBUtil.setupTextView(context, transLexicalView, RowType.LEXICAL_TRANSLITERATED);
        return transLexicalView;
    }

    /**
     * Stores the verse id in the fragment's arguments bundle. The framework keeps that bundle when
     * it recreates the fragment, so onCreateView can rebuild the same verse.
     */
    public static SingleVerseFragment newInstance(int verseId) {
        SingleVerseFragment fragment = new SingleVerseFragment();
        Bundle args = new Bundle();
        args.putInt(VERSE_ID, verseId);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        int verseId = getArguments().getInt(VERSE_ID);
        final Context context = getContext();
        // The words have to be loaded before the next line, because getFlowLayout reads
        // interlinearWords for every column.
        interlinearWords = getGreekWords(verseId);
        FlowLayout flowLayout = getFlowLayout(context);
        // The layout is inflated with no parent. Its root must be a ViewGroup, because the next
        // line casts it in order to add the FlowLayout.
        View view = inflater.inflate(R.layout.fragment_single_verse, null);
        ((ViewGroup) view).addView(flowLayout);
        return view;
    }
}
