// Stand-in for the UROI ad-revenue SDK (com.bytedance.uroi), not on Maven Central: only the ad network enum the code names.
package com.bytedance.uroi.sdk.stats.sdk.ad.enums;

public final class UROIAdEnum {

    public enum ADN {
        bytedance_pangle, gdt, baidu, other
    }
}
