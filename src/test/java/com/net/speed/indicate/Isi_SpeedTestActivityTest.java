/*
 * Robolectric tests of the speed test screen against a local HTTP server on the port taken from
 * speed_test_url. runTest clicks start, checks that the button went disabled, then polls for up to
 * ten seconds, 200 times 50 ms. Each poll idles the main looper so the worker's posted result can
 * run, and runTest then returns the shown text.
 */
package com.net.speed.indicate;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import Internet.Speed.Indecator.R;

import android.os.Looper;
import android.widget.Button;
import android.widget.TextView;

import com.sun.net.httpserver.HttpServer;

import java.net.InetSocketAddress;
import java.net.URL;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import speedtest.SpeedTestServer;

@RunWith(RobolectricTestRunner.class)
public class Isi_SpeedTestActivityTest {
    /**
     * JUnit makes a new instance for each test method, so each test gets its own activity.
     */
    private final Isi_SpeedTestActivity activity = Robolectric.buildActivity(Isi_SpeedTestActivity.class).setup().get();

    /** Clicks start and waits, idling the main looper, until the download thread has posted its result. */
    private String runTest() throws InterruptedException {
        Button start = activity.findViewById(R.id.btn_start);
        TextView result = activity.findViewById(R.id.txt_speed);
        start.performClick();
        // The button is disabled synchronously by the click, before the worker can finish.
        assertFalse(start.isEnabled());
        for (int i = 0; i < 200 && !start.isEnabled(); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(start.isEnabled());
        return result.getText().toString();
    }

    @Test
    public void showsTheDownloadSpeedFromTheServer() throws Exception {
        // The server listens on the port that the URL names, so the activity reaches it.
        HttpServer server = SpeedTestServer.start(new URL(activity.getString(R.string.speed_test_url)).getPort());
        try {
            // Only the format and a positive value are checked, since the measured speed depends
            // on the machine.
            Matcher mbps = Pattern.compile("Download: (\\d+\\.\\d\\d) Mbps").matcher(runTest());
            assertTrue(mbps.matches());
            assertTrue(Double.parseDouble(mbps.group(1)) > 0);
        } finally {
            server.stop(0);
        }
    }

    @Test
    public void unreachableOrFailingServerGivesAnError() throws Exception {
        // Nothing listens on the port yet, so the connect fails and its exception message is
        // shown.
        assertEquals("Speed test failed: Connection refused", runTest());
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1",
                new URL(activity.getString(R.string.speed_test_url)).getPort()), 0);
        // A 503 with no body fails the status check in download.
        server.createContext("/", exchange -> exchange.sendResponseHeaders(503, -1));
        server.start();
        try {
            assertEquals("Speed test failed: HTTP 503", runTest());
        } finally {
            server.stop(0);
        }
    }
}
