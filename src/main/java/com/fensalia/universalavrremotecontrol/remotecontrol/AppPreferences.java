/*
 * Typed wrapper over one SharedPreferences file. Each saveData overload writes a single key with
 * commit, which blocks until the write finishes. Each getter returns the stored value, or a
 * default when the key is missing.
 */
package com.fensalia.universalavrremotecontrol.remotecontrol;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * One instance for the whole process, built from the first caller's context, over the
 * "fensalia" preferences file.
 */
public class AppPreferences {
    /**
     * Created lazily without locking; once set, it is never replaced.
     */
    private static AppPreferences instance;
    private SharedPreferences sharedPreferences;

    public static AppPreferences getInstance(Context context){
        if (instance == null){
            instance = new AppPreferences(context);
        }
        return instance;
    }
    private AppPreferences(Context context){
        sharedPreferences = context.getSharedPreferences("fensalia",Context.MODE_PRIVATE);
    }
/**
 * Each overload opens its own editor and commits one key, so several saves in a row each cause
 * their own disk write.
 */
public void saveData(String key, String value){
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putString(key,value);
        editor.commit();
}
    public String getString(String key){
        if(sharedPreferences!=null){
           return sharedPreferences.getString(key,"");
        }
        return "";
    }
    public String getString(String key,String defaultvalue){
        if(sharedPreferences!=null){
            return sharedPreferences.getString(key,defaultvalue);
        }
        return "";
    }

    /**
     * Returns 0 for a missing key; AdsManager depends on this so that its first time check passes.
     */
    public long getLong(String key){
        if(sharedPreferences!=null){
            return sharedPreferences.getLong(key,0);
        }
        return 0;
    }
    public long getLong(String key, long defaultValue){
        if(sharedPreferences!=null){
            return sharedPreferences.getLong(key,defaultValue);
        }
        return 0;
    }	public void saveData(String key, long value){

        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putLong(key,value);
        editor.commit();

    }
    public void saveData(String key, Boolean value){
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putBoolean(key,value);
        editor.commit();
    }
    /**
     * The getter type must match the saveData overload used for the key; SharedPreferences throws
     * ClassCastException when, for example, a key saved as long is read with getInt.
     */
    public Boolean getBoolean(String key){
        if(sharedPreferences!=null){
            return sharedPreferences.getBoolean(key,false);
        }
        return false;
    }
    public Boolean getBoolean(String key,Boolean Defaultvalue){
        if(sharedPreferences!=null){
            return sharedPreferences.getBoolean(key,Defaultvalue);
        }
        return false;
    }
    public int getInt(String key, int defaultValue){
        if(sharedPreferences!=null){
            return sharedPreferences.getInt(key,defaultValue);
        }
        return 0;
    }

    public void saveData(String key, int v) {
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putInt(key,v);
        editor.commit();
    }

}
