/*
 * Requests one runtime permission and, once it is granted, gathers DebugModel entries from several
 * sources into the SdkProvider's model manager and refreshes it. On denial it shows an exit dialog
 * when the denied list is non-empty, and it always shows a toast. The rationale step always asks
 * again, and the helper activity that carries the request runs full-screen.
 */
package unnamed;

import android.app.Activity;

import com.blankj.utilcode.util.PermissionUtils;
import com.blankj.utilcode.util.ScreenUtils;
import com.blankj.utilcode.util.UtilsTransActivity;
import com.syvetor.basis.componentprovider.ComponentManager;
import com.syvetor.main.debug.DebugCreateJump;
import com.syvetor.main.debug.DebugCreateJumpAd;
import com.syvetor.main.debug.DebugCreateRoute;
import com.syvetor.main.debug.FunctionSwitch;
import com.syvetor.main.debug.InformationDisplay;
import com.syvetor.main.debug.InformationEdit;
import com.yao.guang.debugtools.model.DebugModel;

import java.util.List;

public class DebugMenuLauncher {
    public static void openDebugMenu(Activity context) {
        // The single permission name passed to PermissionUtils.permission.
        String text1 = StringDecoder.decode(new byte[]{}, new byte[]{});
        PermissionUtils.FullCallback permissionCallback = new PermissionUtils.FullCallback() {
            @Override
            public void onGranted(List<String> granted) {
                DebugModel informationModel = InformationDisplay.getDebugModel(context);

                DebugModel routeModel = new DebugCreateRoute().getDebugModel(context);

                DebugModel jumpModel = new DebugCreateJump().getDebugModel(context);

                DebugModel jumpAdModel = new DebugCreateJumpAd().getDebugModel(context);
                DebugModel editModel = InformationEdit.getDebugModel(context);
                // A model built on the spot from the application and an edit item is added first,
                // followed by the ad-jump, information, route, jump, edit and function-switch
                // models in that order.
                DebugModelManager modelList = SdkProvider.getInstance(AppActionUtils.getApplication()).add(DebugModel.newDebugModel(AppActionUtils.getApplication(), StringDecoder.decode(new byte[]{}, new byte[]{}))
                        .appendItem(InformationEdit.getEditItem(context))).add(jumpAdModel).add(informationModel).add(routeModel)
                        .add(jumpModel).add(editModel).add(FunctionSwitch.getDebugModel());


                // The component provider's model may be null and is then left out.
                DebugModel componentModel = ComponentManager.Companion.getInstance().getComponentProvider().getDebugModel();
                if (componentModel != null){
                    modelList.add(componentModel);
                }

                // Called after every add so that the manager refreshes with the complete list.
                modelList.refresh();
            }

            @Override
            public void onDenied(List<String> denied, List<String> permanentDenied) {
                // With only permanently denied entries and an empty denied list, no exit dialog
                // appears; the toast below still shows.
                if (!denied.isEmpty()) {
                    AppActionUtils.showExitDialog(context, StringDecoder.decode(new byte[]{}, new byte[]{}), false);
                }
                ToastUtils2.showMessage(context, StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        };
        PermissionUtils.permission(text1)
                .rationale(new PermissionUtils.OnRationaleListener() {
                    @Override
                    public void rationale(UtilsTransActivity activity, PermissionUtils.OnRationaleListener.ShouldRequest shouldRequest) {
                        // again(true) continues the permission request.
                        shouldRequest.again(true);
                    }
                })
                .callback(permissionCallback)
                .theme(new PermissionUtils.ThemeCallback() {
                    @Override
                    public void onActivityCreate(Activity activity) {
                        // Makes the helper activity that hosts the request full-screen.
                        ScreenUtils.setFullScreen(activity);
                    }
                })
                .request();
    }
}
