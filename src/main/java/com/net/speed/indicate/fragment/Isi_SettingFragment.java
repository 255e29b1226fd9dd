/*
 * Runs the settings screen: each switch starts from a boolean read from SecurePreferences and
 * writes its new state back under the same key when toggled. The notification switch also gates
 * three others (lock screen, Wi-Fi usage and up/down speed), making them unclickable and graying
 * their labels while it is off. The start-at-boot switch is not gated. The back arrow pops the
 * fragment back stack, and the about and info rows swap in other fragments through loadFragment.
 * The context captured in onAttach is what onCreateView and the gating helpers use for preference
 * access and color lookup.
 */
package com.net.speed.indicate.fragment;

import Internet.Speed.Indecator.R;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.net.speed.indicate.Isi_helper.SecurePreferences;

public class Isi_SettingFragment extends Fragment {

    /**
     * Set in onAttach, which the fragment lifecycle runs before onCreateView, so the preference
     * reads and color lookups below have it.
     */
    private Context context;

    @BindView(R.id.liner_lock_screen)
    LinearLayout liner_lock_screen;
    @BindView(R.id.liner_show_wifi)
    LinearLayout liner_show_wifi;
    @BindView(R.id.liner_up_down)
    LinearLayout liner_up_down;
    @BindView(R.id.switch_lock_screen)
    Switch switch_lock_screen;
    @BindView(R.id.switch_notification)
    Switch switch_notification;
    @BindView(R.id.switch_start_boot)
    Switch switch_start_boot;
    @BindView(R.id.switch_up_down_speed)
    Switch switch_up_down_speed;
    @BindView(R.id.switch_wifi_usage)
    Switch switch_wifi_usage;
    @BindView(R.id.txt_lock_screen)
    TextView txt_lock_screen;
    @BindView(R.id.txt_show_wifi)
    TextView txt_show_wifi;
    @BindView(R.id.txt_up_down)
    TextView txt_up_down;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.context= context;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView =  inflater.inflate(R.layout.isi_fragment_setting, container, false);
        // Fills the @BindView fields through the generated Isi_SettingFragment_ViewBinding; every
        // switch and label used below is null until this runs.
        ButterKnife.bind(this, rootView);

        // Saved state is applied before any listener is attached, so restoring the stored values
        // here does not write them back.
        if (SecurePreferences.getBooleanPreference(context, "NOTIFICATION")) {
            SwitchCheckedTrue();
        } else {
            SwitchCheckedFalse();

        }

        // Toggling notifications saves its key and re-applies the gating of the three dependent
        // switches; their own checked values and stored keys are left as they are.
        switch_notification.setOnCheckedChangeListener((compoundButton, isChecked) -> {
            if (isChecked) {
                SwitchCheckedTrue();
                SecurePreferences.savePreferences(context, "NOTIFICATION", true);
            } else {
                SwitchCheckedFalse();
                SecurePreferences.savePreferences(context, "NOTIFICATION", false);
            }
        });



        if (SecurePreferences.getBooleanPreference(context, "LOCKSCREEN")) {
            switch_lock_screen.setChecked(true);
        } else {
            switch_lock_screen.setChecked(false);
        }

        // Same pattern for the remaining switches: the listener stores the new state under the key
        // it was read from. Calling setChecked with the value the switch already holds does not
        // fire the listener again, so there is no loop.
        switch_lock_screen.setOnCheckedChangeListener((compoundButton, isChecked) -> {
            if (isChecked) {
                switch_lock_screen.setChecked(true);
                SecurePreferences.savePreferences(context, "LOCKSCREEN", true);
            } else {
                switch_lock_screen.setChecked(false);
                SecurePreferences.savePreferences(context, "LOCKSCREEN", false);
            }
        });

        if (SecurePreferences.getBooleanPreference(context, "SHOW_WIFI_DATA")) {
            switch_wifi_usage.setChecked(true);
        } else {
            switch_wifi_usage.setChecked(false);
        }

        switch_wifi_usage.setOnCheckedChangeListener((compoundButton, isChecked) -> {
            if (isChecked) {
                switch_wifi_usage.setChecked(true);
                SecurePreferences.savePreferences(context, "SHOW_WIFI_DATA", true);
            } else {
                switch_wifi_usage.setChecked(false);
                SecurePreferences.savePreferences(context, "SHOW_WIFI_DATA", false);
            }
        });

        if (SecurePreferences.getBooleanPreference(context, "SHOW_UP_DOWN_SPEED")) {
            switch_up_down_speed.setChecked(true);
        } else {
            switch_up_down_speed.setChecked(false);
        }

        switch_up_down_speed.setOnCheckedChangeListener((compoundButton, isChecked) -> {
            if (isChecked) {
                switch_up_down_speed.setChecked(true);
                SecurePreferences.savePreferences(context, "SHOW_UP_DOWN_SPEED", true);
            } else {
                switch_up_down_speed.setChecked(false);
                SecurePreferences.savePreferences(context, "SHOW_UP_DOWN_SPEED", false);
            }
        });

        // Start at boot is read and saved like the others, but SwitchCheckedTrue and
        // SwitchCheckedFalse never touch it, so it stays usable with notifications off.
        if (SecurePreferences.getBooleanPreference(context, "START_BOOT")) {
            switch_start_boot.setChecked(true);
        } else {
            switch_start_boot.setChecked(false);
        }

        switch_start_boot.setOnCheckedChangeListener((compoundButton, isChecked) -> {
            if (isChecked) {
                switch_start_boot.setChecked(true);
                SecurePreferences.savePreferences(context, "START_BOOT", true);
            } else {
                switch_start_boot.setChecked(false);
                SecurePreferences.savePreferences(context, "START_BOOT", false);
            }
        });

        return rootView;
    }


    @OnClick(R.id.img_back)
    public void OnBackClick(){
        // getFragmentManager returns null when the fragment is not attached, and in that case a
        // back click does nothing.
        if (getFragmentManager() != null) {
            getFragmentManager().popBackStack();
        }
    }


    @OnClick(R.id.liner_about)
    public void OnAboutClick(){
        loadFragment(new Isi_AboutFragment(), "Isi_AboutFragment");
    }

    @OnClick(R.id.liner_info)
    public void OnInfoClick(){
        loadFragment(new Isi_IntroFragment(), "Isi_IntroFragment");
    }

    /**
     * Enables the three notification-dependent switches and paints their labels black. It also
     * checks the notification switch, which changes nothing when called from that switch's own
     * listener because it already holds that value.
     */
    private void SwitchCheckedTrue(){
        switch_notification.setChecked(true);
        switch_lock_screen.setClickable(true);
        switch_wifi_usage.setClickable(true);
        switch_up_down_speed.setClickable(true);
        txt_show_wifi.setTextColor(ContextCompat.getColor(context, R.color.black));
        txt_lock_screen.setTextColor(ContextCompat.getColor(context, R.color.black));
        txt_up_down.setTextColor(ContextCompat.getColor(context, R.color.black));
    }



    /**
     * Mirror of SwitchCheckedTrue: the dependent switches become unclickable and their labels
     * gray. Their checked state and stored values are kept, so turning notifications back on
     * restores them as they were.
     */
    private void SwitchCheckedFalse(){
        switch_notification.setChecked(false);
        switch_lock_screen.setClickable(false);
        switch_wifi_usage.setClickable(false);
        switch_up_down_speed.setClickable(false);
        txt_show_wifi.setTextColor(ContextCompat.getColor(context, R.color.gray));
        txt_lock_screen.setTextColor(ContextCompat.getColor(context, R.color.gray));
        txt_up_down.setTextColor(ContextCompat.getColor(context, R.color.gray));
    }

    /**
     * Replaces the content of main_frame with the given fragment under the given tag and records
     * the transaction on the back stack without a name. A later popBackStack, such as OnBackClick
     * in the new screen, then returns to the settings screen.
     */
    private void loadFragment(Fragment fragment, String fragment_name) {
        FragmentManager fragmentManager = getFragmentManager();
        if (fragmentManager != null) {
            fragmentManager.beginTransaction()
                    .replace(R.id.main_frame, fragment, fragment_name)
                    .addToBackStack(null)
                    .commit();
        }

    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }
}
