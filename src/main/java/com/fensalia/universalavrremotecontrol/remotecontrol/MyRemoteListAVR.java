/*
 * Lists the saved remotes from the fragment_menu_name table, newest first, and opens
 * FragLoadingTempletedActivity with the tapped position. onCreate reads the stored ad number,
 * fills yourremote from the database and only then binds it to the ListView, so the adapter sees
 * the loaded rows. When no rows exist the list stays empty and the text and add views remain
 * visible; add leads back to MainActivity, as does back.
 */
package com.fensalia.universalavrremotecontrol.remotecontrol;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import androidx.appcompat.app.AppCompatActivity;

import com.google.firebase.database.FirebaseDatabase;
import com.fensalia.universalavrremotecontrol.data.DbHelper;

import java.util.ArrayList;

public class MyRemoteListAVR extends AppCompatActivity {

    ArrayList<BasicCustomClass> yourremote;
    SQLiteDatabase db;
    DbHelper mDbHelper;
    BasicCustomAVRAdapter remoteListAdapter;
    Intent intent;
    Boolean clickItem = false, error = false;
    int adNumber;

    //Firebase database connection
    String userId;
    FirebaseDatabase database;
    ArrayList<String> fragment = new ArrayList<>();
    ArrayList<String> device = new ArrayList<>();
    int restoredText;
    Boolean checkError = false;
    Cursor cursor;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.save_remotelist);
        readAdNumber();
        // Must be created before GetFragmentByDatabaseAVR, which appends to it.
        yourremote = new ArrayList<>();
        GetFragmentByDatabaseAVR();
        // "add" button returns to the main menu
        findViewById(R.id.add).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                intent = new Intent(MyRemoteListAVR.this, MainActivity.class);
                startActivity(intent);
            }
        });
        showSavedRemotes();

    }

    /**
     * Reads every row whose _ID is non-zero and appends one entry per row; with rows A, B, C in
     * cursor order the list becomes C, B, A.
     */
    private void GetFragmentByDatabaseAVR() {
        mDbHelper = new DbHelper(MyRemoteListAVR.this);
        db = mDbHelper.getWritableDatabase();

        String[] projection = {
                "_id",
                "remote_fragment",
                "device",
        };
        Cursor cursor = db.query(
                "fragment_menu_name",   // The table to query
                projection,              // The array of columns to return (pass null to get all)
                "_ID",                   // The columns for the WHERE clause
                null,
                null,
                null,                    // don't filter by row groups
                null                     // The sort order
        );
        // The empty-state text and add button are hidden only when at least one remote exists, and
        // this check is what lets moveToLast succeed before the loop.
        if (cursor.getCount() > 0) {
            findViewById(R.id.text).setVisibility(View.GONE);
            findViewById(R.id.add).setVisibility(View.GONE);
            // list saved remotes newest first
            cursor.moveToLast();
            yourremote.add(new BasicCustomClass(cursor.getString(cursor.getColumnIndexOrThrow("remote_fragment")), FragLoadingTempletedActivity.class));
            while (cursor.moveToPrevious()) {
                yourremote.add(new BasicCustomClass(cursor.getString(cursor.getColumnIndexOrThrow("remote_fragment")), FragLoadingTempletedActivity.class));
            }
        }
        cursor.close();
        db.close();

    }


    private void showSavedRemotes() {
        remoteListAdapter = new BasicCustomAVRAdapter(MyRemoteListAVR.this, yourremote, R.layout.item_remotelist);
        ListView listProduct = findViewById(R.id.list_product);
        listProduct.setAdapter(remoteListAdapter);
        listProduct.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                clickItem = true;
                intent = new Intent(MyRemoteListAVR.this, yourremote.get(i).retrieveClassName());
                // The extra is the list position as text; since the list is reversed, "0" is the
                // last row the cursor returned.
                intent.putExtra("STRING_I_NEED", i + "");
                // Every adNumber starts the activity, 0 too when "Ads" holds no number.
                switch (adNumber) {
                    case 1:
                        startActivity(intent);
                        break;
                    case 2:
                        startActivity(intent);
                        break;
                    case 3:
                        startActivity(intent);
                        break;
                    case 4:
                    default:
                        startActivity(intent);
                        break;
                }

            }
        });
    }

    @Override
    public void onBackPressed() {
        // super finishes this activity; MainActivity is started again because it finished itself
        // when it opened this list.
        super.onBackPressed();
        Intent intent = new Intent(this, MainActivity.class);
        startActivity(intent);
    }

    /**
     * Sets adNumber to the int stored under "nmmber" in "Ads", or 0 when none is stored; a
     * non-zero first read means the key exists, so the second read returns that same value.
     */
    public void readAdNumber() {
        SharedPreferences restore = getSharedPreferences("Ads", Context.MODE_PRIVATE);
        restoredText = restore.getInt("nmmber", 0);
        if (restoredText != 0) {
            restoredText = restore.getInt("nmmber", 1);
        }
        adNumber = restoredText;
    }


}
