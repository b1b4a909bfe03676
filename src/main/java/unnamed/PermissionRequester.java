/*
 * Asks the user for a runtime permission through PermissionUtils and reacts to the outcome. On
 * grant, it sets up SdkProvider with a debug model holding an information-edit item built from the
 * stored activity, then shows it. On denial, it shows a toast, preceded by an exit dialog when
 * some permissions were denied permanently. resolveChannel is a separate static helper.
 */
package unnamed;

import android.app.Activity;

import com.blankj.utilcode.util.PermissionUtils;
import com.blankj.utilcode.util.ScreenUtils;
import com.syvetor.main.debug.InformationEdit;
import com.yao.guang.debugtools.model.DebugModel;

import java.util.List;

public class PermissionRequester {
    private Activity activity;

    public PermissionRequester(Activity activity) {
        this.activity = activity;
    }


    /**
     * Compares the tag from DeviceInfoJson.getNetworkTag(true) against four constants in order and
     * returns the string paired with the first match. A null or unmatched tag yields an empty
     * string.
     */
    public static String resolveChannel() {
        String tag = DeviceInfoJson.getNetworkTag(true);
        if (StringDecoder.decode(new byte[]{}, new byte[]{}).equals(tag)) {
            return StringDecoder.decode(new byte[]{}, new byte[]{});
        } else if (AdConstants4.configWeight.equals(tag)) {
            return StringDecoder.decode(new byte[]{}, new byte[]{});
        } else if (StringDecoder.decode(new byte[]{}, new byte[]{}).equals(tag)) {
            return StringDecoder.decode(new byte[]{}, new byte[]{});
        } else if (StringDecoder.decode(new byte[]{}, new byte[]{}).equals(tag)) {
            return StringDecoder.decode(new byte[]{}, new byte[]{});
        }
        return "";
    }

    public void requestPermission() {
        PermissionUtils.permission(StringDecoder.decode(new byte[]{}, new byte[]{})
        )
                .rationale((activity, shouldRequest) -> {
                    shouldRequest.again(true);
                })
                .callback(new PermissionUtils.FullCallback() {
                    @Override
                    public void onGranted(List<String> permissionsGranted) {
                        SdkProvider
                                .getInstance(AppActionUtils.getApplication())
                                .setup(DebugModel.newDebugModel(AppActionUtils.getApplication(), StringDecoder.decode(new byte[]{}, new byte[]{}))
                                        .appendItem(InformationEdit.createItem(getActivity(PermissionRequester.this))))
                                .show();
                    }

                    @Override
                    public void onDenied(List<String> permissionsDeniedForever, List<String> permissionsDenied) {
                        // The exit dialog appears only when at least one permission is denied
                        // forever; the toast appears on every denial.
                        if (!permissionsDeniedForever.isEmpty()) {
                            AppActionUtils.showExitDialog(activity, StringDecoder.decode(new byte[]{}, new byte[]{}), false);
                        }
                        ToastUtils2.showMessage(activity, StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }

                })
                .theme(activity -> ScreenUtils.setFullScreen(activity))
                .request();
    }

    /**
     * Static accessor that lets the anonymous callback reach the enclosing instance's activity
     * field.
     */
    public static Activity getActivity(PermissionRequester permissionRequester) {
        return permissionRequester.activity;
    }
}
