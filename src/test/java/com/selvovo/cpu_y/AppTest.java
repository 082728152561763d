package com.selvovo.cpu_y;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.ListAdapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.ListFragment;

import com.selvovo.cpuidsdk.CPUID;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.util.ReflectionHelpers;

/**
 * Starts the app as its users do (StartApp plays the phone). The settings are static in the
 * app, and all tests share one sandbox, so each test begins with the app's defaults.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {

    @Before
    public void defaultSettings() {
        CPUID.m_iTemperatureUnit = 0;
        CPUID.m_bDoGPU = true;
        CPUID.m_bDoCPULoad = true;
        CPUID.m_bDoSensors = true;
        ReflectionHelpers.setStaticField(Page_about.class, "bShowRemoveAds", true);
    }

    static MainActivity start(String model) {
        StartApp.playPhone(model);
        return StartApp.launch();
    }

    /** The value of a tab's row, or null when the tab has no such row. */
    static String row(Fragment page, String title) {
        ListAdapter adapter = ((ListFragment) page).getListAdapter();
        for (int i = 0; i < adapter.getCount(); i++) {
            ListItem item = (ListItem) adapter.getItem(i);
            if (item.name != null && item.name.trim().equals(title))
                return item.description;
        }
        return null;
    }

    /** Waits (up to 15 s) for an activity that a background thread of the app starts. */
    static Intent awaitStartedActivity(Activity activity) throws InterruptedException {
        for (int i = 0; i < 300; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Intent intent = shadowOf(activity).getNextStartedActivity();
            if (intent != null)
                return intent;
            Thread.sleep(50);
        }
        return null;
    }
}
