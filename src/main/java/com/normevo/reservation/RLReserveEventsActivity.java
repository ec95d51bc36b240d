package com.normevo.reservation;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.normevo.reservation.Schematics.Models.CarParkZones.Datum;
import com.normevo.reservation.Schematics.Models.CarParkZones.Scheme;

/**
 * Lists the event places of "Scheme". A tapped place opens its events, and the event chosen
 * there opens the checkout.
 */
public class RLReserveEventsActivity extends AppCompatActivity {

    private Toolbar toolbar;
    private Scheme scheme;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_rlreserve_events);

        toolbar = findViewById(R.id.custom_toolbar);
        setTitle("Events");
        setSupportActionBar(toolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setDisplayShowHomeEnabled(true);
        }

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            getWindow().setStatusBarColor(getResources().getColor(R.color.colorPrimaryDark));
            getWindow().setNavigationBarColor(getResources().getColor(R.color.colorDarkBlue));
        }

        scheme = (Scheme) getIntent().getSerializableExtra("Scheme");
        ArrayAdapter<String> arrayAdapter = new ArrayAdapter<>(this, android.R.layout.simple_list_item_1);
        for (Datum datum : scheme.getData()) {
            arrayAdapter.add(datum.getName());
        }

        ListView listView = findViewById(R.id.list_event_places);
        listView.setAdapter(arrayAdapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(RLReserveEventsActivity.this, RLEventsActivity.class);
                intent.putExtra("carParkId", scheme.getData().get(position).getParks().get(0).getCarParkId());
                startActivityForResult(intent, 202);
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

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 202 && resultCode == RESULT_OK && data != null && data.getExtras() != null) {
            Intent intent = new Intent(this, RLEventActivity.class);
            intent.putExtras(data.getExtras());
            startActivity(intent);
        }
    }
}
