/*
 * Checks the Device tab's rows for models that the device database knows or lacks, and the
 * cpuz02.dat cache in the app's files directory. The cache is read back as lines, the first being
 * the Base64 of the model it was written for. Tests edit or inspect this file to tell a cached
 * answer from a server answer. Settings are static and the sandbox is shared, so a second launch
 * within one test calls defaultSettings first.
 */
package com.selvovo.cpu_y;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.util.Base64;

import androidx.fragment.app.Fragment;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowBuild;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

/** Device tab, with the device-database lookup (stand-in server) and its cpuz02.dat cache. */
public class DeviceTabTest extends AppTest {

    /**
     * This returns only the path: the file may not exist, as with an unknown model.
     */
    private static File cache() {
        return new File(RuntimeEnvironment.getApplication().getFilesDir(), "cpuz02.dat");
    }

    @Test
    public void knownModelShowsTheDatabaseRowsAndIsCached() throws Exception {
        MainActivity activity = start(StartApp.MODEL);
        Fragment device = StartApp.showTab(activity, MainActivity.PAGE_DEVICE);
        // The row joins a first word from the database, the model name, and Build.MODEL in
        // parentheses. The later edit of the cache's second line shows where the first word comes
        // from.
        assertEquals("Yarrow Yarrow Phone 2 (YPH-200)", row(device, "Model"));
        assertEquals("Yarrow Mobile", row(device, "Distributor"));
        assertNull("brand equals the phone's", row(device, "Brand"));
        assertEquals("6.10 inches", row(device, "Screen Size"));
        assertEquals("146.3 x 70.9 x 7.9 mm", row(device, "Dimensions"));
        assertEquals("174 g", row(device, "Weight"));
        assertEquals("2024-03-15", row(device, "Release Date"));
        assertTrue(row(device, "Available RAM").startsWith("1536 MB  ("));
        // 16777216 blocks of 4 KB make 64 GB, and 5242880 free blocks make 20 GB. 20 / 64 is 31.25
        // %, shown as 31%.
        assertEquals("64.00 GB", row(device, "Internal Storage"));
        assertEquals("20.00 GB (31%)", row(device, "Available Storage"));
        assertEquals("4500 mAh", row(StartApp.showTab(activity, MainActivity.PAGE_BATTERY), "Capacity"));

        List<String> lines = Files.readAllLines(cache().toPath());
        // The cache holds fourteen lines, and the first decodes to the model it was saved for.
        assertEquals(14, lines.size());
        assertEquals("YPH-200", new String(Base64.decode(lines.get(0), 0), StandardCharsets.UTF_8));

        // The next start answers from cpuz02.dat, not from the server
        lines.set(1, Base64.encodeToString("Cached".getBytes(StandardCharsets.UTF_8), Base64.NO_WRAP));
        Files.write(cache().toPath(), lines);
        // This resets the static settings the first launch may have changed, before launching
        // again in the same sandbox.
        defaultSettings();
        Fragment next = StartApp.showTab(StartApp.launch(), MainActivity.PAGE_DEVICE);
        // Only the second line was edited, so "Cached" in the row proves this answer came from the
        // file.
        assertEquals("Cached Yarrow Phone 2 (YPH-200)", row(next, "Model"));
    }

    @Test
    public void dimensionsWithAUnitDoNotStopTheLookup() throws Exception {
        // On the phone an exception that escapes the lookup's thread ends the app
        List<Throwable> escaped = new ArrayList<>();
        Thread.UncaughtExceptionHandler handler = Thread.getDefaultUncaughtExceptionHandler();
        // A default handler collects exceptions from the lookup's thread, which would not fail
        // this test thread on their own. The old handler is put back in finally.
        Thread.setDefaultUncaughtExceptionHandler((thread, e) -> escaped.add(e));
        try {
            Fragment device = StartApp.showTab(start("KST-7"), MainActivity.PAGE_DEVICE);
            assertEquals("Kestrel Kestrel S7 (KST-7)", row(device, "Model"));
            assertEquals("201 g", row(device, "Weight"));
        } finally {
            Thread.setDefaultUncaughtExceptionHandler(handler);
        }
        // No exception escaped, and the cache names KST-7, so the lookup finished and was saved
        // despite the unit in the dimensions.
        assertEquals(List.of(), escaped);
        String id = Files.readAllLines(cache().toPath()).get(0);
        assertEquals("KST-7", new String(Base64.decode(id, 0), StandardCharsets.UTF_8));
    }

    @Test
    public void unknownModelShowsBuildRowsAndCachesNothing() {
        MainActivity activity = start("KX-999");
        Fragment device = StartApp.showTab(activity, MainActivity.PAGE_DEVICE);
        // With no database entry, the rows fall back to the Build values that StartApp set.
        assertEquals("KX-999 (robolectric)", row(device, "Model"));
        assertEquals("Yarrow", row(device, "Manufacturer"));
        assertNull(row(device, "Dimensions"));
        assertNull(row(device, "Release Date"));
        // Capacity comes only from the database, so the Battery tab lacks that row as well.
        assertNull(row(StartApp.showTab(activity, MainActivity.PAGE_BATTERY), "Capacity"));
        assertFalse(cache().exists());
    }

    @Test
    public void cacheOfAnotherModelIsNotUsedButReplaced() throws Exception {
        start(StartApp.MODEL);
        defaultSettings();
        // The first launch cached YPH-200. A second model with its own brand must not be answered
        // from that cache.
        StartApp.playPhone("YTab 10 Pro");
        ShadowBuild.setBrand("Yarrow EU");
        Fragment device = StartApp.showTab(StartApp.launch(), MainActivity.PAGE_DEVICE);
        assertEquals("Yarrow Yarrow Tab 10 Pro (YTab 10 Pro)", row(device, "Model"));
        assertEquals("Yarrow Mobile", row(device, "Distributor"));
        assertEquals("Yarrow EU", row(device, "Brand"));
        String id = Files.readAllLines(cache().toPath()).get(0);
        // The cache now names the second model, so it was replaced, not kept.
        assertEquals("YTab 10 Pro", new String(Base64.decode(id, 0), StandardCharsets.UTF_8));
    }
}
