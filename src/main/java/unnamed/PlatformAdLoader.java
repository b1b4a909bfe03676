/*
 * Acts as a placeholder AdLoader that never shows an ad. loadAd logs the position, reports a
 * failure naming the position, source id and platform, then calls loadNext so the position falls
 * through to its next loader. getAdSourceType reports ERROR, and getAdSource never returns null
 * because a DefaultDebugItem stands in when no source is given.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;

import com.yao.guang.adcore.ad.data.PositionConfigBean;
import com.yao.guang.adcore.ad.loader.AdLoader;
import com.yao.guang.adcore.global.AdSourceType;

public class PlatformAdLoader extends AdLoader {

    public String sourceId;

    public String adPlatform;

    public AbstractAdLoader adSource;

    public PlatformAdLoader(Context context,
                            AbstractAdLoader source,
                            PositionConfigBean.PositionConfigItem item,
                            AdListener3 listener,
                            AdViewModel viewModel,
                            String slotId) {
        super(context, source, item, listener, viewModel, slotId);
        // An empty id is used when source is null, so the failure message in loadAd still builds.
        sourceId = source != null ? source.getAdId() : "";
        // item must be non-null; unlike source, it is not checked.
        adPlatform = item.getAdPlatform();
        adSource = (source == null ? new DefaultDebugItem() : source);
    }

    @Override
    public AbstractAdLoader getAdSource() {
        long startTime = System.currentTimeMillis();
        AbstractAdLoader result = adSource;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1702374548388L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    @Override
    public void loadAd() {
        long startTime = System.currentTimeMillis();
        Logger.info(null, StringDecoder.decode(new byte[]{}, new byte[]{}) + positionId);
        String message = StringDecoder.decode(new byte[]{}, new byte[]{}) + positionId
                + StringDecoder.decode(new byte[]{}, new byte[]{}) + sourceId
                + StringDecoder.decode(new byte[]{}, new byte[]{}) + adPlatform
                + StringDecoder.decode(new byte[]{}, new byte[]{});
        // The failure is reported before loadNext, so it is recorded before the next loader
        // starts.
        reportLoadFailure(message);
        loadNext();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1702374548388L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void showAd(Activity activity) {
        long startTime = System.currentTimeMillis();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1702374548388L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public AdSourceType getAdSourceType() {
        long startTime = System.currentTimeMillis();
        // ERROR marks this loader as a failed source for whoever queries its type.
        AdSourceType type = AdSourceType.ERROR;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1702374548388L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return type;
    }
}
