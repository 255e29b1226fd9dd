// Stand-in for the speed-test server, which is not to be had here: a small HTTP server on this
// machine whose /download serves the bytes asked for (?bytes=N), or 5 MB, for the speed test.
// Run: java stubs/speedtest/SpeedTestServer.java [port]   (8089 by default, as speed_test_url says)
package speedtest;

import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;

public class SpeedTestServer {

    public static HttpServer start(int port) throws IOException {
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/download", exchange -> {
            String query = exchange.getRequestURI().getQuery();
            long size = query != null && query.startsWith("bytes=") ? Long.parseLong(query.substring(6)) : 5_000_000;
            exchange.sendResponseHeaders(200, size);
            byte[] chunk = new byte[8192];
            try (OutputStream out = exchange.getResponseBody()) {
                for (long left = size; left > 0; left -= chunk.length) {
                    out.write(chunk, 0, (int) Math.min(chunk.length, left));
                }
            }
        });
        server.start();
        return server;
    }

    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8089;
        start(port);
        System.out.println("Speed-test server on http://127.0.0.1:" + port + "/download");
    }
}
