/*
 * Extends CoreSet with x86 family, model and stepping values and a table of threads.
 * pBuildCacheLevel uses the threads' APIC ids to count how many separate instances of a cache
 * exist. szGetProcessorID formats family, model and stepping in hex, and szGetProcessorID_2
 * returns the same text.
 */
package com.selvovo.cpuidsdk;

import java.util.ArrayList;

class x86_CoreSet extends CoreSet {
    public int m_iCPUID;
    public int m_iFamily;
    public int m_iModel;
    public int m_iStepping;
    public int m_iNbLogicalUnits;
    public ArrayList<x86_CPU> m_pCPUTable;
    public x86_CoreSet()
    {
        super();
        // -1 marks values not yet read, and szGetProcessorID stays empty until family, model and
        // stepping are all non-negative.
        m_iCPUID = -1;
        m_iFamily = -1;
        m_iModel = -1;
        m_iStepping = -1;
        m_iNbLogicalUnits = -1;
        m_pCPUTable = new ArrayList<x86_CPU>();
    }

    /**
     * Groups threads whose APIC ids differ only in low bits, with mask
     * Next_Highest_Pow2(sharing) - 1. With 2, ids 0,1,2,3 map to 0,0,2,2, giving two
     * instances. At most 32 groups fit. Returns null when no thread has an APIC id.
     */
    public CacheLevel pBuildCacheLevel(int level, int cache_type, int sharing, int size)
    {
        int[] queued_core_id = new int[32];
        int i;
        int masked_id = 0;

        // 0xFFFFFFFF is -1, which a masked non-negative APIC id can never equal, so unused slots
        // never match.
        for(i = 0;i < 32;i++)
            queued_core_id[i] = 0xFFFFFFFF;
        int multiprocessor_count  = 0;
        for(x86_CPU cpu : m_pCPUTable)
        {
            if (cpu._apic_id >= 0)
            {
                i = 0;
                masked_id = cpu._apic_id;
                int sharing_mask = CPUID.sysUtils.Next_Highest_Pow2(sharing) - 1;
                masked_id &= ~sharing_mask;

                // Linear search among the ids seen so far. A new id is appended at index
                // multiprocessor_count.
                while ((i < multiprocessor_count) && (queued_core_id[i] != masked_id))
                    i++;
                if (i == multiprocessor_count)
                {
                    queued_core_id[i] = masked_id;
                    multiprocessor_count++;
                }
            }
        }
        /*
        one cache instance per distinct masked APIC id
        */
        if (multiprocessor_count > 0)
            return new CacheLevel(multiprocessor_count, level, cache_type, size);
        return null;
    }
    @Override
    public String szGetProcessorID()
    {
        String sz = "";
        // Family 6, model 158 and stepping 10 give "6.9e.a". Any negative part gives "".
        if ((m_iFamily >= 0) && (m_iModel >= 0) && (m_iStepping >= 0))
        {
            sz += Integer.toHexString(m_iFamily) + ".";
            sz += Integer.toHexString(m_iModel) + ".";
            sz += Integer.toHexString(m_iStepping);
        }
        return sz;
    }
    @Override
    public String szGetProcessorID_2()
    {
        return szGetProcessorID();
    }
}
