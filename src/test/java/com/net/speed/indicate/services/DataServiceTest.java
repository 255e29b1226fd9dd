/*
 * Robolectric tests that run DataService against ShadowTrafficStats and advance the main looper
 * one second at a time, so each advance runs exactly one tick. The shadow takes absolute counters
 * while the tests think in increments, so traffic adds each increment to running totals kept in
 * fields. start sets the static notification_status flag, sets a first reading and creates the
 * service, which takes that reading as its baseline.
 */
package com.net.speed.indicate.services;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;

import com.net.speed.indicate.Isi_helper.SecurePreferences;

import java.text.SimpleDateFormat;
import java.time.Duration;
import java.util.Date;
import java.util.Locale;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowTrafficStats;

@RunWith(RobolectricTestRunner.class)
public class DataServiceTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private final SharedPreferences today = app.getSharedPreferences("todaydata", Context.MODE_PRIVATE);
    /**
     * Running totals; each traffic call adds to them.
     */
    private int rx, tx, mobileRx, mobileTx;

    /** Sets what TrafficStats counts: total received and sent, mobile received and sent. */
    private void traffic(int rx, int tx, int mobileRx, int mobileTx) {
        ShadowTrafficStats.setTotalRxBytes(this.rx += rx);
        ShadowTrafficStats.setTotalTxBytes(this.tx += tx);
        ShadowTrafficStats.setMobileRxBytes(this.mobileRx += mobileRx);
        ShadowTrafficStats.setMobileTxBytes(this.mobileTx += mobileTx);
    }

    private DataService start() {
        DataService.notification_status = true;
        // This first reading becomes the baseline, so none of it is ever counted.
        traffic(1000, 500, 100, 50);
        return Robolectric.buildService(DataService.class).create().get();
    }

    private void tick() {
        // Advancing one second fires the tick scheduled at create, and every tick schedules the
        // next one a second ahead.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    @Test
    public void ticksAddWifiAndMobileBytesSinceTheBaseline() {
        start();
        traffic(3000, 1000, 400, 100);
        tick();
        // Down 3000 plus up 1000, minus mobile 400 + 100, leaves 3500 for Wi-Fi; mobile gets 500.
        assertEquals(3500, today.getLong("WIFI_DATA", -1));
        assertEquals(500, today.getLong("MOBILE_DATA", -1));
        traffic(1000, 0, 0, 200);
        tick();
        // The second tick adds 1000 down and 200 mobile, giving Wi-Fi 3500 + 800 and mobile 500 +
        // 200.
        assertEquals(4300, today.getLong("WIFI_DATA", -1));
        assertEquals(700, today.getLong("MOBILE_DATA", -1));
        assertEquals(new SimpleDateFormat("dd/MM/yyyy", Locale.getDefault()).format(new Date()),
                today.getString("DATE", null));
    }

    @Test
    public void anotherDayMovesToTheHistoryAndTodayStartsAgain() {
        // An old stored day with 10 Wi-Fi bytes and 20 mobile bytes, written before the service
        // starts.
        today.edit().putString("DATE", "01/01/2020").putLong("WIFI_DATA", 10).putLong("MOBILE_DATA", 20).apply();
        start();
        traffic(300, 0, 100, 0);
        tick();
        assertEquals("10,20", app.getSharedPreferences("historydata", Context.MODE_PRIVATE).getString("01/01/2020", null));
        // 300 new bytes minus 100 mobile, added to a today that restarted from zero.
        assertEquals(200, today.getLong("WIFI_DATA", -1));
        assertEquals(100, today.getLong("MOBILE_DATA", -1));
    }

    @Test
    public void notificationFollowsTheSettings() {
        SecurePreferences.savePreferences(app, "NOTIFICATION", true);
        DataService service = start();
        // 3072 bytes in one second with up_down off shows as one combined 3 KB/s. No mobile bytes
        // shows 0 MB, and lock screen off gives secret visibility.
        traffic(2048, 1024, 0, 0);
        tick();
        Notification notification = shadowOf(service).getLastForegroundNotification();
        assertEquals("Speed: 3 KB/s", notification.extras.getCharSequence(Notification.EXTRA_TITLE).toString());
        assertEquals("Mobile: 0 MB", notification.extras.getCharSequence(Notification.EXTRA_TEXT).toString());
        assertEquals(Notification.VISIBILITY_SECRET, notification.visibility);

        SecurePreferences.savePreferences(app, "SHOW_UP_DOWN_SPEED", true);
        SecurePreferences.savePreferences(app, "SHOW_WIFI_DATA", true);
        SecurePreferences.savePreferences(app, "LOCKSCREEN", true);
        // The settings changed, so the flag is set again to make the next tick reload them.
        DataService.notification_status = true;
        // 3 << 20 is 3 MB down: it shows as 3 MB/s and adds 3 MB to Wi-Fi usage.
        traffic(3 << 20, 1024, 0, 0);
        tick();
        notification = shadowOf(service).getLastForegroundNotification();
        assertEquals("Down: 3 MB/s, Up: 1 KB/s", notification.extras.getCharSequence(Notification.EXTRA_TITLE).toString());
        assertEquals("Mobile: 0 MB, Wi-Fi: 3 MB", notification.extras.getCharSequence(Notification.EXTRA_TEXT).toString());
        assertEquals(Notification.VISIBILITY_PUBLIC, notification.visibility);

        SecurePreferences.savePreferences(app, "NOTIFICATION", false);
        DataService.notification_status = true;
        // No new traffic is needed here, because the tick reads NOTIFICATION as false and leaves
        // the foreground.
        tick();
        assertTrue(shadowOf(service).isForegroundStopped());
        assertEquals(0, shadowOf(app.getSystemService(NotificationManager.class)).size());
    }

    @Test
    public void bootStartsTheServiceOnlyWhenStartBootIsOn() {
        // START_BOOT is unset here, so the receiver reads false and starts nothing.
        app.sendBroadcast(new Intent(Intent.ACTION_BOOT_COMPLETED));
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(shadowOf(app).getNextStartedService());
        SecurePreferences.savePreferences(app, "START_BOOT", true);
        app.sendBroadcast(new Intent(Intent.ACTION_BOOT_COMPLETED));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(DataService.class.getName(), shadowOf(app).getNextStartedService().getComponent().getClassName());
    }
}
