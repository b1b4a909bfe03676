/*
 * Extends TtFeedAdLoader only to time handleActivityResume on each activity resume, passing every
 * constructor argument unchanged to the superclass. When the measured milliseconds exceed a fixed
 * constant, it prints the elapsed value followed by a suffix string.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;

import com.yao.guang.adcore.ad.data.PositionConfigBean;

public class TtFeedAdLoaderImpl extends TtFeedAdLoader {


    public TtFeedAdLoaderImpl(Context context, AbstractAdLoader requestConfig, PositionConfigBean.PositionConfigItem positionConfigItem, AdListener3 adListener3, AdViewModel adContainerHolder, String str) {
        super(context, requestConfig, positionConfigItem, adListener3, adContainerHolder, str);
    }

    @Override
    public void onActivityResumed(Activity activity) {
        // The measured span covers only handleActivityResume, since both timestamps come from the
        // wall clock around that call.
        long currentTimeMillis = System.currentTimeMillis();
        handleActivityResume(activity);
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        // Prints the elapsed time when it exceeds the threshold
        if (elapsed > 1702374548725L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }


}
