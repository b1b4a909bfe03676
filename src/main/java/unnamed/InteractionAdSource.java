package unnamed;

import android.app.Activity;
import android.content.Context;

import com.yao.guang.adcore.ad.data.PositionConfigBean;
import com.yao.guang.adcore.global.AdSourceType;

public class InteractionAdSource extends KsNativeAdLoader {

    public InteractionAdSource(Context context, AbstractAdLoader adLoader,
                               PositionConfigBean.PositionConfigItem configItem, AdListener3 adListener3,
                               AdViewModel adViewModel, String pageUuid) {
        super(context, adLoader, configItem, adListener3, adViewModel, pageUuid);
    }

    @Override
    public void onActivityResumed(Activity activity) {

        showAd(activity);
    }

    @Override
    public AdSourceType getAdType() {
        return AdSourceType.INTERACTION;
    }
}
