/*
 * Static helpers over the private "settings" SharedPreferences file, which holds boolean flags. A
 * key that was never saved reads as false.
 */
package com.net.speed.indicate.Isi_helper;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The app's settings: booleans in one SharedPreferences file, false until saved.
 */
public class SecurePreferences {

    private static SharedPreferences getPreferences(Context context) {
        return context.getSharedPreferences("settings", Context.MODE_PRIVATE);
    }

    public static void savePreferences(Context context, String key, boolean value) {
        // apply writes to disk in the background, but the new value can be read back at once from
        // memory.
        getPreferences(context).edit().putBoolean(key, value).apply();
    }

    public static boolean getBooleanPreference(Context context, String key) {
        return getPreferences(context).getBoolean(key, false);
    }
}
