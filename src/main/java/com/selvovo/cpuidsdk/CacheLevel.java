package com.selvovo.cpuidsdk;

/**
 * One cache level of a core set: how many instances of it there are, its level (1, 2, 3...), its
 * type (1 data, 2 instruction, other values unified) and the size of one instance in KB.
 */
public class CacheLevel {
    public int m_iNbCaches;
    public int m_iLevel;
    public int m_iType;
    public int m_iSize;

    public CacheLevel(int iNbCaches, int iLevel, int iType, int iSize)
    {
        m_iNbCaches = iNbCaches;
        m_iLevel = iLevel;
        m_iType = iType;
        m_iSize = iSize;
    }
}
