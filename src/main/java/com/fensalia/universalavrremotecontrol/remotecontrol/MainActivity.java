/*
 * Home screen of the remote app: it builds a four-entry list (device models, saved remotes with a
 * live count, privacy, info) and a semicircular radial menu, and each pick starts another
 * activity. onCreate first wires the radial menu, opens and closes the shared database connection,
 * runs a query on the remote table, then fills the list. The saved-remotes label comes from
 * count(), which reads the fragment_menu_name table. Both query methods open a fresh DbHelper into
 * the shared mDbHelper and db fields and close the database and cursor before returning, so no
 * connection is held between calls.
 */
package com.fensalia.universalavrremotecontrol.remotecontrol;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.fensalia.universalavrremotecontrol.data.DbHelper;
import com.touchmenotapps.widget.radialmenu.semicircularmenu.SemiCircularRadialMenu;
import com.touchmenotapps.widget.radialmenu.semicircularmenu.SemiCircularRadialMenuItem;

import java.util.ArrayList;

public class MainActivity extends AppCompatActivity {
    ArrayList<BasicCustomClass> listItem = new ArrayList<>();
    DbHelper mDbHelper;
    Cursor cursor;
    Fragment mFragment;
    Intent intent;
    SQLiteDatabase db;
    private SemiCircularRadialMenu mMenu;
    private SemiCircularRadialMenuItem mPrivacy, mShare, mInfo, mContact, mSearch;
    //Firebase references
    DatabaseReference myRef;
    String userId;
    ArrayList<FireBaseDataBaseInformation> remote;
    /**
     * Set by the first back press; from then on a back press also finishes the activity.
     */
    private boolean isFirstBackPressed = false;
    FirebaseDatabase database;
    /**
     * Last row count written by count(); it is also the number shown in the saved-remotes label.
     */
    int count = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        radialMenu();
        // open and close the DB
        OpenCloseSetDatabaseConnection instance = OpenCloseSetDatabaseConnection.getInstance(this);
        instance.open();
        instance.close();
        checkAndSendLastFragmentAVRString();
        BasicCustomAVRAdapter adapter = new BasicCustomAVRAdapter(this, listItem, R.layout.grade_dvd);
        ListView listView = findViewById(R.id.gridview);
        // Labels are padded with trailing spaces; the image id of this first entry is what the
        // click handler uses to recognise it.
        listItem.add(new BasicCustomClass("AVR Models     ", R.drawable.avreciver, DevicesList.class));
        // count() queries the database on the UI thread while the list is built; with 3 saved rows
        // the label reads "(3) Saved Remotes".
        listItem.add(new BasicCustomClass("(" + count() + ") Saved Remotes", R.drawable.ic_settings_remote_black_24dp, MyRemoteListAVR.class));
        listItem.add(new BasicCustomClass("Privacy       ", R.drawable.ic_data_usage_black_24dp, AVRPrivacyPolicy.class));
        listItem.add(new BasicCustomClass("Info           ", R.drawable.ic_label_black_24dp, ProcesstoUseAVR.class));
        listView.setAdapter(adapter);
        adapter.notifyDataSetChanged();
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
                // Each entry carries its target activity class, so one handler serves all four
                // entries.
                intent = new Intent(MainActivity.this, listItem.get(position).retrieveClassName());
                // The models entry is recognised by its drawable rather than its position, and
                // only it gets "AVReceivers" under the STRING_I_NEED key.
                if (listItem.get(position).getImageResourceId() == R.drawable.avreciver) {
                    intent.putExtra("STRING_I_NEED", "AVReceivers");
                }
                Log.v(">>>>>>>>device", listItem.get(position).getmText() + "");
                startActivity(intent);
                // Finishing here removes this screen from the back stack; MyRemoteListAVR
                // therefore starts MainActivity again itself when back is pressed.
                finish();
            }
        });
    }

    /**
     * Returns the row count of fragment_menu_name as a string and also stores it in the count
     * field; the bare _ID selection makes SQLite keep rows whose _ID is non-zero.
     */
    public String count() {

        mDbHelper = new DbHelper(this);
        db = mDbHelper.getReadableDatabase();
        String[] projection = {
                "_id",
                "remote_fragment",
                "device",
        };
        cursor = db.query(
                "fragment_menu_name",   // The table to query
                projection,              // The array of columns to return (pass null to get all)
                "_ID",                   // The columns for the WHERE clause
                null,
                null,
                null,                    // don't filter by row groups
                null                     // The sort order
        );
        count = cursor.getCount();
        db.close();
        cursor.close();
        return count + "";
    }

    /**
     * Reads the value saved in the "Activity" preferences and logs it, then queries the remote
     * table for _id, frequency and main_frame and closes cursor and database; no row is read from
     * the cursor.
     */
    public void checkAndSendLastFragmentAVRString() {
        SharedPreferences restore = getSharedPreferences("Activity", Context.MODE_PRIVATE);
        String restoredActivity = restore.getString("", null);
        Log.v("MainActivity", "This is the Activity " + restoredActivity);
        mDbHelper = new DbHelper(MainActivity.this);
        db = mDbHelper.getReadableDatabase();
        String[] projection = {
                "_id",
                "frequency",
                "main_frame"
        };
        Cursor cursor = db.query(
                "remote",                // The table to query
                projection,              // The array of columns to return (pass null to get all)
                "_ID",                   // The columns for the WHERE clause
                null,
                null,
                null,                    // don't filter by row groups
                null                     // The sort order
        );
        db.close();
        cursor.close();
    }

    @Override
    public void onBackPressed() {
        // The task goes to the background on every press; only from the second press on does the
        // activity also finish.
        moveTaskToBack(true);
        if (isFirstBackPressed) {
            finish();
        } else {
            isFirstBackPressed = true;
        }
    }

    /**
     * Builds four radial-menu items, registers each under its own menu ID and attaches a press
     * handler that starts the matching screen, a share chooser or an email chooser.
     */
    public void radialMenu() {
        mPrivacy = new SemiCircularRadialMenuItem("Privacy", getResources().getDrawable(R.drawable.ic_data_usage_black_24dp), "Privacy");
        mShare = new SemiCircularRadialMenuItem("ShareUs", getResources().getDrawable(R.drawable.ic_share_black_24dp), "ShareUs");
        mInfo = new SemiCircularRadialMenuItem("Info", getResources().getDrawable(R.drawable.ic_info_black_24dp), "Info");
        mContact = new SemiCircularRadialMenuItem("ContactUs", getResources().getDrawable(R.drawable.ic_email_black_24dp), "ContactUs");
        mMenu = findViewById(R.id.radial_menu);
        mMenu.addMenuItem(mPrivacy.getMenuID(), mPrivacy);
        mMenu.addMenuItem(mShare.getMenuID(), mShare);
        mMenu.addMenuItem(mInfo.getMenuID(), mInfo);
        mMenu.addMenuItem(mContact.getMenuID(), mContact);

        mPrivacy.setOnSemiCircularRadialMenuPressed(new SemiCircularRadialMenuItem.OnSemiCircularRadialMenuPressed() {
            @Override
            public void onMenuItemPressed() {
                Intent intent = new Intent(MainActivity.this, AVRPrivacyPolicy.class);
                startActivity(intent);
            }
        });
        mShare.setOnSemiCircularRadialMenuPressed(new SemiCircularRadialMenuItem.OnSemiCircularRadialMenuPressed() {
            @Override
            public void onMenuItemPressed() {
                // Plain-text share with the store title as subject and the store link string as
                // body, shown through a chooser.
                Intent intent = new Intent(Intent.ACTION_SEND);
                intent.setType("text/plain");
                String shareBody = getString(R.string.play_store_url);
                String shareSub = getString(R.string.play_store_title);
                intent.putExtra(Intent.EXTRA_SUBJECT, shareSub);
                intent.putExtra(Intent.EXTRA_TEXT, shareBody);
                MainActivity.this.startActivity(Intent.createChooser(intent, "Share via"));
            }
        });
        mInfo.setOnSemiCircularRadialMenuPressed(new SemiCircularRadialMenuItem.OnSemiCircularRadialMenuPressed() {
            @Override
            public void onMenuItemPressed() {
                Intent intent = new Intent(MainActivity.this, ProcesstoUseAVR.class);
                startActivity(intent);
            }
        });

        mContact.setOnSemiCircularRadialMenuPressed(new SemiCircularRadialMenuItem.OnSemiCircularRadialMenuPressed() {
            @Override
            public void onMenuItemPressed() {
                Intent intent = new Intent(Intent.ACTION_SENDTO, Uri.fromParts(
                        "mailto", MainActivity.this.getString(R.string.email), null));
                intent.putExtra(Intent.EXTRA_SUBJECT, MainActivity.this.getString(R.string.email_title));
                intent.putExtra(Intent.EXTRA_TEXT, "");
                // Checking resolveActivity first avoids an ActivityNotFoundException on devices
                // with no mail app; the toast is shown instead.
                if (intent.resolveActivity(MainActivity.this.getPackageManager()) != null) {
                    MainActivity.this.startActivity(Intent.createChooser(intent, "Send email..."));
                } else {
                    Toast.makeText(MainActivity.this, "You do not have any Email Configured", Toast.LENGTH_SHORT).show();
                }
            }
        });
    }
}
