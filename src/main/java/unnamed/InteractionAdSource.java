/*
 * Waits for the given activity to reach ON_RESUME and then runs the parent loader's normal show
 * path for an interaction ad. showAd only registers a lifecycle observer. On resume the observer
 * unregisters itself and calls onActivityResumed, which forwards to the parent's showAd.
 * getAdSourceType reports the interaction type.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;

import com.yao.guang.adcore.ad.data.PositionConfigBean;
import com.yao.guang.adcore.ad.lifecycle.AutoUnregisterLifeObserver;
import com.yao.guang.adcore.global.AdSourceType;

public class InteractionAdSource extends KsNativeAdLoader {

    public InteractionAdSource(Context context, AbstractAdLoader adLoader,
                               PositionConfigBean.PositionConfigItem configItem, AdListener3 adListener3,
                               AdViewModel adViewModel, String pageUuid) {
        super(context, adLoader, configItem, adListener3, adViewModel, pageUuid);
    }

    /** 等页面回到前台（已在前台时立即）再展示 */
    @Override
    public void showAd(Activity activity) {
        LifecycleObservers.bind(activity, new AutoUnregisterLifeObserver() {
            @Override
            public void onStateChanged(LifecycleOwner source, Lifecycle.Event event) {
                super.onStateChanged(source, event);
                if (event == Lifecycle.Event.ON_RESUME) {
                    // The observer is removed before showing, so the ad is shown on one resume
                    // only, not on every later one.
                    source.getLifecycle().removeObserver(this);
                    onActivityResumed(activity);
                }
            }
        });
    }

    public void onActivityResumed(Activity activity) {

        // Calls the parent's showAd directly; calling this class's showAd would only register
        // another observer.
        super.showAd(activity);
    }

    @Override
    public AdSourceType getAdSourceType() {
        return AdSourceType.INTERACTION;
    }
}
