// Part of the GDT stand-in (see GDTAdSdk): the buyer id for server-to-server bids, and the open/install dialog for
// an app that an app ad's click has downloaded (the stand-in downloads nothing: the click only marks the app).
package com.qq.e.comm.managers;

import android.util.Log;

import com.qq.e.ads.dfa.GDTAppDialogClickListener;

import java.util.Map;
import java.util.UUID;

public class GDTAdManager {
    private String buyerId;
    private String downloadedApp;
    private boolean installed;

    void start() {
        if (buyerId == null) {
            buyerId = UUID.randomUUID().toString().replace("-", "");
        }
    }

    /** The buyer id of this install for a server-to-server bid; empty before init. */
    public String getBuyerId(Map<String, String> info) {
        return buyerId == null ? "" : buyerId;
    }

    /** An app ad was clicked: its app counts as downloaded and not yet installed. */
    public void onAppDownloaded(String packageName) {
        downloadedApp = packageName;
        installed = false;
    }

    /**
     * 0 when no downloaded app waits, else 1 (install) or 2 (open, once installed); the viewer then taps the
     * dialog's confirm button (1) on the main looper, which installs the app.
     */
    public int showOpenOrInstallAppDialog(GDTAppDialogClickListener listener) {
        if (downloadedApp == null) {
            return 0;
        }
        int type = installed ? 2 : 1;
        Log.i("GDT", "open/install dialog for " + downloadedApp + ": " + type);
        GDTAdSdk.post(() -> {
            installed = true;
            if (listener != null) {
                listener.onButtonClick(1);
            }
        });
        return type;
    }
}
