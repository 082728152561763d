/*
 * Detects the device's processor packages from /proc/cpuinfo, sysfs, build and system properties
 * and GL strings, and fills a table of Soc records with core sets, names and clock ranges, plus
 * cache levels on x86. It later refreshes per-core clocks and GPU clock and load. init must run
 * first: it counts cpuN entries, dispatches on the first ABI to one parser, then calls refresh.
 * The parsers size their arrays from m_iNbSystemCPUs, which the ARM parser may lower. The ARM
 * parser groups CPUs into up to three core sets, then runs ordered checks in which a later match
 * overwrites an earlier one.
 */
package com.selvovo.cpuidsdk;

import android.os.Build;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileFilter;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.util.ArrayList;
import java.util.Locale;
import java.util.Scanner;
import java.util.regex.Pattern;

/**
 * <p>This class regroups static information and attributes about the system processor(s).</p>
 */


@SuppressWarnings("WeakerAccess")
public class SocInfos {
    static public final String TAG = "SocInfos";

    /**
     * These values are stored in Soc.m_big_LITTLE by the ARM parser. CLUSTER_SWITCH is set by
     * three board blocks that build set 1 by hand. HMP is set by most dual-cluster matches. IKS is
     * set by the two GL-vendor branches that add a one-core companion set. UNKNOWN is set whenever
     * cpuinfo itself yields a second distinct core set, and a later identification block may still
     * replace it.
     */
    static public final int BIG_LITTLE_CLUSTER_SWITCH = 1;
    static public final int BIG_LITTLE_HMP = 2;
    static public final int BIG_LITTLE_IKS = 3;
    static public final int BIG_LITTLE_UNKNOWN = 7;

    /**
     * init creates this only when CPUID.m_bDoCPULoad is set and the SDK level is below 26.
     * Otherwise it stays null, and refresh then skips load sampling entirely.
     */
    public CPULoad      m_CPULoad=null;

    /** List of CPUs on the system. */
    public ArrayList<Soc>            m_SocTable=new ArrayList<Soc>();

    /**
     * init sets this logical CPU count from the cpuN directories. The ARM parser lowers it to the
     * number of processor entries found in /proc/cpuinfo when that number is smaller. refresh uses
     * it as the upper bound on core indices, and the MIPS and x86 parsers use it to size their
     * arrays.
     */
    public int m_iNbSystemCPUs;
    /**
     * The parsers copy this GL vendor text into each Soc. The ARM identification tests it for
     * vendor substrings, so callers must assign it, together with the renderer, before init runs.
     * Otherwise those branches see only the initial empty text.
     */
    public String       m_szSystemGPUVendor=new String("");
    /**
     * GL renderer text. Many ARM identification branches choose a name from a number found inside
     * this string, so its content directly decides which branch matches.
     */
    public String       m_szSystemGPURenderer=new String("");

    /**
     * private constructor, avoid making the caller instantiate this.
     */
    SocInfos() {
    }

    private final boolean _DEBUG_MODE_= false;



    // Dispatch to the architecture-specific parser
    private boolean GetCPUInfos() throws IOException {
        // The table is cleared first, so a second call replaces the previous result instead of
        // appending another Soc for each package.
        m_SocTable.clear();

        // Only the first entry of Build.SUPPORTED_ABIS is inspected; that list is ordered by
        // preference. Example: "arm64-v8a" contains neither x86 nor mips and reaches the ARM
        // parser, while "x86_64" reaches the x86 parser.
        String szMainArch = Build.SUPPORTED_ABIS[0];
        // ARM CPU ABIs: armeabi, armeabi-v7a, arm64-v8a
        // x86 CPU ABIs: x86, x86_64
        if ((!szMainArch.contains("x86")) && (!szMainArch.contains("x86_64"))) {
            // A non-x86 ABI containing mips goes to the MIPS parser. Every remaining ABI,
            // including the armeabi and arm64 spellings, is handled by the ARM parser.
            if (szMainArch.contains("mips"))
                return GetCPUInfos_MIPS();
            else
                return GetCPUInfos_ARM();
        } else {
            // Each parser returns true when it finishes. Read failures reach init as an
            // IOException, and init then skips refresh.
            return GetCPUInfos_x86();
        }
    }


    /**
     * Builds a single Soc from /proc/cpuinfo plus identification heuristics. Parsing creates one
     * ARM_CPU per lower-case processor line and writes the ID fields that follow into the most
     * recent entry. The entries are then grouped into up to three core sets. A long chain of
     * checks names the SoC and may replace or add core sets. Finally the sets are placed into
     * m_Clusters, ordered by part number unless a block already placed them.
     */
    private boolean GetCPUInfos_ARM() throws IOException {
        // Open proc/cpuinfo file as a stream
        FileInputStream in = new FileInputStream("/proc/cpuinfo");
        // Create a scanner for a simpler reading of this file stream
        Scanner scanFile = new Scanner(in);
        String LineSeparator = System.getProperty("line.separator");
        // Counts lower-case processor lines. After parsing it caps m_iNbSystemCPUs.
        int iTotalNbCPUs=0;
        String szCPUName = new String();
        // Holds the text after the Hardware label, including the space that follows the colon.
        // Several later checks lowercase it and search it for board or chip markers, and the
        // sub-model fallback in the implementer-81 case reuses it.
        String cpuHardwareInfo = "";
        String szBoardName = Build.HARDWARE.toLowerCase(Locale.ENGLISH);	// hardware name -> more confident
        String szModel = Build.MODEL.toLowerCase(Locale.ENGLISH);	// model name
        // Build.BOARD is lowercased and tested separately from the hardware string. The same
        // marker can therefore appear in checks against either source, with the later check
        // winning.
        String szBoard = Build.BOARD.toLowerCase(Locale.ENGLISH);	// board name
        // Only one manufacturer substring is tested against this value, and that test gates the
        // model-prefix table further down.
        String szManufacturer = Build.MANUFACTURER.toLowerCase(Locale.ENGLISH);	// manufacturer name

        // These system properties are read once and lowercased. ro.soc.model and ro.board.platform
        // feed the platform checks and several renderer sub-cases. The sub-model logic further
        // down reads the part-name property a second time, keeping its original case.
        String szSOCName = CPUID.sysUtils.getSystemProperty("ro.soc.model").toLowerCase(Locale.ENGLISH);
        String szVendorSocModelName = CPUID.sysUtils.getSystemProperty("ro.vendor.soc.model.name").toLowerCase(Locale.ENGLISH);
        String szVendorSocModelPartName = CPUID.sysUtils.getSystemProperty("ro.vendor.soc.model.part_name").toLowerCase(Locale.ENGLISH);
        String szBoardPlatform = CPUID.sysUtils.getSystemProperty("ro.board.platform").toLowerCase(Locale.ENGLISH);
        // Used only in the sub-model block: when it is non-empty, it replaces the name composed
        // there.
        String szUniCpuModel = CPUID.sysUtils.getSystemProperty("ro.unicpu.model");	// shown as the name, so kept as given

        // Points at the most recent CPU entry. It stays null until the first processor line, so
        // the null checks drop any ID line that appears before one.
        ARM_CPU            pNewCPU = null;
        // This is the only Soc this parser produces. The upper-case Processor line and the model
        // name line write m_szProcInfoName into it while the file is being read.
        Soc          pNewSoc = new Soc();
        // Holds the parsed logical CPUs in cpuinfo order. The grouping loop uses each entry's
        // position in this list as the sysfs core index for its clock lookups.
        ArrayList<ARM_CPU> cpuInfos;
        cpuInfos = new ArrayList<ARM_CPU>();

        // The finally block closes the scanner even when parsing stops through an exception.
        // Closing a Scanner also closes the FileInputStream underneath it.
        try {
            // While there are stuff to process
            while (scanFile.hasNextLine())
            {
                // Each findInLine call searches only the current line and leaves the position
                // unchanged when it finds nothing, so the branches below test the same line in
                // turn. A match moves the scanner past the label, and the branch must then consume
                // the rest of that line itself.
                try {
                    // Try to reach a "Processor : "
                    if (scanFile.findInLine("Processor\t:") != null) {
                        // Read the whole line
                        szCPUName = scanFile.nextLine();
                        pNewSoc.m_szProcInfoName = szCPUName;
                        continue;
                    } else if (scanFile.findInLine("processor\t:") != null) {
                        String szPtr = scanFile.next();
                        int iDecoded;
                        try {
                            iDecoded = Integer.decode(szPtr);
                        }
                        catch(Exception e){}
                        // Apply next line
                        scanFile.nextLine();
                        // A new logical CPU entry starts here
                        pNewCPU = new ARM_CPU();
                        // Every processor line opens a new CPU entry, so the ID fields that follow
                        // within that block attach to it. Example: a listing with four processor
                        // blocks yields four entries and iTotalNbCPUs of 4.
                        iTotalNbCPUs++;
                        cpuInfos.add(pNewCPU);
                        continue;
                    } else if (scanFile.findInLine("model name\t:") != null) {
                        // Read the whole line
                        szCPUName = scanFile.nextLine();
                        pNewSoc.m_szProcInfoName = szCPUName;
                        continue;
                    } else if (scanFile.findInLine("CPU implementer\t:") != null) {
                        // Integer.decode accepts the 0x-prefixed hexadecimal form as well as
                        // decimal. Example: "0x41" becomes 65, which the identification switch
                        // later matches as the character 'A'. A value that fails to decode leaves
                        // the field at its default.
                        String szPtr = scanFile.next();

                        try {
                            int decoded = Integer.decode(szPtr);
                            if (pNewCPU != null) {
                                pNewCPU._implementer_id = decoded;
                            }
                        }
                        catch (Exception e) {
                        }

                        // goto next line
                        scanFile.nextLine();
                        continue;
                    } else if (scanFile.findInLine("CPU variant\t:") != null) {
                        // Here nextLine takes the whole remainder of the line, so spaces are
                        // stripped before decoding; " 0x1" decodes to 1. A value containing '&' is
                        // skipped and the field keeps its default. The continue inside the try is
                        // harmless because the line has already been consumed.
                        String szPtr = scanFile.nextLine();
                        try {
                            if (szPtr.contains("&"))
                                continue;
                            int decoded = Integer.decode(szPtr.replaceAll(" ", ""));
                            if (pNewCPU != null) {
                                pNewCPU._variant_id = decoded;
                            }
                        }
                        catch (Exception e) {
                        }
                        continue;
                    } else if (scanFile.findInLine("CPU architecture:") != null) {
                        // Two label spellings are tried: one with the colon directly after the
                        // word and one with a tab before the colon. Both store the decoded number.
                        // A non-numeric value fails to decode and leaves the architecture at its
                        // default.
                        String szPtr = scanFile.next();

                        try {
                            int decoded = Integer.decode(szPtr);
                            if (pNewCPU != null) {
                                pNewCPU._architecture_id = decoded;
                            }
                        }
                        catch (Exception e) {
                        }

                        // goto next line
                        scanFile.nextLine();
                        continue;
                    } else if (scanFile.findInLine("CPU architecture\t:") != null) {
                        String szPtr = scanFile.next();

                        try {
                            int decoded = Integer.decode(szPtr);
                            if (pNewCPU != null) {
                                pNewCPU._architecture_id = decoded;
                            }
                        }
                        catch (Exception e) {
                        }

                        // goto next line
                        scanFile.nextLine();
                        continue;
                    } else if (scanFile.findInLine("CPU part\t:") != null) {
                        // The part number is decoded from hex after removing spaces. Example:
                        // "0xd03" becomes 3331, one of the values that the implementer-65 switch
                        // tests.
                        String szPtr = scanFile.nextLine();

                        try {
                            if (szPtr.contains("&"))
                                continue;
                            int decoded = Integer.decode(szPtr.replaceAll(" ", ""));
                            if (pNewCPU != null) {
                                pNewCPU._part_id = decoded;
                            }
                        }
                        catch (Exception e) {
                        }
                        continue;
                    } else if (scanFile.findInLine("CPU revision\t:") != null) {
                        // decode accepts plain decimal text as well as 0x-prefixed text, so either
                        // form fills the revision field.
                        String szPtr = scanFile.nextLine();

                        try {
                            if (szPtr.contains("&"))
                                continue;
                            int decoded = Integer.decode(szPtr.replaceAll(" ", ""));
                            if (pNewCPU != null) {
                                pNewCPU._revision_id = decoded;
                            }
                        }
                        catch (Exception e) {
                        }
                        continue;
                    } else if (scanFile.findInLine("Hardware\t:") != null) {
                        // Extract the hardware name
                        cpuHardwareInfo = scanFile.nextLine();
                        continue;
                    } else {
                        // A line with none of the known labels is consumed whole. Only that line
                        // is skipped; the loop then continues with the next one.
                        scanFile.nextLine();
                    }
                } catch(Exception e)
                {
                    // Any exception stops parsing, for example next or nextLine running past the
                    // end of the input. The entries gathered so far are kept and processed below.
                    break;
                };

            }
        } finally
        {
            scanFile.close();
        }

        // Finish to fill in the user Soc
        if (m_iNbSystemCPUs>iTotalNbCPUs)
            m_iNbSystemCPUs=iTotalNbCPUs;
        // The shared count is lowered to the parsed total but never raised. Example: 8 cpuN
        // directories but 4 processor blocks give 4. That value then sizes m_iCoreFrequency and
        // bounds the core loop in refresh.
        pNewSoc.m_iNbCPUs = m_iNbSystemCPUs;
        // The GL strings are assigned by reference from the shared fields. Every later
        // identification test reads them through pNewSoc.
        pNewSoc.m_szGPUVendor = m_szSystemGPUVendor;
        pNewSoc.m_szGPURenderer = m_szSystemGPURenderer;

        // This value is read only from the kgsl maximum-clock path, so it is -1 wherever that file
        // is missing.
        pNewSoc.m_iMaxGPUFrequency = getGPUMaxFrequency();
        // Creates one slot per CPU for refresh to fill. It is sized after the cap above, so it
        // never exceeds the parsed CPU count.
        pNewSoc.m_iCoreFrequency = new int[m_iNbSystemCPUs];
        // This is the default logo id. It is kept unless a later identification block assigns a
        // different one.
        pNewSoc.m_iLogo_ID = 1;

        // The Soc is added before identification runs. Later assignments mutate the same object,
        // so the table entry reflects them.
        m_SocTable.add(pNewSoc);

        // Up to three distinct core sets are tracked. Each CPU is compared with set 0, then set 1,
        // then set 2. It joins the first set whose implementer, architecture, part, variant,
        // revision and maximum clock all match its own.
        ARM_CoreSet      pNewSet_0=null;
        ARM_CoreSet      pNewSet_1=null;
        ARM_CoreSet      pNewSet_2=null;
        int                     nCoreIndex=0;
        // For each core identified, search set that match
        for(ARM_CPU pCPUTmp : cpuInfos) {

            // The first CPU always founds set 0, so set 0 describes whichever core cpuinfo lists
            // first, whether or not it is the larger cluster.
            if (pNewSet_0==null) {
                // Create a new set
                pNewSet_0 = new ARM_CoreSet();

                // A new set copies its IDs from the founding CPU and starts with one core. A field
                // that was never decoded for that CPU carries the entry's default into the set.
                pNewSet_0.m_iNbCores = 1;
                pNewSet_0.m_iImplementerId = pCPUTmp._implementer_id;
                pNewSet_0.m_iArchitectureId = pCPUTmp._architecture_id;
                pNewSet_0.m_iPart = pCPUTmp._part_id;
                pNewSet_0.m_iVariant = pCPUTmp._variant_id;
                pNewSet_0.m_iRevision = pCPUTmp._revision_id;
                pNewSet_0.m_iMinClockFrequency = getCPUMinFrequency(nCoreIndex);
                // Clocks are read from sysfs for this core's index. A core whose maximum clock
                // differs starts a new set even when its IDs are identical, so cores of the same
                // part running at two speeds become two sets.
                pNewSet_0.m_iMaxClockFrequency = getCPUMaxFrequency(nCoreIndex);
            } else if ((pNewSet_0.m_iImplementerId == pCPUTmp._implementer_id)
                    &&(pNewSet_0.m_iArchitectureId == pCPUTmp._architecture_id)
                    &&(pNewSet_0.m_iPart == pCPUTmp._part_id)
                    &&(pNewSet_0.m_iVariant == pCPUTmp._variant_id)
                    &&(pNewSet_0.m_iRevision == pCPUTmp._revision_id)
                    &&(pNewSet_0.m_iMaxClockFrequency ==  getCPUMaxFrequency(nCoreIndex)))
            {
                // Just increment the number of cores in that set
                pNewSet_0.m_iNbCores++;

            } else if (pNewSet_1==null) {
                // A CPU that differs from set 0 founds set 1 while that slot is empty. Example:
                // four cores of part 3331 followed by four of part 3332 give set 0 with 4 cores
                // and set 1 with 4 cores.
                pNewSet_1 = new ARM_CoreSet();

                pNewSet_1.m_iNbCores = 1;
                pNewSet_1.m_iImplementerId = pCPUTmp._implementer_id;
                pNewSet_1.m_iArchitectureId = pCPUTmp._architecture_id;
                pNewSet_1.m_iPart = pCPUTmp._part_id;
                pNewSet_1.m_iVariant = pCPUTmp._variant_id;
                pNewSet_1.m_iRevision = pCPUTmp._revision_id;
                pNewSet_1.m_iMinClockFrequency = getCPUMinFrequency(nCoreIndex);
                pNewSet_1.m_iMaxClockFrequency = getCPUMaxFrequency(nCoreIndex);

            } else if ((pNewSet_1.m_iImplementerId == pCPUTmp._implementer_id)
                    &&(pNewSet_1.m_iArchitectureId == pCPUTmp._architecture_id)
                    &&(pNewSet_1.m_iPart == pCPUTmp._part_id)
                    &&(pNewSet_1.m_iVariant == pCPUTmp._variant_id)
                    &&(pNewSet_1.m_iRevision == pCPUTmp._revision_id)
                    &&(pNewSet_1.m_iMaxClockFrequency ==  getCPUMaxFrequency(nCoreIndex)))
            {
                // Just increment the number of cores in that set
                pNewSet_1.m_iNbCores++;
            } else if (pNewSet_2 == null) {
            // The third set is founded the same way. Once all three sets exist, a CPU that matches
            // none of them is counted in no set.
            pNewSet_2 = new ARM_CoreSet();

            pNewSet_2.m_iNbCores = 1;
            pNewSet_2.m_iImplementerId = pCPUTmp._implementer_id;
            pNewSet_2.m_iArchitectureId = pCPUTmp._architecture_id;
            pNewSet_2.m_iPart = pCPUTmp._part_id;
            pNewSet_2.m_iVariant = pCPUTmp._variant_id;
            pNewSet_2.m_iRevision = pCPUTmp._revision_id;
            pNewSet_2.m_iMinClockFrequency = getCPUMinFrequency(nCoreIndex);
            pNewSet_2.m_iMaxClockFrequency = getCPUMaxFrequency(nCoreIndex);
            }
            else if ((pNewSet_2.m_iImplementerId == pCPUTmp._implementer_id)
                    &&(pNewSet_2.m_iArchitectureId == pCPUTmp._architecture_id)
                    &&(pNewSet_2.m_iPart == pCPUTmp._part_id)
                    &&(pNewSet_2.m_iVariant == pCPUTmp._variant_id)
                    &&(pNewSet_2.m_iRevision == pCPUTmp._revision_id)
                    &&(pNewSet_2.m_iMaxClockFrequency ==  getCPUMaxFrequency(nCoreIndex)))
                // Just increment the number of cores in that set
                pNewSet_2.m_iNbCores++;

            // The index advances for every CPU, including unmatched ones, so it stays aligned with
            // the CPU's position in the list.
            nCoreIndex++;
        } // for

        // The per-CPU entries are dropped here; from this point only the sets carry their IDs.
        cpuInfos.clear();

        // A set 0 with a single core is widened to the whole Soc count, even when a second set
        // exists. Example: a one-core set 0 on a 4-CPU Soc becomes 4.
        if (pNewSet_0.m_iNbCores==1)
            pNewSet_0.m_iNbCores = pNewSoc.m_iNbCPUs;

        // A single-set Soc always reports every CPU in set 0, even when the per-core grouping
        // counted fewer.
        if ((pNewSet_0.m_iNbCores < pNewSoc.m_iNbCPUs) && (pNewSet_1==null))
            pNewSet_0.m_iNbCores = pNewSoc.m_iNbCPUs;

        // Two distinct sets are taken as a heterogeneous layout. The scheme is marked unknown
        // until a later block names it.
        if (pNewSet_1!=null) {
            pNewSoc.m_big_LITTLE = BIG_LITTLE_UNKNOWN;

            // A value of -1 marks a field that was never decoded for that CPU. Set 1 then inherits
            // the value from set 0, so both sets report the same implementer and architecture.
            if (pNewSet_1.m_iImplementerId == -1)
                pNewSet_1.m_iImplementerId = pNewSet_0.m_iImplementerId;
            if (pNewSet_1.m_iArchitectureId == -1)
                pNewSet_1.m_iArchitectureId = pNewSet_0.m_iArchitectureId;
            pNewSet_1.szGetName();
        }

        if (pNewSet_2!=null) {
            // Set 2 inherits missing IDs from set 1. Sets are founded in order, so set 1 always
            // exists whenever set 2 does.
            if (pNewSet_2.m_iImplementerId == -1)
                pNewSet_2.m_iImplementerId = pNewSet_1.m_iImplementerId;
            if (pNewSet_2.m_iArchitectureId == -1)
                pNewSet_2.m_iArchitectureId = pNewSet_1.m_iArchitectureId;

            // szGetName is called on each set that exists, and its return value is not kept in
            // this method. Set 0's call follows the clock scan below.
            pNewSet_2.szGetName();
        }

        // These are sentinels. -1 for the maximum means any positive reading replaces it, and
        // 999999999 for the minimum means any positive reading is smaller.
        pNewSoc.m_iMaxClockFrequency = -1;
        pNewSoc.m_iMinClockFrequency = 999999999;

        // find Clock frequencies
        for (int i=0;i<m_iNbSystemCPUs;i++)
        {
            // Non-positive readings are ignored, including -1 for an unreadable file. Example:
            // cores with maxima 1800000 and 2400000 and minima 300000 and 500000 give a range of
            // 300000 to 2400000.
            int iFreq = getCPUMaxFrequency(i);
            if (iFreq>0)
                if (iFreq>pNewSoc.m_iMaxClockFrequency)
                    pNewSoc.m_iMaxClockFrequency = iFreq;

            iFreq = getCPUMinFrequency(i);
            if (iFreq>0)
                if (iFreq<pNewSoc.m_iMinClockFrequency)
                    pNewSoc.m_iMinClockFrequency = iFreq;
        }
        // If no core gave a positive minimum, the sentinel becomes -1 to match the convention used
        // for unreadable values.
        if (pNewSoc.m_iMinClockFrequency==999999999)
            pNewSoc.m_iMinClockFrequency=-1;

        pNewSet_0.szGetName();

        // The decoded implementer code selects the identification path. The case labels are
        // characters, so the values 65, 81 and 83 select the three cases. Any other implementer
        // skips naming and keeps the sets exactly as cpuinfo produced them.
        switch(pNewSet_0.m_iImplementerId)
        {
            case 'A':	//ARM
            {
                // Known ARM Cortex part numbers
                switch(pNewSet_0.m_iPart)
                {
                    // Only the part numbers in this list set logo id 4. Any other part keeps the
                    // default, and the blocks below may still override the logo.
                    case 3077:
                    case 3079:
                    case 3080:
                    case 3081:
                    case 3084:
                    case 3085:
                    case 3086:
                    case 3087:
                    case 3092:
                    case 3093:
                    case 3104:
                    case 3105:
                    case 3107:
                    case 3108:
                    case 3329:
                    case 3331:
                    case 3332:
                    case 3333:
                    case 3334:
                    case 3335:
                    case 3336:
                    case 3337:
                    case 3338:
                    case 3339:
                    case 3340:
                    case 3341:
                    case 3342:
                    case 3392:
                    case 3393:
                    case 3396:
                    case 3398:
                    case 3399:
                    case 3400:
                    case 3401:
                    case 3402:
                        pNewSoc.m_iLogo_ID = 4;
                        break;
                }

                // Samsung custom cores reported in the second cluster
                if (pNewSet_0.m_iPart == 3331) {
                    // When set 0 has part 3331 and set 1 reports implementer 83 (the character
                    // 'S') with part 1, set 1 is placed first. A renderer substring then selects
                    // between two names. Filling m_Clusters here stops the final ordering step
                    // from re-sorting the two sets.
                    if (pNewSet_1 != null && pNewSet_1.m_iImplementerId == 83 && pNewSet_1.m_iPart == 1) {
                        if (pNewSoc.m_szGPURenderer.contains("G71")) {
                            pNewSoc.m_szName = new String("Samsung Exynos Octa 8895");
                            pNewSoc.m_iProcess = 10;
                            pNewSet_1.m_szName = new String("Samsung Exynos M2");
                        } else {
                            pNewSoc.m_szName = new String("Samsung Exynos Octa 8890");
                            pNewSoc.m_iProcess = 14;
                        }
                        pNewSoc.m_big_LITTLE = BIG_LITTLE_HMP;
                        pNewSoc.m_iLogo_ID = 6;
                        pNewSoc.m_Clusters[0] = pNewSet_1;
                        pNewSoc.m_Clusters[1] = pNewSet_0;
                        pNewSoc.m_iNbClusters = 2;
                    }
                } else if (pNewSet_0.m_iPart == 3333 && pNewSet_1 != null && pNewSet_1.m_iImplementerId == 83 && pNewSet_1.m_iPart == 2) {
                    // This is the same pattern for part 3333 paired with a part-2 set 1 from
                    // implementer 83, but with no renderer test.
                    pNewSoc.m_szName = new String("Samsung Exynos Octa 9810");
                    pNewSoc.m_big_LITTLE = BIG_LITTLE_HMP;
                    pNewSoc.m_iProcess = 10;
                    pNewSoc.m_iLogo_ID = 6;
                    pNewSoc.m_Clusters[0] = pNewSet_1;
                    pNewSoc.m_Clusters[1] = pNewSet_0;
                    pNewSoc.m_iNbClusters = 2;
                }

                // Google Tensor
                if (szSOCName.contains("gs101") || szBoardPlatform.contains("gs101")) {
                    // Either the SoC model property or the board platform property carrying the
                    // marker is enough. This block sets only name, codename, process and logo, and
                    // leaves the core sets alone.
                    pNewSoc.m_szName = new String("Google Tensor G1");
                    pNewSoc.m_szCodename = new String("Whitechapel");
                    pNewSoc.m_iProcess = 5;
                    pNewSoc.m_iLogo_ID = 19;
                } else if (szSOCName.contains("gs201") || szBoardPlatform.contains("gs201")) {
                    pNewSoc.m_szName = new String("Google Tensor G2");
                    pNewSoc.m_szCodename = new String("Cloudripper");
                    pNewSoc.m_iProcess = 5;
                    pNewSoc.m_iLogo_ID = 19;
                }

                // Lowercased copy of the cpuinfo Hardware text, used by every board check below
                // that also accepts a Hardware-line match.
                String szHardware = cpuHardwareInfo.toLowerCase(Locale.ENGLISH);

                // Samsung Exynos
                if (szBoardName.contains("smdkc210") || szBoardName.contains("smdk4210")) {
                    // From here on, independent if blocks run one after another against
                    // Build.HARDWARE, Build.BOARD, the Hardware line and the model. A later match
                    // overwrites the fields set by an earlier one, so block order decides the
                    // result when markers overlap.
                    pNewSoc.m_szName = new String("Samsung Exynos 4210");
                    pNewSoc.m_iProcess = 45;
                    pNewSoc.m_iLogo_ID = 6;
                } else if (szBoardName.contains("smdk4x12")) {
                    // The CPU count picks one of two names. With any other count the name keeps
                    // its earlier value, while logo and process are still assigned.
                    if (pNewSoc.m_iNbCPUs == 4)
                        pNewSoc.m_szName = new String("Samsung Exynos 4412");
                    else if (pNewSoc.m_iNbCPUs == 2)
                        pNewSoc.m_szName = new String("Samsung Exynos 4212");
                    pNewSoc.m_iLogo_ID = 6;
                    pNewSoc.m_iProcess = 32;
                }

                // This block and the numbered blocks after it each test Build.HARDWARE or the
                // Hardware line on their own. Several can match in turn, and the last match wins.
                if (szBoardName.contains("universal3475") || szHardware.contains("universal3475")) {
                    pNewSoc.m_szName = new String("Samsung Exynos 3475");
                    pNewSoc.m_iProcess = 28;
                    pNewSoc.m_iLogo_ID = 6;
                }

                if (szBoardName.contains("universal5410") || szHardware.contains("universal5410")) {
                    pNewSoc.m_szName = new String("Samsung Exynos Octa 5410");
                    pNewSoc.m_big_LITTLE = BIG_LITTLE_CLUSTER_SWITCH;
                    // These board blocks build set 1 by hand and discard any set 1 found in
                    // cpuinfo. Whichever part set 0 reports, set 1 gets the other part and four
                    // cores. Example: set 0 part 3087 gives set 1 part 3079.
                    pNewSet_1 = new ARM_CoreSet();
                    if (pNewSet_0.m_iPart == 3087) {
                        pNewSet_1.m_iPart = 3079;
                        pNewSet_1.m_szName = new String("ARM Cortex-A7");
                        pNewSet_1.m_iNbCores = 4;
                    } else {
                        pNewSet_1.m_iPart = 3087;
                        pNewSet_1.m_szName = new String("ARM Cortex-A15");
                        pNewSet_1.m_iNbCores = 4;
                    }
                    pNewSoc.m_iLogo_ID = 6;
                    pNewSoc.m_iProcess = 28;
                }

                if (szBoardName.contains("universal5420") || szHardware.contains("universal5420")) {
                    pNewSoc.m_szName = new String("Samsung Exynos Octa 5420");
                    pNewSoc.m_big_LITTLE = BIG_LITTLE_CLUSTER_SWITCH;
                    pNewSet_1 = new ARM_CoreSet();
                    if (pNewSet_0.m_iPart == 3087) {
                        pNewSet_1.m_iPart = 3079;
                        pNewSet_1.m_szName = new String("ARM Cortex-A7");
                        pNewSet_1.m_iNbCores = 4;
                    } else {
                        pNewSet_1.m_iPart = 3087;
                        pNewSet_1.m_szName = new String("ARM Cortex-A15");
                        pNewSet_1.m_iNbCores = 4;
                    }
                    pNewSoc.m_iLogo_ID = 6;
                    pNewSoc.m_iProcess = 28;
                }

                // Set 1 is built exactly as in the two blocks above; only the name and the process
                // value differ.
                if (szBoardName.contains("universal5430") || szHardware.contains("universal5430")) {
                    pNewSoc.m_szName = new String("Samsung Exynos Octa 5430");
                    pNewSoc.m_big_LITTLE = BIG_LITTLE_CLUSTER_SWITCH;
                    pNewSet_1 = new ARM_CoreSet();
                    if (pNewSet_0.m_iPart == 3087) {
                        pNewSet_1.m_iPart = 3079;
                        pNewSet_1.m_szName = new String("ARM Cortex-A7");
                        pNewSet_1.m_iNbCores = 4;
                    } else {
                        pNewSet_1.m_iPart = 3087;
                        pNewSet_1.m_szName = new String("ARM Cortex-A15");
                        pNewSet_1.m_iNbCores = 4;
                    }
                    pNewSoc.m_iLogo_ID = 6;
                    pNewSoc.m_iProcess = 20;
                }

                // Unlike the blocks above, this one also rewrites set 0's core count, producing a
                // 2+4 split. Which set gets two cores depends on the part that set 0 reports.
                if (szBoardName.contains("universal5260")) {
                    pNewSoc.m_szName = new String("Samsung Exynos Hexa 5260");
                    pNewSoc.m_big_LITTLE = BIG_LITTLE_HMP;
                    pNewSet_1 = new ARM_CoreSet();
                    if (pNewSet_0.m_iPart == 3087) {
                        pNewSet_1.m_iPart = 3079;
                        pNewSet_1.m_szName = new String("ARM Cortex-A7");
                        pNewSet_1.m_iNbCores = 4;
                        pNewSet_0.m_iNbCores = 2;
                    } else {
                        pNewSet_1.m_iPart = 3087;
                        pNewSet_1.m_szName = new String("ARM Cortex-A15");
                        pNewSet_1.m_iNbCores = 2;
                        pNewSet_0.m_iNbCores = 4;
                    }
                    pNewSoc.m_iLogo_ID = 6;
                    pNewSoc.m_iProcess = 28;
                } else if (szBoardName.contains("universal5422")) {
                    // This else-if chain tests Build.HARDWARE only. Within the chain the first
                    // matching marker wins, but the independent blocks after it can still
                    // overwrite the result.
                    pNewSoc.m_szName = new String("Samsung Exynos Octa 5422");
                    pNewSoc.m_big_LITTLE = BIG_LITTLE_HMP;
                    pNewSoc.m_iLogo_ID = 6;
                    pNewSoc.m_iProcess = 28;
                } else if (szBoardName.contains("universal5433")) {
                    pNewSoc.m_szName = new String("Samsung Exynos Octa 5433");
                    pNewSoc.m_big_LITTLE = BIG_LITTLE_HMP;
                    pNewSoc.m_iLogo_ID = 6;
                    pNewSoc.m_iProcess = 20;
                } else if (szBoardName.contains("samsungexynos7420") || szBoardName.contains("exynos7420")) {
                    pNewSoc.m_szName = new String("Samsung Exynos Octa 7420");
                    pNewSoc.m_big_LITTLE = BIG_LITTLE_HMP;
                    // A hand-built set 1 replaces any set 1 from cpuinfo. A 3335 set 0 gets a 3331
                    // partner, any other part gets 3335, and both sets are fixed at four cores.
                    pNewSet_1 = new ARM_CoreSet();
                    if (pNewSet_0.m_iPart == 3335) {
                        pNewSet_1.m_iPart = 3331;
                        pNewSet_1.m_szName = new String("ARM Cortex-A53");
                        pNewSet_1.m_iNbCores = 4;
                        pNewSet_0.m_iNbCores = 4;
                    } else {
                        pNewSet_1.m_iPart = 3335;
                        pNewSet_1.m_szName = new String("ARM Cortex-A57");
                        pNewSet_1.m_iNbCores = 4;
                        pNewSet_0.m_iNbCores = 4;
                    }
                    pNewSoc.m_iLogo_ID = 6;
                    pNewSoc.m_iProcess = 14;
                } else if (szBoardName.contains("samsungexynos7570") || szBoardName.contains("exynos7570")) {
                    pNewSoc.m_szName = new String("Samsung Exynos Quad 7570");
                    pNewSoc.m_iLogo_ID = 6;
                    pNewSoc.m_iProcess = 14;
                } else if (szBoardName.contains("samsungexynos7580") || szBoardName.contains("exynos7580")) {
                    pNewSoc.m_szName = new String("Samsung Exynos Octa 7580");
                    pNewSoc.m_iLogo_ID = 6;
                    pNewSoc.m_iProcess = 28;
                } else if (szBoardName.contains("samsungexynos7870") || szBoardName.contains("exynos7870")) {
                    pNewSoc.m_szName = new String("Samsung Exynos Octa 7870");
                    pNewSoc.m_iLogo_ID = 6;
                    pNewSoc.m_iProcess = 14;
                } else if (szBoardName.contains("samsungexynos7872") || szBoardName.contains("exynos7872")) {
                    pNewSoc.m_szName = new String("Samsung Exynos Octa 7872");
                    pNewSoc.m_iLogo_ID = 6;
                    pNewSoc.m_iProcess = 14;
                } else if (szBoardName.contains("samsungexynos7880") || szBoardName.contains("exynos7880")) {
                    pNewSoc.m_szName = new String("Samsung Exynos Octa 7880");
                    pNewSoc.m_iLogo_ID = 6;
                    pNewSoc.m_iProcess = 14;
                } else if (szBoardName.contains("samsungexynos7884") || szBoardName.contains("exynos7884")) {
                    pNewSoc.m_szName = new String("Samsung Exynos Octa 7884");
                    pNewSoc.m_iLogo_ID = 6;
                    pNewSoc.m_iProcess = 14;
                } else if (szBoardName.contains("samsungexynos7885") || szBoardName.contains("exynos7885")) {
                    pNewSoc.m_szName = new String("Samsung Exynos Octa 7885");
                    pNewSoc.m_iLogo_ID = 6;
                    pNewSoc.m_iProcess = 14;
                } else if (szBoardName.contains("samsungexynos7904") || szBoardName.contains("exynos7904")) {
                    pNewSoc.m_szName = new String("Samsung Exynos Octa 7904");
                    pNewSoc.m_iLogo_ID = 6;
                    pNewSoc.m_iProcess = 14;
                } else if (szBoardName.contains("samsungexynos8890") || szBoardName.contains("exynos8890")) {
                    // From this entry on, the chain also sets the HMP scheme. The earlier entries
                    // of the chain leave the scheme unchanged.
                    pNewSoc.m_szName = new String("Samsung Exynos Octa 8890");
                    pNewSoc.m_big_LITTLE = BIG_LITTLE_HMP;
                    pNewSoc.m_iLogo_ID = 6;
                    pNewSoc.m_iProcess = 14;
                } else if (szBoardName.contains("samsungexynos8895") || szBoardName.contains("exynos8895")) {
                    pNewSoc.m_szName = new String("Samsung Exynos Octa 8895");
                    pNewSoc.m_big_LITTLE = BIG_LITTLE_HMP;
                    pNewSoc.m_iLogo_ID = 6;
                    pNewSoc.m_iProcess = 10;
                } else if (szBoardName.contains("samsungexynos9609") || szBoardName.contains("exynos9609")) {
                    pNewSoc.m_szName = new String("Samsung Exynos 9609");
                    pNewSoc.m_big_LITTLE = BIG_LITTLE_HMP;
                    pNewSoc.m_iLogo_ID = 6;
                    pNewSoc.m_iProcess = 10;
                } else if (szBoardName.contains("samsungexynos9610") || szBoardName.contains("exynos9610")) {
                    pNewSoc.m_szName = new String("Samsung Exynos 9610");
                    pNewSoc.m_big_LITTLE = BIG_LITTLE_HMP;
                    pNewSoc.m_iLogo_ID = 6;
                    pNewSoc.m_iProcess = 10;
                } else if (szBoardName.contains("samsungexynos9611") || szBoardName.contains("exynos9611")) {
                    pNewSoc.m_szName = new String("Samsung Exynos 9611");
                    pNewSoc.m_big_LITTLE = BIG_LITTLE_HMP;
                    pNewSoc.m_iLogo_ID = 6;
                    pNewSoc.m_iProcess = 10;
                } else if (szBoardName.contains("samsungexynos9810") || szBoardName.contains("exynos9810")) {
                    pNewSoc.m_szName = new String("Samsung Exynos 9810");
                    pNewSoc.m_big_LITTLE = BIG_LITTLE_HMP;
                    pNewSoc.m_iLogo_ID = 6;
                    pNewSoc.m_iProcess = 10;
                } else if (szBoardName.contains("exynos9820")) {
                    pNewSoc.m_szName = new String("Samsung Exynos 9820");
                    pNewSoc.m_big_LITTLE = BIG_LITTLE_HMP;
                    pNewSoc.m_iLogo_ID = 6;
                    pNewSoc.m_iProcess = 8;
                } else if (szBoardName.contains("exynos9825")) {
                    pNewSoc.m_szName = new String("Samsung Exynos 9825");
                    pNewSoc.m_big_LITTLE = BIG_LITTLE_HMP;
                    pNewSoc.m_iLogo_ID = 6;
                    pNewSoc.m_iProcess = 7;
                } else if (szBoardName.contains("exynos980")) {
                    pNewSoc.m_szName = new String("Samsung Exynos 980");
                    pNewSoc.m_big_LITTLE = BIG_LITTLE_HMP;
                    pNewSoc.m_iLogo_ID = 6;
                    pNewSoc.m_iProcess = 8;
                } else if (szBoardName.contains("exynos990")) {
                    pNewSoc.m_szName = new String("Samsung Exynos 990");
                    pNewSoc.m_big_LITTLE = BIG_LITTLE_HMP;
                    pNewSoc.m_iLogo_ID = 6;
                    pNewSoc.m_iProcess = 7;
                } else if (szBoardName.contains("exynos2100")) {
                    pNewSoc.m_szName = new String("Samsung Exynos 2100");
                    pNewSoc.m_big_LITTLE = BIG_LITTLE_HMP;
                    pNewSoc.m_iLogo_ID = 6;
                    pNewSoc.m_iProcess = 5;
                } else if (szBoardName.contains("exynos1080") || szBoardName.contains("s5e9815")) {
                    // Either the chip marker or the platform code in Build.HARDWARE selects this
                    // entry.
                    pNewSoc.m_szName = new String("Samsung Exynos 1080");
                    pNewSoc.m_big_LITTLE = BIG_LITTLE_HMP;
                    pNewSoc.m_iLogo_ID = 6;
                    pNewSoc.m_iProcess = 5;
                } else if (szBoardName.contains("s5e9815")) {
                    pNewSoc.m_szName = new String("Samsung Exynos 1080");
                    pNewSoc.m_big_LITTLE = BIG_LITTLE_HMP;
                    pNewSoc.m_iLogo_ID = 6;
                    pNewSoc.m_iProcess = 5;
                } else if (szBoardName.contains("s5e8825")) {
                    // Platform codes in Build.HARDWARE map straight to names here. Each entry sets
                    // the HMP scheme, logo and process, but none of them touches the core sets.
                    pNewSoc.m_szName = new String("Samsung Exynos 1280");
                    pNewSoc.m_big_LITTLE = BIG_LITTLE_HMP;
                    pNewSoc.m_iLogo_ID = 6;
                    pNewSoc.m_iProcess = 5;
                } else if (szBoardName.contains("s5e8535")) {
                    pNewSoc.m_szName = new String("Samsung Exynos 1330");
                    pNewSoc.m_big_LITTLE = BIG_LITTLE_HMP;
                    pNewSoc.m_iLogo_ID = 6;
                    pNewSoc.m_iProcess = 5;
                } else if (szBoardName.contains("s5e8835")) {
                    pNewSoc.m_szName = new String("Samsung Exynos 1380");
                    pNewSoc.m_big_LITTLE = BIG_LITTLE_HMP;
                    pNewSoc.m_iLogo_ID = 6;
                    pNewSoc.m_iProcess = 5;
                } else if (szBoardName.contains("s5e8845")) {
                    pNewSoc.m_szName = new String("Samsung Exynos 1480");
                    pNewSoc.m_big_LITTLE = BIG_LITTLE_HMP;
                    pNewSoc.m_iLogo_ID = 6;
                    pNewSoc.m_iProcess = 4;
                } else if (szBoardName.contains("s5e8855")) {
                    pNewSoc.m_szName = new String("Samsung Exynos 1580");
                    pNewSoc.m_big_LITTLE = BIG_LITTLE_HMP;
                    pNewSoc.m_iLogo_ID = 6;
                    pNewSoc.m_iProcess = 4;
                } else if (szBoardName.contains("s5e9840")) {
                    pNewSoc.m_szName = new String("Samsung Exynos 2100");
                    pNewSoc.m_big_LITTLE = BIG_LITTLE_HMP;
                    pNewSoc.m_iLogo_ID = 6;
                    pNewSoc.m_iProcess = 5;
                } else if (szBoardName.contains("s5e9925")) {
                    pNewSoc.m_szName = new String("Samsung Exynos 2200");
                    pNewSoc.m_big_LITTLE = BIG_LITTLE_HMP;
                    pNewSoc.m_iLogo_ID = 6;
                    pNewSoc.m_iProcess = 4;
                } else if (szBoardName.contains("s5e9945")) {
                    pNewSoc.m_szName = new String("Samsung Exynos 2400");
                    pNewSoc.m_big_LITTLE = BIG_LITTLE_HMP;
                    pNewSoc.m_iLogo_ID = 6;
                    pNewSoc.m_iProcess = 4;
                }

                // Build.BOARD chain. The smdk4x12 marker is tested here against the board as well
                // as earlier against the hardware string, with the same outcome.
                if (szBoard.contains("herring") || szBoard.contains("aries")) {
                    pNewSoc.m_szName = new String("Samsung Exynos 3110");
                    pNewSoc.m_iLogo_ID = 6;
                    pNewSoc.m_iProcess = 45;
                } else if (szBoard.contains("manta")) {
                    pNewSoc.m_szName = new String("Samsung Exynos 5250");
                    pNewSoc.m_iLogo_ID = 6;
                    pNewSoc.m_iProcess = 32;
                } else if (szBoard.contains("smdk4x12")) {
                    if (pNewSoc.m_iNbCPUs == 4)
                        pNewSoc.m_szName = new String("Samsung Exynos 4412");
                    else if (pNewSoc.m_iNbCPUs == 2)
                        pNewSoc.m_szName = new String("Samsung Exynos 4212");
                    pNewSoc.m_iLogo_ID = 6;
                    pNewSoc.m_iProcess = 32;
                }

                // Allwinner
                if (szBoardName.contains("sun4i")) {
                    // Within this chain, a marker that shares a prefix with a shorter one is
                    // tested first: sun8iw7p1 comes before sun8i, so the shorter marker does not
                    // capture it. These entries leave the logo unchanged.
                    pNewSoc.m_szName = new String("Allwinner A10");
                    pNewSoc.m_iProcess = 55;
                } else if (szBoardName.contains("sun5i")) {
                    pNewSoc.m_szName = new String("Allwinner A13");
                    pNewSoc.m_iProcess = 45;
                } else if (szBoardName.contains("sun7i")) {
                    // Only the name is set here, so the process keeps whatever value an earlier
                    // block assigned.
                    pNewSoc.m_szName = new String("Allwinner A20");
                } else if (szBoardName.contains("sun8iw7p1")) {
                    pNewSoc.m_szName = new String("Allwinner H3");
                    pNewSoc.m_iProcess = 40;
                } else if (szBoardName.contains("sun8i")) {
                    pNewSoc.m_szName = new String("Allwinner A23");
                    pNewSoc.m_iProcess = 40;
                } else if (szBoardName.contains("sun6i")) {
                    pNewSoc.m_szName = new String("Allwinner A31");
                    pNewSoc.m_iProcess = 40;
                } else if (szBoardName.contains("sun9i")) {
                    pNewSoc.m_szName = new String("Allwinner A80");
                    pNewSoc.m_iProcess = 28;
                } else if (szBoardName.contains("sun50iw2p1")) {
                    pNewSoc.m_szName = new String("Allwinner H5");
                } else if (szBoardName.contains("sun50iw6p1")) {
                    pNewSoc.m_szName = new String("Allwinner H6");
                }

                // MediaTek
                GetCPUInfos_MTK(Build.HARDWARE, pNewSoc);
                // Together with the call just above, this feeds Build.HARDWARE and then the
                // Hardware line to the chip table. Each call overwrites name and sub-model only
                // when its input matches, so the last matching source wins.
                GetCPUInfos_MTK(cpuHardwareInfo, pNewSoc);
                // The part-name property is read again in its original case and stored as the
                // displayed sub-model. If it is empty, ro.soc.model becomes the sub-model instead,
                // with no chip-table lookup.
                String szSocPartName = CPUID.sysUtils.getSystemProperty("ro.vendor.soc.model.part_name");
                if (szSocPartName.isEmpty()) {
                    szSocPartName = CPUID.sysUtils.getSystemProperty("ro.soc.model");
                    if (!szSocPartName.isEmpty())
                        pNewSoc.m_szSubModel = szSocPartName;
                } else {
                    pNewSoc.m_szSubModel = szSocPartName;
                    // A non-empty part-name property also goes through the chip table, which
                    // overwrites name and sub-model when it matches.
                    GetCPUInfos_MTK(szSocPartName, pNewSoc);
                }

                // These checks test both the composed name and the sub-model, so a match from the
                // table lookup or from the raw property triggers the cluster rewrite.
                if (pNewSoc.m_szName.contains("MT6595") || pNewSoc.m_szSubModel.contains("MT6595")) {
                    pNewSoc.m_big_LITTLE = BIG_LITTLE_HMP;
                    // Set 0 is forced to four cores, and set 1 gets the partner part of set 0 with
                    // four cores.
                    pNewSet_0.m_iNbCores = 4;
                    pNewSet_1 = new ARM_CoreSet();
                    if (pNewSet_0.m_iPart == 3086) {
                        pNewSet_1.m_iPart = 3079;
                        pNewSet_1.m_szName = new String("ARM Cortex-A7");
                        pNewSet_1.m_iNbCores = 4;
                    } else {
                        pNewSet_1.m_iPart = 3086;
                        pNewSet_1.m_szName = new String("ARM Cortex-A17");
                        pNewSet_1.m_iNbCores = 4;
                    }
                } else if (pNewSoc.m_szName.contains("MT6765") || pNewSoc.m_szSubModel.contains("MT6765")) {
                    // Splits the CPUs into two sets with the same part. Set 0 keeps four cores and
                    // set 1 gets the rest, with clocks read from the first core after set 0.
                    // Example: 8 CPUs give set 1 four cores and clocks from core index 4.
                    pNewSet_0.m_iNbCores = 4;
                    pNewSet_1 = new ARM_CoreSet();
                    pNewSet_1.m_iPart = pNewSet_0.m_iPart;
                    pNewSet_1.m_szName = pNewSet_0.m_szName;
                    pNewSet_1.m_iNbCores = m_iNbSystemCPUs - pNewSet_0.m_iNbCores;
                    pNewSet_1.m_iMinClockFrequency = getCPUMinFrequency(pNewSet_0.m_iNbCores);
                    pNewSet_1.m_iMaxClockFrequency = getCPUMaxFrequency(pNewSet_0.m_iNbCores);
                    pNewSoc.m_big_LITTLE = BIG_LITTLE_HMP;
                } else if (pNewSoc.m_szName.contains("MT6797") || pNewSoc.m_szSubModel.contains("MT6797")) {
                    // This block builds three clusters and writes m_Clusters and m_iNbClusters
                    // itself. The final placement step only fills empty slots, so it keeps this
                    // order, with the two-core set first.
                    pNewSoc.m_iProcess = 20;
                    pNewSoc.m_big_LITTLE = BIG_LITTLE_HMP;
                    pNewSoc.m_iLogo_ID = 17;
                    pNewSet_1 = new ARM_CoreSet();
                    if (pNewSet_0.m_iPart == 3331) {
                        pNewSet_1.m_iPart = 3336;
                        pNewSet_1.m_szName = new String("ARM Cortex-A72");
                        pNewSet_1.m_iNbCores = 2;
                        pNewSet_0.m_iNbCores = 4;
                        pNewSoc.m_Clusters[0] = pNewSet_1;
                        pNewSoc.m_Clusters[1] = pNewSet_0;
                    } else {
                        pNewSet_1.m_iPart = 3331;
                        pNewSet_1.m_szName = new String("ARM Cortex-A53");
                        pNewSet_1.m_iNbCores = 4;
                        pNewSet_0.m_iNbCores = 2;
                        pNewSoc.m_Clusters[0] = pNewSet_0;
                        pNewSoc.m_Clusters[1] = pNewSet_1;
                    }
                    // Set 2 is replaced even when the grouping loop already founded one. Its four
                    // cores use the same part and name as the four-core branch above.
                    pNewSet_2 = new ARM_CoreSet();
                    pNewSet_2.m_iPart = 3331;
                    pNewSet_2.m_szName = new String("ARM Cortex-A53");
                    pNewSet_2.m_iNbCores = 4;
                    pNewSoc.m_Clusters[2] = pNewSet_2;
                    pNewSoc.m_iNbClusters = 3;
                }

                // Unisoc
                if (pNewSoc.m_szSubModel.contains("T603") || pNewSoc.m_szSubModel.contains("T606")
                        || pNewSoc.m_szSubModel.contains("T612") || pNewSoc.m_szSubModel.contains("T615")
                        || pNewSoc.m_szSubModel.contains("T616") || pNewSoc.m_szSubModel.contains("T620")
                        || pNewSoc.m_szSubModel.contains("T760") || pNewSoc.m_szSubModel.contains("T765")
                        || pNewSoc.m_szSubModel.contains("T780") || pNewSoc.m_szSubModel.contains("T820")
                        || pNewSoc.m_szSubModel.contains("T830")) {
                    // The sub-model must contain one of the listed tokens. The name then becomes
                    // the prefix plus the raw sub-model, or ro.unicpu.model when that property is
                    // non-empty.
                    pNewSoc.m_szName = "Unisoc " + pNewSoc.m_szSubModel;
                    pNewSoc.m_iLogo_ID = 21;
                    if (!szUniCpuModel.equals(""))
                        pNewSoc.m_szName = szUniCpuModel;
                    // Codename and process depend on tokens in the final name. A name built from
                    // the sub-model tokens above and carrying none of these tokens keeps the
                    // earlier codename and process.
                    if (pNewSoc.m_szName.contains("T9300") || pNewSoc.m_szName.contains("T9100")
                            || pNewSoc.m_szName.contains("T8300") || pNewSoc.m_szName.contains("T8200")
                            || pNewSoc.m_szName.contains("T8100")) {
                        pNewSoc.m_szCodename = new String("Tanggula");
                        pNewSoc.m_iProcess = 6;
                    } else if (pNewSoc.m_szName.contains("T72")) {
                        pNewSoc.m_szCodename = new String("Tiger");
                        pNewSoc.m_iProcess = 12;
                    } else if (pNewSoc.m_szName.contains("T71")) {
                        pNewSoc.m_szCodename = new String("Tiger");
                        pNewSoc.m_iProcess = 28;
                    }
                }

                // Broadcom
                if (szBoardName.contains("bcm21553")) {
                    // This Build.HARDWARE test stands on its own. The Build.BOARD chain after it
                    // can overwrite it.
                    pNewSoc.m_szName = new String("Broadcom BCM21553");
                    pNewSoc.m_iProcess = 65;
                }
                // Build.BOARD chain. The rhea test excludes boards containing hammerhead, because
                // that word contains rhea as a substring.
                if (szBoard.contains("capri")) {
                    pNewSoc.m_szName = new String("Broadcom BCM28155");
                    pNewSoc.m_iProcess = 40;
                } else if (szBoard.contains("rhea") && !szBoard.contains("hammerhead")) {
                    pNewSoc.m_szName = new String("Broadcom BCM21654/G");
                    pNewSoc.m_iProcess = 40;
                } else if (szBoard.contains("hawaii")) {
                    pNewSoc.m_szName = new String("Broadcom BCM21664");
                    pNewSoc.m_iProcess = 40;
                }

                // Texas Instruments
                if (szBoard.contains("tuna")) {
                    pNewSoc.m_szName = new String("TI OMAP 4460");
                    pNewSoc.m_iLogo_ID = 7;
                    pNewSoc.m_iProcess = 45;
                } else if (szBoard.contains("piranha") || (szModel.contains("gt-i9100g") || szModel.contains("xt910"))) {
                    pNewSoc.m_szName = new String("TI OMAP 4430");
                    pNewSoc.m_iLogo_ID = 7;
                    pNewSoc.m_iProcess = 45;
                }
                // The model test appears both in the else-if above and in this separate block. A
                // matching model therefore sets these values even when the tuna board matched
                // first.
                if (szModel.contains("gt-i9100g") || szModel.contains("xt910")) {
                    pNewSoc.m_szName = new String("TI OMAP 4430");
                    pNewSoc.m_iLogo_ID = 7;
                    pNewSoc.m_iProcess = 45;
                }

                // ST-Ericsson
                if (szBoard.contains("montblanc")) {
                    // The model checks after this block overwrite it. The gt-i8190l test comes
                    // before gt-i8190 because the shorter marker is a prefix of the longer one.
                    pNewSoc.m_szName = new String("STE NovaThor U8500");
                    pNewSoc.m_iLogo_ID = 8;
                    pNewSoc.m_iProcess = 45;
                }
                if (szModel.contains("gt-i8190l")) {
                    pNewSoc.m_szName = new String("STE NovaThor U8420");
                    pNewSoc.m_iLogo_ID = 8;
                    pNewSoc.m_iProcess = 45;
                } else if (szModel.contains("gt-i8190") || szModel.contains("gt-i9070p") || szModel.contains("st25i")) {
                    pNewSoc.m_szName = new String("STE NovaThor U8500");
                    pNewSoc.m_iLogo_ID = 8;
                    pNewSoc.m_iProcess = 45;
                }

                // Rockchip
                if (szSocPartName.contains("rk3368")) {
                    // szSocPartName is compared without lowercasing, so only property text that is
                    // already lower case matches these markers.
                    pNewSoc.m_szName = new String("Rockchip RK3368");
                    pNewSoc.m_iLogo_ID = 12;
                    pNewSoc.m_iProcess = 28;
                } else if (szBoard.contains("rk32sdk") || szSocPartName.contains("rk3288")) {
                    // Either the board or the part-name property selects this entry.
                    pNewSoc.m_szName = new String("Rockchip RK3288");
                    pNewSoc.m_iLogo_ID = 12;
                    pNewSoc.m_iProcess = 28;
                } else if (szBoard.contains("rk31sdk")) {
                    pNewSoc.m_szName = new String("Rockchip RK31");
                    pNewSoc.m_iLogo_ID = 12;
                    pNewSoc.m_iProcess = 28;
                    // The CPU count refines the family name. Any other count keeps the generic
                    // name.
                    if (pNewSoc.m_iNbCPUs == 4)
                        pNewSoc.m_szName = new String("Rockchip RK3188");
                    if (pNewSoc.m_iNbCPUs == 2)
                        pNewSoc.m_szName = new String("Rockchip RK3168");
                } else if (szBoard.contains("rk30sdk")) {
                    pNewSoc.m_szName = new String("Rockchip RK3066");
                    pNewSoc.m_iLogo_ID = 12;
                    pNewSoc.m_iProcess = 40;
                    // A model marker overrides the board-based name and process.
                    if (szModel.contains("m9pro")) {
                        pNewSoc.m_szName = new String("Rockchip RK3188");
                        pNewSoc.m_iProcess = 28;
                    }
                } else if (szBoard.contains("rk29sdk")) {
                    pNewSoc.m_szName = new String("Rockchip RK29");
                    pNewSoc.m_iLogo_ID = 12;
                    // Set 0's part number picks the variant. Other parts keep the generic name and
                    // assign no process.
                    if (pNewSet_0.m_iPart == 3080) {
                        pNewSoc.m_szName = new String("Rockchip RK2928");
                        pNewSoc.m_iProcess = 40;
                    } else if (pNewSet_0.m_iPart == 3081) {
                        pNewSoc.m_szName = new String("Rockchip RK2918");
                        pNewSoc.m_iProcess = 55;
                    }
                } else if (szBoard.contains("rk2928sdk")) {
                    pNewSoc.m_szName = new String("Rockchip RK2928");
                    pNewSoc.m_iLogo_ID = 12;
                    pNewSoc.m_iProcess = 40;
                } else if (szBoard.contains("rk28sdk")) {
                    pNewSoc.m_szName = new String("Rockchip RK28");
                    pNewSoc.m_iLogo_ID = 12;
                }

                // HiSilicon Kirin
                if (szHardware.contains("kirin 9000") || szHardware.contains("kirin9000")) {
                    // Hardware-line chain that accepts both spaced and unspaced spellings for most
                    // markers; the first match in the chain wins.
                    pNewSoc.m_szName = new String("HiSilicon Kirin 9000");
                    pNewSoc.m_big_LITTLE = BIG_LITTLE_HMP;
                    pNewSoc.m_iLogo_ID = 15;
                    pNewSoc.m_iProcess = 5;
                } else if (szHardware.contains("kirin 990") || szHardware.contains("kirin990")) {
                    pNewSoc.m_szName = new String("HiSilicon Kirin 990");
                    pNewSoc.m_big_LITTLE = BIG_LITTLE_HMP;
                    pNewSoc.m_iLogo_ID = 15;
                    pNewSoc.m_iProcess = 7;
                } else if (szHardware.contains("kirin 980") || szHardware.contains("kirin980")) {
                    pNewSoc.m_szName = new String("HiSilicon Kirin 980");
                    pNewSoc.m_big_LITTLE = BIG_LITTLE_HMP;
                    pNewSoc.m_iLogo_ID = 15;
                    pNewSoc.m_iProcess = 7;
                } else if (szHardware.contains("kirin 970") || szHardware.contains("kirin970")) {
                    pNewSoc.m_szName = new String("HiSilicon Kirin 970");
                    pNewSoc.m_big_LITTLE = BIG_LITTLE_HMP;
                    pNewSoc.m_iLogo_ID = 15;
                    pNewSoc.m_iProcess = 10;
                } else if (szHardware.contains("kirin 955")) {
                    pNewSoc.m_szName = new String("HiSilicon Kirin 955");
                    pNewSoc.m_big_LITTLE = BIG_LITTLE_HMP;
                    pNewSoc.m_iLogo_ID = 15;
                    pNewSoc.m_iProcess = 16;
                } else if (szHardware.contains("kirin 950")) {
                    pNewSoc.m_szName = new String("HiSilicon Kirin 950");
                    pNewSoc.m_big_LITTLE = BIG_LITTLE_HMP;
                    pNewSoc.m_iLogo_ID = 15;
                    pNewSoc.m_iProcess = 16;
                } else if (szHardware.contains("kirin 940")) {
                    pNewSoc.m_szName = new String("HiSilicon Kirin 940");
                    pNewSoc.m_big_LITTLE = BIG_LITTLE_HMP;
                    pNewSoc.m_iLogo_ID = 15;
                    pNewSoc.m_iProcess = 16;
                } else if (szHardware.contains("kirin820") || szHardware.contains("kirin 820")) {
                    pNewSoc.m_szName = new String("HiSilicon Kirin 820");
                    pNewSoc.m_big_LITTLE = BIG_LITTLE_HMP;
                    pNewSoc.m_iLogo_ID = 15;
                    pNewSoc.m_iProcess = 7;
                } else if (szHardware.contains("kirin810") || szHardware.contains("kirin 810")) {
                    pNewSoc.m_szName = new String("HiSilicon Kirin 810");
                    pNewSoc.m_big_LITTLE = BIG_LITTLE_HMP;
                    pNewSoc.m_iLogo_ID = 15;
                    pNewSoc.m_iProcess = 7;
                }

                // Separate Build.HARDWARE tests follow the chain, and each one that matches
                // overwrites the chain's result.
                if (szBoardName.contains("hi3670")) {
                    pNewSoc.m_szName = new String("HiSilicon Kirin 970");
                    pNewSoc.m_big_LITTLE = BIG_LITTLE_HMP;
                    pNewSoc.m_iLogo_ID = 15;
                    pNewSoc.m_iProcess = 10;
                }
                if (szBoardName.contains("hi3660")) {
                    pNewSoc.m_szName = new String("HiSilicon Kirin 960");
                    pNewSoc.m_big_LITTLE = BIG_LITTLE_HMP;
                    pNewSoc.m_iLogo_ID = 15;
                    pNewSoc.m_iProcess = 16;
                }
                if (szBoardName.contains("hi3650")) {
                    pNewSoc.m_szName = new String("HiSilicon Kirin 950");
                    pNewSoc.m_big_LITTLE = BIG_LITTLE_HMP;
                    pNewSoc.m_iLogo_ID = 15;
                    pNewSoc.m_iProcess = 16;
                    // The clocks of the first and last core pick the variant. If either maximum
                    // exceeds 2400000 kHz, the faster name replaces the one just set. Example: a
                    // last-core maximum of 2520000 selects it.
                    int iFirstMaxFreq = getCPUMaxFrequency(0);
                    int iLastMaxFreq = getCPUMaxFrequency(m_iNbSystemCPUs - 1);
                    if (iFirstMaxFreq > 2400000 || iLastMaxFreq > 2400000)
                        pNewSoc.m_szName = new String("HiSilicon Kirin 955");
                    // A set 1 from cpuinfo is reused, or created if none exists. Either way it
                    // gets the partner part of set 0, and both sets get four cores.
                    if (pNewSet_1 == null)
                        pNewSet_1 = new ARM_CoreSet();
                    if (pNewSet_0.m_iPart == 3331) {
                        pNewSet_1.m_iPart = 3336;
                        pNewSet_1.m_szName = new String("ARM Cortex-A72");
                        pNewSet_1.m_iNbCores = 4;
                        pNewSet_0.m_iNbCores = 4;
                    } else {
                        pNewSet_1.m_iPart = 3331;
                        pNewSet_1.m_szName = new String("ARM Cortex-A53");
                        pNewSet_1.m_iNbCores = 4;
                        pNewSet_0.m_iNbCores = 4;
                    }
                }
                // Matches on the board or on the Hardware text. The name depends on which Hardware
                // marker is present, and defaults to the second name when only the board matched.
                if (szBoardName.contains("hi3635") || szHardware.contains("kirin 935")) {
                    if (szHardware.contains("kirin 930"))
                        pNewSoc.m_szName = new String("HiSilicon Kirin 930");
                    else
                        pNewSoc.m_szName = new String("HiSilicon Kirin 935");
                    pNewSoc.m_iLogo_ID = 15;
                    pNewSoc.m_iProcess = 28;
                    if (pNewSet_1 == null)
                        pNewSet_1 = new ARM_CoreSet();
                    pNewSet_1.m_iPart = 3331;
                    pNewSet_1.m_szName = new String("ARM Cortex-A53");
                    pNewSet_1.m_iNbCores = 4;
                    pNewSet_0.m_iNbCores = 4;
                }
                if (szBoard.contains("hi3630") || szBoardName.contains("hi3630") || szHardware.contains("kirin92")) {
                    if (szHardware.contains("kirin920") || szHardware.contains("kirin 920"))
                        pNewSoc.m_szName = new String("HiSilicon Kirin 920");
                    else if (szHardware.contains("kirin925") || szHardware.contains("kirin 925"))
                        pNewSoc.m_szName = new String("HiSilicon Kirin 925");
                    // A set 1 from cpuinfo is kept. Only when none exists is one built from set
                    // 0's part; after that both sets get four cores.
                    if (pNewSet_1 == null) {
                        pNewSet_1 = new ARM_CoreSet();
                        if (pNewSet_0.m_iPart == 3087) {
                            pNewSet_1.m_iPart = 3079;
                            pNewSet_1.m_szName = new String("ARM Cortex-A7");
                        } else {
                            pNewSet_1.m_iPart = 3087;
                            pNewSet_1.m_szName = new String("ARM Cortex-A15");
                        }
                    }
                    pNewSet_0.m_iNbCores = 4;
                    pNewSet_1.m_iNbCores = 4;
                    pNewSoc.m_big_LITTLE = BIG_LITTLE_HMP;
                    pNewSoc.m_iLogo_ID = 15;
                    pNewSoc.m_iProcess = 28;
                }
                // Each of the three blocks from here tests the board, the hardware name and the
                // Hardware line. Any of them matching sets name, logo and process.
                if (szBoard.contains("hi6620") || szBoardName.contains("hi6620") || szHardware.contains("hi6620")) {
                    pNewSoc.m_szName = new String("HiSilicon Kirin 910");
                    pNewSoc.m_iLogo_ID = 15;
                    pNewSoc.m_iProcess = 28;
                }
                if (szBoard.contains("hi6250") || szBoardName.contains("hi6250") || szHardware.contains("hi6250")) {
                    pNewSoc.m_szName = new String("HiSilicon Kirin 650");
                    pNewSoc.m_iLogo_ID = 15;
                    pNewSoc.m_iProcess = 16;
                }
                if (szBoard.contains("hi6210") || szBoardName.contains("hi6210") || szHardware.contains("hi6210")) {
                    pNewSoc.m_szName = new String("HiSilicon Kirin 620");
                    pNewSoc.m_iLogo_ID = 15;
                    pNewSoc.m_iProcess = 28;
                }

                // Huawei models with a known Kirin SoC
                String szRawModel = Build.MODEL;
                // Only devices whose manufacturer contains the tested name are checked. The model
                // prefixes are upper case, so the raw Build.MODEL is used instead of the
                // lowercased copy.
                if (szManufacturer.contains("huawei")) {
                    // Model prefixes map to fixed names. Two full models that share a prefix are
                    // told apart by exact equality instead of startsWith.
                    if (szRawModel.startsWith("TAS-")) {
                        pNewSoc.m_szName = new String("HiSilicon Kirin 990");
                        pNewSoc.m_iLogo_ID = 15;
                        pNewSoc.m_iProcess = 7;
                    } else if (szRawModel.startsWith("YAL-") || szRawModel.startsWith("VOG-")) {
                        pNewSoc.m_szName = new String("HiSilicon Kirin 980");
                        pNewSoc.m_iLogo_ID = 15;
                        pNewSoc.m_iProcess = 7;
                    } else if (szRawModel.startsWith("CLT-") || szRawModel.startsWith("ALP-") || szRawModel.startsWith("BKL-")
                            || szRawModel.startsWith("BLA-")) {
                        pNewSoc.m_szName = new String("HiSilicon Kirin 970");
                        pNewSoc.m_iLogo_ID = 15;
                        pNewSoc.m_iProcess = 10;
                    } else if (szRawModel.startsWith("DUK-") || szRawModel.startsWith("LON-") || szRawModel.startsWith("MHA-")
                            || szRawModel.startsWith("STF-") || szRawModel.startsWith("VKY-") || szRawModel.startsWith("VTR-")) {
                        pNewSoc.m_szName = new String("HiSilicon Kirin 960");
                        pNewSoc.m_iLogo_ID = 15;
                        pNewSoc.m_iProcess = 16;
                    } else if (szRawModel.startsWith("EDI-") || szRawModel.startsWith("EVA-") || szRawModel.startsWith("VIE-")
                            || szRawModel.equals("KNT-AL20")) {
                        pNewSoc.m_szName = new String("HiSilicon Kirin 955");
                        pNewSoc.m_iLogo_ID = 15;
                        pNewSoc.m_iProcess = 16;
                    } else if (szRawModel.startsWith("BTV-") || szRawModel.startsWith("FRD-") || szRawModel.equals("KNT-AL10")
                            || szRawModel.startsWith("NXT-")) {
                        pNewSoc.m_szName = new String("HiSilicon Kirin 950");
                        pNewSoc.m_iLogo_ID = 15;
                        pNewSoc.m_iProcess = 16;
                    } else if (szRawModel.equals("GEM-701L") || szRawModel.equals("GEM-702L")
                            || szRawModel.equals("GEM-703L")) {
                        pNewSoc.m_szName = new String("HiSilicon Kirin 935");
                        pNewSoc.m_iLogo_ID = 15;
                        pNewSoc.m_iProcess = 28;
                    } else if (szRawModel.startsWith("GLK-") || szRawModel.startsWith("HRY-")
                            || szRawModel.startsWith("JKM-") || szRawModel.startsWith("SNE-")
                            || szRawModel.startsWith("MAR-") || szRawModel.startsWith("STK-")) {
                        pNewSoc.m_szName = new String("HiSilicon Kirin 710");
                        pNewSoc.m_iLogo_ID = 15;
                        pNewSoc.m_iProcess = 12;
                    } else if (szRawModel.startsWith("BAC-") || szRawModel.startsWith("FIG-")
                            || szRawModel.startsWith("LLD-") || szRawModel.startsWith("PIC-")
                            || szRawModel.startsWith("RNE-")) {
                        pNewSoc.m_szName = new String("HiSilicon Kirin 659");
                        pNewSoc.m_iLogo_ID = 15;
                        pNewSoc.m_iProcess = 16;
                    } else if (szRawModel.startsWith("WAS-")) {
                        pNewSoc.m_szName = new String("HiSilicon Kirin 658");
                        pNewSoc.m_iLogo_ID = 15;
                        pNewSoc.m_iProcess = 16;
                    } else if (szRawModel.startsWith("BLL-") || szRawModel.startsWith("BLN-")
                            || szRawModel.startsWith("PRA-")) {
                        pNewSoc.m_szName = new String("HiSilicon Kirin 655");
                        pNewSoc.m_iLogo_ID = 15;
                        pNewSoc.m_iProcess = 16;
                    } else if (szRawModel.startsWith("NEM-") || szRawModel.startsWith("NMO-")
                            || szRawModel.startsWith("VNS-")) {
                        pNewSoc.m_szName = new String("HiSilicon Kirin 650");
                        pNewSoc.m_iLogo_ID = 15;
                        pNewSoc.m_iProcess = 16;
                    } else if (szRawModel.startsWith("JNY-")) {
                        pNewSoc.m_szName = new String("HiSilicon Kirin 810");
                        pNewSoc.m_iLogo_ID = 15;
                        pNewSoc.m_iProcess = 7;
                    }
                }

                // Exact equality on the lowercased hardware string. It runs after the model table,
                // so it overrides a model-based result.
                if (szBoardName.equals("kirin980")) {
                    pNewSoc.m_szName = new String("HiSilicon Kirin 980");
                    pNewSoc.m_iLogo_ID = 15;
                    pNewSoc.m_iProcess = 7;
                } else if (szBoardName.equals("kirin970")) {
                    pNewSoc.m_szName = new String("HiSilicon Kirin 970");
                    pNewSoc.m_iLogo_ID = 15;
                    pNewSoc.m_iProcess = 10;
                } else if (szBoardName.equals("kirin710")) {
                    pNewSoc.m_szName = new String("HiSilicon Kirin 710");
                    pNewSoc.m_iLogo_ID = 15;
                    pNewSoc.m_iProcess = 12;
                }

                // Marvell
                if (szBoardName.contains("pxa1088")) {
                    // Single Build.HARDWARE checks follow. A match overwrites earlier names and
                    // can itself be overwritten by the GL checks below.
                    pNewSoc.m_szName = new String("Marvell PXA1088");
                    pNewSoc.m_iLogo_ID = 16;
                    pNewSoc.m_iProcess = 40;
                }

                // Spreadtrum
                if (szBoardName.contains("sc7730")) {
                    // First matching hardware marker in this chain wins; each sets name, logo and
                    // process.
                    pNewSoc.m_szName = new String("Spreadtrum SC7730");
                    pNewSoc.m_iLogo_ID = 18;
                    pNewSoc.m_iProcess = 28;
                } else if (szBoardName.contains("sc8810")) {
                    pNewSoc.m_szName = new String("Spreadtrum SC8810");
                    pNewSoc.m_iLogo_ID = 18;
                    pNewSoc.m_iProcess = 40;
                } else if (szBoardName.contains("sc8830")) {
                    pNewSoc.m_szName = new String("Spreadtrum SC8830");
                    pNewSoc.m_iLogo_ID = 18;
                    pNewSoc.m_iProcess = 28;
                }

                // Identification from the GL vendor / renderer
                if (pNewSoc.m_szGPUVendor.contains("NVIDIA Corporation")) {
                    // The GL vendor chains run last in this case and overwrite earlier names when
                    // the vendor matches; the three vendor tests are mutually exclusive. Here the
                    // renderer string becomes the fallback name, and the part switch replaces it
                    // for the two known parts.
                    pNewSoc.m_szName = pNewSoc.m_szGPURenderer;
                    pNewSoc.m_iLogo_ID = 9;

                    switch(pNewSet_0.m_iPart)
                    {
                        case 3081:  // CortexA9
                            // For part 3081, the CPU count and the variant select the name. The
                            // four-CPU path without variant 4 also adds a one-core companion set
                            // and marks the IKS scheme.
                            if (pNewSoc.m_iNbCPUs == 4) {
                                if (pNewSet_0.m_iVariant == 4) {
                                    pNewSoc.m_szName = new String("NVIDIA Tegra 4i");
                                    pNewSoc.m_szCodename = new String("Grey");
                                    pNewSoc.m_iProcess = 28;
                                } else {
                                    pNewSoc.m_szName = new String("NVIDIA Tegra 3");
                                    pNewSoc.m_szCodename = new String("Kal-El");
                                    pNewSoc.m_iProcess = 40;
                                    pNewSoc.m_big_LITTLE = BIG_LITTLE_IKS;
                                    pNewSet_1 = new ARM_CoreSet();
                                    // 0xC09 equals 3081, the same part as set 0.
                                    pNewSet_1.m_iPart = 0xC09;			// CortexA9
                                    pNewSet_1.m_szName = new String("ARM Cortex-A9");
                                    pNewSet_1.m_iNbCores = 1;

                                    pNewSoc.m_iLogo_ID = 0xA;

                                    // The suffix depends on the Soc's maximum clock: up to 1300000
                                    // appends the first suffix, up to 1500000 the second, up to
                                    // 1700000 the third, and higher values add none. Example:
                                    // 1400000 appends the second. An unreadable maximum of -1
                                    // falls into the first bracket.
                                    if (pNewSoc.m_iMaxClockFrequency <= 1300000) {
                                        pNewSoc.m_szName += " T30L";
                                    } else if (pNewSoc.m_iMaxClockFrequency <= 1500000) {
                                        pNewSoc.m_szName += " T30";
                                    } else if (pNewSoc.m_iMaxClockFrequency <= 1700000) {
                                        pNewSoc.m_szName += " T33";
                                    }
                                }
                            } else {
                                // With fewer or more than four CPUs, part 3081 gets the older name
                                // and no companion set.
                                pNewSoc.m_szName = new String("NVIDIA Tegra 2");
                                pNewSoc.m_iProcess = 40;
                            }
                            break;

                        case 3087:	// CortexA15
                            // For part 3087 the variant decides. Variant 3 gives one name;
                            // anything else gives the other name plus a one-core companion set
                            // with the IKS scheme.
                            if (pNewSet_0.m_iVariant == 3) {
                                pNewSoc.m_szName = new String("NVIDIA Tegra K1");
                                pNewSoc.m_szCodename = new String("Logan");
                                pNewSoc.m_iProcess = 28;
                            } else {
                                pNewSoc.m_szName = new String("NVIDIA Tegra 4");
                                pNewSoc.m_szCodename = new String("Wayne");
                                pNewSoc.m_iProcess = 28;
                                pNewSoc.m_big_LITTLE = BIG_LITTLE_IKS;
                                pNewSet_1 = new ARM_CoreSet();
                                // 0xC0F equals 3087, matching set 0's part.
                                pNewSet_1.m_iPart = 0xC0F;    // CortexA15
                                pNewSet_1.m_szName = new String("ARM Cortex-A15");
                                pNewSet_1.m_iNbCores = 1;
                            }
                            break;
                    }
                }
                else
                if (pNewSoc.m_szGPUVendor.contains("Hisilicon")) {
                    // The name depends on set 0's part, while logo and process are assigned for
                    // every part, including parts that leave the name unchanged.
                    switch(pNewSet_0.m_iPart)
                    {
                        case 3081:  // CortexA9
                            pNewSoc.m_szName = new String("HiSilicon K3V2");
                            break;

                        case 3087:	// CortexA15
                            pNewSoc.m_szName = new String("HiSilicon K3V3");
                            break;
                    }

                    // This logo and process are assigned even when neither listed part matched.
                    pNewSoc.m_iLogo_ID = 0xF;
                    pNewSoc.m_iProcess = 40;
                }
                else
                if (pNewSoc.m_szGPUVendor.contains("Qualcomm")) {
                    // The renderer chain is tested with contains in a fixed order, and the first
                    // match wins. Order matters where one token contains another: "642L" is tested
                    // before "642" because any string containing the first also contains the
                    // second.
                    if (pNewSoc.m_szGPURenderer.contains("750")) {
                        pNewSoc.m_szName = new String("Qualcomm Snapdragon 8 Gen 3");
                        pNewSoc.m_szArchitecture = new String("Kryo");
                        pNewSoc.m_iProcess = 4;
                        pNewSoc.m_iLogo_ID = 22;
                    } else if (pNewSoc.m_szGPURenderer.contains("740")) {
                        pNewSoc.m_szName = new String("Qualcomm Snapdragon 8 Gen 2");
                        pNewSoc.m_szArchitecture = new String("Kryo");
                        pNewSoc.m_iProcess = 4;
                        pNewSoc.m_iLogo_ID = 22;
                    } else if (pNewSoc.m_szGPURenderer.contains("732")) {
                        pNewSoc.m_szName = new String("Qualcomm Snapdragon 7+ Gen 3");
                        pNewSoc.m_szArchitecture = new String("Kryo");
                        pNewSoc.m_iProcess = 4;
                        pNewSoc.m_iLogo_ID = 22;
                    } else if (pNewSoc.m_szGPURenderer.contains("730")) {
                        pNewSoc.m_szName = new String("Qualcomm Snapdragon 8 Gen 1");
                        pNewSoc.m_szArchitecture = new String("Kryo");
                        pNewSoc.m_iProcess = 4;
                        pNewSoc.m_iLogo_ID = 22;
                    } else if (pNewSoc.m_szGPURenderer.contains("725")) {
                        pNewSoc.m_szName = new String("Qualcomm Snapdragon 7+ Gen 2");
                        pNewSoc.m_szArchitecture = new String("Kryo");
                        pNewSoc.m_iProcess = 4;
                        pNewSoc.m_iLogo_ID = 22;
                    } else if (pNewSoc.m_szGPURenderer.contains("722")) {
                        pNewSoc.m_szName = new String("Qualcomm Snapdragon 7 Gen 4");
                        pNewSoc.m_szArchitecture = new String("Kryo");
                        pNewSoc.m_iProcess = 4;
                        pNewSoc.m_iLogo_ID = 22;
                    } else if (pNewSoc.m_szGPURenderer.contains("720")) {
                        pNewSoc.m_szName = new String("Qualcomm Snapdragon 7 Gen 3");
                        pNewSoc.m_szArchitecture = new String("Kryo");
                        pNewSoc.m_iProcess = 4;
                        pNewSoc.m_iLogo_ID = 22;
                    } else if (pNewSoc.m_szGPURenderer.contains("710")) {
                        // For this renderer token, ro.soc.model chooses among three names. If none
                        // of its markers match, the name is left unchanged.
                        if (szSOCName.contains("sm7435")) {
                            pNewSoc.m_szName = new String("Qualcomm Snapdragon 7s Gen 2");
                            pNewSoc.m_szArchitecture = new String("Kryo");
                            pNewSoc.m_iProcess = 4;
                            pNewSoc.m_iLogo_ID = 22;
                        } else if (szSOCName.contains("sm6475")) {
                            pNewSoc.m_szName = new String("Qualcomm Snapdragon 6 Gen 3");
                            pNewSoc.m_szArchitecture = new String("Kryo");
                            pNewSoc.m_iProcess = 4;
                            pNewSoc.m_iLogo_ID = 22;
                        } else if (szSOCName.contains("sm6450")) {
                            pNewSoc.m_szName = new String("Qualcomm Snapdragon 6 Gen 1");
                            pNewSoc.m_szArchitecture = new String("Kryo");
                            pNewSoc.m_iProcess = 4;
                            pNewSoc.m_iLogo_ID = 22;
                        }
                    } else if (pNewSoc.m_szGPURenderer.contains("810")) {
                        pNewSoc.m_szName = new String("Qualcomm Snapdragon 7s Gen 3");
                        pNewSoc.m_szArchitecture = new String("Kryo");
                        pNewSoc.m_iProcess = 4;
                        pNewSoc.m_iLogo_ID = 22;
                    } else if (pNewSoc.m_szGPURenderer.contains("642L")) {
                        // Matched before the plain token below, because the plain token is a
                        // substring of this one.
                        pNewSoc.m_szName = new String("Qualcomm Snapdragon 778G");
                        pNewSoc.m_szArchitecture = new String("Kryo");
                        pNewSoc.m_iProcess = 6;
                        pNewSoc.m_iLogo_ID = 5;
                    } else if (pNewSoc.m_szGPURenderer.contains("642")) {
                        pNewSoc.m_szName = new String("Qualcomm Snapdragon 780G");
                        pNewSoc.m_szArchitecture = new String("Kryo");
                        pNewSoc.m_iProcess = 6;
                        pNewSoc.m_iLogo_ID = 5;
                    } else if (pNewSoc.m_szGPURenderer.contains("660")) {
                        // One renderer token maps to two names, chosen by ro.soc.model, and the
                        // architecture label is the same for both.
                        if (szSOCName.contains("sg8175p")) {
                            pNewSoc.m_szName = new String("Qualcomm Snapdragon G3x Gen 1");
                            pNewSoc.m_szArchitecture = new String("Kryo 680");
                            pNewSoc.m_iProcess = 4;
                        } else {
                            pNewSoc.m_szName = new String("Qualcomm Snapdragon 888");
                            pNewSoc.m_szArchitecture = new String("Kryo 680");
                            pNewSoc.m_iProcess = 5;
                        }
                        pNewSoc.m_iLogo_ID = 5;
                    } else if (pNewSoc.m_szGPURenderer.contains("619")) {
                        pNewSoc.m_szName = new String("Qualcomm Snapdragon 695");
                        pNewSoc.m_szArchitecture = new String("Kryo");
                        pNewSoc.m_iProcess = 6;
                        pNewSoc.m_iLogo_ID = 5;
                    } else if (pNewSoc.m_szGPURenderer.contains("540")) {
                        pNewSoc.m_szName = new String("Qualcomm Snapdragon 835");
                        pNewSoc.m_szArchitecture = new String("Kryo 280");
                        pNewSoc.m_iProcess = 10;
                        pNewSoc.m_iLogo_ID = 5;
                    } else if (pNewSoc.m_szGPURenderer.contains("530")) {
                        pNewSoc.m_szName = new String("Qualcomm Snapdragon 820");
                        pNewSoc.m_szArchitecture = new String("Kryo");
                        pNewSoc.m_iProcess = 14;
                        pNewSoc.m_iLogo_ID = 5;
                    } else if (pNewSoc.m_szGPURenderer.contains("510")) {
                        // The CPU count splits this renderer into a 6-CPU and an 8-CPU variant,
                        // each with a hand-built set 1. Example: 6 CPUs with set 0 part 3331 give
                        // a 4+2 split, with set 1 as the two-core set. With any other count, only
                        // process and logo change.
                        if (pNewSoc.m_iNbCPUs==6) {
                            pNewSoc.m_szName = new String("Qualcomm Snapdragon 650");
                            pNewSoc.m_szSubModel = new String("MSM8956");
                            pNewSoc.m_big_LITTLE = BIG_LITTLE_HMP;
                            pNewSet_1 = new ARM_CoreSet();
                            if (pNewSet_0.m_iPart == 3331)
                            {
                                pNewSet_1.m_iPart = 3336;
                                pNewSet_1.m_szName = new String("ARM Cortex-A72");
                                pNewSet_1.m_iNbCores = 2;
                                pNewSet_0.m_iNbCores = 4;
                            }
                            else
                            {
                                pNewSet_1.m_iPart = 3331;
                                pNewSet_1.m_szName = new String("ARM Cortex-A53");
                                pNewSet_1.m_iNbCores = 4;
                                pNewSet_0.m_iNbCores = 2;
                            }
                        }
                        else if (pNewSoc.m_iNbCPUs==8) {
                            pNewSoc.m_szName = new String("Qualcomm Snapdragon 652");
                            pNewSoc.m_big_LITTLE = BIG_LITTLE_HMP;
                            pNewSet_1 = new ARM_CoreSet();
                            if (pNewSet_0.m_iPart == 3331)
                            {
                                pNewSet_1.m_iPart = 3336;
                                pNewSet_1.m_szName = new String("ARM Cortex-A72");
                                pNewSet_1.m_iNbCores = 4;
                                pNewSet_0.m_iNbCores = 4;
                            }
                            else
                            {
                                pNewSet_1.m_iPart = 3331;
                                pNewSet_1.m_szName = new String("ARM Cortex-A53");
                                pNewSet_1.m_iNbCores = 4;
                                pNewSet_0.m_iNbCores = 4;
                            }
                        }
                        // Process and logo are assigned for this renderer token whatever the CPU
                        // count.
                        pNewSoc.m_iProcess = 28;
                        pNewSoc.m_iLogo_ID = 5;
                    } else if (pNewSoc.m_szGPURenderer.contains("506")) {
                        String szHardwareLower = cpuHardwareInfo.toLowerCase(Locale.ENGLISH);
                        // The Hardware text is checked first. Otherwise a board marker, or a
                        // maximum clock of at least 2150000, selects the faster of the two
                        // remaining names.
                        if (szHardwareLower.contains("sdm450")) {
                            pNewSoc.m_szName = new String("Qualcomm Snapdragon 450");
                        } else {
                            pNewSoc.m_szName = new String("Qualcomm Snapdragon 625");
                            if (szBoard.contains("626") || (pNewSoc.m_iMaxClockFrequency >= 2150000))
                                pNewSoc.m_szName = new String("Qualcomm Snapdragon 626");
                        }
                        pNewSoc.m_iProcess = 14;
                        pNewSoc.m_iLogo_ID = 5;
                    } else if (pNewSoc.m_szGPURenderer.contains("505")) {
                        // check CPU clock
                        if (pNewSoc.m_iMaxClockFrequency >= 1950000) {
                            pNewSoc.m_szName = new String("Qualcomm Snapdragon 439");
                            pNewSoc.m_iProcess = 12;
                            pNewSoc.m_iLogo_ID = 5;
                        } else {
                            // Below 1950000, the board marker chooses between the two remaining
                            // names. An unreadable maximum of -1 also lands in this branch.
                            if (szBoard.contains("msm8937"))
                                pNewSoc.m_szName = new String("Qualcomm Snapdragon 430");
                            else
                                pNewSoc.m_szName = new String("Qualcomm Snapdragon 435");
                            pNewSoc.m_iProcess = 28;
                            pNewSoc.m_iLogo_ID = 5;
                        }
                    } else if (pNewSoc.m_szGPURenderer.contains("504")) {
                        // Only the renderer token decides here; the CPU count and the core sets
                        // are not consulted.
                        pNewSoc.m_szName = new String("Qualcomm Snapdragon 429");
                        pNewSoc.m_iProcess = 12;
                        pNewSoc.m_iLogo_ID = 5;
                    } else if (pNewSoc.m_szGPURenderer.contains("450")) {
                        pNewSoc.m_szName = new String("Qualcomm Snapdragon 815");
                        pNewSoc.m_iProcess = 20;
                        pNewSoc.m_iLogo_ID = 5;
                    } else if (pNewSoc.m_szGPURenderer.contains("430")) {
                        // Builds set 1 with the partner of set 0's part and four cores in each
                        // set, in the same way as the other fixed-layout blocks.
                        pNewSoc.m_szName = new String("Qualcomm Snapdragon 810");
                        pNewSoc.m_big_LITTLE = BIG_LITTLE_HMP;
                        pNewSet_1 = new ARM_CoreSet();
                        if (pNewSet_0.m_iPart == 3331)
                        {
                            pNewSet_1.m_iPart = 3335;
                            pNewSet_1.m_szName = new String("ARM Cortex-A57");
                            pNewSet_1.m_iNbCores = 4;
                            pNewSet_0.m_iNbCores = 4;
                        }
                        else
                        {
                            pNewSet_1.m_iPart = 3331;
                            pNewSet_1.m_szName = new String("ARM Cortex-A53");
                            pNewSet_1.m_iNbCores = 4;
                            pNewSet_0.m_iNbCores = 4;
                        }
                        pNewSoc.m_iProcess = 20;
                        pNewSoc.m_iLogo_ID = 5;
                    } else if (pNewSoc.m_szGPURenderer.contains("420")) {
                        pNewSoc.m_szName = new String("Qualcomm Snapdragon 805");
                        pNewSoc.m_szArchitecture = new String("Krait 450");
                        pNewSoc.m_iProcess = 28;
                        pNewSoc.m_iLogo_ID = 5;
                    } else if (pNewSoc.m_szGPURenderer.contains("418")) {
                        // Same construction, but with a 4+2 split. Which set gets two cores
                        // depends on set 0's part.
                        pNewSoc.m_szName = new String("Qualcomm Snapdragon 808");
                        pNewSoc.m_big_LITTLE = BIG_LITTLE_HMP;
                        pNewSet_1 = new ARM_CoreSet();
                        if (pNewSet_0.m_iPart == 3331)
                        {
                            pNewSet_1.m_iPart = 3335;
                            pNewSet_1.m_szName = new String("ARM Cortex-A57");
                            pNewSet_1.m_iNbCores = 2;
                            pNewSet_0.m_iNbCores = 4;
                        }
                        else
                        {
                            pNewSet_1.m_iPart = 3331;
                            pNewSet_1.m_szName = new String("ARM Cortex-A53");
                            pNewSet_1.m_iNbCores = 4;
                            pNewSet_0.m_iNbCores = 2;
                        }
                        pNewSoc.m_iProcess = 20;
                        pNewSoc.m_iLogo_ID = 5;
                    } else if (pNewSoc.m_szGPURenderer.contains("405")) {
                        // Eight CPUs add a four-core set 1, and a board marker picks between two
                        // names. Any other count gives the single-cluster name and leaves the sets
                        // as parsed.
                        if (pNewSoc.m_iNbCPUs==8) {
                            if (szBoard.contains("msm8952"))
                                pNewSoc.m_szName = new String("Qualcomm Snapdragon 617");
                            else
                                pNewSoc.m_szName = new String("Qualcomm Snapdragon 615");
                            pNewSoc.m_big_LITTLE = BIG_LITTLE_HMP;
                            pNewSet_1 = new ARM_CoreSet();
                            pNewSet_1.m_iPart = 3331;
                            pNewSet_1.m_szName = new String("ARM Cortex-A53");
                            pNewSet_1.m_iNbCores = 4;
                            pNewSet_0.m_iNbCores = 4;
                        } else {
                            pNewSoc.m_szName = new String("Qualcomm Snapdragon 610");
                        }
                        pNewSoc.m_iProcess = 28;
                        pNewSoc.m_iLogo_ID = 5;
                    } else if (pNewSoc.m_szGPURenderer.contains("330")) {
                        // Variant 2 with revision 1 selects the later name. Any other pair,
                        // including the unset -1 values, selects the earlier one.
                        if ((pNewSet_0.m_iVariant==2) && (pNewSet_0.m_iRevision==1))
                            pNewSoc.m_szName = new String("Qualcomm Snapdragon 801");
                        else
                            pNewSoc.m_szName = new String("Qualcomm Snapdragon 800");
                        pNewSoc.m_szArchitecture = new String("Krait 400");
                        pNewSoc.m_iProcess = 28;
                        pNewSoc.m_iLogo_ID = 5;
                    } else if (pNewSoc.m_szGPURenderer.contains("308")) {
                        pNewSoc.m_szName = new String("Qualcomm Snapdragon 425");
                        pNewSoc.m_iProcess = 28;
                        pNewSoc.m_iLogo_ID = 5;
                    } else if (pNewSoc.m_szGPURenderer.contains("306")) {
                        // A single combined name covers two models, because this renderer token
                        // alone does not separate them.
                        pNewSoc.m_szName = new String("Qualcomm Snapdragon 400/410");
                        pNewSoc.m_iProcess = 28;
                        pNewSoc.m_iLogo_ID = 5;
                    } else if (pNewSoc.m_szGPURenderer.contains("305")) {
                        pNewSoc.m_szName = new String("Qualcomm Snapdragon 400");
                        pNewSoc.m_szSubModel = new String("MSM8926");
                        pNewSoc.m_iProcess = 28;
                        pNewSoc.m_iLogo_ID = 5;
                    } else if (pNewSoc.m_szGPURenderer.contains("304")) {
                        // The board marker decides between two name ranges that share this
                        // renderer token.
                        if (szBoard.contains("msm8909"))
                            pNewSoc.m_szName = new String("Qualcomm Snapdragon 210/212");
                        else
                            pNewSoc.m_szName = new String("Qualcomm Snapdragon 205/208");
                        pNewSoc.m_iProcess = 28;
                        pNewSoc.m_iLogo_ID = 5;
                    } else if (pNewSoc.m_szGPURenderer.contains("203")) {
                        pNewSoc.m_szName = new String("Qualcomm Snapdragon 200");
                        pNewSoc.m_iProcess = 45;
                        pNewSoc.m_iLogo_ID = 5;
                    } else if (pNewSoc.m_szGPURenderer.contains("200")) {
                        // Only the name is set; process and logo keep whatever earlier blocks
                        // assigned.
                        pNewSoc.m_szName = new String("Qualcomm MSM7x27");
                    }
                }
            }
            // Case 65 ends here. The cases never fall through into each other.
            break;


            // Implementer code 81. Set 0's part number picks the architecture and name, refined by
            // renderer substrings and clock thresholds. None of the hardware-name checks from case
            // 65 run here.
            case 'Q':	//Qualcomm
            {
                switch(pNewSet_0.m_iPart)
                {
                    case 1:
                    {
                        // The architecture is always set for this part, but a name is chosen only
                        // when the renderer contains 830.
                        pNewSoc.m_szArchitecture = new String("Oryon");
                        if (pNewSoc.m_szGPURenderer.contains("830")) {
                            pNewSoc.m_szName = new String("Qualcomm Snapdragon 8 Elite");
                            pNewSoc.m_iLogo_ID = 23;
                            pNewSoc.m_iProcess = 3;
                        }
                    }
                    break;

                    // For part 15 the renderer token decides. With no match, the else branch
                    // supplies a generic name; part 45 below has no such fallback.
                    case 15:	// Scorpion
                        pNewSoc.m_szArchitecture = new String("Scorpion");
                        pNewSoc.m_iLogo_ID = 5;
                        if (pNewSoc.m_szGPURenderer.contains("205")) {
                            pNewSoc.m_szName = new String("Qualcomm Snapdragon S2");
                            pNewSoc.m_iProcess = 45;
                        }
                        else if (pNewSoc.m_szGPURenderer.contains("225")) {
                            pNewSoc.m_szArchitecture = new String("Krait");
                            pNewSoc.m_szName = new String("Qualcomm Snapdragon S4");
                            pNewSoc.m_iLogo_ID = 5;
                            pNewSoc.m_iProcess = 28;
                        }
                        else {
                            pNewSoc.m_szName = new String("Qualcomm Snapdragon S1");
                        }
                        break;

                    // Part 45 names the chip only for the two listed renderer tokens, so any other
                    // renderer keeps the earlier name.
                    case 45:	// Scorpion
                        pNewSoc.m_szArchitecture = new String("Scorpion");
                        pNewSoc.m_iLogo_ID = 5;
                        if (pNewSoc.m_szGPURenderer.contains("205")) {
                            pNewSoc.m_szName = new String("Qualcomm Snapdragon S2");
                            pNewSoc.m_iProcess = 45;
                        }
                        else if (pNewSoc.m_szGPURenderer.contains("220")) {
                            pNewSoc.m_szName = new String("Qualcomm Snapdragon S3");
                            pNewSoc.m_iProcess = 45;
                        }
                        break;

                    case 77:	// Krait
                        pNewSoc.m_szArchitecture = new String("Krait");
                        pNewSoc.m_szName = new String("Qualcomm Snapdragon S4");
                        pNewSoc.m_iLogo_ID = 5;
                        // The process depends on renderer tokens. With none of them present, it
                        // keeps its earlier value.
                        if (pNewSoc.m_szGPURenderer.contains("203"))
                            pNewSoc.m_iProcess = 45;
                        else if (pNewSoc.m_szGPURenderer.contains("225") || pNewSoc.m_szGPURenderer.contains("305") || pNewSoc.m_szGPURenderer.contains("320"))
                            pNewSoc.m_iProcess = 28;
                        break;

                    case 111:	// Krait
                        // A generic name is set first and then refined by the renderer chain,
                        // which tests tokens in descending numeric order.
                        pNewSoc.m_szName = new String("Qualcomm Snapdragon");
                        pNewSoc.m_szArchitecture = new String("Krait");
                        pNewSoc.m_iProcess = 28;
                        pNewSoc.m_iLogo_ID = 5;
                        if (pNewSoc.m_szGPURenderer.contains("430")) {
                            pNewSoc.m_szName = new String("Qualcomm Snapdragon 810");
                            pNewSoc.m_szArchitecture = new String("Krait 450");
                        } else if (pNewSoc.m_szGPURenderer.contains("420")) {
                            pNewSoc.m_szName = new String("Qualcomm Snapdragon 805");
                            pNewSoc.m_szArchitecture = new String("Krait 450");
                        } else if (pNewSoc.m_szGPURenderer.contains("418")) {
                            pNewSoc.m_szName = new String("Qualcomm Snapdragon 808");
                            pNewSoc.m_szArchitecture = new String("Krait 450");
                        }
                        else if (pNewSoc.m_szGPURenderer.contains("330")) {
                            // Same variant-and-revision rule as in case 65: only variant 2 with
                            // revision 1 selects the later name.
                            if ((pNewSet_0.m_iVariant==2) && (pNewSet_0.m_iRevision==1))
                                pNewSoc.m_szName = new String("Qualcomm Snapdragon 801");
                            else
                                pNewSoc.m_szName = new String("Qualcomm Snapdragon 800");
                            pNewSoc.m_szArchitecture = new String("Krait 400");
                        } else if (pNewSoc.m_szGPURenderer.contains("405")) {
                            if (pNewSoc.m_iNbCPUs==8)
                                pNewSoc.m_szName = new String("Qualcomm Snapdragon 615");
                            else
                                pNewSoc.m_szName = new String("Qualcomm Snapdragon 610");
                        }

                        else if (pNewSoc.m_szGPURenderer.contains("320")) {
                            // Variants 0 and 1 select two names with fixed sub-models. Other
                            // variants keep the generic name.
                            if (pNewSet_0.m_iVariant==0) {
                                pNewSoc.m_szName = new String("Qualcomm Snapdragon S4 Pro");
                                pNewSoc.m_szSubModel = new String("APQ8064");
                            }
                            else if (pNewSet_0.m_iVariant==1) {
                                pNewSoc.m_szName = new String("Qualcomm Snapdragon 600");
                                pNewSoc.m_szArchitecture = new String("Krait 300");
                                pNewSoc.m_szSubModel = new String("APQ8064T");
                            }
                        }

                        else if (pNewSoc.m_szGPURenderer.contains("305")) {
                            pNewSoc.m_szName = new String("Qualcomm Snapdragon 400");
                            // A maximum clock up to 1650000 selects the lower architecture label.
                            // Example: 1600000 gives the first label and 1700000 the second.
                            if (pNewSoc.m_iMaxClockFrequency<=1650000)
                                pNewSoc.m_szArchitecture = new String("Krait 200");
                            else
                                pNewSoc.m_szArchitecture = new String("Krait 300");
                        }
                        else if (pNewSoc.m_szGPURenderer.contains("203")) {
                            pNewSoc.m_szName = new String("Qualcomm Snapdragon 200");
                            pNewSoc.m_iProcess = 45;
                        }
                        break;

                    case 513:
                    case 517:
                    case 529:	// Kryo
                        // Three part numbers share this branch. The name is refined only for Socs
                        // with two sets of two cores each.
                        pNewSoc.m_szName = new String("Qualcomm Snapdragon");
                        pNewSoc.m_szArchitecture = new String("Kryo");
                        pNewSoc.m_iProcess = 14;
                        pNewSoc.m_iLogo_ID = 5;
                        pNewSoc.m_big_LITTLE = BIG_LITTLE_HMP;

                        if (pNewSet_1 != null) {
                            // The part pairs are checked in either order, because set order
                            // follows the order in which cpuinfo lists the cores.
                            if (((pNewSet_0.m_iPart==529) && (pNewSet_1.m_iPart==517)) || ((pNewSet_1.m_iPart==529) && (pNewSet_0.m_iPart==517)))
                            {
                                if ((pNewSet_0.m_iNbCores==2)&&(pNewSet_1.m_iNbCores==2))
                                    pNewSoc.m_szName = new String("Qualcomm Snapdragon 820");
                            }
                            else
                            if (((pNewSet_0.m_iPart==513) && (pNewSet_1.m_iPart==517)) || ((pNewSet_1.m_iPart==513) && (pNewSet_0.m_iPart==517)))
                            {
                                if ((pNewSet_0.m_iNbCores==2)&&(pNewSet_1.m_iNbCores==2))
                                    pNewSoc.m_szName = new String("Qualcomm Snapdragon 821");
                            }
                        }
                        break;

                    // Part 2048 names the chip directly, without consulting the renderer.
                    case 2048:
                    {
                        pNewSoc.m_szName = new String("Qualcomm Snapdragon 835");
                        pNewSoc.m_szArchitecture = new String("Kryo 280");
                        pNewSoc.m_iProcess = 10;
                        pNewSoc.m_iLogo_ID = 5;
                        pNewSoc.m_big_LITTLE = BIG_LITTLE_HMP;
                        break;
                    }
                    case 2049:
                    {
                        // Whether a second core set exists selects the branch. With one, the
                        // renderer and Hardware text decide; without one, a single name is used.
                        if (pNewSet_1 !=null)
                        {
                            if (pNewSoc.m_szGPURenderer.contains("540"))
                            {
                                pNewSoc.m_szName = new String("Qualcomm Snapdragon 835");
                                pNewSoc.m_szArchitecture = new String("Kryo 280");
                                pNewSoc.m_iProcess = 10;
                            }
                            else {
                                String szHardware = cpuHardwareInfo.toLowerCase(Locale.ENGLISH);

                                if (pNewSoc.m_szGPURenderer.contains("610")) {
                                    // For this renderer token the maximum clock picks the name. At
                                    // least 2700000 gives the top name, at least 2300000 the
                                    // middle one, and anything lower the third, which has its own
                                    // architecture and process. Example: 2400000 selects the
                                    // middle name.
                                    if (pNewSoc.m_iMaxClockFrequency>=2300000) {
                                        pNewSoc.m_szName = new String("Qualcomm Snapdragon 680");
                                        if (pNewSoc.m_iMaxClockFrequency >= 2700000)
                                            pNewSoc.m_szName = new String("Qualcomm Snapdragon 685");
                                        pNewSoc.m_szArchitecture = new String("Kryo 260");
                                        pNewSoc.m_iProcess = 6;
                                    }
                                    else {
                                        pNewSoc.m_szName = new String("Qualcomm Snapdragon 665");
                                        pNewSoc.m_szArchitecture = new String("Kryo 265");
                                        pNewSoc.m_iProcess = 11;
                                    }
                                } else if ((szHardware.contains("sdm660")) || (pNewSoc.m_szGPURenderer.contains("512"))) {
                                    // Reached through the Hardware text or the renderer token; any
                                    // other renderer falls to the default name in the else branch.
                                    pNewSoc.m_szName = new String("Qualcomm Snapdragon 660");
                                    pNewSoc.m_szArchitecture = new String("Kryo 260");
                                    pNewSoc.m_iProcess = 14;
                                } else {
                                    pNewSoc.m_szName = new String("Qualcomm Snapdragon 636");
                                    pNewSoc.m_szArchitecture = new String("Kryo 260");
                                    pNewSoc.m_iProcess = 14;
                                }
                            }
                            pNewSoc.m_iLogo_ID = 5;
                            pNewSoc.m_big_LITTLE = BIG_LITTLE_HMP;
                        }
                        else
                        {
                            // With only one core set, this part gets a single fixed name, and the
                            // renderer is not consulted.
                            pNewSoc.m_szName = new String("Qualcomm Snapdragon 630");
                            pNewSoc.m_szArchitecture = new String("Kryo 280");
                            pNewSoc.m_iProcess = 14;
                            pNewSoc.m_iLogo_ID = 5;
                            pNewSoc.m_big_LITTLE = BIG_LITTLE_HMP;
                        }
                        break;
                    }
                    case 2050:
                    case 2051:
                    {
                        // Renderer tokens map to names, with token 616 split by a 2290000 clock
                        // threshold; anything else gets the default name. Architecture, process,
                        // logo and scheme are then assigned on every path.
                        if (pNewSoc.m_szGPURenderer.contains("620"))
                            pNewSoc.m_szName = new String("Qualcomm Snapdragon 670");
                        else if (pNewSoc.m_szGPURenderer.contains("610"))
                            pNewSoc.m_szName = new String("Qualcomm Snapdragon 640");
                        else if (pNewSoc.m_szGPURenderer.contains("619"))
                            pNewSoc.m_szName = new String("Qualcomm Snapdragon 690");
                        else if (pNewSoc.m_szGPURenderer.contains("616")) {
                            // Example: a maximum of 2300000 selects the first name and 2200000 the
                            // second.
                            if (pNewSoc.m_iMaxClockFrequency >= 2290000)
                                pNewSoc.m_szName = new String("Qualcomm Snapdragon 712");
                            else
                                pNewSoc.m_szName = new String("Qualcomm Snapdragon 710");
                        }
                        else
                            pNewSoc.m_szName = new String("Qualcomm Snapdragon 845");
                        pNewSoc.m_szArchitecture = new String("Kryo 385");
                        pNewSoc.m_iProcess = 10;
                        pNewSoc.m_iLogo_ID = 5;
                        pNewSoc.m_big_LITTLE = BIG_LITTLE_HMP;
                        break;
                    }
                    case 2052:
                    case 2053:
                    {
                        // Clock thresholds split each renderer token into variants. Example: token
                        // 650 with a maximum of 3180000 selects the first name, and 3090000 the
                        // second. A renderer matching no token leaves name, architecture and
                        // process unchanged, but logo and scheme are still assigned.
                        if (pNewSoc.m_szGPURenderer.contains("660")) {
                            if (szSOCName.contains("sg8175p"))
                            {
                                pNewSoc.m_szName = new String("Qualcomm Snapdragon G3x Gen 1");
                                pNewSoc.m_szArchitecture = new String("Kryo 680");
                                pNewSoc.m_iProcess = 4;
                            }
                            else
                            {

                                pNewSoc.m_szName = new String("Qualcomm Snapdragon 888");
                                pNewSoc.m_szArchitecture = new String("Kryo 680");
                                pNewSoc.m_iProcess = 5;
                            }
                        } else if (pNewSoc.m_szGPURenderer.contains("650")) {
                            if (pNewSoc.m_iMaxClockFrequency >= 3150000)
                                pNewSoc.m_szName = new String("Qualcomm Snapdragon 870");
                            else
                                pNewSoc.m_szName = new String("Qualcomm Snapdragon 865");
                            pNewSoc.m_szArchitecture = new String("Kryo 585");
                            pNewSoc.m_iProcess = 7;
                        } else if (pNewSoc.m_szGPURenderer.contains("640")) {
                            if (pNewSoc.m_iMaxClockFrequency >= 2900000)
                                pNewSoc.m_szName = new String("Qualcomm Snapdragon 855+");
                            else
                                pNewSoc.m_szName = new String("Qualcomm Snapdragon 855");
                            pNewSoc.m_szArchitecture = new String("Kryo 485");
                            pNewSoc.m_iProcess = 7;
                        } else if (pNewSoc.m_szGPURenderer.contains("620")) {
                            // Three-way split: at least 2500000, then at least 2350000, then
                            // anything lower.
                            if (pNewSoc.m_iMaxClockFrequency >= 2500000)
                                pNewSoc.m_szName = new String("Qualcomm Snapdragon 768");
                            else if (pNewSoc.m_iMaxClockFrequency >= 2350000)
                                pNewSoc.m_szName = new String("Qualcomm Snapdragon 765G");
                            else
                                pNewSoc.m_szName = new String("Qualcomm Snapdragon 765");
                            pNewSoc.m_szArchitecture = new String("Kryo 475");
                            pNewSoc.m_iProcess = 7;
                        } else if (pNewSoc.m_szGPURenderer.contains("619")) {
                            pNewSoc.m_szName = new String("Qualcomm Snapdragon 750G");
                            pNewSoc.m_szArchitecture = new String("Kryo 570");
                            pNewSoc.m_iProcess = 8;
                        } else if (pNewSoc.m_szGPURenderer.contains("618")) {
                            // For this token the Hardware text decides before the clock threshold
                            // does.
                            String szHardwareLower = cpuHardwareInfo.toLowerCase(Locale.ENGLISH);
                            if (szHardwareLower.contains("sm7125")||szHardwareLower.contains("sdm720g")) {
                                pNewSoc.m_szName = new String("Qualcomm Snapdragon 720G");
                                pNewSoc.m_szArchitecture = new String("Kryo 465");
                            }
                            else {
                                if (pNewSoc.m_iMaxClockFrequency>=2280000)
                                    pNewSoc.m_szName = new String("Qualcomm Snapdragon 732G");
                                else
                                    pNewSoc.m_szName = new String("Qualcomm Snapdragon 730");
                                pNewSoc.m_szArchitecture = new String("Kryo 470");
                            }
                            pNewSoc.m_iProcess = 8;
                        } else if (pNewSoc.m_szGPURenderer.contains("612")) {
                            // Maximum clock of at least 2100000 picks the first name; lower
                            // values, including -1, pick the second.
                            if (pNewSoc.m_iMaxClockFrequency>=2100000)
                                pNewSoc.m_szName = new String("Qualcomm Snapdragon 678");
                            else
                                pNewSoc.m_szName = new String("Qualcomm Snapdragon 675");
                            pNewSoc.m_szArchitecture = new String("Kryo 460");
                            pNewSoc.m_iProcess = 11;
                        }
                        pNewSoc.m_iLogo_ID = 5;
                        pNewSoc.m_big_LITTLE = BIG_LITTLE_HMP;
                        break;
                    }
                }

                // A board marker sets a fixed sub-model. The next test fills a sub-model from the
                // Hardware text when none has been set.
                if (szBoard.contains("mahimahi"))
                    pNewSoc.m_szSubModel = new String("QSD 8250");
                if (pNewSoc.m_szSubModel=="")
                {
                    String szHardware = cpuHardwareInfo.toLowerCase(Locale.ENGLISH);
                    if ((szHardware.contains("qualcomm"))||(szHardware.contains("qct"))||(szHardware.contains("msm")))
                    {
                        // The sub-model keeps the Hardware text with the listed tags removed. The
                        // space after the cpuinfo colon remains at the start.
                        pNewSoc.m_szSubModel = cpuHardwareInfo.replace("(Flattened Device Tree)","");
                        pNewSoc.m_szSubModel = pNewSoc.m_szSubModel.replace("SURF","");
                        pNewSoc.m_szSubModel = pNewSoc.m_szSubModel.replace("FUSION FFA","");
                        pNewSoc.m_szSubModel = pNewSoc.m_szSubModel.replace("HAMMERHEAD","");
                    }
                }
            }
            break;


            // Implementer code 83. Set 0's part selects among three names. Part 1 also consults
            // the renderer and, for one result, renames set 0.
            case 'S':	//Samsung
            {
                if (pNewSet_0.m_iPart == 3)
                {
                    pNewSoc.m_szName = new String("Samsung Exynos Octa 9820");
                    pNewSoc.m_big_LITTLE = BIG_LITTLE_HMP;
                    pNewSoc.m_iProcess = 8;
                    pNewSoc.m_iLogo_ID = 6;
                }
                else
                if (pNewSet_0.m_iPart == 2)
                {
                    pNewSoc.m_szName = new String("Samsung Exynos Octa 9810");
                    pNewSoc.m_big_LITTLE = BIG_LITTLE_HMP;
                    pNewSoc.m_iProcess = 10;
                    pNewSoc.m_iLogo_ID = 6;
                }
                else
                if (pNewSet_0.m_iPart == 1)
                {
                    // Check Mali GL Renderer
                    if (pNewSoc.m_szGPURenderer.contains("G71")) {
                        pNewSoc.m_szName = new String("Samsung Exynos Octa 8895");
                        pNewSoc.m_iProcess = 10;
                        // Here set 0 is renamed, not set 1, because in this case set 0 itself
                        // carries implementer 83.
                        pNewSet_0.m_szName = new String("Samsung Exynos M2");
                    } else {
                        pNewSoc.m_szName = new String("Samsung Exynos Octa 8890");
                        pNewSoc.m_iProcess = 14;
                    }
                    pNewSoc.m_big_LITTLE = BIG_LITTLE_HMP;
                    pNewSoc.m_iLogo_ID = 6;
                }
            }
            break;
        }
        // The revision label is built only when both fields were decoded. Example: variant 1 and
        // revision 4 give "r1p4".
        if (pNewSet_0.m_iVariant!=-1 && pNewSet_0.m_iRevision!=-1)
            pNewSet_0.m_szRevision = "r" + pNewSet_0.m_iVariant + "p" + pNewSet_0.m_iRevision;

        // Set 0 becomes cluster 0 only if no identification block filled that slot, and in that
        // case the cluster count starts at 1.
        pNewSoc.m_CoreSet_0 = pNewSet_0;
        if (pNewSoc.m_Clusters[0]==null) {
            pNewSoc.m_Clusters[0] = pNewSet_0;
            pNewSoc.m_iNbClusters = 1;
        }
        if (pNewSet_1!=null) {
            // Set 1 is exposed whether it came from cpuinfo or was built by an identification
            // block.
            pNewSoc.m_CoreSet_1 = pNewSet_1;
            if (pNewSet_1.m_iVariant!=-1 && pNewSet_1.m_iRevision!=-1)
                pNewSet_1.m_szRevision = "r" + pNewSet_1.m_iVariant + "p" + pNewSet_1.m_iRevision;

            // With the same implementer, the set with the higher part number goes first. Example:
            // parts 3331 and 3332 put the 3332 set in cluster 0. Different implementers keep set 0
            // first. The whole step is skipped when a block already filled cluster 1.
            if (pNewSoc.m_Clusters[1]==null) {
                if (pNewSet_0.m_iImplementerId == pNewSet_1.m_iImplementerId) {
                    if (pNewSet_0.m_iPart >= pNewSet_1.m_iPart) {
                        pNewSoc.m_Clusters[0] = pNewSet_0;
                        pNewSoc.m_Clusters[1] = pNewSet_1;
                    } else {
                        pNewSoc.m_Clusters[0] = pNewSet_1;
                        pNewSoc.m_Clusters[1] = pNewSet_0;
                    }
                }
                else
                    pNewSoc.m_Clusters[1] = pNewSet_1;
                // Set only on this path. When a block filled the slots itself, the count that
                // block assigned is kept.
                pNewSoc.m_iNbClusters = 2;
            }
        }
        if (pNewSet_2!=null) {
            pNewSoc.m_CoreSet_2 = pNewSet_2;
            if (pNewSet_2.m_iVariant!=-1 && pNewSet_2.m_iRevision!=-1)
                pNewSet_2.m_szRevision = "r" + pNewSet_2.m_iVariant + "p" + pNewSet_2.m_iRevision;

            // The third set fills slot 2 only when that slot is still empty, and then the count
            // becomes 3.
            if (pNewSoc.m_Clusters[2]==null) {
                pNewSoc.m_Clusters[2] = pNewSet_2;
                pNewSoc.m_iNbClusters = 3;
            }
        }

        // Always returns true. Failures show up as exceptions or as -1 fields.
        return true;
    }

    /**
     * Builds one Soc with a single core set covering the whole package. Only the cpu model and
     * processor lines of /proc/cpuinfo are used.
     */
    private boolean GetCPUInfos_MIPS() throws IOException {
        // Open proc/cpuinfo file as a stream
        FileInputStream in = new FileInputStream("/proc/cpuinfo");
        // Create a scanner for a simpler reading of this file stream
        Scanner scanFile = new Scanner(in);
        String LineSeparator = System.getProperty("line.separator");

        Soc          pNewSoc = new Soc();
        pNewSoc.m_szGPUVendor = m_szSystemGPUVendor;
        pNewSoc.m_szGPURenderer = m_szSystemGPURenderer;

        MIPS_CoreSet pNewSet_0 = new MIPS_CoreSet();
        pNewSoc.m_CoreSet_0 = pNewSet_0;
        // Cluster 0 and m_CoreSet_0 refer to the same set object.
        pNewSoc.m_Clusters[0] = pNewSet_0;
        pNewSoc.m_iNbCPUs=m_iNbSystemCPUs;
        // Sized from the system count, which this parser never changes.
        pNewSoc.m_iCoreFrequency = new int[m_iNbSystemCPUs];
        // Set labels and freq
        m_SocTable.add(pNewSoc);

        pNewSoc.m_iLogo_ID = 2;

        // Only core 0's maximum clock is read; no minimum is filled in.
        pNewSet_0.m_iMaxClockFrequency = getCPUMaxFrequency(0);

        // Holds the previous line. The loop tests it first and then reads the next one, so each
        // line is examined on the iteration after it is read, and the first pass tests an empty
        // string.
        String szProcLine="";
        try {
            while (scanFile.hasNextLine()) {
                try {
                    // The cpu model test comes first, so a line containing both labels is treated
                    // as a model line.
                    if (szProcLine.contains("cpu model"))
                    {
                        pNewSoc.m_szName=szProcLine;
                        // Keeps the text after the first ": ". A line without that separator
                        // throws on index 1, the empty catch ignores it, and the whole line stays
                        // as the name.
                        String[] tabstrings = pNewSoc.m_szName.split(": ");
                        pNewSoc.m_szName=tabstrings[1];
                    }
                    else
                    {
                        if (szProcLine.contains("processor"))
                        {
                            pNewSoc.m_szProcInfoName=szProcLine;
                            // Each matching line overwrites the previous one, so the last
                            // processor line wins.
                            String[] tabstrings = pNewSoc.m_szProcInfoName.split(": ");
                            pNewSoc.m_szProcInfoName=tabstrings[1];
                        }
                    }
                }
                catch(Exception e)
                {
                };
                // nextLine is outside the inner try, so an exception here leaves the loop through
                // the finally block.
                szProcLine=scanFile.nextLine();
            }
        } finally {
            scanFile.close();
        }
        pNewSoc.m_szArchitecture = new String("MIPS");

        // A processor value of exactly "0" is not used as the sub-model.
        if (!pNewSoc.m_szProcInfoName.equals("0"))
            pNewSoc.m_szSubModel = pNewSoc.m_szProcInfoName;
        return true;
    }

    /**
     * Builds one Soc per physical package. It reads processor-index and APIC-id pairs from
     * /proc/cpuinfo, splits each APIC id into socket, core and thread ids using counts from CPUID
     * leaves 1 and 4, and groups the CPUs by socket. It then fills family, model, stepping,
     * codename and cache levels from CPUID for each Soc.
     */
    private boolean GetCPUInfos_x86() throws IOException {
        // Open proc/cpuinfo file as a stream
        FileInputStream in = new FileInputStream("/proc/cpuinfo");
        // Create a scanner for a simpler reading of this file stream
        Scanner scanFile = new Scanner(in);
        String LineSeparator = System.getProperty("line.separator");


        // One entry per system CPU. The APIC id defaults to the entry's index, so a CPU without an
        // apicid line still gets split into ids.
        x86_CPU[] x86CPUTable = new x86_CPU[m_iNbSystemCPUs];
        for (int i=0;i<m_iNbSystemCPUs;i++) {
            x86CPUTable[i] = new x86_CPU();
            x86CPUTable[i]._apic_id = i;
        }

        String processor = "";
        String model_name = "";
        String apicid = "";

        // Both values persist across lines: a processor line sets the index that the following
        // apicid line writes to.
        int iAPIC=0;
        int nCPUFilterIndex=0;
        try {
            while (scanFile.hasNextLine()) {
                if (scanFile.findInLine("processor\t:") != null) {
                    processor = scanFile.next();
                    try {
                        // The last processor index seen decides which entry an apicid line
                        // updates. Indices at or beyond the table size are skipped.
                        nCPUFilterIndex=Integer.decode(processor);
                    } catch(Exception ignored) {}
                } else if (scanFile.findInLine("apicid\t:") != null) {
                    apicid = scanFile.next();
                    try {
                        iAPIC=Integer.decode(apicid);
                        if (nCPUFilterIndex<m_iNbSystemCPUs)
                            x86CPUTable[nCPUFilterIndex]._apic_id = iAPIC;
                    } catch(Exception ignored) {}

                } else if (scanFile.findInLine("model name\t:") != null) {
                    // Only the last model name line is kept, and every Soc shares it. It keeps the
                    // space after the colon.
                    model_name = scanFile.nextLine();

                }
                // Every iteration ends with this call. In the processor and apicid branches it
                // drops the rest of the current line after the token.
                scanFile.nextLine();
            }
        } finally {
            scanFile.close();
        }

        int iMAXCPUID=0;
        int[] nCPUInfo=new int[4];
        // Leaf 0 reports the highest supported standard leaf in word 0. Leaf 4 is queried only
        // when that value is at least 4.
        CPUID.iCPUID(0, 0, nCPUInfo);
        iMAXCPUID = nCPUInfo[0];

        // General CPUID detected features
        CPUID.iCPUID(1, 0, nCPUInfo);
        // Bit 28 of word 3 gates reading a logical count from bits 16 to 23 of word 1. That count
        // initialises both the logical maximum and the core maximum of entry 0. Example: word 1 of
        // 0x00040800 gives 4.
        int bHT = (nCPUInfo[3] >> 28) & 1;
        if (bHT==1) {
            x86CPUTable[0]._max_log_count = x86CPUTable[0]._max_core_count = (nCPUInfo[1] >> 16) & 0xff;
        }

        // Intel Multi-core available
        if (iMAXCPUID >= 4) {
            CPUID.iCPUID(4, 0, nCPUInfo);
            // Bits 26 to 31 of leaf 4's word 0, plus 1, give the core maximum. Example: 0x04000121
            // gives 1 + 1 = 2. Only entry 0 holds these counts, and every split below reads them
            // from there.
            x86CPUTable[0]._max_core_count = ((nCPUInfo[0] >> 26) & 0x3f) + 1;
        }

        // Identify the socket that each core belongs to
        // and identify core/logical location
        for (int k=0;k<m_iNbSystemCPUs;k++) {
            iAPIC=x86CPUTable[k]._apic_id;
            // -1 marks an entry with no usable APIC id. Because entries default to their index,
            // this applies only when an apicid line decoded to -1.
            if (iAPIC==-1)
                continue;
            char z = 0xff;
            char y = 0;
            // y becomes the number of bits needed for the logical maximum, rounded up to a power
            // of two, and z becomes a mask with those low bits clear. Example: a maximum of 4
            // gives y = 2, so APIC id 5 yields socket 5 >> 2 = 1.
            for (int x = 1; x < x86CPUTable[0]._max_log_count; x *= 2) {
                z <<= 1;
                y++;
            }

            // Socket ID
            int bitrange = iAPIC >> y;
            x86CPUTable[k]._socket_id = bitrange;

            // The inverted mask keeps the low y bits as the in-package id. Continuing the example,
            // 5 gives 1.
            bitrange = iAPIC & ((~z));
            // Core + Logical ID
            int nLogID = bitrange;
            // calculate Hyper-threaded core number
            int nNbHTCores = (x86CPUTable[0]._max_log_count / x86CPUTable[0]._max_core_count);
            // Threads per core is the logical maximum divided by the core maximum, and the same
            // mask step splits the in-package id into a core id (high part) and a thread id (low
            // bits). Continuing with 2 cores: 4 / 2 = 2, y0 = 1, so in-package id 1 gives core 0
            // and thread 1.
            char z0 = 0xff;
            char y0 = 0;
            for (int x = 1; x < nNbHTCores; x *= 2) {
                z0 <<= 1;
                y0++;
            }
            bitrange = nLogID >> y0;
            x86CPUTable[k]._core_id = bitrange;
            bitrange = nLogID & ((~z0));
            x86CPUTable[k]._logical_id = bitrange;
        }

        int bFound;
        for (int k=0;k<m_iNbSystemCPUs;k++) {
            // Sockets become Soc entries in order of first appearance. A later CPU adds a Soc only
            // when no existing entry has its socket id.
            if (k==0)
            {
                // Create a new Soc
                Soc pNewSoc = new Soc();
                pNewSoc.m_szGPUVendor = m_szSystemGPUVendor;
                // Set GPU Renderer label
                pNewSoc.m_szGPURenderer = m_szSystemGPURenderer;

                pNewSoc.m_iID = x86CPUTable[k]._socket_id;
                m_SocTable.add(pNewSoc);
            }
            else {
                bFound = 0;
                // The scan does not stop at the first match; it only records whether any entry
                // already uses this socket id.
                for (Soc pCurSoc : m_SocTable) {
                    if (pCurSoc.m_iID == x86CPUTable[k]._socket_id)
                        bFound = 1;
                }
                if (bFound == 0) {
                    // Create a new Soc
                    Soc pNewSoc = new Soc();
                    pNewSoc.m_szGPUVendor = m_szSystemGPUVendor;
                    // Set GPU Renderer label
                    pNewSoc.m_szGPURenderer = m_szSystemGPURenderer;
                    pNewSoc.m_iID = x86CPUTable[k]._socket_id;
                    m_SocTable.add(pNewSoc);
                }
            }
        }

        // Apply to each Soc

        for (Soc pNewSoc : m_SocTable) {
            // Each Soc gets its own set holding the CPUs whose socket id matches its m_iID.
            x86_CoreSet pNewSet_0 = new x86_CoreSet();
            pNewSet_0.m_iNbLogicalUnits = 0;
            pNewSet_0.m_pCPUTable.clear();
            for (int k=0;k<m_iNbSystemCPUs;k++) {
                if (x86CPUTable[k]._socket_id == pNewSoc.m_iID)
                {
                    pNewSet_0.m_pCPUTable.add(x86CPUTable[k]);
                    pNewSet_0.m_iNbLogicalUnits++;
                }
            }

            // The clock range is read from core 0 for every socket.
            pNewSet_0.m_iMinClockFrequency = getCPUMinFrequency(0);
            pNewSet_0.m_iMaxClockFrequency = getCPUMaxFrequency(0);
            pNewSoc.m_CoreSet_0 = pNewSet_0;
            pNewSoc.m_Clusters[0] = pNewSet_0;
            // The CPU count is the number of logical units in this socket. It sizes the per-core
            // clock array that refresh fills.
            pNewSoc.m_iNbCPUs = pNewSet_0.m_iNbLogicalUnits;
            pNewSoc.m_iCoreFrequency = new int[pNewSoc.m_iNbCPUs];
        }

        for (Soc pNewSoc : m_SocTable) {
            // Get nb cores per core set
            x86_CoreSet pSet = (x86_CoreSet)pNewSoc.m_CoreSet_0;
            // Physical cores are counted as the CPUs whose thread id is 0. Example: four logical
            // CPUs with thread ids 0, 1, 0, 1 give 2 cores.
            pSet.m_iNbCores = 0;
            for (x86_CPU pCpu : pSet.m_pCPUTable) {
                if (pCpu._logical_id == 0)
                    pSet.m_iNbCores++;
            }

            pNewSoc.m_szName = model_name;
            // Everything from " @ " onward is dropped; a name without that separator is kept
            // whole.
            String[] tabstrings = pNewSoc.m_szName.split(" @ ");
            pNewSoc.m_szName=tabstrings[0];

            // The architecture label is fixed for this parser; the family and model fields below
            // carry the detail.
            pNewSoc.m_szArchitecture = "x86";

            CPUID.iCPUID(1, 0, nCPUInfo);
            pSet.m_iCPUID = nCPUInfo[0];
            // Family is the extended field (bits 20 to 27) shifted up four bits plus the base
            // field (bits 8 to 11). Model combines bits 16 to 19 and 4 to 7 the same way, and
            // stepping is bits 0 to 3. Example: 0x00030673 gives family 6, model 0x37 and stepping
            // 3, which matches a case below.
            pSet.m_iFamily = (nCPUInfo[0] >> 20) & 0xff;
            pSet.m_iFamily <<= 4;
            int base_family = (nCPUInfo[0] >> 8) & 0xf;
            pSet.m_iFamily += base_family;
            pSet.m_iModel = (nCPUInfo[0] >> 16) & 0xf;
            pSet.m_iModel <<= 4;
            int model = (nCPUInfo[0] >> 4) & 0xf;
            pSet.m_iModel += model;
            pSet.m_iStepping = nCPUInfo[0] & 0xf;

            // Get Foundry accurate codename and process
            if (pSet.m_iFamily==6)
            switch(pSet.m_iModel)
            {
                // Models are looked up only for family 6. An unknown model leaves codename,
                // process and logo at their earlier values.
                case 0x25:	// Arrandale
                    pNewSoc.m_szCodename = "Arrandale";
                    pNewSoc.m_iProcess = 32;
                    break;

                case 0x36:	// Cedarview
                    pNewSoc.m_szCodename = "Cedarview";
                    pNewSoc.m_iProcess = 32;
                    pNewSoc.m_iLogo_ID = 13;
                    break;

                case 0x37:	// BayTrail
                case 0x4a:	// BayTrail
                case 0x4d:	// BayTrail
                    pNewSoc.m_szCodename = "Bay Trail";
                    pNewSoc.m_iProcess = 22;
                    pNewSoc.m_iLogo_ID = 14;
                    break;

                case 0x5d:	// SoFIA 3GR
                    pNewSoc.m_szCodename = "SoFIA 3GR";
                    pNewSoc.m_iProcess = 28;
                    pNewSoc.m_iLogo_ID = 14;
                    break;

                case 0x35:        //Saltwell
                case 0x27:    //Saltwell
                    pNewSoc.m_szCodename = "Saltwell";
                    pNewSoc.m_iProcess = 32;
                    pNewSoc.m_iLogo_ID = 13;
                    break;

                case 0x5a:    //Moorefield
                    pNewSoc.m_szCodename = "Moorefield";
                    pNewSoc.m_iProcess = 22;
                    pNewSoc.m_iLogo_ID = 14;
                    break;

                case 0x4c:    //Cherry Trail
                    pNewSoc.m_szCodename = "Cherry Trail";
                    pNewSoc.m_iProcess = 14;
                    pNewSoc.m_iLogo_ID = 14;
                    break;

                case 0x4e: //Skylake U/Y
                    pNewSoc.m_szCodename = "Skylake U/Y";
                    pNewSoc.m_iProcess = 14;
                    pNewSoc.m_iLogo_ID = 14;
                    break;

                case 0x8e: //Kaby Lake U/Y
                    pNewSoc.m_szCodename = "Kaby Lake U/Y";
                    pNewSoc.m_iProcess = 14;
                    pNewSoc.m_iLogo_ID = 14;
                    break;
            }

            // Get Caches info from CPUID leaf 4, until a null cache type is returned
            pNewSoc.m_Caches.clear();
            // Subleaves are walked until the type field reads 0; the loop has no other bound. Each
            // field is stored minus one, hence the +1. Example: 8 ways, 1 partition, 64-byte lines
            // and 64 sets give 32768 bytes.
            for (int i = 0; ; i++) {
                CPUID.iCPUID(4, i, nCPUInfo);

                int cache_type = nCPUInfo[0] & 0x1f;
                if (cache_type == 0)
                    break;

                int cache_level = (nCPUInfo[0] >> 5) & 0x7;
                // The level comes from bits 5 to 7 and the sharing count from bits 14 to 25 of
                // word 0. The shift binds tighter than the mask, so the expression reads the
                // intended bits.
                int sharing = (nCPUInfo[0] >> 14 & 0xfff) + 1;

                int ways = ((nCPUInfo[1] >> 22) & 0x3ff) + 1;
                int partitions = ((nCPUInfo[1] >> 12) & 0x3ff) + 1;
                int linesz = ((nCPUInfo[1] >> 0) & 0xfff) + 1;
                int sets = nCPUInfo[2] + 1;

                // The size is in KB by integer division, so 32768 bytes give 32, and a cache under
                // 1024 bytes would report 0.
                int size = (ways * partitions * linesz * sets) / 1024;

                // pBuildCacheLevel may return null, and only non-null levels are stored.
                CacheLevel checkLevel = pSet.pBuildCacheLevel(cache_level, cache_type, sharing, size);
                if (checkLevel!=null)
                    pNewSoc.m_Caches.add(checkLevel);
            }
        }
        return true;
    }

    /**
     * Maps a chip string to name, sub-model, process and logo by substring, and the first match
     * wins. Suffixed markers are listed before their bare number, for example mt6765g before
     * mt6765, so the general entry catches only what the specific ones did not. Input that matches
     * nothing leaves the Soc untouched.
     */
    private void GetCPUInfos_MTK(String szTmpModel, Soc pNewSoc)
            throws IOException {
        // Lowercased for matching only; m_szSubModel keeps the caller's original text.
        String szModel = szTmpModel.toLowerCase(Locale.ENGLISH);		// model name

        if (szModel.contains("mt6517"))
        {
            // Every branch stores the caller's original string as the sub-model. Most branches
            // also set process and logo.
            pNewSoc.m_szName = new String("MediaTek MT6517");
            pNewSoc.m_szSubModel = szTmpModel;
            pNewSoc.m_iProcess = 40;
            pNewSoc.m_iLogo_ID = 0xB;
        }
        else if (szModel.contains("mt6572"))
        {
            pNewSoc.m_szName = new String("MediaTek MT6572");
            pNewSoc.m_szSubModel = szTmpModel;
            pNewSoc.m_iProcess = 28;
            pNewSoc.m_iLogo_ID = 0xB;
        }
        else if (szModel.contains("mt6575"))
        {
            pNewSoc.m_szName = new String("MediaTek MT6575");
            pNewSoc.m_szSubModel = szTmpModel;
            pNewSoc.m_iProcess = 40;
            pNewSoc.m_iLogo_ID = 0xB;
        }
        else if (szModel.contains("mt6577"))
        {
            pNewSoc.m_szName = new String("MediaTek MT6577");
            pNewSoc.m_szSubModel = szTmpModel;
            pNewSoc.m_iProcess = 40;
            pNewSoc.m_iLogo_ID = 0xB;
        }
        else if (szModel.contains("mt6580"))
        {
            pNewSoc.m_szName = new String("MediaTek MT6580");
            pNewSoc.m_szSubModel = szTmpModel;
            pNewSoc.m_iProcess = 28;
            pNewSoc.m_iLogo_ID = 0xB;
        }
        else if (szModel.contains("mt6582"))
        {
            pNewSoc.m_szName = new String("MediaTek MT6582");
            pNewSoc.m_szSubModel = szTmpModel;
            pNewSoc.m_iProcess = 28;
            pNewSoc.m_iLogo_ID = 0xB;
        }
        else if (szModel.contains("mt6588"))
        {
            pNewSoc.m_szName = new String("MediaTek MT6588");
            pNewSoc.m_szSubModel = szTmpModel;
            pNewSoc.m_iProcess = 28;
            pNewSoc.m_iLogo_ID = 0xB;
        }
        else if (szModel.contains("mt6589"))
        {
            pNewSoc.m_szName = new String("MediaTek MT6589");
            pNewSoc.m_szSubModel = szTmpModel;
            pNewSoc.m_iProcess = 28;
            pNewSoc.m_iLogo_ID = 0xB;
        }
        else if (szModel.contains("mt6591"))
        {
            pNewSoc.m_szName = new String("MediaTek MT6591");
            pNewSoc.m_szSubModel = szTmpModel;
            pNewSoc.m_iProcess = 28;
            pNewSoc.m_iLogo_ID = 0xB;
        }
        else if (szModel.contains("mt6592"))
        {
            pNewSoc.m_szName = new String("MediaTek MT6592");
            pNewSoc.m_szSubModel = szTmpModel;
            pNewSoc.m_iProcess = 28;
            pNewSoc.m_iLogo_ID = 0xB;
        }
        else if (szModel.contains("mt6595"))
        {
            pNewSoc.m_szName = new String("MediaTek MT6595");
            pNewSoc.m_szSubModel = szTmpModel;
            pNewSoc.m_iProcess = 28;
            pNewSoc.m_iLogo_ID = 0xB;
        }
        else if (szModel.contains("mt6732"))
        {
            pNewSoc.m_szName = new String("MediaTek MT6732");
            pNewSoc.m_szSubModel = szTmpModel;
            pNewSoc.m_iProcess = 28;
            pNewSoc.m_iLogo_ID = 0xB;
        }
        else if (szModel.contains("mt6735"))
        {
            pNewSoc.m_szName = new String("MediaTek MT6735");
            pNewSoc.m_szSubModel = szTmpModel;
            pNewSoc.m_iProcess = 28;
            pNewSoc.m_iLogo_ID = 0xB;
        }
        else if (szModel.contains("mt6739"))
        {
            pNewSoc.m_szName = new String("MediaTek MT6739");
            pNewSoc.m_szSubModel = szTmpModel;
            pNewSoc.m_iProcess = 28;
            pNewSoc.m_iLogo_ID = 0xB;
        }
        else if (szModel.contains("mt6750"))
        {
            pNewSoc.m_szName = new String("MediaTek MT6750");
            pNewSoc.m_szSubModel = szTmpModel;
            pNewSoc.m_iProcess = 28;
            pNewSoc.m_iLogo_ID = 0xB;
        }
        else if (szModel.contains("mt6752"))
        {
            pNewSoc.m_szName = new String("MediaTek MT6752");
            pNewSoc.m_szSubModel = szTmpModel;
            pNewSoc.m_iProcess = 28;
            pNewSoc.m_iLogo_ID = 0xB;
        }
        else if (szModel.contains("mt6753"))
        {
            pNewSoc.m_szName = new String("MediaTek MT6753");
            pNewSoc.m_szSubModel = szTmpModel;
            pNewSoc.m_iProcess = 28;
            pNewSoc.m_iLogo_ID = 0xB;
        }
        else if (szModel.contains("mt6755"))
        {
            // From this entry on, several chip numbers map to series names instead of repeating
            // the number.
            pNewSoc.m_szName = new String("MediaTek Helio P10");
            pNewSoc.m_szSubModel = szTmpModel;
            pNewSoc.m_iProcess = 28;
            pNewSoc.m_iLogo_ID = 0xB;
        }
        else if (szModel.contains("mt6757"))
        {
            pNewSoc.m_szName = new String("MediaTek Helio P20");
            pNewSoc.m_szSubModel = szTmpModel;
            pNewSoc.m_iProcess = 16;
            pNewSoc.m_iLogo_ID = 0xB;
        }
        else if (szModel.contains("mt6761"))	// Helio A22
        {
            pNewSoc.m_szName = new String("MediaTek Helio A22");
            pNewSoc.m_szSubModel = szTmpModel;
            pNewSoc.m_iProcess = 12;
            pNewSoc.m_iLogo_ID = 0xB;
        }
        else if (szModel.contains("mt6762"))	// Helio P22
        {
            pNewSoc.m_szName = new String("MediaTek Helio P22");
            pNewSoc.m_szSubModel = szTmpModel;
            pNewSoc.m_iProcess = 12;
            pNewSoc.m_iLogo_ID = 0xB;
        }
        else if (szModel.contains("mt6765g"))	// Helio G35
        {
            // Example of the ordering: input containing mt6765g matches this entry, while plain
            // mt6765 falls through the three suffixed tests to the bare entry after them.
            pNewSoc.m_szName = new String("MediaTek Helio G35");
            pNewSoc.m_szSubModel = szTmpModel;
            pNewSoc.m_iProcess = 12;
            pNewSoc.m_iLogo_ID = 0xB;
        }
        else if (szModel.contains("mt6765x"))	// Helio G36
        {
            pNewSoc.m_szName = new String("MediaTek Helio G36");
            pNewSoc.m_szSubModel = szTmpModel;
            pNewSoc.m_iProcess = 12;
            pNewSoc.m_iLogo_ID = 0xB;
        }
        else if (szModel.contains("mt6765z"))	// Helio G50
        {
            pNewSoc.m_szName = new String("MediaTek Helio G50");
            pNewSoc.m_szSubModel = szTmpModel;
            pNewSoc.m_iProcess = 12;
            pNewSoc.m_iLogo_ID = 0xB;
        }
        else if (szModel.contains("mt6765"))	// Helio P35
        {
            pNewSoc.m_szName = new String("MediaTek Helio P35");
            pNewSoc.m_szSubModel = szTmpModel;
            pNewSoc.m_iProcess = 12;
            pNewSoc.m_iLogo_ID = 0xB;
        }
        else if (szModel.contains("mt6768k"))	// Helio G91
        {
            pNewSoc.m_szName = new String("MediaTek Helio G91");
            pNewSoc.m_szSubModel = szTmpModel;
            pNewSoc.m_iProcess = 12;
            pNewSoc.m_iLogo_ID = 0xB;
        }
        else if (szModel.contains("mt6768s"))	// Helio G81
        {
            pNewSoc.m_szName = new String("MediaTek Helio G81");
            pNewSoc.m_szSubModel = szTmpModel;
            pNewSoc.m_iProcess = 12;
            pNewSoc.m_iLogo_ID = 0xB;
        }
        else if (szModel.contains("mt6768"))	// Helio G80
        {
            pNewSoc.m_szName = new String("MediaTek Helio G80");
            pNewSoc.m_szSubModel = szTmpModel;
            pNewSoc.m_iProcess = 12;
            pNewSoc.m_iLogo_ID = 0xB;
        }
        else if (szModel.contains("mt6769s"))	// Helio G81
        {
            pNewSoc.m_szName = new String("MediaTek Helio G81");
            pNewSoc.m_szSubModel = szTmpModel;
            pNewSoc.m_iProcess = 12;
            pNewSoc.m_iLogo_ID = 0xB;
        }
        else if (szModel.contains("mt6769j"))	// Helio G81 Ultra
        {
            pNewSoc.m_szName = new String("MediaTek Helio G81 Ultra");
            pNewSoc.m_szSubModel = szTmpModel;
            pNewSoc.m_iProcess = 12;
            pNewSoc.m_iLogo_ID = 0xB;
        }
        else if (szModel.contains("mt6769h"))	// Helio G88
        {
            pNewSoc.m_szName = new String("MediaTek Helio G88");
            pNewSoc.m_szSubModel = szTmpModel;
            pNewSoc.m_iProcess = 12;
            pNewSoc.m_iLogo_ID = 0xB;
        }
        else if (szModel.contains("mt6769k"))	// Helio G91
        {
            pNewSoc.m_szName = new String("MediaTek Helio G91");
            pNewSoc.m_szSubModel = szTmpModel;
            pNewSoc.m_iProcess = 12;
            pNewSoc.m_iLogo_ID = 0xB;
        }
        else if (szModel.contains("mt6769g"))	// Helio G91 Ultra
        {
            pNewSoc.m_szName = new String("MediaTek Helio G91 Ultra");
            pNewSoc.m_szSubModel = szTmpModel;
            pNewSoc.m_iProcess = 12;
            pNewSoc.m_iLogo_ID = 0xB;
        }
        else if (szModel.contains("mt6769z")||szModel.contains("mt6769v/wz")||szModel.contains("mt6769v/cz")||szModel.contains("mt6769v/wy")||szModel.contains("mt6769v/cy"))	// Helio G85
        {
            // Several slash-suffixed spellings map to the same name. A bare mt6769 that matches
            // none of the suffixes reaches the general entry below.
            pNewSoc.m_szName = new String("MediaTek Helio G85");
            pNewSoc.m_szSubModel = szTmpModel;
            pNewSoc.m_iProcess = 12;
            pNewSoc.m_iLogo_ID = 0xB;
        }
        else if (szModel.contains("mt6769"))	// Helio G80
        {
            pNewSoc.m_szName = new String("MediaTek Helio G80");
            pNewSoc.m_szSubModel = szTmpModel;
            pNewSoc.m_iProcess = 12;
            pNewSoc.m_iLogo_ID = 0xB;
        }
        else if (szModel.contains("mt6771v/ct"))    // Helio P70
        {
            pNewSoc.m_szName = new String("MediaTek Helio P70");
            pNewSoc.m_szSubModel = szTmpModel;
            pNewSoc.m_iProcess = 12;
            pNewSoc.m_iLogo_ID = 0xB;
        }
        else if (szModel.contains("mt6771v/wt"))    // Helio P70
        {
            pNewSoc.m_szName = new String("MediaTek Helio P70");
            pNewSoc.m_szSubModel = szTmpModel;
            pNewSoc.m_iProcess = 12;
            pNewSoc.m_iLogo_ID = 0xB;
        }
        else if (szModel.contains("mt6771v/wl")||szModel.contains("mt6771v/cl"))    // Helio P70M
        {
            pNewSoc.m_szName = new String("MediaTek Helio P70M");
            pNewSoc.m_szSubModel = szTmpModel;
            pNewSoc.m_iProcess = 12;
            pNewSoc.m_iLogo_ID = 0xB;
        }
        else if (szModel.contains("mt6771v/c") ||
                 szModel.contains("mt6771v/w") ||
                 szModel.contains("mt6771v/wm")||
				 szModel.contains("mt6771v/cm"))    // Helio P60
        {
            // mt6771v/c is tested before mt6771v/cm, so text containing the latter matches this
            // test. Both would lead to the same values.
            pNewSoc.m_szName = new String("MediaTek Helio P60");
            pNewSoc.m_szSubModel = szTmpModel;
            pNewSoc.m_iProcess = 12;
            pNewSoc.m_iLogo_ID = 0xB;
        }
        else if (szModel.contains("mt6771"))	// Helio P60
        {
            pNewSoc.m_szName = new String("MediaTek Helio P60");
            pNewSoc.m_szSubModel = szTmpModel;
            pNewSoc.m_iProcess = 12;
            pNewSoc.m_iLogo_ID = 0xB;
        }
        else if (szModel.contains("mt6779v/ce"))	// Helio P90
        {
            pNewSoc.m_szName = new String("MediaTek Helio P90");
            pNewSoc.m_szSubModel = szTmpModel;
            pNewSoc.m_iProcess = 12;
            pNewSoc.m_iLogo_ID = 0xB;
        }
        else if (szModel.contains("mt6779v"))	// Helio P95
        {
            pNewSoc.m_szName = new String("MediaTek Helio P95");
            pNewSoc.m_szSubModel = szTmpModel;
            pNewSoc.m_iProcess = 12;
            pNewSoc.m_iLogo_ID = 0xB;
        }
        else if (szModel.contains("mt6779"))	// Helio P90/P95
        {
            pNewSoc.m_szName = new String("MediaTek Helio P90/P95");
            pNewSoc.m_szSubModel = szTmpModel;
            pNewSoc.m_iProcess = 12;
            pNewSoc.m_iLogo_ID = 0xB;
        }
        else if (szModel.contains("mt6781"))		// Helio G96
        {
            pNewSoc.m_szName = new String("MediaTek Helio G96");
            pNewSoc.m_szSubModel = szTmpModel;
            pNewSoc.m_iProcess = 12;
            pNewSoc.m_iLogo_ID = 0xB;
        }
        else if (szModel.contains("mt6785"))		// Helio G90
        {
            pNewSoc.m_szName = new String("MediaTek Helio G90");
            pNewSoc.m_szSubModel = szTmpModel;
            pNewSoc.m_iProcess = 12;
            pNewSoc.m_iLogo_ID = 0xB;
        }
        else if (szModel.contains("mt6789v/t"))	// Helio G200
        {
            pNewSoc.m_szName = new String("MediaTek Helio G200");
            pNewSoc.m_szSubModel = szTmpModel;
            pNewSoc.m_iProcess = 6;
            pNewSoc.m_iLogo_ID = 0xB;
        }
        else if (szModel.contains("mt6789g"))   // Helio G99 Ultra
        {
            pNewSoc.m_szName = new String("MediaTek Helio G99 Ultra");
            pNewSoc.m_szSubModel = szTmpModel;
            pNewSoc.m_iProcess = 6;
            pNewSoc.m_iLogo_ID = 0xB;
        }
        else if (szModel.contains("mt6789u"))	// Helio G99 Ultimate
        {
            pNewSoc.m_szName = new String("MediaTek Helio G99 Ultimate");
            pNewSoc.m_szSubModel = szTmpModel;
            pNewSoc.m_iProcess = 6;
            pNewSoc.m_iLogo_ID = 0xB;
        }
        else if (szModel.contains("mt6789h"))	// Helio G100
        {
            pNewSoc.m_szName = new String("MediaTek Helio G100");
            pNewSoc.m_szSubModel = szTmpModel;
            pNewSoc.m_iProcess = 6;
            pNewSoc.m_iLogo_ID = 0xB;
        }
        else if (szModel.contains("mt6795"))	// Helio X10
        {
            pNewSoc.m_szName = new String("MediaTek Helio X10");
            pNewSoc.m_szSubModel = szTmpModel;
            pNewSoc.m_iProcess = 28;
            pNewSoc.m_iLogo_ID = 0xB;
        }
        else if (szModel.contains("mt6797d"))	// Helio X23
        {
            pNewSoc.m_szName = new String("MediaTek Helio X23");
            pNewSoc.m_szSubModel = szTmpModel;
            pNewSoc.m_iProcess = 20;
            pNewSoc.m_iLogo_ID = 0xB;
        }
        else if (szModel.contains("mt6797t"))	// Helio X25
        {
            pNewSoc.m_szName = new String("MediaTek Helio X25");
            pNewSoc.m_szSubModel = szTmpModel;
            pNewSoc.m_iProcess = 20;
            pNewSoc.m_iLogo_ID = 0xB;
        }
        else if (szModel.contains("mt6797x"))	// Helio X27
        {
            pNewSoc.m_szName = new String("MediaTek Helio X27");
            pNewSoc.m_szSubModel = szTmpModel;
            pNewSoc.m_iProcess = 20;
            pNewSoc.m_iLogo_ID = 0xB;
        }
        else if (szModel.contains("mt6797"))	// Helio X20/X23/X25/X27
        {
            pNewSoc.m_szName = new String("MediaTek Helio X20/X23/X25/X27");
            pNewSoc.m_szSubModel = szTmpModel;
            pNewSoc.m_iProcess = 20;
            pNewSoc.m_iLogo_ID = 0xB;
        }
        else if (szModel.contains("mt6799"))	// Helio X30
        {
            pNewSoc.m_szName = new String("MediaTek Helio X30");
            pNewSoc.m_szSubModel = szTmpModel;
            pNewSoc.m_iProcess = 10;
            pNewSoc.m_iLogo_ID = 0xB;
        }
        else if (szModel.contains("mt6833"))
        {
            pNewSoc.m_szName = new String("MediaTek MT6833");
            pNewSoc.m_szSubModel = szTmpModel;
            pNewSoc.m_iProcess = 7;
            pNewSoc.m_iLogo_ID = 0xB;
        }
        else if (szModel.contains("mt6835t"))	// Dimensity 6300
        {
            // From this entry on, most entries set logo 0x14 instead of 0xB. The final low-number
            // entries return to 0xB.
            pNewSoc.m_szName = new String("MediaTek Dimensity 6300");
            pNewSoc.m_szSubModel = szTmpModel;
            pNewSoc.m_iProcess = 6;
            pNewSoc.m_iLogo_ID = 0x14;
        }
        else if (szModel.contains("mt6855v/atza"))	// Dimensity 7025
        {
            pNewSoc.m_szName = new String("MediaTek Dimensity 7025");
            pNewSoc.m_szSubModel = szTmpModel;
            pNewSoc.m_iProcess = 6;
            pNewSoc.m_iLogo_ID = 0x14;
        }
        else if (szModel.contains("mt6878v/za"))   // Dimensity 7300 Ultimate
        {
            pNewSoc.m_szName = new String("MediaTek Dimensity 7300 Ultimate");
            pNewSoc.m_szSubModel = szTmpModel;
            pNewSoc.m_iProcess = 4;
            pNewSoc.m_iLogo_ID = 0x14;
        }
        else if (szModel.contains("mt6878v/fza"))   // Dimensity 7300X
        {
            pNewSoc.m_szName = new String("MediaTek Dimensity 7300X");
            pNewSoc.m_szSubModel = szTmpModel;
            pNewSoc.m_iProcess = 4;
            pNewSoc.m_iLogo_ID = 0x14;
        }
        else if (szModel.contains("mt6878v_a/za"))   // Dimensity 7300-ENERGY
        {
            pNewSoc.m_szName = new String("MediaTek Dimensity 7300-ENERGY");
            pNewSoc.m_szSubModel = szTmpModel;
            pNewSoc.m_iProcess = 4;
            pNewSoc.m_iLogo_ID = 0x14;
        }
        else if (szModel.contains("mt6878v_b/za"))   // Dimensity 7300-Ultra
        {
            pNewSoc.m_szName = new String("MediaTek Dimensity 7300-Ultra");
            pNewSoc.m_szSubModel = szTmpModel;
            pNewSoc.m_iProcess = 4;
            pNewSoc.m_iLogo_ID = 0x14;
        }
        else if (szModel.contains("mt6886v/tcza"))   // Dimensity 7350
        {
            pNewSoc.m_szName = new String("MediaTek Dimensity 7350");
            pNewSoc.m_szSubModel = szTmpModel;
            pNewSoc.m_iProcess = 4;
            pNewSoc.m_iLogo_ID = 0x14;
        }
        else if (szModel.contains("mt6886v_b/cza"))   // Dimensity 7200-Pro
        {
            pNewSoc.m_szName = new String("MediaTek Dimensity 7200-Pro");
            pNewSoc.m_szSubModel = szTmpModel;
            pNewSoc.m_iProcess = 4;
            pNewSoc.m_iLogo_ID = 0x14;
        }
        else if (szModel.contains("mt6886v_a/cza"))   // Dimensity 7200-Ultra
        {
            pNewSoc.m_szName = new String("MediaTek Dimensity 7200-Ultra");
            pNewSoc.m_szSubModel = szTmpModel;
            pNewSoc.m_iProcess = 4;
            pNewSoc.m_iLogo_ID = 0x14;
        }
        else if (szModel.contains("mt6891z_t/cza"))	// Dimensity 1100
        {
            pNewSoc.m_szName = new String("MediaTek Dimensity 1100");
            pNewSoc.m_szSubModel = szTmpModel;
            pNewSoc.m_iProcess = 6;
            pNewSoc.m_iLogo_ID = 0x14;
        }
        else if (szModel.contains("mt6896z_b/cza"))   // Dimensity 8200-Ultimate
        {
            pNewSoc.m_szName = new String("MediaTek Dimensity 8200-Ultimate");
            pNewSoc.m_szSubModel = szTmpModel;
            pNewSoc.m_iProcess = 4;
            pNewSoc.m_iLogo_ID = 0x14;
        }
        else if (szModel.contains("mt6896z_c/cza"))   // Dimensity 8250
        {
            pNewSoc.m_szName = new String("MediaTek Dimensity 8250");
            pNewSoc.m_szSubModel = szTmpModel;
            pNewSoc.m_iProcess = 4;
            pNewSoc.m_iLogo_ID = 0x14;
        }
        else if (szModel.contains("mt6896"))
        {
            // The bare mt6896 entry follows its suffixed forms, so it catches only other suffixes
            // of that number.
            pNewSoc.m_szName = new String("MediaTek MT6896");
            pNewSoc.m_szSubModel = szTmpModel;
            pNewSoc.m_iProcess = 4;
            pNewSoc.m_iLogo_ID = 0x14;
        }
        else if (szModel.contains("mt6897z/za"))   // Dimensity 8350
        {
            pNewSoc.m_szName = new String("MediaTek Dimensity 8350");
            pNewSoc.m_szSubModel = szTmpModel;
            pNewSoc.m_iProcess = 4;
            pNewSoc.m_iLogo_ID = 0x14;
        }
        else if (szModel.contains("mt6897z_b/za"))   // Dimensity 8350-Ultimate
        {
            pNewSoc.m_szName = new String("MediaTek Dimensity 8350-Ultimate");
            pNewSoc.m_szSubModel = szTmpModel;
            pNewSoc.m_iProcess = 4;
            pNewSoc.m_iLogo_ID = 0x14;
        }
        else if (szModel.contains("mt6897z_a/za"))   // Dimensity 8350-Ultimate
        {
            pNewSoc.m_szName = new String("MediaTek Dimensity 8350-Ultimate");
            pNewSoc.m_szSubModel = szTmpModel;
            pNewSoc.m_iProcess = 4;
            pNewSoc.m_iLogo_ID = 0x14;
        }
        else if (szModel.contains("mt6897z_e/za"))   // Dimensity 8350-Extreme
        {
            pNewSoc.m_szName = new String("MediaTek Dimensity 8350-Extreme");
            pNewSoc.m_szSubModel = szTmpModel;
            pNewSoc.m_iProcess = 4;
            pNewSoc.m_iLogo_ID = 0x14;
        }
        else if (szModel.contains("mt6897z_f/za"))   // Dimensity 8350 Apex
        {
            pNewSoc.m_szName = new String("MediaTek Dimensity 8350 Apex");
            pNewSoc.m_szSubModel = szTmpModel;
            pNewSoc.m_iProcess = 4;
            pNewSoc.m_iLogo_ID = 0x14;
        }
        else if (szModel.contains("mt6897"))	// Dimensity 8300
        {
            pNewSoc.m_szName = new String("MediaTek Dimensity 8300");
            pNewSoc.m_szSubModel = szTmpModel;
            pNewSoc.m_iProcess = 4;
            pNewSoc.m_iLogo_ID = 0x14;
        }
        else if (szModel.contains("mt6899z/za"))   // Dimensity 8400
        {
            pNewSoc.m_szName = new String("MediaTek Dimensity 8400");
            pNewSoc.m_szSubModel = szTmpModel;
            pNewSoc.m_iProcess = 4;
            pNewSoc.m_iLogo_ID = 0x14;
        }
        else if (szModel.contains("mt6899z_a/za"))   // Dimensity 8400-Ultra
        {
            pNewSoc.m_szName = new String("MediaTek Dimensity 8400-Ultra");
            pNewSoc.m_szSubModel = szTmpModel;
            pNewSoc.m_iProcess = 4;
            pNewSoc.m_iLogo_ID = 0x14;
        }
        else if (szModel.contains("mt6899z_c/za"))   // Dimensity 8400-Turbo
        {
            pNewSoc.m_szName = new String("MediaTek Dimensity 8400-Turbo");
            pNewSoc.m_szSubModel = szTmpModel;
            pNewSoc.m_iProcess = 4;
            pNewSoc.m_iLogo_ID = 0x14;
        }
        else if (szModel.contains("mt6899z_d/za"))   // Dimensity 8450
        {
            pNewSoc.m_szName = new String("MediaTek Dimensity 8450");
            pNewSoc.m_szSubModel = szTmpModel;
            pNewSoc.m_iProcess = 4;
            pNewSoc.m_iLogo_ID = 0x14;
        }
        else if (szModel.contains("mt6985"))	// Dimensity 9200
        {
            pNewSoc.m_szName = new String("MediaTek Dimensity 9200");
            pNewSoc.m_szSubModel = szTmpModel;
            pNewSoc.m_iProcess = 4;
            pNewSoc.m_iLogo_ID = 0x14;
        }
        else if (szModel.contains("mt6989w/cza"))    // Dimensity 9300
        {
            pNewSoc.m_szName = new String("MediaTek Dimensity 9300");
            pNewSoc.m_szSubModel = szTmpModel;
            pNewSoc.m_iProcess = 4;
            pNewSoc.m_iLogo_ID = 0x14;
        }
        else if (szModel.contains("mt6989w/tcza"))   // Dimensity 9300+
        {
            pNewSoc.m_szName = new String("MediaTek Dimensity 9300+");
            pNewSoc.m_szSubModel = szTmpModel;
            pNewSoc.m_iProcess = 4;
            pNewSoc.m_iLogo_ID = 0x14;
        }
        else if (szModel.contains("mt6989t_e"))	// Dimensity 9400e
        {
            pNewSoc.m_szName = new String("MediaTek Dimensity 9400e");
            pNewSoc.m_szSubModel = szTmpModel;
            pNewSoc.m_iProcess = 4;
            pNewSoc.m_iLogo_ID = 0x14;
        }
        else if (szModel.contains("mt6991z/tczb"))    // Dimensity 9400+
        {
            pNewSoc.m_szName = new String("MediaTek Dimensity 9400+");
            pNewSoc.m_szSubModel = szTmpModel;
            pNewSoc.m_iProcess = 3;
            pNewSoc.m_iLogo_ID = 0x14;
        }
        else if (szModel.contains("mt6991z/czb"))    // Dimensity 9400
        {
            pNewSoc.m_szName = new String("MediaTek Dimensity 9400");
            pNewSoc.m_szSubModel = szTmpModel;
            pNewSoc.m_iProcess = 3;
            pNewSoc.m_iLogo_ID = 0x14;
        }
        else if (szModel.contains("mt6991"))    // Dimensity 9400
        {
            pNewSoc.m_szName = new String("MediaTek Dimensity 9400");
            pNewSoc.m_szSubModel = szTmpModel;
            pNewSoc.m_iProcess = 3;
            pNewSoc.m_iLogo_ID = 0x14;
        }
        else if (szModel.contains("mt8377"))
        {
            pNewSoc.m_szName = new String("MediaTek MT8377");
            pNewSoc.m_szSubModel = szTmpModel;
            pNewSoc.m_iProcess = 40;
            pNewSoc.m_iLogo_ID = 0xB;
        }
        else if (szModel.contains("mt8382"))
        {
            // These entries set no process, leaving the earlier value in place.
            pNewSoc.m_szName = new String("MediaTek MT8382");
            pNewSoc.m_szSubModel = szTmpModel;
            pNewSoc.m_iLogo_ID = 0xB;
        }
        else if (szModel.contains("mt8127"))
        {
            pNewSoc.m_szName = new String("MediaTek MT8127");
            pNewSoc.m_szSubModel = szTmpModel;
            pNewSoc.m_iLogo_ID = 0xB;
        }
        else if (szModel.contains("mt8167"))
        {
            pNewSoc.m_szName = new String("MediaTek MT8167");
            pNewSoc.m_szSubModel = szTmpModel;
            pNewSoc.m_iLogo_ID = 0xB;
        }

        // For one chip family, a sysfs record refines the name. The test uses the lowercased
        // input, so any of the table's mt6797 spellings reaches it.
        if (szModel.contains("mt6797"))
            try {
                // Open dev_info file as a stream
                FileInputStream in = new FileInputStream("/sys/bus/platform/drivers/dev_info/dev_info");
                BufferedInputStream bufferedInputStream = new BufferedInputStream(in);
                int bytes_read;
                byte[] mydata = new byte[256 + 256];
                // One read call asks for 404 bytes, and it may return fewer. In that case nothing
                // is changed and the table result stands.
                bytes_read = bufferedInputStream.read(mydata, 0, 101 + 101 + 101 + 101);
                if (bytes_read >= (101 + 101 + 101 + 101)) {
                    // ByteToInt reads integers at byte offsets 20 and 92 of the buffer. Product
                    // values other than those listed leave the table result unchanged.
                    int wafer_id = CPUID.sysUtils.ByteToInt(mydata, 5 * 4);
                    int product_id = CPUID.sysUtils.ByteToInt(mydata, 23 * 4);

                    switch (product_id) {
                        case 0:
                        case 3:
                            // For product values 0 and 3, the low bit of the wafer value picks
                            // between two names.
                            if (((wafer_id&1)==1)) {
                                pNewSoc.m_szName = new String("MediaTek X23");
                                pNewSoc.m_szSubModel = new String("MT6797D");
                            } else {                            // X20
                                pNewSoc.m_szName = new String("MediaTek X20");
                                pNewSoc.m_szSubModel = new String("MT6797");
                            }
                            pNewSoc.m_iProcess = 20;
                            pNewSoc.m_iLogo_ID = 0xB;
                            break;
                        case 1:
                        case 6:
                            pNewSoc.m_szName = new String("MediaTek X25");
                            pNewSoc.m_szSubModel = new String("MT6797T");
                            pNewSoc.m_iProcess = 20;
                            pNewSoc.m_iLogo_ID = 0xB;
                            break;
                        case 4:
                            pNewSoc.m_szName = new String("MediaTek X27");
                            pNewSoc.m_szSubModel = new String("MT6797X");
                            pNewSoc.m_iProcess = 20;
                            pNewSoc.m_iLogo_ID = 0xB;
                            break;
                    }
                }
                bufferedInputStream.close();
                in.close();
            } catch (FileNotFoundException e) {
                e.printStackTrace();
            }

    }

    // ARM/Qualcomm only function
    private int getGPUFrequency_Adreno(){
        // Returns the kgsl current clock unscaled. Any exception yields -1, which tells
        // getGPUFrequency to try the next source.
        try {
            String szPath = "/sys/class/kgsl/kgsl-3d0/gpuclk";
            int freq = CPUID.sysUtils.readSystemFileAsInt(szPath);
            return freq;
        } catch (Exception e) {
            e.printStackTrace();
            return -1;
        }
    }
    // ARM/Mali-4x or ARM/Mali-Txxx
    private int getGPUFrequency_Mali(){
        try {
            String szPath = "/sys/class/misc/mali0/device/clock";
            int freq = CPUID.sysUtils.readSystemFileAsInt(szPath);
            // Scaled by 1000000 here. A raw value above 2147 wraps past the int range.
            return freq * 1000000;
        } catch (Exception e) {
            e.printStackTrace();
            return -1;
        }
    }
    // Imagination PowerVR
    private int getGPUFrequency_PowerVR(){
        try {
            String szPath = "/sys/class/devfreq/dfrgx/cur_freq";
            int freq = CPUID.sysUtils.readSystemFileAsInt(szPath);
            // Scaled by 1000, as is the devfreq-vpu reading below; the kgsl and tegra readings are
            // returned unscaled.
            return freq * 1000;
        } catch (Exception e) {
            e.printStackTrace();
            return -1;
        }
    }
    // nVidia Tegra
    private int getGPUFrequency_Tegra(){
        try {
            String szPath = "/sys/kernel/tegra_gpu/gpu_rate";
            int freq = CPUID.sysUtils.readSystemFileAsInt(szPath);
            return freq;
        } catch (Exception e) {
            e.printStackTrace();
            return -1;
        }
    }
    /**
     * The second tegra path, tried by getGPUFrequency when the first one fails.
     */
    private int getGPUFrequency_Tegra_alt(){
        try {
            String szPath_alt = "/sys/class/devfreq/gr3d/cur_freq";
            int freq_alt = CPUID.sysUtils.readSystemFileAsInt(szPath_alt);
            return freq_alt;
        } catch (Exception e) {
            e.printStackTrace();
            return -1;
        }
    }
    // Vivante
    private int getGPUFrequency_Vivante(){
        try {
            String szPath = "/sys/class/devfreq/devfreq-vpu.0/cur_freq";
            int freq = CPUID.sysUtils.readSystemFileAsInt(szPath);
            return freq * 1000;
        } catch (Exception e) {
            e.printStackTrace();
            return -1;
        }
    }

    /**
     * Returns the utilization file value as read. getGPULoad treats only -1 as failure.
     */
    private int getGPULoad_Mali(){
        try {
            String szPath = "/sys/class/misc/mali0/device/utilization";
            int load = CPUID.sysUtils.readSystemFileAsInt(szPath);
            return load;
        } catch (Exception e) {
            e.printStackTrace();
            return -1;
        }
    }

    /**
     * Gets the number of cores available in this device, across all processors.
     * Requires: Ability to peruse the filesystem at "/sys/devices/system/cpu"
     * @return The number of cores, or 1 if failed to get result
     */
    private int getNbSystemCPUs() {
        //Private Class to display only CPU devices in the directory listing
        class CpuFilter implements FileFilter {
            CpuFilter() {}

            /**
             * Pattern.matches needs the whole name to match, so cpu0 and cpu12 count while cpufreq
             * and cpuidle do not.
             */
            @Override
            public boolean accept(File pathname) {
                //Check if filename is "cpu", followed by one or more digits
                return Pattern.matches("cpu[0-9]+", pathname.getName());
            }
        }

        // listFiles returns null when the directory cannot be listed. Reading length then throws,
        // the exception is caught, and the count falls back to 1.
        try {
            //Get directory containing CPU info
            File dir = new File("/sys/devices/system/cpu/");
            //Filter to only list the devices we care about (cpu0,cpu1,cpu2,cpu3...)
            File[] files = dir.listFiles(new CpuFilter());

            //Return the number of cores
            return files.length;
        } catch (Exception e) {
        }
        return 1;
    }

    /**
     * Reads only the first line of core 0's governor file. An IOException gives "unknown", and an
     * empty file gives null from readLine, which is returned as is.
     */
    public String GetScalingGovernor(){
        RandomAccessFile reader= null;
        try {
            reader = new RandomAccessFile("/sys/devices/system/cpu/cpu0/cpufreq/scaling_governor", "r");
            String szGovernor=reader.readLine();
            reader.close();
            return szGovernor;
        } catch (IOException e) {
            e.printStackTrace();
        }
        return "unknown";
    }

    /**
     * Returns the entry at iID whenever the table is non-empty, so iID must be a valid index; an
     * empty table gives null. The ARM and MIPS parsers add one entry, and the x86 parser adds one
     * per socket.
     */
    public Soc GetSoc(int iID) {
        if (m_SocTable.size()>0)
            return m_SocTable.get(iID);
        else
            return null;
    }


    /**
     * Reads the current clock speed of the specified core.
     * Requires: Ability to peruse the filesystem at "/sys/devices/system/cpu"
     * @param core The core to read (0 for first core, 1 for second, etc.)
     * @return Frequency or -1 if value couldn't be read
     */
    public int getCPUCurrentFrequency(int core) {
        // cpufreq reports kHz. When the file cannot be read, the exception is printed and -1 is
        // returned.
        try {
            String path = "/sys/devices/system/cpu/cpu" + core
                    + "/cpufreq/scaling_cur_freq";
            int freq = CPUID.sysUtils.readSystemFileAsInt(path);
            return freq;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return -1;
    }

    /**
     * Gets the maximum clock speed of the specified core.
     * Requires: Ability to peruse the filesystem at "/sys/devices/system/cpu"
     * @param core The core to read (0 for first core, 1 for second, etc.)
     * @return Frequency or -1 if value couldn't be read
     */
    public int getCPUMaxFrequency(int core) {
        // Read fresh on every call, with no caching. The ARM grouping loop calls it several times
        // per core.
        try {
            String path = "/sys/devices/system/cpu/cpu" + core
                    + "/cpufreq/cpuinfo_max_freq";
            int freq = CPUID.sysUtils.readSystemFileAsInt(path);
            return freq;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return -1;
    }

    /**
     * Alternative maximum taken from the time_in_state table: only frequencies with nonzero
     * residency count. Example: lines "1800000 5230" and "2400000 0" give 1800, returned as
     * 180000. Only IOException is caught, so a one-column or non-numeric line throws out of the
     * method.
     */
    public int getCPUMaxFrequency2(int core) {
        int iMaxFreq = -1;
        // The reader is closed on leaving the try, also when a malformed line throws.
        try (RandomAccessFile reader = new RandomAccessFile("/sys/devices/system/cpu/cpu" + core
                    + "/cpufreq/stats/time_in_state", "r")) {
            String line = "";
            int iFreq;
            while (true) {
                line=reader.readLine();
                if (line == null) break;

                // Each line holds a frequency and the time spent at it
                String[] ar = line.split("\\s+");

                // Column 1 is the time spent and column 0 the frequency. The division truncates,
                // so 1800500 also yields 1800.
                if (Integer.parseInt(ar[1])>0) {
                    iFreq = Integer.parseInt(ar[0])/1000;
                    if (iFreq>iMaxFreq)
                        iMaxFreq=iFreq;
                }
	        }
        } catch (IOException e) {
            e.printStackTrace();
        }
        // -1 when the file could not be opened or no line had nonzero time.
        if(iMaxFreq==-1)
            return -1;
        else
            return iMaxFreq*100;
    }
    /**
     * Gets the minimum clock speed of the specified core.
     * Requires: Ability to peruse the filesystem at "/sys/devices/system/cpu"
     * @param core The core to read (0 for first core, 1 for second, etc.)
     * @return Frequency or -1 if value couldn't be read
     */
    public int getCPUMinFrequency(int core) {
        // Same pattern as the maximum, reading cpuinfo_min_freq; the ARM parser uses it for set
        // minima and the Soc-wide minimum.
        try {
            String path = "/sys/devices/system/cpu/cpu" + core
                    + "/cpufreq/cpuinfo_min_freq";
            int freq = CPUID.sysUtils.readSystemFileAsInt(path);
            return freq;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return -1;
    }


  /**
   * Tries to get the GPU clock frequency.
   * @return Frequency or -1 if value couldn't be read
   */
    public int getGPUFrequency() {
        // Readers are tried in order until one returns a non-negative value. Each returns -1 on
        // failure, and a reading of 0 stops the chain. Scaling differs per reader, so the scale of
        // the result depends on which path answered.
        int freq = -1;

        // Try Qualcomm first
        if (freq < 0)
            freq = getGPUFrequency_Adreno();

        if (freq < 0)
            freq = getGPUFrequency_Tegra();

        if (freq < 0)
            freq = getGPUFrequency_Tegra_alt();

        // Try Mali next
        if (freq < 0)
            freq = getGPUFrequency_Mali();

        // Try PowerVR next
        if (freq < 0)
            freq = getGPUFrequency_PowerVR();

        // Try Vivante last
        if (freq < 0)
            freq = getGPUFrequency_Vivante();

        return freq;
    }

    /**
     * Tries to get the GPU load.
     * @return value between 0 and 100 or -1 if value couldn't be read
     */
    public int getGPULoad() {
        // Fallback order: the utilization file, then the gk20a load file, then the kgsl busy
        // counters. Only an exact -1 moves on to the next source.
        int load = -1;

        if (load == -1) {
            load = getGPULoad_Mali();
        }

        // Tegra K1 reports the load in tenths of a percent
        if (load == -1) {
            load = getGPULoad_TegraK1();
        }

        // If both fail, try Adreno
        if (load == -1) {
            load = getGPULoad_Adreno();
        }
        return load;
    }

    /**
     * Calculates GPU usage, based on Qualcomm Adreno busy and total clock counters.
     *
     * @return GPU usage value between 0 and 100. Returns -1 if failed to get value
     */
    public int getGPULoad_Adreno() {
        // Parses two counters from gpubusy, busy then total, and returns busy*100/total truncated.
        // Example: "  300  1200" gives 25. Non-digit characters are dropped. A third number
        // overflows the two-slot array, and that exception returns -1. With no numbers, or a total
        // of 0 or missing, the result is 0.
        int tot_busy_clocks = -1;
      	int tot_total_clocks = -1;
        float fAdrenoBusyPercent =0f;
        try {
            String szsrc = "/sys/class/kgsl/kgsl-3d0/gpubusy";

            String strLine = CPUID.sysUtils.readSystemFileAsString(szsrc);

            int nbCharsInThisLine = strLine.length();

            if (nbCharsInThisLine==0)
                return -1;

            // Both values, space separated
            int[] clocks = new int[] {-1, -1};
            String szValue = "";
            int iAttrCount=0;

            // Parse each value
            for (int i=0; i<nbCharsInThisLine; i++)
            {
                char mych=strLine.charAt(i);

                if (Character.isDigit(mych))
                    szValue+=mych;

                // A space or the last character ends a number. The last-character test runs after
                // the digit append, so a trailing digit is included.
                if (mych==' '||i==nbCharsInThisLine-1)
                {
                    if (szValue.length()>0) {
                        clocks[iAttrCount] = Integer.parseInt(szValue);
                        iAttrCount++;
                    }
                    szValue="";
                }
            }


            tot_busy_clocks= clocks[0];
            tot_total_clocks= clocks[1];
            if (tot_busy_clocks != -1) {
                if (tot_total_clocks > 0)
                    fAdrenoBusyPercent = tot_busy_clocks * 100.0f / tot_total_clocks;
                else
                    fAdrenoBusyPercent = (float) 0;
            }

        } catch (Exception e) {
            e.printStackTrace();
            return -1;
        }
        return (int)(fAdrenoBusyPercent);
    }

    public int getGPULoad_TegraK1() {
        try {
            String szPath = "/sys/devices/platform/host1x/gk20a.0/load";
            int load = CPUID.sysUtils.readSystemFileAsInt(szPath);
            // Integer division truncates, so 734 becomes 73.
            return load / 10;
        } catch (Exception e) {
            e.printStackTrace();
            return -1;
        }
    }

    /**
     * Tries to get the GPU maximum clock frequency.
     * @return Frequency or -1 if value couldn't be read
     */
    public int getGPUMaxFrequency() {
        // Reads only the kgsl maximum-clock path, so other GPU drivers give -1.
        try {
            String szPath = "/sys/class/kgsl/kgsl-3d0/max_gpuclk";
            int freq = CPUID.sysUtils.readSystemFileAsInt(szPath);
            return freq;
        } catch (Exception e) {
            e.printStackTrace();
            return -1;
        }
    }



	/**
	 * <p>initializes the SocInfos object.</p>
	 * <p>Call this function before refreshing any info from the objects of this class</p>
	 */
	public void init() {
        // This must come before parsing, because the parsers size their arrays from the count and
        // the ARM parser may lower it.
        m_iNbSystemCPUs = getNbSystemCPUs();

        // The load sampler is created only below SDK 26 and when the flag is on. refresh samples
        // it on each call.
        if ((CPUID.m_bDoCPULoad) && (Build.VERSION.SDK_INT < 26))
        {
            // Build a new CPULoad object
            m_CPULoad=new CPULoad();
        }

        try {
			// An IOException from parsing, such as an unreadable /proc/cpuinfo, is printed and
			// refresh is skipped. The table keeps whatever was added before the failure.
			GetCPUInfos();
            refresh();
        } catch (IOException e) {
			e.printStackTrace();
		}
	}

	public void refresh(){
        // k is a global core index that continues across Socs, so the first Soc's slots take cores
        // 0 to n-1 and the next Soc continues from n. Example: two Socs of 4 CPUs read cores 0-3
        // and 4-7.
        int k = 0;
        for (Soc pSoc : m_SocTable) {
            // Get now the fresh Clock Frequency
            for(int z = 0; z < pSoc.m_iNbCPUs; z++) {
                // Slots whose global index reaches the system count keep their earlier values
                // instead of being read.
                if (k<m_iNbSystemCPUs)
                    pSoc.m_iCoreFrequency[z] = getCPUCurrentFrequency(k);
                k++;
            }

            // Each Soc triggers its own read of the same GPU files, so all entries report values
            // from the same sources.
            pSoc.m_iGPUFrequency = getGPUFrequency();
            pSoc.m_iGPULoad = getGPULoad();
        }

        // Null unless init created the sampler, so on SDK 26 and above, or with the flag off, no
        // CPU load is sampled.
        if (m_CPULoad != null)
            m_CPULoad.getUsage();
	}

} // End of class
