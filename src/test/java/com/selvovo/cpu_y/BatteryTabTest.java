/*
 * Checks the Battery tab's rows against the broadcast that StartApp sends at launch: level 78,
 * USB, charging, temperature 312 and 4012 mV. The first test sends a later broadcast and then
 * switches the temperature unit, each time calling showTab again so the refresh rebuilds the rows
 * of the same fragment. The second swaps CPUID.sysUtils for a reader that returns a chosen
 * current. It restores the machine's reader in finally, so later tests in the shared sandbox read
 * the real file.
 */
package com.selvovo.cpu_y;

import static org.junit.Assert.assertEquals;

import androidx.fragment.app.Fragment;

import com.selvovo.cpuidsdk.CPUID;
import com.selvovo.cpuidsdk.SystemUtils;

import org.junit.Test;

public class BatteryTabTest extends AppTest {

    @Test
    public void batteryTabShowsTheBroadcastAndRefreshes() throws Exception {
        MainActivity activity = start(StartApp.MODEL);
        Fragment battery = StartApp.showTab(activity, MainActivity.PAGE_BATTERY);
        assertEquals("Good", row(battery, "Health"));
        assertEquals("78 %", row(battery, "Level"));
        assertEquals("USB Port", row(battery, "Power Source"));
        assertEquals("Charging", row(battery, "Status"));
        assertEquals("Li-ion", row(battery, "Technology"));
        // The broadcast temperature is in tenths of a degree: 312 / 10 gives 31.2 °C.
        assertEquals("31.2 °C", row(battery, "Temperature"));
        assertEquals("4012 mV", row(battery, "Voltage"));
        assertEquals("4500 mAh", row(battery, "Capacity"));
        // The current comes from the machine's battery file, which most machines lack
        int current = CPUID.sysUtils.readSystemFileAsInt("/sys/class/power_supply/battery/current_now") / 1000;
        // The row appears only when the current read is positive, so the expectation follows the
        // machine rather than a fixed value.
        assertEquals(current > 0, row(battery, "Current") != null);

        // A later broadcast reaches the rows through the one-second refresh; a voltage under 10
        // is in volts.
        StartApp.sendBattery(405, 4);
        StartApp.showTab(activity, MainActivity.PAGE_BATTERY);
        assertEquals("40.5 °C", row(battery, "Temperature"));
        // A voltage of 4 is taken as volts and shown as 4 × 1000 = 4000 mV.
        assertEquals("4000 mV", row(battery, "Voltage"));

        CPUID.m_iTemperatureUnit = 1;
        StartApp.showTab(activity, MainActivity.PAGE_BATTERY);
        // 40.5 °C × 9 / 5 + 32 = 104.9 °F, shown after the next refresh.
        assertEquals("104.9 °F", row(battery, "Temperature"));
    }

    @Test
    public void currentRowFollowsTheBatteryFile() {
        // The machine lacks the battery file, so its reader hands on a changing current in uA
        final int[] current = {1500000};
        SystemUtils machine = CPUID.sysUtils;
        CPUID.sysUtils = new SystemUtils() {
            @Override
            public int readSystemFileAsInt(String pathName) throws Exception {
                return pathName.endsWith("/battery/current_now") ? current[0] : super.readSystemFileAsInt(pathName);
            }
        };
        try {
            MainActivity activity = start(StartApp.MODEL);
            // 1500000 µA / 1000 gives 1500 mA.
            assertEquals("1500 mA", row(StartApp.showTab(activity, MainActivity.PAGE_BATTERY), "Current"));
            // Changing the array changes what the overridden reader returns, and the next refresh
            // shows 900000 / 1000 = 900 mA.
            current[0] = 900000;
            assertEquals("900 mA", row(StartApp.showTab(activity, MainActivity.PAGE_BATTERY), "Current"));
        } finally {
            CPUID.sysUtils = machine;
        }
    }
}
