/*
 * Checks how sensor events reach the Thermal and Sensors tabs: a tab is shown first, then events
 * go through the shadow SensorManager and the tab's rows are reread. The helpers look up the first
 * sensor of a type and send one event with the given values. The tests cover the values that
 * StartApp's sensors send, that only the visible tab takes events, the Fahrenheit switch, and the
 * format of other sensor types added before launch.
 */
package com.selvovo.cpu_y;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorManager;

import androidx.fragment.app.Fragment;

import com.selvovo.cpuidsdk.CPUID;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowSensor;

/** Thermal and Sensors tabs, fed by MainActivity.onSensorChanged. */
public class SensorsTest extends AppTest {

    private static Sensor sensor(int type) {
        // get(0) throws if no sensor of the type was added, so callers pass only types that
        // playPhone or the test registered.
        return sensors().getSensorList(type).get(0);
    }

    private static SensorManager sensors() {
        return (SensorManager) RuntimeEnvironment.getApplication().getSystemService(Context.SENSOR_SERVICE);
    }

    private static void send(Sensor sensor, float... values) {
        shadowOf(sensors()).sendSensorEventToListeners(
                SensorEventBuilder.newBuilder().setSensor(sensor).setValues(values).build(), sensor);
    }

    @Test
    public void sensorsTabShowsOneLiveRowPerSensor() {
        MainActivity activity = start(StartApp.MODEL);
        Fragment page = StartApp.showTab(activity, MainActivity.PAGE_SENSORS);
        StartApp.sendSensorEvents();
        // StartApp sends 0.12, 9.81 and -0.4, each shown to one decimal with the axis and unit.
        assertEquals("X= 0.1 m/s²   Y= 9.8 m/s²   Z=-0.4 m/s²", row(page, "Accelerometer"));
        assertEquals("320.0 lux", row(page, "Light"));
        assertEquals("1013.2 hPa", row(page, "Barometer"));
        assertEquals("41.5 °C", row(page, "SoC temperature"));
    }

    @Test
    public void thermalTabShowsBatteryAndPrivateTemperatureSensors() {
        MainActivity activity = start(StartApp.MODEL);
        Fragment page = StartApp.showTab(activity, MainActivity.PAGE_THERMAL);
        StartApp.sendSensorEvents();
        // The Battery row comes from the broadcast's 312, not from a sensor event.
        assertEquals("31.2 °C", row(page, "Battery"));
        assertEquals("41.5 °C", row(page, "SoC temperature"));
        assertEquals("not a temperature sensor", null, row(page, "Light"));

        // Events reach only the visible tab
        StartApp.showTab(activity, MainActivity.PAGE_SOC);
        // With the SoC tab shown, this 60 does not reach the thermal page, so its row keeps 41.5.
        send(sensor(65538), 60f);
        assertEquals("41.5 °C", row(page, "SoC temperature"));

        CPUID.m_iTemperatureUnit = 1;
        StartApp.showTab(activity, MainActivity.PAGE_THERMAL);
        send(sensor(65538), 60f);
        // 60 °C × 9 / 5 + 32 = 140.0 °F, and the battery's 31.2 °C gives 88.16, shown as 88.2 °F.
        assertEquals("140.0 °F", row(page, "SoC temperature"));
        assertEquals("88.2 °F", row(page, "Battery"));
    }

    @Test
    public void eachSensorTypeHasItsFormat() {
        String[] names = {"Magnetometer", "Steps", "Gyroscope", "Humidity", "Vendor"};
        int[] types = {Sensor.TYPE_MAGNETIC_FIELD, Sensor.TYPE_STEP_COUNTER, Sensor.TYPE_GYROSCOPE,
                Sensor.TYPE_RELATIVE_HUMIDITY, 70000};
        // Extra sensors are added after playPhone and before launch, so the app registers for them
        // when it starts.
        StartApp.playPhone(StartApp.MODEL);
        for (int i = 0; i < names.length; i++) {
            Sensor sensor = ShadowSensor.newInstance(types[i]);
            shadowOf(sensor).setName(names[i]);
            shadowOf(sensors()).addSensor(sensor);
        }
        MainActivity activity = StartApp.launch();
        Fragment page = StartApp.showTab(activity, MainActivity.PAGE_SENSORS);
        send(sensor(Sensor.TYPE_MAGNETIC_FIELD), 3f, 4f, 0f);
        send(sensor(Sensor.TYPE_STEP_COUNTER), 1234.6f);
        send(sensor(Sensor.TYPE_GYROSCOPE), 0.04f, -1.26f, 2f);
        send(sensor(Sensor.TYPE_RELATIVE_HUMIDITY), 45.25f);
        send(sensor(70000), 2.5f, 1f);
        CPUID.m_iTemperatureUnit = 1;
        send(sensor(65538), 25f);

        // The magnetometer row is the length of the vector: √(3² + 4² + 0²) = 5.0.
        assertEquals("5.0 µT", row(page, "Magnetometer"));
        // The step count is rounded, so 1234.6 shows as 1235.
        assertEquals("1235", row(page, "Steps"));
        assertEquals("X= 0.0 rad/s   Y=-1.3 rad/s   Z= 2.0 rad/s", row(page, "Gyroscope"));
        assertEquals("45.3 %", row(page, "Humidity"));
        // An unknown type shows its first value, the number of values (two here) and its type.
        assertEquals("2.5 L=2 T=70000", row(page, "Vendor"));
        // The unit changed before this event only, so 25 °C shows as 25 × 9 / 5 + 32 = 77.0 °F.
        assertEquals("77.0 °F", row(page, "SoC temperature"));
    }
}
