/*
 * Gathers hardware, display, OS and sensor details of the device, joins them into one
 * semicolon-separated record, encrypts it with AES and posts it as hex to a validation web
 * service. bValidateOnline reads the WebView user agent on the calling thread, then does all
 * collection and networking on a new background thread. That thread reads m_szName and m_szEmail,
 * so the caller sets them before the call. The reply decides the outcome: a code opens a result
 * page in a browser, and anything else becomes a message that showToastFromBackground posts back
 * to the UI thread. The Context given to the constructor must be an Activity, because every method
 * casts it.
 */
package com.selvovo.cpu_y;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ConfigurationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Point;
import android.hardware.Sensor;
import android.net.Uri;
import android.os.Build;
import android.util.DisplayMetrics;
import android.view.Display;
import android.webkit.WebView;
import android.widget.Toast;

import com.selvovo.cpuidsdk.CPUID;
import com.selvovo.cpuidsdk.Soc;
import com.selvovo.cpuidsdk.SocInfos;

import java.io.BufferedWriter;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.net.MalformedURLException;
import java.net.URL;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;
import javax.net.ssl.HttpsURLConnection;

public class Validation {

    /**
     * The context is cast to Activity in bValidateOnline and showToastFromBackground, so passing a
     * non-Activity context makes those calls throw ClassCastException.
     */
    public Validation(Context context) {
        super();
        mContext = context;
    }

    private Context mContext;
    /**
     * Empty means no name was given; the upload then writes Build.MODEL into this field, and that
     * value stays for later calls.
     */
    public String m_szName = "";
    public String m_szEmail = "";

    /**
     * The 16 bytes serve as the AES key in encrypt, so the key is 128 bits; changing the length to
     * anything other than 16, 24 or 32 bytes makes SecretKeySpec or Cipher.init reject it.
     */
    private static final byte[] salt={'K','E','Y','_','P','L','A','C','E','H','O','L','D','E','R','!'};


    /**
     * Each byte becomes two upper-case hex digits, high nibble first, so the output is always
     * twice the input length; for example, bytes 0x0A and 0xFF give "0AFF", and an empty array
     * gives "".
     */
    public static String bytesToHex(byte[] bytes) {
        char[] hexChars = new char[bytes.length * 2];
        for ( int j = 0; j < bytes.length; j++ ) {
            // Masking with 0xFF undoes sign extension, so byte -1 gives 255 rather than -1, and
            // the index into hexArray is never negative.
            int v = bytes[j] & 0xFF;
            hexChars[j * 2] = hexArray[v >>> 4];
            hexChars[j * 2 + 1] = hexArray[v & 0x0F];
        }
        return new String(hexChars);
    }

    /**
     * Uses the provider's default mode and padding for the bare "AES" transformation; any provider
     * or key error is thrown to the caller, which reports it through the outer catch as a toast.
     */
    private static byte[] encrypt(byte[] key, byte[] clear) throws Exception {
        SecretKeySpec skeyspec = new SecretKeySpec(key, "AES");
        Cipher cipher = Cipher.getInstance("AES");
        cipher.init(Cipher.ENCRYPT_MODE, skeyspec);
        byte[] encrypted = cipher.doFinal(clear);
        return encrypted;
    }

    public String wua;

    /**
     * Returns true at once, before any data is sent, so the return value says nothing about
     * whether validation succeeded. The WebView is built here, on the calling thread, because
     * WebView must be created on the UI thread, and its user agent is stored in wua for the worker
     * to read.
     */
    boolean bValidateOnline()
    {
        Activity activity = (Activity)mContext;
        WebView webview   = new WebView(activity);
        wua = webview.getSettings().getUserAgentString();
        new Thread(new Runnable() {@Override public void run()
        {
            Activity activity = (Activity)mContext;
            String szArchitecture2 = "";
            String szGPUFrequency = "";
            CPUID m_CPUID = CPUID.getInstance();
            Soc m_Soc = m_CPUID.socinfos.GetSoc(0);
            URL url = null;
            try {
                // The address is a fixed literal, so the catch never runs in practice.
                url = new URL("https://valid.x86.fr/android.php");
            } catch (MalformedURLException e) {
                e.printStackTrace();
            }
            try {
                // The record begins with name and email, each ended by ';'; later fields follow in
                // a fixed order, and empty ones still add their ';' so every later field stays at
                // the same index.
                if (m_szName.length() == 0)
                    m_szName = Build.MODEL;
                String szData = m_szName + ";" + m_szEmail + ";";
                // Any ABI outside the three known families is sent as its raw Build.CPU_ABI
                // string.
                if (Build.CPU_ABI.contains("armeabi"))
                    szData += "ARM;";
                else if (Build.CPU_ABI.contains("x86"))
                    szData += "X86;";
                else if (Build.CPU_ABI.contains("mips"))
                    szData += "MIPS;";
                else
                    szData += Build.CPU_ABI + ";";

                // Only when the SoC has no architecture string is one built from up to three core
                // sets joined by '+', for example "4x A @2.40 GHz+4x B @850 MHz".
                if ("".equals(m_Soc.m_szArchitecture)) {
                    if (m_Soc.m_CoreSet_0.m_iNbCores > 0)
                        szArchitecture2 += Integer.toString(m_Soc.m_CoreSet_0.m_iNbCores) + "x ";
                    szArchitecture2 += m_Soc.m_CoreSet_0.m_szName;
                    if (m_Soc.m_CoreSet_0.m_iMaxClockFrequency > 0) {
                        String szGHz;
                        // Values of 1000000 or more are shown in GHz with two decimals and smaller
                        // ones in MHz; for example, 1800000 gives "1.80 GHz" and 850000 gives "850
                        // MHz". String.format uses the default locale, so the decimal separator
                        // can be a comma.
                        if (m_Soc.m_CoreSet_0.m_iMaxClockFrequency >= 1000000)
                            szGHz = String.format("%.02f", (float) m_Soc.m_CoreSet_0.m_iMaxClockFrequency / 1000000.0) + " GHz";
                        else
                            szGHz = Integer.toString(m_Soc.m_CoreSet_0.m_iMaxClockFrequency / 1000) + " MHz";
                        szArchitecture2 += " @" + szGHz;
                    }

                    if (m_Soc.m_CoreSet_1 != null) {
                        szArchitecture2 += "+";
                        if (m_Soc.m_CoreSet_1.m_iNbCores > 0)
                            szArchitecture2 += Integer.toString(m_Soc.m_CoreSet_1.m_iNbCores) + "x ";
                        szArchitecture2 += m_Soc.m_CoreSet_1.m_szName;
                        if (m_Soc.m_CoreSet_1.m_iMaxClockFrequency > 0) {
                            String szGHz;
                            if (m_Soc.m_CoreSet_1.m_iMaxClockFrequency >= 1000000)
                                szGHz = String.format("%.02f", (float) m_Soc.m_CoreSet_1.m_iMaxClockFrequency / 1000000.0) + " GHz";
                            else
                                szGHz = Integer.toString(m_Soc.m_CoreSet_1.m_iMaxClockFrequency / 1000) + " MHz";

                            szArchitecture2 += " @" + szGHz;
                        }
                    }
                    if (m_Soc.m_CoreSet_2 != null) {
                        szArchitecture2 += "+";
                        if (m_Soc.m_CoreSet_2.m_iNbCores > 0)
                            szArchitecture2 += Integer.toString(m_Soc.m_CoreSet_2.m_iNbCores) + "x ";
                        szArchitecture2 += m_Soc.m_CoreSet_2.m_szName;
                        if (m_Soc.m_CoreSet_2.m_iMaxClockFrequency > 0) {
                            String szGHz;
                            if (m_Soc.m_CoreSet_2.m_iMaxClockFrequency >= 1000000)
                                szGHz = String.format("%.02f", (float) m_Soc.m_CoreSet_2.m_iMaxClockFrequency / 1000000.0) + " GHz";
                            else
                                szGHz = Integer.toString(m_Soc.m_CoreSet_2.m_iMaxClockFrequency / 1000) + " MHz";

                            szArchitecture2 += " @" + szGHz;
                        }
                    }
                } else
                    szArchitecture2 = m_Soc.m_szArchitecture;
                szData += szArchitecture2 + ";";

                String szSOC = m_Soc.m_szName;
                // With no SoC name, the core-set names joined by '+' stand in, e.g. "A+B" when
                // only set 1 exists.
                if ("".equals(szSOC)) {
                    szSOC = m_Soc.m_CoreSet_0.m_szName;
                    if (m_Soc.m_CoreSet_1 != null)
                        szSOC += "+" + m_Soc.m_CoreSet_1.m_szName;
                    if (m_Soc.m_CoreSet_2 != null)
                        szSOC += "+" + m_Soc.m_CoreSet_2.m_szName;
                }
                szData += szSOC + ";";
                szData += m_Soc.m_Clusters[0].szGetProcessorID() + ";";
                // Writes the core count, the CPU count in brackets, and a constant "+0(0)", e.g.
                // "8(8)+0(0);".
                szData += m_Soc.iGetNbCores() + "(" + m_Soc.m_iNbCPUs + ")+0(0);";
                int iFreqCur = m_CPUID.socinfos.getCPUCurrentFrequency(0);
                // Current, minimum and maximum CPU frequencies are each divided by 1000 with
                // integer truncation, so 1799999 becomes 1799.
                szData += (iFreqCur / 1000) + ";" + (m_Soc.m_iMinClockFrequency / 1000) + ";" + (m_Soc.m_iMaxClockFrequency / 1000) + ";";
                szData += m_Soc.m_iProcess + ";";
                szData += m_Soc.m_Clusters[0].m_szRevision + ";";
                //logo
                switch (m_Soc.m_iLogo_ID) {
                    case 1:
                        szData += "logo_arm;";
                        break;
                    case 2:
                        szData += "logo_mips;";
                        break;
                    case 3:
                        szData += "logo_intel;";
                        break;
                    case 4:
                        szData += "logo_arm_cortex;";
                        break;
                    case 5:
                        szData += "logo_qualcomm_snap;";
                        break;
                    case 6:
                        szData += "logo_samsung_exynos;";
                        break;
                    case 7:
                        szData += "logo_ti_omap;";
                        break;
                    case 8:
                        szData += "logo_st_novathor;";
                        break;
                    case 9:
                        szData += "logo_nvidia_tegra;";
                        break;
                    case 10:
                        szData += "logo_nvidia_tegra3;";
                        break;
                    case 11:
                        szData += "logo_mediatek;";
                        break;
                    case 12:
                        szData += "logo_rockchip;";
                        break;
                    case 13:
                        szData += "logo_intel_atom_v2;";
                        break;
                    case 14:
                        szData += "logo_intel_atom_v4;";
                        break;
                    case 15:
                        szData += "logo_hisilicon;";
                        break;
                    case 16:
                        szData += "logo_marvell;";
                        break;
                    case 17:
                        szData += "logo_mediatek_helio;";
                        break;
                    case 18:
                        szData += "logo_spreadtrum;";
                        break;
                    case 19:
                        szData += "logo_google_tensor;";
                        break;
                    case 20:
                        szData += "logo_mediatek_dimensity;";
                        break;
                    case 21:
                        szData += "logo_unisoc;";
                        break;
                    case 22:
                        szData += "logo_qualcomm_snap_2;";
                        break;
                    case 23:
                        szData += "logo_qualcomm_snap_8_elite;";
                        break;
                    // Unknown logo ids, including 0, add just ';' and leave this field empty.
                    default:
                        szData += ";";
                        break;
                }
                //Governor
                szData += m_CPUID.socinfos.GetScalingGovernor() + ";";
                //IKS,HMP
                String StringIKS="";

                // There is no default branch, so any value other than the four constants leaves
                // this field empty.
                switch (m_Soc.m_big_LITTLE) {
                    case SocInfos.BIG_LITTLE_CLUSTER_SWITCH:
                        StringIKS = "Cluster Switch";
                        break;
                    case SocInfos.BIG_LITTLE_HMP:
                        StringIKS = "HMP";
                        break;
                    case SocInfos.BIG_LITTLE_IKS:
                        StringIKS = "IKS";
                        break;
                    case SocInfos.BIG_LITTLE_UNKNOWN:
                        StringIKS = "Yes";
                        break;
                }
                szData += StringIKS + ";";
                // The four empty fields hold their positions in the record.
                szData += ";"; //Bloc
                szData += ";"; //Power Efficiency
                szData += ";"; //Frequency 1
                szData += ";"; //Frequency 2
                szData += m_Soc.m_szGPUVendor + ";" + m_Soc.m_szGPURenderer + ";";
                String szFreqMax = "";
                // The GPU frequency is divided by 1000000 only when it is positive; zero or
                // negative leaves the field empty.
                if (m_Soc.m_iMaxGPUFrequency > 0)
                    szFreqMax = Integer.toString(m_Soc.m_iMaxGPUFrequency / 1000000);
                szData += szFreqMax + ";";
                if (m_Soc.m_iGPUFrequency > 0)
                    szGPUFrequency = Integer.toString(m_Soc.m_iGPUFrequency / 1000000);
                szData += szGPUFrequency + ";";
                szData += ";";
                szData += ";";
                szData += ";";
                szData += m_CPUID.getTotalRAM() + ";";

                double dStorageGB = m_CPUID.getTotalMemory();
                // Gigabytes are scaled by 1024 and truncated, so 64.0 gives 65536 and 0.5 gives
                // 512.
                int iStorageMB = (int) (dStorageGB * 1024);
                szData += iStorageMB + ";";

                szData += ";";
                szData += ";";
                szData += ";";
                szData += ";";
                szData += ";";
                DisplayMetrics metrics = new DisplayMetrics();
                Display display = activity.getWindow().getWindowManager().getDefaultDisplay();
                display.getMetrics(metrics);
                int widthpixels = metrics.widthPixels;
                int heightpixels = metrics.heightPixels;

                // getMetrics can report a size smaller than the full panel; getRealSize, called by
                // reflection, replaces it with the physical size, and if the call fails the
                // metrics values are kept.
                try {
                    Point realSize = new Point();
                    Display.class.getMethod("getRealSize", Point.class).invoke(display, realSize);
                    widthpixels = realSize.x;
                    heightpixels = realSize.y;
                } catch (Exception ignored) {
                }

                // The diagonal comes from the width and height in inches; for example, 1080 by
                // 2400 pixels at 400 dpi on both axes gives 2.7 and 6.0, so about 6.58 inches.
                double x = Math.pow(widthpixels / metrics.xdpi, 2);
                double y = Math.pow(heightpixels / metrics.ydpi, 2);
                double screenInches = Math.sqrt(x + y);

                szData += String.valueOf(widthpixels) + ";";
                szData += String.valueOf(heightpixels) + ";";
                szData += metrics.densityDpi + ";";
                // Sizes are sent as integer thousandths of an inch; the example above gives 6579
                // for the diagonal and 2700 for the width.
                szData += String.format("%d", (int) (screenInches * 1000)) + ";";
                szData += String.format("%d", (int) (widthpixels * 1000 / metrics.xdpi)) + ";";
                szData += String.format("%d", (int) (heightpixels * 1000 / metrics.ydpi)) + ";";
                szData += Build.MODEL + " (" + Build.PRODUCT + ");";
                szData += Build.MANUFACTURER + ";";
                szData += System.getProperty("os.version") + " (" + Build.VERSION.INCREMENTAL + ");";
                szData += Build.VERSION.RELEASE + ";";
                szData += (m_CPUID.sysUtils.isDeviceRooted() ? "1" : "0") + ";";
                szData += System.getProperty("os.arch") + ";";
                ActivityManager am = (ActivityManager) activity.getSystemService(Context.ACTIVITY_SERVICE);
                ConfigurationInfo info = am.getDeviceConfigurationInfo();
                String glVersion = info.getGlEsVersion();
                szData += glVersion + ";";
                int iBatteryCapacity = (int) m_CPUID.batteryinfos.fGetBatteryCapacity(activity.getBaseContext());
                if (iBatteryCapacity > 0) {
                    szData += iBatteryCapacity + ";";
                } else {
                    szData += ";";
                }
                szData += Build.BRAND + ";";
                // Each ';' in the user agent is replaced by "##" so it cannot split the record
                // into extra fields.
                szData += wua.replace(";","##") + ";";
                if (m_CPUID.sensorList != null) {
                    for (Sensor s : m_CPUID.sensorList) {
                        // Each sensor is written as "name[type]," with a trailing comma, and the
                        // whole list is one field; a null list leaves it empty.
                        szData += s.getName() + "[" + s.getType() + "]";
                        szData += ",";
                    }
                }
                szData += ";";

                String str = m_CPUID.sysUtils.get_cpu_info();
                szData += str + ";";
                PackageManager manager = activity.getPackageManager();
                PackageInfo info2 = manager.getPackageInfo(
                        activity.getPackageName(), PackageManager.GET_META_DATA);
                String version = info2.versionName;
                // The app version is the last field and has no trailing ';'.
                szData += version;

                // The record is UTF-8 encoded, encrypted, hex encoded and then form-encoded into a
                // single "raw=<hex>" query string that forms the POST body.
                byte[] clearBytes = szData.getBytes("UTF-8");
                String hexData = bytesToHex(encrypt(salt, clearBytes));
                Uri.Builder builder = new Uri.Builder().appendQueryParameter("raw", hexData);
                String query = builder.build().getEncodedQuery();

                HttpsURLConnection conn = null;
                try {
                    conn = (HttpsURLConnection) url.openConnection();

                    // Read and connect timeouts of 10 and 15 seconds end a stalled upload with an
                    // IOException, which is shown as a toast.
                    conn.setReadTimeout(10000 /* milliseconds */);
                    conn.setConnectTimeout(15000 /* milliseconds */);
                    conn.setRequestMethod("POST");
                    conn.setDoInput(true);
                    conn.setDoOutput(true);

                    OutputStream os = conn.getOutputStream();
                    OutputStreamWriter writer0 = new OutputStreamWriter(os, "UTF-8");
                    BufferedWriter writer = new BufferedWriter(writer0);
                    writer.write(query);
                    writer.flush();
                    writer.close();
                    os.close();

                    conn.connect();
                    InputStream in = conn.getInputStream();

                    String szReturn = m_CPUID.sysUtils.convertStreamToString(in);
                    // A reply such as "Kabc123" gives ID "abc123" from characters 1 to 6 and opens
                    // its result page; a "K" reply shorter than 7 characters falls through to
                    // "Server Error !".
                    if (szReturn.startsWith("K")&&szReturn.length() >= 7) {
                        String ID = szReturn.substring(1, 7);
                        String WebSiteURL = "https://valid.x86.fr/a/" + ID;
                        Uri urlj = Uri.parse(WebSiteURL);
                        Intent open = new Intent(Intent.ACTION_VIEW, urlj);
                        activity.startActivity(open);
                    } else if (szReturn.startsWith("E")) {
                        showToastFromBackground(szReturn);
                    }
                    else {
                        showToastFromBackground("Server Error !");
                    }

                } catch (IOException e) {
                    e.printStackTrace();
                    showToastFromBackground(e.toString());
                } finally {
                    // Releases the connection after every upload, a failed one included.
                    if (conn != null)
                        conn.disconnect();
                }
            } catch (Exception e) {
                // Any other failure while building the record or uploading, such as a missing
                // package entry, is shown as the exception's text.
                showToastFromBackground(e.toString());
            }
        }}).start();
        return true;
    }

    /**
     * Safe to call from the worker thread, because the toast is created and shown on the
     * Activity's UI thread.
     */
    public void showToastFromBackground(final String text)
    {
        final Activity activity = (Activity)mContext;
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                Toast.makeText(activity,text, Toast.LENGTH_LONG).show();
            }
        });
    }

    /**
     * Indexed by a 4-bit value 0 to 15 in bytesToHex.
     */
    final   protected static char[] hexArray = {'0','1','2','3','4','5','6','7','8','9','A','B','C','D','E','F'};
}
