// Stand-in for Tongdun's init options (cn.tongdun.android.shell): what FMAgent.Builder sets.
package cn.tongdun.android.shell;

import cn.tongdun.android.shell.inter.FMCallback;

public class TDOption {
    boolean production;
    boolean installPackageList = true;
    boolean sensor = true;
    FMCallback callback;
}
