/*
 * Checks SDK pieces directly, without the UI. It covers the native CPUID call on x86 and ARM hosts
 * and how x86_CoreSet counts cache instances from APIC ids. It also covers how readSystemFileAsInt
 * and BufferedRandomAccessFile read lines, and that CPULoad reports a busy share between 1 and
 * 100.
 */
package com.selvovo.cpuidsdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

/** Rules of the SDK part that the SoC, Battery and Thermal tabs rest on. */
@RunWith(RobolectricTestRunner.class)
public class SdkRulesTest {

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    @Test
    public void nativeCpuidRunsTheInstructionOnX86AndGivesZerosElsewhere() {
        // The array is prefilled with -1, so all zeros can only come from the call writing into
        // it.
        int[] regs = {-1, -1, -1, -1};
        CPUID.iCPUID(0, 0, regs);
        if (System.getProperty("os.arch").equals("aarch64")) {
            assertEquals("[0, 0, 0, 0]", java.util.Arrays.toString(regs));
        } else {
            // leaf 0: the vendor string in EBX, EDX, ECX, e.g. "GenuineIntel"
            byte[] vendor = new byte[12];
            // The vendor bytes come in EBX, EDX, ECX order, each register little-endian. i / 4
            // picks the register and i % 4 the byte, so i = 5 takes bits 8-15 of EDX.
            int[] order = {regs[1], regs[3], regs[2]};
            for (int i = 0; i < 12; i++)
                vendor[i] = (byte) (order[i / 4] >> (8 * (i % 4)));
            assertTrue(new String(vendor, StandardCharsets.US_ASCII).matches("[A-Za-z ]{12}"));
            assertTrue("highest leaf", regs[0] > 0);
        }
    }

    @Test
    public void cacheInstancesAreCountedPerGroupOfThreadsSharingThem() {
        // There are four threads with APIC ids 0 to 3, and pBuildCacheLevel takes level, type,
        // threads sharing and size. The count it returns is the number of sharing groups, so 4
        // threads with 2 sharing each give 2.
        x86_CoreSet set = new x86_CoreSet();
        for (int apic = 0; apic < 4; apic++) {
            x86_CPU cpu = new x86_CPU();
            cpu._apic_id = apic;
            set.m_pCPUTable.add(cpu);
        }
        // L1 data cache shared by 2 threads: APIC ids 0,1 and 2,3 share one each
        CacheLevel l1 = set.pBuildCacheLevel(1, 1, 2, 48);
        assertEquals(2, l1.m_iNbCaches);
        assertEquals(1, l1.m_iLevel);
        assertEquals(1, l1.m_iType);
        assertEquals(48, l1.m_iSize);
        // L3 shared by all 4 threads: one instance
        assertEquals(1, set.pBuildCacheLevel(3, 3, 4, 8192).m_iNbCaches);
        // no thread with an APIC id: no cache level
        assertNull(new x86_CoreSet().pBuildCacheLevel(1, 1, 2, 48));
    }

    @Test
    public void systemFilesAreReadAsTheNumberOnTheirFirstLine() throws Exception {
        File temp = folder.newFile();
        Files.write(temp.toPath(), "45000\r\n12\n".getBytes(StandardCharsets.US_ASCII));
        // The CR LF ending and the later line are ignored, and only the number on the first line
        // counts.
        assertEquals(45000, CPUID.sysUtils.readSystemFileAsInt(temp.getPath()));

        File longLine = folder.newFile();
        Files.write(longLine.toPath(), ("1" + " ".repeat(2000) + "\n7\n").getBytes(StandardCharsets.US_ASCII));
        // A first line of "1" followed by 2000 spaces reads as -1, the same value a missing file
        // gives.
        assertEquals("not a number", -1, CPUID.sysUtils.readSystemFileAsInt(longLine.getPath()));
        assertEquals("missing file", -1, CPUID.sysUtils.readSystemFileAsInt(folder.getRoot() + "/none"));

        BufferedRandomAccessFile reader = new BufferedRandomAccessFile(longLine.getPath(), "r", 16);
        // Even with a 16-byte buffer, the reader returns the whole 2001-character line without its
        // line ending, then the next line, then null at end of file.
        assertEquals(2001, reader.getNextLine().length());
        assertEquals("7", reader.getNextLine());
        assertNull(reader.getNextLine());
        reader.close();
    }

    @Test
    public void cpuLoadIsTheBusyShareOfTimeBetweenTwoReadings() {
        CPULoad load = new CPULoad();
        long end = System.nanoTime() + 300_000_000L;
        double x = 0;
        // This is busy work for about 300 ms, so the process uses CPU between creating the CPULoad
        // and calling getUsage. x goes into the failure message, so the loop's result is used.
        while (System.nanoTime() < end)
            x += Math.sqrt(x + 1);
        long usage = load.getUsage();
        assertTrue("usage " + usage + " (" + x + ")", usage > 0 && usage <= 100);
        // getUsage also stores its result in m_lUsage.
        assertEquals(usage, load.m_lUsage);
    }
}
