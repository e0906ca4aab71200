/*
 * A pager page that lets the user try one candidate IR power code for an AV receiver and then
 * choose whether to keep it. onCreateView turns the frequency and space-separated pattern
 * arguments into a duration array and sends it when the power (or HDMI) button is tapped.
 * "Working" saves the remote: it records the title in the local fragment_menu_name table, clears
 * the power table, and copies every button code stored in Firebase under device/model/title into
 * the remote table before opening SettingUpAVR. "Not working" advances the pager and, on the last
 * page, opens the screen for entering a model name. The db and cursor fields are shared and
 * reassigned by each helper, so the helpers' call order decides which handles get closed.
 */
package com.fensalia.universalavrremotecontrol.remotecontrol;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.ContentValues;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.provider.Settings;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;
import com.fensalia.universalavrremotecontrol.data.DbHelper;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Objects;

public class FragmentPowerRemoteAVR extends Fragment {

    /**
     * Carrier frequency in hertz, with 38000 used when the argument is empty or does not parse.
     */
    private int mFreq;
    /**
     * Pattern counts multiplied by the carrier period. The Firebase callback in EnterDataDb also
     * overwrites this with each code it imports.
     */
    private int[] mPattern;
    private String pattern, freq;
    /**
     * Comma-separated text form of mPattern, written to the main_frame column.
     */
    String mTrim;
    /**
     * Pattern argument split into tokens, read by Patternfreq.
     */
    private String[] process;
    private int page;
    private String title;
    String model, device;
    DatabaseReference myRef;
    /**
     * Handles shared by all database helpers. Each helper opens new ones into these fields, so a
     * later close call acts on whichever helper ran last.
     */
    Cursor cursor;
    SQLiteDatabase db;
    public DbHelper mDbHelper;
    /**
     * Kept in a field so onPause can dismiss it once SettingUpAVR covers this fragment.
     */
    ProgressDialog settingUp;

    // newInstance constructor for creating fragment with arguments
    public static FragmentPowerRemoteAVR newInstance(int page, String title, String freq, String pat, String model, String device, int totalSize) {
        // These bundle keys must match the ones read in onCreate. Keeping the values in the
        // arguments lets them survive the fragment being recreated.
        FragmentPowerRemoteAVR fragmentFirst = new FragmentPowerRemoteAVR();
        Bundle args = new Bundle();
        args.putInt("someInt", page);
        args.putString("someTitle", title);
        args.putString("someFreq", freq);
        args.putString("somePat", pat);
        args.putString("someModel", model);
        args.putString("someDevice", device);
        args.putInt("someTotalSize", totalSize);
        fragmentFirst.setArguments(args);
        return fragmentFirst;
    }
    

    /**
     * Number of pages in the pager. The page whose index is mTotalSize - 1 is the last one.
     */
    int mTotalSize;

    // Store instance variables based on arguments passed
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // getArguments() is non-null only when the fragment was built through newInstance.
        page = getArguments().getInt("someInt", 0);
        title = getArguments().getString("someTitle");
        freq = getArguments().getString("someFreq");
        pattern = getArguments().getString("somePat");
        model = getArguments().getString("someModel");
        device = getArguments().getString("someDevice");
        mTotalSize = getArguments().getInt("someTotalSize", 0);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout resource that'll be returned
        View view = inflater.inflate(R.layout.fragment_power, container, false);

        final Activity activity = getActivity();

        try{
            // A null freq throws here and is caught, so null, empty and non-numeric text all end
            // up as 38000.
            if (freq.length()>0)
            {
                mFreq = Integer.parseInt(freq);
            }
            else
                mFreq = 38000;
        }
        catch (Exception q)
        {
            mFreq = 38000;
        }
        try{
            // Only a null pattern reaches the fallback. Any non-null string is split as it is.
            process = pattern.split(" ");
        }
        catch (Exception t)
        {
            // no pattern given, fall back to the default one
            pattern = "340 170 21 21 21 21 21 21 21 21 21 21 21 21 21 21 21 21 21 63 21 63 21 63 21 63 21 63 21 63 21 21 21 63 21 63 21 63 21 21 21 21 21 21 21 21 21 21 21 21 21 21 21 21 21 63 21 63 21 63 21 63 21 63 21 63 21 1560 340 85 22 3812";
            process = pattern.split(" ");
        }
        // Runs after mFreq and process are both set, since Patternfreq reads both.
        Patternfreq();

        // device must be non-null, because a switch on a null String throws. Any value other than
        // "HDMISwitch" wires the normal power button.
        switch (device){
            case "HDMISwitch":
                // HDMI switches hide the power button and reuse the Volume_Up view as an "HDMI"
                // button that sends the same pattern.
                view.findViewById(R.id.power).setVisibility(View.INVISIBLE);
                TextView hdmi = view.findViewById(R.id.Volume_Up);
                hdmi.setVisibility(View.VISIBLE);
                hdmi.setText("HDMI");
                hdmi.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        new OnLocalClickListenerAVR(mFreq, mPattern,view, getActivity()).sendCode();
                    }
                });
                break;
            default:
                view.findViewById(R.id.power).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        try {
                            // If sending throws, the device is treated as having no usable IR, and
                            // the user is sent to AVRNonIRMessage.
                            new OnLocalClickListenerAVR(mFreq, mPattern,view, getActivity()).sendCode();
                        } catch (Exception e) {
                            Toast.makeText(activity, "IR Not Supported", Toast.LENGTH_SHORT).show();
                            Intent intent = new Intent(getActivity(), AVRNonIRMessage.class);
                            startActivity(intent);
                        }
                    }
                });
        }

        // Working button - saves this remote and sets it up
        view.findViewById(R.id.working).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Checks whether this title is already in fragment_menu_name. It also leaves db
                // and cursor pointing at closed handles.
                boolean duplicatedata = CheckDuplicateData();    //method to check duplication

                final SharedPreferences prefs = Objects.requireNonNull(getActivity()).getSharedPreferences("Activity", Context.MODE_PRIVATE);
                SharedPreferences.Editor editor = prefs.edit();

                // Evaluation short-circuits. The network is checked only when the title is new,
                // and the remote table is scanned only when a network is present. The full import
                // runs only for a new title, while online, that is not yet in the remote table.
                if (!duplicatedata && NetworkAvailibilityCheck() && !LocalDuplicateData())
                {
                    EnterDataDb();
                    // Must follow EnterDataDb, because RemovePowerDataBase closes the cursor field
                    // and relies on EnterDataDb having set it.
                    RemovePowerDataBase();
                    editor.putString("", "0");
                    editor.apply();
                    Intent I = new Intent(getActivity(), SettingUpAVR.class);
                    //close database
                    db.close();
                    cursor.close();
                    startActivity(I);
                    settingUp = ProgressDialog.show(getActivity(), "", "Setting Up Your Remote...", true);
                }
                else if (!NetworkAvailibilityCheck())
                {
                    noConnectionDialog();
                }
                else
                {
                    // Online with a title already stored in either table: the menu row is
                    // rewritten, no codes are fetched, and SettingUpAVR gets "0" under
                    // STRING_I_NEED.
                    editor.putString("", "0");
                    editor.apply();
                    EnterDuplicateData();
                    Intent I = new Intent(getActivity(), SettingUpAVR.class);
                    I.putExtra("STRING_I_NEED", "0");
                    //close database
                    db.close();
                    cursor.close();
                    startActivity(I);
                    settingUp = ProgressDialog.show(getActivity(), "", "Setting Up Your Remote...", true);
                }
            }
        });

        // Not working button - moves on to the next code
        view.findViewById(R.id.notworking).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ((AVRActivityFragment) activity).setCurrentItem(1, true);
                // For example, with 5 pages only page 4 opens the model name screen. With
                // mTotalSize 0 the target is -1, which no page matches.
                if (page == mTotalSize - 1) {
                    Intent Next = new Intent(getActivity(), ProvideDeviceAVRModelName.class);
                    Next.putExtra("STRING_I_NEED", model);
                    Next.putExtra("STRING_I_NEED_FOR_DEVICES", device);
                    startActivity(Next);
                }
            }
        });

        // Return the completed view to render on screen
        return view;
    }

    @Override
    public void onPause() {
        super.onPause();
        // settingUp is only set after "Working" is tapped, so it is null until then.
        if (settingUp != null) {
            settingUp.dismiss();
        }
    }

    /**
     * Adds the menu row for this title, then asynchronously imports every button code for
     * device/model/title from Firebase into the remote table. The progress dialog is shown and
     * hidden before any Firebase data arrives.
     */
    private void EnterDataDb()
    {
        final ProgressDialog progressDialog = new ProgressDialog(getActivity());
        progressDialog.setMessage("Setting Up Your Remote...");
        progressDialog.show();

        mDbHelper = new DbHelper(getActivity());
        db = mDbHelper.getWritableDatabase();
        String[] projection = {
                "_id", "remote_fragment", "device"
        };

        // The bare column name acts as the WHERE clause. The cursor is not read; it is closed at
        // the end of the method.
        String selection = "_ID";
        cursor = db.query("fragment_menu_name", projection, selection, null, null, null,
                null);

        ContentValues values = new ContentValues();
        values.put("remote_fragment", title);
        values.put("device", device);
        db.insert("fragment_menu_name", null, values);

        String holderUrl = getString(R.string.firebase_database_url);
        // Builds a path such as <base>/<device>/<model>/<title>. Each child under that node
        // becomes one row in the remote table.
        String upl ="" + holderUrl + "/" + device + "/"+model+"/"+title;
        myRef = FirebaseDatabase.getInstance().getReferenceFromUrl(upl);

        // Registration returns at once. onDataChange runs later, after the closes at the end of
        // this method.
        myRef.addValueEventListener(new ValueEventListener() {
            @Override
            public void onDataChange(@NonNull DataSnapshot dataSnapshot) {

                // This runs later on the main thread, after EnterDataDb has already closed db, so
                // it opens the database again. It removes itself, so the keys are inserted once.
                myRef.removeEventListener(this);
                db = mDbHelper.getWritableDatabase();
                String[] projection = {
                        "_id", "button_fragment", "device", "brand", "fragment", "main_frame", "frequency"
                };

                String selection = "_id";
                cursor = db.query("remote", projection, selection, null, null, null,
                        null);

                // One ContentValues is reused for every child. Each insert overwrites all six
                // keys, so nothing carries over from the previous child.
                ContentValues values = new ContentValues();

                FireBaseDataBaseInformation test;

                for (DataSnapshot postSnapshot : dataSnapshot.getChildren()) {

                    int get;
                    try
                    {
                        // A type mismatch during mapping throws. Any other exception in this try,
                        // such as a non-numeric pattern token, also lands in the catch below,
                        // which re-reads the entry with an int frequency.
                        test = postSnapshot.getValue(FireBaseDataBaseInformation.class);

                        if (test == null)
                        {
                            // nothing stored for this entry, skip it
                        }
                        else
                        {
                            try{
                                int freq = Integer.parseInt( test.getFrequency() );
                                // Integer division gives the carrier period in microseconds:
                                // "38000" gives 1000000 / 38000 = 26. Text that does not parse, or
                                // "0" (division by zero), falls back to 26.
                                get = 1000000 / freq;
                            }
                            catch (Exception w)
                            {
                                get = 26;
                            }
                            List<String> patternList;
                            try{
                                // A null main_frame throws here and is replaced by the built-in
                                // default pattern.
                                patternList = new ArrayList<>(Arrays.asList(test.getMain_frame().split(" ")));
                            }
                            catch (Exception n)
                            {
                                String pattern2 = "340 170 21 21 21 21 21 21 21 21 21 21 21 21 21 21 21 21 21 63 21 63 21 63 21 63 21 63 21 63 21 21 21 63 21 63 21 63 21 21 21 21 21 21 21 21 21 21 21 21 21 21 21 21 21 63 21 63 21 63 21 63 21 63 21 63 21 1560 340 85 22 3812";
                                String[] process2 = pattern2.split(" ");
                                patternList = new ArrayList<>(Arrays.asList(process2));
                            }

                            mPattern = new int[patternList.size()];

                            for (int z=0; z < patternList.size(); z++)
                            {
                                // Each count is scaled by the period. For example, 340 × 26 = 8840
                                // and 21 × 26 = 546.
                                mPattern[z] = Integer.parseInt(patternList.get(z)) * get;
                            }
                            // Arrays.toString gives "[8840, 4420, ...]". Removing the brackets
                            // leaves "8840, 4420, ...", and the regex then strips any remaining
                            // listed symbol characters.
                            mTrim = Arrays.toString(mPattern);
                            mTrim = (mTrim.replace("[",""));
                            mTrim = (mTrim.replace("]",""));
                            mTrim = (mTrim.replaceAll("[|?*<\">+\\[\\]/']", ""));
                            Log.v(">>>>>>>>>>>",">>>>>>>>"+title);
                            values.put("fragment", title);
                            values.put("button_fragment", test.getFragment());
                            values.put("device", device);
                            values.put("brand", model);
                            values.put("main_frame", mTrim);
                            // The frequency is stored exactly as Firebase returned it, as text.
                            values.put("frequency", test.getFrequency());
                            db.insert("remote", null, values);
                        }
                    }
                    catch (Exception e)
                    {
                        // entry did not fit the string model, read it with an int frequency
                        // If this read also fails, the exception leaves onDataChange and the
                        // remaining children are not stored.
                        FireBaseDataBaseInformationInt test2 = postSnapshot.getValue(FireBaseDataBaseInformationInt.class);
                        if (test2 == null)
                        {
                            // nothing stored for this entry, skip it
                        }
                        else
                        {
                            int get3;
                            try{
                                // A zero frequency throws ArithmeticException and falls back to
                                // the 26-microsecond period.
                                get3 = 1000000 / test2.getFrequency();
                            }
                            catch (Exception w)
                            {
                                get3 = 26;
                            }
                            List<String> patternList2;
                            try{
                                patternList2 = new ArrayList<>(Arrays.asList(test2.getMain_frame().split(" ")));
                            }
                            catch (Exception g)
                            {
                                String pattern3 = "340 170 21 21 21 21 21 21 21 21 21 21 21 21 21 21 21 21 21 63 21 63 21 63 21 63 21 63 21 63 21 21 21 63 21 63 21 63 21 21 21 21 21 21 21 21 21 21 21 21 21 21 21 21 21 63 21 63 21 63 21 63 21 63 21 63 21 1560 340 85 22 3812";
                                String[] process3 = pattern3.split(" ");
                                patternList2 = new ArrayList<>(Arrays.asList(process3));
                            }

                            mPattern = new int[patternList2.size()];

                            for (int q=0; q < patternList2.size(); q++)
                            {
                                mPattern[q] = Integer.parseInt(patternList2.get(q)) * get3;
                            }
                            mTrim = Arrays.toString(mPattern);
                            mTrim = (mTrim.replace("[",""));
                            mTrim = (mTrim.replace("]",""));
                            mTrim = (mTrim.replaceAll("[|?*<\">+\\[\\]/']", ""));
                            // The int frequency is converted to text so the column holds the same
                            // form as in the string-model branch.
                            String int_value = String.valueOf(test2.getFrequency());
                            values.put("fragment", title);
                            values.put("button_fragment", test2.getFragment());
                            values.put("device", device);
                            values.put("brand", model);
                            values.put("main_frame", mTrim);
                            values.put("frequency", int_value);
                            db.insert("remote", null, values);

                        }
                    }

                }
                // Closes the handles this callback opened. These are separate from those closed at
                // the end of EnterDataDb.
                cursor.close();
                db.close();

            }

            @Override
            public void onCancelled(@NonNull DatabaseError databaseError) {
                // On cancellation nothing is written to the remote table. The menu row added
                // earlier stays in place.
                Log.v("TAG>>>>>>>>>>", "Failed to read value.", databaseError.toException());
            }

        });

        // hide() keeps the dialog object alive. This line runs right after registration, not after
        // the import.
        progressDialog.hide();
        cursor.close();
        db.close();

    }

    /**
     * Returns true when any row of the remote table has a fragment equal to this page's title. An
     * empty table returns false.
     */
    public boolean LocalDuplicateData()
    {
        mDbHelper = new DbHelper(getActivity());
        db = mDbHelper.getReadableDatabase();
        String[] projection = {
                "fragment", "_id"
        };

        String selection = "_ID";
        cursor = db.query("remote", projection, selection, null, null, null,
                null);

        boolean found = false;
        // moveToNext is evaluated first, so after a match the cursor moves one more row before the
        // loop ends. This does not change the result.
        while (cursor.moveToNext() && !found) {
            String fragment = cursor.getString(
                    cursor.getColumnIndexOrThrow("fragment"));

            if (fragment.equals(title))
            {
                found = true;
            }
        }
        db.close();
        cursor.close();
        return found;
    }
    /**
     * Same scan as LocalDuplicateData, but over the remote_fragment column of fragment_menu_name,
     * the table that EnterDataDb and EnterDuplicateData add to.
     */
    public boolean CheckDuplicateData()
    {
        mDbHelper = new DbHelper(getActivity());
        db = mDbHelper.getReadableDatabase();
        String[] projection = {
                "_id", "remote_fragment", "device"
        };

        String selection = "_ID";
        cursor = db.query("fragment_menu_name", projection, selection, null, null, null,
                null);

        boolean found = false;
        while (cursor.moveToNext() && !found) {
            String fragment = cursor.getString(
                    cursor.getColumnIndexOrThrow("remote_fragment"));

            if (fragment.equals(title))
            {
                found = true;
            }
        }
        db.close();
        cursor.close();
        return found;
    }

    /**
     * True only when an active network exists and reports itself connected. A network that is
     * present but still connecting counts as unavailable.
     */
    private boolean NetworkAvailibilityCheck()
    {
        ConnectivityManager manager = (ConnectivityManager) Objects.requireNonNull(getActivity()).getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo networkInfo = manager.getActiveNetworkInfo();

        return networkInfo != null && networkInfo.isConnected();
    }

    /**
     * Offers the Wi-Fi settings screen, or a return to MainActivity on Cancel. Either choice
     * leaves the remote unsaved.
     */
    public void noConnectionDialog()
    {
        AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
        builder.setTitle("Network error");
        builder.setMessage("There seems to be a connection problem. Please check your network connection and try again");

        builder.setPositiveButton("Wifi Settings", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int whichButton) {
                startActivity(new Intent(Settings.ACTION_WIFI_SETTINGS));
            }
        });
        builder.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int whichButton) {
                Intent I = new Intent(getActivity(), MainActivity.class);
                startActivity(I);
            }
        });
        builder.show();
    }


    /**
     * Deletes every row of the power table. The cursor field it closes comes from an earlier
     * helper, so it must not run before one of them has set it.
     */
    private void RemovePowerDataBase()
    {

        //create database
        mDbHelper = new DbHelper(getActivity());
        //gets the data repository in write mode
        db = mDbHelper.getWritableDatabase();
        SharedPreferences prefs = Objects.requireNonNull(getActivity()).getSharedPreferences("Activity", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = prefs.edit();
        editor.putString("", "0");
        editor.apply();
        db.execSQL("delete from power");
        //close cursor
        cursor.close();
        //close database
        db.close();

    }

    /**
     * Converts the tokens in process into durations using the period 1000000 / mFreq. At 38000 Hz
     * the period is 26, so "340 170" becomes 8840 and 4420. Every token must parse as an int, or
     * NumberFormatException propagates to onCreateView.
     */
    public void Patternfreq()
    {
        int get = 1000000/mFreq;

        List<String> patternList = new ArrayList<>(Arrays.asList(process));
        int j;
        mPattern = new int[patternList.size()];
        for (j=0; j < patternList.size(); j++)
        {
            mPattern[j] = Integer.parseInt(patternList.get(j)) * get;
        }
    }
    /**
     * Deletes any menu rows with this title using a bound argument, then inserts one fresh row.
     * After this runs, the table holds exactly one row for the title.
     */
    private void EnterDuplicateData()
    {
        // gets the data repository in write mode
        mDbHelper = new DbHelper(getActivity());
        db = mDbHelper.getWritableDatabase();
        // Define 'where' part of query.
        String selection = "remote_fragment = ?";
        // Specify arguments in placeholder order.
        String[] selectionArgs = { title };
        // Issue SQL statement.
        db.delete("fragment_menu_name", selection, selectionArgs);

        String[] projection = {
                "_id", "remote_fragment", "device"
        };

        String idSelection = "_ID";
        // The query result is not read. It only gives the cursor field a handle that the "Working"
        // handler closes afterwards.
        cursor = db.query("fragment_menu_name", projection, idSelection, null, null, null,
                null);

        ContentValues values = new ContentValues();
        values.put("remote_fragment", title);
        values.put("device", device);
        db.insert("fragment_menu_name", null, values);

        //close database
        db.close();
        //close cursor
        cursor.close();
    }

}
