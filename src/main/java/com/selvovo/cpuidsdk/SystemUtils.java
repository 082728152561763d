/*
 * Helpers for reading system state on Android: running shell commands, probing for root through
 * su, reading getprop values, /proc/cpuinfo and one-value system files, plus byte and power-of-two
 * arithmetic. The class keeps no state between calls. The file readers return -1 or an empty
 * string when reading or parsing fails.
 */
package com.selvovo.cpuidsdk;

import android.os.Build;

import java.io.BufferedReader;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.RandomAccessFile;
import java.io.Reader;
import java.io.StringWriter;
import java.io.Writer;
import java.util.Arrays;
import java.util.Scanner;

public class SystemUtils {
    public static final String TAG = "SystemUtils";

    /**
     * Reports only whether the command could be started. The process is destroyed right away, so
     * its output and exit code are never examined.
     */
    private boolean executeShellCommand(String command)
    {
        Process process = null;
        boolean bStarted = false;
        try {
            process = Runtime.getRuntime().exec(command);
            bStarted = true;
        } catch (Exception e) {
            return false;
        } finally {
            if(process != null) {
                try {
                    process.destroy();
                } catch (Exception e) {
                    // ignore
                }
            }
        }
        return bStarted;
    }

    /**
     * convert 4 byte integer (LittleEndian) to Integer (BigEndian, natural endian)
     */
    public int ByteToInt(byte [] block, int idx)
    {
        int i;
        // Bytes 0x78 0x56 0x34 0x12 starting at idx give 0x12345678. The & 0x0FF stops bytes above
        // 0x7F from sign-extending. idx+3 must be inside the array.
        i = (block[idx]&0x0FF);
        i |= ((block[idx+1]&0x0FF)<<8);
        i |= ((block[idx+2]&0x0FF)<<16);
        i |= ((block[idx+3]&0x0FF)<<24);
        return i;
    }

    /**
     * Rounds m up to a power of two. Decrementing first keeps exact powers unchanged, and the
     * shifts by 1, 2, 4, 8 and 16 copy the top set bit into every lower bit. For 5: 4 is 100b,
     * becomes 111b, and adding 1 gives 8. An input of 8 stays 8, and 0 and 1 give 0 and 1.
     */
    public int Next_Highest_Pow2(int m)
    {
        m--;
        int j;
        for(j = 1;j < 32;j*=2)
            m |= (m >> j);
        return m+1;
    }

    /**
     * Reads the stream in 1024-char chunks as UTF-8 and closes it even on error. A null stream
     * gives an empty string.
     */
    public String convertStreamToString(InputStream is) throws IOException {
        if (is != null) {
            Writer writer = new StringWriter();

            char[] buffer = new char[1024];
            try {
                Reader reader = new BufferedReader(
                        new InputStreamReader(is, "UTF-8"));
                int n;
                while ((n = reader.read(buffer)) != -1) {
                    writer.write(buffer, 0, n);
                }
            } finally {
                is.close();
            }
            String sz = writer.toString();

            return sz;
        } else {
            return "";
        }
    }
    /**
     * Runs su and sends "id" and "exit". Returns true only if the exit value is not 255 and the
     * first output line contains "uid=0(" or "(root)". Any IO error or interrupt gives false.
     */
    protected boolean doRootOperation() {
        boolean flag = false;

        try {
            Process process = Runtime.getRuntime().exec("su");               // requesting root
            DataOutputStream writer = new DataOutputStream(process.getOutputStream());
            writer.writeBytes("id\n");                                          // simple 'id' command to check for access
            writer.writeBytes("exit\n");                                        // exiting shell
            writer.flush();
            try {
                // waitFor must finish before exitValue, which throws while the process is still
                // running.
                process.waitFor();                                              // checking exit code
                if (process.exitValue() != 255) {
                    String output = (new DataInputStream(process.getInputStream())).readLine();  // reading command output
                    if ((output != null) && (output.length() > 0)) {
                        if ((output.contains("uid=0(")) || (output.contains("(root)"))) {       // if command response has content of "uid=0(root)..." - we have access
                            flag = true;
                        }
                    }
                }
                process.destroy();
            } catch (InterruptedException ex) {
            }
        } catch (java.io.IOException e) {
        }
        return flag;
    }
    /**
     * Runs getprop with the name and returns its first output line. It returns "" if the command
     * fails, and null when there is no output.
     */
    public String getSystemProperty(String name) {
        String value = "";
        try {
            Process process = Runtime.getRuntime().exec("getprop " +
                    name);

            BufferedReader input = new BufferedReader(new InputStreamReader(
                    process.getInputStream()));
            value = input.readLine();
            input.close();
        } catch (Exception e) {
        }
        return value;
    }
    /**
     * Builds a text report of five ABI lines from Build, followed by /proc/cpuinfo copied line by
     * line when that file exists. A read error is logged, and the text read so far is kept.
     */
    public String get_cpu_info() {
        String line = null;
        BufferedReader br;
        StringBuffer sb = new StringBuffer();

        sb.append("abi : ").append(Build.CPU_ABI).append("\n");
        sb.append("abi2 : ").append(Build.CPU_ABI2).append("\n");
        sb.append("supported abis : ").append(Arrays.toString(Build.SUPPORTED_ABIS)).append("\n");
        sb.append("supported 32-bit abis : ").append(Arrays.toString(Build.SUPPORTED_32_BIT_ABIS)).append("\n");
        sb.append("supported 64-bit abis : ").append(Arrays.toString(Build.SUPPORTED_64_BIT_ABIS)).append("\n");

        if (((new File("/proc/cpuinfo")).exists())) {
            try {
                br = new BufferedReader(new FileReader(new File("/proc/cpuinfo")));
                while ((line = br.readLine()) != null) {
                    sb.append(line + "\n");
                }
                br.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return sb.toString();
    }
    /**
     * True when a process named su can be started. Whether root is actually granted is not
     * checked.
     */
    public boolean isDeviceRooted()
    {
        if (executeShellCommand("su")) {
            return true;
        }
        return false;
    }
    /**
     * Joins all lines without separators, so input "12\n" becomes "12", ready for parseInt.
     */
    public String readFully(InputStream input) throws IOException
    {
        StringBuilder sb = new StringBuilder();
        Scanner sc = new Scanner(input);
        while(sc.hasNextLine()) {
            sb.append(sc.nextLine());
        }
        return sb.toString();
    }
    /**
     * Parses the line read by BufferedRandomAccessFile as an int. Any failure, such as a missing
     * file or non-numeric text, gives -1.
     */
    public int readSystemFileAsInt(String pathName) throws Exception {
        int ret = -1;
        try {
            BufferedRandomAccessFile reader = new BufferedRandomAccessFile(pathName, "r", 1024);
            String line = reader.getNextLine();
            reader.close();
            ret = Integer.parseInt(line);
        } catch (NumberFormatException e) {
            ret = -1;
        } catch (Exception e) {
            ret = -1;
        }
        return ret;
    }
    /**
     * Same result as readSystemFileAsInt, but reads the file through /system/bin/cat in a child
     * process and joins all output lines before parsing.
     */
    public int readSystemFileAsInt2(String pathName) throws Exception {
        int ret = -1;
        try {
            Process process = new ProcessBuilder(new String[]{"/system/bin/cat", pathName}).start();
            InputStream input = process.getInputStream();
            String line = readFully(input);
            process.destroy();
            ret = Integer.parseInt(line);
        } catch (NumberFormatException e) {
            ret = -1;
        } catch (Exception e) {
            ret = -1;
        }
        return ret;
    }
    /**
     * Returns the first line through RandomAccessFile.readLine, which maps each byte to one char.
     * An error gives "", and an empty file gives null.
     */
    public String readSystemFileAsString(String pathName) throws Exception {
        String ret = "";
        try {
            RandomAccessFile f = new RandomAccessFile(pathName, "r");
            ret = f.readLine();
            f.close();
        } catch (Exception e) {
            ret = "";
        }
        return ret;
    }
}
