/*
 * Platform ad loader that adds logging. loadAd defers to the superclass and then logs the source
 * id. logLoadEvent writes one error-level line naming the loader class, position, ad id and
 * source. Both bodies run in a try/finally that prints the elapsed milliseconds only above a fixed
 * threshold.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;

import com.yao.guang.adcore.ad.data.PositionConfigBean;

import java.util.Locale;

public class TimedAdLoader3 extends PlatformAdLoader {

    public TimedAdLoader3(Context context, AbstractAdLoader container, PositionConfigBean.PositionConfigItem positionId, AdListener3 initListener, AdViewModel adViewStrategy, String mainPlatformId) {
        super(context, container, positionId, initListener, adViewStrategy, mainPlatformId);
    }


    public void logLoadEvent(String type) {
        long mark = System.currentTimeMillis(); try {
            String id = sourceId;
            // An empty sourceId, or one equal to a decoded marker value, falls back to adPlatform
            // so the line still names a source.
            if (TextUtils.isEmpty(id) || StringDecoder.decode(new byte[] {  }, new byte[] {  }).equals(id)) {
                id = adPlatform;
            }

            // Locale.CHINA fixes number formatting regardless of device locale. The arguments are
            // the class simple name, positionId, adId and the chosen id, in that order.
            String log = String.format(Locale.CHINA,
                StringDecoder.decode(new byte[] {  }, new byte[] {  }),
                TimedAdLoader3.class.getSimpleName(), positionId, adId, id
            );
            Logger.error(logTag, log);

            
        } finally { long elapsed = System.currentTimeMillis() - mark;
            if (elapsed > 1702374548388L) {System.out.println(
               elapsed + StringDecoder.decode(new byte[] {  }, new byte[] {  }));}
        }
    }

    @Override
    public void loadAd() {
        long mark = System.currentTimeMillis(); try {
            // Superclass loading starts first; the info log follows and reports sourceId as it
            // stands after that call.
            super.loadAd();

            Logger.info(StringDecoder.decode(new byte[] {  }, new byte[] {  }),
                StringDecoder.decode(new byte[] {  }, new byte[] {  }) + sourceId);

            String msg = StringDecoder.decode(new byte[] {  }, new byte[] {  }) + sourceId +
                StringDecoder.decode(new byte[] {  }, new byte[] {  }) +
                adPlatform + StringDecoder.decode(new byte[] {  }, new byte[] {  });
        } finally { long elapsed = System.currentTimeMillis() - mark;
            if (elapsed > 1702374548388L) {System.out.println(
               elapsed + StringDecoder.decode(new byte[] {  }, new byte[] {  }));}
        }
    }
}
