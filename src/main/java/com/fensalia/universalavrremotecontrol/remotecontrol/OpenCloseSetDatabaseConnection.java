/*
 * Lazily creates one shared instance that wraps a DatabaseOpenHelper. open() asks the helper for a
 * writable database, which lets it create or upgrade the schema, and close() releases that
 * database if open() ran. The first Context passed is kept; later ones are ignored.
 */
package com.fensalia.universalavrremotecontrol.remotecontrol;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class OpenCloseSetDatabaseConnection {
    private SQLiteDatabase database;
    private SQLiteOpenHelper openHelper;
    private static OpenCloseSetDatabaseConnection instance;

    private OpenCloseSetDatabaseConnection(Context context){
        openHelper = new DatabaseOpenHelper(context);
    }
    static OpenCloseSetDatabaseConnection getInstance(Context context){
        if (null == instance ){
            instance = new OpenCloseSetDatabaseConnection(context);
        }
        return instance;
    }
    void open(){
        this.database = openHelper.getWritableDatabase();
    }
    public void close(){
        if (database != null){
            this.database.close();
        }
    }
}
