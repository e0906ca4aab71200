/*
 * Splash screen that initializes the Audience Network SDK and opens and closes the database once.
 * Until an IR emitter has been seen, it records whether one exists. It then starts the window
 * background animation and, after DELAY_MILLIS, opens MainActivity and finishes. Emitter detection
 * is stored as the boolean "nmmber" in "IrC". The int "nmmber" in "Ads" is set only while it is 0:
 * to 1 with an emitter, or 2 without. If anything in the try throws, the IR flag is set false and
 * MainActivity starts at once.
 */
package com.fensalia.universalavrremotecontrol.remotecontrol;

import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.drawable.AnimationDrawable;
import android.hardware.ConsumerIrManager;
import android.os.Bundle;
import android.os.Handler;

import androidx.appcompat.app.AppCompatActivity;

import com.facebook.ads.AudienceNetworkAds;

import java.util.Random;

public class SplashActivity extends AppCompatActivity {


    ConsumerIrManager mirManager;
    /**
     * Delay in milliseconds before the delayed switch to MainActivity.
     */
    public static final int DELAY_MILLIS = 1000;
    static Boolean adClickFB = false;
    static Boolean adClickG = false;

    int min = 2, max = 3;
    int random;
    SharedPreferences prefs;


    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        AudienceNetworkAds.initialize(SplashActivity.this);
        SharedPreferences preff = getSharedPreferences("IrC", MODE_PRIVATE);
        // Once an emitter has been seen, this stays true and detection is skipped on later
        // launches. Without an emitter it stays false, so detection reruns on every launch.
        Boolean n = preff.getBoolean("nmmber", false);
        try {

            // Opening the connection once creates the database if needed
            OpenCloseSetDatabaseConnection connection = OpenCloseSetDatabaseConnection.getInstance(this);
            connection.open();
            connection.close();
            prefs = getSharedPreferences("Ads", MODE_PRIVATE);
            // Because the value is written only while it is 0, the first detection run fixes it.
            int number = prefs.getInt("nmmber", 0);
            mirManager = (ConsumerIrManager) getSystemService(CONSUMER_IR_SERVICE);
            if (!n) {

                // A null IR service takes the same path as a device without an emitter.
                if (mirManager != null) {
                    if (mirManager.hasIrEmitter()) {
                        SharedPreferences a = getSharedPreferences("IrC", MODE_PRIVATE);
                        SharedPreferences.Editor editor1 = a.edit();
                        editor1.putBoolean("nmmber", true);
                        editor1.apply();
                        if (number == 0) {
                            SharedPreferences b = getSharedPreferences("Ads", MODE_PRIVATE);
                            SharedPreferences.Editor editor = b.edit();
                            editor.putInt("nmmber", 1);
                            editor.apply();
                        }

                    } else {
                        SharedPreferences a = getSharedPreferences("IrC", MODE_PRIVATE);
                        SharedPreferences.Editor editor1 = a.edit();
                        editor1.putBoolean("nmmber", false);
                        editor1.apply();

                        // nextInt((3 - 2) + 1) returns 0 or 1, and adding min gives 2 or 3.
                        random = new Random().nextInt((max - min) + 1) + min;
                        if (number == 0) {
                            SharedPreferences b = getSharedPreferences("Ads", MODE_PRIVATE);
                            SharedPreferences.Editor editor = b.edit();
                            editor.putInt("nmmber", 2);
                            editor.apply();
                        }

                    }

                } else {
                    SharedPreferences a = getSharedPreferences("IrC", MODE_PRIVATE);
                    SharedPreferences.Editor editor1 = a.edit();
                    editor1.putBoolean("nmmber", false);
                    editor1.apply();

                    random = new Random().nextInt((max - min) + 1) + min;
                    if (number == 0) {
                        SharedPreferences b = getSharedPreferences("Ads", MODE_PRIVATE);
                        SharedPreferences.Editor editor = b.edit();
                        editor.putInt("nmmber", 2);
                        editor.apply();
                    }
                }


            }

            // The cast requires the window background to be an AnimationDrawable; any other
            // drawable throws ClassCastException and lands in the catch below.
            AnimationDrawable animationDrawable = (AnimationDrawable) getWindow().getDecorView().getBackground();
            animationDrawable.start();
            // The Handler binds to the looper of the thread running onCreate. The runnable
            // finishes the splash, so Back does not return to it.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    Intent intent = new Intent(SplashActivity.this, MainActivity.class);

                    startActivity(intent);
                    finish();

                }
            }, DELAY_MILLIS);

        } catch (Exception e) {

            // Unlike the delayed path, this starts MainActivity immediately and does not call
            // finish().
            SharedPreferences a = getSharedPreferences("IrC", MODE_PRIVATE);
            SharedPreferences.Editor editor1 = a.edit();
            editor1.putBoolean("nmmber", false);
            editor1.apply();
            startActivity(new Intent(SplashActivity.this, MainActivity.class));
        }


    }
}
