/*
 * Builds one page of an AV-receiver remote. It reads the page's button codes from the local SQLite
 * "remote" table, attaches each code to the view in the layout whose tag matches the button name,
 * and puts codes with no matching view into an extra-button grid. newInstance packs the page data
 * into the arguments Bundle, onCreate unpacks it into fields, and onCreateView builds the view and
 * its click handlers. The db and cursor fields are shared and reassigned by every database helper,
 * so each close call acts on whatever that helper or an earlier one opened last. Save records the
 * page title in fragment_menu_name, and Delete removes it.
 */
package com.fensalia.universalavrremotecontrol.remotecontrol;

import android.app.ProgressDialog;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.util.Log;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import com.google.firebase.database.DatabaseReference;
import com.fensalia.universalavrremotecontrol.data.DbHelper;

import java.util.ArrayList;
import java.util.Objects;

public class FragmentRemoteAVR extends Fragment {
    /**
     * Holds the code of the row AddAvButton is currently reading. Each listener gets these values
     * as constructor arguments when it is created, so every button keeps its own row's code even
     * though the fields are overwritten on the next row.
     */
    int mFreq;
    String mMainframe, mButton;
    /**
     * Shared by DatabaseConnectAVR, CheckDuplicateData, PutDataDb and PutDuplicateData. Whichever
     * method ran last decides what a later close acts on.
     */
    Cursor cursor;
    public DbHelper mDbHelper;
    SQLiteDatabase db;
    DatabaseReference myRef;
    public String freq, pattern;
    /**
     * Total page count. The last page is index mTotalSize - 1.
     */
    int mTotalSize = 0;
    /**
     * onCreateView switches on mdevice and calls mCheckAc.equals, so both must be non-null. A
     * layout is inflated only for "AVReceivers". mCheckAc "list" hides Delete, and any other value
     * hides ss.
     */
    String model, mdevice, mCheckAc = "";
    public int page;
    private String title;
    View view;
    GridView gridView;
    /**
     * Rows from the remote table that have no tagged view in the layout. It feeds the grid and
     * gives click positions their meaning.
     */
    ArrayList<AVRAdditionalButton> listItem;
    int i = 0, j = 0;
    Boolean checkError = false;
    /**
     * Created only after a Save click, and dismissed in onPause.
     */
    ProgressDialog settingUp;

    /**
     * The values go into the arguments Bundle so onCreate can read them back. totalSize becomes
     * mTotalSize, the page count used to detect the last page.
     */
    public static FragmentRemoteAVR newInstance(int page, String title, String freq, String pattern, String model, String mdevice, int totalSize, String mCheckAc) {

        FragmentRemoteAVR fragmentFirst = new FragmentRemoteAVR();

        Bundle args = new Bundle();

        args.putInt("someInt", page);

        args.putString("someTitle", title);

        args.putString("someFreq", freq);

        args.putString("somePat", pattern);

        args.putString("someModel", model);

        args.putString("someDevice", mdevice);

        args.putInt("someTotalSize", totalSize);

        args.putString("someCheck", mCheckAc);

        // Arguments survive the framework recreating the fragment, unlike constructor parameters,
        // which is why the values travel in the Bundle.
        fragmentFirst.setArguments(args);

        return fragmentFirst;

    }

    // Store instance variables based on arguments passed

    @Override


    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        // The instance is not kept across configuration changes, so each new instance refills its
        // fields from the arguments here.
        setRetainInstance(false);

        // getArguments is non-null only when the fragment was made through newInstance.
        page = getArguments().getInt("someInt", 0);

        title = getArguments().getString("someTitle");

        freq = getArguments().getString("someFreq");

        pattern = getArguments().getString("somePat");

        model = getArguments().getString("someModel");

        mdevice = getArguments().getString("someDevice");

        mTotalSize = getArguments().getInt("someTotalSize", 0);

        mCheckAc = getArguments().getString("someCheck");
    }




    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // A fresh list for every view build, so rebuilding the view does not append the grid
        // buttons a second time.
        listItem = new ArrayList<>();

        // Inflate the layout for this fragment
        switch (mdevice) {
            case "AVReceivers":
                view = inflater.inflate
                        (R.layout.fragment_av_remote, container, false);
                // AddAvButton looks up tags inside view, so the view must be inflated before this
                // call.
                AddAvButton();
                break;

        }


        //Back To Last Page from the AVR last page
        if (page == mTotalSize - 1) {
            view.findViewById(R.id.mb).setVisibility(View.VISIBLE);
            view.findViewById(R.id.mb).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    Intent intentForFrag = new Intent(getActivity(), AVRActivityFragment.class);
                    // The page before this one is sent, so the last of 3 pages (2) sends "1".
                    intentForFrag.putExtra("STRING_I_NEED", model);
                    intentForFrag.putExtra("STRING_I_NEED_FOR_DEVICES", mdevice);
                    intentForFrag.putExtra("STRING_I_NEED_FOR_LAST_FRAGMENT", (page - 1) + "");
                    startActivity(intentForFrag);

                }
            });
        }

        if (mCheckAc.equals("list")) {
            view.findViewById(R.id.Delete).setVisibility(View.GONE);
        } else {
            view.findViewById(R.id.ss).setVisibility(View.GONE);
        }


        view.findViewById(R.id.Delete).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                FragmentRemoveAVR();
                Toast.makeText(getActivity(), "Remote Deleted", Toast.LENGTH_LONG).show();
            }
        });

        view.findViewById(R.id.save).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // CheckDuplicateData opens and closes its own connection. Its answer picks between
                // a plain insert and a delete followed by an insert.
                Boolean isDuplicate = CheckDuplicateData();

                //sharedpreference to editor
                SharedPreferences.Editor prefEdit = requireActivity().getSharedPreferences("Activity", Context.MODE_PRIVATE).edit();

                if (isDuplicate == false) {

                    // The order matters: DeletePowerDb closes the cursor that PutDataDb's query
                    // leaves open.
                    PutDataDb();
                    DeletePowerDb();

                    prefEdit.putString("", "0");

                    prefEdit.apply();
                    final Intent intent = new Intent(getActivity(), FragLoadingTempletedActivity.class);
                    db.close();
                    cursor.close();
                    intent.putExtra("STRING_I_NEED", "0");
                    startActivity(intent);
                } else {

                    prefEdit.putString("", "0");
                    prefEdit.apply();

                    // Deletes every row with this title and inserts one anew. Unlike the other
                    // branch, the power table is left as it is.
                    PutDuplicateData();

                    final Intent intent = new Intent(getActivity(), FragLoadingTempletedActivity.class);
                    Toast.makeText(getActivity(), " Already Stored In Device", Toast.LENGTH_LONG).show();
                    db.close();
                    cursor.close();
                    intent.putExtra("STRING_I_NEED", "0");
                    // Only this branch adds the "save" extra.
                    intent.putExtra("STRING_For_SAVEREMOTE", "save");
                    startActivity(intent);

                }

                // Shown after the next activity has been started, and dismissed once this page
                // pauses.
                settingUp = ProgressDialog.show(getActivity(), "", "Setting Up Your Remote...", true);


            }
        });

        // The adapter and the item click handler share listItem, so grid position i is listItem
        // index i.
        AdditionalButtonAVRAdapter adapter = new AdditionalButtonAVRAdapter(getActivity(), listItem, R.layout.more_button);
        gridView = view.findViewById(R.id.gridview);
        ViewGroup.LayoutParams layoutParams = gridView.getLayoutParams();
        // Rows of 4 at 140dp each, a part row counting as a whole: 9 extra buttons give 3 rows,
        // 420dp. None give 0.
        layoutParams.height = convertDpToPixels((((listItem.size() + 3) / 4) * 140)); //this is in pixels

        // The changed height takes effect only when the params are set back on the view.
        gridView.setLayoutParams(layoutParams);
        gridView.setAdapter(adapter);
        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, final View view, int i, long l) {
                // i is the grid position, which is the matching index in listItem.
                AVRAdditionalButton item = listItem.get(i);
                //use this object to get the name and frequency for further operation
                OnlineOnClickListenerAVR onlineOnClickListener = new OnlineOnClickListenerAVR(getActivity(), item.getmFrequancy(), item.getmMainFrame(), view);
                onlineOnClickListener.sendCode();
                Log.v("more", ">>>>>>" + item.getmButtonName());
            }
        });

        return view;
    }



    /**
     * Multiplies dp by the screen density and truncates. At density 2.0, 140dp gives 280 pixels.
     * requireNonNull throws when the fragment is not attached to a context.
     */
    public int convertDpToPixels(float dp) {

        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, Objects.requireNonNull(getContext()).getResources().getDisplayMetrics());

    }

    /**
     * Deletes the menu rows whose remote_fragment equals title. Closing cursor needs it to have been
     * set already, as AddAvButton does.
     */
    public void FragmentRemoveAVR() {
        //Database Connection
        mDbHelper = new DbHelper(getActivity());
        db = mDbHelper.getReadableDatabase();
        String selection = "remote_fragment = ?";
        String[] selectionArgs = {title};
        // Removes all rows with this title, or none if there are no matches.
        db.delete("fragment_menu_name", selection, selectionArgs);
        Intent intent = new Intent(getActivity(), MainActivity.class);
        startActivity(intent);
        db.close();
        cursor.close();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Only asks the runtime for finalization and garbage collection, and the runtime may
        // ignore the request.
        System.runFinalization();
        Runtime.getRuntime().gc();
        System.gc();
    }

    /**
     * Returns true on the first row whose remote_fragment equals title exactly, which is
     * case-sensitive, as the delete is. Returns false on an empty table.
     */
    public boolean CheckDuplicateData() {

        //Database Connection
        mDbHelper = new DbHelper(getActivity());
        db = mDbHelper.getReadableDatabase();

        boolean found = false;

        String[] projection = {
                "_id",
                "remote_fragment",
                "device"

        };

        // The WHERE clause is just the _ID column, so SQLite keeps rows whose _id is non-null and
        // non-zero.
        String idSelection =
                "_ID";

        cursor = db.query(
                "fragment_menu_name",   // The table to query
                projection,             // The array of columns to return (pass null to get all)
                idSelection,
                null,
                null,
                null,
                null
        );


        // The found check ends the scan right after the first match.
        while (cursor.moveToNext() && found == false) {
            //checking duplicate data
            String fragment = cursor.getString(cursor.getColumnIndexOrThrow("remote_fragment"));

            if (fragment.equals(title)) {
                found = true;
            }
        }
        db.close();
        cursor.close();
        return found;
    }


    private void DeletePowerDb() {


        //Database Connection
        mDbHelper = new DbHelper(getActivity());
        // Gets the data repository in write mode
        db = mDbHelper.getWritableDatabase();
        //sharedpreference to editor
        SharedPreferences.Editor prefEdit = requireActivity().getSharedPreferences("Activity", Context.MODE_PRIVATE).edit();

        prefEdit.putString("", "0");
        prefEdit.apply();
        // Empties the whole power table.
        db.execSQL("delete from power");
        // Closes the cursor PutDataDb opened, so it needs cursor to be set already.
        cursor.close();
        db.close();
    }

    private void PutDataDb() {


        //Database Connection
        mDbHelper = new DbHelper(getActivity());
        // Gets the data repository in write mode
        db = mDbHelper.getWritableDatabase();

        String[] projection = {
                "_id",
                "remote_fragment",
                "device"


        };

        String idSelection =
                "_ID";

        cursor = db.query(
                "fragment_menu_name",   // The table to query
                projection,             // The array of columns to return (pass null to get all)
                idSelection,
                null,
                null,
                null,
                null

        );


        ContentValues values = new ContentValues();
        values.put("remote_fragment", title);
        values.put("device", mdevice);

        // Adds a new row on every call. The duplicate check happens in the caller.
        db.insert("fragment_menu_name", null, values);
        db.close();
    }

    private void PutDuplicateData() {

        mDbHelper = new DbHelper(getActivity());
        // Gets the data repository in write mode
        db = mDbHelper.getWritableDatabase();

        String selection = "remote_fragment = ?";
        String[] selectionArgs = {title};
        // Deleting before inserting leaves one row for this title.
        db.delete("fragment_menu_name", selection, selectionArgs);


        String[] projection = {
                "_id",
                "remote_fragment",
                "device"

        };

        String idSelection =
                "_ID";

        cursor = db.query(
                "fragment_menu_name",   // The table to query
                projection,             // The array of columns to return (pass null to get all)
                idSelection,
                null,
                null,
                null,
                null
        );

        ContentValues values = new ContentValues();
        values.put("remote_fragment", title);
        values.put("device", mdevice);

        db.insert("fragment_menu_name", null, values);
        db.close();
        cursor.close();
    }

    public void AddAvButton() {
        // Sets db and cursor to the remote rows for this page's title. Both are closed further
        // down this method.
        DatabaseConnectAVR();
        // Codes kept aside as fallbacks for the OK, Back and Input buttons.
        int selectFreq = 0, enterFreq = 0, lastFreq = 0, sourceFreq = 0;
        String selectMainFrame = "", enterMainFrame = "", lastMainFrame = "", sourceMainFrame = "";
        Boolean okFound = false, selectFound = false, enterFound = false, backFound = false, lastFound = false, inputFound = false, sourceFound = false;

        // An empty result wires no buttons and leaves the grid empty, with height 0.
        if (cursor.getCount() > 0) {

            while (cursor.moveToNext()) {

                // parseInt throws NumberFormatException if the stored frequency is not an integer.
                mFreq = Integer.parseInt(cursor.getString(cursor.getColumnIndexOrThrow(
                        "frequency")));
                mMainframe = cursor.getString(cursor.getColumnIndexOrThrow(
                        "main_frame"));
                String mButton = cursor.getString(cursor.getColumnIndexOrThrow(
                        "button_fragment"));

                // The button name is used as the view tag. A null result sends the row to the
                // grid.
                View viewById = view.findViewWithTag(mButton);
                if (viewById != null) {

                    switch (mButton) {
                        case "Volume_Up":

                            // The volume keys get OnRepeatClickListener as a touch listener
                            // instead of a plain click listener.
                            view.findViewWithTag("Volume_Up").setOnTouchListener(new OnRepeatClickListener(150, 150, new OnlineOnClickListenerAVR(getActivity(), mFreq, mMainframe, view)));
                            break;
                        case "Volume_Down":
                            view.findViewWithTag("Volume_Down").setOnTouchListener(new OnRepeatClickListener(150, 150, new OnlineOnClickListenerAVR(getActivity(), mFreq, mMainframe, view)));
                            break;
                        case "Input":
                            view.findViewWithTag("Input").setOnClickListener(new OnlineOnClickListenerAVR(getActivity(), mFreq, mMainframe, view));
                            // Marks that Input has its own code, so the Source fallback below is
                            // skipped.
                            inputFound = true;

                            break;
                        case "OK":
                            view.findViewWithTag("OK").setOnClickListener(new OnlineOnClickListenerAVR(getActivity(), mFreq, mMainframe, view));
                            okFound = true;
                            break;
                        case "Back":
                            view.findViewWithTag("Back").setOnClickListener(new OnlineOnClickListenerAVR(getActivity(), mFreq, mMainframe, view));
                            backFound = true;
                            break;
                        default:
                            // Any other name that has a tagged view just sends its own code on
                            // click.
                            view.findViewWithTag(mButton).setOnClickListener(new OnlineOnClickListenerAVR(getActivity(), mFreq, mMainframe, view));

                            break;
                    }
                } else {
                    // Select, Enter, Last and Source are kept aside as fallbacks. If a name
                    // repeats, the last row wins. Every row here, including those four, also goes
                    // into the grid.
                    switch (mButton) {
                        //A backup either for selection or enter
                        case "Select":
                            selectFreq = mFreq;
                            selectMainFrame = mMainframe;
                            selectFound = true;
                            break;
                        case "Enter":
                            enterFreq = mFreq;
                            enterMainFrame = mMainframe;
                            enterFound = true;
                            break;
                        case "Last":
                            lastFreq = mFreq;
                            lastMainFrame = mMainframe;
                            lastFound = true;
                            break;
                        case "Source":
                            sourceFreq = mFreq;
                            sourceMainFrame = mMainframe;
                            sourceFound = true;
                            break;
                    }

                    listItem.add(new AVRAdditionalButton(getActivity(), cursor.getString(cursor.getColumnIndexOrThrow(
                            "button_fragment")), title, mFreq, mMainframe));
                }
            }
        }
        // Closed before the fallbacks run, because they use only the local copies.
        db.close();
        cursor.close();


        //Checking some backup function for some important button
        if (!okFound && selectFound) {
            view.findViewWithTag("OK").setOnClickListener(new OnlineOnClickListenerAVR(getActivity(), selectFreq, selectMainFrame, view));
        } else if (!okFound && enterFound) {
            view.findViewWithTag("OK").setOnClickListener(new OnlineOnClickListenerAVR(getActivity(), enterFreq, enterMainFrame, view));
        }
        // Back falls back to Last's code.
        if (!backFound && lastFound) {
            view.findViewWithTag("Back").setOnClickListener(new OnlineOnClickListenerAVR(getActivity(), lastFreq, lastMainFrame, view));
        }

        // Input falls back to Source's code.
        if (!inputFound && sourceFound) {
            view.findViewWithTag("Input").setOnClickListener(new OnlineOnClickListenerAVR(getActivity(), sourceFreq, sourceMainFrame, view));
        }

    }

    @Override
    public void onPause() {
        super.onPause();
        // settingUp is still null if Save was never clicked.
        if (settingUp != null) {
            settingUp.dismiss();
        }
        System.runFinalization();
        Runtime.getRuntime().gc();
        System.gc();
    }

    @Override
    public void onStart() {
        super.onStart();
        System.runFinalization();
        Runtime.getRuntime().gc();
        System.gc();
    }

    /**
     * Leaves db and cursor open for the caller to close.
     */
    public void DatabaseConnectAVR() {
        //Database Connection
        mDbHelper = new DbHelper(getActivity());
        db = mDbHelper.getReadableDatabase();
        Log.v("equal value", ">>>>>>>>" + title);
        String[] projection = {
                "_id",
                "fragment",
                "button_fragment",
                "frequency",
                "main_frame"

        };

        // LIKE with the title as its pattern matches ASCII letters regardless of case, and any %
        // or _ in the title act as wildcards. So "Main" also matches "MAIN".
        String selection = "fragment Like ? ";

        String[] selectionArgs = {title};

        cursor = db.query(
                "remote",

                projection,             // Columns to return
                selection,              // Columns for the WHERE clause
                selectionArgs,          // Values for the WHERE clause
                null,                                    // don't group the rows
                null,                                    // don't filter by row groups
                null            // The sort order
        );

    }


}
