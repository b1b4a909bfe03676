/*
 * Turns protobuf ad-configuration responses into the app's own config objects.
 * toPositionConfigBean maps one ad position's response into a PositionConfigBean, and
 * toAppConfigBundle maps the global response into an AdConfig4. Both public methods pass nested
 * messages and repeated fields to private static helpers, one helper per nested type, and assign
 * what each helper returns onto the object being built. Every method is static, keeps no state,
 * returns null for a null argument and otherwise returns a newly built object. Each method also
 * reads the clock on entry and, before each return or throw, prints the elapsed milliseconds when
 * they exceed a fixed threshold.
 */
package unnamed;

import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.yao.guang.adcore.ad.data.PositionConfigBean;
import com.yao.guang.adcore.ad.data.pb.AdConfigProto;
import com.yao.guang.adcore.ad.data.pb.GlobalConfigBeanPb;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

/**
 * No instance is needed, because every member is static and nothing is stored between calls.
 */
public class AdConfigConverter {
    /**
     * Copies the per-platform parallel request counts into a CounterSet whose fields are
     * positional. getBaiduParallelNum goes to first, getGdtParallelNum to second,
     * getCsjParallelNum to third, getElsePlatformParallelNum to fourth and getKsParallelNum to
     * fifth. Values are copied as they are, so a zero count in the message becomes zero here.
     */
    private static AdConfig4.CounterSet toParallelConfig(GlobalConfigBeanPb.WaterfallParallel parallel) {
        // The start time feeds the elapsed-time print that runs before each return in this method.
        long startTime = System.currentTimeMillis();
        if (parallel == null) {
            long endTime = System.currentTimeMillis();
            if (endTime - startTime > 1702374548272L) {
                System.out.println((endTime - startTime) + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return null;
        } else {
            final AdConfig4.CounterSet counterSet = new AdConfig4.CounterSet();
            counterSet.third = parallel.getCsjParallelNum();
            counterSet.second = parallel.getGdtParallelNum();
            counterSet.first = parallel.getBaiduParallelNum();
            counterSet.fifth = parallel.getKsParallelNum();
            counterSet.fourth = parallel.getElsePlatformParallelNum();
            long endTime = System.currentTimeMillis();
            if (endTime - startTime > 1702374548272L) {
                System.out.println((endTime - startTime) + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return counterSet;
        }
    }

    /**
     * Builds one PositionConfigItem from a rule. Strings are copied only when TextUtils.isEmpty
     * reports them non-null and non-empty, and adStyle only when it is non-zero, so in those cases
     * the item keeps whatever value its constructor set. Every other field is copied
     * unconditionally, zeros and false included.
     */
    private static PositionConfigBean.PositionConfigItem toPositionConfigItem(AdConfigProto.AdConfigResp.AdRuleConfig adRuleConfig) {
        long startTime = System.currentTimeMillis();
        if (adRuleConfig == null) {
            long endTime = System.currentTimeMillis();
            if (endTime - startTime > 1702374548271L) {
                System.out.println((endTime - startTime) + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return null;
        } else {
            final PositionConfigBean.PositionConfigItem positionConfigItem = new PositionConfigBean.PositionConfigItem();
            // For example, an adId of "" leaves the item's adId untouched, while "123" is set.
            if (!TextUtils.isEmpty(adRuleConfig.getAdId())) {
                positionConfigItem.setAdId(adRuleConfig.getAdId());
            }
            if (!TextUtils.isEmpty(adRuleConfig.getAdName())) {
                positionConfigItem.setAdName(adRuleConfig.getAdName());
            }
            if (!TextUtils.isEmpty(adRuleConfig.getAdPlatform())) {
                positionConfigItem.setAdPlatform(adRuleConfig.getAdPlatform());
            }
            if (adRuleConfig.getAdStyle() != 0) {
                positionConfigItem.setAdStyle(adRuleConfig.getAdStyle());
            }
            // Copied even when zero, unlike adStyle above, so an adType of 0 overwrites any
            // default the item had.
            positionConfigItem.setAdType(adRuleConfig.getAdType());
            if (!TextUtils.isEmpty(adRuleConfig.getAdTypeName())) {
                positionConfigItem.setAdTypeName(adRuleConfig.getAdTypeName());
            }
            positionConfigItem.setOpenShare(adRuleConfig.getOpenShare());
            // The rule's outer sort order becomes priorityS, and its inner sort order becomes
            // weightL further down.
            positionConfigItem.setPriorityS(adRuleConfig.getOutSort());
            positionConfigItem.setProperty(adRuleConfig.getProperty());
            positionConfigItem.setRevealEcpm(adRuleConfig.getRevealEcpm());
            positionConfigItem.setShakeStatus(adRuleConfig.getShakeStatus());
            // The rule's getEcpm value is stored under thirdEcpm.
            positionConfigItem.setThirdEcpm(adRuleConfig.getEcpm());
            positionConfigItem.setUseIcon(adRuleConfig.getUseIcon());
            positionConfigItem.setWeightL(adRuleConfig.getInSort());
            long endTime = System.currentTimeMillis();
            if (endTime - startTime > 1702374548271L) {
                System.out.println((endTime - startTime) + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return positionConfigItem;
        }
    }

    /**
     * Public entry for one ad position. It copies scalar settings, converts both the waterfall
     * rule list and the bidding rule list through toPositionConfigItem, and copies repeated fields
     * into new collections. As in the item converter, empty strings, a zero module id and empty
     * lists count as absent and leave the bean's defaults in place.
     */
    public static PositionConfigBean toPositionConfigBean(AdConfigProto.AdConfigResp adConfigResp) {
        long startTime = System.currentTimeMillis();
        if (adConfigResp == null) {
            long endTime = System.currentTimeMillis();
            if (endTime - startTime > 1702374548271L) {
                System.out.println((endTime - startTime) + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return null;
        } else {
            final PositionConfigBean positionConfigBean = new PositionConfigBean();
            // Only a non-empty rule list replaces the bean's adConfig. An empty list leaves it at
            // its default instead of setting an empty list, and item order follows the response
            // order.
            if (adConfigResp.getConfigsList() != null && adConfigResp.getConfigsList().size() > 0) {
                final ArrayList<PositionConfigBean.PositionConfigItem> arrayList = new ArrayList<>();
                for (AdConfigProto.AdConfigResp.AdRuleConfig adRuleConfig : adConfigResp.getConfigsList()) {
                    // toPositionConfigItem returns null only for a null element, so each list
                    // entry lines up one-to-one with a rule in the response.
                    arrayList.add(toPositionConfigItem(adRuleConfig));
                }
                positionConfigBean.setAdConfig(arrayList);
            }
            positionConfigBean.setAdPositionType(adConfigResp.getAdPositionType());
            if (!TextUtils.isEmpty(adConfigResp.getAdPositionTypeName())) {
                positionConfigBean.setAdPositionTypeName(adConfigResp.getAdPositionTypeName());
            }
            if (!TextUtils.isEmpty(adConfigResp.getAdPosName())) {
                positionConfigBean.setAdPosName(adConfigResp.getAdPosName());
            }
            // The crowd id fills audienceId here and crowdId again further down, so both bean
            // fields carry the same value.
            if (!TextUtils.isEmpty(adConfigResp.getCrowdId())) {
                positionConfigBean.setAudienceId(adConfigResp.getCrowdId());
            }
            // Bid rules go through the same item conversion but into a separate bidConfigs list,
            // which also stays at its default when the response has none.
            if (adConfigResp.getBidConfigsList() != null && adConfigResp.getBidConfigsList().size() > 0) {
                final ArrayList<PositionConfigBean.PositionConfigItem> bidConfigList = new ArrayList<>();
                for (AdConfigProto.AdConfigResp.AdRuleConfig adRuleConfig : adConfigResp.getBidConfigsList()) {
                    bidConfigList.add(toPositionConfigItem(adRuleConfig));
                }
                positionConfigBean.setBidConfigs(bidConfigList);
            }
            // cacheAfterShow feeds cacheEmptyAutoPush and priceRatioStatus feeds
            // cacheNotEmptyAutoBidding. The names differ on the two sides, so match fields by
            // these assignments, not by name.
            positionConfigBean.setCacheEmptyAutoPush(adConfigResp.getCacheAfterShow());
            positionConfigBean.setCacheNotEmptyAutoBidding(adConfigResp.getPriceRatioStatus());
            if (!TextUtils.isEmpty(adConfigResp.getCpAdPosId())) {
                positionConfigBean.setCpAdPosId(adConfigResp.getCpAdPosId());
            }
            if (!TextUtils.isEmpty(adConfigResp.getCrowdId())) {
                positionConfigBean.setCrowdId(adConfigResp.getCrowdId());
            }
            positionConfigBean.setEnableCache(adConfigResp.getSupportCacheStatus());
            positionConfigBean.setEnableCacheHighEcpmAdPool(adConfigResp.getHighStatus());
            // Narrowed to int to match the setter, and the cast changes any value that does not
            // fit in an int.
            positionConfigBean.setIntervalTime((int) adConfigResp.getIntervalTime());
            // Limit lists are copied into new ArrayLists, so later changes to the bean's lists do
            // not reach the response message's lists.
            if (adConfigResp.getLimitAdIdList() != null && adConfigResp.getLimitAdIdList().size() > 0) {
                positionConfigBean.setLimitAdId(new ArrayList<>(adConfigResp.getLimitAdIdList()));
            }
            if (adConfigResp.getLimitPlatformList() != null && adConfigResp.getLimitPlatformList().size() > 0) {
                positionConfigBean.setLimitPlatform(new ArrayList<>(adConfigResp.getLimitPlatformList()));
            }
            if (!TextUtils.isEmpty(adConfigResp.getLimitStg())) {
                positionConfigBean.setLimitStg(adConfigResp.getLimitStg());
            }
            // Zero means no module. Any other id is stored as its decimal string, so 42 becomes
            // "42".
            if (adConfigResp.getModuleId() != 0L) {
                positionConfigBean.setModuleId(String.valueOf(adConfigResp.getModuleId()));
            }
            if (!TextUtils.isEmpty(adConfigResp.getModuleName())) {
                positionConfigBean.setModuleName(adConfigResp.getModuleName());
            }
            positionConfigBean.setMuted(adConfigResp.getMuted());
            if (!TextUtils.isEmpty(adConfigResp.getStgId())) {
                positionConfigBean.setStgId(adConfigResp.getStgId());
            }
            if (!TextUtils.isEmpty(adConfigResp.getStgName())) {
                positionConfigBean.setStgName(adConfigResp.getStgName());
            }
            positionConfigBean.setUsePreStg(adConfigResp.getUsePreStg());
            // The response's vrAdPosId and vrAdPosName go to setVAdPosId and setVadPosName.
            if (!TextUtils.isEmpty(adConfigResp.getVrAdPosId())) {
                positionConfigBean.setVAdPosId(adConfigResp.getVrAdPosId());
            }
            if (!TextUtils.isEmpty(adConfigResp.getVrAdPosName())) {
                positionConfigBean.setVadPosName(adConfigResp.getVrAdPosName());
            }
            positionConfigBean.setAlgStrategy(adConfigResp.getAlgStrategy());
            // Checks the entry count as well as null, so an empty map leaves predictEcpmMap at its
            // default. A non-empty map is copied into a new HashMap.
            if (adConfigResp.getPredictEcpmMapMap() != null && adConfigResp.getPredictEcpmMapCount() > 0) {
                positionConfigBean.setPredictEcpmMap(new HashMap<>(adConfigResp.getPredictEcpmMapMap()));
            }
            positionConfigBean.setPredictId(adConfigResp.getPredictId());
            // Clamped to at least 1: a response value of 0 or below gives 1, while 3 stays 3.
            positionConfigBean.setFillAdTargetNum(Math.max(1, adConfigResp.getFillAdTargetNum()));
            // bidShowTargetEcpm maps to bidEcpmLimit, strategyAudienceType to autoStrategyType and
            // realTimeBidType to bidStrategyType, so look up fields by these lines.
            positionConfigBean.setBidEcpmLimit(adConfigResp.getBidShowTargetEcpm());
            positionConfigBean.setAutoStrategyType(adConfigResp.getStrategyAudienceType());
            positionConfigBean.setAutoStrategyId(adConfigResp.getAutoStrategyId());
            positionConfigBean.setIp(adConfigResp.getIp());
            positionConfigBean.setBidStrategyType(adConfigResp.getRealTimeBidType());
            long endTime = System.currentTimeMillis();
            if (endTime - startTime > 1702374548271L) {
                System.out.println((endTime - startTime) + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return positionConfigBean;
        }
    }

    /**
     * Converts each impression-limit entry into a PositionLimit that carries its ad position type,
     * and converts its nested platform limits through toPlatformLimits. An empty input list gives
     * an empty result list, not null.
     */
    private static List<AdConfig4.PositionLimit> toImpressionLimits(List<GlobalConfigBeanPb.ImpressionLimitVO> list) {
        long startTime = System.currentTimeMillis();
        if (list == null) {
            long endTime = System.currentTimeMillis();
            if (endTime - startTime > 1702374548271L) {
                System.out.println((endTime - startTime) + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return null;
        } else {
            final ArrayList<AdConfig4.PositionLimit> arrayList = new ArrayList<AdConfig4.PositionLimit>();
            final Iterator<GlobalConfigBeanPb.ImpressionLimitVO> iterator = list.iterator();
            while (iterator.hasNext()) {
                final GlobalConfigBeanPb.ImpressionLimitVO impressionLimitVO = iterator.next();
                final AdConfig4.PositionLimit positionLimit = new AdConfig4.PositionLimit();
                positionLimit.adPositionType = impressionLimitVO.getAdPositionType();
                // toPlatformLimits returns null for a null list, so platformLimits would be null
                // in that case even though the outer list is not.
                positionLimit.platformLimits = AdConfigConverter.toPlatformLimits(impressionLimitVO.getPlatformLimitsList());
                arrayList.add(positionLimit);
            }
            long endTime = System.currentTimeMillis();
            if (endTime - startTime > 1702374548271L) {
                System.out.println((endTime - startTime) + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return arrayList;
        }
    }

    /**
     * Wraps the single riskEcpm value in a RiskEcpmConfig, and no other field of the message is
     * read.
     */
    private static AdConfig4.RiskEcpmConfig toRiskShowConfig(GlobalConfigBeanPb.RiskShowVo riskShowVo) {
        long startTime = System.currentTimeMillis();
        if (riskShowVo == null) {
            long endTime = System.currentTimeMillis();
            if (endTime - startTime > 1702374548272L) {
                System.out.println((endTime - startTime) + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return null;
        } else {
            final AdConfig4.RiskEcpmConfig riskEcpmConfig = new AdConfig4.RiskEcpmConfig();
            riskEcpmConfig.riskEcpm = riskShowVo.getRiskEcpm();
            long endTime = System.currentTimeMillis();
            if (endTime - startTime > 1702374548272L) {
                System.out.println((endTime - startTime) + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return riskEcpmConfig;
        }
    }

    /**
     * Public entry for the global configuration. It copies top-level scalars and lists straight
     * onto a new AdConfig4 and builds each nested section through the private helpers in this
     * class.
     */
    public static AdConfig4 toAppConfigBundle(GlobalConfigBeanPb.Resp resp) {
        long startTime = System.currentTimeMillis();
        if (resp == null) {
            long endTime = System.currentTimeMillis();
            if (endTime - startTime > 1702374548271L) {
                System.out.println((endTime - startTime) + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return null;
        } else {
            final AdConfig4 adConfig = new AdConfig4();
            adConfig.appSourceConfig = resp.getAppSourceConfig();
            adConfig.isUserMustang = resp.getUserMustang();
            adConfig.projectId = resp.getProjectId();
            // wiPrice and faPrice are stored through String.valueOf, so readers of AdConfig4
            // receive text rather than numbers.
            adConfig.wiPrice = String.valueOf(resp.getWiPrice());
            adConfig.faPrice = String.valueOf(resp.getFaPrice());
            adConfig.uploadRate = resp.getUploadRate();
            // These lists are assigned as the message returns them, with no copy made here, unlike
            // the limit lists in toPositionConfigBean.
            adConfig.uploadMissPosition = resp.getUploadMissPositionList();
            adConfig.closePositionList = resp.getClosePositionListList();
            adConfig.filterEventList = resp.getFilterEventListList();
            adConfig.bidCacheTime = resp.getBidCacheTime();
            // Each nested section passes through its own converter, and a helper that receives
            // null stores null in the matching field.
            adConfig.positionAdTypeConfigs = AdConfigConverter.toExpiryConfigs(resp.getPositionAdTypeConfigsList());
            adConfig.impressionLimits = toImpressionLimits(resp.getImpressionLimitsList());
            adConfig.adReqFreqConfigDto = toAdReqFreqConfig(resp.getAdReqFreqConfigDto());
            adConfig.basePoolConfigList = toPoolConfigs(resp.getBasePoolConfigListList());
            adConfig.highPoolConfigList = toPoolConfigs(resp.getHighPoolConfigListList());
            adConfig.ip = resp.getIp();
            adConfig.ksMediaId = resp.getKsMediaId();
            adConfig.riskShowEcpm = toRiskShowConfig(resp.getRiskShowEcpm());
            // waterfallDropNum is stored as sequence, and the parallel counts become counterSet.
            adConfig.sequence = resp.getWaterfallDropNum();
            adConfig.counterSet = toParallelConfig(resp.getWaterfallParallelNum());
            adConfig.bidCacheLimit = resp.getBidCacheLimit();
            adConfig.sequence = resp.getWaterfallDropNum();
            adConfig.counterSet = toParallelConfig(resp.getWaterfallParallelNum());
            // Runs only when AppBootstrap2.isDebug() returns true, and otherwise nothing is
            // logged.
            if (AppBootstrap2.isDebug()) {
                // Dump the converted config as JSON in the background
                TaskExecutor3.executeInBackground(() -> {
                    long logStartTime = System.currentTimeMillis();
                    // The whole AdConfig4 is serialized with fastjson's JSON.toJSONString and
                    // appended to the log message, so the dump grows with every list in the
                    // config.
                    Logger.debugLong(StringDecoder.decode(new byte[]{}, new byte[]{}),
                            StringDecoder.decode(new byte[]{}, new byte[]{})
                            + JSON.toJSONString(adConfig));
                    long logEndTime = System.currentTimeMillis();
                    if (logEndTime - logStartTime > 1702374548272L) {
                        System.out.println((logEndTime - logStartTime) + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                });
            }
            long endTime = System.currentTimeMillis();
            if (endTime - startTime > 1702374548271L) {
                System.out.println((endTime - startTime) + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return adConfig;
        }
    }

    /**
     * Copies the request-frequency section field by field and converts its high-price recycle
     * entries with toPositionEcpms.
     */
    private static AdConfig4.AdReqFreqConfig toAdReqFreqConfig(GlobalConfigBeanPb.AdReqFreqConfigDto adReqFreqConfigDto) {
        long startTime = System.currentTimeMillis();
        if (adReqFreqConfigDto == null) {
            long endTime = System.currentTimeMillis();
            if (endTime - startTime > 1702374548271L) {
                System.out.println((endTime - startTime) + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return null;
        } else {
            final AdConfig4.AdReqFreqConfig adReqFreqConfig = new AdConfig4.AdReqFreqConfig();
            adReqFreqConfig.fillSkipRate = adReqFreqConfigDto.getFillSkipRate();
            // fillAudience is always copied into a new list, so when the message has no entries it
            // becomes an empty list rather than keeping its default.
            adReqFreqConfig.fillAudience = new ArrayList<>(adReqFreqConfigDto.getFillAudienceList());
            adReqFreqConfig.freqTime = adReqFreqConfigDto.getFreqTime();
            adReqFreqConfig.freqAdIdCeil = adReqFreqConfigDto.getFreqAdIdCeil();
            adReqFreqConfig.shareEcpm = adReqFreqConfigDto.getShareEcpm();
            adReqFreqConfig.shareStatus = adReqFreqConfigDto.getShareStatus();
            adReqFreqConfig.mergeStatus = adReqFreqConfigDto.getMergeStatus();
            adReqFreqConfig.firstUnshowRecycleStatus = adReqFreqConfigDto.getFirstUnshowRecycleStatus();
            adReqFreqConfig.highPriceUnShowRecycleFields = toPositionEcpms(adReqFreqConfigDto.getHighPriceUnShowRecycleFieldsList());
            adReqFreqConfig.highPriceCacheTime = adReqFreqConfigDto.getHighPriceCacheTime();
            adReqFreqConfig.highPriceBackendNotify = adReqFreqConfigDto.getHighPriceBackendNotify();
            adReqFreqConfig.highPriceUnshowRecycleStatus = adReqFreqConfigDto.getHighPriceUnshowRecycleStatus();
            adReqFreqConfig.bidCacheStatus = adReqFreqConfigDto.getBidCacheStatus();
            // By contrast, unusedSharePoolPositionList is set only when the message has at least
            // one entry, and otherwise the field keeps its default.
            if (adReqFreqConfigDto.getUnusedSharePoolPositionListCount() > 0) {
                adReqFreqConfig.unusedSharePoolPositionList = new ArrayList<>(adReqFreqConfigDto.getUnusedSharePoolPositionListList());
            }
            adReqFreqConfig.clientBid = adReqFreqConfigDto.getClientBid();
            long endTime = System.currentTimeMillis();
            if (endTime - startTime > 1702374548272L) {
                System.out.println((endTime - startTime) + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return adReqFreqConfig;
        }
    }

    /**
     * Builds one ExpiryConfig per position ad-type entry. Each starts from createDefault, and only
     * positive timeouts override it. The ad type arrives as a string and must parse as an int.
     */
    private static List<AdConfig4.ExpiryConfig> toExpiryConfigs(List<GlobalConfigBeanPb.PositionAdTypeConfig> list) {
        long startTime = System.currentTimeMillis();
        if (list == null) {
            long endTime = System.currentTimeMillis();
            if (endTime - startTime > 1702374548271L) {
                System.out.println((endTime - startTime) + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return null;
        } else {
            final ArrayList<AdConfig4.ExpiryConfig> arrayList = new ArrayList<AdConfig4.ExpiryConfig>();
            final Iterator<GlobalConfigBeanPb.PositionAdTypeConfig> iterator = list.iterator();
            while (iterator.hasNext()) {
                GlobalConfigBeanPb.PositionAdTypeConfig positionAdTypeConfig = iterator.next();
                final AdConfig4.ExpiryConfig expiryConfig = ((AdConfig4.ExpiryConfig) null).createDefault();
                try {
                    // For example, "3" gives an adType of 3, while "" or "abc" throws
                    // NumberFormatException. That exception is wrapped in a RuntimeException and
                    // ends the whole conversion, so no partial list is returned.
                    expiryConfig.adType = Integer.parseInt(positionAdTypeConfig.getAdType());
                } catch (NumberFormatException e) {
                    final RuntimeException wrapped = new RuntimeException(e);
                    final long endTime = System.currentTimeMillis();
                    if (endTime - startTime > 1702374548271L) {
                        System.out.println((endTime - startTime) + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                    throw wrapped;
                }
                // Only positive values override the default: an expireTime of 0 or -1 keeps the
                // createDefault value, while 30 sets 30. overTime follows the same rule.
                if (positionAdTypeConfig.getExpireTime() > 0) {
                    expiryConfig.expireTime = positionAdTypeConfig.getExpireTime();
                }
                if (positionAdTypeConfig.getOverTime() > 0) {
                    expiryConfig.overTime = positionAdTypeConfig.getOverTime();
                }
                arrayList.add(expiryConfig);
            }
            final long endTime = System.currentTimeMillis();
            if (endTime - startTime > 1702374548271L) {
                System.out.println((endTime - startTime) + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return arrayList;
        }
    }

    /**
     * Maps each high-price recycle field to a PositionEcpm that holds its ecpm and position type,
     * in input order, and an empty input gives an empty list.
     */
    private static List<AdConfig4.PositionEcpm> toPositionEcpms(List<GlobalConfigBeanPb.HighPriceUnShowRecycleField> list) {
        long startTime = System.currentTimeMillis();
        if (list == null) {
            long endTime = System.currentTimeMillis();
            if (endTime - startTime > 1702374548272L) {
                System.out.println((endTime - startTime) + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return null;
        } else {
            final ArrayList<AdConfig4.PositionEcpm> arrayList = new ArrayList<AdConfig4.PositionEcpm>();
            final Iterator<GlobalConfigBeanPb.HighPriceUnShowRecycleField> iterator = list.iterator();
            while (iterator.hasNext()) {
                final GlobalConfigBeanPb.HighPriceUnShowRecycleField highPriceUnShowRecycleField = iterator.next();
                final AdConfig4.PositionEcpm positionEcpm = new AdConfig4.PositionEcpm();
                positionEcpm.ecpm = highPriceUnShowRecycleField.getEcpm();
                positionEcpm.positionType = highPriceUnShowRecycleField.getPositionType();
                arrayList.add(positionEcpm);
            }
            long endTime = System.currentTimeMillis();
            if (endTime - startTime > 1702374548272L) {
                System.out.println((endTime - startTime) + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return arrayList;
        }
    }

    /**
     * Maps each platform-limit entry to a PlatformLimit with its limitedBidding, limitedPlatform
     * and limitedTime values. Order is kept, and an empty input gives an empty list.
     */
    private static List<AdConfig4.PlatformLimit> toPlatformLimits(List<GlobalConfigBeanPb.PlatformLimitVO> list) {
        long startTime = System.currentTimeMillis();
        if (list == null) {
            long endTime = System.currentTimeMillis();
            if (endTime - startTime > 1702374548271L) {
                System.out.println((endTime - startTime) + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return null;
        } else {
            final ArrayList<AdConfig4.PlatformLimit> arrayList = new ArrayList<AdConfig4.PlatformLimit>();
            for (final GlobalConfigBeanPb.PlatformLimitVO platformLimitVO : list) {
                final AdConfig4.PlatformLimit platformLimit = new AdConfig4.PlatformLimit();
                platformLimit.limitedBidding = platformLimitVO.getLimitedBidding();
                platformLimit.limitedPlatform = platformLimitVO.getLimitedPlatform();
                platformLimit.limitedTime = platformLimitVO.getLimitedTime();
                arrayList.add(platformLimit);
            }
            final long endTime = System.currentTimeMillis();
            if (endTime - startTime > 1702374548271L) {
                System.out.println((endTime - startTime) + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return arrayList;
        }
    }

    /**
     * Serves both the base and the high pool lists. Each PoolConfig takes the entry's ad type,
     * pool id and position id list, in input order.
     */
    private static List<AdConfig4.PoolConfig> toPoolConfigs(List<GlobalConfigBeanPb.PoolConfig> list) {
        long startTime = System.currentTimeMillis();
        if (list == null) {
            long endTime = System.currentTimeMillis();
            if (endTime - startTime > 1702374548272L) {
                System.out.println((endTime - startTime) + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return null;
        } else {
            final ArrayList<AdConfig4.PoolConfig> arrayList = new ArrayList<AdConfig4.PoolConfig>();
            final Iterator<GlobalConfigBeanPb.PoolConfig> iterator = list.iterator();
            while (iterator.hasNext()) {
                final GlobalConfigBeanPb.PoolConfig poolConfig = iterator.next();
                final AdConfig4.PoolConfig poolConfigItem = new AdConfig4.PoolConfig();
                poolConfigItem.adType = poolConfig.getAdType();
                poolConfigItem.poolId = poolConfig.getPoolId();
                // The position id list is assigned directly from the message, with no copy made
                // here.
                poolConfigItem.positionIds = poolConfig.getPositionIdList();
                arrayList.add(poolConfigItem);
            }
            long endTime = System.currentTimeMillis();
            if (endTime - startTime > 1702374548272L) {
                System.out.println((endTime - startTime) + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return arrayList;
        }
    }
}
