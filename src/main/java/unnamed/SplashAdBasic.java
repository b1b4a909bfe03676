/*
 * Reuses the BaiduExpressInterstitialAdapter behavior unchanged and only reports its source type
 * as SPLASH, so code that branches on getAdSourceType treats it as a splash source. The
 * constructor passes every argument straight to the parent.
 */
package unnamed;

import android.content.Context;

import com.yao.guang.adcore.ad.data.PositionConfigBean;
import com.yao.guang.adcore.global.AdSourceType;

public class SplashAdBasic extends BaiduExpressInterstitialAdapter {


    public SplashAdBasic(Context context, AbstractAdLoader host, PositionConfigBean.PositionConfigItem configItem, AdListener3 listener3, AdViewModel adViewModel, String adSourceKey) {
        super(context, host, configItem, listener3, adViewModel, adSourceKey);
    }

    @Override
    public AdSourceType getAdSourceType() {
        long startTime = System.currentTimeMillis();
        AdSourceType type = AdSourceType.SPLASH;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1702374548200L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return type;
    }
}
