/*
 * Shows the models for the maker id passed in the makerSelected extra and returns the tapped one
 * to the screen that started it. getModels requests the list for that id and builds the
 * RecyclerView only when the list is not empty. A tap puts the chosen Model in the result under
 * model, sets RESULT_OK and finishes.
 */
package com.normevo.reservation;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;

import com.normevo.reservation.Adapters.ModelAdapter;
import com.normevo.reservation.Interfaces.RLInterface;
import com.normevo.reservation.Interfaces.RLRequest;
import com.normevo.reservation.RLHelper.RLManager;
import com.normevo.reservation.Schematics.Models.CarModel.Model;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class RLModelActivity extends AppCompatActivity
{
    private String TAG = "RLModelActivity";
    private Toolbar toolbar;
    RecyclerView recycler;
    ModelAdapter recyclerAdapter;
    RecyclerView.LayoutManager recyclerManager;
    List<Model> modelList;

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_rlmodel);

        toolbar = findViewById(R.id.custom_toolbar);
        setTitle("Models");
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

        getModels();
    }

    private void getModels()
    {
        // A missing extra becomes id 0; the int is turned into text, so 12 gives the id parameter
        // 12.
        String makerSelected = String.valueOf(getIntent().getIntExtra("makerSelected",0));
        RLRequest rlRequest = RLRequest.retrofit.create(RLRequest.class);
        Call<List<Model>> call = rlRequest.getModels("https://service.reservation.example:443/ws/api/cars/GetCarModels?id="+makerSelected);

        call.enqueue(new Callback<List<Model>>() {
            @Override
            public void onResponse(Call<List<Model>> call, Response<List<Model>> response) {
                modelList = response.body();

                // An empty list leaves the screen blank, and no alert is shown.
                if(modelList.size() > 0)
                {
                    setupData();
                }
            }

            @Override
            public void onFailure(Call<List<Model>> call, Throwable t) {
                RLManager.getInstance(RLModelActivity.this).showAlertWithMessage("Something went wrong.\nTry again.");
            }
        });
    }

    private void setupData()
    {
        recycler = findViewById(R.id.recycler_view_model);
        recycler.setHasFixedSize(true);

        recyclerManager = new LinearLayoutManager(this);

        recycler.setLayoutManager(recyclerManager);

        recyclerAdapter = new ModelAdapter(this, modelList, new RLInterface()
        {
            @Override
            public void onClickCell(int position)
            {
                // The tapped position indexes modelList, the same list handed to ModelAdapter.
                Model model = modelList.get(position);
                Intent returnIntent = new Intent();

                Bundle bundle = new Bundle();
                bundle.putParcelable("model",model);
                returnIntent.putExtras(bundle);
                // RLMakerActivity reads this under request 201 and adds its stored Car under maker
                // before finishing.
                setResult(RESULT_OK,returnIntent);
                finish();
            }
        });

        recycler.setAdapter(recyclerAdapter);
    }

}
