// Stand-in for Tongdun's device fingerprint SDK (cn.tongdun.android.shell), not on Maven Central: init makes a
// black-box id for this run and hands it to the option's callback; onEvent returns it ("" before init).
package cn.tongdun.android.shell;

import android.content.Context;

import cn.tongdun.android.shell.inter.FMCallback;

import java.util.UUID;

public class FMAgent {
    private static String blackBox;

    public static void init(Context context, TDOption option) {
        String id;
        synchronized (FMAgent.class) {
            if (blackBox == null) {
                blackBox = UUID.randomUUID().toString().replace("-", "");
            }
            id = blackBox;
        }
        if (option != null && option.callback != null) {
            option.callback.onEvent(id);
        }
    }

    public static synchronized String onEvent(Context context) {
        return blackBox == null ? "" : blackBox;
    }

    public static class Builder {
        private final TDOption option = new TDOption();

        public Builder production(boolean production) {
            option.production = production;
            return this;
        }

        public Builder disableInstallPackageList() {
            option.installPackageList = false;
            return this;
        }

        public Builder disableSensor() {
            option.sensor = false;
            return this;
        }

        public Builder callback(FMCallback callback) {
            option.callback = callback;
            return this;
        }

        public TDOption build() {
            return option;
        }
    }
}
