/*
 * Holds one x86 thread's APIC id and its socket, core and logical ids. -1 marks an APIC id that is
 * not yet known.
 */
package com.selvovo.cpuidsdk;

/**
 * Represents an x86 thread on the machine
 */
class x86_CPU {
    public int _apic_id;
    public int _socket_id;
    public int _core_id;
    public int _logical_id;
    public int _max_log_count;
    public int _max_core_count;
    public x86_CPU()
    {
        _apic_id = -1;
        _socket_id = 0;
        _core_id = 0;
        _logical_id = 1;
        _max_log_count = 1;
        _max_core_count = 1;
    }
}
