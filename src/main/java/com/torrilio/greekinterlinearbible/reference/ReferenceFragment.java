/*
 * Shows one level of a Bible reference (books, chapters or verses) as a four-column grid of
 * clickable cells, with the current item highlighted. createInstance sets the level and the click
 * listener, onCreateView builds the grid, and the populate methods rebuild it when the chosen book
 * or chapter changes. Each cell's view id encodes book × 1,000,000 + chapter × 1,000 + verse,
 * which the listener decodes. Each click is wrapped in a StrongsClickListener holding this
 * fragment and the listener.
 */
package com.torrilio.greekinterlinearbible.reference;

import android.content.Context;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import com.torrilio.androidcommons.util.android.GeneralUtil;
import com.torrilio.androidcommons.util.bible.BibleNumbersUtil;
import com.torrilio.greekinterlinearbible.R;
import com.torrilio.greekinterlinearbible.StrongsClickListener;
import com.torrilio.greekinterlinearbible.model.Verse;

import java.util.Arrays;
import java.util.List;

public class ReferenceFragment extends Fragment
{
    private ReferenceComponent referenceComponent;
    /**
     * Static, so every ReferenceFragment shares one verse; each createInstance and populate call
     * overwrites it, and onCreateView reads whichever was written last.
     */
    private static Verse verse;
    private View.OnClickListener onClickListener;
    /**
     * Null until onCreateView runs; the populate methods skip all work while it is null, so a call
     * made before the view exists only records the verse.
     */
    private TableLayout tableLayout;

    private int defaultFontsColor;
    private int greekBooksFontsColor;

    /**
     * Cells per row; a final partial row is padded with empty TextViews up to this count so the
     * columns stay aligned.
     */
    public static final int COLUMNS_PER_ROW = 4;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState)
    {
        View rootView = getLayoutInflater().inflate(R.layout.dialog_reference_table, null);

        tableLayout = rootView.findViewById(R.id.referenceTableLayout);

        defaultFontsColor =  ContextCompat.getColor(getContext(), R.color.linkFontsColor);
        greekBooksFontsColor =  ContextCompat.getColor(getContext(), R.color.englishFontsColor);

        switch (referenceComponent)
        {
            case BOOK:
                populateBooks(verse);
                break;
            case CHAPTER:
                populateChapters(verse);
                break;
            case VERSE:
                populateVerses(verse);
                break;
        }

        return rootView;
    }

    /**
     * Lays items into rows of COLUMNS_PER_ROW cells. The cell at index count gets the id count ×
     * idIncrementer + idOffset, and the cell at index currentItemValue − 1 is highlighted; a
     * currentItemValue of 0 or less, or one beyond the list, highlights nothing.
     */
    private void addRowsAndColumns(List<?> items, int currentItemValue, int idIncrementer, int idOffset, View.OnClickListener onClickListener, int textColor)
    {
        Context context = tableLayout.getContext();
        TableRow tableRow = new TableRow(context);

    	for (int count = 0; count < items.size(); count++)
        {
			// A row is added to the table only once it is full, so the last row is still pending
			// when the loop ends.
			if (tableRow.getChildCount() == COLUMNS_PER_ROW)
            {
                tableLayout.addView(tableRow);
                tableRow  = new TableRow(context);
            }
            TextView textView = getReferenceTextView(context, items.get(count).toString(), textColor);
            // For chapters of book 43, incrementer 1,000 and offset 43,001,000 give index 2 the id
            // 43,003,000, that is, chapter 3.
            textView.setId((count * idIncrementer) + idOffset);
            textView.setOnClickListener(new StrongsClickListener(this, onClickListener));

            if (count == (currentItemValue - 1))
            {
                textView.setBackgroundResource(R.drawable.selected_item);
            }
            tableRow.addView(textView);
        }

		// Pads the last row; an empty item list still yields one row of four blank cells.
		while (tableRow.getChildCount() != COLUMNS_PER_ROW)
        {
            TextView textView = new TextView(context);
            textView.setText("");
            tableRow.addView(textView);
        }
		tableLayout.addView(tableRow);
    }

	/**
	 * The verse goes into the shared static field, so creating a later instance replaces the verse
	 * seen by earlier ones.
	 */
	public static ReferenceFragment createInstance(ReferenceComponent referenceComponent, Verse verse, View.OnClickListener onClickListener)
    {
        ReferenceFragment referenceFragment = new ReferenceFragment();
        referenceFragment.referenceComponent = referenceComponent;
        ReferenceFragment.verse = verse;
        referenceFragment.onClickListener = onClickListener;
        return referenceFragment;
    }

	private TextView getReferenceTextView(Context context, String text, int textColor)
    {
		TextView textView = new TextView(context);
		textView.setText(text);
		textView.setTextColor(textColor);
		textView.setTextSize(TypedValue.COMPLEX_UNIT_DIP,20);
		textView.setGravity(Gravity.CENTER);
		GeneralUtil.setPadding(textView, 0, 5, 0, 5);
        textView.setClickable(true);
        textView.setBackground(context.getResources().getDrawable(R.drawable.selector_textview));
		return textView;
	}

	// Static bridge used by StrongsClickListener
	public static void handleRowClick(ReferenceFragment fragment, View.OnClickListener onClickListener, View view)
    {
        fragment.selectRow(onClickListener, view);
    }

	// Clears the highlight of every cell, highlights the clicked one and passes the click on
	private void selectRow(View.OnClickListener onClickListener, View highlightView)
    {
        for (int count = 0; count < tableLayout.getChildCount(); count++)
        {
            TableRow tableRow = (TableRow) tableLayout.getChildAt(count);
            for (int subCount = 0; subCount < tableRow.getChildCount(); subCount++)
            {
                tableRow.getChildAt(subCount).setBackgroundResource(0);
            }
        }
        highlightView.setBackgroundResource(R.drawable.selected_item);
        onClickListener.onClick(highlightView);
    }

	@SuppressWarnings("unchecked")
	public void populateBooks(Verse verse)
	{
        ReferenceFragment.verse = verse;

        if (tableLayout != null)
        {
            tableLayout.removeAllViews();
    		List<String> bookNameAbbreviations = Arrays.asList(getResources().getStringArray(R.array.book_name_abbreviations));
    		// The first 39 abbreviations get ids 1,000,000 to 39,000,000, so index 0 is book 1.
    		addRowsAndColumns(bookNameAbbreviations.subList(0, 39), ReferenceFragment.verse.getBookNum(), 1000000, 1000000, onClickListener, defaultFontsColor);
    		// The rest start at offset 40,000,000, so index 0 here is book 40, shown in the second
    		// text colour. Subtracting 39 keeps the highlight in the section that holds the
    		// current book: book 43 highlights index 3 here and nothing in the first section.
    		addRowsAndColumns(bookNameAbbreviations.subList(39, bookNameAbbreviations.size()), ReferenceFragment.verse.getBookNum() - 39, 1000000, 40000000, onClickListener, greekBooksFontsColor);
        }
	}

	@SuppressWarnings("unchecked")
	public void populateChapters(Verse verse)
	{
        ReferenceFragment.verse = verse;

        if (tableLayout != null)
        {
            tableLayout.removeAllViews();
            List<Integer> chapterNums = GeneralUtil.getIntegerList(1, BibleNumbersUtil.getChapterCount(ReferenceFragment.verse.getBookNum()));
            // The ids are book × 1,000,000 + chapter × 1,000 with verse 0; the current chapter is
            // highlighted.
            addRowsAndColumns(chapterNums, ReferenceFragment.verse.getChapterNum(), 1000, (ReferenceFragment.verse.getBookNum() * 1000000) + 1000, onClickListener, defaultFontsColor);
        }
	}

	@SuppressWarnings("unchecked")
	public void populateVerses(Verse verse)
	{
        ReferenceFragment.verse = verse;

        if (tableLayout != null)
        {
            tableLayout.removeAllViews();
            List<Integer> verseNums = GeneralUtil.getIntegerList(1, BibleNumbersUtil.getVerseCount(ReferenceFragment.verse.getBookNum(), ReferenceFragment.verse.getChapterNum()));
            // The ids add the verse number: book 43, chapter 3 and index 15 give 43,003,016. The
            // codes decode correctly only while chapter and verse stay below 1,000.
            addRowsAndColumns(verseNums, ReferenceFragment.verse.getVerseNum(), 1, (ReferenceFragment.verse.getBookNum() * 1000000) + (ReferenceFragment.verse.getChapterNum() * 1000) + 1, onClickListener, defaultFontsColor);
        }
	}
}
