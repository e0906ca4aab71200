package com.fensalia.universalavrremotecontrol.remotecontrol;

import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

/**
 * Tells how to use the app. Back returns to MainActivity, which finished itself on leaving.
 */
public class ProcesstoUseAVR extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.instructionprocess);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        startActivity(new Intent(ProcesstoUseAVR.this, MainActivity.class));
    }
}
