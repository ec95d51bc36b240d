package com.normevo.reservation;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;

import com.normevo.reservation.Adapters.ColorAdapter;
import com.normevo.reservation.Interfaces.RLInterface;
import com.normevo.reservation.Interfaces.RLRequest;
import com.normevo.reservation.RLHelper.RLManager;
import com.normevo.reservation.Schematics.Models.ColorModel.Datum;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Lists the car colours; the tapped one goes back as "color".
 */
public class RLColorActivity extends AppCompatActivity
{
    private String TAG = "RLColorActivity";
    private Toolbar toolbar;
    RecyclerView recycler;
    ColorAdapter recyclerAdapter;
    RecyclerView.LayoutManager recyclerManager;
    List<Datum> colorList;

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_rlcolor);

        toolbar = findViewById(R.id.custom_toolbar);
        setTitle("Colors");
        setSupportActionBar(toolbar);

        if (getSupportActionBar() != null){
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setDisplayShowHomeEnabled(true);
        }

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP)
        {
            getWindow().setStatusBarColor(getResources().getColor(R.color.colorPrimaryDark));
            getWindow().setNavigationBarColor(getResources().getColor(R.color.colorDarkBlue));
        }

        getColors();
    }

    private void getColors()
    {
        RLRequest rlRequest = RLRequest.retrofit.create(RLRequest.class);
        Call<List<Datum>> call = rlRequest.getColors();

        call.enqueue(new Callback<List<Datum>>() {
            @Override
            public void onResponse(Call<List<Datum>> call, Response<List<Datum>> response) {
                colorList = response.body();

                if(colorList.size() > 0)
                {
                    setupData();
                }
            }

            @Override
            public void onFailure(Call<List<Datum>> call, Throwable t) {
                RLManager.getInstance(RLColorActivity.this).showAlertWithMessage("Something went wrong.\nTry again.");
            }
        });
    }

    private void setupData()
    {
        recycler = findViewById(R.id.recycler_view_color);
        recycler.setHasFixedSize(true);

        recyclerManager = new LinearLayoutManager(this);

        recycler.setLayoutManager(recyclerManager);

        recyclerAdapter = new ColorAdapter(this, colorList, new RLInterface()
        {
            @Override
            public void onClickCell(int position)
            {
                Intent returnIntent = new Intent();
                returnIntent.putExtra("color", colorList.get(position).getColorname());
                setResult(RESULT_OK,returnIntent);
                finish();
            }
        });

        recycler.setAdapter(recyclerAdapter);
    }

}
