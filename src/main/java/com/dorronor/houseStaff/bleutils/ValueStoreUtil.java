/*
 * Stores string settings in the private preferences file "print_settings"; BleService reads the
 * saved printer and copy count from it.
 */
package com.dorronor.houseStaff.bleutils;

import android.content.Context;
import android.content.SharedPreferences;

import com.dorronor.houseStaff.BaseApplication;

/**
 * Printer settings kept on the device.
 */
public class ValueStoreUtil {
    private static final ValueStoreUtil INSTANCE = new ValueStoreUtil();

    public static ValueStoreUtil getInstance() {
        return INSTANCE;
    }

    private SharedPreferences prefs() {
        return BaseApplication.getContext().getSharedPreferences("print_settings", Context.MODE_PRIVATE);
    }

    public void putValue(String key, String value) {
        prefs().edit().putString(key, value).apply();
    }

    /**
     * Returns the stored String or null, typed as Object, so callers cast.
     */
    public Object getValue(String key) {
        return prefs().getString(key, null);
    }

    public void deleteValue(String key) {
        prefs().edit().remove(key).apply();
    }
}
