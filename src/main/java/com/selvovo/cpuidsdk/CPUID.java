/*
 * Collects CPU, SoC, battery, storage, RAM, screen and sysfs clock and temperature data on an
 * Android device through one lazily created CPUID object, and formats it as a text report. Callers
 * get the object from getInstance and call init with a Context, which fills socinfos, battery data
 * and jsonParser; an Activity is needed on one model-specific path. After that, refresh re-reads
 * SoC and battery data. printReport rebuilds m_szReport from socinfos, Build fields, system
 * properties and many kernel files read through the shared static sysUtils. The storage, RAM and
 * screen queries stand alone, and the native iCPUID entry point depends on the library loaded in
 * the static block.
 */
package com.selvovo.cpuidsdk;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.graphics.Point;
import android.hardware.Sensor;
import android.os.BatteryManager;
import android.os.Build;
import android.os.Environment;
import android.os.StatFs;
import android.util.DisplayMetrics;
import android.view.Display;

import java.io.IOException;
import java.io.RandomAccessFile;
import java.lang.reflect.Method;
import java.util.List;

/**
 * Holds the gathered data in public mutable fields that callers read directly after init, refresh
 * or printReport.
 */
public class CPUID {

    /**
     * getInstance sets this and clear resets it to null. A getInstance call after clear builds a
     * fresh object with new socinfos and batteryinfos holders.
     */
    private static CPUID INSTANCE = null;
    public SocInfos socinfos;
    public BatteryInfos batteryinfos;
    public List<Sensor> sensorList;
    public String m_szOpenGLVersion;
    /**
     * Null until init creates it, so reading jsonParser.m_iBatteryCapacity is only possible after
     * init has run.
     */
    public JsonParser jsonParser;
    /**
     * Built in the constructor. Each delivery overwrites the fields of this object's current
     * batteryinfos.
     */
    public BroadcastReceiver batteryInfoReceiver;
    /**
     * printReport rebuilds this from empty on each call. It keeps a partial report when the debug
     * section stops on an exception.
     */
    public String m_szReport;
    /**
     * Set once in the constructor and not changed by any method shown here.
     */
    public String m_szVersion;
    private final boolean _SDK_MODE_ = false;

    /* Settings */
    public static boolean m_bDoSensors = true;
    /**
     * These settings and sysUtils are static, so every instance shares them and they keep their
     * values across clear().
     */
    public static boolean m_bDoGPU = true;
    public static boolean m_bDoCPULoad = true;
    public static SystemUtils sysUtils = new SystemUtils();

    public static int m_iTemperatureUnit = 0;

    static {

        // Loads the native library behind iCPUID the first time the class is initialized. If the
        // library cannot be loaded, class initialization fails, and no CPUID member can be used.
        System.loadLibrary("cpuid");

    }

    /**
     * Private, so instances only come from getInstance. The receiver is created before
     * batteryinfos is assigned, which is harmless because it only reads that field when a
     * broadcast arrives.
     */
    private CPUID() {
        // Broadcaster which receive battery informations when changed
        batteryInfoReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                // Each int extra that is missing falls back to 0, so an intent without a field
                // zeroes that value instead of keeping the previous one.
                batteryinfos.m_iHealth = intent.getIntExtra(BatteryManager.EXTRA_HEALTH, 0);
                batteryinfos.m_iLevel = intent.getIntExtra(BatteryManager.EXTRA_LEVEL, 0);
                batteryinfos.m_iPlugged = intent.getIntExtra(BatteryManager.EXTRA_PLUGGED, 0);
                // Present and technology are read through getExtras(). A missing present extra
                // gives false and a missing technology extra gives null.
                batteryinfos.m_bPresent = intent.getExtras().getBoolean(BatteryManager.EXTRA_PRESENT);
                batteryinfos.m_iScale = intent.getIntExtra(BatteryManager.EXTRA_SCALE, 0);
                batteryinfos.m_iStatus = intent.getIntExtra(BatteryManager.EXTRA_STATUS, 0);
                batteryinfos.m_szTechnology = intent.getExtras().getString(BatteryManager.EXTRA_TECHNOLOGY);
                batteryinfos.m_iTemperature = intent.getIntExtra(BatteryManager.EXTRA_TEMPERATURE, 0);
                batteryinfos.m_iVoltage = intent.getIntExtra(BatteryManager.EXTRA_VOLTAGE, 0);
                // A voltage below 10 is multiplied by 1000, so 4 becomes 4000 and lands on the
                // same scale as readings already in the thousands. A 0 stays 0.
                if (batteryinfos.m_iVoltage < 10)
                    batteryinfos.m_iVoltage *= 1000;
            }
        };

        // Fresh, empty holders. Their data is filled only by init and refresh.
        socinfos = new SocInfos();
        batteryinfos = new BatteryInfos();
        sensorList = null;
        m_szOpenGLVersion = "";
        m_szReport = "";
        m_szVersion = "1.17";

    }

    /**
     * The first call builds the object; later calls return that same object until clear resets the
     * static field.
     */
    public static CPUID getInstance() {

        if(INSTANCE == null)
        {
            INSTANCE = new CPUID();

        }
        return INSTANCE;

    }

    /**
     * Only drops the static reference. Callers still holding the old object can keep using it,
     * while the next getInstance creates a new one.
     */
    public void clear()
    {

        INSTANCE = null;
    }


    /**
     * Implemented in the native library loaded above. It takes two int inputs and the caller's int
     * array Regs, and its behaviour lives entirely in native code.
     */
    public static native int iCPUID(int EAX, int ECX, int[] Regs);

    /**
     * Free space of the data partition: free blocks times block size, divided by 1024 three times.
     * For example, 2,621,440 free blocks of 4096 bytes give 10,737,418,240 bytes, which returns
     * 10.0.
     */
    public float getAvailableMemory() { // return in GB
        StatFs stat = new StatFs(Environment.getDataDirectory().getPath());
        // Casting to long before multiplying keeps the byte count from overflowing int on
        // partitions larger than about 2 GB.
        long bytesAvailable = (long) stat.getBlockSize() * stat.getFreeBlocks();
        float gbAvailable = bytesAvailable / 1024f / 1024f / 1024f;
        return gbAvailable; // in GB
    }
    /**
     * Available RAM from ActivityManager in whole megabytes. availMem is in bytes, so
     * 3,221,225,472 / 1024 / 1024 gives 3072; integer division drops any fraction.
     */
    public int getAvailableRAM(Context context) {

        ActivityManager am = (ActivityManager)context.getSystemService(Context.ACTIVITY_SERVICE);
        ActivityManager.MemoryInfo mi = new ActivityManager.MemoryInfo();
        am.getMemoryInfo(mi);

        int iAvailableMemory = (int) (mi.availMem / 1024 / 1024);

        return iAvailableMemory;
    }

    /**
     * Writes the width into ScreenDimensions[0] and the height into [1], so the array needs at
     * least two slots. It starts from DisplayMetrics and replaces both values with
     * Display.getRealSize when that method can be found and invoked by reflection.
     */
    public void getScreenDimensions(Activity activity, int[] ScreenDimensions) {

        DisplayMetrics metrics = new DisplayMetrics();
        // getMetrics gives the size reported for the app's display, and those values remain the
        // result if the reflective call fails.
        Display display = activity.getWindow().getWindowManager().getDefaultDisplay();
        display.getMetrics(metrics);

        int width = metrics.widthPixels;
        int height = metrics.heightPixels;

        // Because the method is looked up by reflection, a missing getRealSize only throws into
        // the empty catch, which leaves the metrics size in place.
        try {
            @SuppressWarnings("rawtypes")
            Class c = Display.class;
            @SuppressWarnings("unchecked")
            Method method = c.getMethod("getRealSize", Point.class);
            Point realSize = new Point();
            // invoke fills realSize in place. Width and height are copied only after it returns,
            // so a failure never leaves a mix of real and metrics values.
            method.invoke(display, realSize);
            width = realSize.x;
            height = realSize.y;
        } catch(Exception e) {
        }

        ScreenDimensions[0] = width;
        ScreenDimensions[1] = height;
    }



    /**
     * Total size of the data partition in the same units as getAvailableMemory, using the full
     * block count instead of the free blocks.
     */
    public float getTotalMemory() {
        StatFs stat = new StatFs(Environment.getDataDirectory().getPath());
        long bytesTotal = (long) stat.getBlockSize() * stat.getBlockCount();
        float gbTotal = bytesTotal / 1024f / 1024f / 1024f;
        return gbTotal;

    }

    /**
     * Reads only the first line of /proc/meminfo and returns its number divided by 1024. An
     * IOException is printed and the method returns 0.
     */
    public int getTotalRAM() {

        // TODO : Proper way to get RAM ?

        String Line1 = "";
        int iRAM = 0;
        RandomAccessFile RamFile;
        try {
            RamFile = new RandomAccessFile("/proc/meminfo", "r");
            Line1 = RamFile.readLine();
            RamFile.close();
            // For example, "MemTotal:        3874567 kB" split on " kB" keeps the text before it.
            // Splitting that on spaces leaves 3874567 as the last part, and 3874567 / 1024 in
            // integer division is 3783.
            String[] parts = Line1.split(" kB")[0].split(" ");
            int iMemTotalKB = Integer.parseInt(parts[parts.length - 1]);
            iRAM = Math.round(iMemTotalKB / 1024);
        }
        catch (IOException e) {
            e.printStackTrace();
        }
        return iRAM;
    }

    /**
     * Fills socinfos and battery data first, then builds jsonParser from the context and loads
     * per-model details keyed by the model string.
     */
    public void init(Context context) {
        socinfos.init();
        batteryinfos.iGetBatteryData();
        jsonParser = new JsonParser(context);

        String szModel = Build.MODEL;
        // For this one model string, the lookup key is refined by screen size: if either dimension
        // is 720, the "-C" key is used. This path casts context to Activity, so a non-Activity
        // context throws ClassCastException on that model.
        if (szModel.equals("D5503")) {
            int[] ScreenDimensions = new int[2];
            getScreenDimensions((Activity) context, ScreenDimensions);
            if ((ScreenDimensions[0] == 720) || (ScreenDimensions[1] == 720))
                szModel = "D5503-C";
        }
        // The lookup runs before the capacity override below. For the model checked there, the
        // capacity read from the device through batteryinfos replaces whatever m_iBatteryCapacity
        // held after the lookup.
        jsonParser.vGetInfos(szModel);

        // Read the battery capacity from the device for this model
        if (szModel.equals("ONEPLUS A3003"))
            jsonParser.m_iBatteryCapacity = (int) batteryinfos.fGetBatteryCapacity(context);

    }

    /**
     * Rebuilds m_szReport in this order: one block per entry of socinfos.m_SocTable, device and
     * system properties, battery capacity, the CPU info dump, then a debug section of raw kernel
     * file readings. The SoC blocks reflect whatever socinfos held after the last init or refresh.
     */
    public void printReport(Context context) {

        m_szReport = "";
        m_szReport += "CPUs : " + socinfos.m_iNbSystemCPUs + "\n";
        m_szReport += "SoCs : " + socinfos.m_SocTable.size() + "\n";

        // Numbers the SoC blocks from 0 in table order; it is not a core index.
        int iCPUIndex = 0;
        for (Soc soc : socinfos.m_SocTable) {
            m_szReport += "\nCPU " + iCPUIndex + " : " + soc.m_szProcInfoName + "\n";
            // The fallback name joins the core set names with "+", e.g. "X+Y" for two sets, and
            // sets 1 and 2 are skipped when null.
            String szSocName = soc.m_szName;
            if (szSocName == "") {
                szSocName = soc.m_CoreSet_0.m_szName;
                if (soc.m_CoreSet_1 != null) {
                    szSocName += "+";
                    szSocName += soc.m_CoreSet_1.m_szName;
                }
                if (soc.m_CoreSet_2 != null) {
                    szSocName += "+";
                    szSocName += soc.m_CoreSet_2.m_szName;
                }
            }
            m_szReport += "Name : " + szSocName + "\n";
            if (soc.m_szSubModel != "")
                m_szReport += "Model : " + soc.m_szSubModel + "\n";
            m_szReport += "CPUs : " + soc.m_iNbCPUs + "\n";
            // Clock fields are divided by 1000 for the MHz label, so a stored 1,800,000 prints as
            // 1800 MHz, and remainders are dropped.
            m_szReport += "Max Frequency : " + soc.m_iMaxClockFrequency / 1000 + " MHz\n";
            m_szReport += "\n";

            // Core set 0 always prints its max clock, while sets 1 and 2 print theirs only when it
            // is above 0.
            if (soc.m_CoreSet_0 != null) {
                m_szReport += " Core set 0 : " + soc.m_CoreSet_0.m_szName + "\n";
                m_szReport += " Core set 0 Nb Cores : " + soc.m_CoreSet_0.m_iNbCores + "\n";
                m_szReport += " Core set 0 Max Clock : " + soc.m_CoreSet_0.m_iMaxClockFrequency / 1000 + " MHz\n";

                // ARM identifier lines appear only for values of zero or more, so negative values
                // are left out. Ids are printed in unpadded hex (10 prints as 0xa), while variant
                // and revision numbers stay decimal.
                if (soc.m_CoreSet_0 instanceof ARM_CoreSet) {
                    ARM_CoreSet coreSet = (ARM_CoreSet) soc.m_CoreSet_0;
                    if (coreSet.m_iImplementerId >= 0)
                        m_szReport += "Core set 0 Impl.id : 0x" + Integer.toHexString(coreSet.m_iImplementerId) + "\n";
                    if (coreSet.m_iArchitectureId >= 0)
                        m_szReport += "Core set 0 Arch.id : 0x" + Integer.toHexString(coreSet.m_iArchitectureId) + "\n";
                    if (coreSet.m_iVariant >= 0)
                        m_szReport += "Core set 0 Var.id : " + coreSet.m_iVariant + "\n";
                    if (coreSet.m_iPart >= 0)
                        m_szReport += "Core set 0 Part.id : 0x" + Integer.toHexString(coreSet.m_iPart) + "\n";
                    if (coreSet.m_iRevision >= 0)
                        m_szReport += "Core set 0 Rev.id : " + coreSet.m_iRevision + "\n";
                    if (coreSet.m_szRevision != "")
                        m_szReport += "Core set 0 Revision : " + coreSet.m_szRevision + "\n";

                } else if (soc.m_CoreSet_0 instanceof x86_CoreSet) {
                    // Family, model and stepping are each printed in hex: 6, 55 and 8 give
                    // "6.37.8".
                    x86_CoreSet coreSet = (x86_CoreSet) soc.m_CoreSet_0;
                    m_szReport += "Core set 0 Family.Model.Stepping : " + Integer.toHexString(coreSet.m_iFamily) + "." + Integer.toHexString(coreSet.m_iModel) + "." + Integer.toHexString(coreSet.m_iStepping) + "\n";
                } else if (soc.m_CoreSet_0 instanceof MIPS_CoreSet) {
                    MIPS_CoreSet coreSet = (MIPS_CoreSet) soc.m_CoreSet_0;
                }
                m_szReport += "\n";
            }

            // Sets 1 and 2 follow the core set 0 layout under their own labels, and only ARM sets
            // add identifier lines here.
            if (soc.m_CoreSet_1 != null) {
                m_szReport += " Core set 1 : " + soc.m_CoreSet_1.m_szName + "\n";
                m_szReport += " Core set 1 NbCores : " + soc.m_CoreSet_1.m_iNbCores + "\n";
                if (soc.m_CoreSet_1.m_iMaxClockFrequency > 0)
                    m_szReport += " Core set 1 Max Clock : " + soc.m_CoreSet_1.m_iMaxClockFrequency / 1000 + " MHz\n";

                if (soc.m_CoreSet_1 instanceof ARM_CoreSet) {
                    ARM_CoreSet coreSet = (ARM_CoreSet) soc.m_CoreSet_1;
                    if (coreSet.m_iImplementerId >= 0)
                        m_szReport += "Core set 1 Impl.id : 0x" + Integer.toHexString(coreSet.m_iImplementerId) + "\n";
                    if (coreSet.m_iArchitectureId >= 0)
                        m_szReport += "Core set 1 Arch.id : 0x" + Integer.toHexString(coreSet.m_iArchitectureId) + "\n";
                    if (coreSet.m_iVariant >= 0)
                        m_szReport += "Core set 1 Var.id : " + coreSet.m_iVariant + "\n";
                    if (coreSet.m_iPart >= 0)
                        m_szReport += "Core set 1 Part.id : 0x" + Integer.toHexString(coreSet.m_iPart) + "\n";
                    if (coreSet.m_iRevision >= 0)
                        m_szReport += "Core set 1 Rev.id : " + coreSet.m_iRevision + "\n";

                    if (coreSet.m_szRevision != "")
                        m_szReport += "Core set 1 Revision : " + coreSet.m_szRevision + "\n";

                } else if (soc.m_CoreSet_1 instanceof x86_CoreSet) {
                    x86_CoreSet coreSet = (x86_CoreSet) soc.m_CoreSet_1;
                } else if (soc.m_CoreSet_1 instanceof MIPS_CoreSet) {
                    MIPS_CoreSet coreSet = (MIPS_CoreSet) soc.m_CoreSet_1;
                }
                m_szReport += "\n";
            }

            if (soc.m_CoreSet_2 != null) {
                m_szReport += " Core set 2 : " + soc.m_CoreSet_2.m_szName + "\n";
                m_szReport += " Core set 2 NbCores : " + soc.m_CoreSet_2.m_iNbCores + "\n";
                if (soc.m_CoreSet_2.m_iMaxClockFrequency > 0)
                    m_szReport += " Core set 2 Max Clock : " + soc.m_CoreSet_2.m_iMaxClockFrequency / 1000 + " MHz\n";

                if (soc.m_CoreSet_2 instanceof ARM_CoreSet) {
                    ARM_CoreSet coreSet = (ARM_CoreSet) soc.m_CoreSet_2;
                    if (coreSet.m_iImplementerId >= 0)
                        m_szReport += "Core set 2 Impl.id : 0x" + Integer.toHexString(coreSet.m_iImplementerId) + "\n";
                    if (coreSet.m_iArchitectureId >= 0)
                        m_szReport += "Core set 2 Arch.id : 0x" + Integer.toHexString(coreSet.m_iArchitectureId) + "\n";
                    if (coreSet.m_iVariant >= 0)
                        m_szReport += "Core set 2 Var.id : " + coreSet.m_iVariant + "\n";
                    if (coreSet.m_iPart >= 0)
                        m_szReport += "Core set 2 Part.id : 0x" + Integer.toHexString(coreSet.m_iPart) + "\n";
                    if (coreSet.m_iRevision >= 0)
                        m_szReport += "Core set 2 Rev.id : " + coreSet.m_iRevision + "\n";
                    if (coreSet.m_szRevision != "")
                        m_szReport += "Core set 2 Revision : " + coreSet.m_szRevision + "\n";

                } else if (soc.m_CoreSet_2 instanceof x86_CoreSet) {
                    x86_CoreSet coreSet = (x86_CoreSet) soc.m_CoreSet_2;
                } else if (soc.m_CoreSet_2 instanceof MIPS_CoreSet) {
                    MIPS_CoreSet coreSet = (MIPS_CoreSet) soc.m_CoreSet_2;
                }
                m_szReport += "\n";
            }

            // Without a preset architecture string, one is built per core set as count, name and
            // clock, where the count and the clock are each added only when above 0. For example,
            // 4 cores of X at 1,800,000 and 4 of Y at 2,400,000 give "4x X @1.80 GHz+4x Y @2.40
            // GHz".
            String szArch = soc.m_szArchitecture;
            if (szArch == "") {

                if (soc.m_CoreSet_0.m_iNbCores > 0)
                    szArch += Integer.toString(soc.m_CoreSet_0.m_iNbCores) + "x ";

                szArch = szArch + soc.m_CoreSet_0.m_szName;
                String szTemp = "";
                if (soc.m_CoreSet_0.m_iMaxClockFrequency > 0) {
                    // Clocks of 1,000,000 or more are shown in GHz with two decimals (1,800,000 /
                    // 1E06 = 1.80), and lower ones in whole MHz (800,000 gives 800 MHz).
                    // String.format uses the default locale, so the decimal separator can differ
                    // between devices.
                    if (soc.m_CoreSet_0.m_iMaxClockFrequency >= 1000000)
                        szTemp += String.format("%.02f", ((float)soc.m_CoreSet_0.m_iMaxClockFrequency / 1E06)) + " GHz";
                    else
                        szTemp += (soc.m_CoreSet_0.m_iMaxClockFrequency / 1000) + " MHz";

                    szArch += " @" + szTemp;
                }

                if (soc.m_CoreSet_1 != null) {
                    szArch += "+";

                    if (soc.m_CoreSet_1.m_iNbCores > 0)
                        szArch += Integer.toString(soc.m_CoreSet_1.m_iNbCores) + "x ";

                    szArch = szArch + soc.m_CoreSet_1.m_szName;

                    if (soc.m_CoreSet_1.m_iMaxClockFrequency > 0) {
                        szTemp = "";
                        if (soc.m_CoreSet_1.m_iMaxClockFrequency >= 1000000)
                            szTemp += String.format("%.02f", ((float)soc.m_CoreSet_1.m_iMaxClockFrequency / 1E06)) + " GHz";
                        else
                            szTemp += (soc.m_CoreSet_1.m_iMaxClockFrequency / 1000) + " MHz";
                        szArch += " @" + szTemp;
                    }
                }

                if (soc.m_CoreSet_2 != null) {
                    szArch += "+";

                    if (soc.m_CoreSet_2.m_iNbCores > 0)
                        szArch += Integer.toString(soc.m_CoreSet_2.m_iNbCores) + "x ";

                    szArch = szArch + soc.m_CoreSet_2.m_szName;
                    if (soc.m_CoreSet_2.m_iMaxClockFrequency > 0) {
                        szTemp = "";
                        if (soc.m_CoreSet_2.m_iMaxClockFrequency >= 1000000)
                            szTemp += String.format("%.02f", ((float)soc.m_CoreSet_2.m_iMaxClockFrequency / 1E06)) + " GHz";
                        else
                            szTemp += (soc.m_CoreSet_2.m_iMaxClockFrequency / 1000) + " MHz";

                        szArch += " @" + szTemp;
                    }
                }

            }

            m_szReport += "Arch : " + szArch + "\n";
            m_szReport += "Codename : " + soc.m_szCodename + "\n";
            // The process node line is printed only when it is positive.
            if (soc.m_iProcess > 0)
                m_szReport += "Process : " + soc.m_iProcess + " nm\n";
            m_szReport += "GPU Vendor : " + soc.m_szGPUVendor + "\n";
            m_szReport += "GPU Renderer : " + soc.m_szGPURenderer + "\n";

            iCPUIndex++;
        }


        m_szReport += "\n";
        // Device section: Build fields, the JVM os.arch property and several system properties
        // read through sysUtils. Each Soc #n line prints whatever getSystemProperty returns for
        // its property.
        m_szReport += "Model : " + Build.MODEL + " (" + Build.PRODUCT + ")" + "\n";
        m_szReport += "Manufacturer : " + Build.MANUFACTURER + "\n";
        m_szReport += "Board : " + Build.BOARD + "\n";
        m_szReport += "Hardware : " + Build.HARDWARE + "\n";
        m_szReport += "Android Ver. : " + Build.VERSION.RELEASE + "\n";
        m_szReport += "Kernel Arch. : " + System.getProperty("os.arch") + "\n";
        m_szReport += "Soc #1 : " + sysUtils.getSystemProperty("ro.soc.model") + "\n";
        m_szReport += "Soc #2 : " + sysUtils.getSystemProperty("ro.vendor.soc.model.part_name") + "\n";
        m_szReport += "Soc #3 : " + sysUtils.getSystemProperty("ro.vendor.soc.model_name") + "\n";
        m_szReport += "Soc #4 : " + sysUtils.getSystemProperty("ro.unicpu.model") + "\n";
        m_szReport += "Platform : " + sysUtils.getSystemProperty("ro.board.platform") + "\n";


        m_szReport += "\n";
        // The capacity from batteryinfos is truncated to int, so 3000.7 prints as 3000.
        m_szReport += "Battery capacity : " + (int)batteryinfos.fGetBatteryCapacity(context) + "\n";

        m_szReport += "\n";
        m_szReport += "--- CPUInfos ---\n";
        m_szReport += sysUtils.get_cpu_info() + "\n";
        m_szReport += "--- Debug Infos ---\n";

        // infos debug

        try
        {
        // debug
        String szFreqTable = "";
        // Everything from here through the per-CPU clock lines runs inside one try with an empty
        // catch. The first exception ends the debug section without any output, and m_szReport
        // keeps what was appended up to that point.
        szFreqTable = sysUtils.readSystemFileAsString("/sys/devices/system/gpu/freq_table");
        // Each reading is written as its numeric key, "=", and the file text. Keys are grouped: 1
        // to 19 for GPU, VPU and memory clock files, 20 to 37 for thermal zones, 40 to 42 and 50
        // to 60 for hwmon sensors.
        if (szFreqTable != "") m_szReport += "1=" + szFreqTable + "\n";

        String szGPUFreq = "";
        szGPUFreq = sysUtils.readSystemFileAsString("/sys/class/misc/gpu_clock_control/gpu_control");
        if (szGPUFreq != "") m_szReport += "2=" + szGPUFreq + "\n";

        String szGPUFreq2 = "";
        szGPUFreq2 = sysUtils.readSystemFileAsString("/sys/devices/system/cpu/cpu0/cpufreq/gpu_cur_freq");
        if (szGPUFreq2 != "") m_szReport += "3=" + szGPUFreq2 + "\n";

        String szMaxGPUClock = "";
        szMaxGPUClock = sysUtils.readSystemFileAsString("/sys/class/kgsl/kgsl-3d0/max_gpuclk");
        if (szMaxGPUClock != "") m_szReport += "4=" + szMaxGPUClock + "\n";

        String szGPUUsage = "";
        szGPUUsage = sysUtils.readSystemFileAsString("/sys/class/kgsl/kgsl-3d0/gpubusy");
        if (szGPUUsage != "") m_szReport += "5=" + szGPUUsage + "\n";

        String szCPUTemp = "";
        szCPUTemp = sysUtils.readSystemFileAsString("/sys/module/msm_thermal/parameters/temp_threshold");
        if (szCPUTemp != "") m_szReport += "6=" + szCPUTemp + "\n";

        String szCPUTemp2 = "";
        szCPUTemp2 = sysUtils.readSystemFileAsString("/sys/module/msm_kgsl_core/parameters/up_threshold");
        if (szCPUTemp2 != "") m_szReport += "7=" + szCPUTemp2 + "\n";

        // szFreqTable is reused for a second path, so key 8 reports a different file from key 1.
        szFreqTable = sysUtils.readSystemFileAsString("/sys/class/kgsl/kgsl-3d0/gpu_available_frequencies");
        if (szFreqTable != "") m_szReport += "8=" + szFreqTable + "\n";

        String szPower = "";
        szPower = sysUtils.readSystemFileAsString("/sys/class/kgsl/kgsl-3d0/kgsl/kgsl-3d0/min_pwrlevel");
        if (szPower != "") m_szReport += "9=" + szPower + "\n";

        // nvidia
        String GPUClock_NV = sysUtils.readSystemFileAsString("/sys/kernel/tegra_gpu/gpu_rate");
        if (GPUClock_NV != "") m_szReport += "10=" + GPUClock_NV + "\n";
        String FreqTable_NV = sysUtils.readSystemFileAsString("/sys/kernel/tegra_gpu/gpu_available_rates");
        if (FreqTable_NV != "") m_szReport += "11=" + FreqTable_NV + "\n";

        // Mali
        String GPUClock_MALI = sysUtils.readSystemFileAsString("/sys/class/misc/mali0/device/clock");
        if (GPUClock_MALI != "") m_szReport += "12=" + GPUClock_MALI + "\n";

        {
            // infos debug
            String GPUUsage_MALI = sysUtils.readSystemFileAsString("/sys/class/misc/mali0/device/utilization");
            if (GPUUsage_MALI != "") m_szReport += "12.1=" + GPUUsage_MALI + "\n";
        }


        // dfrgx devfreq
        String GPUFreq_RECENT = sysUtils.readSystemFileAsString("/sys/class/devfreq/dfrgx/cur_freq");
        if (GPUFreq_RECENT != "") m_szReport += "13=" + GPUFreq_RECENT + "\n";
        String GPUFreqMin_RECENT = sysUtils.readSystemFileAsString("/sys/class/devfreq/dfrgx/min_freq");
        if (GPUFreqMin_RECENT != "") m_szReport += "14=" + GPUFreqMin_RECENT + "\n";
        String GPUFreqMax_RECENT = sysUtils.readSystemFileAsString("/sys/class/devfreq/dfrgx/max_freq");
        if (GPUFreqMax_RECENT != "") m_szReport += "14.1=" + GPUFreqMax_RECENT + "\n";


        // gpusysfs
        String GPUClock_VIDEOCORE = sysUtils.readSystemFileAsString("/sys/devices/platform/gpusysfs/gpu_clock");
        if (GPUClock_VIDEOCORE != "") m_szReport += "15=" + GPUClock_VIDEOCORE + "\n";

        // VPU devfreq
        String GPUFreq_VPU = sysUtils.readSystemFileAsString("/sys/class/devfreq/devfreq-vpu.0/cur_freq");
        if (GPUFreq_VPU != "") m_szReport += "15.1=" + GPUFreq_VPU + "\n";


        // DDR devfreq
        String DDRFreq_RECENT = sysUtils.readSystemFileAsString("/sys/class/devfreq/ddrfreq/cur_freq");
        if (DDRFreq_RECENT != "") m_szReport += "16=" + DDRFreq_RECENT + "\n";
        String DDRFreqMin_RECENT = sysUtils.readSystemFileAsString("/sys/class/devfreq/ddrfreq/min_freq");
        if (DDRFreqMin_RECENT != "") m_szReport += "17=" + DDRFreqMin_RECENT + "\n";
        String DDRFreqMax_RECENT = sysUtils.readSystemFileAsString("/sys/class/devfreq/ddrfreq/max_freq");
        if (DDRFreqMax_RECENT != "") m_szReport += "18=" + DDRFreqMax_RECENT + "\n";
        String DDRFreqTable_RECENT = sysUtils.readSystemFileAsString("/sys/class/devfreq/ddrfreq/available_frequencies");
        if (DDRFreqTable_RECENT != "") m_szReport += "19=" + DDRFreqTable_RECENT + "\n";


        // Temperatures
        m_szReport += "\n";
        // Each thermal zone reads temp first and, when that has a value, also reads the zone's
        // type file to form "key=type=temp", e.g. "20=cpu=45000" for zone 0. Keys 20 through 37
        // map to zones 0 through 17.
        String szTchip = sysUtils.readSystemFileAsString("/sys/class/thermal/thermal_zone0/temp");
        if (szTchip != "")
            m_szReport += "20=" + sysUtils.readSystemFileAsString("/sys/class/thermal/thermal_zone0/type") + "=" + szTchip + "\n";
        szTchip = sysUtils.readSystemFileAsString("/sys/class/thermal/thermal_zone1/temp");
        if (szTchip != "")
            m_szReport += "21=" + sysUtils.readSystemFileAsString("/sys/class/thermal/thermal_zone1/type") + "=" + szTchip + "\n";
        szTchip = sysUtils.readSystemFileAsString("/sys/class/thermal/thermal_zone2/temp");
        if (szTchip != "")
            m_szReport += "22=" + sysUtils.readSystemFileAsString("/sys/class/thermal/thermal_zone2/type") + "=" + szTchip + "\n";
        szTchip = sysUtils.readSystemFileAsString("/sys/class/thermal/thermal_zone3/temp");
        if (szTchip != "")
            m_szReport += "23=" + sysUtils.readSystemFileAsString("/sys/class/thermal/thermal_zone3/type") + "=" + szTchip + "\n";
        szTchip = sysUtils.readSystemFileAsString("/sys/class/thermal/thermal_zone4/temp");
        if (szTchip != "")
            m_szReport += "24=" + sysUtils.readSystemFileAsString("/sys/class/thermal/thermal_zone4/type") + "=" + szTchip + "\n";
        szTchip = sysUtils.readSystemFileAsString("/sys/class/thermal/thermal_zone5/temp");
        if (szTchip != "")
            m_szReport += "25=" + sysUtils.readSystemFileAsString("/sys/class/thermal/thermal_zone5/type") + "=" + szTchip + "\n";
        szTchip = sysUtils.readSystemFileAsString("/sys/class/thermal/thermal_zone6/temp");
        if (szTchip != "")
            m_szReport += "26=" + sysUtils.readSystemFileAsString("/sys/class/thermal/thermal_zone6/type") + "=" + szTchip + "\n";
        szTchip = sysUtils.readSystemFileAsString("/sys/class/thermal/thermal_zone7/temp");
        if (szTchip != "")
            m_szReport += "27=" + sysUtils.readSystemFileAsString("/sys/class/thermal/thermal_zone7/type") + "=" + szTchip + "\n";
        szTchip = sysUtils.readSystemFileAsString("/sys/class/thermal/thermal_zone8/temp");
        if (szTchip != "")
            m_szReport += "28=" + sysUtils.readSystemFileAsString("/sys/class/thermal/thermal_zone8/type") + "=" + szTchip + "\n";
        szTchip = sysUtils.readSystemFileAsString("/sys/class/thermal/thermal_zone9/temp");
        if (szTchip != "")
            m_szReport += "29=" + sysUtils.readSystemFileAsString("/sys/class/thermal/thermal_zone9/type") + "=" + szTchip + "\n";
        szTchip = sysUtils.readSystemFileAsString("/sys/class/thermal/thermal_zone10/temp");
        if (szTchip != "")
            m_szReport += "30=" + sysUtils.readSystemFileAsString("/sys/class/thermal/thermal_zone10/type") + "=" + szTchip + "\n";
        szTchip = sysUtils.readSystemFileAsString("/sys/class/thermal/thermal_zone11/temp");
        if (szTchip != "")
            m_szReport += "31=" + sysUtils.readSystemFileAsString("/sys/class/thermal/thermal_zone11/type") + "=" + szTchip + "\n";
        szTchip = sysUtils.readSystemFileAsString("/sys/class/thermal/thermal_zone12/temp");
        if (szTchip != "")
            m_szReport += "32=" + sysUtils.readSystemFileAsString("/sys/class/thermal/thermal_zone12/type") + "=" + szTchip + "\n";
        szTchip = sysUtils.readSystemFileAsString("/sys/class/thermal/thermal_zone13/temp");
        if (szTchip != "")
            m_szReport += "33=" + sysUtils.readSystemFileAsString("/sys/class/thermal/thermal_zone13/type") + "=" + szTchip + "\n";
        szTchip = sysUtils.readSystemFileAsString("/sys/class/thermal/thermal_zone14/temp");
        if (szTchip != "")
            m_szReport += "34=" + sysUtils.readSystemFileAsString("/sys/class/thermal/thermal_zone14/type") + "=" + szTchip + "\n";
        szTchip = sysUtils.readSystemFileAsString("/sys/class/thermal/thermal_zone15/temp");
        if (szTchip != "")
            m_szReport += "35=" + sysUtils.readSystemFileAsString("/sys/class/thermal/thermal_zone15/type") + "=" + szTchip + "\n";
        szTchip = sysUtils.readSystemFileAsString("/sys/class/thermal/thermal_zone16/temp");
        if (szTchip != "")
            m_szReport += "36=" + sysUtils.readSystemFileAsString("/sys/class/thermal/thermal_zone16/type") + "=" + szTchip + "\n";
        szTchip = sysUtils.readSystemFileAsString("/sys/class/thermal/thermal_zone17/temp");
        if (szTchip != "")
            m_szReport += "37=" + sysUtils.readSystemFileAsString("/sys/class/thermal/thermal_zone17/type") + "=" + szTchip + "\n";


        // Hwmon devices 0 to 2 are probed for a soc_temp_input file under device/, labelled by
        // device/name, under keys 40 to 42.
        szTchip = sysUtils.readSystemFileAsString("/sys/class/hwmon/hwmon0/device/soc_temp_input");
        if (szTchip != "")
            m_szReport += "40=" + sysUtils.readSystemFileAsString("/sys/class/hwmon/hwmon0/device/name") + "=" + szTchip + "\n";
        szTchip = sysUtils.readSystemFileAsString("/sys/class/hwmon/hwmon1/device/soc_temp_input");
        if (szTchip != "")
            m_szReport += "41=" + sysUtils.readSystemFileAsString("/sys/class/hwmon/hwmon1/device/name") + "=" + szTchip + "\n";
        szTchip = sysUtils.readSystemFileAsString("/sys/class/hwmon/hwmon2/device/soc_temp_input");
        if (szTchip != "")
            m_szReport += "42=" + sysUtils.readSystemFileAsString("/sys/class/hwmon/hwmon2/device/name") + "=" + szTchip + "\n";


        // Hwmon 0 to 10 are then probed for temp1_input, labelled by each hwmon name file, under
        // keys 50 to 60, so one device can appear in both groups.
        szTchip = sysUtils.readSystemFileAsString("/sys/class/hwmon/hwmon0/temp1_input");
        if (szTchip != "")
            m_szReport += "50=" + sysUtils.readSystemFileAsString("/sys/class/hwmon/hwmon0/name") + "=" + szTchip + "\n";
        szTchip = sysUtils.readSystemFileAsString("/sys/class/hwmon/hwmon1/temp1_input");
        if (szTchip != "")
            m_szReport += "51=" + sysUtils.readSystemFileAsString("/sys/class/hwmon/hwmon1/name") + "=" + szTchip + "\n";
        szTchip = sysUtils.readSystemFileAsString("/sys/class/hwmon/hwmon2/temp1_input");
        if (szTchip != "")
            m_szReport += "52=" + sysUtils.readSystemFileAsString("/sys/class/hwmon/hwmon2/name") + "=" + szTchip + "\n";
        szTchip = sysUtils.readSystemFileAsString("/sys/class/hwmon/hwmon3/temp1_input");
        if (szTchip != "")
            m_szReport += "53=" + sysUtils.readSystemFileAsString("/sys/class/hwmon/hwmon3/name") + "=" + szTchip + "\n";
        szTchip = sysUtils.readSystemFileAsString("/sys/class/hwmon/hwmon4/temp1_input");
        if (szTchip != "")
            m_szReport += "54=" + sysUtils.readSystemFileAsString("/sys/class/hwmon/hwmon4/name") + "=" + szTchip + "\n";
        szTchip = sysUtils.readSystemFileAsString("/sys/class/hwmon/hwmon5/temp1_input");
        if (szTchip != "")
            m_szReport += "55=" + sysUtils.readSystemFileAsString("/sys/class/hwmon/hwmon5/name") + "=" + szTchip + "\n";
        szTchip = sysUtils.readSystemFileAsString("/sys/class/hwmon/hwmon6/temp1_input");
        if (szTchip != "")
            m_szReport += "56=" + sysUtils.readSystemFileAsString("/sys/class/hwmon/hwmon6/name") + "=" + szTchip + "\n";
        szTchip = sysUtils.readSystemFileAsString("/sys/class/hwmon/hwmon7/temp1_input");
        if (szTchip != "")
            m_szReport += "57=" + sysUtils.readSystemFileAsString("/sys/class/hwmon/hwmon7/name") + "=" + szTchip + "\n";
        szTchip = sysUtils.readSystemFileAsString("/sys/class/hwmon/hwmon8/temp1_input");
        if (szTchip != "")
            m_szReport += "58=" + sysUtils.readSystemFileAsString("/sys/class/hwmon/hwmon8/name") + "=" + szTchip + "\n";
        szTchip = sysUtils.readSystemFileAsString("/sys/class/hwmon/hwmon9/temp1_input");
        if (szTchip != "")
            m_szReport += "59=" + sysUtils.readSystemFileAsString("/sys/class/hwmon/hwmon9/name") + "=" + szTchip + "\n";
        szTchip = sysUtils.readSystemFileAsString("/sys/class/hwmon/hwmon10/temp1_input");
        if (szTchip != "")
            m_szReport += "60=" + sysUtils.readSystemFileAsString("/sys/class/hwmon/hwmon10/name") + "=" + szTchip + "\n";


        // Max clock of each CPU
        m_szReport += "\n";
        // Each CPU index below m_iNbSystemCPUs gets two lines, one from each of socinfos'
        // max-frequency getters, as "clock i=..." and "clock2 i=...".
        for (int i = 0; i < socinfos.m_iNbSystemCPUs; i++) {
            m_szReport += "clock " + i + "=" + socinfos.getCPUMaxFrequency(i) + "\n";
            m_szReport += "clock2 " + i + "=" + socinfos.getCPUMaxFrequency2(i) + "\n";

        }
        }
        catch (Exception e)
        {
        }

    }


    /**
     * Re-reads SoC and battery data. An exception is printed and swallowed, so if socinfos.refresh
     * throws, the battery read is skipped for that call.
     */
    public void refresh() {
        try {
            socinfos.refresh();
            batteryinfos.iGetBatteryData();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


}
