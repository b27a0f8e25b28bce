// Stand-in for the TableView library (com.evrencoskun.tableview), which no registry here serves:
// the adapter makes one view a header and a cell, and the table shows them in rows.
package com.evrencoskun.tableview.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TableLayout;
import android.widget.TableRow;

import com.evrencoskun.tableview.TableView;

import java.util.List;

public abstract class AbstractTableAdapter<CH, RH, C> {
    private TableView tableView;

    public abstract View onCreateColumnHeaderView(ViewGroup parent, CH columnHeaderItem, int columnPosition);

    public abstract View onCreateCellView(ViewGroup parent, C cellItem, int columnPosition, int rowPosition);

    public void setTableView(TableView tableView) {
        this.tableView = tableView;
    }

    /**
     * Shows the column headers, then one row a list of cells. Row headers are not shown.
     */
    public void setAllItems(List<CH> columnHeaderItems, List<RH> rowHeaderItems, List<List<C>> cellItems) {
        TableLayout tableLayout = tableView.getTableLayout();
        tableLayout.removeAllViews();
        TableRow headerRow = new TableRow(tableLayout.getContext());
        for (int column = 0; column < columnHeaderItems.size(); column++) {
            headerRow.addView(onCreateColumnHeaderView(headerRow, columnHeaderItems.get(column), column));
        }
        tableLayout.addView(headerRow);
        for (int row = 0; row < cellItems.size(); row++) {
            TableRow tableRow = new TableRow(tableLayout.getContext());
            for (int column = 0; column < cellItems.get(row).size(); column++) {
                tableRow.addView(onCreateCellView(tableRow, cellItems.get(row).get(column), column, row));
            }
            tableLayout.addView(tableRow);
        }
    }
}
