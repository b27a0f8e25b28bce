/*
 * Runs a concordance search screen: a dialog collects a search location, row type, criterion,
 * search text and an English-with-context flag, and submitting it stores those choices in
 * lastDialogConcordanceParams, queries MyDatabase and turns each returned ConcordanceWord into one
 * table row. onCreate builds the toolbar and the TableView adapter, then either opens the dialog
 * or replays a search restored from the saved Bundle. onSaveInstanceState writes the last choices
 * under the DialogConcordanceParams keys so a recreated activity can rerun the same search. The
 * static isSearchingEnglishWithContext flag is set in searchForThis before loadData runs, and it
 * decides the header of column 1.
 */
package com.torrilio.greekinterlinearbible.concordance;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.ArrayAdapter;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.Toolbar;

import com.evrencoskun.tableview.TableView;
import com.evrencoskun.tableview.adapter.AbstractTableAdapter;
import com.torrilio.greekinterlinearbible.BaseActivity;
import com.torrilio.greekinterlinearbible.R;
import com.torrilio.greekinterlinearbible.concordance.tableview.TableViewAdapter;
import com.torrilio.greekinterlinearbible.concordance.tableview.model.Cell;
import com.torrilio.greekinterlinearbible.concordance.tableview.model.ColumnHeader;
import com.torrilio.greekinterlinearbible.database.MyDatabase;
import com.torrilio.greekinterlinearbible.model.ConcordanceWord;
import com.torrilio.greekinterlinearbible.model.RowType;
import com.torrilio.greekinterlinearbible.model.SearchCriterion;
import com.torrilio.greekinterlinearbible.model.SearchLocation;

import java.util.ArrayList;
import java.util.List;

import static com.torrilio.greekinterlinearbible.concordance.ConcordanceActivity.DialogConcordanceParams.*;

public class ConcordanceActivity extends BaseActivity {

    private static final String TAG = "com.torrilio.greekinterlinearbible.concordance.ConcordanceActivity";

    /**
     * The last submitted or restored search. It is null until one exists, and while null the
     * dialog uses its default choices and onSaveInstanceState writes nothing.
     */
    private DialogConcordanceParams lastDialogConcordanceParams;

    /**
     * Created in initViews. loadData writes into it, so initViews must run before any search is
     * made.
     */
    private AbstractTableAdapter mTableViewAdapter;
    /**
     * Static, so its value is shared by every instance of this activity and outlives recreation.
     * It starts true and is changed only in searchForThis, and only when a header view is passed.
     */
    private static boolean isSearchingEnglishWithContext = true;

    /**
     * Builds and shows the search dialog. Each spinner's selected position is treated as the
     * matching enum's id: getId() chooses the position here, and submitSearchDialog turns the
     * position back through getById. The names arrays must therefore be listed in id order.
     */
    public void displaySearchDialog(View concordanceSearch) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        LayoutInflater inflater = this.getLayoutInflater();
        @SuppressLint("InflateParams") View dialog = inflater.inflate(R.layout.dialog_concordance, null);

        String[] locationValues = SearchLocation.getNames();
        ArrayAdapter<String> locationsAdapter = new ArrayAdapter<>(this, R.layout.spinner_item, locationValues);
        locationsAdapter.setDropDownViewResource(R.layout.spinner_list_item);

        Spinner locationSpinner = dialog.findViewById(R.id.locationSpinner);
        locationSpinner.setAdapter(locationsAdapter);
        // With no earlier search, the defaults are location position 0, row type position 1 and
        // criterion position 2.
        locationSpinner.setSelection(lastDialogConcordanceParams == null ? 0 : lastDialogConcordanceParams.getSearchLocation().getId());

        String[] rowTypes = RowType.getNames();
        ArrayAdapter<String> rowTypesAdapter = new ArrayAdapter<>(this, R.layout.spinner_item, rowTypes);
        rowTypesAdapter.setDropDownViewResource(R.layout.spinner_list_item);

        final Spinner rowTypesSpinner = dialog.findViewById(R.id.rowTypesSpinner);
        rowTypesSpinner.setAdapter(rowTypesAdapter);
        rowTypesSpinner.setSelection(lastDialogConcordanceParams == null ? 1 : lastDialogConcordanceParams.getRowType().getId());

        String[] criteriaItems = SearchCriterion.getNames();
        ArrayAdapter<String> criteriaItemsAdapter = new ArrayAdapter<>(this, R.layout.spinner_item, criteriaItems);
        criteriaItemsAdapter.setDropDownViewResource(R.layout.spinner_list_item);

        final Spinner searchCriteriaSpinner = dialog.findViewById(R.id.searchCriteriaSpinner);
        searchCriteriaSpinner.setAdapter(criteriaItemsAdapter);
        searchCriteriaSpinner.setSelection(lastDialogConcordanceParams == null ? 2 : lastDialogConcordanceParams.getSearchCriterion().getId());

        final EditText editText = dialog.findViewById(R.id.concordanceSearchEditText);
        // Refills the box with the previous text so the user can edit a search rather than retype
        // it.
        editText.setText(lastDialogConcordanceParams == null ? "" : searchTextOf(lastDialogConcordanceParams));
        editText.requestFocus();
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.showSoftInput(editText, InputMethodManager.SHOW_IMPLICIT);

        final CheckBox englishWithContextCheckbox = dialog.findViewById(R.id.englishWithContext);
        // The checkbox starts checked when there is no earlier search, which matches the static
        // flag's initial value.
        englishWithContextCheckbox.setChecked(lastDialogConcordanceParams == null || isEnglishWithContextOf(lastDialogConcordanceParams));

        DialogInterface.OnClickListener listener = new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                // AlertDialog closes itself after a button click, so this path needs no explicit
                // dismiss, unlike the Enter key handler below.
                submitFromDialog(ConcordanceActivity.this, locationSpinner, rowTypesSpinner, searchCriteriaSpinner, editText, englishWithContextCheckbox, concordanceSearch);
            }
        };

        builder.setPositiveButton(R.string.label_go, listener);
        // The cancel button does nothing beyond the automatic dismissal. The current table and the
        // last params stay unchanged.
        builder.setNegativeButton(R.string.label_cancel, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
            }
        });
        builder.setView(dialog);

        // Created before the key listener because the listener has to capture this final reference
        // in order to dismiss the dialog itself.
        final AlertDialog alertDialog = builder.create();

        // So that Enter key performs the default OK action
        editText.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View view, int i, KeyEvent keyEvent) {
                // Only ACTION_DOWN is handled, so one Enter press submits once rather than again
                // on key up. Returning true consumes the event, and any other key falls through to
                // normal editing.
                if ((keyEvent.getAction() == KeyEvent.ACTION_DOWN) && (i == KeyEvent.KEYCODE_ENTER)) {
                    submitFromDialog(ConcordanceActivity.this, locationSpinner, rowTypesSpinner, searchCriteriaSpinner, editText, englishWithContextCheckbox, concordanceSearch);
                    alertDialog.dismiss();
                    return true;
                }
                return false;
            }
        });

        // Window features must be requested before show(), which is why this comes first in the
        // sequence.
        alertDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        alertDialog.getWindow().getAttributes().gravity = Gravity.TOP;
        // Asks for the soft keyboard to be visible when the window appears, together with the
        // showSoftInput call made earlier.
        alertDialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);
        alertDialog.show();

    }

    /**
     * A static entry point that receives the activity explicitly and forwards every widget
     * unchanged to the private submitSearchDialog.
     */
    public static void submitFromDialog(
            ConcordanceActivity self,
            Spinner locationSpinner,
            Spinner rowTypesSpinner,
            Spinner searchCriteriaSpinner,
            TextView searchText,
            CheckBox englishWithContextBox,
            View concordanceSearch) {
        self.submitSearchDialog(
                locationSpinner,
                rowTypesSpinner,
                searchCriteriaSpinner,
                searchText,
                englishWithContextBox,
                concordanceSearch);
    }

    /**
     * Produces one row per ConcordanceWord with RowType.values().length + 1 cells. Column -1 holds
     * the reference, and columns 0 and up hold the field for the RowType with that id. Cell ids
     * are "row-column"; for example, the third word's reference cell gets id "2--1".
     */
    private List<List<Cell>> getCellList(List<ConcordanceWord> concordanceWords) {
        List<List<Cell>> list = new ArrayList<>();
        int rowIndex = -1;
        for (ConcordanceWord mapping : concordanceWords) {
            rowIndex++;
            List<Cell> cellList = new ArrayList<>();


            // The column loop starts at -1 so the reference column comes first, and
            // getColumnHeaderList runs the same range so headers and cells line up.
            for (int i = -1; i < RowType.values().length; i++) {
                String id = rowIndex + "-" + i;
                String content = null;
                if (i == -1) {
                    content = mapping.getReference();
                } else {
                    RowType rowType = RowType.getById(i);
                    // Any RowType with no case here leaves the cell's content null rather than
                    // failing.
                    switch (rowType) {
                        case LEXICAL:
                            content = mapping.getLexicalForm();
                            break;
                        case CONTEXTUAL:
                            content = mapping.getContextualForm();
                            break;
                        case ENGLISH:
                            content = mapping.getEnglish();
                            break;
                        case STRONGS:
                            content = mapping.getStrongsId();
                            break;
                        case CONTEXTUAL_TRANSLITERATED:
                            content = mapping.getTransliteratedContextualForm();
                            break;
                        case LEXICAL_TRANSLITERATED:
                            content = mapping.getTransliteratedLexicalForm();
                            break;
                        case MORPHOLOGY:
                            content = mapping.getMorphology();
                            break;
                        default:
                            break;
                    }
                }

                cellList.add(new Cell(id, content));
            }

            list.add(cellList);
        }

        return list;
    }

    /**
     * Builds headers over the same -1..n-1 range as getCellList, with ids String.valueOf(i). The
     * reference column gets an empty title, and column 1 takes the English-with-context label
     * while the static flag is true.
     */
    private List<ColumnHeader> getColumnHeaderList() {
        List<ColumnHeader> list = new ArrayList<>();
        for (int i = -1; i < RowType.values().length; i++) {
            String header =
                    i == -1
                            ? ""
                            : i == 1 && isSearchingEnglishWithContext
                                ? getString(R.string.concordance_search_englishWithContext_header)
                                : RowType.getById(i).getTypeName();
            list.add(new ColumnHeader(String.valueOf(i), header));
        }

        return list;
    }

    /**
     * A null argument means there was no saved state, so the user is asked for a search. Otherwise
     * the restored params are remembered and the search is run straight away against the header
     * view.
     */
    private void initObjects(DialogConcordanceParams dialogConcordanceParams) {
        if (dialogConcordanceParams == null) {
            displaySearchDialog(findViewById(R.id.concordanceSearch));
        } else {
            lastDialogConcordanceParams = dialogConcordanceParams;
            searchForThis(
                    searchLocationOf(lastDialogConcordanceParams),
                    rowTypeOf(lastDialogConcordanceParams),
                    searchCriterionOf(lastDialogConcordanceParams),
                    searchTextOf(lastDialogConcordanceParams),
                    isEnglishWithContextOf(lastDialogConcordanceParams),
                    findViewById(R.id.concordanceSearch));
        }
    }

    /**
     * Sets up the table so that selecting a cell does not change its colours, and attaches the
     * adapter that loadData fills.
     */
    private void initViews() {

        TableView tableView = findViewById(R.id.concordance_table);
        tableView.setIgnoreSelectionColors(true);

        mTableViewAdapter = new TableViewAdapter();
        tableView.setAdapter(mTableViewAdapter);

    }

    /**
     * An empty result shows a toast but still passes empty lists to the adapter, so the previous
     * results are cleared from the table.
     */
    private void loadData(List<ConcordanceWord> rows) {
        if (rows.size() == 0) {
            Toast.makeText(getApplicationContext(), "No results found.", Toast.LENGTH_LONG).show();
        }

        List<ColumnHeader> columnHeaders = new ArrayList<>();
        List<List<Cell>> cellList = new ArrayList<>();

        List<List<Cell>> cellRows = getCellList(rows);
        List<ColumnHeader> headers = getColumnHeaderList();

        // Copies each row into a fresh list so the adapter gets lists separate from those that
        // getCellList returned.
        for (int i = 0; i < cellRows.size(); i++) {
            List<Cell> rowCells = new ArrayList<>();
            rowCells.addAll(cellRows.get(i));

            cellList.add(rowCells);
        }

        columnHeaders.addAll(headers);

        // No row headers are supplied, only column headers and cells.
        mTableViewAdapter.setAllItems(columnHeaders, null, cellList);
    }

    /**
     * Checks the search text, updates the header summary and the static flag, then loads rows from
     * the database and hands them to loadData.
     */
    private void searchForThis(
            SearchLocation searchLocation,
            RowType rowType,
            SearchCriterion searchCriterion,
            String concordanceSearchText,
            boolean searchingEnglishWithContext,
            View concordanceSearchView) {
        // A null text happens when the activity is restored from a Bundle that held no saved
        // search, because getString returns null for a missing key. The dialog is shown in place
        // of a search.
        if (concordanceSearchText == null) {
            displaySearchDialog(findViewById(R.id.concordanceSearch));
            return;
        }
        // Text that is blank after trimming is rejected with a toast, and the dialog opens again
        // instead of querying.
        if (concordanceSearchText.trim().length() == 0) {
            Toast.makeText(getApplicationContext(), "Search criteria cannot be empty.", Toast.LENGTH_LONG).show();
            displaySearchDialog(findViewById(R.id.concordanceSearch));
            return;
        }
        if (concordanceSearchView != null) {
            // Updated here, before loadData, because getColumnHeaderList reads it while building
            // the headers for this result.
            isSearchingEnglishWithContext = searchingEnglishWithContext;
            StringBuilder sb = new StringBuilder();
            // The summary has two lines: the location name, then row type, criterion and text,
            // e.g. "<location>\n<row type> <criterion> word".
            sb.append(searchLocation.getLocationName()).append("\n");
            sb.append(rowType.getTypeName()).append(" ").append(searchCriterion.getCriterionName()).append(" ").append(concordanceSearchText);

            ((TextView) concordanceSearchView).setText(sb);
        }
        // The word list is returned directly to this method, and the table is filled from it in
        // the same call.
        List<ConcordanceWord> concordanceWordList = MyDatabase
                .getInstance(getApplicationContext())
                .getConcordanceWords(searchLocation, rowType, searchCriterion, concordanceSearchText, searchingEnglishWithContext);
        loadData(concordanceWordList);
    }

    /**
     * Uses the layout's toolbar as the action bar with the Up arrow on and the title hidden.
     * onOptionsItemSelected handles the arrow.
     */
    private void setupActionBar() {
        Toolbar myToolbar = findViewById(R.id.toolbar_concordance);
        setSupportActionBar(myToolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
    }

    /**
     * Turns the spinner positions back into enums by id and trims the text, so whitespace-only
     * input reaches searchForThis as empty and is rejected there.
     */
    private void submitSearchDialog(
            Spinner locationSpinner,
            Spinner rowTypesSpinner,
            Spinner searchCriteriaSpinner,
            TextView searchText,
            CheckBox englishWithContextBox,
            View concordanceSearchView) {

        int searchLocationId = locationSpinner.getSelectedItemPosition();
        int rowTypeId = rowTypesSpinner.getSelectedItemPosition();
        int searchCriterionId = searchCriteriaSpinner.getSelectedItemPosition();
        SearchLocation searchLocation = SearchLocation.getById(searchLocationId);
        RowType rowType = RowType.getById(rowTypeId);
        SearchCriterion searchCriterion = SearchCriterion.getById(searchCriterionId);
        String concordanceSearchText = searchText.getText().toString().trim();
        boolean englishWithContext = englishWithContextBox.isChecked();
        // Stored before the search runs, so even a rejected empty search becomes the dialog's
        // prefill and the state that gets saved.
        lastDialogConcordanceParams = new DialogConcordanceParams(searchLocation, rowType, searchCriterion, concordanceSearchText, englishWithContext);

        searchForThis(searchLocation, rowType, searchCriterion, concordanceSearchText, englishWithContext, concordanceSearchView);
    }

    /**
     * The order matters: the layout must be set before views are looked up, and initViews must
     * create the adapter before initObjects can run a search that fills it.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_concordance);

        setupActionBar();

        initViews();

        // from() returns null only for a null Bundle. A Bundle without saved keys still yields
        // params with ids 0 and null text, which searchForThis sends back to the dialog.
        initObjects(DialogConcordanceParams.from(savedInstanceState));
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            // Respond to the action bar's Up/Home button
            case android.R.id.home:
                // The Up button behaves the same as the back button.
                onBackPressed();
                return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onSaveInstanceState(Bundle savedInstanceState) {
        super.onSaveInstanceState(savedInstanceState);
        // Keys are written only after a search exists. Enums are stored by id and rebuilt with
        // getById in DialogConcordanceParams.from.
        if (lastDialogConcordanceParams != null) {
            savedInstanceState.putInt(DialogConcordanceParams.SEARCH_LOCATION, lastDialogConcordanceParams.getSearchLocation().getId());
            savedInstanceState.putInt(DialogConcordanceParams.ROW_TYPE, lastDialogConcordanceParams.getRowType().getId());
            savedInstanceState.putInt(DialogConcordanceParams.SEARCH_CRITERION, lastDialogConcordanceParams.getSearchCriterion().getId());
            savedInstanceState.putString(DialogConcordanceParams.CONCORDANCE_SEARCH_TEXT, lastDialogConcordanceParams.getConcordanceSearchText());
            savedInstanceState.putBoolean(DialogConcordanceParams.ENGLISH_WITH_CONTEXT, lastDialogConcordanceParams.isEnglishWithContext());
        }
    }

    /**
     * A mutable holder for one search's choices, with the Bundle key names and static accessors
     * that the activity imports statically.
     */
    public static class DialogConcordanceParams {
        private SearchLocation searchLocation;
        private RowType rowType;
        private SearchCriterion searchCriterion;
        private String concordanceSearchText;
        private boolean englishWithContext;

        public static final String SEARCH_LOCATION = "SEARCH_LOCATION";
        public static final String ROW_TYPE = "ROW_TYPE";
        public static final String SEARCH_CRITERION = "SEARCH_CRITERION";
        public static final String CONCORDANCE_SEARCH_TEXT = "CONCORDANCE_SEARCH_TEXT";
        public static final String ENGLISH_WITH_CONTEXT = "ENGLISH_WITH_CONTEXT";

        /**
         * Missing keys fall back to Bundle defaults: 0 for each id, false for the flag and null
         * for the text.
         */
        public static DialogConcordanceParams from(Bundle savedInstanceState) {
            if (savedInstanceState == null) return null;
            return new DialogConcordanceParams(
                    SearchLocation.getById(savedInstanceState.getInt(SEARCH_LOCATION)),
                    RowType.getById(savedInstanceState.getInt(ROW_TYPE)),
                    SearchCriterion.getById(savedInstanceState.getInt(SEARCH_CRITERION)),
                    savedInstanceState.getString(CONCORDANCE_SEARCH_TEXT),
                    savedInstanceState.getBoolean(ENGLISH_WITH_CONTEXT)
            );
        }

        /**
         * The static accessors return the same fields as the instance getters and throw on a null
         * argument, so callers check for null first.
         */
        public static SearchLocation searchLocationOf(DialogConcordanceParams dialogConcordanceParams) {
            return dialogConcordanceParams.searchLocation;
        }

        public static RowType rowTypeOf(DialogConcordanceParams dialogConcordanceParams) {
            return dialogConcordanceParams.rowType;
        }

        public static SearchCriterion searchCriterionOf(DialogConcordanceParams dialogConcordanceParams) {
            return dialogConcordanceParams.searchCriterion;
        }

        public static String searchTextOf(DialogConcordanceParams dialogConcordanceParams) {
            return dialogConcordanceParams.concordanceSearchText;
        }

        public static boolean isEnglishWithContextOf(DialogConcordanceParams dialogConcordanceParams) {
            return dialogConcordanceParams.englishWithContext;
        }

        /**
         * Stores the values as given without validation, so a null enum here would only fail later
         * when getId() or a name is read from it.
         */
        public DialogConcordanceParams(
                SearchLocation searchLocation,
                RowType rowType,
                SearchCriterion searchCriterion,
                String concordanceSearchText,
                boolean englishWithContext) {

            this.searchLocation = searchLocation;
            this.rowType = rowType;
            this.searchCriterion = searchCriterion;
            this.concordanceSearchText = concordanceSearchText;
            this.englishWithContext = englishWithContext;
        }

        public String getConcordanceSearchText() {
            return concordanceSearchText;
        }

        public boolean isEnglishWithContext() {
            return englishWithContext;
        }

        public RowType getRowType() {
            return rowType;
        }

        public SearchCriterion getSearchCriterion() {
            return searchCriterion;
        }

        public SearchLocation getSearchLocation() {
            return searchLocation;
        }

        /**
         * The setters change a single field in place. Nothing in this activity calls them, because
         * each submission builds a new instance.
         */
        public void setConcordanceSearchText(String concordanceSearchText) {
            this.concordanceSearchText = concordanceSearchText;
        }


        public void setEnglishWithContext(boolean englishWithContext) {
            this.englishWithContext = englishWithContext;
        }

        public void setRowType(RowType rowType) {
            this.rowType = rowType;
        }

        public void setSearchCriterion(SearchCriterion searchCriterion) {
            this.searchCriterion = searchCriterion;
        }

        public void setSearchLocation(SearchLocation searchLocation) {
            this.searchLocation = searchLocation;
        }
    }
}
