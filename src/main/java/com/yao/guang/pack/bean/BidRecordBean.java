/*
 * Plain holder for one bid record. It can be filled field by field after the empty constructor, or
 * all at once through the full constructor.
 */
package com.yao.guang.pack.bean;

/**
 * 竞价记录：同一竞价 key 下保留的最高出价
 */
public class BidRecordBean {
    public String sessionId;
    public String sourceSessionId;
    public String sourceId;
    public String sourceType;
    public int bidRecordKey;
    public double ecpm;
    public String bidType;
    public boolean isShowed;
    public long requestTime;

    /**
     * Leaves every field at its Java default: null strings, 0, 0.0 and false.
     */
    public BidRecordBean() {
    }

    public BidRecordBean(String sessionId, String sourceSessionId, String sourceId, String sourceType, int bidRecordKey,
                         double ecpm, String bidType, boolean isShowed, long requestTime) {
        this.sessionId = sessionId;
        this.sourceSessionId = sourceSessionId;
        this.sourceId = sourceId;
        this.sourceType = sourceType;
        this.bidRecordKey = bidRecordKey;
        this.ecpm = ecpm;
        this.bidType = bidType;
        this.isShowed = isShowed;
        this.requestTime = requestTime;
    }
}
