package com.fensalia.universalavrremotecontrol.remotecontrol;

import android.content.Context;

import com.readystatesoftware.sqliteasset.SQLiteAssetHelper;

/**
 * SQLiteAssetHelper copies the bundled "fensalia" database from assets on first open.
 */
class DatabaseOpenHelper extends SQLiteAssetHelper {

    private static final String DATABASE_NAME = "fensalia";
    private static final int DATABASE_VERSION = 1;

    DatabaseOpenHelper(Context context) {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
    }

}
