/*
 * Checks the System tab's version rows and its Google Play and Huawei service rows. It also checks
 * that the uptime row is refreshed after the clock moves on, and a second test installs the Huawei
 * package so that its version appears.
 */
package com.selvovo.cpu_y;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.pm.PackageInfo;
import android.os.Looper;

import androidx.fragment.app.Fragment;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowSystemClock;

import java.time.Duration;

public class SystemTabTest extends AppTest {

    @Test
    public void systemTabShowsVersionsServicesAndARefreshedUptime() {
        MainActivity activity = start(StartApp.MODEL);
        Fragment system = StartApp.showTab(activity, MainActivity.PAGE_SYSTEM);
        // Android 15 goes with API level 35, so the two rows must agree.
        assertEquals("15", row(system, "Android Version"));
        assertEquals("35", row(system, "API Level"));
        assertEquals(System.getProperty("os.arch"), row(system, "Kernel Architecture"));
        assertEquals("24.45.33", row(system, "Google Play Services"));
        // Without the Huawei package installed, there is no such row.
        assertNull(row(system, "Huawei Mobile Services"));
        assertTrue(row(system, "Java VM").startsWith("ART "));

        // 1 day, 1 hour, 1 minute and 1 second later
        ShadowSystemClock.advanceBy(Duration.ofMillis(90061000));
        // Idling the main looper runs whatever the tab has queued, so the uptime row is read after
        // its refresh against the advanced clock.
        shadowOf(Looper.getMainLooper()).idle();
        // 90061000 ms is 86400000 + 3600000 + 60000 + 1000, and the seconds wildcard leaves room
        // for the uptime that had already passed before the advance.
        assertTrue(row(system, "System Uptime"), row(system, "System Uptime").matches("1 days, 01:01:0\\d"));
    }

    @Test
    public void huaweiServicesAreListedWhenInstalled() {
        PackageInfo hms = new PackageInfo();
        hms.packageName = "com.huawei.hwid";
        hms.versionName = "6.12.0";
        // Registering the PackageInfo with the shadow package manager makes the package count as
        // installed, and the row then shows its versionName.
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(hms);
        Fragment system = StartApp.showTab(start(StartApp.MODEL), MainActivity.PAGE_SYSTEM);
        assertEquals("6.12.0", row(system, "Huawei Mobile Services"));
    }
}
