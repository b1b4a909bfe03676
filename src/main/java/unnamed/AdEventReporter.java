/*
 * Builds a JSON record for each ad lifecycle event and hands it to LazyServiceHolder.reportEvent,
 * and separately sends raw JSON requests through JsonRequestSender. Each public report method
 * picks a fixed event-type code and calls buildDefaultPayload or buildPayload. buildPayload fills
 * in the ad id, placement, context, version, caller options, a nested extras object with the
 * user's current city, and any positive agent codes. dispatchPayload then maps the event code to a
 * name, lifts a nested object's keys to the top level, and submits the record. One shared
 * instance, created lazily by getInstance, holds the application context and the request client
 * for all calls.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.yao.guang.base.beans.UserInfo;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class AdEventReporter {
    /**
     * Marked volatile so the double-checked locking in getInstance never lets another thread see a
     * partly constructed reporter.
     */
    private static volatile AdEventReporter instance;
    /**
     * Used only by requestWithCallbacks; the event-reporting path goes through LazyServiceHolder
     * instead.
     */
    private final JsonRequestSender requestClient;
    private Context context;

    private AdEventReporter(Context context) {
        // Storing the application context keeps the long-lived singleton from holding on to a
        // shorter-lived Activity passed by the first caller.
        this.context = context.getApplicationContext();
        this.requestClient = new JsonRequestSender(context.getApplicationContext());
    }

    /**
     * Assembles the event record and always ends by calling dispatchPayload. adSettings is
     * accepted but not read here. The caller's options go to the top level of the record, while
     * extra goes into a nested object.
     */
    private void buildPayload(
            String adUnitId,
            String placement,
            String displayContext,
            int targetVersion,
            int eventType,
            TextHolder adSettings,
            Map<String, Object> options,
            Map<String, Object> extra
    ) {
        long ts = System.currentTimeMillis();
        JSONObject json = new JSONObject();
        try {
            int aid;
            // Non-numeric or null ids fall back to -1, so "1234" becomes 1234 while "abc" or null
            // becomes -1; NumberFormatException is caught here instead of aborting the record.
            try { aid = Integer.parseInt(adUnitId); } catch (Exception e) { aid = -1; }
            
            json.put(StringDecoder.decode(new byte[]{}, new byte[]{}), aid);
            json.put(StringDecoder.decode(new byte[]{}, new byte[]{}), placement);
            json.put(StringDecoder.decode(new byte[]{}, new byte[]{}), eventType);
            json.put(StringDecoder.decode(new byte[]{}, new byte[]{}), displayContext);
            // Only positive versions are written as text, so 3 becomes "3" while 0 or -1 becomes
            // the empty string.
            json.put(StringDecoder.decode(new byte[]{}, new byte[]{}),
                    targetVersion > 0 ? String.valueOf(targetVersion) : "");
            // The value stored depends only on whether placement equals one fixed decoded string;
            // anything else, null included, gets the other value.
            json.put(StringDecoder.decode(new byte[]{}, new byte[]{}),
                    TextUtils.equals(placement, StringDecoder.decode(new byte[]{}, new byte[]{}))
                            ? StringDecoder.decode(new byte[]{}, new byte[]{})
                            : StringDecoder.decode(new byte[]{}, new byte[]{}));
            // Options are written after the fixed fields, so an option key that matches one of
            // them replaces that field; JSONObject.put with a null value removes the key.
            if (options != null) {
                for (Map.Entry<String, Object> entry : options.entrySet()) {
                    json.put(entry.getKey(), entry.getValue());
                }
            }
            // A non-null extra map supplied by the caller is modified in place, since the city
            // entry is added to that same map.
            Map<String, Object> extParams = extra != null ? extra : new HashMap<>();
            UserService userService = ModuleRegistry.getInstance(UserService.class);
            UserInfo user = userService.getUserInfo();
            // The city is null when no user info is available, and the entry is still added under
            // its key.
            String city = user != null ? user.getCurrentCity() : null;
            extParams.put(StringDecoder.decode(new byte[]{}, new byte[]{}), city);
            JSONObject extras = new JSONObject(extParams);
            json.put(StringDecoder.decode(new byte[]{}, new byte[]{}), extras);
            // Both agent codes are looked up with the stored application context and are written
            // only when greater than zero, so 0 or negative codes leave their keys absent.
            AdConfigProvider adService = ModuleRegistry.getInstance(AdConfigProvider.class);
            int primaryAgent = adService.getPrimaryCode(context);
            if (primaryAgent > 0) {
                json.put(StringDecoder.decode(new byte[]{}, new byte[]{}), primaryAgent);
            }
            int secondAgent = adService.getSecondaryCode(context);
            if (secondAgent > 0) {
                json.put(StringDecoder.decode(new byte[]{}, new byte[]{}), secondAgent);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        dispatchPayload(json, eventType);
        if (System.currentTimeMillis() - ts > 1702374548634L){
            System.out.println((System.currentTimeMillis() - ts) +  StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Convenience path with no extras map. Public callers pass their own extra here as options, so
     * those entries land at the top level of the record, not in the nested extras object.
     */
    private void buildDefaultPayload(
            String adUnitId,
            String placement,
            String displayContext,
            int targetVersion,
            int eventType,
            TextHolder adSettings,
            Map<String, Object> options
    ) {
        long ts = System.currentTimeMillis();
        buildPayload(adUnitId, placement, displayContext, targetVersion, eventType, adSettings, options, null);
        if (System.currentTimeMillis() - ts > 1702374548634L){
            System.out.println((System.currentTimeMillis() - ts) +  StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Sends the record only when the event code maps to a non-empty name. Before sending, it
     * flattens one nested object into the top level.
     */
    private void dispatchPayload(@NonNull JSONObject json, int eventType) {
        long ts = System.currentTimeMillis();
        String userSession;
        // Only codes 0, 1, 3, 4 and 5 get a name. Code 2, used by reportFill, and any other value
        // fall to the empty default, so those records are dropped at the check below.
        switch (eventType) {
            case 0:
                userSession = StringDecoder.decode(new byte[]{}, new byte[]{});
                break;
            case 1:
                userSession = StringDecoder.decode(new byte[]{}, new byte[]{});
                break;
            case 3:
                userSession = StringDecoder.decode(new byte[]{}, new byte[]{});
                break;
            case 4:
                userSession = StringDecoder.decode(new byte[]{}, new byte[]{});
                break;
            case 5:
                userSession = StringDecoder.decode(new byte[]{}, new byte[]{});
                break;
            default:
                userSession = "";
        }
        if (TextUtils.isEmpty(userSession)) {
            if (System.currentTimeMillis() - ts > 1702374548634L){
                System.out.println((System.currentTimeMillis() - ts) +  StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }
        // If a nested object exists under this key, it is removed and its entries are copied to
        // the top level. A copied key overwrites any top-level field with the same name.
        JSONObject userProfile = json.optJSONObject(StringDecoder.decode(new byte[]{}, new byte[]{}));
        if (userProfile != null) {
            json.remove(StringDecoder.decode(new byte[]{}, new byte[]{}));
            try {
                Iterator<String> iterator = userProfile.keys();
                while (iterator.hasNext()) {
                    String key = iterator.next();
                    json.put(key, userProfile.opt(key));
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        // Hands the flattened record to the shared reporting service together with the event name
        // and the application context.
        LazyServiceHolder.getInstance().reportEvent(context, userSession, json);
        if (System.currentTimeMillis() - ts > 1702374548634L){
            System.out.println((System.currentTimeMillis() - ts) +  StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Lazily creates the single reporter under a class lock with a second null check, so
     * concurrent first calls build only one instance. The context from later calls is ignored once
     * the instance exists.
     */
    public static AdEventReporter getInstance(Context context) {
        long ts = System.currentTimeMillis();
        if (instance == null) {
            synchronized (AdEventReporter.class) {
                if (instance == null) {
                    instance = new AdEventReporter(context);
                }
            }
        }
        AdEventReporter adEventReporter = instance;
        if (System.currentTimeMillis() - ts > 1702374548634L){
            System.out.println((System.currentTimeMillis() - ts) +  StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return adEventReporter;
    }

    /**
     * Reports event code 4 without an ad settings object. extra becomes top-level options.
     */
    public void reportExposure(
            String adUnitId,
            String placement,
            String displayContext,
            int targetVersion,
            Map<String, Object> extra
    ) {
        long ts = System.currentTimeMillis();
        buildDefaultPayload(adUnitId, placement, displayContext, targetVersion, 4, null, extra);
        if (System.currentTimeMillis() - ts > 1702374548634L){
            System.out.println((System.currentTimeMillis() - ts) +  StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Reports event code 1, with the ad id read from adSetting, so adSetting must be non-null.
     * Both option and extras maps are forwarded unchanged.
     */
    public void reportClickWithExtras(
            TextHolder adSetting,
            String placement,
            String displayContext,
            int targetVersion,
            Map<String, Object> options,
            Map<String, Object> extra
    ) {
        long ts = System.currentTimeMillis();
        buildPayload(adSetting.getValue(), placement, displayContext, targetVersion, 1, adSetting, options, extra);
        if (System.currentTimeMillis() - ts > 1702374548634L){
            System.out.println((System.currentTimeMillis() - ts) +  StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Reports event code 0 using adSetting's value as the ad id.
     */
    public void reportRequest(
            TextHolder adSetting,
            String placement,
            String displayContext,
            int targetVersion,
            Map<String, Object> extra
    ) {
        long ts = System.currentTimeMillis();
        buildDefaultPayload(adSetting.getValue(), placement, displayContext, targetVersion, 0, adSetting, extra);
        if (System.currentTimeMillis() - ts > 1702374548634L){
            System.out.println((System.currentTimeMillis() - ts) +  StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Uses event code 1, the same code reportClickWithExtras sends, so both are dispatched under
     * one event name.
     */
    public void reportImpression(
            TextHolder adSetting,
            String placement,
            String displayContext,
            int targetVersion,
            Map<String, Object> extra
    ) {
        long ts = System.currentTimeMillis();
        buildDefaultPayload(adSetting.getValue(), placement, displayContext, targetVersion, 1, adSetting, extra);
        if (System.currentTimeMillis() - ts > 1702374548634L){
            System.out.println((System.currentTimeMillis() - ts) +  StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Sends event code 2, which dispatchPayload maps to no name, so these records are built but
     * not reported.
     */
    public void reportFill(
            String adUnitId,
            String placement,
            String displayContext,
            int targetVersion,
            Map<String, Object> extra
    ) {
        long ts = System.currentTimeMillis();
        buildDefaultPayload(adUnitId, placement, displayContext, targetVersion, 2, null, extra);
        if (System.currentTimeMillis() - ts > 1702374548634L){
            System.out.println((System.currentTimeMillis() - ts) +  StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Reports event code 5 with a fixed decoded placement in place of a caller-supplied one.
     */
    public void reportSkip(String adUnitId, String displayContext, int targetVersion, Map<String, Object> extra) {
        long ts = System.currentTimeMillis();
        buildDefaultPayload(adUnitId, StringDecoder.decode(new byte[]{}, new byte[]{}), displayContext, targetVersion, 5, null, extra);
        if (System.currentTimeMillis() - ts > 1702374548634L){
            System.out.println((System.currentTimeMillis() - ts) +  StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Reports event code 3 without an ad settings object.
     */
    public void reportClose(
            String adUnitId,
            String placement,
            String displayContext,
            int targetVersion,
            Map<String, Object> extra
    ) {
        long ts = System.currentTimeMillis();
        buildDefaultPayload(adUnitId, placement, displayContext, targetVersion, 3, null, extra);
        if (System.currentTimeMillis() - ts > 1702374548634L){
            System.out.println((System.currentTimeMillis() - ts) +  StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Event code 0 like reportRequest, but it also forwards a separate extras map into the nested
     * extras object.
     */
    public void reportRequestWithExtras(
            TextHolder adSetting,
            String placement,
            String displayContext,
            int targetVersion,
            Map<String, Object> options,
            Map<String, Object> extra
    ) {
        long ts = System.currentTimeMillis();
        buildPayload(adSetting.getValue(), placement, displayContext, targetVersion, 0, adSetting, options, extra);
        if (System.currentTimeMillis() - ts > 1702374548634L){
            System.out.println((System.currentTimeMillis() - ts) +  StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Passes the arguments straight to JsonRequestSender. The callbacks only log the outcome, and
     * nothing is returned to the caller.
     */
    public void requestWithCallbacks(
            int agentCode,
            String payload,
            String ticket,
            String signature,
            String extra
    ) {
        long ts = System.currentTimeMillis();
        requestClient.sendJsonRequest(
                agentCode,
                payload,
                ticket,
                signature,
                extra,
                successResponse -> {
                    long ts2 = System.currentTimeMillis();
                    // Logs a fixed decoded message on success; the response body is not read.
                    Logger.debug(null, StringDecoder.decode(new byte[]{}, new byte[]{}));
                    if (System.currentTimeMillis() - ts2 > 1702374548634L){
                        System.out.println((System.currentTimeMillis() - ts2) +  StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                },

                errorResponse -> {
                    long ts2 = System.currentTimeMillis();
                    // Logs a fixed decoded prefix followed by the error's message.
                    Logger.error(null, StringDecoder.decode(new byte[]{}, new byte[]{}) + errorResponse.getMessage());
                    if (System.currentTimeMillis() - ts2 > 1702374548634L){
                        System.out.println((System.currentTimeMillis() - ts2) +  StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                }
        );
        if (System.currentTimeMillis() - ts > 1702374548634L){
            System.out.println((System.currentTimeMillis() - ts) +  StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
}
