// Part of the GDT stand-in (see com.qq.e.comm.managers.GDTAdSdk): whether the app runs ads in several processes.
package com.qq.e.ads.cfg;

public final class MultiProcessFlag {
    private static boolean multiProcess;

    private MultiProcessFlag() {
    }

    public static void setMultiProcess(boolean value) {
        multiProcess = value;
    }
}
