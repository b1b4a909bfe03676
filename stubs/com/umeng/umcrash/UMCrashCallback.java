// Stand-in for Umeng's UMCrashCallback (Umeng's SDK is not served): extra text that goes with a crash report.
package com.umeng.umcrash;

public interface UMCrashCallback {
    String onCallback();
}
