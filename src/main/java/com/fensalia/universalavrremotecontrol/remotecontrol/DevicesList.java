/*
 * Lists receiver brands from a string array with a search box and passes the tapped brand on to
 * FragLoadingTempletedActivity. The device type arrives as the "STRING_I_NEED" extra, is saved in
 * onSaveInstanceState so it survives recreation, and is forwarded along with the brand. It also
 * reads an IR flag and an ad counter from separate preference files into fields.
 */
package com.fensalia.universalavrremotecontrol.remotecontrol;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import java.util.ArrayList;
import java.util.Arrays;

public class DevicesList extends AppCompatActivity {
    ArrayList<String> remote;
    Intent intent;

    StringAdapter remoteListAdapter;
    public static int i;
    GAd gAd;


    String device = "";
    Boolean haveIR;
    int restoredText;
    int adNumber;
    Boolean checkError = false;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.view_remotelist);
        // A fresh launch reads the intent extra, while a recreated activity reads the saved
        // bundle. If extras exist without the key, getString returns null and device becomes null.
        if (savedInstanceState == null) {
            Bundle extras = getIntent().getExtras();
            if (extras == null) {
                device = "";
            } else {
                device = extras.getString("STRING_I_NEED");
            }
        } else {
            device = savedInstanceState.getString("STRING_I_NEED");
        }

        // false when the "IrC" file has no "nmmber" entry.
        haveIR = getSharedPreferences("IrC", Context.MODE_PRIVATE).getBoolean("nmmber", false);

        SharedPreferences save = getSharedPreferences("Ads", Context.MODE_PRIVATE);
        restoredText = save.getInt("nmmber", 0);
        if (restoredText != 0) {
            restoredText = save.getInt("nmmber", 1);
        }
        readAdNumber();


        remote = new ArrayList<>(Arrays.asList(getResources().getStringArray(R.array.AV_Receiver_array)));
        showBrandList();

    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putString("STRING_I_NEED", device);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // super.onBackPressed finishes this activity, and MainActivity is then started explicitly.
        startActivity(new Intent(DevicesList.this, MainActivity.class));
    }

    private void showBrandList() {

        remoteListAdapter = new StringAdapter(this,
                remote, R.layout.item_remotelist);
        final ListView listView = findViewById(R.id.list_product);
        final EditText inputSearch = findViewById(R.id.etSearch);
        listView.setAdapter(remoteListAdapter);

        inputSearch.addTextChangedListener(new TextWatcher() {

            // Each keystroke reruns the adapter's filter with the full current text; Filter runs
            // the work off the UI thread and posts the results back later.
            @Override
            public void onTextChanged(CharSequence cs, int arg1, int arg2, int arg3) {
                // When user changed the Text
                DevicesList.this.remoteListAdapter.getFilter().filter(cs.toString());
            }

            @Override
            public void beforeTextChanged(CharSequence arg0, int arg1, int arg2,
                                          int arg3) {
            }

            @Override
            public void afterTextChanged(Editable arg0) {
            }
        });
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                checkError = true;
                // The brand is read from the tapped row's txt_pdt_name view, not from the adapter,
                // so it matches the visible filtered text.
                TextView tv = view.findViewById(R.id.txt_pdt_name);
                String brand = tv.getText().toString();
                // The three extras carry the brand, the device type and the source tag "list".
                Intent intent = new Intent(DevicesList.this, FragLoadingTempletedActivity.class);
                intent.putExtra("STRING_I_NEED", brand);
                intent.putExtra("STRING_I_NEED_FOR_DEVICES", device);
                intent.putExtra("STRING_For_SAVEREMOTE", "list");
                startActivity(intent);
            }
        });


    }

    /**
     * adNumber ends up as the stored "nmmber" count, or 0 when none is stored. A nonzero first
     * read means the key exists, so the second read with default 1 returns the same value.
     */
    public void readAdNumber() {
        SharedPreferences save = getSharedPreferences("Ads", Context.MODE_PRIVATE);
        restoredText = save.getInt("nmmber", 0);
        if (restoredText != 0) {
            restoredText = save.getInt("nmmber", 1);
        }
        adNumber = restoredText;


    }

}
