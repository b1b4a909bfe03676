/*
 * Fetches ad position configurations through a ConfigRequester and turns each response into
 * callbacks for the caller. For a position request, a successful response goes through
 * applyPositionConfig, which may swap in a cached config when the server asks for the previous
 * strategy. dispatchResult then copies position-level fields onto every ad and bid item before
 * reporting success. A failed request goes to handleLoadError, which may fall back to
 * AdConfigCache. Preload, product-ID mapping and high-eCPM pool requests parse their JSON with
 * fastjson and report to a BidCallback, and one lazily created instance is shared.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;
import android.util.Pair;

import com.alibaba.fastjson.JSON;
import com.android.volley.ParseError;
import com.android.volley.TimeoutError;
import com.android.volley.VolleyError;
import com.yao.guang.adcore.ad.data.HighEcpmPositionConfigBean;
import com.yao.guang.adcore.ad.data.PositionConfigBean;
import com.yao.guang.adcore.ad.data.PreLoadBean;
import com.yao.guang.adcore.ad.loader.config.AdProdID2PosAdIDBean;
import com.yao.guang.base.net.YGServerError;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 广告位配置信息管理类
 */
public class PositionConfigManager {
    private static final String tag = StringDecoder.decode(new byte[]{}, new byte[]{});
    /**
     * volatile is needed for the double-checked locking in getInstance, so another thread cannot
     * see a partly constructed instance.
     */
    private static volatile PositionConfigManager instance;
    private final ConfigRequester configLoader;
    private final BottomAdPoolConfigLoader configStore;
    private final Context context;

    private PositionConfigManager(Context context) {
        // Only the application context is kept, so the long-lived singleton does not hold on to
        // the Context it was first given.
        this.context = context.getApplicationContext();
        this.configLoader = new ConfigRequester(this.context);
        this.configStore = new BottomAdPoolConfigLoader();
    }

    /**
     * 应用配置
     *
     * @param request request
     * @param bean    远程下发的配置
     */
    private void applyPositionConfig(Settings2 request, PositionConfigBean bean) {
        // Stays null unless the remote bean asks for the previous strategy and the cache has an
        // entry for this key; when set, it wins over the remote bean at the selection below.
        PositionConfigBean cahePositionConfig = null;
        // The key is recorded before any check, so it is registered even when the remote bean is
        // null.
        AdConfigCache.addPositionId(request.getKey());
        if (bean != null) {
            // Marks the remote bean as not coming from local cache; handleLoadError sets the
            // opposite flag on its cached fallback.
            bean.setLocalCacheConfig(false);
            if (bean.isUsePreStg()) {
                Logger.debug(tag, StringDecoder.decode(new byte[]{}, new byte[]{}) + request.getKey());
                cahePositionConfig = AdConfigCache.getPositionConfig(request.getKey());
                if (cahePositionConfig != null) {
                    if (AppBootstrap2.isDebug()) {
                        Logger.debug(tag, StringDecoder.decode(new byte[]{}, new byte[]{}) + JSON.toJSONString(cahePositionConfig));
                    }
                    cahePositionConfig.setUseLocalStgReason(StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }
        }
        // dispatchResult reports to this callback. On success, a config that passes
        // checkRemoteConfig takes the savePositionConfig path and any other config takes
        // cachePositionConfig, and then the request's policy is told either way.
        AdLoadCallback2 callBack = new AdLoadCallback2() {
            @Override
            public void onSuccess(PositionConfigBean result) {
                if (result != null) {
                    if (PositionConfigManager.checkRemoteConfig(PositionConfigManager.this, request, result)) {
                        Logger.debug(tag, StringDecoder.decode(new byte[]{}, new byte[]{}) + request.getKey() + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        AdConfigCache.savePositionConfig(request.getKey(), result);
                    } else {
                        AdConfigCache.cachePositionConfig(request.getKey(), result);
                    }
                }
                if (request.getPolicy() != null) {
                    request.getPolicy().onSuccess(result);
                }
            }

            @Override
            public void onError(int errorCode, String errorMessage) {
                if (request.getPolicy() != null) {
                    request.getPolicy().onError(errorCode, errorMessage);
                }
            }
        };
        // Example: the remote bean has usePreStg true and the cache has a hit, so the cached bean
        // is dispatched. On a cache miss or with the flag false, the remote bean is used. A null
        // bean becomes onError(-1, …) in dispatchResult.
        final PositionConfigBean bestBean = cahePositionConfig != null ? cahePositionConfig : bean;
        dispatchResult(request, callBack, bestBean);
    }

    /**
     * 填充items
     */
    private void fillItems(String author, String key, PositionConfigBean stg, ArrayList<PositionConfigBean.PositionConfigItem> items) {
        // A null list is skipped. Every item gets the strategy's position, module, strategy and
        // limit fields so it carries its own context, and author may be null when called from
        // fillPoolConfigs.
        if (items == null) {
            return;
        }
        for (PositionConfigBean.PositionConfigItem item : items) {
            item.setVAdPosId(stg.getVAdPosId());
            item.setVadPosName(stg.getVadPosName());
            item.setAdProductID(author);
            item.setAdPositionID(key);
            item.setStgId(stg.getStgId());
            item.setStgName(stg.getStgName());
            item.setCrowdId(stg.getCrowdId());
            item.setModuleId(stg.getModuleId());
            item.setModuleName(stg.getModuleName());
            item.setCpAdPosId(stg.getCpAdPosId());
            item.setAdPosName(stg.getAdPosName());
            item.setAdPositionType(stg.getAdPositionType());
            item.setAdPositionTypeName(stg.getAdPositionTypeName());
            // The strategy's show limit is stored as the item's max show count.
            item.setMaxShowCount(stg.getShowLimit());
            item.setEcpmLimit(stg.getEcpmLimit());
            item.setMuted(stg.getMuted());
            item.setIp(stg.getIp());
            item.setAutoStrategyId(stg.getAutoStrategyId());
            item.setAutoStrategyType(stg.getAutoStrategyType());
            item.setBidStrategyType(stg.getBidStrategyType());
        }
    }

    /**
     * 回调
     *
     * @param request  request
     * @param callback call
     * @param bean     body
     */
    private void dispatchResult(Settings2 request, AdLoadCallback2 callback, PositionConfigBean bean) {
        // This sync runs before the callback check, so it also happens when there is no callback
        // or the bean turns out to be empty.
        if (bean != null && bean.isAlgStrategy()) {
            SyncStateStore.getInstance().sync();
        }
        if (callback == null) {
            return;
        }
        // A null or empty bean is reported as error code -1, and its items are left unfilled.
        if (bean == null || bean.isEmpty()) {
            callback.onError(-1, StringDecoder.decode(new byte[]{}, new byte[]{}));
            return;
        }
        // An empty ip falls back to the app key from AdConfigManager3 before fillItems copies it
        // onto every item.
        if (TextUtils.isEmpty(bean.getIp())) {
            bean.setIp(AdConfigManager3.getInstance().getAppKey());
        }
        // Both the ad and bid item lists are filled before onSuccess, so the receiver always sees
        // filled items.
        fillItems(request.getAuthor(), request.getKey(), bean, bean.getAdConfig());
        fillItems(request.getAuthor(), request.getKey(), bean, bean.getBidConfigs());
        callback.onSuccess(bean);
    }

    /**
     * 转成error
     */
    private Pair<Integer, String> toErrorPair(VolleyError volleyError) {
        // Default: the error's simple class name joined to its message, with code -1. Volley
        // errors not matched below keep these values.
        String errorMessage = volleyError.getClass().getSimpleName() + StringDecoder.decode(new byte[]{}, new byte[]{}) + volleyError.getMessage();
        int errorCode = -1;

        // Server errors keep the code the server sent and get a prefix on the message.
        if (volleyError instanceof YGServerError) {
            errorMessage = StringDecoder.decode(new byte[]{}, new byte[]{}) + errorMessage;
            errorCode = ((YGServerError) volleyError).getErrorCode();
        } else if (volleyError instanceof ParseError) {
            // Parse errors get every stack frame appended to the message and code -500.
            StackTraceElement[] stackTrace = volleyError.getStackTrace();
            StringBuilder builder = new StringBuilder();
            for (StackTraceElement element : stackTrace) {
                builder.append(StringDecoder.decode(new byte[]{}, new byte[]{}));
                builder.append(element.toString());
            }
            errorMessage += builder.toString();
            errorCode = -500;
        } else if (volleyError instanceof TimeoutError) {
            // Timeouts use code 500 and replace the message entirely.
            errorCode = 500;
            errorMessage = StringDecoder.decode(new byte[]{}, new byte[]{});
        }
        return new Pair<>(errorCode, errorMessage);
    }

    /**
     * 填充poolConfigs
     */
    private void fillPoolConfigs(List<? extends PositionConfigBean> configs) {
        // A null list is skipped. The pool id serves as both position ids and the pool name as the
        // position name. These are set first because fillItems then copies them onto each item,
        // with no author and the pool id as position key.
        if (configs != null) {
            for (PositionConfigBean config : configs) {
                config.setCpAdPosId(config.getAdPoolId());
                config.setVAdPosId(config.getAdPoolId());
                config.setAdPosName(config.getAdPoolName());
                fillItems(null, config.getAdPoolId(), config, config.getAdConfig());
                fillItems(null, config.getAdPoolId(), config, config.getBidConfigs());
            }
        }
    }

    /**
     * 解析HighEcpmConfig
     */
    private void parseHighEcpmConfig(final BidCallback callback, JSONObject object) {
        // Each of the four pool lists is filled. fillPoolConfigs ignores any list that is null.
        HighEcpmPositionConfigBean configBean = JSON.parseObject(object.toString(), HighEcpmPositionConfigBean.class);
        if (configBean != null) {
            fillPoolConfigs(configBean.poolConfigs);
            fillPoolConfigs(configBean.errorPoolConfigs);
            fillPoolConfigs(configBean.bottomAdPoolConfigs);
            fillPoolConfigs(configBean.errorBottomAdPoolConfigs);
        }
        // onSuccess is called even when parsing produced null, so the callback must handle a null
        // bean.
        callback.onSuccess(configBean);
    }

    /**
     * 检测远程配置是否有效
     */
    public static boolean checkRemoteConfig(PositionConfigManager manager, Settings2 request, PositionConfigBean config) {
        // Static entry point used by the anonymous callback in applyPositionConfig. It delegates
        // to the private check.
        return manager.isRemoteConfigUsable(request, config);
    }

    /**
     * 检测远程配置是否有效
     *
     * @param request request
     * @param config  远程下发的配置
     */
    private boolean isRemoteConfigUsable(Settings2 request, PositionConfigBean config) {
        // Example: a bid-strategy config with request values null or of size 0 makes this true, so
        // the config is not usable.
        boolean noValidBidToken = config.isBidStrategy() && (request.getValues() == null || request.getValues().size() == 0);
        boolean usePreStg = config.isUsePreStg();
        // Usable only when the config does not ask for the previous strategy and has the bid
        // values it needs.
        boolean usable = !usePreStg && !noValidBidToken;
        // The reason is logged only when logging is enabled and the config is rejected, and the
        // pre-strategy reason is checked first.
        if (Logger.isEnabled() && !usable) {
            if (usePreStg) {
                Logger.debug(tag, StringDecoder.decode(new byte[]{}, new byte[]{}) + request.getKey() + StringDecoder.decode(new byte[]{}, new byte[]{}));
            } else if (noValidBidToken) {
                Logger.debug(tag, StringDecoder.decode(new byte[]{}, new byte[]{}) + request.getKey() + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
        return usable;
    }

    /**
     * 处理加载错误
     *
     * @param request     request
     * @param volleyError 请求错误
     */
    private void handleLoadError(Settings2 request, VolleyError volleyError) {
        PositionConfigBean cahePositionConfig = null;
        // The cache is consulted only when the request is not isOneWithValues. Otherwise a warning
        // is logged and the error goes straight to the policy.
        if (!request.isOneWithValues()) {
            // 取出缓存的配置
            cahePositionConfig = AdConfigCache.getPositionConfig(request.getKey());
            Logger.debug(tag, StringDecoder.decode(new byte[]{}, new byte[]{}));
        } else {
            Logger.warn(tag, StringDecoder.decode(new byte[]{}, new byte[]{}) + volleyError);
        }

        if (cahePositionConfig != null) {
            // The cached bean is flagged as local. Its reason is set to the converted error code
            // and message, joined by a separator.
            cahePositionConfig.setLocalCacheConfig(true);
            final Pair<Integer, String> pair = toErrorPair(volleyError);
            cahePositionConfig.setUseLocalStgReason(pair.first + StringDecoder.decode(new byte[]{}, new byte[]{}) + pair.second);
            // Dispatches to the request's policy directly, bypassing the save/cache decision in
            // applyPositionConfig. If the policy is null, dispatchResult returns after the
            // optional sync.
            dispatchResult(request, request.getPolicy(), cahePositionConfig);
        } else {
            // With no cached fallback, the converted code and message go to the policy if one is
            // set.
            Pair<Integer, String> errorPair = toErrorPair(volleyError);
            if (request.getPolicy() != null) {
                request.getPolicy().onError(errorPair.first, errorPair.second);
            }
        }
    }

    /**
     * The context is used only on the first successful creation, and later calls ignore their
     * argument.
     */
    public static PositionConfigManager getInstance(Context context) {
        if (instance == null) {
            synchronized (PositionConfigManager.class) {
                if (instance == null) {
                    instance = new PositionConfigManager(context);
                }
            }
        }
        return instance;
    }

    /**
     * 预加载的业务配置
     */
    public void requestPreLoad(final BidCallback<PreLoadBean> callBack) {
        configLoader.requestSimple(model -> {
            // The whole response is parsed into a PreLoadBean. A null result is reported as an
            // error with a fixed message, and a network failure passes on that error's message.
            PreLoadBean preLoadBean = JSON.parseObject(model.toString(), PreLoadBean.class);
            if (preLoadBean != null) {
                callBack.onSuccess(preLoadBean);
            } else {
                callBack.onError(StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }, error -> callBack.onError(error.getMessage()));
    }

    /**
     * 请求广告位配置
     */
    public void requestPosition(Settings2 request) {
        // Success goes to applyPositionConfig and failure to handleLoadError, both bound to this
        // request.
        configLoader.requestAdConfig(request, bean -> applyPositionConfig(request, bean), error -> handleLoadError(request, error));
    }

    /**
     * 请求代理商ID 转换为服务端ID
     */
    public void requestProdIdMapping(final BidCallback<List<AdProdID2PosAdIDBean>> callBack) {
        configLoader.fetchConfig(message -> {
                    // A missing array under the expected key is reported as onError(null), the
                    // same as a network failure.
                    JSONArray mapArray = message.optJSONArray(StringDecoder.decode(new byte[]{}, new byte[]{}));
                    if (mapArray == null) {
                        callBack.onError(null);
                    } else {
                        callBack.onSuccess(JSON.parseArray(mapArray.toString(), AdProdID2PosAdIDBean.class));
                    }
                }, error -> callBack.onError(null)
        );
    }

    /**
     * 请求获取高ECPM的配置数据
     */
    public void requestHighEcpmConfig(final BidCallback<HighEcpmPositionConfigBean> callBack) {
        // Parsing, pool filling and the success callback happen in parseHighEcpmConfig. A network
        // failure passes on that error's message.
        configLoader.requestWithOperationCount(bean -> parseHighEcpmConfig(callBack, bean), error -> callBack.onError(error.getMessage()));
    }
}
