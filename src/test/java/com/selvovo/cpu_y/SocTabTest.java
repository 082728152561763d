/*
 * Checks the SoC tab against the machine that runs the test. The CPU rows are counted from the
 * host's sysfs, the GPU rows are compared with fixed names, and on x86 the CPUID signature and one
 * cache row are recomputed from leaf 4 of the native instruction. A second test replaces the cache
 * list of SoC 0 with known entries and rebuilds the page, which pins the row names and the "N x
 * size KB" format.
 */
package com.selvovo.cpu_y;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import androidx.fragment.app.Fragment;

import com.selvovo.cpuidsdk.CPUID;
import com.selvovo.cpuidsdk.CacheLevel;
import com.selvovo.cpuidsdk.Soc;

import org.junit.Test;

import java.io.File;

public class SocTabTest extends AppTest {

    @Test
    public void socTabShowsTheProcessorOfThisMachine() {
        MainActivity activity = start(StartApp.MODEL);
        Fragment page = StartApp.showTab(activity, MainActivity.PAGE_SOC);
        Soc soc = CPUID.getInstance().socinfos.GetSoc(0);

        // Only entries named cpu plus digits count, so cpufreq or cpuidle are left out; this reads
        // the real host file system, not a shadow.
        int cpus = new File("/sys/devices/system/cpu").list((dir, name) -> name.matches("cpu[0-9]+")).length;
        assertEquals(cpus, CPUID.getInstance().socinfos.m_iNbSystemCPUs);
        for (int i = 0; i < cpus; i++)
            assertNotNull("row of CPU " + i, row(page, "CPU " + i));
        assertTrue(row(page, "Cores").startsWith(Integer.toString(soc.iGetNbCores())));
        assertEquals("Yarrow Graphics", row(page, "GPU Vendor"));
        assertEquals("YGPU 710", row(page, "GPU Renderer"));
        assertNotNull(row(page, "Clock Speed"));
        assertNotNull(row(page, "Scaling Governor"));
        if (System.getProperty("os.arch").equals("aarch64")) {
            // ARM: implementer.variant.architecture.part.revision from /proc/cpuinfo
            assertTrue(soc.m_Clusters[0].szGetProcessorID().matches("[0-9a-f]+(\\.[0-9a-f]+){4}"));
        } else {
            // x86: the native CPUID instruction gives family.model.stepping, and the caches come
            // from leaf 4, which Intel fills and AMD leaves at zero
            assertEquals("x86", row(page, "Architecture"));
            assertTrue(row(page, "CPUID").matches("[0-9a-f]+\\.[0-9a-f]+\\.[0-9a-f]+"));
            int[] regs = new int[4];
            int[] leaf4 = new int[4];
            CPUID.iCPUID(0, 0, regs);
            // Leaf 0 returns the highest standard leaf in EAX, and below 4 leaf4 stays all zero,
            // so the type reads as 0 and no cache row is expected.
            if (regs[0] >= 4)
                CPUID.iCPUID(4, 0, leaf4);
            // The type sits in EAX bits 0-4: 1 is data, 2 is instruction and 3 is unified, which
            // matches the names built below.
            int type = leaf4[0] & 0x1f;
            String rows = StartApp.rows(page);
            if (type == 0) {
                assertFalse(rows, rows.contains("Cache:"));
            } else {
                // sub-leaf 0: level, type and ways x partitions x line size x sets bytes
                String name = "L" + ((leaf4[0] >> 5) & 0x7) + (type == 1 ? " D-Cache" : type == 2 ? " I-Cache" : " Cache");
                // For example, EBX with a ways field of 11, a partitions field of 0 and a line
                // field of 63, plus ECX 63, gives 12 x 1 x 64 x 64 = 49152 bytes, so 48 KB.
                int size = (((leaf4[1] >> 22) & 0x3ff) + 1) * (((leaf4[1] >> 12) & 0x3ff) + 1)
                        * ((leaf4[1] & 0xfff) + 1) * (leaf4[2] + 1) / 1024;
                // String.valueOf turns a missing row into "null", so the match fails with the row
                // dump as its message, and the optional prefix allows an instance count.
                assertTrue(rows, String.valueOf(row(page, name)).matches("([0-9]+ x )?" + size + " KB"));
            }
        }
    }

    @Test
    public void cacheRowsNameTheirTypeAndCount() {
        MainActivity activity = start(StartApp.MODEL);
        Page_soc page = (Page_soc) StartApp.showTab(activity, MainActivity.PAGE_SOC);
        Soc soc = CPUID.getInstance().socinfos.GetSoc(0);
        // Clearing and refilling the list, then calling onCreateView again, makes the page build
        // its rows from these entries.
        soc.m_Caches.clear();
        soc.m_Caches.add(new CacheLevel(4, 1, 1, 32));
        soc.m_Caches.add(new CacheLevel(4, 1, 2, 64));
        soc.m_Caches.add(new CacheLevel(1, 3, 3, 8192));
        page.onCreateView(activity.getLayoutInflater(), null, null);

        // Read against these rows, the CacheLevel arguments are count, level, type and size in KB,
        // and a count of 1, as for the L3 entry, drops the "N x " prefix.
        assertEquals("4 x 32 KB", row(page, "L1 D-Cache"));
        assertEquals("4 x 64 KB", row(page, "L1 I-Cache"));
        assertEquals("8192 KB", row(page, "L3 Cache"));
    }
}
