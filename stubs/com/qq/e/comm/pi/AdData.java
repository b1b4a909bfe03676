// Part of the GDT stand-in (see com.qq.e.comm.managers.GDTAdSdk): the price of a loaded ad.
package com.qq.e.comm.pi;

public interface AdData {
    /** eCPM in cents per mille */
    int getECPM();

    /** the same eCPM in yuan, as text */
    String getECPMLevel();
}
