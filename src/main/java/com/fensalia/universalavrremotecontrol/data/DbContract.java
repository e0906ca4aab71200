package com.fensalia.universalavrremotecontrol.data;

import android.content.ContentResolver;
import android.net.Uri;
import android.provider.BaseColumns;

/**
 * API Contract for the Fensalia app.
 */
public final class DbContract {

    /**
     * Every URI and MIME type below is built from this authority, so changing it changes all of
     * them together.
     */
    public static final String CONTENT_AUTHORITY = "com.fensalia.universalavrremotecontrol.remotecontrol";
    public static final Uri BASE_CONTENT_URI = Uri.parse("content://" + CONTENT_AUTHORITY);
    public static final String PATH = "fensalia";



    /**
     * Holds constants only and is never instantiated.
     */
    private DbContract() {
    }

    /**
     * Inner class that defines constant values for the Fensalia remote database table.
     * Each entry in the table represents a single remote.
     */
    public static final class PetEntry implements BaseColumns {

        /** The content URI to access the remote data in the provider */
        public static final Uri CONTENT_URI = Uri.withAppendedPath(BASE_CONTENT_URI, PATH);

        /**
         * The MIME type of the {@link #CONTENT_URI} for a list of remote.
         */
        public static final String CONTENT_LIST_TYPE =
                ContentResolver.CURSOR_DIR_BASE_TYPE + "/" + CONTENT_AUTHORITY + "/" + PATH;

        /**
         * The MIME type of the {@link #CONTENT_URI} for a single remote.
         */
        public static final String CONTENT_ITEM_TYPE =
                ContentResolver.CURSOR_ITEM_BASE_TYPE + "/" + CONTENT_AUTHORITY + "/" + PATH;


        /** Name of database table for remote */
        public final static String TABLE_NAME = "fragment_menu_name";


        /**
         * Unique ID number for the remote (only for use in the database table).
         *
         * Type: INTEGER
         */
        public final static String _ID = BaseColumns._ID;

        /**
         * Name of the remote fragment.
         *
         * Type: TEXT
         */
        public final static String COLUMN_FRAGMENT_NAME ="remote_fragment";

        /**
         * Name of the device.
         *
         * Type: TEXT
         */
        public final static String COLUMN_DEVICE ="device";

    }

    }
