/*
 * Shows a tabbed pager of remote-control pages and picks one of two ways to fill it from the
 * "STRING_For_SAVEREMOTE" value. The value "list" queries the remote table by brand and device and
 * keeps only power-type buttons. Any other value loads the saved remotes, newest first, and
 * remembers the selected tab in the "Activity" preferences under an empty key. With no saved
 * remotes it opens MainActivity instead. The index-aligned lists frag, freq, mainFrame and mDevice
 * are filled by one loader, then handed to the pager adapter.
 */
package com.fensalia.universalavrremotecontrol.remotecontrol;

import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.util.Log;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.fensalia.universalavrremotecontrol.data.DbHelper;

import java.util.ArrayList;

public class FragLoadingTempletedActivity extends AppCompatActivity {
    /**
     * Static, so every instance of this activity shares it; "list" selects the catalogue path and
     * any other value, including empty, selects the saved-remotes path.
     */
    static String checkAct = "";
    TabLayout tabLayout;
    ViewPager vpPager;
    MyFragPagerLoaderAdapter adapterViewPager;
    SharedPreferences.Editor editor;
    public DbHelper mDbHelper;
    SQLiteDatabase db;
    private Cursor cursor;
    Intent intent;
    /**
     * Position i of freq, mainFrame, frag and mDevice together describe page i, so every add must
     * go to all lists that path uses.
     */
    ArrayList<String> freq = new ArrayList<>();
    ArrayList<String> mainFrame = new ArrayList<>();
    ArrayList<String> mDevice = new ArrayList<>();
    int pagerPostion;
    int saved = 0;
    ArrayList<String> frag = new ArrayList<String>();
    String device = "";
    /**
     * On the saved-remotes path model also serves as the starting tab index, parsed by
     * moveToNextPosition.
     */
    String model = "";
    LocalPagerAdapter localPagerAdapter;

    LetsRateProjector appRater;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView (R.layout.power_activity_fragment);
        // A fresh launch reads the extras with "" as the default; a recreated activity reads the
        // same three keys written by onSaveInstanceState, so it rebuilds the same path.
        if (savedInstanceState == null) {
            Bundle extras = getIntent().getExtras();
            if(extras == null) {
                model= "";
                device = "";
                checkAct = "";

            } else {
                model= extras.getString("STRING_I_NEED", "");
                device = extras.getString("STRING_I_NEED_FOR_DEVICES", "");
                checkAct = extras.getString("STRING_For_SAVEREMOTE", "");
            }
        } else {
            model= savedInstanceState.getString("STRING_I_NEED");
            device = savedInstanceState.getString("STRING_I_NEED_FOR_DEVICES");
            checkAct = savedInstanceState.getString("STRING_For_SAVEREMOTE");
        }

        if("list".equals(checkAct)){
            DatabaseInfoAVR();
        }
        else {
            // Any row in fragment_menu_name counts as a saved remote.
            if(DuplicacyCheck() > 0) {
                appRater = new LetsRateProjector(this);
                FetchFragmentFromDataBase();
                // Resets the stored tab position to "0"; the tab listener overwrites it on
                // selection and ActivityNull removes it.
                SharedPreferences pref = getSharedPreferences("Activity", MODE_PRIVATE);
                editor= pref.edit();
                editor.putString("", "0");
                editor.apply();
                // One-shot delay: onFinish runs after 10 seconds, and isFinishing stops the rating
                // prompt on an activity that is closing.
                new CountDownTimer(10000,20000) {
                    @Override
                    public void onTick(long millisUntilFinished) {
                    }
                    @Override
                    public void onFinish() {
                        if(!isFinishing())
                            appRater.app_launched(FragLoadingTempletedActivity.this);
                    }
                }.start();
            }
            else {
                // startActivity is called without finish, so this activity stays on the back
                // stack.
                startActivity(new Intent(FragLoadingTempletedActivity.this,MainActivity.class));
            }
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putString("STRING_I_NEED", model);
        outState.putString("STRING_I_NEED_FOR_DEVICES", device);
        outState.putString("STRING_For_SAVEREMOTE", checkAct);
    }

    boolean doubleBackToExitPressedOnce = false;

    @Override
    public void onBackPressed() {
        // A second press within 20 seconds does the default back, clears the stored tab position
        // and opens MainActivity.
        if (doubleBackToExitPressedOnce) {
            super.onBackPressed();
            intent = new Intent(this,MainActivity.class);
            ActivityNull();
            startActivity(intent);
            return;
        }
        this.doubleBackToExitPressedOnce = true;
        Toast.makeText(this, "Please click BACK again to exit", Toast.LENGTH_SHORT).show();
        // appRater is only created on the saved-remotes path, so the list path never shows the
        // prompt.
        if(!checkAct.equals("list") && appRater != null) {
            appRater.app_launched(FragLoadingTempletedActivity.this);
        }
        // After 20000 ms the flag resets, so a later single press only shows the warning again.
        new Handler().postDelayed(new Runnable() {

            @Override
            public void run() {
                doubleBackToExitPressedOnce=false;
            }
        }, 20000L);


    }
    /**
     * Putting null through SharedPreferences.Editor removes the empty-string key, so no tab
     * position is remembered.
     */
    public void ActivityNull(){
        SharedPreferences pref1 = getSharedPreferences("Activity", MODE_PRIVATE);
        SharedPreferences.Editor editor1 = pref1.edit();
        editor1.putString("", null);
        editor1.apply();
    }
    /**
     * Parses model as an int; an empty or non-numeric value gives 0, e.g. "2" gives tab 2 and ""
     * gives tab 0.
     */
    public int moveToNextPosition(){
        try {
            saved = Integer.parseInt(model);
        }
        catch (Exception e){
            saved = 0;
        }
       return saved;
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        MenuInflater menuInflater = getMenuInflater();
        menuInflater.inflate(R.menu.chekable_menu, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
       int id = item.getItemId();
       // No return here, so this case falls through to super.onOptionsItemSelected.
       if(id  == R.id.Add_new_remote){
           Intent intent = new Intent(this,MainActivity.class);
           ActivityNull();
           startActivity(intent);
       }
        if(id == R.id.Vibration){

            // The check state is flipped by hand and saved under "checkbox" in the "Vibration"
            // preferences.
            item.setChecked(!item.isChecked());
            SharedPreferences pref = getSharedPreferences("Vibration", MODE_PRIVATE);
            SharedPreferences.Editor editor = pref.edit();
            editor.putBoolean("checkbox",item.isChecked());
            editor.apply();

            return true;
        }

        return super.onOptionsItemSelected(item);
    }
    /**
     * Returns the row count of fragment_menu_name and closes its own cursor and database before
     * returning.
     */
    public int DuplicacyCheck(){
        mDbHelper=new DbHelper(this);
        db = mDbHelper.getReadableDatabase();
        Cursor cursor;
        // The selection is the bare column name, so SQLite keeps only rows whose _ID is non-zero
        // and non-null.
        cursor=db.query("fragment_menu_name",new String[]{"_id", "remote_fragment","device"},"_ID",null,null,null,null);
        int countofsql= cursor.getCount();
        cursor.close();
        db.close();
        return countofsql;
    }
    @Override
    public boolean onSupportNavigateUp() {
        intent=new Intent(this,MainActivity.class);
        ActivityNull();
        startActivity(intent);
        return true;
    }
    /**
     * Fills the lists from saved remotes, then builds the pager with MyFragPagerLoaderAdapter and
     * starts recording tab changes.
     */
    private void FetchFragmentFromDataBase(){
        Cursor c=null;
        mDbHelper=new DbHelper(this);
        db = mDbHelper.getWritableDatabase();
        c=db.query("fragment_menu_name",new String[]{"_id", "remote_fragment","device"},"_ID",null,null,null,null);


        if (c.getCount()>0){
            // Newest saved remote comes first
            c.moveToLast();
            // Only the page name and device come from the row; every saved page gets the same
            // fixed frequency and frame strings.
            frag.add(c.getString(c.getColumnIndexOrThrow("remote_fragment")));
            freq.add("34000");
            mainFrame.add("127 63 16 16 16 48 16 16 16 16 16 16 16 16 16 16 16 16 16 16 16 16 16 16 16 16 16 16 16 48 16 16 16 16 16 16 16 16 16 16 16 16 16 16 16 16 16 16 16 48 16 16 16 16 16 16 16 16 16 16 16 16 16 16 16 16 16 16 16 48 16 16 16 16 16 16 16 16 16 16 16 16 16 16 16 48 16 16 16 16 16 16 16 16 16 16 16 48 16 2714");
            mDevice.add(c.getString(c.getColumnIndexOrThrow("device")));

            // Walking back from the last row reverses the order: rows A, B, C become pages C, B,
            // A.
            while(c.moveToPrevious()){
                frag.add(c.getString(c.getColumnIndexOrThrow("remote_fragment")));
                freq.add("34000");
                mainFrame.add("127 63 16 16 16 48 16 16 16 16 16 16 16 16 16 16 16 16 16 16 16 16 16 16 16 16 16 16 16 48 16 16 16 16 16 16 16 16 16 16 16 16 16 16 16 16 16 16 16 48 16 16 16 16 16 16 16 16 16 16 16 16 16 16 16 16 16 16 16 48 16 16 16 16 16 16 16 16 16 16 16 16 16 16 16 48 16 16 16 16 16 16 16 16 16 16 16 48 16 2714");
                mDevice.add(c.getString(c.getColumnIndexOrThrow("device")));

            }
            c.close();
        }
        db.close();
        vpPager = findViewById(R.id.vpPager);
        // Keeps up to ten pages on each side of the current one alive.
        vpPager.setOffscreenPageLimit(10);
        tabLayout = findViewById(R.id.pager_header);

        pagerPostion = vpPager.getCurrentItem();

        adapterViewPager = new MyFragPagerLoaderAdapter(getSupportFragmentManager(),frag,freq,mainFrame,"test",mDevice,checkAct);
        vpPager.setCurrentItem(moveToNextPosition());
        vpPager.setAdapter(adapterViewPager);
        tabLayout.setupWithViewPager(vpPager);
        // Applies the tab index from model again once the adapter and tabs are set up, e.g. model
        // "3" opens the fourth tab.
        vpPager.setCurrentItem(moveToNextPosition());
        // editor is set in onCreate right after this method returns, before any user tab selection
        // reaches these callbacks.
        tabLayout.setOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // Stores the position as a string, e.g. tab 2 is saved as "2".
                editor.putString("","" + tab.getPosition());
                editor.apply();

            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {


            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
                editor.putString("","" + tab.getPosition());
                editor.apply();

            }
        });

    }
    /**
     * Builds the pager from catalogue rows matching model and device, using LocalPagerAdapter.
     */
    private void DatabaseInfoAVR(){

        mDbHelper=new DbHelper(this);
        db=mDbHelper.getWritableDatabase();
        // model and device are LIKE patterns with no added wildcards, so they match whole values,
        // ignoring case for ASCII letters.
        cursor=db.query("remote",new String[]{"_id","fragment","button_fragment",
                        "device", "brand","frequency", "main_frame"},
                "brand Like ?  AND device Like ?",
                new String[]{model,device},null,null,null);
        Log.v(">>>model",">>>>" + cursor.getCount());
        Log.v(">>>mcheckAct",">>>>"+cursor.getCount());
        // With no matching rows it opens AVRActivityFragment with the same brand and device and
        // "0" as the last fragment; this method still goes on to build an empty pager.
        if(cursor.getCount() == 0){
            Intent intent = new Intent(this, AVRActivityFragment.class);
            intent.putExtra("STRING_I_NEED",model);
            intent.putExtra("STRING_I_NEED_FOR_DEVICES",device);
            intent.putExtra("STRING_I_NEED_FOR_LAST_FRAGMENT","0");
            startActivity(intent);
        }
        if (cursor.getCount() > 0){
            // Only power buttons become pages
            cursor.moveToFirst();
            // Only rows whose button_fragment is exactly Power, PowerOn or PowerOff become pages;
            // the first row is checked here and the loop checks the rest.
            if (cursor.getString(cursor.getColumnIndexOrThrow("button_fragment")).equals("Power") || cursor.getString(cursor.getColumnIndexOrThrow("button_fragment")).equals("PowerOn") || cursor.getString(cursor.getColumnIndexOrThrow("button_fragment")).equals("PowerOff")){
                frag.add(cursor.getString(cursor.getColumnIndexOrThrow("fragment")));
                freq.add(cursor.getString(cursor.getColumnIndexOrThrow("frequency")));
                mainFrame.add(cursor.getString(cursor.getColumnIndexOrThrow("main_frame")));

            }
            while(cursor.moveToNext()){
                if (cursor.getString(cursor.getColumnIndexOrThrow("button_fragment")).equals("Power") || cursor.getString(cursor.getColumnIndexOrThrow("button_fragment")).equals("PowerOn") || cursor.getString(cursor.getColumnIndexOrThrow("button_fragment")).equals("PowerOff")){
                    frag.add(cursor.getString(cursor.getColumnIndexOrThrow("fragment")));
                    freq.add(cursor.getString(cursor.getColumnIndexOrThrow("frequency")));
                    mainFrame.add(cursor.getString(cursor.getColumnIndexOrThrow("main_frame")));

                }

            }

        }
        cursor.close();
        db.close();

        vpPager = findViewById(R.id.vpPager);
        tabLayout = findViewById(R.id.pager_header);

        pagerPostion = vpPager.getCurrentItem();

        // mDevice is not filled on this path; the adapter gets the single device string instead.
        localPagerAdapter = new LocalPagerAdapter(getSupportFragmentManager(),frag,freq,mainFrame,model,device,checkAct);

        vpPager.setOffscreenPageLimit(10);
        vpPager.setAdapter(localPagerAdapter);
        tabLayout.setupWithViewPager(vpPager);

    }


}
