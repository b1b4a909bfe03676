// Part of the GDT stand-in (see com.qq.e.comm.managers.GDTAdSdk): the open/install dialog's button (1 confirms).
package com.qq.e.ads.dfa;

public interface GDTAppDialogClickListener {
    void onButtonClick(int button);
}
