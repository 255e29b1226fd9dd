/*
 * Runs a one-shot download test. A click disables the button, shows the running text and starts a
 * worker thread that times a full HTTP download from the speed_test_url string. The worker posts
 * the formatted speed, or the exception message, back to the UI thread, which shows it and enables
 * the button again. Keeping the button disabled in between stops a second test from starting while
 * one is running.
 */
package com.net.speed.indicate;

import Internet.Speed.Indecator.R;

import android.app.Activity;
import android.os.Bundle;
import android.widget.Button;
import android.widget.TextView;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Speed test: the button downloads from the speed_test_url resource on a background thread and
 * shows the download speed in Mbps, or why the test failed.
 */
public class Isi_SpeedTestActivity extends Activity {

    private Button btn_start;
    private TextView txt_speed;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.isi_activity_speed_test);
        btn_start = findViewById(R.id.btn_start);
        txt_speed = findViewById(R.id.txt_speed);
        btn_start.setOnClickListener(view -> startTest());
    }

    private void startTest() {
        btn_start.setEnabled(false);
        txt_speed.setText(R.string.speed_test_running);
        String address = getString(R.string.speed_test_url);
        new Thread(() -> {
            String result;
            try {
                // The Mbps double fills the result format string. Any failure inside download, a
                // non-200 status included, ends in the catch below.
                result = getString(R.string.speed_test_result, download(address));
            } catch (IOException e) {
                result = getString(R.string.speed_test_error, e.getMessage());
            }
            // result is assigned in two branches, and the lambda can only capture an effectively
            // final local, so it is copied here.
            String shown = result;
            runOnUiThread(() -> {
                txt_speed.setText(shown);
                btn_start.setEnabled(true);
            });
        }).start();
    }

    /**
     * Reads the whole answer and returns megabits per second, from the request to the last byte.
     */
    private static double download(String address) throws IOException {
        HttpURLConnection connection = (HttpURLConnection) new URL(address).openConnection();
        connection.setConnectTimeout(5000);
        connection.setReadTimeout(10000);
        try {
            // Timing starts before getResponseCode, so the connect and the wait for headers count
            // in the result as well as the body.
            long start = System.nanoTime();
            int code = connection.getResponseCode();
            // Any status other than 200 becomes an IOException whose message the activity shows,
            // for example "HTTP 503".
            if (code != HttpURLConnection.HTTP_OK) {
                throw new IOException("HTTP " + code);
            }
            long bytes = 0;
            byte[] buffer = new byte[8192];
            try (InputStream in = connection.getInputStream()) {
                for (int n; (n = in.read(buffer)) != -1; ) {
                    bytes += n;
                }
            }
            double seconds = (System.nanoTime() - start) / 1e9;
            // Bytes become bits, then bits per second, then millions. For example, 12,500,000
            // bytes in 2 s gives 100,000,000 / 2 / 1e6 = 50 Mbps.
            return bytes * 8 / seconds / 1e6;
        } finally {
            // Runs whether the read finished or threw.
            connection.disconnect();
        }
    }
}
