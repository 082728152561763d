package com.selvovo.cpuidsdk;

/**
 * A set of identical cores (a cluster). The names start as "" because callers compare them with
 * != "" to tell whether one was found; counts and clocks start at -1 (unknown) or 0 cores.
 */
public class CoreSet {
    public String m_szName;
    public String m_szRevision;
    public int m_iNbCores;
    public int m_iMinClockFrequency;
    public int m_iMaxClockFrequency;

    public CoreSet()
    {
        m_szName = "";
        m_szRevision = "";
        m_iNbCores = 0;
        m_iMinClockFrequency = -1;
        m_iMaxClockFrequency = -1;
    }

    /**
     * Identification string of the cores; "" when the architecture gives none.
     */
    public String szGetProcessorID()
    {
        return "";
    }

    /**
     * Identification shown in the CPUID row; "" (no row) unless an architecture provides one.
     */
    public String szGetProcessorID_2()
    {
        return "";
    }
}
