package com.fensalia.universalavrremotecontrol.remotecontrol;

import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

/**
 * Shows the app's privacy policy. Back returns to MainActivity, which finished itself on leaving.
 */
public class AVRPrivacyPolicy extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_privacy);
        setTitle(R.string.title_activity_privacy);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        startActivity(new Intent(AVRPrivacyPolicy.this, MainActivity.class));
    }
}
