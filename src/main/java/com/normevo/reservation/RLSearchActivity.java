/*
 * Shows every place name from the Scheme passed under the "Scheme" extra, narrows the list as the
 * user types in the search box, and returns the tapped name as the "place" extra with RESULT_OK
 * before closing. One ArrayAdapter is shared by the list, the click listener and the text watcher,
 * so a tap reads its name from the list as it is filtered at that moment. Leaving through the
 * toolbar's up arrow closes the screen without setting a result, so the caller gets the default
 * cancelled result.
 */
package com.normevo.reservation;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ListView;

import com.normevo.reservation.Schematics.Models.CarParkZones.Datum;
import com.normevo.reservation.Schematics.Models.CarParkZones.Scheme;

/**
 * Lists the names of the places in "Scheme", narrowed as the user types. The tapped name goes
 * back as "place".
 */
public class RLSearchActivity extends AppCompatActivity {

    private Toolbar toolbar;
    /**
     * Holds the names in the order of scheme.getData(); filtering swaps the set it shows, and
     * getItem reads from that narrowed set.
     */
    private ArrayAdapter<String> arrayAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_rlsearch);

        toolbar = findViewById(R.id.custom_toolbar);
        // Set before setSupportActionBar, because the toolbar action bar takes the activity's
        // title when it is created.
        setTitle("Search");
        setSupportActionBar(toolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setDisplayShowHomeEnabled(true);
        }

        // The window's status bar and navigation bar colour setters exist only from API 21, so
        // older devices keep their default bars.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            getWindow().setStatusBarColor(getResources().getColor(R.color.colorPrimaryDark));
            getWindow().setNavigationBarColor(getResources().getColor(R.color.colorDarkBlue));
        }

        // The caller must put a Scheme with a data list under "Scheme"; its names are added to the
        // adapter in list order.
        Scheme scheme = (Scheme) getIntent().getSerializableExtra("Scheme");
        arrayAdapter = new ArrayAdapter<>(this, android.R.layout.simple_list_item_1);
        for (Datum datum : scheme.getData()) {
            arrayAdapter.add(datum.getName());
        }

        ListView listView = findViewById(R.id.list_places);
        listView.setAdapter(arrayAdapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent returnIntent = new Intent();
                // position counts the filtered rows and getItem follows the filter, so typing "no"
                // and then tapping row 0 returns the first remaining match, not the first place
                // overall.
                returnIntent.putExtra("place", arrayAdapter.getItem(position));
                setResult(RESULT_OK, returnIntent);
                finish();
            }
        });

        ((EditText) findViewById(R.id.edt_search)).addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The adapter's default filter runs off the main thread and keeps names that start
                // with the typed text, or that have a space-separated word starting with it,
                // ignoring case; an empty query brings back every name.
                arrayAdapter.getFilter().filter(s);
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            finish();
        }
        return super.onOptionsItemSelected(item);
    }
}
