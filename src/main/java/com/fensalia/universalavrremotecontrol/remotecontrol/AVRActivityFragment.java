/*
 * Loads a device model's power codes from a Firebase Realtime Database path built from the device
 * and model passed in, and shows them as tabs in a ViewPager. onCreate takes model, device and the
 * page to reopen from the launching intent or from saved state, then AVRCheckDatabaseFirebase
 * either shows a network dialog or attaches a value listener. Each data callback fills three
 * parallel lists, builds a fresh MyPagerAdapter from them and, once only, jumps to the saved page.
 * onSaveInstanceState writes the same three keys back, onStop empties the local power table, and
 * onDestroy detaches the listener.
 */
package com.fensalia.universalavrremotecontrol.remotecontrol;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.sqlite.SQLiteDatabase;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.util.Log;

import androidx.appcompat.app.AppCompatActivity;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.google.firebase.FirebaseApp;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.IgnoreExtraProperties;
import com.google.firebase.database.ValueEventListener;
import com.fensalia.universalavrremotecontrol.data.DbHelper;

import java.util.ArrayList;

@IgnoreExtraProperties
public class AVRActivityFragment extends AppCompatActivity {


    DatabaseReference myRef;
    ValueEventListener listener;
    /**
     * The three lists are filled in step, so index i in each refers to the same child of the Power
     * node.
     */
    ArrayList<String> fragPower = new ArrayList<>();
    ArrayList<String> freqPower = new ArrayList<>();
    ArrayList<String> mainFramePower = new ArrayList<>();
    /**
     * fragmentPosition holds a page index as text, and it is parsed with Integer.parseInt only
     * after a data load while onetimeCheck is set.
     */
    String model, device, fragmentPosition = "";
    /**
     * Set only when extras or saved state supplied the values, and cleared after the first page
     * jump, so later data changes leave the pager on its current page.
     */
    Boolean onetimeCheck = false;
    public DbHelper mDbHelper;
    SQLiteDatabase db;
    ViewPager vpPager;
    TabLayout tabLayout;
    MyPagerAdapter adapterViewPager;
    int pagerPostion;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.power_activity_fragment);
        FirebaseApp.initializeApp(this);
        if (savedInstanceState == null) {
            Bundle extras = getIntent().getExtras();
            // Without extras, model is null, device stays null and fragmentPosition keeps its
            // empty default; onetimeCheck stays false, so that empty string is never parsed.
            if (extras == null) {
                model = null;
            } else {
                model = extras.getString("STRING_I_NEED");
                device = extras.getString("STRING_I_NEED_FOR_DEVICES");
                fragmentPosition = extras.getString("STRING_I_NEED_FOR_LAST_FRAGMENT");
                onetimeCheck = true;
            }
        } else {
            model = savedInstanceState.getString("STRING_I_NEED");
            device = savedInstanceState.getString("STRING_I_NEED_FOR_DEVICES");
            fragmentPosition = savedInstanceState.getString("STRING_I_NEED_FOR_LAST_FRAGMENT");
            onetimeCheck = true;
        }
        // A missing key gives null from getString, and null becomes "0", the first page.
        if (fragmentPosition == null) {
            fragmentPosition = "0";
        }
        AVRCheckDatabaseFirebase();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putString("STRING_I_NEED", model);
        outState.putString("STRING_I_NEED_FOR_DEVICES", device);
        // Before the first data load vpPager is null, so the position received at start is saved
        // again; after it, the live page index is saved, so page 2 is stored as "2".
        outState.putString("STRING_I_NEED_FOR_LAST_FRAGMENT", vpPager == null ? fragmentPosition : "" + vpPager.getCurrentItem());
    }

    /**
     * Moves by an offset from the current page, not to an absolute index: on page 1, an item of 2
     * goes to page 3. vpPager is only assigned inside onDataChange, so this needs a completed
     * load.
     */
    public void setCurrentItem(int item, boolean smoothScroll) {
        vpPager.setCurrentItem(vpPager.getCurrentItem() + item, smoothScroll);
    }

    @Override
    protected void onStop() {
        super.onStop();
        // A new helper is opened on each stop, every row of the power table is deleted, and the
        // database is closed again.
        mDbHelper = new DbHelper(this);
        db = mDbHelper.getWritableDatabase();
        db.execSQL("delete from " + DbHelper.TABLE_POWER);
        db.close();
    }

    /**
     * Writes a null value under the empty key in the "Activity" preferences file, using apply so
     * the write is made asynchronously.
     */
    public void ActivityNull() {
        SharedPreferences sharedPrefs = getSharedPreferences("Activity", MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPrefs.edit();
        editor.putString("", null);
        editor.apply();
    }

    @Override
    public void onBackPressed() {
        // The default back handling runs first, then the preferences write, then MainActivity is
        // started.
        super.onBackPressed();
        Intent intent = new Intent(AVRActivityFragment.this, MainActivity.class);
        ActivityNull();
        startActivity(intent);

    }

    private void AVRCheckDatabaseFirebase() {
        if (!NetworkAvailibilityCheck()) {
            noConnectionDialog();
        } else {
            String fbURL = getString(R.string.firebase_database_url);
            // The path is the configured database URL followed by device, model and Power, so
            // device "AVR" and model "M1" give base/AVR/M1/Power.
            String url = fbURL + "/" + device + "/" + model + "/Power";
            myRef = FirebaseDatabase.getInstance().getReferenceFromUrl(url);
            final ProgressDialog dialog = new ProgressDialog(this);
            dialog.setMessage("Loading Data...");
            dialog.show();
            // This listener stays attached until the activity is destroyed, so onDataChange runs on
            // every change under the path. Each run refills the three lists and builds a new adapter.
            listener = myRef.addValueEventListener(new ValueEventListener() {
                @Override
                public void onDataChange(DataSnapshot dataSnapshot) {
                    fragPower.clear();
                    freqPower.clear();
                    mainFramePower.clear();
                    for (DataSnapshot postSnapshot : dataSnapshot.getChildren()) {
                        FireBaseDataBaseInformation fireBaseDataBaseInformation;
                        FireBaseDataBaseInformationInt fireBaseDataBaseInformationint;
                        // The text-frequency model is tried first. On failure the child is re-read
                        // with the int model, and its number is turned into text, so freqPower
                        // always holds strings.
                        try {
                            fireBaseDataBaseInformation = postSnapshot.getValue(FireBaseDataBaseInformation.class);
                            fragPower.add(fireBaseDataBaseInformation.getFragment());
                            freqPower.add(fireBaseDataBaseInformation.getFrequency());
                            mainFramePower.add(fireBaseDataBaseInformation.getMain_frame());
                        } catch (Exception e) {
                            // Frequency stored as a number instead of text
                            fireBaseDataBaseInformationint = postSnapshot.getValue(FireBaseDataBaseInformationInt.class);
                            fragPower.add(fireBaseDataBaseInformationint.getFragment());
                            freqPower.add(String.valueOf(fireBaseDataBaseInformationint.getFrequency()));
                            mainFramePower.add(fireBaseDataBaseInformationint.getMain_frame());
                        }
                    }
                    // No children means no codes for this model: the model-name screen is opened
                    // with model and device, while the code below still runs and sets an empty
                    // adapter.
                    if (fragPower.size() == 0 && freqPower.size() == 0 && mainFramePower.size() == 0) {
                        Intent intent = new Intent(AVRActivityFragment.this, ProvideDeviceAVRModelName.class);
                        intent.putExtra("STRING_I_NEED", model);
                        intent.putExtra("STRING_I_NEED_FOR_DEVICES", device);
                        startActivity(intent);
                        Log.v("not found>>>>>>>>>", "Data not found");
                    }
                    dialog.hide();
                    dialog.dismiss();
                    // Lookup the pager
                    vpPager = findViewById(R.id.vpPager);
                    tabLayout = findViewById(R.id.pager_header);
                    pagerPostion = vpPager.getCurrentItem();
                    adapterViewPager = new MyPagerAdapter(getSupportFragmentManager(), fragPower, freqPower, mainFramePower, model, device);
                    vpPager.setAdapter(adapterViewPager);
                    tabLayout.setupWithViewPager(vpPager);
                    if (onetimeCheck) {
                        Log.v(">>>>>>>>Postion", fragmentPosition);
                        // Smooth-scrolls to the saved page; clearing the flag stops later
                        // callbacks from repeating the jump.
                        vpPager.setCurrentItem(Integer.parseInt(fragmentPosition), true);
                        onetimeCheck = false;
                    }
                }

                @Override
                public void onCancelled(DatabaseError databaseError) {
                    // On a read failure the progress dialog is closed and nothing else is shown,
                    // so the pager is not set up.
                    Log.v("TAG>>>>>>>>>>", "Failed to read value.", databaseError.toException());
                    dialog.dismiss();
                }
            });
        }
    }

    /**
     * The dialog can't be dismissed by tapping outside it; Wifi Settings opens the system screen
     * and Cancel goes to MainActivity. The data load is not started again from here.
     */
    public void noConnectionDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(AVRActivityFragment.this);
        builder.setTitle("Network error");
        builder.setCancelable(false);
        builder.setMessage("There seems to be a connection problem. Please check your network connection and try again");
        builder.setPositiveButton("Wifi Settings", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                Intent intent = new Intent(android.provider.Settings.ACTION_WIFI_SETTINGS);
                startActivity(intent);
            }
        });
        builder.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                Intent intent = new Intent(AVRActivityFragment.this, MainActivity.class);
                startActivity(intent);
            }
        });

        builder.show();

    }

    /**
     * Returns true only when there is an active network and it reports connected.
     */
    private boolean NetworkAvailibilityCheck() {
        final ConnectivityManager connectivityManager = ((ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE));
        final NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();
        return networkInfo != null && networkInfo.isConnected();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // myRef is set only when the network check passed, so the listener is removed only in that
        // case.
        if (myRef != null) {
            myRef.removeEventListener(listener);
        }
    }
}
