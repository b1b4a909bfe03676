/*
 * Receives the app open or install dialog outcome as a GdtApkType.Type, with confirmations and all
 * other results on separate methods.
 */
package unnamed;

import com.yao.guang.adsource.gdtsource.apk.GdtApkType;

/**
 * 广点通打开/安装应用弹窗的结果回调：onApkAction 为点了确认，onApkActionLegacy 为其余结果
 */
public interface GdtApkTypeListener {

    void onApkAction(GdtApkType.Type type);

    void onApkActionLegacy(GdtApkType.Type type);
}
