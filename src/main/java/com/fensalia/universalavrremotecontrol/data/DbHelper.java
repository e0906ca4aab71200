package com.fensalia.universalavrremotecontrol.data;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * Database helper for Fensalia app. Manages database creation and version management.
 */
public class DbHelper extends SQLiteOpenHelper {
    /**
     * Tag for the log messages
     */
    public static final String LOG_TAG = "DbHelper";

    /**
     * Both tables name their key column "_id", the same as BaseColumns._ID, which Android cursor
     * adapters expect.
     */
    public static final String TABLE_POWER = "power";
    public static final String COLUMN_POWER_ID = "_id";
    /**
     * The remote table also has a column named "fragment"; they are separate tables, so the shared
     * name does not clash.
     */
    public static final String COLUMN_POWER_FRAGMENT_NAME = "fragment";
    public static final String COLUMN_POWER_FREQUENCY = "frequency";
    public static final String COLUMN_POWER_MAIN_FRAME = "main_frame";

    public static final String TABLE_REMOTE = "remote";
    public static final String COLUMN_REMOTE_ID = "_id";
    public static final String COLUMN_REMOTE_FRAGMENT = "fragment";
    public static final String COLUMN_REMOTE_BUTTON_FRAGMENT = "button_fragment";
    public static final String COLUMN_REMOTE_DEVICE = "device";
    public static final String COLUMN_REMOTE_BRAND = "brand";
    public static final String COLUMN_REMOTE_FREQUENCY = "frequency";
    public static final String COLUMN_REMOTE_MAIN_FRAME = "main_frame";


    /**
     * Name of the database file
     */
    private static final String DATABASE_NAME = "fensalia";

    /**
     * Database version. If you change the database schema, you must increment the database version.
     */
    private static final int DATABASE_VERSION = 1;

    /**
     * Constructs a new instance of {@link DbHelper}.
     *
     * @param context of the app
     */
    public DbHelper(Context context) {
        // A null factory gives the default cursor. Raising DATABASE_VERSION makes existing
        // installs run onUpgrade instead of onCreate.
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
    }

    /**
     * This is called when the database is created for the first time.
     */
    @Override
    public void onCreate(SQLiteDatabase db) {
        // Create a String that contains the SQL statement to create the pets table
        String SQL_CREATE_PETS_TABLE = "CREATE TABLE " + DbContract.PetEntry.TABLE_NAME + " ("
                + DbContract.PetEntry._ID + " INTEGER PRIMARY KEY AUTOINCREMENT, "
                + DbContract.PetEntry.COLUMN_FRAGMENT_NAME + " TEXT NOT NULL, "
                + DbContract.PetEntry.COLUMN_DEVICE + " TEXT NOT NULL);";

        // Every column except the key is NOT NULL, so an insert missing any of the six text values
        // fails. Frequency is stored as text even when it is numeric.
        String SQL_CREATE_REMOTE_TABLE = "CREATE TABLE " + TABLE_REMOTE + " ("
                + COLUMN_REMOTE_ID + " INTEGER PRIMARY KEY AUTOINCREMENT, "
                + COLUMN_REMOTE_FRAGMENT + " TEXT NOT NULL,"
                + COLUMN_REMOTE_BUTTON_FRAGMENT + " TEXT NOT NULL,"
                + COLUMN_REMOTE_DEVICE + " TEXT NOT NULL,"
                + COLUMN_REMOTE_BRAND + " TEXT NOT NULL,"
                + COLUMN_REMOTE_FREQUENCY + " TEXT NOT NULL,"
                + COLUMN_REMOTE_MAIN_FRAME + " TEXT NOT NULL" + ");";

        String SQL_CREATE_POWER_TABLE = "CREATE TABLE " + TABLE_POWER + " ("
                + COLUMN_POWER_ID + " INTEGER PRIMARY KEY AUTOINCREMENT, "
                + COLUMN_POWER_FRAGMENT_NAME + " TEXT NOT NULL,"
                + COLUMN_POWER_FREQUENCY + " TEXT NOT NULL,"
                + COLUMN_POWER_MAIN_FRAME + " TEXT NOT NULL" + ");";


        // Execute the SQL statement
        db.execSQL(SQL_CREATE_PETS_TABLE);
        // onCreate runs only once per database file, so a table added here later will not appear
        // on existing installs unless the version is raised and onUpgrade creates it.
        db.execSQL(SQL_CREATE_REMOTE_TABLE);
        db.execSQL(SQL_CREATE_POWER_TABLE);

    }

    /**
     * This is called when the database needs to be upgraded.
     */
    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // The database is still at version 1, so there's nothing to do be done here.
    }

    /**
     * The method is needed for db delete query operations needs an id as the argument
     */
    public int deleteData(String id) {
        // Deletes only from the fragment_menu_name table, with the id bound as an argument.
        // Returns the number of rows removed, which is zero when no row matches.
        SQLiteDatabase db = this.getWritableDatabase();
        return db.delete(DbContract.PetEntry.TABLE_NAME, DbContract.PetEntry._ID + " = ?", new String[]{id});
    }




}
