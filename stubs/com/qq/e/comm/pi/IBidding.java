// Part of the GDT stand-in (see com.qq.e.comm.managers.GDTAdSdk): the bid result notices of a loaded ad.
package com.qq.e.comm.pi;

public interface IBidding {
    void sendWinNotification(int price);

    void sendLossNotification(int price, int reason, String adnId);
}
