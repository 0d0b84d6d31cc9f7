/*
 * Shows the splash layout, then after a 2500 ms delay posted on a Handler starts MainNapl and
 * finishes itself, so going back does not return to the splash.
 */
package com.dorrero.ranchsimulatorgamenapl;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;

import androidx.appcompat.app.AppCompatActivity;

public class SplashNapl extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.napl_splash);

        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                startActivity(new Intent(SplashNapl.this, MainNapl.class));
                finish();
            }
        }, 2500);

    }
}
