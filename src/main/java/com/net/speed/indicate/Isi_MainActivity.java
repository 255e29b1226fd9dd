/*
 * Builds the launcher screen, shows Home in main_frame on a fresh start, asks for the notification
 * permission on newer systems, and starts DataService on every create.
 */
package com.net.speed.indicate;

import Internet.Speed.Indecator.R;

import android.Manifest;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;

import androidx.fragment.app.FragmentActivity;

import com.net.speed.indicate.fragment.Isi_HomeFragment;
import com.net.speed.indicate.services.DataService;

/**
 * The launcher: it hosts the fragments in main_frame, starting with Home, and starts DataService.
 */
public class Isi_MainActivity extends FragmentActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.isi_activity_main);
        // The check runs only on a fresh start, because after a recreate the fragment manager
        // restores the fragment that was shown. Replacing it again would send the user back to
        // Home.
        if (savedInstanceState == null) {
            getSupportFragmentManager()
                    .beginTransaction()
                    .replace(R.id.main_frame, new Isi_HomeFragment(), "Isi_HomeFragment")
                    .commit();
        }
        // From Android 13 on, the speed notification shows only once the user allows it.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            requestPermissions(new String[]{Manifest.permission.POST_NOTIFICATIONS}, 0);
        }
        // This runs on every create, recreations included. Starting a service that is already
        // running only delivers another start command, which DataService answers with
        // START_STICKY.
        startService(new Intent(this, DataService.class));
    }
}
