/*
 * Lists essay titles from DatabaseHelper, filters them as the user types, and opens
 * Essay_Description for a tapped title. On creation the bundled database is copied in when no file
 * exists, and then the list is built. A voice search that launches or is re-delivered to this
 * screen is put into the search view and submitted. The search view starts expanded, and the
 * home-as-up arrow follows its visibility.
 */
package com.mellanix.englishspeech;

import android.app.SearchManager;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.SearchView;

import java.io.IOException;
import java.util.ArrayList;

public class ParalaxToobarActivity extends AppCompatActivity implements SearchView.OnQueryTextListener {
    DatabaseManager databaseManager;
    CustomList listAdapter;
    ListView essaylist;
    ArrayList<String> values;
    DatabaseHelper db;
    /**
     * Only intents carrying this action are treated as voice queries.
     */
    private static final String ACTION_VOICE_SEARCH = "com.google.android.gms.actions.SEARCH_ACTION";
    private ArrayList<String> stringArrayList;
    SearchView simpleSearchView;
    int add;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_paralax_toolbar);

        simpleSearchView = findViewById(R.id.search); // initiate a search view

        simpleSearchView.setIconifiedByDefault(false);
        simpleSearchView.setQueryHint("Search Essay Here");
        simpleSearchView.setOnQueryTextListener(this);

        simpleSearchView.setOnSearchClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            setSearchViewVisible(true);
        }
        });

        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeAsUpIndicator(R.mipmap.ic_launcher);


        essaylist = findViewById(R.id.essaylist);
        // Must run before getlist1 so that the list reads from the copied database file.
        setDatabase();
        db = new DatabaseHelper(this);
        values = db.getlist1();
        listAdapter = new CustomList(ParalaxToobarActivity.this,
                values);
        essaylist.setAdapter(listAdapter);
        essaylist.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view,
                                    int position, long id) {
                // The item comes from the adapter, which may be filtered, so position is its place
                // in the filtered list. The title is then matched back against the full values
                // list.
                String itemValue = (String) essaylist
                        .getItemAtPosition(position);

                // Every equal title starts its own Essay_Description, so duplicate titles open
                // more than one screen. lstpos is the title's id less 1; for example, id 12 gives
                // 11.
                for (int i = 0; i < values.size(); i++) {
                    if (values.get(i).equals(itemValue)) {
                        Intent intent = new Intent(ParalaxToobarActivity.this,
                                Essay_Description.class);
                        intent.putExtra("lstpos", db.getmyid(values.get(i)) - 1);
                        intent.putExtra("index", position);
                        intent.putExtra("lstval", itemValue);
                        intent.putExtra("value", values.get(i));
                        startActivity(intent);
                    }
                }
            }
        });
        // A voice search that launches this screen carries its query in the launching intent.
        handleVoiceSearch(getIntent());
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);

        // A re-delivered voice search is handled the same way as the launching one.
        handleVoiceSearch(intent);
    }

    private void handleVoiceSearch(Intent intent) {
        if (intent != null && ACTION_VOICE_SEARCH.equals(intent.getAction())) {
            String queryText = intent.getStringExtra(SearchManager.QUERY);


            setSearchViewVisible(true);
            // Passing true submits the query, and onQueryTextSubmit returns false, leaving the
            // default submit handling. The text change also filters the list.
            simpleSearchView.setQuery(queryText, true); // Submit the speech query

        }
    }

    private void setDatabase() {
        databaseManager = new DatabaseManager(this);
        db = new DatabaseHelper(this);
        /*  if Database is not copied, then copy (create database) it at
          the time of application launch. */
        if (!getApplicationContext().getDatabasePath("englishspeech.sqlite").exists()) {
            // The readable database is opened first, then the copy runs. A false result returns
            // early, and an IOException is only printed, so the screen continues with whatever
            // file exists.
            db.getReadableDatabase();
            try {
                if (databaseManager.copyDataBase()) {
                } else {
                    return;
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public boolean onQueryTextSubmit(String query) {
        return false;
    }


    //to listen/track search text
    @Override
    public boolean onQueryTextChange(String newText) {

        // Filters the adapter on every keystroke; returning false leaves any default handling in
        // place.
        listAdapter.filter(newText);
        return false;
    }
    private void setSearchViewVisible(boolean isVisible) {
        // Changes the iconified state only when it differs from the request, so repeated calls
        // change nothing.
        if (simpleSearchView.isIconified() == isVisible) {
            simpleSearchView.setIconified(!isVisible);
        }
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(isVisible);
        }
    }

}
