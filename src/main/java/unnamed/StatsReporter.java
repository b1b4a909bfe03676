/*
 * Builds JSON event payloads and routes nearly all of them through dispatchEvent, which either
 * appends them to pendingEvents while the registered SdkConfig2 reports that events should be
 * cached, or posts them at once through the EventReporter2 made in the constructor. Once caching
 * is off, flush2(false) replays the queue in insertion order, clears it and then flushes
 * EventTracker2. The ad reporting methods skip this queue and pass their arguments straight to
 * AdEventReporter, and reportSessionStart goes straight to SdkConfig2. A static tag set by
 * setPendingTag rides on the next reportWithExtra payload and is then cleared, and every instance
 * method needs getInstance to have run first with a non-null Context.
 */
package unnamed;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.bytedance.uroi.sdk.stats.sdk.ad.enums.UROIAdEnum;
import com.yao.guang.base.beans.UserInfo;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 统计事件上报服务
 * 用于收集和上报各种用户行为和广告事件数据
 */
public class StatsReporter {
    /**
     * Written by setPendingTag and read and cleared by reportWithExtra; volatile makes a write
     * from one thread visible to a later read on another.
     */
    private static volatile String pendingTag = null;

    /**
     * Set once by getInstance and then returned on every later call, whatever Context those calls
     * pass.
     */
    private static StatsReporter instance;
    /**
     * Application context taken from the constructor argument, so the long-lived singleton holds
     * no reference to the caller's Activity or other short-lived context.
     */
    private Context appContext;
    /**
     * Receives every dispatchEvent call made while caching is off, and also the URL built by
     * reportTimedUrl.
     */
    private EventReporter2 eventCache;
    /**
     * Null until the first queued event; dispatchEvent adds to it while caching is on and
     * flush2(false) drains it, and no lock guards it.
     */
    private List<PendingEvent> pendingEvents;

    // 待发送事件类
    public class PendingEvent {
        public String eventName;
        public JSONObject params;

        public PendingEvent(String name, JSONObject data) {
            this.eventName = name;
            this.params = data;
        }
    }

    // 设置待处理的标签
    public static void setPendingTag(String tag) {
        // Each method records its start time and, before each return, compares the elapsed
        // milliseconds with a fixed threshold and prints only when it is exceeded; this timing
        // never changes what the method returns or sends.
        long method_start_time = System.currentTimeMillis();
        // Replaces any tag not yet used; passing null or an empty string stops a tag being
        // attached, since reportWithExtra skips empty values.
        pendingTag = tag;
        long method_end_time = System.currentTimeMillis() - method_start_time;
        if(method_end_time > 1702374548626L){
            System.out.println(method_end_time + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    private StatsReporter(Context ctx) {
        // ctx must be non-null; only the application context is kept.
        appContext = ctx.getApplicationContext();
        // One EventReporter2 per singleton, shared by dispatchEvent and reportTimedUrl.
        eventCache = new EventReporter2(appContext);
    }

    // 添加待发送事件
    private void addPendingEvent(String name, JSONObject data) {
        long method_start_time = System.currentTimeMillis();
        // Created lazily, so a process that never caches events never allocates the list.
        if (pendingEvents == null) {
            pendingEvents = new ArrayList<>();
        }
        // Appended in call order with no de-duplication, so the same event queued twice is
        // replayed twice.
        pendingEvents.add(new PendingEvent(name, data));
        long method_end_time = System.currentTimeMillis() - method_start_time;
        if(method_end_time > 1702374548626L){
            System.out.println(method_end_time + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    // 判断是否为同一天数据（仅比较一年中的第几天）
    private boolean isSameDay(long timestamp) {
        long method_start_time = System.currentTimeMillis();
        // Both calendars use the default time zone and locale.
        Calendar cal = Calendar.getInstance();
        cal.setTimeInMillis(timestamp);
        Calendar today = Calendar.getInstance();
        // Only the day of the year is compared, so the year is ignored: a timestamp from day 100
        // of last year matches when today is also day 100, while 23:59 yesterday does not match
        // 00:01 today.
        boolean result = cal.get(Calendar.DAY_OF_YEAR) == today.get(Calendar.DAY_OF_YEAR);
        long method_end_time = System.currentTimeMillis() - method_start_time;
        if(method_end_time > 1702374548626L){
            System.out.println(method_end_time + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    // 合并JSON字段
    public static String mergeJsonFields(String jsonString, String fieldName, String fieldValue) {
        long method_start_time = System.currentTimeMillis();
        String merged;
        try {
            // A null or malformed jsonString makes the constructor throw, and the catch below
            // returns the input string unchanged.
            JSONObject root = new JSONObject(jsonString);
            // optJSONObject returns null both when the key is missing and when its value is not an
            // object, and in either case a fresh object is put under the key, replacing the old
            // value.
            JSONObject customData = root.optJSONObject(StringDecoder.decode(new byte[]{}, new byte[]{}));
            if (customData == null) {
                customData = new JSONObject();
                root.put(StringDecoder.decode(new byte[]{}, new byte[]{}), customData);
            }

            // fieldName and fieldValue are stored as values under two fixed decoded keys, not as
            // one key and value pair; for example, an input of "{}" comes back with one nested
            // object holding exactly those two entries.
            customData.put(StringDecoder.decode(new byte[]{}, new byte[]{}), fieldName);
            // With the Android JSONObject, putting a null value removes the key, so a null
            // fieldValue leaves that entry absent.
            customData.put(StringDecoder.decode(new byte[]{}, new byte[]{}), fieldValue);

            merged = root.toString();
        } catch (Exception e) {
            e.printStackTrace();
            merged = jsonString;
        }
        long method_end_time = System.currentTimeMillis() - method_start_time;
        if(method_end_time > 1702374548626L){
            System.out.println(method_end_time + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return merged;
    }

    // 转换广告平台类型
    private UROIAdEnum.ADN toAdPlatform(String input) {
        long method_start_time = System.currentTimeMillis();
        // Compares against three decoded names in turn and returns the first match; equals is
        // called on the decoded string, so a null input falls through to ADN.other.
        if (StringDecoder.decode(new byte[]{}, new byte[]{}).equals(input)) {
             UROIAdEnum.ADN bytedance_pangle = UROIAdEnum.ADN.bytedance_pangle;
            long method_end_time = System.currentTimeMillis() - method_start_time;
            if(method_end_time > 1702374548626L){
                System.out.println(method_end_time + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return bytedance_pangle;
        } else if (StringDecoder.decode(new byte[]{}, new byte[]{}).equals(input)) {
            UROIAdEnum.ADN gdt = UROIAdEnum.ADN.gdt;
            long method_end_time = System.currentTimeMillis() - method_start_time;
            if(method_end_time > 1702374548626L){
                System.out.println(method_end_time + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return gdt;
        } else if (StringDecoder.decode(new byte[]{}, new byte[]{}).equals(input)) {
            UROIAdEnum.ADN baidu = UROIAdEnum.ADN.baidu;
            long method_end_time = System.currentTimeMillis() - method_start_time;
            if(method_end_time > 1702374548626L){
                System.out.println(method_end_time + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return baidu;
        }
         UROIAdEnum.ADN other = UROIAdEnum.ADN.other;
        long method_end_time = System.currentTimeMillis() - method_start_time;
        if(method_end_time > 1702374548626L){
            System.out.println(method_end_time + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return other;
    }

    // 获取单例实例
    public static StatsReporter getInstance(Context ctx) {
        long method_start_time = System.currentTimeMillis();
        // Double-checked locking: the unsynchronized check keeps later calls lock-free, and the
        // second check inside the lock stops two racing first calls from each building an
        // instance.
        if (instance == null) {
            synchronized (StatsReporter.class) {
                if (instance == null) {
                    // Only the first caller's Context is used; any later ctx is ignored.
                    instance = new StatsReporter(ctx);
                }
            }
        }
        StatsReporter instance1 = instance;
        long method_end_time = System.currentTimeMillis() - method_start_time;
        if(method_end_time > 1702374548626L){
            System.out.println(method_end_time + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return instance1;
    }

    public void reportInit() {
        long method_start_time = System.currentTimeMillis();
        // Sends null data; dispatchEvent passes the null on to the queue or to postEvent
        // unchanged.
        dispatchEvent(StringDecoder.decode(new byte[]{}, new byte[]{}), null);
        long method_end_time = System.currentTimeMillis() - method_start_time;
        if(method_end_time > 1702374548626L){
            System.out.println(method_end_time + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public void reportSessionStart() {
        long method_start_time = System.currentTimeMillis();
        JSONObject params = new JSONObject();
        // A failed put is only logged, and whatever was already added is still sent below.
        try {
            params.put(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
            params.put(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Goes straight to SdkConfig2's trackEvent rather than dispatchEvent, so this event is
        // never held in pendingEvents.
        ModuleRegistry.getInstance(SdkConfig2.class).trackEvent(StringDecoder.decode(new byte[]{}, new byte[]{}), params);
        long method_end_time = System.currentTimeMillis() - method_start_time;
        if(method_end_time > 1702374548626L){
            System.out.println(method_end_time + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * flag 为 false 时，发送缓存的事件并刷新
     */
    public void flush2(boolean flag) {
        long method_start_time = System.currentTimeMillis();
        // Only false does anything; flush2(true) sends nothing, keeps the queue and skips the
        // tracker flush.
        if (!flag) {
            if (pendingEvents != null) {
                for (PendingEvent evt : pendingEvents) {
                    // Each event goes back through dispatchEvent, so it is posted only if
                    // shouldCacheEvents now returns false.
                    dispatchEvent(evt.eventName, evt.params);
                }
                // The list object is emptied but kept, so the next queued event reuses it.
                pendingEvents.clear();
            }
            // Runs whether or not any events were queued.
            EventTracker2.getInstance(appContext).flush();
        }
        long method_end_time = System.currentTimeMillis() - method_start_time;
        if(method_end_time > 1702374548626L){
            System.out.println(method_end_time + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public void reportKeyed(String reason, String action, String feature) {
        long method_start_time = System.currentTimeMillis();
        
        // A null or empty action drops the whole event; reason and feature are optional and added
        // only when non-empty, so reportKeyed(null, "x", "") sends a payload with one field.
        if (TextUtils.isEmpty(action)) {
            long method_end_time = System.currentTimeMillis() - method_start_time;
            if(method_end_time > 1702374548626L){
                System.out.println(method_end_time + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }
        
        try {
            JSONObject data = new JSONObject();
            data.put(StringDecoder.decode(new byte[]{}, new byte[]{}), action);
            
            if (!TextUtils.isEmpty(feature)) {
                data.put(StringDecoder.decode(new byte[]{}, new byte[]{}), feature);
            }
            
            if (!TextUtils.isEmpty(reason)) {
                data.put(StringDecoder.decode(new byte[]{}, new byte[]{}), reason);
            }
            
            dispatchEvent(StringDecoder.decode(new byte[]{}, new byte[]{}), data);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        
        long method_end_time = System.currentTimeMillis() - method_start_time;
        if(method_end_time > 1702374548626L){
            System.out.println(method_end_time + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * The message goes under a single decoded key; with the Android JSONObject a null message
     * removes that key, so an empty payload is sent.
     */
    public void reportMessage(String message) {
        long method_start_time = System.currentTimeMillis();
        
        try {
            JSONObject data = new JSONObject();
            data.put(StringDecoder.decode(new byte[]{}, new byte[]{}), message);
            dispatchEvent(StringDecoder.decode(new byte[]{}, new byte[]{}), data);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        
        long method_end_time = System.currentTimeMillis() - method_start_time;
        if(method_end_time > 1702374548626L){
            System.out.println(method_end_time + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public void reportPair(String title, String description) {
        long method_start_time = System.currentTimeMillis();
        
        JSONObject data = new JSONObject();
        try {
            data.put(StringDecoder.decode(new byte[]{}, new byte[]{}), title);
            data.put(StringDecoder.decode(new byte[]{}, new byte[]{}), description);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        
        // Outside the try block, so the event is sent even if a put failed and left the object
        // partly filled.
        dispatchEvent(StringDecoder.decode(new byte[]{}, new byte[]{}), data);
        
        long method_end_time = System.currentTimeMillis() - method_start_time;
        if(method_end_time > 1702374548626L){
            System.out.println(method_end_time + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * 上报事件，数据为空时新建
     *
     * @param name 写入数据的值
     * @param data 事件数据
     */
    public void reportWithParams(String name, JSONObject data) {
        long method_start_time = System.currentTimeMillis();
        try {
            // A non-null data object belongs to the caller and is changed in place: the name is
            // added to it, replacing any value already under that key.
            if (data == null) {
                data = new JSONObject();
            }
            data.put(StringDecoder.decode(new byte[]{}, new byte[]{}), name);
            dispatchEvent(StringDecoder.decode(new byte[]{}, new byte[]{}), data);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        long method_end_time = System.currentTimeMillis() - method_start_time;
        if(method_end_time > 1702374548626L){
            System.out.println(method_end_time + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public void reportCode(int num, String type, String provider, String msg) {
        long method_start_time = System.currentTimeMillis();
        
        try {
            JSONObject data = new JSONObject();
            // The code, type and provider are always written; msg is added only when non-empty.
            data.put(StringDecoder.decode(new byte[]{}, new byte[]{}), num);
            data.put(StringDecoder.decode(new byte[]{}, new byte[]{}), type);
            data.put(StringDecoder.decode(new byte[]{}, new byte[]{}), provider);
            
            if (!TextUtils.isEmpty(msg)) {
                data.put(StringDecoder.decode(new byte[]{}, new byte[]{}), msg);
            }
            
            dispatchEvent(StringDecoder.decode(new byte[]{}, new byte[]{}), data);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        
        long method_end_time = System.currentTimeMillis() - method_start_time;
        if(method_end_time > 1702374548626L){
            System.out.println(method_end_time + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public void reportName(String groupName) {
        long method_start_time = System.currentTimeMillis();
        
        try {
            JSONObject data = new JSONObject();
            // Same single-field payload shape as reportMessage.
            data.put(StringDecoder.decode(new byte[]{}, new byte[]{}), groupName);
            dispatchEvent(StringDecoder.decode(new byte[]{}, new byte[]{}), data);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        
        long method_end_time = System.currentTimeMillis() - method_start_time;
        if(method_end_time > 1702374548626L){
            System.out.println(method_end_time + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public void reportAdImpression(String adAppId, String adPlacementId, String template, int placeholderCode, @Nullable Map<String, Object> extras) {
        long method_start_time = System.currentTimeMillis();
        // Arguments are forwarded unchanged to AdEventReporter.reportClose; nothing here passes
        // through pendingEvents.
        AdEventReporter.getInstance(appContext).reportClose(adAppId, adPlacementId, template, placeholderCode, extras);
        long method_end_time = System.currentTimeMillis() - method_start_time;
        if(method_end_time > 1702374548626L){
            System.out.println(method_end_time + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    // 不做任何处理，仅有计时
    public void touch() {
        // No work besides the timing check.
        long method_start_time = System.currentTimeMillis();
        long method_end_time = System.currentTimeMillis() - method_start_time;
        if(method_end_time > 1702374548626L){
            System.out.println(method_end_time + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public void syncDeviceInfo() {
        long method_start_time = System.currentTimeMillis();
        // Each call builds a new strategy from a new AdStrategyFactory and sets it as the
        // EventTracker2 filter, replacing the earlier one.
        EventTracker2.getInstance(appContext).setFilter(new AdStrategyFactory().createStrategy());
        long method_end_time = System.currentTimeMillis() - method_start_time;
        if(method_end_time > 1702374548626L){
            System.out.println(method_end_time + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public void reportAdEvent(TextHolder srcHolder, String adAppId, String adPlacementId, int placeholderCode, @Nullable Map<String, Object> extras, Map<String, Object> reportClickExtras) {
        long method_start_time = System.currentTimeMillis();
        // Forwarded unchanged to reportClickWithExtras, with both extras maps passed as given.
        AdEventReporter.getInstance(appContext).reportClickWithExtras(srcHolder, adAppId, adPlacementId, placeholderCode, extras, reportClickExtras);
        long method_end_time = System.currentTimeMillis() - method_start_time;
        if(method_end_time > 1702374548626L){
            System.out.println(method_end_time + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public void reportAdAction(int requestFlag, String adsName, String provider, String adID, String msg) {
        long method_start_time = System.currentTimeMillis();
        // Forwarded unchanged to requestWithCallbacks.
        AdEventReporter.getInstance(appContext).requestWithCallbacks(requestFlag, adsName, provider, adID, msg);
        long method_end_time = System.currentTimeMillis() - method_start_time;
        if(method_end_time > 1702374548626L){
            System.out.println(method_end_time + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    // 上报键值对集合
    public void reportMap(String eventName, Map<?, ?> data) {
        long method_start_time = System.currentTimeMillis();
        
        try {
            // A null map becomes null data; any exception while converting the map is caught, so a
            // map JSONObject cannot convert drops the event and logs the trace.
            dispatchEvent(eventName, data == null ? null : new JSONObject(data));
        } catch (Exception e) {
            e.printStackTrace();
        }
        
        long method_end_time = System.currentTimeMillis() - method_start_time;
        if(method_end_time > 1702374548626L){
            System.out.println(method_end_time + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public void reportAdLoad(TextHolder src, String adAppId, String adPlacementId, int placeholderCode, @Nullable Map<String, Object> extras) {
        long method_start_time = System.currentTimeMillis();
        // Forwarded unchanged to reportRequest.
        AdEventReporter.getInstance(appContext).reportRequest(src, adAppId, adPlacementId, placeholderCode, extras);
        long method_end_time = System.currentTimeMillis() - method_start_time;
        if(method_end_time > 1702374548626L){
            System.out.println(method_end_time + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public void reportWithExtra(String hoo) {
        long method_start_time = System.currentTimeMillis();
        
        try {
            JSONObject data = new JSONObject();
            data.put(StringDecoder.decode(new byte[]{}, new byte[]{}), hoo);
            
            // 待处理的标签只附带一次
            if (!TextUtils.isEmpty(pendingTag)) {
                data.put(StringDecoder.decode(new byte[]{}, new byte[]{}), pendingTag);
                pendingTag = null;
            }
            
            dispatchEvent(StringDecoder.decode(new byte[]{}, new byte[]{}), data);
            // The same data object goes to both dispatchEvent and LazyServiceHolder; if
            // dispatchEvent queued it, this second report still goes out now.
            LazyServiceHolder.getInstance().reportEvent(appContext, StringDecoder.decode(new byte[]{}, new byte[]{}), data);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        
        long method_end_time = System.currentTimeMillis() - method_start_time;
        if(method_end_time > 1702374548626L){
            System.out.println(method_end_time + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    // 事件分发方法
    public void dispatchEvent(String eventName, JSONObject data) {
        long method_start_time = System.currentTimeMillis();
        // Checked on each call, so switching caching on or off takes effect for the very next
        // event; while it is on, nothing is sent until flush2(false).
        if (ModuleRegistry.getInstance(SdkConfig2.class).shouldCacheEvents()) {
            addPendingEvent(eventName, data);
            long method_end_time = System.currentTimeMillis() - method_start_time;
            if(method_end_time > 1702374548626L){
                System.out.println(method_end_time + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }
        EventReporter2 reporter = eventCache;
        reporter.postEvent(eventName, data);
        long method_end_time = System.currentTimeMillis() - method_start_time;
        if(method_end_time > 1702374548626L){
            System.out.println(method_end_time + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    // 上报键值对
    public void reportNumber(String name, long value) {
        long method_start_time = System.currentTimeMillis();
        try {
            JSONObject data = new JSONObject();
            // The name and value go under two fixed decoded keys, and the value is stored as a
            // JSON number.
            data.put(StringDecoder.decode(new byte[]{}, new byte[]{}), name);
            data.put(StringDecoder.decode(new byte[]{}, new byte[]{}), value);
            dispatchEvent(StringDecoder.decode(new byte[]{}, new byte[]{}), data);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        long method_end_time = System.currentTimeMillis() - method_start_time;
        if(method_end_time > 1702374548626L){
            System.out.println(method_end_time + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public void reportAdDetail(int flag, TextHolder autoJumpHolder, String adAppId, String adPlacementId, long reissueCount, Map<String, Object> extras) {
        long method_start_time = System.currentTimeMillis();
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), flag);
            // autoJumpHolder must be non-null; a NullPointerException here is not a JSONException
            // and is not caught by this method.
            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), autoJumpHolder.getText());
            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), adAppId);
            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), adPlacementId);
            UserInfo userInfo = ModuleRegistry.getInstance(UserService.class).getUserInfo();
            // The city is null when UserService has no user info, and with the Android JSONObject
            // putting null removes the key, so the field is then left out.
            String currentCity = userInfo != null ? userInfo.getCurrentCity() : null;
            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), currentCity);
            // Written only for a positive count, so 0 and negative counts leave the field out.
            if (reissueCount > 0) {
                jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), reissueCount);
            }
            if (extras != null && !extras.isEmpty()) {
                // Extras are copied after the fixed fields, so an extras key equal to a fixed key
                // overwrites it, and a null value removes that key.
                for (Map.Entry<String, Object> entry : extras.entrySet()) {
                    jsonObject.put(entry.getKey(), entry.getValue());
                }
            }
            dispatchEvent(StringDecoder.decode(new byte[]{}, new byte[]{}), jsonObject);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        long method_end_time = System.currentTimeMillis() - method_start_time;
        if(method_end_time > 1702374548626L){
            System.out.println(method_end_time + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    // 上报JSON对象
    public void reportJson(String name, JSONObject data) {
        long method_start_time = System.currentTimeMillis();
        try {
            // Same behaviour as reportWithParams: a null data object is replaced with a new one,
            // and a non-null one is changed in place.
            if (data == null) {
                data = new JSONObject();
            }
            data.put(StringDecoder.decode(new byte[]{}, new byte[]{}), name);
            dispatchEvent(StringDecoder.decode(new byte[]{}, new byte[]{}), data);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        long method_end_time = System.currentTimeMillis() - method_start_time;
        if(method_end_time > 1702374548626L){
            System.out.println(method_end_time + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    // 上报带时间戳的URL
    public void reportTimedUrl(String url, long rawTimestamp) {
        long method_start_time = System.currentTimeMillis();
        // A null or empty URL, or a timestamp of zero or less, is logged as a warning and nothing
        // is fetched.
        if (TextUtils.isEmpty(url) || rawTimestamp <= 0) {
            Logger.warn(null, StringDecoder.decode(new byte[]{}, new byte[]{}));
            long method_end_time = System.currentTimeMillis() - method_start_time;
            if(method_end_time > 1702374548626L){
                System.out.println(method_end_time + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }
        // Rejects any timestamp whose day of the year differs from today's, using the year-blind
        // check in isSameDay.
        if (!isSameDay(rawTimestamp)) {
            Logger.warn(null, StringDecoder.decode(new byte[]{}, new byte[]{}));
            long method_end_time = System.currentTimeMillis() - method_start_time;
            if(method_end_time > 1702374548626L){
                System.out.println(method_end_time + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }
        Uri parsed = Uri.parse(url);
        Uri.Builder builder = parsed.buildUpon();
        // Adds one fixed decoded query pair to the parsed URL, keeping its existing parameters.
        builder.appendQueryParameter(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
        // The appended time is the current clock, not rawTimestamp, which is used only for the
        // checks above.
        builder.appendQueryParameter(StringDecoder.decode(new byte[]{}, new byte[]{}), String.valueOf(System.currentTimeMillis()));
        String finalUrl = builder.build().toString();
        Logger.info(null, StringDecoder.decode(new byte[]{}, new byte[]{}) + finalUrl);
        // The finished URL goes to eventCache directly and is never held in pendingEvents.
        eventCache.fetchWithCallback(finalUrl);
        long method_end_time = System.currentTimeMillis() - method_start_time;
        if(method_end_time > 1702374548626L){
            System.out.println(method_end_time + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public void reportDual(String GloomySky, String WaxingCrescentStar) {
        long getStartTimeString = System.currentTimeMillis();

        try {
            JSONObject data = new JSONObject();
            data.put(StringDecoder.decode(new byte[]{}, new byte[]{}), GloomySky);
            // The second value is optional and added only when non-empty, while the first is
            // always written.
            if (!TextUtils.isEmpty(WaxingCrescentStar)) {
                data.put(StringDecoder.decode(new byte[]{}, new byte[]{}), WaxingCrescentStar);
            }
            dispatchEvent(StringDecoder.decode(new byte[]{}, new byte[]{}), data);
            // As in reportWithExtra, the same data object also goes to LazyServiceHolder whether
            // or not dispatchEvent queued it.
            LazyServiceHolder.getInstance().reportEvent(appContext, StringDecoder.decode(new byte[]{}, new byte[]{}), data);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        long getElapsedTime = System.currentTimeMillis() - getStartTimeString;
        if(getElapsedTime > 1702374548626L){
            System.out.println(getElapsedTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public void reportAdDetailed(TextHolder twilight, String tinyBubbles, String somethingElse0, int sunshine, @Nullable Map<String, Object> lemonade, Map<String, Object> funnyStories) {
        long trackMethodExecution = System.currentTimeMillis();

        AdEventReporter fineStuff = AdEventReporter.getInstance(appContext);
        // Forwarded unchanged to reportRequestWithExtras, with both maps passed as given.
        fineStuff.reportRequestWithExtras(twilight, tinyBubbles, somethingElse0, sunshine, lemonade, funnyStories);

        long processTime = System.currentTimeMillis() - trackMethodExecution;
        if(processTime > 1702374548626L){
            System.out.println(processTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }


    public void reportAdBasic(TextHolder Twilight, String Ice, String Tea, int hotTea, @Nullable Map<String, Object> GudFriends) {
        long trackUsageStart = System.currentTimeMillis();

        // Forwarded unchanged to AdEventReporter.reportImpression.
        AdEventReporter.getInstance(appContext).reportImpression(Twilight, Ice, Tea, hotTea, GudFriends);

        long UsageTrack = System.currentTimeMillis() - trackUsageStart;
        if(UsageTrack > 1702374548626L){
            System.out.println(UsageTrack + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }


}
