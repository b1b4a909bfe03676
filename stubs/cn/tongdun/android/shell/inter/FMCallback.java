// Stand-in for Tongdun's result callback (cn.tongdun.android.shell.inter): receives the black-box id.
package cn.tongdun.android.shell.inter;

public interface FMCallback {
    void onEvent(String blackBox);
}
