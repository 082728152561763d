/*
 * Covers how MainActivity starts. On a plain first start it launches OGLActivity for a result and
 * builds its tabs only after an OK result. Saved settings with the GPU test off, a particular
 * model and board, or a recreation make it build the tabs at once. The tests also check the seven
 * tab titles, the action bar title and the GPU strings stored in CPUID. They confirm that every
 * tab page can still be reached after the static page array is lost, and that the close menu item
 * finishes the activity.
 */
package com.selvovo.cpu_y;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;

import com.google.android.material.tabs.TabLayout;
import com.selvovo.cpuidsdk.CPUID;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowBuild;

import java.io.FileOutputStream;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;

public class StartTest extends AppTest {

    @Test
    public void launchRunsTheGpuTestThenShowsSevenTabs() {
        StartApp.playPhone(StartApp.MODEL);
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        // peek leaves the intent queued, unlike the get call used in the next test.
        ShadowActivity.IntentForResult gpuTest = shadowOf(controller.get()).peekNextStartedActivityForResult();
        assertEquals(1, gpuTest.requestCode);
        assertEquals(OGLActivity.class.getName(), gpuTest.intent.getComponent().getClassName());
        // viewPager stays null while the GPU test is pending, which is how these tests tell a
        // waiting start from a finished one.
        assertNull("no tabs before the GPU test returns", controller.get().viewPager);

        MainActivity activity = StartApp.launch();
        TabLayout tabs = activity.findViewById(R.id.tabLayout);
        assertEquals(7, tabs.getTabCount());
        // The titles are listed in tab order, position 0 first.
        String[] titles = {"SoC", "Device", "System", "Battery", "Thermal", "Sensors", "About"};
        for (int i = 0; i < titles.length; i++)
            assertEquals(titles[i], tabs.getTabAt(i).getText().toString());
        // The leading space is part of the expected title string.
        assertEquals(" CPU-Z", activity.getSupportActionBar().getTitle().toString());
        assertEquals("Yarrow Graphics", CPUID.getInstance().socinfos.m_szSystemGPUVendor);
        assertEquals("OpenGL ES 3.2", CPUID.getInstance().m_szOpenGLVersion);
    }

    @Test
    public void gpuTestResultOtherThanOkLeavesTheAppWithoutTabs() {
        StartApp.playPhone(StartApp.MODEL);
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        ShadowActivity.IntentForResult gpuTest = shadowOf(activity).getNextStartedActivityForResult();
        // This feeds the pending request back as cancelled, and the tabs must still not be built.
        shadowOf(activity).receiveResult(gpuTest.intent, Activity.RESULT_CANCELED, null);
        assertNull(activity.viewPager);
    }

    @Test
    public void savedSettingsWithoutGpuTestStartAtOnce() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        // This uses the same file name and private mode that the Settings save writes, so the
        // start finds it as saved settings.
        try (FileOutputStream out = app.openFileOutput("cpuz01.dat", Context.MODE_PRIVATE)) {
            out.write("1\n0\n1\n0\n".getBytes(StandardCharsets.UTF_8));
        }
        MainActivity activity = start(StartApp.MODEL);
        // Null here means that no GPU test was launched at all.
        assertNull(shadowOf(activity).getNextStartedActivityForResult());
        assertNotNull(activity.viewPager);
        assertEquals(1, CPUID.m_iTemperatureUnit);
        assertFalse(CPUID.m_bDoGPU);
        assertFalse(CPUID.m_bDoSensors);
        // With sensors off, the SDK leaves sensorList null rather than building any list.
        assertNull("sensors off: no sensor list", CPUID.getInstance().sensorList);
    }

    @Test
    public void modelAndBoardChecksOverrideSavedSettings() {
        StartApp.playPhone("ASUS_Z010D");
        ShadowBuild.setBoard("BBSIM-7");
        // This model and board together make the start turn off both the sensor and the GPU work,
        // and the tabs are still built.
        MainActivity activity = StartApp.launch();
        assertFalse(CPUID.m_bDoSensors);
        assertFalse(CPUID.m_bDoGPU);
        assertNotNull(activity.viewPager);
    }

    @Test
    public void recreatedActivityStartsAtOnceWithoutGpuTest() {
        StartApp.playPhone(StartApp.MODEL);
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        // This drops the first instance's GPU-test intent, so the null check below sees only what
        // the recreated activity started.
        shadowOf(controller.get()).clearNextStartedActivities();
        MainActivity recreated = controller.recreate().get();
        assertNull(shadowOf(recreated).getNextStartedActivityForResult());
        assertNotNull(recreated.viewPager);
    }

    @Test
    public void recreatedActivityReachesThePagesOnScreen() {
        StartApp.playPhone(StartApp.MODEL);
        // With the GPU flag off, the first setup builds the tabs at once, so the About page exists
        // before the recreation.
        CPUID.m_bDoGPU = false;
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        StartApp.showTab(controller.get(), MainActivity.PAGE_ABOUT);
        // Turned: the fragment manager brings back its own About page
        assertTrue(StartApp.showTab(controller.recreate().get(), MainActivity.PAGE_ABOUT).isAdded());

        // Restarted process: the static pages are gone, and every tab still shows
        Arrays.fill(MainActivity.mFragmentPages, null);
        // With the static pages cleared, the recreated activity must still give an added fragment
        // for each index below NB_PAGES.
        MainActivity restarted = controller.recreate().get();
        for (int page = 0; page < MainActivity.NB_PAGES; page++)
            assertTrue(StartApp.showTab(restarted, page).isAdded());
    }

    @Test
    public void closeMenuFinishesTheActivity() {
        MainActivity activity = start(StartApp.MODEL);
        // clickMenuItem returns whether the activity handled the item.
        assertTrue(shadowOf(activity).clickMenuItem(R.id.menu_close));
        assertTrue(activity.isFinishing());
    }
}
