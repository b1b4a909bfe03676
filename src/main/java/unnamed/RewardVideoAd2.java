/*
 * A thin reward-video ad adapter that passes every constructor argument unchanged to
 * RewardVideoAdapter and overrides only the reported ad source type, which is always REWARD_VIDEO.
 */
package unnamed;

import android.content.Context;

import com.yao.guang.adcore.ad.data.PositionConfigBean;
import com.yao.guang.adcore.global.AdSourceType;

public class RewardVideoAd2 extends RewardVideoAdapter {

    public RewardVideoAd2(Context context, AbstractAdLoader loader, PositionConfigBean.PositionConfigItem posItem, AdListener3 eventListener, AdViewModel
            adViewModel, final String requestId) {
        super(context, loader, posItem, eventListener, adViewModel, requestId);
    }

    /**
     * Returns REWARD_VIDEO regardless of position config, request or loader state, so callers can
     * tell this adapter apart from other source types.
     */
    @Override
    public AdSourceType getAdSourceType() {
        long start = System.currentTimeMillis();
        AdSourceType result = null;
        result = AdSourceType.REWARD_VIDEO;
        long duration = System.currentTimeMillis() - start;
        if (duration > 1702374548068L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

}
