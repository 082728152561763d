package com.selvovo.cpuidsdk;

import java.io.IOException;
import java.io.RandomAccessFile;

/**
 * RandomAccessFile that reads through a buffer of the given size, so that reading a line does not
 * cost one system call per byte (RandomAccessFile.readLine does).
 */
public class BufferedRandomAccessFile extends RandomAccessFile {
    private final byte[] m_Buffer;
    private int m_iBufferEnd = 0;
    private int m_iBufferPos = 0;

    public BufferedRandomAccessFile(String name, String mode, int bufferSize) throws IOException
    {
        super(name, mode);
        m_Buffer = new byte[bufferSize];
    }

    /**
     * Next line without its line end, or null at the end of the file. Bytes map to chars one to
     * one, as with RandomAccessFile.readLine.
     */
    public String getNextLine() throws IOException
    {
        StringBuilder sb = new StringBuilder();
        boolean bRead = false;
        while (true) {
            if (m_iBufferPos >= m_iBufferEnd) {
                m_iBufferEnd = read(m_Buffer, 0, m_Buffer.length);
                m_iBufferPos = 0;
                if (m_iBufferEnd <= 0)
                    return bRead ? sb.toString() : null;
            }
            bRead = true;
            char c = (char) (m_Buffer[m_iBufferPos++] & 0xFF);
            if (c == '\n')
                break;
            if (c != '\r')
                sb.append(c);
        }
        return sb.toString();
    }
}
