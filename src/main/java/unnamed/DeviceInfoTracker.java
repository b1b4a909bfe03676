/*
 * Builds a fixed map of device and app attributes and sends reports that layer that map, fields
 * kept in a JsonCache, and each call's JSON, through ApiRequestManager. All public track and send
 * methods lead to dispatchEvent, which picks a request form from the event type string. While
 * PrivacyPolicyManager.isAgreed() returns true, events are held in pendingEvents, and
 * initialize(false) later reads the Android ID, builds the device map and replays the queue. Reads
 * and writes of the cached JSON lock on the storage object so each read-modify-write happens as
 * one step. The instance is a lazily created holder singleton, so the private constructor runs
 * once.
 */
package unnamed;

import android.content.pm.PackageInfo;
import android.graphics.Point;
import android.os.Build;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.WindowManager;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class DeviceInfoTracker {
    /**
     * Stays null unless read by the constructor or initialize(false), and it must be set before
     * buildDeviceInfo runs, because that method adds it only when it is non-empty.
     */
    private String deviceId = null;
    /**
     * Persisted JSON fields that are merged into reports. Every access here synchronizes on this
     * object.
     */
    private final JsonCache storage;
    /**
     * Gives the stored date string that matchesDate compares against.
     */
    private final SecureStore dateStore;
    /**
     * Created on the first matchesDate call that finds a non-empty stored value, then reused.
     */
    private SimpleDateFormat dateFormat;
    /**
     * Unmodifiable map from buildDeviceInfo, or null until the device info is first built.
     */
    private Map<String, Object> deviceInfo;
    private static final String logTag = StringDecoder.decode(new byte[]{}, new byte[]{});
    /**
     * Created on the first queued event. Each entry keeps only type, name and data, so callbacks
     * given to sendData are not kept for queued events.
     */
    private List<PendingEvent> pendingEvents;

    /**
     * The nested holder class is loaded only on first access, so the singleton is built on the
     * first getInstance call and not when DeviceInfoTracker itself loads.
     */
    public static class InstanceHolder {
        private static final DeviceInfoTracker INSTANCE = new DeviceInfoTracker();

        private InstanceHolder() {
        }

        public static DeviceInfoTracker getInstance() {
            long startTime = System.currentTimeMillis();
            DeviceInfoTracker deviceInfoTracker = INSTANCE;
            long endTime = System.currentTimeMillis();
            // Elapsed milliseconds are compared with a fixed constant, and a decoded message is
            // printed only when the gap is larger. The same check closes every method here and
            // changes no result.
            if (endTime - startTime > 1702374548531L) {
                System.out.println(endTime - startTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return deviceInfoTracker;
        }
    }

    /**
     * Three string constants, each decoded once when the interface is initialised.
     */
    public interface Keys {
        public static final String firstKey = StringDecoder.decode(new byte[]{}, new byte[]{});
        public static final String secondKey = StringDecoder.decode(new byte[]{}, new byte[]{});
        public static final String thirdKey = StringDecoder.decode(new byte[]{}, new byte[]{});
    }

    /**
     * Inner (non-static) class, so each entry holds a reference to the tracker that queued it.
     */
    public class PendingEvent {
        public String eventName;
        public String eventPage;
        public JSONObject eventData;

        public PendingEvent(String name, String page, JSONObject data) {
            this.eventName = name;
            this.eventPage = page;
            this.eventData = data;
        }
    }

    /**
     * Device data is read here only when isAgreed() is false; otherwise deviceId and deviceInfo
     * stay null until initialize(false). The cache objects are always created.
     */
    private DeviceInfoTracker() {
        if (!PrivacyPolicyManager.getInstance().isAgreed()) {
            this.deviceId = DeviceInfo3.getAndroidId(AppBootstrap2.getApplication());
            this.deviceInfo = buildDeviceInfo();
        }
        this.storage = new JsonCache();
        this.dateStore = new SecureStore();
    }

    /**
     * Delegates to the holder, so every caller gets the same instance.
     */
    public static DeviceInfoTracker getInstance() {
        long startTime = System.currentTimeMillis();
        DeviceInfoTracker deviceInfoTracker = InstanceHolder.getInstance();
        long endTime = System.currentTimeMillis();
        if (endTime - startTime > 1702374548531L) {
            System.out.println(endTime - startTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return deviceInfoTracker;
    }

    /**
     * Sends through the report path with a fixed decoded type, passing the page name that
     * dispatchEvent later hands to postJsonWithTag.
     */
    public void trackPage(String name, JSONObject data) {
        long startTime = System.currentTimeMillis();
        trackEvent(StringDecoder.decode(new byte[]{}, new byte[]{}), name, data);
        long endTime = System.currentTimeMillis();
        if (endTime - startTime > 1702374548531L) {
            System.out.println(endTime - startTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Sends with no callbacks, so page, raw and named events give no success or error callback.
     */
    private void trackEvent(String type, String name, JSONObject data) {
        long startTime = System.currentTimeMillis();
        dispatchEvent(type, name, data, null, null);
        long endTime = System.currentTimeMillis();
        if (endTime - startTime > 1702374548531L) {
            System.out.println(endTime - startTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * With pending false, the Android ID is read before buildDeviceInfo so the ID can go into the
     * new map. Each queued event then goes back through dispatchEvent, and the list is cleared
     * afterwards. With pending true nothing changes.
     */
    public void initialize(boolean pending) {
        long startTime = System.currentTimeMillis();
        if (!pending) {
            this.deviceId = DeviceInfo3.getAndroidId(AppBootstrap2.getApplication());
            this.deviceInfo = buildDeviceInfo();
            // Replay the events queued while reporting was held back
            if (this.pendingEvents != null) {
                // Holding the list's lock during the whole replay keeps queueEvent from adding to
                // it until the clear is done.
                synchronized (this.pendingEvents) {
                    for (PendingEvent pendingEvent : this.pendingEvents) {
                        trackEvent(pendingEvent.eventName, pendingEvent.eventPage, pendingEvent.eventData);
                    }
                    this.pendingEvents.clear();
                }
            }
        }
        long endTime = System.currentTimeMillis();
        if (endTime - startTime > 1702374548531L) {
            System.out.println(endTime - startTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Replaces all stored fields with an empty object, so later reports get nothing from storage.
     */
    public void clearStorage() {
        long startTime = System.currentTimeMillis();
        synchronized (this.storage) {
            this.storage.saveJson(new JSONObject());
        }
        long endTime = System.currentTimeMillis();
        if (endTime - startTime > 1702374548531L) {
            System.out.println(endTime - startTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * The read, remove and save happen under one lock so a parallel saveData cannot be lost
     * between them.
     */
    public void removeKey(String key) {
        long startTime = System.currentTimeMillis();
        synchronized (this.storage) {
            JSONObject json = this.storage.getJson();
            json.remove(key);
            this.storage.saveJson(json);
        }
        long endTime = System.currentTimeMillis();
        if (endTime - startTime > 1702374548531L) {
            System.out.println(endTime - startTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Fixed decoded type with a null name, so a report sent this way is tagged with null.
     */
    public void trackRaw(JSONObject data) {
        long startTime = System.currentTimeMillis();
        trackEvent(StringDecoder.decode(new byte[]{}, new byte[]{}), null, data);
        long endTime = System.currentTimeMillis();
        if (endTime - startTime > 1702374548531L) {
            System.out.println(endTime - startTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Sends the name with an empty JSON object as data.
     */
    public void trackEventName(String name) {
        long startTime = System.currentTimeMillis();
        trackEvent(StringDecoder.decode(new byte[]{}, new byte[]{}), name, new JSONObject());
        long endTime = System.currentTimeMillis();
        if (endTime - startTime > 1702374548531L) {
            System.out.println(endTime - startTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Returns the object that storage.getJson() gives; the lock covers only the read, not later
     * use by the caller.
     */
    public JSONObject getStoredData() {
        long startTime = System.currentTimeMillis();
        JSONObject json;
        synchronized (this.storage) {
            json = this.storage.getJson();
        }
        long endTime = System.currentTimeMillis();
        if (endTime - startTime > 1702374548531L) {
            System.out.println(endTime - startTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return json;
    }

    /**
     * Merges the given fields into the stored JSON and saves the result.
     */
    public void saveData(JSONObject data) {
        long startTime = System.currentTimeMillis();
        // A null argument leaves storage unchanged.
        if (data == null) {
            long endTime = System.currentTimeMillis();
            if (endTime - startTime > 1702374548531L) {
                System.out.println(endTime - startTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
                return;
            }
            return;
        }
        synchronized (this.storage) {
            JSONObject json = this.storage.getJson();
            // Copies the incoming data into the stored object, the same argument order
            // dispatchEvent uses to layer sources into a report.
            JsonReportUtils.copyJson(data, json);
            this.storage.saveJson(json);
        }
        long endTime = System.currentTimeMillis();
        if (endTime - startTime > 1702374548531L) {
            System.out.println(endTime - startTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Uses its own decoded type, so dispatchEvent takes one of the callback branches instead of
     * the tagged report path.
     */
    public void sendData(JSONObject data, RequestCallbacks.SuccessCallback<JSONObject> successCallback, RequestCallbacks.ErrorCallback errorCallback) {
        long startTime = System.currentTimeMillis();
        dispatchEvent(StringDecoder.decode(new byte[]{}, new byte[]{}), null, data, successCallback, errorCallback);
        long endTime = System.currentTimeMillis();
        if (endTime - startTime > 1702374548531L) {
            System.out.println(endTime - startTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Decides between queueing and sending, then builds one of two request forms based on the type
     * string.
     */
    private void dispatchEvent(String type, String name, JSONObject data, RequestCallbacks.SuccessCallback<JSONObject> successCallback, RequestCallbacks.ErrorCallback errorCallback) {
        long startTime = System.currentTimeMillis();
        // When this returns true the event is queued and no request is made.
        if (PrivacyPolicyManager.getInstance().isAgreed()) {
            // Held back until initialize(false) replays the queue
            queueEvent(type, name, data);
            long endTime = System.currentTimeMillis();
            if (endTime - startTime > 1702374548531L) {
                System.out.println(endTime - startTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
                return;
            }
            return;
        }
        try {
            // Report type: starts from the device map and adds stored fields and then call data,
            // in that order.
            if (StringDecoder.decode(new byte[]{}, new byte[]{}).equals(type)) {
                // Builds a new JSONObject from the map, so the unmodifiable device map itself is
                // never changed.
                JSONObject report = new JSONObject(this.deviceInfo);
                synchronized (this.storage) {
                    // Only this read of storage needs the lock; the report is a separate object.
                    JsonReportUtils.copyJson(this.storage.getJson(), report);
                }
                JsonReportUtils.copyJson(data, report);
                String describeNetworkType = NetworkTypeHelper.describeNetworkType(AppBootstrap2.getApplication());
                // Stores a boolean for whether the network description equals one decoded value,
                // and the next line stores the description itself.
                report.put(StringDecoder.decode(new byte[]{}, new byte[]{}), describeNetworkType.equals(StringDecoder.decode(new byte[]{}, new byte[]{})));
                report.put(StringDecoder.decode(new byte[]{}, new byte[]{}), describeNetworkType);
                long currentTimeMillis = System.currentTimeMillis();
                // Adds the matchesDate result for the current time.
                report.put(StringDecoder.decode(new byte[]{}, new byte[]{}), matchesDate(currentTimeMillis));
                // A device-map value is written into the report only when both presence checks
                // pass; otherwise the report keeps what the merges left.
                if (report.has(StringDecoder.decode(new byte[]{}, new byte[]{})) && this.deviceInfo.containsKey(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                    report.put(StringDecoder.decode(new byte[]{}, new byte[]{}), this.deviceInfo.get(StringDecoder.decode(new byte[]{}, new byte[]{})));
                }
                // The name given to trackPage or trackEventName is passed as the tag, and trackRaw
                // passes null.
                ApiRequestManager.getInstance().postJsonWithTag(name, report);
            } else {
                // The non-report types send only the call's data, with no device map or stored
                // fields.
                JSONObject request = new JSONObject();
                JsonReportUtils.copyJson(data, request);
                // Each callback type uses a different ApiRequestManager method. A type that
                // matches neither is dropped with no request and no callback.
                if (StringDecoder.decode(new byte[]{}, new byte[]{}).equals(type)) {
                    ApiRequestManager.getInstance().requestJson(request, successCallback, errorCallback);
                } else if (StringDecoder.decode(new byte[]{}, new byte[]{}).equals(type)) {
                    ApiRequestManager.getInstance().postJson(request, successCallback, errorCallback);
                }
            }
        } catch (JSONException e) {
            // A JSON error is only printed, and no error callback is called.
            e.printStackTrace();
        }
        long endTime = System.currentTimeMillis();
        if (endTime - startTime > 1702374548531L) {
            System.out.println(endTime - startTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Adds the event at the end of the queue so replay keeps the order of the original calls.
     */
    private void queueEvent(String type, String name, JSONObject data) {
        long startTime = System.currentTimeMillis();
        if (this.pendingEvents == null) {
            this.pendingEvents = new ArrayList<>();
        }
        synchronized (this.pendingEvents) {
            this.pendingEvents.add(new PendingEvent(type, name, data));
        }
        long endTime = System.currentTimeMillis();
        if (endTime - startTime > 1702374548531L) {
            System.out.println(endTime - startTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Returns true when no date is stored. Otherwise the time is formatted with the decoded
     * pattern and compared to the stored text exactly. For example, if the stored text equals the
     * formatted current time the result is true, and any other stored text gives false.
     */
    private boolean matchesDate(long timeMillis) {
        long startTime = System.currentTimeMillis();
        String readValue = this.dateStore.readValue();
        if (TextUtils.isEmpty(readValue)) {
            long endTime = System.currentTimeMillis();
            if (endTime - startTime > 1702374548531L) {
                System.out.println(endTime - startTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return true;
        }
        if (this.dateFormat == null) {
            this.dateFormat = new SimpleDateFormat(StringDecoder.decode(new byte[]{}, new byte[]{}), Locale.getDefault());
        }
        boolean equals = readValue.equals(this.dateFormat.format(Long.valueOf(timeMillis)));
        long endTime = System.currentTimeMillis();
        if (endTime - startTime > 1702374548531L) {
            System.out.println(endTime - startTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return equals;
    }

    /**
     * Collects attributes into a map. Steps that fail are skipped or logged so one missing value
     * does not stop the others from being added.
     */
    private Map<String, Object> buildDeviceInfo() {
        long startTime = System.currentTimeMillis();
        HashMap hashMap = new HashMap();
        hashMap.put(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
        try {
            // If the SDK config cannot be fetched, both SDK version entries are left out.
            SdkConfig2 sdkConfig2 = ModuleRegistry.getInstance(SdkConfig2.class);
            hashMap.put(StringDecoder.decode(new byte[]{}, new byte[]{}), sdkConfig2.getSdkVersion());
            hashMap.put(StringDecoder.decode(new byte[]{}, new byte[]{}), sdkConfig2.getSDKVersionCode());
        } catch (Exception e) {
            // SDK version fields are left out when the config is unavailable
        }
        String release = Build.VERSION.RELEASE;
        // A null release string is replaced with a decoded fallback.
        hashMap.put(StringDecoder.decode(new byte[]{}, new byte[]{}), release != null ? release : StringDecoder.decode(new byte[]{}, new byte[]{}));
        hashMap.put(StringDecoder.decode(new byte[]{}, new byte[]{}), SettingsLauncher.getManufacturer());
        String model = Build.MODEL;
        // An empty model gets a fallback value, and any other model has its outer whitespace
        // trimmed.
        if (TextUtils.isEmpty(model)) {
            hashMap.put(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
        } else {
            hashMap.put(StringDecoder.decode(new byte[]{}, new byte[]{}), model.trim());
        }
        try {
            // Reads the app's own package; on failure the version entry is left out and the error
            // is logged.
            PackageInfo packageInfo = AppBootstrap2.getApplication().getPackageManager().getPackageInfo(AppBootstrap2.getApplication().getPackageName(), 0);
            hashMap.put(StringDecoder.decode(new byte[]{}, new byte[]{}), packageInfo.versionName);
        } catch (Exception e) {
            Logger.error(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}));
            Logger.logException(logTag, e);
        }
        // These DisplayMetrics sizes are the defaults, used as they are below API 17 or when the
        // display lookup fails.
        DisplayMetrics displayMetrics = AppBootstrap2.getApplication().getResources().getDisplayMetrics();
        int width = displayMetrics.widthPixels;
        int height = displayMetrics.heightPixels;
        try {
            Display defaultDisplay = ((WindowManager) AppBootstrap2.getApplication().getSystemService(StringDecoder.decode(new byte[]{}, new byte[]{}))).getDefaultDisplay();
            int rotation = defaultDisplay.getRotation();
            // getRealSize exists from API 17 and gives the full display size, replacing the
            // DisplayMetrics values.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
                Point point = new Point();
                defaultDisplay.getRealSize(point);
                width = point.x;
                height = point.y;
            }
            // Rotation, width and height go to JsonReportUtils helpers that choose which value is
            // stored under each of the two keys.
            hashMap.put(StringDecoder.decode(new byte[]{9, 65, 90, 70, 85, 87, 93, 111, 69, 92, 73, 70, 81}, new byte[]{}), JsonReportUtils.pickValueIfNotZeroOrTwo(rotation, width, height));
            hashMap.put(StringDecoder.decode(new byte[]{9, 65, 90, 70, 85, 87, 93, 111, 90, 80, 68, 85, 81, 64}, new byte[]{}), JsonReportUtils.pickValueIfZeroOrTwo(rotation, width, height));
        } catch (Exception e) {
            // If the display lookup fails, the DisplayMetrics width and height are stored directly
            // under the keys used here.
            hashMap.put(StringDecoder.decode(new byte[]{}, new byte[]{}), width);
            hashMap.put(StringDecoder.decode(new byte[]{}, new byte[]{}), height);
        }
        if (!TextUtils.isEmpty(this.deviceId)) {
            hashMap.put(StringDecoder.decode(new byte[]{}, new byte[]{}), this.deviceId);
        }
        // Wrapped as unmodifiable, so later code can copy the map but cannot change it.
        Map<String, Object> unmodifiableMap = Collections.unmodifiableMap(hashMap);
        long endTime = System.currentTimeMillis();
        if (endTime - startTime > 1702374548531L) {
            System.out.println(endTime - startTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return unmodifiableMap;
    }
}
