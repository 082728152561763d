/*
 * Checks the debug menu's report, which a background thread of the app builds before it starts an
 * activity, so both tests poll the main looper instead of expecting the intent right after the
 * click. The first unwraps the chooser's SEND intent and checks the subject and parts of the
 * report, such as the GPU vendor from StartApp's GL stub. The second makes the e-mail app
 * unresolvable and expects a toast.
 */
package com.selvovo.cpu_y;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

public class DebugReportTest extends AppTest {

    @Test
    public void debugMenuSendsTheReportThroughAChooser() throws Exception {
        MainActivity activity = start(StartApp.MODEL);
        assertTrue(shadowOf(activity).clickMenuItem(R.id.menu_debug));
        Intent chooser = awaitStartedActivity(activity);

        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("message/rfc822", send.getType());
        assertEquals("CPU-Z for Android Report - 1.0", send.getStringExtra(Intent.EXTRA_SUBJECT));
        String report = send.getStringExtra(Intent.EXTRA_TEXT);
        assertTrue(report.startsWith("CPUs : "));
        assertTrue(report.contains("GPU Vendor : Yarrow Graphics\n"));
        assertTrue(report.contains("Model : " + StartApp.MODEL + " (robolectric)\n"));
        assertTrue(report.contains("--- CPUInfos ---\n"));
    }

    @Test
    public void withoutAnEmailAppAToastSaysSo() throws Exception {
        MainActivity activity = start(StartApp.MODEL);
        // With checkActivities(true), starting an intent that no activity resolves fails, as on a
        // phone without an e-mail client.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        shadowOf(activity).clickMenuItem(R.id.menu_debug);
        for (int i = 0; i < 300 && ShadowToast.getLatestToast() == null; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals("There is no e-mail client installed.", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(activity).getNextStartedActivity());
    }
}
