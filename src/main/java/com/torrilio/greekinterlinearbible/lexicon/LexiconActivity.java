/*
 * Shows the Strong's lexicon as a scrolling list with a search box in the toolbar. onCreate sets
 * up the toolbar, finds the RecyclerView, then creates one list that the adapter shares and starts
 * a background load whose result is copied into that list on the main thread. Each change to the
 * search text filters the activity's full list and hands the matches to the adapter, which then
 * shows its own copy while the activity's list stays complete for later queries.
 */
package com.torrilio.greekinterlinearbible.lexicon;

import android.os.AsyncTask;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;

import androidx.appcompat.widget.SearchView;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.torrilio.greekinterlinearbible.BaseActivity;
import com.torrilio.greekinterlinearbible.R;
import com.torrilio.greekinterlinearbible.database.MyDatabase;
import com.torrilio.greekinterlinearbible.model.StrongsWord;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class LexiconActivity extends BaseActivity implements SearchView.OnQueryTextListener {

    private RecyclerView recyclerView;

    private LexiconRecyclerAdapter recyclerAdapter;

    /**
     * The full set of loaded words; the adapter starts with this same instance, and the search
     * always filters this list rather than the adapter's.
     */
    private ArrayList<StrongsWord> strongsWords;

    // Static accessors used by the background loading task
    public static LexiconRecyclerAdapter getRecyclerAdapter(LexiconActivity lexiconActivity) {
        return lexiconActivity.recyclerAdapter;
    }

    public static ArrayList getStrongsWords(LexiconActivity lexiconActivity) {
        return lexiconActivity.strongsWords;
    }

    private void getDataFromSQLite() {
        new AsyncTask<Void, Void, List<StrongsWord>>() {


            @Override
            public List<StrongsWord> doInBackground(Void... params) {
                // Runs off the main thread and only returns the query result; the shared list is
                // written in onPostExecute instead.
                return MyDatabase.getInstance(LexiconActivity.this.getApplicationContext()).getStrongs();
            }

            @Override
            public void onPostExecute(List<StrongsWord> result) {
                super.onPostExecute(result);
                // Runs on the main thread, where the adapter and the search read the shared list,
                // so they see it only complete.
                LexiconActivity.getStrongsWords(LexiconActivity.this).clear();
                LexiconActivity.getStrongsWords(LexiconActivity.this).addAll(result);
                // A full refresh, because the whole content of the list was replaced.
                LexiconActivity.getRecyclerAdapter(LexiconActivity.this).notifyDataSetChanged();
            }
        }.execute();
    }

    private void initObjects() {
        // Created before the adapter so that both hold the same list object; the load later fills
        // it in place instead of replacing it.
        this.strongsWords = new ArrayList<>();
        this.recyclerAdapter = new LexiconRecyclerAdapter(this.strongsWords);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getApplicationContext());
        this.recyclerView.setLayoutManager(linearLayoutManager);
        this.recyclerView.setItemAnimator(new DefaultItemAnimator());
        this.recyclerView.setHasFixedSize(true);
        this.recyclerView.setAdapter(this.recyclerAdapter);
        // Started last, after the adapter is attached, so onPostExecute has an adapter to notify.
        getDataFromSQLite();
    }

    private void initViews() {
        this.recyclerView = findViewById(R.id.recyclerViewLexicon);
    }

    private void setupActionBar() {
        Toolbar toolbar = findViewById(R.id.toolbar_lexicon);
        setSupportActionBar(toolbar);
        // getSupportActionBar returns the toolbar set just above; the up arrow it enables is
        // handled in onOptionsItemSelected.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_greek_lexicon);
        setupActionBar();
        // Must come before initObjects, which configures recyclerView and would otherwise find it
        // null.
        initViews();
        initObjects();
    }


    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_greek_lexicon, menu);
        ((SearchView) menu.findItem(R.id.search_greek_lexicon).getActionView()).setOnQueryTextListener(this);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The toolbar's up arrow behaves like the back button.
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public boolean onQueryTextChange(String newText) {
        ArrayList<StrongsWord> filteredWords = new ArrayList<>();
        // The query and the searched text are both lower-cased, so matching ignores case. An empty
        // query matches every word, since any string contains the empty string.
        String query = newText.toLowerCase();
        Iterator<StrongsWord> iterator = this.strongsWords.iterator();
        while (iterator.hasNext()) {
            StrongsWord strongsWord = iterator.next();
            // Matches on the id, transliteration and definition but not the lexical form; the
            // newlines keep a query from matching across two fields unless it contains a newline
            // itself. Example: the query "lov" matches a word whose definition contains "Love".
            if ((strongsWord.getId() + "\n" + strongsWord.getTransliteratedLexicalForm() + "\n" + strongsWord.getDefinition()).toLowerCase().contains(query)) {
                filteredWords.add(strongsWord);
            }
        }
        this.recyclerAdapter.setFilter(filteredWords);
        return true;
    }

    @Override
    public boolean onQueryTextSubmit(String query) {
        // Returning false leaves submission to the SearchView's default handling; the filtering
        // has already been done on each text change.
        return false;
    }
}
