/*
 * Immutable pair of device identifiers, set once in the constructor.
 */
package com.syvetor.basis.componentprovider.syh.bean;

/**
 * 设备的 OAID 与 CDID
 */
public class MdidInfoBean {
    private final String oaid;
    /**
     * May be null; ComponentManager builds this with a null CDID.
     */
    private final String cdid;

    public MdidInfoBean(String oaid, String cdid) {
        this.oaid = oaid;
        this.cdid = cdid;
    }

    public String getOaid() {
        return oaid;
    }

    public String getCdid() {
        return cdid;
    }
}
