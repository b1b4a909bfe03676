/*
 * Extends the ad loader with pricing and bidding helpers. parsePrice turns an eCPM string into a
 * stored price in hundredths, getPriceStatus picks a status label from that price, and
 * buildPriceParams builds a price-and-source-code map from another loader. The class also prepares
 * Baidu request parameters from a cached bid report, copies fields read by reflection from the
 * fetched ad into AdInfoHandler, and forwards failures to the listener. The price field is shared
 * state: until parsePrice runs, getPriceStatus can only report one of the two unset states.
 */
package unnamed;

import android.content.Context;
import android.util.ArrayMap;

import androidx.annotation.Nullable;

import com.baidu.mobads.sdk.api.RequestParameters;
import com.blankj.utilcode.util.ReflectUtils;
import com.yao.guang.adcore.ad.data.PositionConfigBean;
import com.yao.guang.adcore.ad.loader.AdLoader;

import java.lang.reflect.Field;
import java.util.HashMap;

public abstract class EcpmAdLoader extends AdLoader {
    /**
     * Stored by parsePrice when the input string is null or empty.
     */
    private static final double NO_PRICE = -1.0d;
    /**
     * Initial value, meaning parsePrice has not run yet; getPriceStatus compares against it
     * exactly.
     */
    private static final double UNSET_PRICE = Double.MIN_VALUE;
    /**
     * Stored by parsePrice when Double.parseDouble throws.
     */
    private static final double PARSE_FAILED = -2.0d;
    /**
     * Written only by parsePrice and read by getPriceStatus, so the status depends on the most
     * recent parse.
     */
    private double price = UNSET_PRICE;

    public EcpmAdLoader(Context context, AbstractAdLoader dataPool, PositionConfigBean.PositionConfigItem positionConfigItem, AdListener3 listener,
                        AdViewModel viewModel, String adId) {
        // Passes every argument straight to AdLoader, with no pricing state set beyond the field
        // initializer.
        super(context, dataPool, positionConfigItem, listener, viewModel, adId);
    }

    /**
     * Reads six fields by name from the fetched ad object and logs them. Five of them are pushed
     * into AdInfoHandler; the sixth is only logged.
     */
    public void logReflectedAdInfo() {
        long j11 = System.currentTimeMillis();
        Object reflectedAd = null;
        try {
            // Only this fetch is guarded. If it throws, the failure is logged and reflectedAd
            // stays null, so every AdInfoHandler setter below receives null.
            reflectedAd = fetchAdData();
        } catch (Throwable th2) {
            Logger.debug(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        String str = null;
        String str2 = null;
        String str3 = null;
        String str4 = null;
        String str5 = null;
        if (reflectedAd != null) {
            ReflectUtils reflectUtils = ReflectUtils.reflect(reflectedAd);
            // Exceptions from these reflective lookups are not caught here and would leave the
            // method before the AdInfoHandler calls.
            Object fieldA = reflectUtils.field(StringDecoder.decode(new byte[]{}, new byte[]{})).get();
            Object fieldB = reflectUtils.field(StringDecoder.decode(new byte[]{}, new byte[]{})).get();
            Object fieldC = reflectUtils.field(StringDecoder.decode(new byte[]{}, new byte[]{})).get();
            Object fieldD = reflectUtils.field(StringDecoder.decode(new byte[]{}, new byte[]{})).get();
            Object fieldE = reflectUtils.field(StringDecoder.decode(new byte[]{}, new byte[]{})).get();
            Object fieldF = reflectUtils.field(StringDecoder.decode(new byte[]{}, new byte[]{})).get();
            // A field that is not a String, or is null, leaves its variable null rather than
            // converting it with toString.
            if (fieldA instanceof String) {
                str = (String) fieldA;
            }
            if (fieldB instanceof String) {
                str2 = (String) fieldB;
            }
            if (fieldC instanceof String) {
                str3 = (String) fieldC;
            }
            if (fieldD instanceof String) {
                str4 = (String) fieldD;
            }
            if (fieldE instanceof String) {
                str5 = (String) fieldE;
            }
            // fieldF is appended as a raw object, so its toString output, or "null", appears in
            // the log.
            Logger.debug(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}) + str + StringDecoder.decode(new byte[]{}, new byte[]{}) + str2 + StringDecoder.decode(new byte[]{}, new byte[]{}) + str3 + StringDecoder.decode(new byte[]{}, new byte[]{}) + str4 + StringDecoder.decode(new byte[]{}, new byte[]{}) + str5 + StringDecoder.decode(new byte[]{}, new byte[]{}) + fieldF);
        }
        // The setters get the values in a different order from the reads: fieldC goes to A, fieldE
        // to C, fieldD to B, fieldB to D and fieldA to E.
        AdInfoHandler.setValueA(str3);
        AdInfoHandler.setValueC(str5);
        AdInfoHandler.setValueB(str4);
        AdInfoHandler.setValueD(str2);
        AdInfoHandler.setValueE(str);
        long j12 = System.currentTimeMillis() - j11;
        // The elapsed milliseconds are printed only when they exceed this fixed threshold; the
        // same check ends most methods below.
        if (j12> 1702374548197L) {
            System.out.println(j12 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * 根据当前价格及加载状态返回状态描述
     *
     * @return 状态描述
     */
    public final String getPriceStatus() {
        long j11 = System.currentTimeMillis();
        String str;
        double d11 = this.price;
        // Exact double comparisons work because the sentinels are stored unchanged. Any other set
        // value, including PARSE_FAILED, takes the second branch.
        if (d11 == NO_PRICE) {
            str = StringDecoder.decode(new byte[]{}, new byte[]{});
        } else if (d11 != UNSET_PRICE) {
            str = StringDecoder.decode(new byte[]{}, new byte[]{});
        } else if (isCompleted()) {
            str = StringDecoder.decode(new byte[]{}, new byte[]{});
        } else {
            str = StringDecoder.decode(new byte[]{}, new byte[]{});
        }
        long j12 = System.currentTimeMillis() - j11;
        if (j12> 1702374548197L) {
            System.out.println(j12 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return str;
    }

    /**
     * 根据传入的广告加载器生成价格及来源参数
     */
    public HashMap<String, Object> buildPriceParams(AdLoader adLoader) {
        long j11 = System.currentTimeMillis();
        HashMap<String, Object> hashMap = new HashMap<>();
        // A null loader yields an empty map, never null.
        if (adLoader != null) {
            // Scales eCPM by 100 and truncates toward zero: an eCPM of 12.345 gives 1234.5, stored
            // as 1234.
            Integer valueOf = (int) (adLoader.getEcpm() * 100.0d);
            hashMap.put(StringDecoder.decode(new byte[]{}, new byte[]{}), valueOf);
            String sourceType = adLoader.getAdSource().getSourceType();
            // Each known source type maps to a fixed code: 1, 2, 3, 4, 5 or 9. Any other value,
            // including a null source type, falls through to 10.
            if (StringDecoder.decode(new byte[]{}, new byte[]{}).equals(sourceType)) {
                Integer valueOf2 = 1;
                hashMap.put(StringDecoder.decode(new byte[]{}, new byte[]{}), valueOf2);
            } else if (StringDecoder.decode(new byte[]{}, new byte[]{}).equals(sourceType)) {
                hashMap.put(StringDecoder.decode(new byte[]{}, new byte[]{}), 2);
            } else if (StringDecoder.decode(new byte[]{}, new byte[]{}).equals(sourceType)) {
                hashMap.put(StringDecoder.decode(new byte[]{}, new byte[]{}), 3);
            } else if (StringDecoder.decode(new byte[]{}, new byte[]{}).equals(sourceType)) {
                hashMap.put(StringDecoder.decode(new byte[]{}, new byte[]{}), 4);
            } else if (StringDecoder.decode(new byte[]{}, new byte[]{}).equals(sourceType)) {
                hashMap.put(StringDecoder.decode(new byte[]{}, new byte[]{}), 5);
            } else if (StringDecoder.decode(new byte[]{}, new byte[]{}).equals(sourceType)) {
                hashMap.put(StringDecoder.decode(new byte[]{}, new byte[]{}), 9);
            } else {
                hashMap.put(StringDecoder.decode(new byte[]{}, new byte[]{}), 10);
            }
        }
        long j12 = System.currentTimeMillis() - j11;
        if (j12> 1702374548197L) {
            System.out.println(j12 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return hashMap;
    }

    /**
     * 将ecpm字符串转化成数值（除以100）
     *
     * @param str ecpm值
     * @return 成功时是解析出来的ecpm值，为空时是NO_PRICE，失败是PARSE_FAILED常量
     */
    public final double parsePrice(@Nullable String str) {
        long j11 = System.currentTimeMillis();
        // Empty input is kept apart from bad input, so callers can tell a missing price (NO_PRICE)
        // from an unparseable one (PARSE_FAILED).
        if (str == null || str.isEmpty()) {
            this.price = NO_PRICE;
        } else {
            try {
                // The input is in hundredths: "1250" parses to 1250.0 and is stored as 12.5.
                this.price = Double.parseDouble(str);
                this.price /= 100.0d;
            } catch (Exception unused) {
                this.price = PARSE_FAILED;
            }
        }
        // Returns the value just stored, so the return value and later getPriceStatus calls agree.
        double d11 = this.price;
        long j12 = System.currentTimeMillis() - j11;
        if (j12> 1702374548197L) {
            System.out.println(j12 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return d11;
    }

    /**
     * 构建请求参数
     *
     * @return 请求参数
     */
    public RequestParameters.Builder buildRequestParameters() {
        long j11 = System.currentTimeMillis();
        RequestParameters.Builder builder = new RequestParameters.Builder();
        // The report is looked up by this loader's ad type and its bidding state.
        ArrayMap<String, String> buildReport = BidRecordCache.getInstance().buildReport(getAdType(), isCompleted());
        Logger.verbose(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}) + this.adId + StringDecoder.decode(new byte[]{}, new byte[]{}) + isCompleted() + StringDecoder.decode(new byte[]{}, new byte[]{}) + this.adId + StringDecoder.decode(new byte[]{}, new byte[]{}) + (buildReport != null ? buildReport.toString() : ""));
        // With no report, the builder is returned without any custom extensions.
        if (buildReport != null) {
            // Copies four entries from the report into the builder's custom extensions. A key
            // missing from the report adds a null value.
            builder.addCustExt(StringDecoder.decode(new byte[]{}, new byte[]{}), buildReport.get(StringDecoder.decode(new byte[]{}, new byte[]{})))
                    .addCustExt(StringDecoder.decode(new byte[]{}, new byte[]{}), buildReport.get(StringDecoder.decode(new byte[]{}, new byte[]{})))
                    .addCustExt(StringDecoder.decode(new byte[]{}, new byte[]{}), buildReport.get(StringDecoder.decode(new byte[]{}, new byte[]{})))
                    .addCustExt(StringDecoder.decode(new byte[]{}, new byte[]{}), buildReport.get(StringDecoder.decode(new byte[]{}, new byte[]{})));
            // The full report string is also recorded in AdInfoHandler, but only when a report
            // exists.
            AdInfoHandler.recordParams(buildReport.toString());
        }
        long j12 = System.currentTimeMillis() - j11;
        if (j12> 1702374548197L) {
            System.out.println(j12 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        // The builder is returned unbuilt, so the caller can add more settings before calling
        // build().
        return builder;
    }

    /**
     * 是否有竞价参与（客户端或服务端竞价）
     */
    public final boolean isCompleted() {
        long j11 = System.currentTimeMillis();
        // Delegates to the inherited isBidding; getPriceStatus and buildRequestParameters both
        // depend on this result.
        boolean z11 = isBidding();
        long j12 = System.currentTimeMillis() - j11;
        if (j12> 1702374548197L) {
            System.out.println(j12 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return z11;
    }

    /**
     * obj must be non-null because getClass is called on it. Only fields declared on the runtime
     * class are listed, not inherited ones.
     */
    public String toDebugString(Object obj) {
        long j11 = System.currentTimeMillis();
        Class<?> cls = obj.getClass();
        StringBuilder sb2 = new StringBuilder();
        // The system property read here separates the header and each field line.
        String property = System.getProperty(StringDecoder.decode(new byte[]{}, new byte[]{}));
        sb2.append(cls.getName());
        sb2.append(StringDecoder.decode(new byte[]{}, new byte[]{}));
        sb2.append(property);
        Field[] declaredFields = cls.getDeclaredFields();
        for (Field field : declaredFields) {
            // setAccessible lets private fields be read. If access is still refused, the value
            // stays null and "null" is appended.
            field.setAccessible(true);
            sb2.append("  ");
            sb2.append(field.getName());
            sb2.append(StringDecoder.decode(new byte[]{}, new byte[]{}));
            Object obj2 = null;
            try {
                obj2 = field.get(obj);
            } catch (IllegalAccessException unused) {
            }
            sb2.append(obj2);
            sb2.append(property);
        }
        sb2.append(StringDecoder.decode(new byte[]{}, new byte[]{}));
        String sb3 = sb2.toString();
        long j12 = System.currentTimeMillis() - j11;
        if (j12> 1702374548197L) {
            System.out.println(j12 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return sb3;
    }

    /**
     * 将事件转发给监听器
     */
    public void dispatchEvent(int val1, String val2) {
        long j11 = System.currentTimeMillis();
        AdListener3 listener = this.adListener;
        if (listener != null) {
            // AdListener5 gets both the code and the message in a PageInfo. Plain listeners get
            // only the message through onAdFailed, and the code is dropped.
            if (listener instanceof AdListener5) {
                ((AdListener5) listener).onError(new PageInfo(val1, val2));
            } else {
                listener.onAdFailed(val2);
            }
        }
        long j12 = System.currentTimeMillis() - j11;
        if (j12> 1702374548197L) {
            System.out.println(j12 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public boolean isValid() {
        long j11 = System.currentTimeMillis();
        // This override always reports the loader as valid.
        boolean z11 = true;
        long j12 = System.currentTimeMillis() - j11;
        if (j12> 1702374548197L) {
            System.out.println(j12 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return z11;
    }

    /**
     * 激励视频回调带回的附加信息：广告位的扩展参数
     */
    public String buildExtraInfo(boolean withExtras) {
        // Returns null unless extras are requested and the view model and its extras exist;
        // otherwise returns the extras' toString.
        return withExtras && viewModel != null && viewModel.getExtras() != null ? viewModel.getExtras().toString() : null;
    }
}
