/*
 * A process-wide singleton that tracks three things for ad playback: which ad keys opened an
 * expected page, which ad tokens were already shown, and whether the phone is lying still. putRule
 * registers page-name fragments for a key. onActivityCreated marks the key when a new activity's
 * class name contains one of them, and removeMatchedKey drops the rule and reports that mark.
 * isDuplicate records tokens in a set that this class never clears, and onSensorChanged compares
 * successive accelerometer readings so isStationary can answer.
 */
package unnamed;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.os.Bundle;

import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

/**
 * 广告页面监测：展示前登记这次展示应打开的页面（类名片段），播放开始时查看是否真的打开过；
 * 记下展示过的广告令牌以认出重复展示；由加速度传感器判断手机是否静止放置
 */
public class AdContainerManager implements Application.ActivityLifecycleCallbacks, SensorEventListener {

    /** 两次读数之差超过它（m/s²）算在动 */
    private static final float MOVE_THRESHOLD = 0.5f;

    /**
     * volatile so that the double-checked locking in getInstance does not publish a half-built
     * instance to another thread.
     */
    private static volatile AdContainerManager instance;

    private final Map<String, List<String>> rules = new ConcurrentHashMap<>();
    private final Set<String> matchedKeys = ConcurrentHashMap.newKeySet();
    private final Set<String> shownTokens = ConcurrentHashMap.newKeySet();
    private float[] lastReading;
    private volatile boolean moving;

    /**
     * With a null application nothing is registered, so no page is ever matched and isStationary
     * stays false.
     */
    private AdContainerManager(Application application) {
        if (application == null) {
            return;
        }
        application.registerActivityLifecycleCallbacks(this);
        SensorManager sensorManager = (SensorManager) application.getSystemService(Context.SENSOR_SERVICE);
        // Without an accelerometer no listener is registered and lastReading stays null, so
        // isStationary returns false on such devices.
        Sensor sensor = sensorManager != null ? sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER) : null;
        if (sensor != null) {
            sensorManager.registerListener(this, sensor, SensorManager.SENSOR_DELAY_NORMAL);
        }
    }

    public static AdContainerManager getInstance() {
        if (instance == null) {
            synchronized (AdContainerManager.class) {
                if (instance == null) {
                    instance = new AdContainerManager(AppBootstrap2.getApplication());
                }
            }
        }
        return instance;
    }

    /** 登记：key 这次展示应打开类名含 pageNames 之一的页面 */
    public void putRule(String key, List<String> pageNames) {
        // Clears any earlier match first, so only activities created after this call count for the
        // key.
        matchedKeys.remove(key);
        rules.put(key, pageNames);
    }

    /** 注销 key 的登记，返回登记后是否打开过相应页面 */
    public boolean removeMatchedKey(String key) {
        rules.remove(key);
        return matchedKeys.remove(key);
    }

    /** 这类广告的这个令牌是否展示过（第一次为 false） */
    public boolean isDuplicate(String type, Object token) {
        // Set.add returns false when the entry exists. Example: isDuplicate("video", 7) stores
        // "video7" and returns false, and an identical second call returns true. A null token is
        // never stored and always gives false.
        return token != null && !shownTokens.add(type + token);
    }

    /** 手机是否静止（没有传感器读数时为 false） */
    public boolean isStationary() {
        return lastReading != null && !moving;
    }

    @Override
    public void onSensorChanged(SensorEvent event) {
        // A copy, so the stored baseline stays fixed whatever later happens to the event's array.
        float[] values = event.values.clone();
        float[] last = lastReading;
        // The first reading only sets the baseline and leaves moving false, so isStationary turns
        // true after a single event.
        if (last != null) {
            boolean move = false;
            // Compares only the first three values (x, y, z), and any axis changing by more than
            // 0.5 counts as movement. Example: one axis going from 9.8 to 9.1 differs by 0.7, so
            // moving becomes true.
            for (int i = 0; i < Math.min(3, values.length); i++) {
                move |= Math.abs(values[i] - last[i]) > MOVE_THRESHOLD;
            }
            moving = move;
        }
        lastReading = values;
    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        String name = activity.getClass().getName();
        // Matching happens only when an activity is created, so returning to an existing activity
        // marks nothing; null entries in a rule list are skipped.
        for (Map.Entry<String, List<String>> rule : rules.entrySet()) {
            for (String page : rule.getValue()) {
                if (page != null && name.contains(page)) {
                    matchedKeys.add(rule.getKey());
                }
            }
        }
    }

    @Override
    public void onActivityStarted(Activity activity) {
    }

    @Override
    public void onActivityResumed(Activity activity) {
    }

    @Override
    public void onActivityPaused(Activity activity) {
    }

    @Override
    public void onActivityStopped(Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
    }
}
