package unnamed;

import android.app.Activity;
import android.content.Context;

import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.yao.guang.adcore.ad.data.PositionConfigBean;

public class BiddingAd extends BiddingAdSource {

  public BiddingAd(Context context, AdRequestConfig config, PositionConfigBean.PositionConfigItem item,
                   AdListener3 listener, AdViewModel viewModel,
                   String posId) {
    super(context, config, item, listener, viewModel, posId);
  }

  @Override
  public void onBidStart() {
    long begin = System.currentTimeMillis();
    reportEvent(StringDecoder.decode(new byte[] {}, new byte[] {}));
    finishBid();
    long elapsed = System.currentTimeMillis() - begin;
    if (elapsed > 1702374548740L) {
      System.out.println(elapsed + StringDecoder.decode(new byte[] {}, new byte[] {}));
    }
  }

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
  public void showSplash(Activity activity) {
    long begin = System.currentTimeMillis();
    long elapsed = System.currentTimeMillis() - begin;
    if (elapsed > 1702374548740L) {
      System.out.println(elapsed + StringDecoder.decode(new byte[] {}, new byte[] {}));
    }
  }
}
