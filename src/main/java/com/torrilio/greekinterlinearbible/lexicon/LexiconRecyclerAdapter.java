/*
 * Binds each Strong's word to a row that shows its number, lexical form, transliteration and
 * definition, each under a bold label. Text styling uses static state shared by every adapter
 * instance: the typeface is loaded from assets once, and the font size is read again from
 * preferences whenever a view holder is created, before that holder's views are styled. setFilter
 * replaces the displayed list with a copy of the given matches. Tapping the Strong's number opens
 * a dialog for that word.
 */
package com.torrilio.greekinterlinearbible.lexicon;

import android.content.Context;
import android.graphics.Typeface;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.content.ContextCompat;
import androidx.preference.PreferenceManager;
import androidx.recyclerview.widget.RecyclerView;

import com.torrilio.greekinterlinearbible.R;
import com.torrilio.greekinterlinearbible.model.RowType;
import com.torrilio.greekinterlinearbible.model.StrongsWord;
import com.torrilio.greekinterlinearbible.util.DialogUtil;
import com.torrilio.greekinterlinearbible.util.GIBUtil;

import java.util.ArrayList;

public class LexiconRecyclerAdapter extends RecyclerView.Adapter<LexiconRecyclerAdapter.LexiconViewHolder> {

    /**
     * Starts as the list passed to the constructor and is replaced by a new copy on each setFilter
     * call.
     */
    private ArrayList<StrongsWord> strongsWords;

    /**
     * Shared by all instances; it holds the last value read from preferences and is the base for
     * both text sizes.
     */
    private static int fontSize;

    /**
     * Null until the first view holder loads it, then reused by every later holder.
     */
    private static Typeface languageAndTransliterationsTypeface;

    public class LexiconViewHolder extends RecyclerView.ViewHolder {
        public AppCompatTextView strongs;
        public AppCompatTextView strongsLabel;
        public AppCompatTextView lexical;
        public AppCompatTextView lexicalLabel;
        public AppCompatTextView transliteration;
        public AppCompatTextView transliterationLabel;
        public AppCompatTextView definition;
        public AppCompatTextView definitionLabel;

        public LexiconViewHolder(View view) {
            super(view);
            Context context = view.getContext();
            // Only the first holder reads the font asset; later holders reuse the cached Typeface.
            if (LexiconRecyclerAdapter.getLanguageAndTransliterationsTypeface() == null) {
                LexiconRecyclerAdapter.setLanguageAndTransliterationsTypeface(Typeface.createFromAsset(context.getAssets(), "fonts/Cardo-Regular.ttf"));
            }
            // Read again for each holder, so a changed preference applies to rows created
            // afterwards; the default is 20. A non-numeric stored value makes parseInt throw
            // NumberFormatException. This must run before the style calls below, which read
            // fontSize.
            LexiconRecyclerAdapter.setFontSize(Integer.parseInt(PreferenceManager.getDefaultSharedPreferences(context).getString("pref_interlinear_font_size_key", "20")));
            this.strongsLabel = view.findViewById(R.id.lexicon_strongs_label);
            this.lexicalLabel = view.findViewById(R.id.lexicon_lexical_label);
            this.transliterationLabel = view.findViewById(R.id.lexicon_transliteration_label);
            this.definitionLabel = view.findViewById(R.id.lexicon_definition_label);
            this.strongs = view.findViewById(R.id.lexicon_strongs);
            this.lexical = view.findViewById(R.id.lexicon_lexical);
            this.transliteration = view.findViewById(R.id.lexicon_transliteration);
            this.definition = view.findViewById(R.id.lexicon_definition);
            LexiconRecyclerAdapter.styleTextViewLabels(LexiconRecyclerAdapter.this, context, strongsLabel);
            LexiconRecyclerAdapter.styleTextViewLabels(LexiconRecyclerAdapter.this, context, lexicalLabel);
            LexiconRecyclerAdapter.styleTextViewLabels(LexiconRecyclerAdapter.this, context, transliterationLabel);
            LexiconRecyclerAdapter.styleTextViewLabels(LexiconRecyclerAdapter.this, context, definitionLabel);
            // The Strong's number is styled by GIBUtil for RowType.STRONGS, not by setupTextView
            // like the other values.
            GIBUtil.setupTextView(context, strongs, RowType.STRONGS);
            LexiconRecyclerAdapter.styleTextView(LexiconRecyclerAdapter.this, context, lexical);
            LexiconRecyclerAdapter.styleTextView(LexiconRecyclerAdapter.this, context, transliteration);
            LexiconRecyclerAdapter.styleTextView(LexiconRecyclerAdapter.this, context, definition);
        }
    }

    private void setupTextView(Context context, TextView textView) {
        // With a size of 20, values get 18sp and labels 15sp.
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, fontSize - 2);
        textView.setTextColor(ContextCompat.getColor(context, R.color.regularFontsColor));
        textView.setTypeface(languageAndTransliterationsTypeface);
        // Lets the user select and copy the value text.
        textView.setTextIsSelectable(true);
    }

    private void setupTextViewLabels(Context context, TextView textView) {
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, fontSize - 5);
        textView.setTextColor(ContextCompat.getColor(context, R.color.regularFontsColor));
        // Bold, applied to the view's current typeface.
        textView.setTypeface(textView.getTypeface(), Typeface.BOLD);
    }

    public LexiconRecyclerAdapter(ArrayList<StrongsWord> strongsWords) {
        this.strongsWords = strongsWords;
    }

    /**
     * Static wrapper that calls the private setupTextView on the given adapter;
     * styleTextViewLabels below does the same for labels.
     */
    public static void styleTextView(LexiconRecyclerAdapter lexiconRecyclerAdapter, Context context, TextView textView) {
        lexiconRecyclerAdapter.setupTextView(context, textView);
    }

    public static void styleTextViewLabels(LexiconRecyclerAdapter lexiconRecyclerAdapter, Context context, TextView textView) {
        lexiconRecyclerAdapter.setupTextViewLabels(context, textView);
    }

    public static Typeface getLanguageAndTransliterationsTypeface() {
        return languageAndTransliterationsTypeface;
    }

    public static void setFontSize(int size) {
        fontSize = size;
    }

    public static void setLanguageAndTransliterationsTypeface(Typeface typeface) {
        languageAndTransliterationsTypeface = typeface;
    }

    /**
     * Indexes the list currently shown, which is the filtered copy after setFilter; a position
     * outside it throws IndexOutOfBoundsException.
     */
    public StrongsWord getItem(int position) {
        return this.strongsWords.get(position);
    }

    @Override
    public int getItemCount() {
        // Counts the displayed list, so after filtering it equals the number of matches.
        return this.strongsWords.size();
    }

    @Override
    public void onBindViewHolder(LexiconViewHolder lexiconViewHolder, int position) {
        // The labels are set on every bind, even though their text is always the same.
        lexiconViewHolder.strongsLabel.setText("Strong's:");
        lexiconViewHolder.lexicalLabel.setText("Lexical:");
        lexiconViewHolder.transliterationLabel.setText("Transliteration:");
        lexiconViewHolder.definitionLabel.setText("Definition:");
        final String id = this.strongsWords.get(position).getId();
        lexiconViewHolder.strongs.setText(id);
        lexiconViewHolder.lexical.setText(this.strongsWords.get(position).getLexicalForm());
        lexiconViewHolder.transliteration.setText(this.strongsWords.get(position).getTransliteratedLexicalForm());
        lexiconViewHolder.definition.setText(this.strongsWords.get(position).getDefinition());
        // A new listener is set on each bind, so a recycled holder opens the word it shows now and
        // not one bound to it earlier.
        lexiconViewHolder.strongs.setOnClickListener(new View.OnClickListener() {
            

            @Override
            public void onClick(View view) {
                DialogUtil.showStrongsWordDialog(view.getContext(), id);
            }
        });
    }

    @Override
    public LexiconViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        // attachToRoot is false because RecyclerView adds the row itself; the parent is passed
        // only to supply layout params.
        return new LexiconViewHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.recycler_lexicon, viewGroup, false));
    }

    public void setFilter(ArrayList<StrongsWord> filteredWords) {
        // A new list is built and filled, so later changes to the caller's filteredWords do not
        // change what is shown. Example: if 12 words match, getItemCount returns 12 afterwards.
        this.strongsWords = new ArrayList<>();
        this.strongsWords.addAll(filteredWords);
        // A full refresh; no per-item changes are worked out.
        notifyDataSetChanged();
    }
}
