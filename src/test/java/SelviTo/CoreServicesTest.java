/*
 * Robolectric tests for RaptCoreServices, run mostly through Query, QueryString and QueryBytes
 * with the query string passed as both arguments, plus its direct file calls. A loopback HTTP
 * server feeds the download and upload slots, which are polled until their progress reaches 10000.
 * Further tests check assets and decoded images, file operations in the sandbox, folder paths and
 * device facts, the one-time move of legacy storage, and local backup and restore through a folder
 * picker. Picker tests run the query on a separate engine thread while the test thread answers the
 * picker with a tree URI from the registered storage provider.
 */
package SelviTo;

import static java.nio.charset.StandardCharsets.ISO_8859_1;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.content.pm.ProviderInfo;
import android.os.BatteryManager;
import android.os.Environment;
import android.os.Looper;
import android.provider.DocumentsContract;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.android.externalstorage.StandInStorageProvider;
import com.sun.net.httpserver.HttpServer;

import java.awt.image.BufferedImage;
import java.io.File;
import java.net.InetSocketAddress;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.Arrays;

import javax.imageio.ImageIO;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowEnvironment;

@RunWith(RobolectricTestRunner.class)
public class CoreServicesTest {
    private Activity activity;
    private RaptCoreServices core;
    private String files;
    private HttpServer server;
    private String base;
    /**
     * Volatile because the server's handler thread writes it and the test thread reads it.
     */
    private volatile byte[] received;

    @Before
    public void setUp() {
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        core = new RaptCoreServices();
        core.SetActivity(activity);
        // Every file test works under this folder; foldersAndFacts shows it is getFilesDir.
        files = qs("core:getsandboxfolder");
    }

    @After
    public void tearDown() {
        // Only tests that started a server have one; stop(0) closes it without delay.
        if (server != null) server.stop(0);
    }

    private int q(String s) { return core.Query(s, s); }
    private String qs(String s) { return core.QueryString(s, s); }
    private byte[] qb(String s) { return core.QueryBytes(s, s); }

    /**
     * A loopback server: keeps the request body, answers "answer <length>", status 500 for /fail;
     * /cut sends part of a body, then the connection breaks.
     */
    private void startServer() throws Exception {
        // Port 0 lets the system pick a free port, and base is built from the port actually bound.
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", ex -> {
            // The body is stored for every path, including /fail and /cut, and the reply counts
            // its bytes: an empty GET body gives "answer 0".
            received = ex.getRequestBody().readAllBytes();
            byte[] out = ("answer " + received.length).getBytes();
            if (ex.getRequestURI().getPath().equals("/cut")) {
                // Length 0 selects chunked transfer, so the exception can break the reply off
                // mid-stream before the exchange is closed.
                ex.sendResponseHeaders(200, 0);
                ex.getResponseBody().write(out);
                ex.getResponseBody().flush();
                throw new IllegalStateException("connection lost");
            }
            ex.sendResponseHeaders(ex.getRequestURI().getPath().equals("/fail") ? 500 : 200, out.length);
            ex.getResponseBody().write(out);
            ex.close();
        });
        server.start();
        base = "http://127.0.0.1:" + server.getAddress().getPort();
    }

    private void awaitDone(String progressQuery) throws InterruptedException {
        // Waits up to 1000 rounds of 10 ms, about 10 s, then requires exactly 10000, the value a
        // finished slot reports.
        for (int i = 0; i < 1000 && q(progressQuery) < 10000; i++) Thread.sleep(10);
        assertEquals(10000, q(progressQuery));
    }

    @Test
    public void downloadFillsASlotThatIsFreedOnRead() throws Exception {
        startServer();
        // Slots are numbered from 0 in the order started: two downloads take 0 and 1, reading slot
        // 0 frees it, and the next download reuses 0.
        assertEquals(0, q("core:download:" + base + "/file"));
        assertEquals(1, q("core:download:" + base + "/other"));
        awaitDone("core:downloadprogress:0");
        assertArrayEquals("answer 0".getBytes(), qb("core:getdownload:0"));
        // A second read of the same slot gives null because the first read freed it.
        assertNull(qb("core:getdownload:0"));
        assertEquals(0, q("core:download:" + base + "/again"));
    }

    @Test
    public void uploadPostsMultipartAndKeepsTheAnswer() throws Exception {
        startServer();
        int slot = core.StartUpload(base + "/up", new byte[] {1, 2, 0, 3});
        awaitDone("core:uploadprogress:" + slot);
        // ISO-8859-1 maps each byte to one char, so the zero byte and the raw payload survive the
        // conversion.
        String body = new String(received, ISO_8859_1);
        assertTrue(body.contains("Content-Disposition: form-data; name=\"upload_file\"; filename=\"file.dat\"\r\n"));
        // The payload bytes 1, 2, 0, 3 follow the blank line after the part headers, and the
        // closing boundary ends the body.
        assertTrue(body.endsWith("\r\n\r\n\1\2\0\3\r\n-----------------------------boundary--\r\n"));
        // The server's answer counts the whole multipart body, not just the four payload bytes.
        assertArrayEquals(("answer " + received.length).getBytes(), qb("core:getupload:" + slot));
        assertNull(qb("core:getupload:" + slot));
    }

    @Test
    public void httpErrorsEndWithNoBody() throws Exception {
        startServer();
        // A 500 reply, a failed upload and a broken body all still reach progress 10000 and then
        // read as an empty, non-null array.
        int down = q("core:download:" + base + "/fail");
        int up = core.StartUpload(base + "/fail", new byte[] {1});
        int cut = q("core:download:" + base + "/cut");
        awaitDone("core:downloadprogress:" + down);
        awaitDone("core:uploadprogress:" + up);
        awaitDone("core:downloadprogress:" + cut);
        assertEquals(0, qb("core:getdownload:" + down).length);
        assertEquals(0, qb("core:getdownload:" + cut).length);
        assertEquals(0, qb("core:getupload:" + up).length);
    }

    private void checkImage(byte[] px, int w, int h) {
        // Pixels take w*h*4 bytes, followed by an 8-byte little-endian trailer with width then
        // height; a 2x1 image gives 8 + 8 = 16 bytes.
        assertEquals(w * h * 4 + 8, px.length);
        ByteBuffer trailer = ByteBuffer.wrap(px, w * h * 4, 8).order(ByteOrder.LITTLE_ENDIAN);
        assertEquals(w, trailer.getInt());
        assertEquals(h, trailer.getInt());
        assertEquals(w, q("core:lastimagewidth"));
        assertEquals(h, q("core:lastimageheight"));
        // the first pixel is opaque (255, 128, 0); the channel order differs between graphics modes
        int[] first = {px[0] & 255, px[1] & 255, px[2] & 255, px[3] & 255};
        Arrays.sort(first);
        assertArrayEquals(new int[] {0, 128, 255, 255}, first);
    }

    @Test
    public void assetsAreFoundListedAndLoaded() {
        // The note asset holds "hello", so its length is 5; enumassets joins names with "!".
        assertEquals(1, q("core:assetexists:core/note.txt"));
        assertEquals(0, q("core:assetexists:core/none.txt"));
        assertEquals(5, q("core:assetlen:core/note.txt"));
        assertEquals("dot.png!note.txt", qs("core:enumassets:core/"));
        assertArrayEquals("hello".getBytes(), qb("core:loadasset:core/note.txt"));
        checkImage(qb("core:loadasset:core/dot.png"), 2, 1);
        // A missing asset gives null rather than an empty array.
        assertNull(qb("core:loadasset:core/none.png"));
    }

    @Test
    public void imageFileIsDecodedToPixels() throws Exception {
        BufferedImage img = new BufferedImage(3, 2, BufferedImage.TYPE_INT_ARGB);
        // Only pixel (0,0) is set, to the opaque (255, 128, 0) that checkImage expects.
        img.setRGB(0, 0, 0xFFFF8000);
        ImageIO.write(img, "png", new File(files, "pic.png"));
        checkImage(qb("core:loadimage:" + files + "/pic.png"), 3, 2);
        assertNull(qb("core:loadimage:" + files + "/none.png"));
    }

    @Test
    public void fileCallsWorkOnTheSandbox() throws Exception {
        String d = files + "/d";
        // Neither d nor d/e exists yet, so WriteFile must create the missing parent folders.
        core.WriteFile(d + "/e/f.bin", new byte[] {1, 2, 3});
        assertTrue(core.IsDirectory(d + "/e"));
        assertArrayEquals(new byte[] {1, 2, 3}, core.ReadFile(d + "/e/f.bin"));
        // ReadPartialFile returns the first n bytes, here 2 of 3.
        assertArrayEquals(new byte[] {1, 2}, core.ReadPartialFile(d + "/e/f.bin", 2));
        // RenameFile also moves the file between folders, from d/e up to d.
        core.RenameFile(d + "/e/f.bin", d + "/g.bin");
        assertFalse(core.DoesFileExist(d + "/e/f.bin"));
        // The copy is recursive: it takes g.bin and the now empty folder e.
        core.copyDirectory(new File(d), new File(files, "copy"));
        assertArrayEquals(new byte[] {1, 2, 3}, core.ReadFile(files + "/copy/g.bin"));
        assertTrue(core.IsDirectory(files + "/copy/e"));
        core.DeleteFile(d + "/g.bin");
        assertFalse(core.DoesFileExist(d + "/g.bin"));
        core.MakeDirectory(d + "/h/i");
        assertTrue(core.IsDirectory(d + "/h/i"));
        // DeleteDirectory removes d together with e and h/i inside it.
        core.DeleteDirectory(d);
        assertFalse(core.DoesFileExist(d));
    }

    @Test
    public void missingOrEmptyFilesReadAsNull() {
        // Missing and zero-length files both read as null, even though the empty file exists.
        assertNull(core.ReadFile(files + "/none"));
        assertNull(core.ReadPartialFile(files + "/none", 1));
        core.WriteFile(files + "/empty", new byte[0]);
        assertTrue(core.DoesFileExist(files + "/empty"));
        assertNull(core.ReadFile(files + "/empty"));
    }

    @Test
    public void foldersAndFacts() {
        assertEquals(activity.getFilesDir().getAbsolutePath(), files);
        assertEquals(activity.getCacheDir().getAbsolutePath(), qs("core:getcachefolder"));
        assertEquals(activity.getNoBackupFilesDir().getAbsolutePath(), qs("core:getnobackupfolder"));
        // The legacy sandbox is "" until external storage reports mounted, and after that it is
        // the app's external files folder.
        assertEquals("", qs("core:getlegacysandbox"));
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        assertEquals(activity.getExternalFilesDir(null).getAbsolutePath(), qs("core:getlegacysandbox"));
        // Expects SDK level 35 from the running environment.
        assertEquals(35, q("core:sdk"));
        BatteryManager battery = activity.getApplicationContext().getSystemService(BatteryManager.class);
        // outofbattery is 1 only at 0% capacity; 40% gives 0.
        shadowOf(battery).setIntProperty(BatteryManager.BATTERY_PROPERTY_CAPACITY, 40);
        assertEquals(0, q("core:outofbattery"));
        shadowOf(battery).setIntProperty(BatteryManager.BATTERY_PROPERTY_CAPACITY, 0);
        assertEquals(1, q("core:outofbattery"));
        // Nothing waits on a picker yet, so iswaiting is 0.
        assertEquals(0, q("core:iswaiting"));
    }

    @Test
    public void legacyStorageIsMovedOnce() {
        // Returns 0 with no external storage and again while the legacy folder holds no sandbox
        // data; after that, 1 means the data was moved, 2 means it had already been moved, and
        // force moves it again.
        assertEquals(0, q("core:legacystorage"));
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        String ext = qs("core:getlegacysandbox");
        assertEquals(0, q("core:legacystorage"));
        // Legacy data lives under <external>/sandbox and is copied to <files>/sandbox.
        core.WriteFile(ext + "/sandbox/settings.txt", new byte[] {7});
        // a file stands where the legacy folder goes: the copy fails and is tried again later
        core.WriteFile(files + "/sandbox", new byte[] {1});
        assertEquals(0, q("core:legacystorage"));
        // The moved.txt marker in legacy_system is written only after a copy succeeds, which is
        // why the next call tries again.
        assertFalse(core.DoesFileExist(ext + "/legacy_system/moved.txt"));
        core.DeleteFile(files + "/sandbox");
        assertEquals(1, q("core:legacystorage"));
        assertArrayEquals(new byte[] {7}, core.ReadFile(files + "/sandbox/settings.txt"));
        assertTrue(core.DoesFileExist(ext + "/legacy_system/moved.txt"));
        core.DeleteFile(files + "/sandbox/settings.txt");
        // With the marker present, a plain call returns 2 and copies nothing, so the deleted file
        // stays gone.
        assertEquals(2, q("core:legacystorage"));
        assertFalse(core.DoesFileExist(files + "/sandbox/settings.txt"));
        // force ignores the marker and copies again, bringing settings.txt back.
        assertEquals(1, q("core:legacystorage:force"));
        assertTrue(core.DoesFileExist(files + "/sandbox/settings.txt"));
    }

    /** Registers the device's storage provider; returns the folder behind its document "root". */
    private File registerStorage() {
        // Exported, granting URI permissions and guarded by MANAGE_DOCUMENTS for both read and
        // write; the returned folder sits in the provider's mBase.
        ProviderInfo info = new ProviderInfo();
        info.authority = StandInStorageProvider.AUTHORITY;
        info.exported = true;
        info.grantUriPermissions = true;
        info.readPermission = info.writePermission = Manifest.permission.MANAGE_DOCUMENTS;
        return new File(Robolectric.buildContentProvider(StandInStorageProvider.class).create(info).get().mBase, "root");
    }

    /** Runs the query on an engine thread and answers the folder picker with the storage root. */
    private int pickFolder(String query, int requestCode, int resultCode) throws InterruptedException {
        // -1 shows that the query never returned.
        int[] result = {-1};
        Thread engine = new Thread(() -> result[0] = q(query));
        // Daemon, so a thread stuck waiting on the picker cannot keep the JVM alive after a failed
        // test.
        engine.setDaemon(true);
        engine.start();
        // Up to 2000 rounds of idle plus a 10 ms join, about 20 s.
        for (int i = 0; i < 2000 && engine.isAlive(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            ShadowActivity.IntentForResult picker = shadowOf(activity).getNextStartedActivityForResult();
            if (picker != null) {
                assertEquals(Intent.ACTION_OPEN_DOCUMENT_TREE, picker.intent.getAction());
                assertEquals(requestCode, picker.requestCode);
                // When the picker intent appears, the query must be blocked in the waiting state;
                // the test then answers as the activity would, with a tree URI for the provider's
                // root document.
                assertEquals(1, q("core:iswaiting"));
                core.onActivityResult(requestCode, resultCode, new Intent()
                        .setData(DocumentsContract.buildTreeDocumentUri(StandInStorageProvider.AUTHORITY, "root")));
            }
            engine.join(10);
        }
        assertFalse(engine.isAlive());
        shadowOf(Looper.getMainLooper()).idle();
        return result[0];
    }

    @Test
    public void localBackupCopiesTheSandboxIntoThePickedFolder() throws Exception {
        File root = registerStorage();
        // A stale file already in SB.backup must be gone afterward, so backup replaces the folder
        // instead of merging into it.
        core.WriteFile(root + "/SB.backup/old.txt", new byte[] {9});
        core.WriteFile(files + "/a.txt", new byte[] {1});
        core.WriteFile(files + "/sub/b.txt", new byte[] {2});
        // Backup uses request code 2000, and the query itself returns 1; success is read
        // separately through core:getresult.
        assertEquals(1, pickFolder("core:localbackup", 2000, Activity.RESULT_OK));
        assertEquals(1, q("core:getresult"));
        assertArrayEquals(new byte[] {1}, core.ReadFile(root + "/SB.backup/a.txt"));
        assertArrayEquals(new byte[] {2}, core.ReadFile(root + "/SB.backup/sub/b.txt"));
        assertFalse(core.DoesFileExist(root + "/SB.backup/old.txt"));
        // The backup leaves a LinearLayout as the first child of the content view, set to
        // INVISIBLE once done.
        ViewGroup content = activity.findViewById(android.R.id.content);
        assertTrue(content.getChildAt(0) instanceof LinearLayout);
        assertEquals(View.INVISIBLE, content.getChildAt(0).getVisibility());
    }

    @Test
    public void localRestoreReplacesTheSandboxWithTheBackup() throws Exception {
        File root = registerStorage();
        core.WriteFile(root + "/SB.backup/x.txt", new byte[] {1});
        core.WriteFile(root + "/SB.backup/d/y.txt", new byte[] {2});
        core.WriteFile(files + "/stale.txt", new byte[] {3});
        // Restore uses request code 2001 and removes sandbox files that are not in the backup.
        assertEquals(1, pickFolder("core:localrestore", 2001, Activity.RESULT_OK));
        assertEquals(1, q("core:getresult"));
        assertArrayEquals(new byte[] {1}, core.ReadFile(files + "/x.txt"));
        assertArrayEquals(new byte[] {2}, core.ReadFile(files + "/d/y.txt"));
        assertFalse(core.DoesFileExist(files + "/stale.txt"));
    }

    @Test
    public void restoreWithoutBackupShowsADialogAndKeepsTheSandbox() throws Exception {
        registerStorage();
        core.WriteFile(files + "/keep.txt", new byte[] {1});
        // With no SB.backup folder, the query still returns 1, but getresult is 0, the sandbox is
        // kept and a "No Backup!" dialog appears; its neutral button closes it.
        assertEquals(1, pickFolder("core:localrestore", 2001, Activity.RESULT_OK));
        assertEquals(0, q("core:getresult"));
        assertTrue(core.DoesFileExist(files + "/keep.txt"));
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("No Backup!", shadowOf(dialog).getTitle().toString());
        dialog.getButton(AlertDialog.BUTTON_NEUTRAL).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(dialog.isShowing());
    }

    @Test
    public void cancelledPickerBacksUpNothing() throws Exception {
        File root = registerStorage();
        core.WriteFile(files + "/a.txt", new byte[] {1});
        // A cancelled picker also ends the query with 1; getresult is 0 and the storage root stays
        // empty.
        assertEquals(1, pickFolder("core:localbackup", 2000, Activity.RESULT_CANCELED));
        assertEquals(0, q("core:getresult"));
        assertEquals(0, root.list().length);
    }
}
