/*
 * Builds the TextViews of the concordance table for the AbstractTableAdapter. Headers are bold
 * titles. In a cell, column 0 is plain text, and each later column takes the style of the RowType
 * whose id is the column position minus one. Strong's and morphology cells get their RowType as a
 * tag and a DelegatingClickListener holding this adapter. onViewClicked reads the tapped cell's
 * text and tag to pick the dialog.
 */
package com.torrilio.greekinterlinearbible.concordance.tableview;

import android.graphics.Typeface;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.evrencoskun.tableview.adapter.AbstractTableAdapter;
import com.torrilio.androidcommons.util.android.GeneralUtil;
import com.torrilio.greekinterlinearbible.DelegatingClickListener;
import com.torrilio.greekinterlinearbible.concordance.tableview.model.Cell;
import com.torrilio.greekinterlinearbible.concordance.tableview.model.ColumnHeader;
import com.torrilio.greekinterlinearbible.model.RowType;
import com.torrilio.greekinterlinearbible.util.DialogUtil;
import com.torrilio.greekinterlinearbible.util.GIBUtil;

/**
 * Column 0 holds the reference and the next ones follow the RowType ids. Strong's and morphology
 * cells open their dialogs.
 */
public class TableViewAdapter extends AbstractTableAdapter<ColumnHeader, Cell, Cell> {

    /**
     * The view is a Strong's or morphology cell, tagged with its RowType.
     */
    public static void onViewClicked(final TableViewAdapter adapter, final View view) {
        // The cell text is the Strong's id or morphology code itself, passed unchanged to the
        // dialog.
        final String content = ((TextView) view).getText().toString();
        // Any tag other than STRONGS is taken as morphology, because onCreateCellView tags only
        // those two types.
        if (view.getTag() == RowType.STRONGS) {
            DialogUtil.showStrongsWordDialog(view.getContext(), content);
        } else {
            DialogUtil.showMorphologyDialog(view.getContext(), content);
        }
    }

    @Override
    public View onCreateColumnHeaderView(final ViewGroup parent, final ColumnHeader columnHeader, final int columnPosition) {
        final TextView textView = new TextView(parent.getContext());
        textView.setText(columnHeader.getTitle());
        // Keeps the current font family and only makes it bold.
        textView.setTypeface(textView.getTypeface(), Typeface.BOLD);
        GeneralUtil.setPadding(textView, 8);
        return textView;
    }

    @Override
    public View onCreateCellView(final ViewGroup parent, final Cell cell, final int columnPosition, final int rowPosition) {
        final TextView textView = new TextView(parent.getContext());
        textView.setText(cell.getContent());
        GeneralUtil.setPadding(textView, 8);
        if (columnPosition > 0) {
            // Example: column 5 gives id 4, which is STRONGS in the RowType order.
            final RowType rowType = RowType.getById(columnPosition - 1);
            GIBUtil.setupTextView(parent.getContext(), textView, rowType);
            if (rowType == RowType.STRONGS || rowType == RowType.MORPHOLOGY) {
                // Without the tag onViewClicked could not tell which dialog to show.
                textView.setTag(rowType);
                textView.setOnClickListener(new DelegatingClickListener(this));
            }
        }
        return textView;
    }
}
