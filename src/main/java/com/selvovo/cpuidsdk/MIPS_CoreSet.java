/*
 * A MIPS CoreSet subclass that adds nothing to its parent.
 */
package com.selvovo.cpuidsdk;

class MIPS_CoreSet extends CoreSet {
    public MIPS_CoreSet()
    {
        super();
    }
}
