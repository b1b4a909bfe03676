// Stand-in for the MSA OAID SDK (com.bun.miitmdid), not on Maven Central: InitSdk makes an OAID for this run,
// answers the listener with it and returns 0.
package com.bun.miitmdid.core;

import android.content.Context;

import com.bun.miitmdid.interfaces.IIdentifierListener;

import java.util.UUID;

public class MdidSdkHelper {
    private static String oaid;

    public static int InitSdk(Context context, boolean isLogOn, IIdentifierListener listener) {
        String id;
        synchronized (MdidSdkHelper.class) {
            if (oaid == null) {
                oaid = UUID.randomUUID().toString();
            }
            id = oaid;
        }
        listener.OnSupport(true, () -> id);
        return 0;
    }
}
