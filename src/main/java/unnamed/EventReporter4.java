/*
 * Turns ad events into JSON objects and writes them to the debug log under one tag. Every public
 * reporter funnels into send with a type string, a source object, a code and an optional message.
 * ItemRecord sources are serialised through their own toJson and other objects through fastjson,
 * and a timestamp is added last.
 */
package unnamed;

import com.alibaba.fastjson.JSON;
import com.yao.guang.adcore.ad.data.PositionConfigBean;

import org.json.JSONObject;

import java.util.UUID;

/**
 * 广告事件与错误的上报：每条事件整理成 JSON 写入日志
 */
public final class EventReporter4 {

    /**
     * The log tag for every event, decoded once when the class loads.
     */
    public static final String baseTag = StringDecoder.decode(new byte[]{}, new byte[]{});

    private EventReporter4() {
    }

    /** 一次请求的新标识 */
    public static String getDeviceIdentifier() {
        // Returns a fresh random UUID on each call.
        return UUID.randomUUID().toString();
    }

    public static void uploadWithCode(ItemRecord record, int code) {
        send("code", record, code, null);
    }

    public static void reportAdCode(ItemRecord record, int code) {
        send("ad_code", record, code, null);
    }

    public static void reportEvent(ItemRecord record, int code, String msg) {
        send("event", record, code, msg);
    }

    public static void reportEvent(ItemRecord record, boolean win, int priceCents) {
        // The price goes into the code field; for example, a 1250-cent winning bid logs type
        // bid_win with code 1250.
        send(win ? "bid_win" : "bid_loss", record, priceCents, null);
    }

    public static void report(ItemRecord record, int code, String msg) {
        send("event", record, code, msg);
    }

    public static void reportItem(ItemRecord record) {
        send("item", record, 0, null);
    }

    public static void reportSession(ItemRecord record) {
        send("session", record, 0, null);
    }

    public static void uploadFullInfo(ItemRecord record) {
        send("full_info", record, 0, null);
    }

    /**
     * Writes the timings into the caller's record before logging; a null record is logged with no
     * data.
     */
    public static void reportDetailed(ItemRecord record, long start, long end, long cost) {
        if (record != null) {
            record.setStartTime(start);
            record.setEndTime(end);
            record.setLoadDuration(cost);
        }
        send("detail", record, 0, null);
    }

    public static void reportLoadError(ItemRecord record, Object params, int code, String msg) {
        // Params are appended to the message as fastjson text after a space; null params leave the
        // message unchanged, and a null msg becomes the text null.
        send("load_error", record, code, msg + (params == null ? "" : " " + JSON.toJSONString(params)));
    }

    public static void reportError(Object source, Object key, int code, String msg) {
        // The message is key, a space, then msg; string concatenation prints a null key as null.
        send("error", source, code, key + " " + msg);
    }

    public static void reportStat(Object stat, Object info, int code, String msg) {
        send("stat", stat, code, msg + (info == null ? "" : " " + JSON.toJSONString(info)));
    }

    public static void reportCodeAndMessage(int code, String msg) {
        send("message", null, code, msg);
    }

    public static void reportLoaderState(String loaderKey, int state) {
        // The loader key travels as the message and the state as the code.
        send("loader_state", null, state, loaderKey);
    }

    public static void reportKeyValue(String key, String value) {
        send("key_value", null, 0, key + "=" + value);
    }

    public static void reportObject(String name, Object obj) {
        send(name, obj, 0, null);
    }

    public static void uploadBean(Object bean) {
        send("bean", bean, 0, null);
    }

    /** 按广告位配置补全记录里的策略字段 */
    public static void applyLimitConfig(ItemRecord record, PositionConfigBean bean) {
        // Copies the strategy ID, eCPM limit, position type and position name from the config;
        // does nothing if either argument is null.
        if (record == null || bean == null) {
            return;
        }
        record.setStrategyId(bean.getStgId());
        record.setEcpmLimit(bean.getEcpmLimit());
        record.setAdPosition(bean.getAdPositionType());
        record.setPositionName(bean.getAdPosName());
    }

    private static void send(String type, Object source, int code, String msg) {
        JSONObject event = new JSONObject();
        // Any failure while building is swallowed, and the partly built event is still logged.
        try {
            event.put("type", type);
            event.put("code", code);
            if (msg != null) {
                event.put("msg", msg);
            }
            if (source instanceof ItemRecord) {
                event.put("data", ((ItemRecord) source).toJson());
            } else if (source != null) {
                // Sources other than ItemRecord must serialise to a JSON object. A String source,
                // for example, becomes quoted text that JSONObject rejects, so the event is logged
                // without data or time.
                event.put("data", new JSONObject(JSON.toJSONString(source)));
            }
            event.put("time", System.currentTimeMillis());
        } catch (Exception ignored) {
        }
        Logger.debug(baseTag, event.toString());
    }
}
