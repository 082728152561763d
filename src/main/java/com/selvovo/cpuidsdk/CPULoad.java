package com.selvovo.cpuidsdk;

import java.io.IOException;
import java.io.RandomAccessFile;

/**
 * Overall CPU usage from the "cpu" line of /proc/stat: the share of non-idle time between two
 * readings. The first reading is taken at construction, each getUsage call takes the next one.
 */
public class CPULoad {
    /** Usage in percent between the last two readings, 0 until getUsage has run. */
    public long m_lUsage;

    private long m_lLastTotal;
    private long m_lLastIdle;

    public CPULoad()
    {
        m_lUsage = 0;
        long[] times = readTimes();
        m_lLastTotal = times[0];
        m_lLastIdle = times[1];
    }

    /**
     * Takes a new reading and returns the usage since the previous one. When no time has passed
     * (or /proc/stat can't be read) the last usage is kept.
     */
    public long getUsage()
    {
        long[] times = readTimes();
        long total = times[0] - m_lLastTotal;
        long idle = times[1] - m_lLastIdle;
        if (total > 0)
            m_lUsage = ((total - idle) * 100) / total;
        m_lLastTotal = times[0];
        m_lLastIdle = times[1];
        return m_lUsage;
    }

    /**
     * Total and idle (idle + iowait) jiffies from "cpu  user nice system idle iowait irq ...".
     */
    private long[] readTimes()
    {
        long[] times = new long[2];
        try {
            RandomAccessFile reader = new RandomAccessFile("/proc/stat", "r");
            String[] fields = reader.readLine().trim().split("\\s+");
            reader.close();
            for (int i = 1; i < fields.length; i++) {
                long value = Long.parseLong(fields[i]);
                times[0] += value;
                if (i == 4 || i == 5)
                    times[1] += value;
            }
        } catch (IOException | RuntimeException e) {
            e.printStackTrace();
        }
        return times;
    }
}
