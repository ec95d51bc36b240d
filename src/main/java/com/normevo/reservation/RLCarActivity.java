package com.normevo.reservation;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.EditText;

import com.normevo.reservation.Adapters.CarAdapter;
import com.normevo.reservation.Interfaces.RLInterface;
import com.normevo.reservation.Interfaces.RLRequest;
import com.normevo.reservation.RLHelper.RLManager;
import com.normevo.reservation.Schematics.Models.CarMakerModel.Datum;
import com.normevo.reservation.Schematics.Models.CarModel.Model;
import com.normevo.reservation.Schematics.Models.CarRegistered.CarRegistered;
import com.normevo.reservation.Schematics.Models.MakerModel.Car;
import com.normevo.reservation.Schematics.Models.PaymentModel.PaymentProcessor;
import com.normevo.reservation.Schematics.Models.SessionModel.Session;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * The user's cars from the service. A new car is registered by maker and model (201), colour
 * (202) and plates. With "isToSelect" each car's select button hands it back as "car".
 */
public class RLCarActivity extends AppCompatActivity
{
    private String TAG = "RLCarActivity";
    private Toolbar toolbar;
    RecyclerView recycler;
    CarAdapter recyclerAdapter;
    RecyclerView.LayoutManager recyclerManager;
    List<Datum> carList;
    boolean isToSelect;
    private Car makerSelected;
    private Model modelSelected;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_rlcar);

        toolbar = findViewById(R.id.custom_toolbar);
        setTitle("Cars");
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

        isToSelect = getIntent().getBooleanExtra("isToSelect", false);
        getCars();
    }

    private void getCars()
    {
        RLRequest rlRequest = RLRequest.retrofit.create(RLRequest.class);
        Call<List<Datum>> call = rlRequest.getCars(Session.getInstance(this).getUser().getUserId());

        call.enqueue(new Callback<List<Datum>>() {
            @Override
            public void onResponse(Call<List<Datum>> call, Response<List<Datum>> response) {
                carList = response.body();
                setupData();
            }

            @Override
            public void onFailure(Call<List<Datum>> call, Throwable t) {
                RLManager.getInstance(RLCarActivity.this).showAlertWithMessage("Something went wrong.\nTry again.");
            }
        });
    }

    private void setupData()
    {
        recycler = findViewById(R.id.recycler_view_car);
        recycler.setHasFixedSize(true);

        recyclerManager = new LinearLayoutManager(this);

        recycler.setLayoutManager(recyclerManager);

        recyclerAdapter = new CarAdapter(this, carList, new RLInterface()
        {
            @Override
            public void onClickCell(int position)
            {
                Intent returnIntent = new Intent();
                Bundle bundle = new Bundle();
                bundle.putParcelable("car", new PaymentProcessor.Car(carList.get(position).getCarUId()));
                returnIntent.putExtras(bundle);
                setResult(RESULT_OK, returnIntent);
                finish();
            }
        }, isToSelect);

        recycler.setAdapter(recyclerAdapter);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_car, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                finish();
                return true;

            case R.id.item_add_car:
                startActivityForResult(new Intent(this, RLMakerActivity.class), 201);
                return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode != RESULT_OK || data == null)
        {
            return;
        }
        switch (requestCode)
        {
            case 201:
                makerSelected = data.getParcelableExtra("maker");
                modelSelected = data.getParcelableExtra("model");
                startActivityForResult(new Intent(this, RLColorActivity.class), 202);
                break;

            case 202:
                askForPlates(data.getStringExtra("color"));
                break;
        }
    }

    private void askForPlates(final String color)
    {
        final EditText edtPlates = new EditText(this);
        new AlertDialog.Builder(this)
                .setTitle("Plates")
                .setView(edtPlates)
                .setPositiveButton("Save", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        registerCar(color, edtPlates.getText().toString().trim());
                    }
                })
                .setNegativeButton("Cancel", null)
                .show();
    }

    private void registerCar(String color, String plates)
    {
        RLRequest rlRequest = RLRequest.retrofit.create(RLRequest.class);
        Call<CarRegistered> call = rlRequest.registerCar(Session.getInstance(this).getUser().getUserId(),
                makerSelected.getMake(), modelSelected.getModel(), color, plates);

        call.enqueue(new Callback<CarRegistered>() {
            @Override
            public void onResponse(Call<CarRegistered> call, Response<CarRegistered> response) {
                CarRegistered carRegistered = response.body();
                if (carRegistered.getData() != null)
                {
                    getCars();
                }
                else
                {
                    RLManager.getInstance(RLCarActivity.this).showAlertWithMessage(String.valueOf(carRegistered.getMessage()));
                }
            }

            @Override
            public void onFailure(Call<CarRegistered> call, Throwable t) {
                RLManager.getInstance(RLCarActivity.this).showAlertWithMessage("Something went wrong.\nTry again.");
            }
        });
    }
}
