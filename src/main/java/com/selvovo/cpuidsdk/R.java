package com.selvovo.cpuidsdk;

public final class R {
    private R() {};
}
