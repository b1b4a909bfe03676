// Part of the GDT stand-in (see com.qq.e.comm.managers.GDTAdSdk): native (self-rendered) ad load events.
package com.qq.e.ads.nativ;

import com.qq.e.comm.util.AdError;

import java.util.List;

public interface NativeADUnifiedListener {
    void onADLoaded(List<NativeUnifiedADData> ads);

    void onNoAD(AdError error);
}
