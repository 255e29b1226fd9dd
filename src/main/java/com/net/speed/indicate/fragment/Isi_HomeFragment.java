/*
 * Shows today's Wi-Fi and mobile usage in two circular wave gauges and routes taps to a data-usage
 * screen, a settings screen or a speed-test activity. A background thread posts a refresh to a
 * Handler once a second. Each refresh reads byte counters from the "todaydata" preferences,
 * converts them to megabytes, formats them as MB or GB and writes them into the gauge titles. The
 * thread keeps looping while its name is not "stopped": onPause sets that name, and onResume
 * resets it or starts a fresh thread. The refresh also tracks the date, so the per-day baselines
 * restart at zero when the day changes.
 */
package com.net.speed.indicate.fragment;

import Internet.Speed.Indecator.R;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.net.speed.indicate.Adclass.NativeAds;
import com.net.speed.indicate.Isi_SpeedTestActivity;
import com.net.speed.indicate.Isi_utils.HomeDataInfo;
import com.net.speed.indicate.services.DataService;

import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

import me.itangqi.waveloadingview.WaveLoadingView;

public class Isi_HomeFragment extends Fragment {

    public static boolean ADS_STATUS = true;

    @BindView(R.id.img_consumer)
    ImageView img_consumer;
    @BindView(R.id.img_speed)
    ImageView img_speed;
    @BindView(R.id.liner_consumer)
    LinearLayout liner_consumer;
    @BindView(R.id.liner_speed_test)
    LinearLayout liner_speed_test;
    @BindView(R.id.wave_mobile)
    WaveLoadingView wave_mobile;
    @BindView(R.id.wave_wifi)
    WaveLoadingView wave_wifi;

    /**
     * Set in onAttach, which runs before onCreateView, so it is available for the first todayData
     * call and for later clicks.
     */
    private Context context;
    /**
     * Formats the day string used only to detect when the date changes between refreshes.
     */
    private final SimpleDateFormat SDF = new SimpleDateFormat("dd/MM/yyyy", Locale.getDefault());
    private final DecimalFormat decimalFormat = new DecimalFormat("#.##");
    private static final String GIGABYTE = " GB";
    private static final String MEGABYTE = " MB";
    private String today_date = null;
    /**
     * Last megabyte values read for today; each refresh adds the change since these values to the
     * running totals, then replaces them.
     */
    private double today_mobile = 0;
    private double today_wifi = 0;
    /**
     * Running totals that grow by each refresh's difference, starting from the default 0.0.
     */
    private double total_wifi;
    private double total_mobile;
    /**
     * Bound to the looper of the thread that created the fragment; the worker posts its reading
     * and view updates here instead of touching views itself.
     */
    private Handler vHandler = new Handler();
    private Thread dataUpdate;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.isi_fragment_home, container, false);
        ButterKnife.bind(this, rootView);

        LinearLayout adLayout = rootView.findViewById(R.id.adlayout);
        new NativeAds(getActivity(), adLayout);

        // Both gauges get the same setup: circular, progress 50, white border and a 3000 ms wave
        // cycle. The pause, resume and cancel calls are followed by startAnimation, which leaves
        // the wave running.
        wave_mobile.setShapeType(WaveLoadingView.ShapeType.CIRCLE);
        wave_mobile.setProgressValue(50);
        wave_mobile.setAmplitudeRatio(60);
        wave_mobile.setBorderColor(Color.WHITE);
        wave_mobile.setAnimDuration(3000);
        wave_mobile.pauseAnimation();
        wave_mobile.resumeAnimation();
        wave_mobile.cancelAnimation();
        wave_mobile.startAnimation();

        wave_wifi.setShapeType(WaveLoadingView.ShapeType.CIRCLE);
        wave_wifi.setProgressValue(50);
        wave_wifi.setAmplitudeRatio(60);
        wave_wifi.setBorderColor(Color.WHITE);
        wave_wifi.setAnimDuration(3000);
        wave_wifi.pauseAnimation();
        wave_wifi.resumeAnimation();
        wave_wifi.cancelAnimation();
        wave_wifi.startAnimation();

        // Fills the gauges right away; liveData then keeps them current.
        todayData();
        liveData();
        return rootView;
    }

    @OnClick(R.id.liner_consumer)
    public void OnConsumerReportClick() {
        loadFragment(new Isi_DataUsageFragment(), "Isi_DataUsageFragment");
    }

    @OnClick(R.id.liner_speed_test)
    public void OnSpeedTestClick() {
        startActivity(new Intent(context, Isi_SpeedTestActivity.class));
    }

    @OnClick(R.id.img_setting)
    public void OnSettingsClick() {
        loadFragment(new Isi_SettingFragment(), "Isi_SettingFragment");
    }

    /**
     * Replaces whatever is in main_frame with the given fragment under the given tag and adds the
     * transaction to the back stack, so Back returns to this screen.
     */
    private void loadFragment(final Fragment fragment, String fragmentName) {
        getFragmentManager()
                .beginTransaction()
                .replace(R.id.main_frame, fragment, fragmentName)
                .addToBackStack(null)
                .commit();
    }

    private class RxThread implements Runnable {
        @Override
        public void run() {
            // Refreshes today's usage once a second until the thread is renamed "stopped"
            while (!Thread.currentThread().getName().equals("stopped")) {
                // The loop runs off the UI thread, so all reading and view updates are posted to
                // vHandler. The name is checked once per tick, so a stop takes effect within about
                // a second.
                vHandler.post(new Runnable() {
                    public void run() {
                        Calendar currentDate = Calendar.getInstance();
                        String today = SDF.format(currentDate.getTime());
                        // On the first tick today_date is null, so the else branch runs and
                        // records the day. It runs again once whenever the formatted day changes,
                        // zeroing the per-day baselines so the new day's full reading counts
                        // toward the totals.
                        if (today.equals(today_date)) {
                            todayData();
                        } else {
                            today_date = today;
                            today_wifi = 0;
                            today_mobile = 0;
                            todayData();
                        }
                    }
                });
                try {
                    // An interrupt only logs and the loop goes on; only the thread name ends it.
                    Thread.sleep(1000);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    private void liveData() {
        // Starts a fresh worker named "started" and keeps it in dataUpdate for onPause and
        // onResume to rename.
        dataUpdate = new Thread(new RxThread());
        dataUpdate.setName("started");
        dataUpdate.start();
    }

    private void todayData() {
        double mobile;
        double wifi;
        try {
            // Both counters are stored in bytes, and a missing key reads as 0. Dividing by
            // 1024*1024 gives megabytes, so 5242880 bytes reads as 5.0 MB.
            SharedPreferences prfs = context.getSharedPreferences("todaydata", Context.MODE_PRIVATE);
            long wifi_data = prfs.getLong("WIFI_DATA", 0);
            wifi = (double) wifi_data / (1024 * 1024);
            try {
                long mobile_data = prfs.getLong("MOBILE_DATA", 0);
                mobile = (double) mobile_data / (1024 * 1024);
            } catch (Exception ex) {
                ex.printStackTrace();
                mobile = 0;
                List<String> today_usage = dataFormate(wifi, mobile, wifi + mobile);
                total_wifi += (wifi - today_wifi);
                total_mobile += (mobile - today_mobile);
                today_wifi = wifi;
                today_mobile = mobile;
                HomeDataInfo homeDataInfo = new HomeDataInfo();
                homeDataInfo.date = "Today";
                homeDataInfo.wifi = today_usage.get(0);
                homeDataInfo.mobile = today_usage.get(1);
                homeDataInfo.total = today_usage.get(2);
                wave_mobile.setCenterTitle(homeDataInfo.mobile);
                wave_wifi.setCenterTitle(homeDataInfo.wifi);
                return;
            }
        } catch (Exception ex) {
            // If the preferences or the Wi-Fi counter fail, both values are treated as zero, and
            // the display update runs with them.
            mobile = 0;
            wifi = 0;
            List<String> today_usage = dataFormate(wifi, mobile, wifi + mobile);
            total_wifi += (wifi - today_wifi);
            total_mobile += (mobile - today_mobile);
            today_wifi = wifi;
            today_mobile = mobile;
            HomeDataInfo homeDataInfo = new HomeDataInfo();
            homeDataInfo.date = "Today";
            homeDataInfo.wifi = today_usage.get(0);
            homeDataInfo.mobile = today_usage.get(1);
            homeDataInfo.total = today_usage.get(2);
            wave_mobile.setCenterTitle(homeDataInfo.mobile);
            wave_wifi.setCenterTitle(homeDataInfo.wifi);
            return;
        }
        // today_usage holds the Wi-Fi, mobile and total strings in that order, as dataFormate
        // builds them.
        List<String> today_usage = dataFormate(wifi, mobile, wifi + mobile);
        // Adds only the growth since the last refresh: if today_wifi was 10.0 MB and wifi now
        // reads 12.5 MB, total_wifi rises by 2.5.
        total_wifi += (wifi - today_wifi);
        total_mobile += (mobile - today_mobile);
        today_wifi = wifi;
        today_mobile = mobile;
        HomeDataInfo homeDataInfo = new HomeDataInfo();
        homeDataInfo.date = "Today";
        homeDataInfo.wifi = today_usage.get(0);
        homeDataInfo.mobile = today_usage.get(1);
        homeDataInfo.total = today_usage.get(2);
        wave_mobile.setCenterTitle(homeDataInfo.mobile);
        wave_wifi.setCenterTitle(homeDataInfo.wifi);
    }

    /**
     * Uses MB below 1024 MB, and from 1024 up divides by 1024 for GB: 1536 MB formats as "1.5" and
     * sets the Wi-Fi gauge's bottom title to " GB". The "#.##" pattern keeps at most two decimals
     * and drops trailing zeros, so 2.0 prints as "2". The Wi-Fi and mobile entries carry no unit
     * because it goes to the gauge title. The total entry gets its unit appended, so 1536 + 512 =
     * 2048 MB gives "2 GB".
     */
    private List<String> dataFormate(double wifi, double mobile, double total) {
        List<String> data_usage = new ArrayList<String>();
        if (wifi < 1024) {
            data_usage.add(decimalFormat.format(wifi));
            wave_wifi.setBottomTitle(MEGABYTE);
        } else {
            data_usage.add(decimalFormat.format(wifi / 1024));
            wave_wifi.setBottomTitle(GIGABYTE);
        }

        if (mobile < 1024) {
            data_usage.add(decimalFormat.format(mobile));
            wave_mobile.setBottomTitle(MEGABYTE);
        } else {
            data_usage.add(decimalFormat.format(mobile / 1024));
            wave_mobile.setBottomTitle(GIGABYTE);
        }

        if (total < 1024) {
            data_usage.add(decimalFormat.format(total) + MEGABYTE);
        } else {
            data_usage.add(decimalFormat.format(total / 1024) + GIGABYTE);
        }
        return data_usage;
    }

    @Override
    public void onResume() {
        super.onResume();
        DataService.notification_status = true;
        // Renaming first lets a worker still in its one-second sleep after onPause keep looping
        // instead of exiting. Only if it has already ended is a new one started.
        dataUpdate.setName("started");
        if (!dataUpdate.isAlive()) {
            liveData();
        }
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onPause() {
        super.onPause();
        // RxThread ends its loop on this name; onResume renames it back or starts a new one.
        dataUpdate.setName("stopped");
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.context = context;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }
}
