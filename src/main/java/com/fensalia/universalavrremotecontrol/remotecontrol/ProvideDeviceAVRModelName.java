package com.fensalia.universalavrremotecontrol.remotecontrol;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import androidx.appcompat.app.AppCompatActivity;

/**
 * Asks the user to send us the model of a device whose codes were not found. The brand comes in
 * "STRING_I_NEED" and the device in "STRING_I_NEED_FOR_DEVICES".
 */
public class ProvideDeviceAVRModelName extends AppCompatActivity {
    String model, device;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_send_device_model_name);
        model = getIntent().getStringExtra("STRING_I_NEED");
        device = getIntent().getStringExtra("STRING_I_NEED_FOR_DEVICES");
        findViewById(R.id.email).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String modelNo = ((EditText) findViewById(R.id.modelNo)).getText().toString();
                new AVRNonIRMessage().sendEmail("Device : " + device + "\n\nBrand : " + model + "\n\nModel : " + modelNo, ProvideDeviceAVRModelName.this);
            }
        });
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        startActivity(new Intent(ProvideDeviceAVRModelName.this, MainActivity.class));
    }
}
