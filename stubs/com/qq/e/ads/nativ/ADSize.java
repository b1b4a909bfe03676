// Part of the GDT stand-in (see com.qq.e.comm.managers.GDTAdSdk): an express ad's size in dp (-2: fit content).
package com.qq.e.ads.nativ;

public class ADSize {
    public ADSize(int width, int height) {
    }
}
