/*
 * A background counter driven by a main-looper Handler. onCreate takes a TrafficStats baseline and
 * schedules tick, which runs recordUsage every second and reschedules itself until onDestroy
 * removes it. Each reading splits the new bytes into mobile and Wi-Fi and adds them to todaydata;
 * when the date has changed, it first files the old day's totals into historydata. The
 * notification settings are cached in fields and reloaded only while the static
 * notification_status flag is set. The service then either posts a foreground notification or
 * leaves the foreground.
 */
package com.net.speed.indicate.services;

import Internet.Speed.Indecator.R;

import android.app.Notification;
import android.app.Service;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.TrafficStats;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;

import androidx.core.app.NotificationChannelCompat;
import androidx.core.app.NotificationCompat;
import androidx.core.app.NotificationManagerCompat;

import com.net.speed.indicate.Isi_helper.SecurePreferences;

import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Once a second it adds the Wi-Fi and mobile bytes that TrafficStats counted since the last
 * reading to "todaydata", moves a finished day into "historydata", and keeps the speed
 * notification as the settings ask.
 */
public class DataService extends Service {

    /**
     * Set by Home when it resumes: the settings may have changed, so the next tick reads them again.
     */
    public static boolean notification_status = true;

    private static final String CHANNEL_ID = "speed";
    private static final int NOTIFICATION_ID = 1;
    /**
     * Shared by formatSpeed and formatUsage. It shows at most two decimals and drops trailing
     * zeros, so 1.50 shows as 1.5.
     */
    private static final DecimalFormat decimalFormat = new DecimalFormat("#.##");
    /**
     * Gives the day key for both files, in the same dd/MM/yyyy form the usage screen reorders when
     * it sorts days.
     */
    private final SimpleDateFormat SDF = new SimpleDateFormat("dd/MM/yyyy", Locale.getDefault());
    /**
     * Uses the main looper, so recordUsage and the notification run on the UI thread.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());
    /**
     * The last counter values read; each tick adds only the difference from these.
     */
    private long last_rx;
    private long last_tx;
    private long last_mobile;
    /**
     * Cached settings, loaded on a tick when notification_status is true.
     */
    private boolean notification;
    private boolean lockscreen;
    private boolean show_wifi;
    private boolean up_down;

    private final Runnable tick = new Runnable() {
        @Override
        public void run() {
            recordUsage();
            // Rescheduled after the work, so ticks are at least a second apart and stop once
            // onDestroy removes the pending callback.
            handler.postDelayed(this, 1000);
        }
    };

    @Override
    public void onCreate() {
        super.onCreate();
        NotificationManagerCompat.from(this).createNotificationChannel(
                new NotificationChannelCompat.Builder(CHANNEL_ID, NotificationManagerCompat.IMPORTANCE_LOW)
                        .setName(getString(R.string.channel_name)).build());
        // The first reading is the baseline: only what is counted after it is added.
        last_rx = TrafficStats.getTotalRxBytes();
        last_tx = TrafficStats.getTotalTxBytes();
        last_mobile = TrafficStats.getMobileRxBytes() + TrafficStats.getMobileTxBytes();
        handler.postDelayed(tick, 1000);
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // Asks the system to recreate the service after it is killed. A recreate goes through
        // onCreate again and takes a fresh baseline.
        return START_STICKY;
    }

    @Override
    public IBinder onBind(Intent intent) {
        // Returns no binder, so the service can only be started, not bound.
        return null;
    }

    @Override
    public void onDestroy() {
        handler.removeCallbacks(tick);
        super.onDestroy();
    }

    private void recordUsage() {
        long rx = TrafficStats.getTotalRxBytes();
        long tx = TrafficStats.getTotalTxBytes();
        long mobile = TrafficStats.getMobileRxBytes() + TrafficStats.getMobileTxBytes();
        // If a counter drops below the last reading, max counts nothing for that tick rather than
        // a negative amount. The lower value then becomes the new baseline.
        long down = Math.max(0, rx - last_rx);
        long up = Math.max(0, tx - last_tx);
        long mobile_used = Math.max(0, mobile - last_mobile);
        // Wi-Fi is whatever is left of all traffic once mobile is taken out. For example, 3000
        // down, 1000 up and 500 mobile gives 3500 to Wi-Fi.
        long wifi_used = Math.max(0, down + up - mobile_used);
        last_rx = rx;
        last_tx = tx;
        last_mobile = mobile;

        SharedPreferences today = getSharedPreferences("todaydata", MODE_PRIVATE);
        long wifi_data = today.getLong("WIFI_DATA", 0);
        long mobile_data = today.getLong("MOBILE_DATA", 0);
        String stored_date = today.getString("DATE", null);
        String date = SDF.format(new Date());
        SharedPreferences.Editor editor = today.edit();
        // Covers a new day, or a first run with no DATE stored. The old day's totals go to
        // historydata under that day's date as "wifi,mobile", and today restarts from zero. For
        // example, with DATE 01/01/2020 and 10 and 20 stored, history gets "10,20" and today holds
        // only this tick's bytes.
        if (!date.equals(stored_date)) {
            // With no date ever stored, no history row is written.
            if (stored_date != null) {
                getSharedPreferences("historydata", MODE_PRIVATE).edit()
                        .putString(stored_date, wifi_data + "," + mobile_data).apply();
            }
            wifi_data = 0;
            mobile_data = 0;
            editor.putString("DATE", date);
        }
        wifi_data += wifi_used;
        mobile_data += mobile_used;
        // One apply commits both counters together with any new DATE.
        editor.putLong("WIFI_DATA", wifi_data).putLong("MOBILE_DATA", mobile_data).apply();
        // down and up cover about one second, so the notification shows them as per-second speeds.
        showNotification(down, up, wifi_data, mobile_data);
    }

    private void showNotification(long down, long up, long wifi_data, long mobile_data) {
        // The flag is cleared at once, so later ticks use the cached fields until someone sets it
        // again.
        if (notification_status) {
            notification_status = false;
            notification = SecurePreferences.getBooleanPreference(this, "NOTIFICATION");
            lockscreen = SecurePreferences.getBooleanPreference(this, "LOCKSCREEN");
            show_wifi = SecurePreferences.getBooleanPreference(this, "SHOW_WIFI_DATA");
            up_down = SecurePreferences.getBooleanPreference(this, "SHOW_UP_DOWN_SPEED");
        }
        // While notifications are off, every tick leaves the foreground state and removes the
        // notification.
        if (!notification) {
            stopForeground(true);
            return;
        }
        // For example, 2048 down and 1024 up show as one combined "3 KB/s"; with up_down on they
        // are shown separately.
        String speed = up_down
                ? getString(R.string.up_down_speed, formatSpeed(down), formatSpeed(up))
                : getString(R.string.speed, formatSpeed(down + up));
        String usage = getString(R.string.mobile_usage, formatUsage(mobile_data));
        if (show_wifi) {
            usage += ", " + getString(R.string.wifi_usage, formatUsage(wifi_data));
        }
        // Secret visibility hides the notification on a locked screen, and public shows it in
        // full.
        Notification status = new NotificationCompat.Builder(this, CHANNEL_ID)
                .setSmallIcon(android.R.drawable.stat_sys_download)
                .setContentTitle(speed)
                .setContentText(usage)
                .setOngoing(true)
                .setOnlyAlertOnce(true)
                .setVisibility(lockscreen ? NotificationCompat.VISIBILITY_PUBLIC : NotificationCompat.VISIBILITY_SECRET)
                .build();
        // Each tick posts under the same id, so the ongoing notification updates in place, and
        // setOnlyAlertOnce keeps those updates silent.
        startForeground(NOTIFICATION_ID, status);
    }

    /**
     * Uses binary units: 1023 shows as raw bytes, 1024 as 1 KB/s and 3145728 as 3 MB/s.
     */
    private static String formatSpeed(long bytes) {
        if (bytes < 1024) {
            return bytes + " B/s";
        }
        if (bytes < 1024 * 1024) {
            return decimalFormat.format(bytes / 1024.0) + " KB/s";
        }
        return decimalFormat.format(bytes / (1024.0 * 1024)) + " MB/s";
    }

    /**
     * As Home shows usage: MB below 1024 MB, GB from there, up to two decimals.
     */
    public static String formatUsage(long bytes) {
        // For example, 3 << 29 bytes is 1536 MB, which is not below 1024, so it shows as 1.5 GB;
        // 513 MB stays in MB.
        double mb = (double) bytes / (1024 * 1024);
        return mb < 1024 ? decimalFormat.format(mb) + " MB" : decimalFormat.format(mb / 1024) + " GB";
    }
}
