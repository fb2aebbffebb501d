/*
 * Runs d_2 and a_2 against a local HttpServer and records each reported outcome as one line in got
 * through Rec. Downloads land in a per-test temporary folder. fetch starts a download, joins
 * manager.e, then drains the main looper, so results posted there reach Rec before it asserts
 * exactly one arrived. The server offers a 5-byte success, a 404 with no body, and /flaky, which
 * drops its first two connections. Tests also add /dead, which closes without answering.
 */
package com.ironsource.sdk;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.os.*;
import com.ironsource.sdk.g.e_2;
import com.ironsource.sdk.h.a_2;
import com.ironsource.sdk.h.c_2;
import com.ironsource.sdk.k.d_2;
import com.sun.net.httpserver.HttpServer;
import java.io.File;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.util.*;
import org.json.JSONObject;
import org.junit.*;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class IronDownloadTest {
    @Rule public TemporaryFolder tmp = new TemporaryFolder();
    private HttpServer server;
    private String base;
    private d_2 manager;
    private final List<String> got = new ArrayList<>();
    /**
     * Counts hits on /flaky and starts at 0 in every test, because JUnit builds a new instance per
     * test method.
     */
    private int flaky;
    private c_2 file;

    /** Records results as "ok path" or "code message path". */
    private class Rec implements com.ironsource.sdk.k.f, com.ironsource.sdk.download.f {
        public void a(c_2 file) { got.add("ok " + file.getPath()); }
        public void a(c_2 file, e_2 e) { got.add(e.code + " " + e.message + " " + file.getPath()); }
    }

    @Before public void setUp() throws Exception {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/ok", ex -> { byte[] b = "hello".getBytes(); ex.sendResponseHeaders(200, b.length); ex.getResponseBody().write(b); ex.close(); });
        // A length of -1 tells HttpServer the response has no body.
        server.createContext("/missing", ex -> { ex.sendResponseHeaders(404, -1); ex.close(); });
        // flaky++ >= 2 compares before incrementing. Hits 0 and 1 are closed with no response, and
        // hit 2 onward answers the 2-byte "hi".
        server.createContext("/flaky", ex -> { if (flaky++ >= 2) { ex.sendResponseHeaders(200, 2); ex.getResponseBody().write("hi".getBytes()); } ex.close(); });
        server.start();
        base = "http://127.0.0.1:" + server.getAddress().getPort();
        manager = d_2.a(tmp.getRoot().getPath(), null, new JSONObject().put("connectionTimeout", 2).put("readTimeout", 2));
        // Rec is placed in manager.a.a so that results handed there end up in got.
        manager.a.a = new Rec();
        file = new c_2(tmp.getRoot().getPath(), "f.bin");
    }

    @After public void tearDown() {
        manager.a();
        server.stop(0);
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Joining before idle matters: the test expects the result to be posted to the main looper
     * only after the worker thread ends. Draining earlier could leave got empty.
     */
    private String fetch(c_2 f, String url) throws Exception {
        got.clear();
        manager.a(f, url);
        manager.e.join();
        idle();
        assertEquals(1, got.size());
        return got.get(0);
    }

    /**
     * Expects the nested cache/a folders to be created, the body to be written, and manager.c()'s
     * folder to hold no leftover files afterwards.
     */
    @Test public void managerDownloads() throws Exception {
        c_2 f = new c_2(tmp.getRoot() + "/cache/a", "f.bin");
        assertEquals("ok " + f.getPath(), fetch(f, base + "/ok"));
        assertEquals("hello", new String(Files.readAllBytes(f.toPath())));
        assertEquals(0, new File(manager.c()).list().length);
    }

    /**
     * Expected codes: a 404 reply gives 404 with "HTTP error 404", an ftp URL gives 1101, a
     * connection closed without a reply gives 1102, and a folder that cannot be made gives 1020.
     */
    @Test public void managerReportsErrorCodes() throws Exception {
        assertEquals("404 HTTP error 404 " + file.getPath(), fetch(file, base + "/missing"));
        assertTrue(fetch(file, "ftp://127.0.0.1/x").startsWith("1101 "));
        server.createContext("/dead", ex -> ex.close());
        assertTrue(fetch(file, base + "/dead").startsWith("1102 network failure"));
        c_2 blocked = new c_2(tmp.newFile("plain") + "/sub", "h.bin");
        assertEquals("1020 destination folder could not be created " + blocked.getPath(), fetch(blocked, base + "/ok"));
    }

    /**
     * /flaky succeeds only on its third hit. Passing therefore needs at least two retries after
     * the dropped connections.
     */
    @Test public void downloaderRetriesAfterIoErrors() throws Exception {
        assertEquals("ok " + file.getPath(), fetch(file, base + "/flaky"));
        assertEquals("hi", new String(Files.readAllBytes(file.toPath())));
    }

    /**
     * Fed straight into manager.a, message 1015 is expected as an error line, unlike a_2, which
     * reports 1015 as success in routerRules. Calling manager.a() before idle is expected to drop
     * the pending result.
     */
    @Test public void managerTakes1015AsErrorAndReleaseDrops() throws Exception {
        manager.a.handleMessage(Message.obtain(null, 1015, file));
        assertEquals("1015 download finished (1015) " + file.getPath(), got.get(0));
        got.clear();
        manager.a(file, base + "/ok");
        manager.e.join();
        manager.a();
        idle();
        assertTrue(got.isEmpty());
    }

    /**
     * The five-argument call returns an unstarted thread reporting through router. Only the
     * listener keyed by this file's path should fire, and only its entry is expected to be
     * removed.
     */
    @Test public void routerDeliversOnce() throws Exception {
        a_2 router = new a_2(Looper.getMainLooper());
        router.a.put(file.getPath(), new Rec());
        router.a.put("/other", new Rec());
        Thread t = manager.a(file, base + "/ok", 0, 0, router);
        t.start();
        t.join();
        idle();
        assertEquals(List.of("ok " + file.getPath()), got);
        assertFalse(router.a.containsKey(file.getPath()));
        assertTrue(router.a.containsKey("/other"));
    }

    /**
     * A second 1015 for the same path finds no entry and adds nothing to got. The last listener
     * throws on success, and the test expects handleMessage not to rethrow and the entry to stay.
     */
    @Test public void routerRules() {
        a_2 router = new a_2(Looper.getMainLooper());
        router.a.put(file.getPath(), new Rec());
        router.handleMessage(Message.obtain(null, 1015, file));
        router.handleMessage(Message.obtain(null, 1015, file));
        router.a.put(file.getPath(), new Rec());
        router.handleMessage(Message.obtain(null, 404, file));
        assertEquals(List.of("ok " + file.getPath(), "404 HTTP error 404 " + file.getPath()), got);
        router.a.put(file.getPath(), new Rec() {
            @Override public void a(c_2 f) { throw new IllegalStateException(); }
        });
        router.handleMessage(Message.obtain(null, 1016, file));
        assertTrue(router.a.containsKey(file.getPath()));
    }
}
