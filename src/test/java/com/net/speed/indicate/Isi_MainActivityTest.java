/*
 * Robolectric tests that drive Isi_MainActivity through its screens. They click views, idle the
 * main looper and check which fragment sits in main_frame. Usage is seeded by writing the same
 * todaydata and historydata preferences the service uses, so each screen reads known byte counts.
 * Settings go through SecurePreferences, both to seed values and to check what a switch saved.
 * Each test calls launch before touching any view.
 */
package com.net.speed.indicate;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import Internet.Speed.Indecator.R;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Looper;
import android.view.View;
import android.widget.Switch;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.net.speed.indicate.Isi_helper.SecurePreferences;
import com.net.speed.indicate.fragment.Isi_AboutFragment;
import com.net.speed.indicate.fragment.Isi_DataUsageFragment;
import com.net.speed.indicate.fragment.Isi_HomeFragment;
import com.net.speed.indicate.fragment.Isi_IntroFragment;
import com.net.speed.indicate.fragment.Isi_SettingFragment;
import com.net.speed.indicate.services.DataService;

import me.itangqi.waveloadingview.WaveLoadingView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Each screen reached from the launcher as a user reaches it. */
@RunWith(RobolectricTestRunner.class)
public class Isi_MainActivityTest {
    /**
     * The application context shares its preference files with the activity, so data written here
     * is what the screens read.
     */
    private final Context context = RuntimeEnvironment.getApplication();
    private Isi_MainActivity activity;

    private void launch() {
        // setup takes the activity through create, start and resume, so Home is in place before a
        // test looks at it.
        activity = Robolectric.buildActivity(Isi_MainActivity.class).setup().get();
    }

    /** ButterKnife re-enables clicks from a main-looper post, so each click idles the looper. */
    private void click(int id) {
        activity.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private void back() {
        activity.onBackPressed();
        // Idling lets the back-stack pop finish before the next check.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private Fragment shown() {
        // Returns the fragment currently in main_frame, whatever else the back stack holds.
        return activity.getSupportFragmentManager().findFragmentById(R.id.main_frame);
    }

    private String text(View parent, int id) {
        return ((TextView) parent.findViewById(id)).getText().toString();
    }

    @Test
    public void startShowsHomeAndStartsDataService() {
        launch();
        assertTrue(shown() instanceof Isi_HomeFragment);
        assertEquals(DataService.class.getName(),
                shadowOf(activity).getNextStartedService().getComponent().getClassName());
    }

    @Test
    public void homeShowsTodaysUsageRefreshesAndOpensScreens() throws Exception {
        SharedPreferences today = context.getSharedPreferences("todaydata", Context.MODE_PRIVATE);
        // 5L << 20 is 5 MB, and 3L << 29 is 1536 MB, which shows as 1.5 GB. The wave views split
        // each value into a number title and a unit title.
        today.edit().putLong("WIFI_DATA", 5L << 20).putLong("MOBILE_DATA", 3L << 29).apply();
        launch();
        WaveLoadingView wifi = activity.findViewById(R.id.wave_wifi);
        WaveLoadingView mobile = activity.findViewById(R.id.wave_mobile);
        assertEquals("5", wifi.getCenterTitle());
        assertEquals(" MB", wifi.getBottomTitle());
        assertEquals("1.5", mobile.getCenterTitle());
        assertEquals(" GB", mobile.getBottomTitle());

        today.edit().putLong("WIFI_DATA", 7L << 20).apply();
        // Waits more than a second of real time so the refresh can read the new 7 MB, then idles
        // to run the update it posted.
        Thread.sleep(1200);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("7", wifi.getCenterTitle());

        click(R.id.liner_consumer);
        assertTrue(shown() instanceof Isi_DataUsageFragment);
        // Home is paused now: its refresh thread has stopped.
        today.edit().putLong("WIFI_DATA", 9L << 20).apply();
        Thread.sleep(1200);
        shadowOf(Looper.getMainLooper()).idle();
        // The title is still 7, not 9, because nothing updated the hidden Home.
        assertEquals("7", wifi.getCenterTitle());
        back();
        // Back again within the second: the thread that the pause stopped must still end.
        click(R.id.liner_consumer);
        back();
        // Threads are found by the name "stopped". If no thread has that name, the loop checks
        // nothing.
        for (Thread t : Thread.getAllStackTraces().keySet()) {
            if (t.getName().equals("stopped")) {
                t.join(2000);
                assertFalse(t.isAlive());
            }
        }
        click(R.id.liner_speed_test);
        // Robolectric records a started activity instead of launching it, so only its class can be
        // checked.
        assertEquals(Isi_SpeedTestActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        click(R.id.img_setting);
        assertTrue(shown() instanceof Isi_SettingFragment);
    }

    @Test
    public void settingsRestoreSaveAndGateTheNotificationSwitches() {
        // Seeded before launch so the settings screen has to restore them.
        SecurePreferences.savePreferences(context, "NOTIFICATION", true);
        SecurePreferences.savePreferences(context, "LOCKSCREEN", true);
        launch();
        click(R.id.img_setting);
        Switch notification = activity.findViewById(R.id.switch_notification);
        Switch lock = activity.findViewById(R.id.switch_lock_screen);
        Switch wifi = activity.findViewById(R.id.switch_wifi_usage);
        TextView lockLabel = activity.findViewById(R.id.txt_lock_screen);
        assertTrue(notification.isChecked());
        assertTrue(lock.isChecked());
        // SHOW_WIFI_DATA was never saved, so its switch shows the default, false.
        assertFalse(wifi.isChecked());

        wifi.performClick();
        assertTrue(SecurePreferences.getBooleanPreference(context, "SHOW_WIFI_DATA"));
        // Turning notifications off also disables the dependent switches and greys their labels;
        // the second click brings them back.
        notification.performClick();
        assertFalse(SecurePreferences.getBooleanPreference(context, "NOTIFICATION"));
        assertFalse(lock.isClickable());
        assertFalse(activity.<Switch>findViewById(R.id.switch_up_down_speed).isClickable());
        // Colors are compared as ints resolved from the app's resources.
        assertEquals(context.getColor(R.color.gray), lockLabel.getCurrentTextColor());
        notification.performClick();
        assertTrue(lock.isClickable());
        assertEquals(context.getColor(R.color.black), lockLabel.getCurrentTextColor());

        click(R.id.liner_about);
        assertTrue(shown() instanceof Isi_AboutFragment);
        back();
        click(R.id.liner_info);
        assertTrue(shown() instanceof Isi_IntroFragment);
        back();
        // Once both sub-screens have been popped, back from settings returns to Home.
        click(R.id.img_back);
        assertTrue(shown() instanceof Isi_HomeFragment);
    }

    @Test
    public void aboutShowsTheVersion() {
        launch();
        click(R.id.img_setting);
        click(R.id.liner_about);
        // Expects the version format string filled with the versionName the package manager
        // reports.
        assertEquals("Version 1.0", text(activity.getWindow().getDecorView(), R.id.txt_version));
    }

    @Test
    public void introStepsThroughSixSlidesThenCloses() {
        launch();
        click(R.id.img_setting);
        click(R.id.liner_info);
        ViewPager pager = activity.findViewById(R.id.view_pager);
        TextView next = activity.findViewById(R.id.btn_next);
        android.widget.LinearLayout dots = activity.findViewById(R.id.layoutDots);
        int[] active = context.getResources().getIntArray(R.array.array_dot_active);
        int[] inactive = context.getResources().getIntArray(R.array.array_dot_inactive);
        // Each Next moves one page. The current dot takes that page's active color and the first
        // dot that page's inactive color, checked for pages 1 to 5.
        for (int page = 1; page < 6; page++) {
            next.performClick();
            assertEquals(page, pager.getCurrentItem());
            assertEquals(active[page], ((TextView) dots.getChildAt(page)).getCurrentTextColor());
            assertEquals(inactive[page], ((TextView) dots.getChildAt(0)).getCurrentTextColor());
        }
        // The last of the six pages labels the button Close, and one more click leaves the intro.
        assertEquals("Close", next.getText().toString());
        next.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(shown() instanceof Isi_SettingFragment);

        click(R.id.liner_info);
        // Back from the intro returns to settings, where the intro was opened.
        click(R.id.img_back);
        assertTrue(shown() instanceof Isi_SettingFragment);
    }

    @Test
    public void dataUsageListsDaysNewestFirstWithTotalsAndResets() {
        // Today: 2 MB of Wi-Fi and 1 MB of mobile.
        context.getSharedPreferences("todaydata", Context.MODE_PRIVATE).edit()
                .putLong("WIFI_DATA", 2L << 20).putLong("MOBILE_DATA", 1L << 20).apply();
        // Two history days, written out of order so the sort is tested: 1.5 GB and 512 MB on the
        // older day, 3 MB and 0 on the newer one.
        context.getSharedPreferences("historydata", Context.MODE_PRIVATE).edit()
                .putString("15/11/2026", (3L << 29) + "," + (1L << 29))
                .putString("01/12/2026", (3L << 20) + ",0").apply();
        launch();
        click(R.id.liner_consumer);
        RecyclerView rows = activity.findViewById(R.id.rv_data_usage);
        assertEquals(3, rows.getAdapter().getItemCount());
        assertEquals("Today 2 MB 1 MB 3 MB", row(rows, 0));
        assertEquals("01/12/2026 3 MB 0 MB 3 MB", row(rows, 1));
        // 1536 MB + 512 MB is 2048 MB, which shows as 2 GB.
        assertEquals("15/11/2026 1.5 GB 512 MB 2 GB", row(rows, 2));
        assertEquals("Wi-Fi: 1.5 GB", text(activity.getWindow().getDecorView(), R.id.txt_w_total));
        // 1 + 512 + 0 MB is 513 MB. That is below 1024, so it stays in MB.
        assertEquals("Mobile: 513 MB", text(activity.getWindow().getDecorView(), R.id.txt_m_total));

        click(R.id.img_reset);
        // Only the Today row is left, now at zero.
        assertEquals(1, rows.getAdapter().getItemCount());
        assertEquals("Wi-Fi: 0 MB", text(activity.getWindow().getDecorView(), R.id.txt_w_total));
        assertTrue(context.getSharedPreferences("historydata", Context.MODE_PRIVATE).getAll().isEmpty());
        click(R.id.img_back);
        assertTrue(shown() instanceof Isi_HomeFragment);
    }

    private String row(RecyclerView rows, int position) {
        // position is a child index, which matches the adapter position only while the list is not
        // scrolled.
        View row = rows.getChildAt(position);
        return text(row, R.id.txt_date) + " " + text(row, R.id.txt_wifi) + " "
                + text(row, R.id.txt_mobile) + " " + text(row, R.id.txt_total);
    }
}
