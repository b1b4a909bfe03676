/*
 * Banner loader whose loadAd does not fetch anything: it reports a failure, calls loadNext, and
 * isReady stays false. Display happens in two steps. First the ad view is attached to the view
 * model's container while the container is hidden, and then showAd makes that container visible.
 * Each overridden method except getAdSourceType runs its body in a try/finally that prints the
 * elapsed milliseconds only when they exceed a fixed threshold.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.baidu.mobads.sdk.api.AdView;
import com.yao.guang.adcore.ad.data.PositionConfigBean;
import com.yao.guang.adcore.ad.loader.AdLoader;
import com.yao.guang.adcore.global.AdSourceType;

import java.util.concurrent.atomic.AtomicBoolean;

@Deprecated
public class BannerAdLoader extends AdLoader {

    private final AtomicBoolean adShown = new AtomicBoolean(false);
    private AdView adView;

    public BannerAdLoader(Context context, AbstractAdLoader container, PositionConfigBean.PositionConfigItem positionId, AdListener3 initListener, AdViewModel adViewStrategy, String mainPlatformId) {
        super(context, container, positionId, initListener, adViewStrategy, mainPlatformId);
    }

    @Override
    public void loadAd() {
        long mark = System.currentTimeMillis(); try {
            // The failure is reported with code -100 before loadNext runs, so the failure is
            // recorded before control moves on.
            reportLoadFailure(-100, StringDecoder.decode(new byte[] {  }, new byte[] {  }));
            loadNext();

        } finally { long elapsed = System.currentTimeMillis() - mark;
            if (elapsed > 1702374548201L) {System.out.println(
               elapsed + StringDecoder.decode(new byte[] {  }, new byte[] {  }));}
        }
    }

    private void attachAdView() {
        long mark = System.currentTimeMillis(); try {
            // Hiding the container first keeps the banner invisible once it is added; only showAd
            // turns it visible. The view is added with MATCH_PARENT in both dimensions, so it
            // fills the container.
            viewModel.getContainer().setVisibility(View.GONE);

            // 添加广告视图
            viewModel.getContainer().addView(
                adView,
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT
            );
        } finally { long elapsed = System.currentTimeMillis() - mark;
            if (elapsed > 1702374548201L) {System.out.println(
               elapsed + StringDecoder.decode(new byte[] {  }, new byte[] {  }));}
        }
    }

    @Override
    public void destroy() {
        long mark = System.currentTimeMillis(); try {
            super.destroy();

        } finally { long elapsed = System.currentTimeMillis() - mark;
            if (elapsed > 1702374548201L) {System.out.println(
               elapsed + StringDecoder.decode(new byte[] {  }, new byte[] {  }));}
        }
    }

    @Override
    public boolean isReady() {
        long mark = System.currentTimeMillis(); try {
            // Always false regardless of state, consistent with a loadAd that only reports
            // failure.
            return false;
        } finally { long elapsed = System.currentTimeMillis() - mark;
            if (elapsed > 1702374548201L) {System.out.println(
               elapsed + StringDecoder.decode(new byte[] {  }, new byte[] {  }));}
        }
    }

    @Override
    public void showAd(Activity activity) {
        long mark = System.currentTimeMillis(); try {
            // Only changes visibility. It does not add the view and does not read the activity
            // argument.
            viewModel.getContainer().setVisibility(View.VISIBLE);
        } finally { long elapsed = System.currentTimeMillis() - mark;
            if (elapsed > 1702374548201L) {System.out.println(
               elapsed + StringDecoder.decode(new byte[] {  }, new byte[] {  }));}
        }
    }

    @Override
    public AdSourceType getAdSourceType() {
        // Returns the banner type directly, without the timing wrapper the other methods use.
        return AdSourceType.BANNER;
    }
}
