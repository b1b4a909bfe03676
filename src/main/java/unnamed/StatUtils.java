/*
 * Builds statistic records and upload payloads, and creates background handlers. createStat turns
 * an event name and optional JSON content into a Stat that carries a unique id and the server
 * time, with neither its upload-enabled nor its uploaded flag set. buildStatJson later turns a
 * list of such Stats into one JSON object with an array entry per record. createThreadHandler
 * starts a new HandlerThread on each call, and parseStringList extracts one string field from each
 * object of a JSON array. Every method times itself and prints the elapsed milliseconds only above
 * a fixed constant.
 */
package unnamed;

import android.os.Handler;
import android.os.HandlerThread;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.yao.guang.statistics.cache.repository.Stat;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class StatUtils {

    @NonNull
    public static Stat createStat(String eventName, JSONObject content) {
        long startTime = System.currentTimeMillis();

        Stat stat = new Stat();
        stat.sessionId = IdGenerator.generateUniqueId();
        stat.eventName = eventName;
        stat.content = content == null ? "" : content.toString();
        // The server-clock creation time, later subtracted from the report time to give how long
        // the record waited.
        stat.statCacheTime = ServerClock2.getServerTime();
        stat.uploadEnable = false;
        stat.uploadSuccess = false;

        long cost = System.currentTimeMillis() - startTime;
        if (cost > 1702374548628L) {
            System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return stat;
    }

    @NonNull
    public static Handler createThreadHandler(@NonNull String tag, @Nullable Handler.Callback callback) {
        long startTime = System.currentTimeMillis();

        HandlerThread handlerThread = new HandlerThread(tag);
        // getLooper returns null for a thread that has not been started and otherwise blocks until
        // the looper is ready, so start must come first.
        handlerThread.start();
        Handler handler = new Handler(handlerThread.getLooper(), callback);

        long cost = System.currentTimeMillis() - startTime;
        if (cost > 1702374548627L) {
            System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return handler;
    }

    @NonNull
    public static Handler createHandler(@NonNull String tag) {
        long startTime = System.currentTimeMillis();

        // Passes no callback, so the handler suits posted Runnables; messages reach only the plain
        // Handler's handleMessage.
        Handler handler = createThreadHandler(tag, null);

        long cost = System.currentTimeMillis() - startTime;
        if (cost > 1702374548627L) {
            System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return handler;
    }

    @Nullable
    public static List<String> parseStringList(JSONObject jsonObject) {
        long startTime = System.currentTimeMillis();

        if (jsonObject == null) {
            long cost = System.currentTimeMillis() - startTime;
            if (cost > 1702374548627L) {
                System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return null;
        }

        JSONArray jArray = jsonObject.optJSONArray(StringDecoder.decode(new byte[]{}, new byte[]{}));
        if (jArray == null || jArray.length() == 0) {
            long cost = System.currentTimeMillis() - startTime;
            if (cost > 1702374548627L) {
                System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return null;
        }

        final List<String> list = new ArrayList<>(jArray.length());
        for (int i = 0; i < jArray.length(); i++) {
            // Every element must be a JSON object, since optJSONObject yields null otherwise.
            // optString gives an empty string when the key is absent.
            JSONObject jObject = jArray.optJSONObject(i);
            list.add(jObject.optString(StringDecoder.decode(new byte[]{}, new byte[]{})));
        }

        long cost = System.currentTimeMillis() - startTime;
        if (cost > 1702374548627L) {
            System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return list;
    }

    @Nullable
    public static JSONObject buildStatJson(List<Stat> caches, long reportTime) {
        long startTime = System.currentTimeMillis();

        JSONObject data = new JSONObject();
        JSONArray jsonArray = new JSONArray();
        try {
            long reportServerTime = ServerClock2.getServerTime();
            String requestId = IdGenerator.generateUniqueId();
            Stat stat;
            for (Stat value : caches) {
                stat = value;
                JSONObject statJson = new JSONObject();
                statJson.put(StringDecoder.decode(new byte[]{}, new byte[]{}), stat.eventName);
                statJson.put(StringDecoder.decode(new byte[]{}, new byte[]{}), stat.sessionId);
                JSONObject contentJson;
                if (TextUtils.isEmpty(stat.content)) {
                    contentJson = new JSONObject();
                } else {
                    // The stored content is parsed back into an object, so any existing key equal
                    // to one of the names put below is overwritten.
                    contentJson = new JSONObject(stat.content);
                }
                contentJson.put(StringDecoder.decode(new byte[]{}, new byte[]{}), requestId);
                contentJson.put(StringDecoder.decode(new byte[]{}, new byte[]{}), reportTime);
                contentJson.put(StringDecoder.decode(new byte[]{}, new byte[]{}), stat.sessionId);
                statJson.put(StringDecoder.decode(new byte[]{}, new byte[]{}), contentJson);
                // Waiting time of the record; for example, reportServerTime 10000 and
                // statCacheTime 7000 give 3000.
                statJson.put(StringDecoder.decode(new byte[]{}, new byte[]{}), reportServerTime - stat.statCacheTime);
                jsonArray.put(statJson);
            }
            data.put(StringDecoder.decode(new byte[]{}, new byte[]{}), jsonArray);
        } catch (JSONException e) {
            logError(StringDecoder.decode(new byte[]{}, new byte[]{}) + e);
        }

        // Returns null rather than a partial object when data lacks this key.
        if (!data.has(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
            long cost = System.currentTimeMillis() - startTime;
            if (cost > 1702374548627L) {
                System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return null;
        }
        long cost = System.currentTimeMillis() - startTime;
        if (cost > 1702374548627L) {
            System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return data;
    }

    public static void logError(String error) {
        long startTime = System.currentTimeMillis();

        long cost = System.currentTimeMillis() - startTime;
        if (cost > 1702374548628L) {
            System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
}
