/*
 * Holds the description of a system on chip: names, architecture, CPU and GPU figures, up to three
 * core sets and a list of cache levels. The constructor marks unknown figures with -1, sets ids
 * and counts to 0 or 1, and leaves every core set null. iGetNbCores sums the cores reported by the
 * sets.
 */
package com.selvovo.cpuidsdk;

import java.util.ArrayList;

public class Soc {
    public String m_szProcInfoName;

    public String m_szName;
    public String m_szCodename;
    public String m_szSubModel;
    public String m_szArchitecture;
    public String m_szArchitecture_2;
    public int m_iID;
    public int m_iNbCPUs;
    public int m_iProcess;
    public int m_iLogo_ID;
    public int[] m_iCoreFrequency;
    public int m_iMaxClockFrequency;
    public int m_iMinClockFrequency;

    public int m_big_LITTLE;

    public CoreSet m_CoreSet_0;
    public CoreSet m_CoreSet_1;
    public CoreSet m_CoreSet_2;

    public int m_iNbClusters;
    public CoreSet[] m_Clusters;

    public String m_szGPUVendor;
    public String m_szGPURenderer;
    public int m_iGPUFrequency;
    public int m_iMaxGPUFrequency;
    public int m_iGPULoad;

    public ArrayList<CacheLevel> m_Caches;

    public Soc()
    {
        m_szProcInfoName = "";

        m_szName = "";
        m_szCodename = "";
        m_szSubModel = "";
        m_szArchitecture = "";
        m_szArchitecture_2 = "";
        m_iID = 0;
        // Defaults to 1, and iGetNbCores falls back to this count when no core set reports any
        // cores.
        m_iNbCPUs = 1;
        m_iProcess = -1;
        m_iLogo_ID = 0;
        m_iCoreFrequency = null;
        m_iMaxClockFrequency = -1;
        m_iMinClockFrequency = -1;
        m_big_LITTLE = 0;
        m_CoreSet_0 = null;
        m_CoreSet_1 = null;
        m_CoreSet_2 = null;
        m_iNbClusters = 0;
        // Three slots, all null until filled.
        m_Clusters = new CoreSet[3];
        m_Clusters[2] = null;
        m_Clusters[1] = null;
        m_Clusters[0] = null;
        m_szGPUVendor = "";
        m_szGPURenderer = "";
        m_iGPUFrequency = -1;
        m_iMaxGPUFrequency = -1;
        m_iGPULoad = -1;
        m_Caches = new ArrayList <CacheLevel> ();
    }

    /**
     * Adds the positive core counts of the three sets, so 4, 4 and absent give 8. A total of 0
     * returns m_iNbCPUs instead. m_CoreSet_0 must be set before the call, since only the other two
     * sets are null-checked.
     */
    public int iGetNbCores()
    {
        int nbCpus = 0;
        if (m_CoreSet_0.m_iNbCores > 0)
            nbCpus = m_CoreSet_0.m_iNbCores;
        if ((m_CoreSet_1 != null) && (m_CoreSet_1.m_iNbCores > 0))
            nbCpus += m_CoreSet_1.m_iNbCores;
        if ((m_CoreSet_2 != null) && (m_CoreSet_2.m_iNbCores > 0))
            nbCpus += m_CoreSet_2.m_iNbCores;
        if (nbCpus <= 0)
            nbCpus = m_iNbCPUs;
        return nbCpus;
    }
}
