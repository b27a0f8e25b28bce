// Stand-in for the TableView library (com.evrencoskun.tableview), which no registry here serves:
// a small table that scrolls both ways, with only the members this app calls.
package com.evrencoskun.tableview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.HorizontalScrollView;
import android.widget.ScrollView;
import android.widget.TableLayout;

import com.evrencoskun.tableview.adapter.AbstractTableAdapter;

public class TableView extends HorizontalScrollView {
    private final TableLayout tableLayout;

    public TableView(Context context, AttributeSet attrs) {
        super(context, attrs);
        tableLayout = new TableLayout(context);
        ScrollView scrollView = new ScrollView(context);
        scrollView.addView(tableLayout);
        addView(scrollView);
    }

    public TableLayout getTableLayout() {
        return tableLayout;
    }

    public void setAdapter(AbstractTableAdapter<?, ?, ?> adapter) {
        adapter.setTableView(this);
    }

    public void setIgnoreSelectionColors(boolean ignoreSelectionColors) {
        // This table never draws a selection, so there are no selection colours to ignore.
    }
}
