package com.fensalia.universalavrremotecontrol.remotecontrol;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.widget.ProgressBar;

import androidx.appcompat.app.AppCompatActivity;

/**
 * The short wait while a new remote's keys are stored, after which the saved remotes open at the
 * page in "STRING_I_NEED" ("0" when none came).
 */
public class SettingUpAVR extends AppCompatActivity {
    public static final int DELAY_MILLIS = 2000;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(new ProgressBar(this));
        String page = getIntent().getStringExtra("STRING_I_NEED");
        final Intent intent = new Intent(SettingUpAVR.this, FragLoadingTempletedActivity.class);
        intent.putExtra("STRING_I_NEED", page == null ? "0" : page);
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                startActivity(intent);
                finish();
            }
        }, DELAY_MILLIS);
    }
}
