/*
 * A bidding ad source built on BiddingAdSource that gets its bid token from TTAdSdk's ad manager
 * for the slot the base class builds. When bidding starts, it records a load failure and hands
 * over to the next source.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;

import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.yao.guang.adcore.ad.data.PositionConfigBean;

public class BiddingAd extends BiddingAdSource {

  public BiddingAd(Context context, AbstractAdLoader config, PositionConfigBean.PositionConfigItem item,
                   AdListener3 listener, AdViewModel viewModel,
                   String posId) {
    super(context, config, item, listener, viewModel, posId);
  }

  /**
   * The failure is reported before loadNext, so the report is made before control passes to the
   * next source.
   */
  @Override
  public void onBidStart() {
    long begin = System.currentTimeMillis();
    reportLoadFailure(StringDecoder.decode(new byte[] {}, new byte[] {}));
    loadNext();
    long elapsed = System.currentTimeMillis() - begin;
    if (elapsed > 1702374548740L) {
      System.out.println(elapsed + StringDecoder.decode(new byte[] {}, new byte[] {}));
    }
  }

  /**
   * The slot comes from buildAdSlot in the base class, and the true and 2 arguments go to
   * getBiddingToken unchanged. The token is returned as the SDK gives it.
   */
  @Override
  public String getBidToken() {
    long begin = System.currentTimeMillis();
    String token = TTAdSdk.getAdManager()
                                        .getBiddingToken(buildAdSlot(), true, 2);
    long elapsed = System.currentTimeMillis() - begin;
    if (elapsed > 1702374548740L) {
      System.out.println(elapsed + StringDecoder.decode(new byte[] {}, new byte[] {}));
    }
    return token;
  }

  @Override
  public void showAd(Activity activity) {
    long begin = System.currentTimeMillis();
    long elapsed = System.currentTimeMillis() - begin;
    if (elapsed > 1702374548740L) {
      System.out.println(elapsed + StringDecoder.decode(new byte[] {}, new byte[] {}));
    }
  }
}
