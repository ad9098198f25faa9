/*
 * Tests ApkDownloader against a JDK HttpServer on a free loopback port. The server returns the
 * same 3000-byte body for any path, with a 300 ms delay for /slow.apk. The downloader's
 * Message.what codes reach a main-looper Handler and are collected in messages. Each test waits
 * through Host.await for the code that ends its case: 5 for the download, 6 for the cancel and 4
 * for the bad URL.
 */
package com.quicksdk.download;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.quicksdk.apiadapter.youxi7724.Host;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

@RunWith(RobolectricTestRunner.class)
public class ApkDownloaderTest {
    private final byte[] apk = new byte[3000];
    private final List<Integer> messages = new CopyOnWriteArrayList<Integer>();
    private HttpServer server;
    private ApkDownloader downloader;
    private String url;

    @Before
    public void setUp() throws Exception {
        // One non-zero byte means a file of zeros of the right length would not match.
        apk[7] = 42;
        // Port 0 lets the system pick a free port. The URL below reads the chosen port back.
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            if (exchange.getRequestURI().getPath().equals("/slow.apk")) {
                try {
                    // The delay leaves time for cancel to arrive before any of the body is sent.
                    Thread.sleep(300);
                } catch (InterruptedException ignored) {
                }
            }
            exchange.sendResponseHeaders(200, apk.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(apk);
            }
        });
        server.start();
        url = "http://127.0.0.1:" + server.getAddress().getPort() + "/";
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // messages.add returns true, so the Handler callback marks every message as handled.
        downloader = new ApkDownloader(activity, new Handler(Looper.getMainLooper(), m -> messages.add(m.what)));
    }

    @After
    public void tearDown() {
        server.stop(0);
    }

    @Test
    public void downloadsToTheSavePathUnderTheGivenName() throws Exception {
        downloader.startDownload(url + "game.apk", "game.apk");
        Host.await(() -> messages.contains(5));
        // After code 5, the first code must have been 2 and code 3 must have appeared. The saved
        // file must equal the served bytes exactly.
        assertEquals(2, (int) messages.get(0));
        assertTrue(messages.contains(3));
        assertArrayEquals(apk, Files.readAllBytes(new File(downloader.createSavePath(), "game.apk").toPath()));
    }

    @Test
    public void cancelDeletesThePartialFile() {
        downloader.startDownload(url + "slow.apk", "slow.apk");
        // Cancels straight away, while the server is still sleeping before it sends anything.
        downloader.cancel();
        Host.await(() -> messages.contains(6));
        assertFalse(messages.contains(5));
        // No partial file may be left under the name the download used.
        assertFalse(new File(downloader.createSavePath(), downloader.apkName).exists());
    }

    @Test
    public void badUrlReportsAnError() {
        downloader.startDownload("no such url", "x.apk");
        Host.await(() -> messages.contains(4));
    }
}
