/*
 * Reads and writes single boolean, int, String and long values in named SharedPreferences files.
 * Each type has overloads that take a Context with a file name, a SharedPreferences, or for writes
 * an Editor. The Context forms open the file with getSharedPreferences and delegate down the
 * chain. Every put ends in an Editor overload that commits at once and returns commit's result, so
 * each write reaches storage synchronously on the calling thread.
 */
package com.common.utils.sharedpreferences;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * 本地化存储工具类。
 */
public class SharedPreferencesUtils {

    /**
     * Returns defValue when the key is absent; a key stored under another type makes the getter
     * throw ClassCastException.
     */
    public static boolean getBoolean(Context context, String name, String key, boolean defValue) {
        return getBoolean(getSharedPreferences(context, name), key, defValue);
    }

    public static boolean getBoolean(SharedPreferences sharedPref, String key, boolean defValue) {
        return sharedPref.getBoolean(key, defValue);
    }

    public static int getInt(Context context, String name, String key, int defValue) {
        return getInt(getSharedPreferences(context, name), key, defValue);
    }

    public static int getInt(SharedPreferences sharedPref, String key, int defValue) {
        return sharedPref.getInt(key, defValue);
    }

    /**
     * defValue may be null, in which case an absent key yields null.
     */
    public static String getString(SharedPreferences sharedPref, String key, String defValue) {
        return sharedPref.getString(key, defValue);
    }

    public static String getString(Context context, String name, String key, String defValue) {
        return getString(getSharedPreferences(context, name), key, defValue);
    }

    public static long getLong(SharedPreferences sharedPref, String key, long defValue) {
        return sharedPref.getLong(key, defValue);
    }

    public static long getLong(Context context, String name, String key, long defValue) {
        return getLong(getSharedPreferences(context, name), key, defValue);
    }

    /**
     * Each Context put opens a new Editor and commits a single key, so writing several keys this
     * way costs one commit each.
     */
    public static boolean putBoolean(Context context, String name, String key, boolean value) {
        return putBoolean(getSharedEditor(context, name), key, value);
    }

    public static boolean putBoolean(SharedPreferences sharedPref, String key, boolean value) {
        return putBoolean(sharedPref.edit(), key, value);
    }

    /**
     * The returned boolean is commit's result, which is false when the write to storage failed.
     */
    public static boolean putBoolean(SharedPreferences.Editor sharedEditor, String key, boolean value) {
        sharedEditor.putBoolean(key, value);
        return sharedEditor.commit();
    }

    public static boolean putInt(Context context, String name, String key, int value) {
        return putInt(getSharedEditor(context, name), key, value);
    }

    public static boolean putInt(SharedPreferences sharedPref, String key, int value) {
        return putInt(sharedPref.edit(), key, value);
    }

    public static boolean putInt(SharedPreferences.Editor sharedEditor, String key, int value) {
        sharedEditor.putInt(key, value);
        return sharedEditor.commit();
    }

    /**
     * A null value passed to putString removes the key, as SharedPreferences.Editor does.
     */
    public static boolean putString(Context context, String name, String key, String value) {
        return putString(getSharedEditor(context, name), key, value);
    }

    public static boolean putString(SharedPreferences sharedPref, String key, String value) {
        return putString(sharedPref.edit(), key, value);
    }

    public static boolean putString(SharedPreferences.Editor sharedEditor, String key, String value) {
        sharedEditor.putString(key, value);
        return sharedEditor.commit();
    }

    public static boolean putLong(Context context, String name, String key, long value) {
        return putLong(getSharedEditor(context, name), key, value);
    }

    public static boolean putLong(SharedPreferences sharedPref, String key, long value) {
        return putLong(sharedPref.edit(), key, value);
    }

    public static boolean putLong(SharedPreferences.Editor sharedEditor, String key, long value) {
        sharedEditor.putLong(key, value);
        return sharedEditor.commit();
    }

    public static SharedPreferences.Editor getSharedEditor(Context context, String name) {
        return getSharedEditor(getSharedPreferences(context, name));
    }

    /**
     * edit returns a fresh Editor whose changes stay invisible to readers until commit or apply.
     */
    public static SharedPreferences.Editor getSharedEditor(
            SharedPreferences sharedPref) {
        return sharedPref.edit();
    }

    /**
     * MODE_PRIVATE makes the file readable and writable only by the calling app.
     */
    public static SharedPreferences getSharedPreferences(Context context, String name) {
        // The same name always maps to the same preferences file.
        return context.getSharedPreferences(name, Context.MODE_PRIVATE);
    }

}
