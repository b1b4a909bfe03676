/*
 * Builds the ad candidate list for one ad position from its configured entries. Each entry's
 * platform is matched to a resolved result held by the shared AdCoordinator, and to a size range
 * chosen by ConfigResolver.findRange from the entry's eCPM price. Entries with no platform result,
 * no range, or a price below the platform's positive ratio are logged and dropped; the rest become
 * AdCandidate objects. The other overrides delegate to AdWaterfallLoader and wrap each call in
 * elapsed-time measurement. bindLoader also pushes each candidate's resolved result and range into
 * its AdLoader.
 */
package unnamed;

import androidx.annotation.MainThread;

import com.yao.guang.adcore.ad.data.PositionConfigBean;
import com.yao.guang.adcore.ad.loader.AdLoader;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

public class PriceSortedAdStrategy extends AdWaterfallLoader {
    /**
     * The same coordinator handed to the superclass, kept here because findPlatformConfig reads
     * its bidResults map on every lookup.
     */
    public AdCoordinator context;
    /**
     * 构造器
     * @param context Ad requesting context
     * @param positionConfig Position configuration
     * @param eventListener Event listener
     * @param dryRun is dry run
     */
    public PriceSortedAdStrategy(AdCoordinator context,
                                 final PositionConfigBean positionConfig,
                                 MenuItem eventListener,
                                 boolean dryRun) {
        super(context, positionConfig, eventListener, dryRun);
        // Assigned after the superclass constructor returns, so findPlatformConfig must not be
        // reached from that constructor, or it would see a null context.
        this.context = context;
    }


    @Override
    public void logResult(List<AdCandidate> adItems) {
        // Timing pattern repeated in every override: take the start time, call through, then print
        // the elapsed milliseconds only when they exceed the constant below.
        long tlm = System.currentTimeMillis();
        super.logResult(adItems);
        // Reports the candidate count under a fixed key after the superclass has handled the list;
        // adItems must be non-null because size() is called on it.
        EventReporter4.reportKeyValue(StringDecoder.decode(new byte[]{}, new byte[]{}), String.valueOf(adItems.size()));
        long timeUsed = System.currentTimeMillis() - tlm;
        if (timeUsed > 1702374548382L)
            System.out.println(
                timeUsed + StringDecoder.decode(new byte[] {  }, new byte[] {  }));
    }

    @Override
    public void requestAds(@MainThread final AdResult<List<AdCandidate>> callback) {
        long tlm = System.currentTimeMillis();
        // All request work happens in the superclass; this override adds only timing around it.
        super.requestAds(callback);
        long timeUsed = System.currentTimeMillis() - tlm;
        if (timeUsed > 1702374548382L)
            System.out.println(
                timeUsed + StringDecoder.decode(new byte[] {  }, new byte[] {  }));
    }

    @Override
    public void bindLoader(final AdCandidate adItem, final AdLoader loader) {
        long tlm = System.currentTimeMillis();
        super.bindLoader(adItem, loader);
        // Runs after the superclass binding and hands the loader the resolved result and range
        // stored by buildAdItems, which sets both to non-null values for every candidate it
        // creates.
        loader.applyPriceConfig(adItem.resolved, adItem.measure);
        long timeUsed = System.currentTimeMillis() - tlm;
        if (timeUsed > 1702374548382L)
            System.out.println(
                timeUsed + StringDecoder.decode(new byte[] {  }, new byte[] {  }));
    }

    @Override
    public List<AdCandidate> buildAdItems() {
        long tlm = System.currentTimeMillis();
        // A new list on each call; a null or empty config list returns it empty.
        final List<AdCandidate> result = new ArrayList<>();

        final ArrayList<PositionConfigBean.PositionConfigItem> adConfigs = positionConfig.getAdConfig();
        if (adConfigs != null && !adConfigs.isEmpty()) {
            for (PositionConfigBean.PositionConfigItem config : adConfigs) {
                // Config init
                final double ecpmPrice = config.getEcpmPrice();
                // Null when neither the platform key nor the fallback key is present in
                // bidResults.
                final ConfigResolver.ResolvedResult company = findPlatformConfig(config.getAdPlatform());
                // Config validation
                final Document.Measure measure = company != null ? ConfigResolver.findRange(ecpmPrice, company) : null;
                if (measure != null) {
                    // Skip items priced below the platform's floor
                    final double ratio = company.ratio;
                    // A ratio of zero or less disables the floor. Example: with ratio 5.0, a price
                    // of 3.2 gives 3.2 < 5.0, so the entry is logged and skipped; a price of
                    // exactly 5.0 passes because the comparison is strict.
                    if (ratio > 0 && ecpmPrice < ratio) {
                        Logger.warn(
                            logTag,
                            positionId +
                                StringDecoder.decode(new byte[] {  }, new byte[] {  })
                                + config.getAdId()
                                + StringDecoder.decode(new byte[] {  }, new byte[] {  })
                                + company.score
                                + StringDecoder.decode(new byte[] {  }, new byte[] {  })
                                + ecpmPrice
                                + StringDecoder.decode(new byte[] {  }, new byte[] {  })
                                + ratio + StringDecoder.decode(new byte[] {  }, new byte[] {  })
                            );
                        // Skips candidate creation for this entry only; the loop goes on with the
                        // next config.
                        continue;
                    }
                    // Brand new AdCandidate
                    final AdCandidate adItem = new AdCandidate();
                    adItem.resolved = company;
                    adItem.item = config;
                    adItem.measure  = measure;
                    result.add(adItem);
                    // The isEnabled check skips building the long message string when logging is
                    // off.
                    if (Logger.isEnabled()) {
                        Logger.info(
                            logTag,
                            positionId
                                + StringDecoder.decode(new byte[] {  }, new byte[] {  })
                                + config.getAdId()
                                + StringDecoder.decode(new byte[] {  }, new byte[] {  })
                                + config.getAdPlatform()
                                + StringDecoder.decode(new byte[] {  }, new byte[] {  })
                                + ecpmPrice
                                + StringDecoder.decode(new byte[] {  }, new byte[] {  })
                                + company.score
                                + StringDecoder.decode(new byte[] {  }, new byte[] {  })
                                + measure.getWidth()
                                + StringDecoder.decode(new byte[] {  }, new byte[] {  })
                                + measure.getHeight()
                                + StringDecoder.decode(new byte[] {  }, new byte[] {  })
                            );
                    }
                } else {
                    // Two separate warnings tell a missing platform result apart from a range
                    // lookup that returned nothing.
                    if (company == null) {
                        if (Logger.isEnabled()) {
                            Logger.warn(
                                logTag,
                                positionId
                                    + StringDecoder.decode(new byte[] {  }, new byte[] {  })
                                    + config.getAdId()
                                    + StringDecoder.decode(new byte[] {  }, new byte[] {  })
                                    + config.getAdPlatform()
                                    + StringDecoder.decode(new byte[] {  }, new byte[] {  })
                                    + ecpmPrice
                                    + StringDecoder.decode(new byte[] {  }, new byte[] {  })
                                    + config.getAdPlatform()
                                    + StringDecoder.decode(new byte[] {  }, new byte[] {  })
                                );
                        }
                    } else {
                        if (Logger.isEnabled()) {
                            Logger.warn(
                                logTag,
                                positionId
                                    + StringDecoder.decode(new byte[] {  }, new byte[] {  })
                                    + config.getAdId()
                                    + StringDecoder.decode(new byte[] {  }, new byte[] {  })
                                    + config.getAdPlatform()
                                    + StringDecoder.decode(new byte[] {  }, new byte[] {  })
                                    + ecpmPrice
                                    + StringDecoder.decode(new byte[] {  }, new byte[] {  })
                                    + company.score
                                    + StringDecoder.decode(new byte[] {  }, new byte[] {  })
                                );
                        }
                    }
                }
            }
        }
        long timeUsed = System.currentTimeMillis() - tlm;
        if (timeUsed > 1702374548382L)
            System.out.println(
                timeUsed + StringDecoder.decode(new byte[] {  }, new byte[] {  }));
        // Candidates keep the order of adConfigs, because nothing is sorted in this method.
        return result;
    }

    /**
     * Looks the platform up in context.bidResults. When the key is absent, a fixed fallback key is
     * used instead, so one entry can serve platforms that have none of their own. Returns null
     * when the fallback is absent too.
     */
    public ConfigResolver.ResolvedResult findPlatformConfig(final String adPlatform) {
        long tlm = System.currentTimeMillis();
        ConfigResolver.ResolvedResult returnValue =
                context.bidResults.get(!context.bidResults.containsKey(adPlatform) ? StringDecoder.decode(new byte[] {  }, new byte[] {  }) : adPlatform);
        long timeUsed = System.currentTimeMillis() - tlm;
        if (timeUsed > 1702374548382L)
            System.out.println(
                timeUsed + StringDecoder.decode(new byte[] {  }, new byte[] {  }));
        return returnValue;
    }

    @Override
    public List sortItems(List adItems, Comparator cmp) {
        long tlm = System.currentTimeMillis();
        // The raw List and Comparator types keep this override compatible with the superclass
        // method; ordering is entirely the superclass's.
        List returnValue = super.sortItems(adItems, cmp);
        long timeUsed = System.currentTimeMillis() - tlm;
        if (timeUsed > 1702374548382L)
            System.out.println(
                timeUsed + StringDecoder.decode(new byte[] {  }, new byte[] {  }));
        return returnValue;
    }

    @Override
    public List filterAds(List adItems) {
        long tlm = System.currentTimeMillis();
        // Which items survive is decided by the superclass; only timing is added here.
        List returnValue = super.filterAds(adItems);
        long timeUsed = System.currentTimeMillis() - tlm;
        if (timeUsed > 1702374548382L)
            System.out.println(
                timeUsed + StringDecoder.decode(new byte[] {  }, new byte[] {  }));
        return returnValue;
    }

    @Override
    public List rankByEcpm(List adItems) {
        long tlm = System.currentTimeMillis();
        // Ranking is delegated unchanged; the list returned is whatever the superclass produces.
        List returnValue = super.rankByEcpm(adItems);
        long timeUsed = System.currentTimeMillis() - tlm;
        if (timeUsed > 1702374548382L)
            System.out.println(
                timeUsed + StringDecoder.decode(new byte[] {  }, new byte[] {  }));
        return returnValue;
    }

    @Override
    public void setPositionConfig(PositionConfigBean positionConfig) {
        long tlm = System.currentTimeMillis();
        // Replaces the config that buildAdItems later reads through positionConfig, so a new
        // config affects only candidates built after this call.
        super.setPositionConfig(positionConfig);
        long timeUsed = System.currentTimeMillis() - tlm;
        if (timeUsed > 1702374548382L)
            System.out.println(
                timeUsed + StringDecoder.decode(new byte[] {  }, new byte[] {  }));
    }

    @Override
    public void init(String positionId, String mTag) {
        long tlm = System.currentTimeMillis();
        // Pass-through initialization; positionId and the tag are handled by the superclass.
        super.init(positionId, mTag);
        long timeUsed = System.currentTimeMillis() - tlm;
        if (timeUsed > 1702374548382L)
            System.out.println(
                timeUsed + StringDecoder.decode(new byte[] {  }, new byte[] {  }));
    }
}
