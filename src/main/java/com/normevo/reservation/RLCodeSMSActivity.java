package com.normevo.reservation;

import android.os.Build;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.EditText;

import com.normevo.reservation.RLHelper.RLManager;

/**
 * Takes the code sent by SMS. It returns RESULT_OK only when the typed code is the one passed as
 * "code".
 */
public class RLCodeSMSActivity extends AppCompatActivity
{
    private Toolbar toolbar;
    private EditText edtCode;
    private int code;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_rlcode_sms);

        toolbar = findViewById(R.id.custom_toolbar);
        setTitle("SMS Code");
        setSupportActionBar(toolbar);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP)
        {
            getWindow().setStatusBarColor(getResources().getColor(R.color.colorPrimaryDark));
            getWindow().setNavigationBarColor(getResources().getColor(R.color.colorDarkBlue));
        }

        edtCode = findViewById(R.id.edt_code);
        code = getIntent().getIntExtra("code", -1);
    }

    public void verifyCode(View view)
    {
        if (edtCode.getText().toString().equals(String.valueOf(code)))
        {
            setResult(RESULT_OK);
            finish();
        }
        else
        {
            RLManager.getInstance(this).showAlertWithMessage("The code is not correct.");
        }
    }
}
