/*
 * Drives the Settings screen opened from the About tab and checks both of its outcomes. Save sets
 * the CPUID statics, finishes with RESULT_OK, writes the settings file and changes what the
 * Battery tab shows, and a later start reads those choices back. Cancel leaves the statics and
 * storage as they were. openSettings takes the intent that MainActivity started for a result and
 * builds SettingActivity from it by hand, because Robolectric records started activities instead
 * of running them.
 */
package com.selvovo.cpu_y;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;

import com.selvovo.cpuidsdk.CPUID;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

public class SettingsTest extends AppTest {

    private static File saved() {
        // This is the settings file in the app's private files directory, and StartTest writes the
        // same name to feed a start.
        return new File(RuntimeEnvironment.getApplication().getFilesDir(), "cpuz01.dat");
    }

    /** About -> Settings, as the user opens it. */
    private static SettingActivity openSettings(MainActivity activity) {
        StartApp.showTab(activity, MainActivity.PAGE_ABOUT).getView().findViewById(R.id.about_setting).performClick();
        // getNextStartedActivityForResult also takes the intent off the queue, so each call sees
        // only the next start.
        return Robolectric.buildActivity(SettingActivity.class,
                shadowOf(activity).getNextStartedActivityForResult().intent).setup().get();
    }

    @Test
    public void saveAppliesAndWritesTheSettingsThatTheNextStartReads() throws Exception {
        MainActivity activity = start(StartApp.MODEL);
        SettingActivity settings = openSettings(activity);
        settings.findViewById(R.id.radio_temperature_fahrenheit).performClick();
        settings.findViewById(R.id.chk_feature_GPU).performClick();
        settings.findViewById(R.id.setting_save).performClick();

        assertEquals(Activity.RESULT_OK, shadowOf(settings).getResultCode());
        assertTrue(settings.isFinishing());
        assertEquals(1, CPUID.m_iTemperatureUnit);
        assertFalse(CPUID.m_bDoGPU);
        // The file is compared byte for byte, so its four newline-terminated lines must match
        // exactly.
        assertEquals("1\n0\n1\n1\n", new String(Files.readAllBytes(saved().toPath()), StandardCharsets.UTF_8));
        // This is the same battery reading, now converted and labelled in Fahrenheit.
        assertEquals("88.2 °F", row(StartApp.showTab(activity, MainActivity.PAGE_BATTERY), "Temperature"));

        // From here the test relaunches the app and checks that the unit and the GPU choice come
        // back from the saved file: in the statics, in the Battery tab and in the reopened form's
        // controls.
        defaultSettings();
        MainActivity next = StartApp.launch();
        assertEquals(1, CPUID.m_iTemperatureUnit);
        assertFalse("no GPU test", CPUID.m_bDoGPU);
        assertEquals("88.2 °F", row(StartApp.showTab(next, MainActivity.PAGE_BATTERY), "Temperature"));
        SettingActivity reopened = openSettings(next);
        assertTrue(reopened.<android.widget.RadioButton>findViewById(R.id.radio_temperature_fahrenheit).isChecked());
        assertFalse(reopened.<android.widget.CheckBox>findViewById(R.id.chk_feature_GPU).isChecked());
    }

    @Test
    public void cancelChangesNothing() {
        MainActivity activity = start(StartApp.MODEL);
        SettingActivity settings = openSettings(activity);
        settings.findViewById(R.id.radio_temperature_fahrenheit).performClick();
        // A tap on the group's own area, beside the buttons, changes no choice
        settings.findViewById(R.id.radio_temperature_unit).performClick();
        settings.findViewById(R.id.chk_feature_Sensors).performClick();
        settings.findViewById(R.id.setting_cancel).performClick();

        assertEquals(Activity.RESULT_CANCELED, shadowOf(settings).getResultCode());
        // Cancel does not apply the Fahrenheit click, so the unit stays at 0, and Sensors stays on
        // although its box was cleared.
        assertEquals(0, CPUID.m_iTemperatureUnit);
        assertTrue(CPUID.m_bDoSensors);
        // No file appears, so Cancel writes nothing to storage.
        assertFalse(saved().exists());
    }
}
