/*
 * Starts DataService when the broadcast is boot completed and START_BOOT is true. Any other
 * action, or a setting that is off or was never saved, does nothing.
 */
package com.net.speed.indicate.services;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.net.speed.indicate.Isi_helper.SecurePreferences;

/**
 * After the phone starts, it starts DataService when the start-on-boot setting is on.
 */
public class BootReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        if (Intent.ACTION_BOOT_COMPLETED.equals(intent.getAction())
                && SecurePreferences.getBooleanPreference(context, "START_BOOT")) {
            context.startService(new Intent(context, DataService.class));
        }
    }
}
