/*
 * Lists the Car entries from getMakers, and after a pick here and a model pick in RLModelActivity,
 * returns both to the screen that started it. getMakers gathers the cars of each returned group
 * into carList and only then builds the list in setupData. A tap stores the chosen Car in
 * carSelected and starts RLModelActivity under request 201. That result is sent back with the Car
 * added under maker, then this activity finishes.
 */
package com.normevo.reservation;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.util.Log;

import com.normevo.reservation.Adapters.MakerAdapter;
import com.normevo.reservation.Interfaces.RLInterface;
import com.normevo.reservation.Interfaces.RLRequest;
import com.normevo.reservation.RLHelper.RLManager;
import com.normevo.reservation.Schematics.Models.CarModel.Model;
import com.normevo.reservation.Schematics.Models.MakerModel.Car;
import com.normevo.reservation.Schematics.Models.MakerModel.Datum;
import com.normevo.reservation.Schematics.Models.MakerModel.Maker;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class RLMakerActivity extends AppCompatActivity
{
    private String TAG = "RLMakerActivity";
    private Toolbar toolbar;
    RecyclerView recycler;
    MakerAdapter recyclerAdapter;
    RecyclerView.LayoutManager recyclerManager;
    /**
     * Filled only in getMakers; adapter positions index directly into it.
     */
    List<Car> carList;
    /**
     * Set on each tap and read when the model result arrives, so it holds the Car that led to
     * RLModelActivity.
     */
    Car carSelected;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_rlmaker);

        toolbar = findViewById(R.id.custom_toolbar);
        setTitle("Makers");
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

        getMakers();
    }

    private void getMakers()
    {
        RLRequest rlRequest = RLRequest.retrofit.create(RLRequest.class);
        Call<Maker> call = rlRequest.getMakers();

        call.enqueue(new Callback<Maker>() {
            @Override
            public void onResponse(Call<Maker> call, Response<Maker> response) {

                Maker maker = response.body();
                carList = new ArrayList<>();
                // With null data the list stays empty and setupData is never called, so no list
                // appears. Two groups holding 3 and 2 cars give a five-entry carList.
                if(maker.getData() != null)
                {
                    for (Datum datum : maker.getData())
                    {
                       for(Car car: datum.getCars())
                       {
                           carList.add(car);
                       }
                    }

                    setupData();

                    Log.e(TAG,carList.toString());
                }
            }

            @Override
            public void onFailure(Call<Maker> call, Throwable t) {
                RLManager.getInstance(RLMakerActivity.this).showAlertWithMessage("Something went wrong.\nTry again.");
            }
        });
    }

    private void setupData()
    {
        recycler = findViewById(R.id.recycler_view_maker);
        recycler.setHasFixedSize(true);

        recyclerManager = new LinearLayoutManager(this);

        recycler.setLayoutManager(recyclerManager);

        recyclerAdapter = new MakerAdapter(this, carList, new RLInterface()
        {
            @Override
            public void onClickCell(int position)
            {
                // The position comes from MakerAdapter, which was built from this same carList.
                carSelected = carList.get(position);
                Intent intent = new Intent(RLMakerActivity.this,RLModelActivity.class);
                intent.putExtra("makerSelected",carSelected.getId());
                // RLModelActivity returns the chosen model under request 201, handled in
                // onActivityResult.
                startActivityForResult(intent,201);
            }
        });

        recycler.setAdapter(recyclerAdapter);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode)
        {
            case 201:
                if(resultCode == RESULT_OK)
                {
                    Bundle bundle = data.getExtras();
                    if(bundle != null)
                    {
                        Model model = bundle.getParcelable("model");
                        if(model != null)
                        {
                            Log.e(TAG,model.toString());
                        }
                        else
                        {
                            Log.e(TAG,"Model null");
                        }

                        Intent returnIntent = new Intent();

                        // The returned bundle is reused, so the model goes back under model even
                        // when it is null, with the stored Car added under maker.
                        bundle.putParcelable("model",model);
                        bundle.putParcelable("maker",carSelected);
                        returnIntent.putExtras(bundle);

                        setResult(RESULT_OK,returnIntent);
                        // Finishing here returns both picks to the caller at once, skipping a
                        // second stop on this list.
                        finish();
                    }
                }
                break;
        }
    }
}
