package com.selvovo.cpu_y;

import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.os.BatteryManager;
import android.os.Build;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.ListAdapter;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.ListFragment;

import com.google.android.material.tabs.TabLayout;
import com.selvovo.stubs.StubGL10;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowBuild;
import org.robolectric.shadows.ShadowSensor;
import org.robolectric.shadows.ShadowStatFs;
import org.robolectric.util.ReflectionHelpers;

import java.time.Duration;

/**
 * The app's start on these machines: Robolectric plays the phone. This class does the phone's
 * part (device facts, sensors, battery, the GL driver's call of the GPU test), launches
 * MainActivity from its launcher intent, then shows every tab and the settings on the console.
 * It is an example, not a test: it asserts nothing, and `mvn test` leaves it out.
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {

    /** A phone model that the device database (stand-in server) holds. */
    public static final String MODEL = "YPH-200";

    /** Device facts, memory, storage, Play services and sensors of the phone. */
    public static void playPhone(String model) {
        // The ABI of the processor the JVM runs on, so the SoC parser that fits /proc/cpuinfo runs
        String abi = System.getProperty("os.arch").equals("aarch64") ? "arm64-v8a" : "x86_64";
        ShadowBuild.setSupportedAbis(new String[] {abi});
        ReflectionHelpers.setStaticField(Build.class, "CPU_ABI", abi);
        ShadowBuild.setModel(model);
        ShadowBuild.setBoard("yarrow");
        ShadowBuild.setHardware("yarrow-hw");
        ShadowBuild.setManufacturer("Yarrow");
        ShadowBuild.setBrand("Yarrow");

        Application app = RuntimeEnvironment.getApplication();
        ActivityManager.MemoryInfo memory = new ActivityManager.MemoryInfo();
        memory.availMem = 1536L * 1024 * 1024;
        memory.totalMem = 4096L * 1024 * 1024;
        shadowOf((ActivityManager) app.getSystemService(Context.ACTIVITY_SERVICE)).setMemoryInfo(memory);
        // 64 GB of 4 KB blocks, 20 GB of them free
        ShadowStatFs.registerStats(Environment.getDataDirectory(), 16777216, 5242880, 5242880);

        PackageInfo gms = new PackageInfo();
        gms.packageName = "com.google.android.gms";
        gms.versionName = "24.45.33";
        shadowOf(app.getPackageManager()).installPackage(gms);

        SensorManager sensors = (SensorManager) app.getSystemService(Context.SENSOR_SERVICE);
        addSensor(sensors, Sensor.TYPE_ACCELEROMETER, "Accelerometer");
        addSensor(sensors, Sensor.TYPE_LIGHT, "Light");
        addSensor(sensors, Sensor.TYPE_PRESSURE, "Barometer");
        addSensor(sensors, 65538, "SoC temperature");
    }

    private static void addSensor(SensorManager sensors, int type, String name) {
        Sensor sensor = ShadowSensor.newInstance(type);
        shadowOf(sensor).setName(name);
        shadowOf(sensors).addSensor(sensor);
    }

    /**
     * Launches MainActivity from the launcher intent. When it starts the GPU test, the GL driver's
     * part is played: OGLRenderer.onSurfaceCreated gets a GL10 that answers glGetString, and
     * OGLActivity's result goes back to MainActivity.
     */
    public static MainActivity launch() {
        Application app = RuntimeEnvironment.getApplication();
        Intent launcher = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class, launcher).setup();
        MainActivity activity = controller.get();

        ShadowActivity.IntentForResult gpuTest = shadowOf(activity).getNextStartedActivityForResult();
        if (gpuTest != null) {
            // The GPU test's activity covers MainActivity until it finishes
            controller.pause().stop();
            OGLActivity ogl = Robolectric.buildActivity(OGLActivity.class, gpuTest.intent).setup().get();
            ViewGroup content = ogl.findViewById(android.R.id.content);
            MyGLSurfaceView view = (MyGLSurfaceView) content.getChildAt(0);
            view.renderer.onSurfaceCreated(StubGL10.create("Yarrow Graphics", "YGPU 710", "OpenGL ES 3.2"), null);
            shadowOf(activity).receiveResult(gpuTest.intent, shadowOf(ogl).getResultCode(),
                    shadowOf(ogl).getResultIntent());
            controller.restart().resume();
            shadowOf(activity).clearNextStartedActivities();
        }
        sendBattery(312, 4012);
        return activity;
    }

    /** The battery-changed broadcast of a charging Li-ion battery at 78 %. */
    public static void sendBattery(int temperature, int voltage) {
        Intent battery = new Intent(Intent.ACTION_BATTERY_CHANGED);
        battery.putExtra(BatteryManager.EXTRA_LEVEL, 78);
        battery.putExtra(BatteryManager.EXTRA_SCALE, 100);
        battery.putExtra(BatteryManager.EXTRA_HEALTH, BatteryManager.BATTERY_HEALTH_GOOD);
        battery.putExtra(BatteryManager.EXTRA_PLUGGED, BatteryManager.BATTERY_PLUGGED_USB);
        battery.putExtra(BatteryManager.EXTRA_STATUS, BatteryManager.BATTERY_STATUS_CHARGING);
        battery.putExtra(BatteryManager.EXTRA_PRESENT, true);
        battery.putExtra(BatteryManager.EXTRA_TECHNOLOGY, "Li-ion");
        battery.putExtra(BatteryManager.EXTRA_TEMPERATURE, temperature);
        battery.putExtra(BatteryManager.EXTRA_VOLTAGE, voltage);
        RuntimeEnvironment.getApplication().sendStickyBroadcast(battery);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** One event for each sensor of the phone. */
    public static void sendSensorEvents() {
        SensorManager sensors = (SensorManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.SENSOR_SERVICE);
        for (Sensor sensor : sensors.getSensorList(Sensor.TYPE_ALL)) {
            float[] values;
            switch (sensor.getType()) {
                case Sensor.TYPE_ACCELEROMETER: values = new float[] {0.12f, 9.81f, -0.4f}; break;
                case Sensor.TYPE_LIGHT: values = new float[] {320f}; break;
                case Sensor.TYPE_PRESSURE: values = new float[] {1013.2f}; break;
                default: values = new float[] {41.5f}; break;
            }
            shadowOf(sensors).sendSensorEventToListeners(
                    SensorEventBuilder.newBuilder().setSensor(sensor).setValues(values).build(), sensor);
        }
    }

    /** Shows a tab and lets the one-second refresh run. */
    public static Fragment showTab(MainActivity activity, int page) {
        TabLayout tabs = activity.findViewById(R.id.tabLayout);
        tabs.getTabAt(page).select();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1100));
        return activity.getPage(page);
    }

    /** The rows of a list tab as "title: value" lines. */
    public static String rows(Fragment page) {
        StringBuilder sb = new StringBuilder();
        ListAdapter adapter = ((ListFragment) page).getListAdapter();
        for (int i = 0; i < adapter.getCount(); i++) {
            ListItem item = (ListItem) adapter.getItem(i);
            sb.append(item.name == null ? "" : item.name.trim()).append(": ").append(item.description).append('\n');
        }
        return sb.toString();
    }

    /** The text of every visible text view, button and check box below a view. */
    public static String texts(View view) {
        if (view.getVisibility() != View.VISIBLE)
            return "";
        if (view instanceof ViewGroup) {
            StringBuilder sb = new StringBuilder();
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++)
                sb.append(texts(((ViewGroup) view).getChildAt(i)));
            return sb.toString();
        }
        if (view instanceof CompoundButton)
            return "[" + (((CompoundButton) view).isChecked() ? "x" : " ") + "] " + ((TextView) view).getText() + '\n';
        if (view instanceof TextView)
            return ((TextView) view).getText() + "\n";
        return "";
    }

    @Test
    public void run() {
        playPhone(MODEL);
        MainActivity activity = launch();
        String[] titles = {"SoC", "Device", "System", "Battery", "Thermal", "Sensors", "About"};

        System.out.println("== " + activity.getTitle());
        for (int page = 0; page < MainActivity.NB_PAGES; page++) {
            System.out.println("\n== " + titles[page]);
            Fragment fragment = showTab(activity, page);
            if (page == MainActivity.PAGE_SENSORS || page == MainActivity.PAGE_THERMAL) {
                sendSensorEvents();
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1100));
            }
            System.out.print(fragment instanceof ListFragment ? rows(fragment) : texts(fragment.getView()));
        }

        activity.findViewById(R.id.about_setting).performClick();
        Intent settings = shadowOf(activity).getNextStartedActivityForResult().intent;
        SettingActivity setting = Robolectric.buildActivity(SettingActivity.class, settings).setup().get();
        System.out.println("\n== Settings");
        System.out.print(texts(setting.getWindow().getDecorView()));
    }
}
