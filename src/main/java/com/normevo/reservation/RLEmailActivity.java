package com.normevo.reservation;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.EditText;

import com.normevo.reservation.RLHelper.RLManager;

/**
 * Asks for an e-mail and a password and hands them back as "email" and "password".
 */
public class RLEmailActivity extends AppCompatActivity
{
    private Toolbar toolbar;
    private EditText edtEmail, edtPassword;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_rlemail);

        toolbar = findViewById(R.id.custom_toolbar);
        setTitle("E-mail");
        setSupportActionBar(toolbar);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP)
        {
            getWindow().setStatusBarColor(getResources().getColor(R.color.colorPrimaryDark));
            getWindow().setNavigationBarColor(getResources().getColor(R.color.colorDarkBlue));
        }

        edtEmail = findViewById(R.id.edt_email);
        edtPassword = findViewById(R.id.edt_password);
    }

    public void sendCredentials(View view)
    {
        String email = edtEmail.getText().toString().trim();
        String password = edtPassword.getText().toString();

        if (email.isEmpty() || password.isEmpty())
        {
            RLManager.getInstance(this).showAlertWithMessage("The e-mail and password fields are required.");
            return;
        }

        Intent returnIntent = new Intent();
        returnIntent.putExtra("email", email);
        returnIntent.putExtra("password", password);
        setResult(RESULT_OK, returnIntent);
        finish();
    }
}
