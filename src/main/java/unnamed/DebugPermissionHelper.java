/*
 * Requests one runtime permission through PermissionUtils. Once it is granted, the code registers
 * two debug panels with SdkProvider and starts it; on denial it shows a toast and, for permanent
 * denials, an exit dialog. Every outcome arrives through the FullCallback, so nothing further
 * happens after request() until the user answers.
 */
package unnamed;

import android.app.Activity;

import com.blankj.utilcode.util.PermissionUtils;
import com.blankj.utilcode.util.ScreenUtils;
import com.syvetor.main.debug.InformationDisplay;
import com.syvetor.main.debug.SdkInformationDisplay;
import com.yao.guang.debugtools.model.DebugModel;

import java.util.List;

/**
 * 调试相关的权限请求类
 */
public class DebugPermissionHelper {

    public static void requestDebugPermissions(final Activity hostActivity) {
        // The rationale handler always answers again(true), so after a rationale the prompt is
        // shown once more instead of the request ending.
        PermissionUtils.permission(StringDecoder.decode(new byte[]{},
                new byte[]{}))
                .rationale((activity, shouldRequest) -> shouldRequest.again(true)).
                callback(new PermissionUtils.FullCallback() {
                    @Override
                    public void onGranted(List<String> granted) {
                        //添加SDK调试信息
                        final DebugModel sdkDebugModal = InformationDisplay.
                                createDebugModel(hostActivity);
                        //添加调试入口
                        final DebugModel debugToolsDebugModal = DebugModel
                                .newDebugModel(hostActivity,
                                        StringDecoder.decode(new byte[]{},
                                                new byte[]{}),
                                        () -> SdkInformationDisplay.show(hostActivity
                                        ));

                        // Both models are added before start(), so the provider starts with the
                        // SDK information panel and the debug-tools entry whose action opens
                        // SdkInformationDisplay.
                        SdkProvider.getInstance(AppActionUtils.getApplication())
                                .addModel(sdkDebugModal)
                                .addModel(debugToolsDebugModal).start();
                    }

                    @Override
                    public void onDenied(List<String> permanentlyDenied, List<String> denied) {
                        // Only permanently denied permissions bring up the exit dialog, because
                        // asking again cannot succeed; the toast below is shown on every denial.
                        if (!permanentlyDenied.isEmpty()) {
                            AppActionUtils.showExitDialog(hostActivity,
                                    StringDecoder.decode(new byte[]{},
                                            new byte[]{}), false);
                        }
                        ToastUtils2.showMessage(hostActivity, StringDecoder.decode(new byte[]{},
                                new byte[]{}));
                    }
                })
                .theme(ScreenUtils::setFullScreen)
                .request();
    }
}
