/*
 * Manages named ad components for one host activity. createComponent builds an AdBase through the
 * ComponentManager ad service on the first request for a name, caches it in componentMap under the
 * name read from a JSON parameter, and calls load on it every time. Its listener marks the name
 * ready in readyStates once loaded and reports each lifecycle event to the caller's EventCallback
 * as a JSON string holding the name and a numeric event code. launchComponent then binds a ready
 * component to the top activity in a posted task, while cancelRequest and resumeComponent stop or
 * resume a cached one. A static pending flag and timestamp are shared by all instances and change
 * when a show starts, fails or closes.
 */
package unnamed;

import android.app.Activity;
import android.text.TextUtils;

import com.blankj.utilcode.util.ActivityUtils;
import com.syvetor.basis.componentprovider.ComponentManager;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

public class ActivityComponentLoader {

    private static final String logTag = StringDecoder.decode(new byte[]{}, new byte[]{});
    /**
     * Time in milliseconds of the last close that followed a show. onAdClosed sets it only while
     * pendingFlag is true, and it is 0 until then. It is static, so every loader shares it.
     */
    private static long lastTimestamp = 0;
    /**
     * Set true when a component reports it is showing. It is cleared on a show failure or on the
     * close that records lastTimestamp. It is static, so one flag serves every loader instance.
     */
    private static boolean pendingFlag;
    /**
     * Fallback activity from the constructor, used to configure new components and for binding
     * when no top activity is found.
     */
    private Activity hostActivity;
    /**
     * Cache of components keyed by name. createComponent adds entries and nothing in this class
     * removes them, so each name maps to one component that is reused across calls.
     */
    public HashMap<String, AdBase> componentMap = new HashMap<>();
    /**
     * Readiness per name. createComponent resets an entry to false before each load and onAdLoaded
     * sets it true. launchComponent acts only on true, so a missing entry counts as not ready.
     */
    public HashMap<String, Boolean> readyStates = new HashMap<String, Boolean>();
    /**
     * Once disable sets this, attachToTopActivity does nothing for any posted launch. Nothing here
     * resets it.
     */
    private boolean disabled;


    /**
     * Returns the stored value so a caller can assign and use it in one expression.
     */
    public static long setLastTimestamp(long time) {
        lastTimestamp = time;
        return time;
    }

    public static boolean setPendingFlag(boolean flag) {
        pendingFlag = flag;
        return pendingFlag;
    }

    public static boolean getPendingFlag() {
        return pendingFlag;
    }

    public static long getLastTimestamp() {
        return lastTimestamp;
    }


    /**
     * Stops the cached component named in param and returns true. It returns false, stopping
     * nothing, for a null param, an empty name or a name with no cached component.
     */
    public boolean cancelRequest(JSONObject param) {
        if (param == null) {
            return false;
        }
        // optString returns an empty string when the key is absent, and the isEmpty check below
        // rejects that.
        String componentName = param.optString(StringDecoder.decode(new byte[]{},
                new byte[]{}));
        if (!TextUtils.isEmpty(componentName)) {
            AdBase adBase = componentMap.get(componentName);
            if (adBase != null) {
                adBase.stop();
                StringDecoder.decode(new byte[]{},
                        new byte[]{});
                return true;
            }
        }
        return false;
    }


    /**
     * Shows a created component only if it is cached and its readyStates entry is true. Otherwise
     * it returns silently, so a call made before onAdLoaded does nothing and must be repeated
     * after the loaded event.
     */
    public void launchComponent(JSONObject param) throws JSONException {
        if (componentMap == null) {
            return;
        }
        //组件name
        String componentName = param.optString(StringDecoder.decode(new byte[]{},
                new byte[]{}));
        AdBase component = componentMap.get(componentName);
        if (component != null) {
            // Boolean.TRUE.equals treats a missing (null) entry as false, which avoids a
            // NullPointerException from unboxing.
            if (Boolean.TRUE.equals(readyStates.get(componentName))) {
                //启动
                ThreadHelper.post(new Runnable() {
                    @Override
                    public void run() {
                        attachToTopActivity(component);
                    }
                }, false);
            }
        }
    }

    /**
     * Returns the cached or newly created component after calling load on it, or null when param
     * is null.
     */
    public AdBase createComponent(JSONObject param, final EventCallback callback) throws JSONException {
        if (param == null || componentMap == null) {
            return null;
        }
        //组件name
        final String componentName = param.optString(StringDecoder.decode(new byte[]{},
                new byte[]{}));
        //回调给调用方的事件信息
        final JSONObject extra = new JSONObject();
        extra.put(StringDecoder.decode(new byte[]{},
                new byte[]{}), componentName);

        AdBase component = componentMap.get(componentName);
        // Reset before load, so any launch between now and the next onAdLoaded is ignored.
        readyStates.put(componentName, false);

        // Only the first request for a name creates a component and listener. Later calls reuse
        // the cached one, so the callback and extra captured here stay tied to that first caller.
        if (component == null) {
            AdConfig3 configuration = new AdConfig3();
            configuration.setActivity(hostActivity);
            configuration.setAdPosition(componentName);
            component = ComponentManager.Companion.getInstance()
                    .getAdService()
                    .createAd(configuration, new AdEventListener2() {

                        @Override
                        public void onAdShowFailed(ItemInfo info) {
                            // A failed show sends code 5 and clears the pending flag, so a later
                            // close will not record a timestamp.
                            super.onAdShowFailed(info);
                            StringDecoder.decode(new byte[]{},
                                    new byte[]{});
                            StringDecoder.decode(new byte[]{},
                                    new byte[]{});
                            try {
                                extra.put(StringDecoder.decode(new byte[]{},
                                        new byte[]{}), 5);
                                callback.onEvent(extra.toString());
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                            setPendingFlag(false);

                        }

                        @Override
                        public void onAdFailed(String errorMsg) {
                            StringDecoder.decode(new byte[]{},
                                    new byte[]{});
                            String failMessage = StringDecoder.decode(new byte[]{},
                                    new byte[]{}) + errorMsg;
                            try {
                                extra.put(StringDecoder.decode(new byte[]{},
                                        new byte[]{}), 2);
                                callback.onEvent(extra.toString());
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }


                        @Override
                        public void onAdLoaded() {
                            readyStates.put(componentName, true);
                            StringDecoder.decode(new byte[]{},
                                    new byte[]{});
                            StringDecoder.decode(new byte[]{},
                                    new byte[]{});
                            try {
                                extra.put(StringDecoder.decode(new byte[]{},
                                        new byte[]{}), 1);
                                callback.onEvent(extra.toString());
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }


                        // Video completion is reported as code 7 and changes no loader state.
                        @Override
                        public void onVideoFinish() {
                            StringDecoder.decode(new byte[]{},
                                    new byte[]{});
                            StringDecoder.decode(new byte[]{},
                                    new byte[]{});
                            try {
                                extra.put(StringDecoder.decode(new byte[]{},
                                        new byte[]{}), 7);
                                callback.onEvent(extra.toString());
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }

                        }

                        @Override
                        public void onAdShowed() {
                            StringDecoder.decode(new byte[]{},
                                    new byte[]{});
                            StringDecoder.decode(new byte[]{},
                                    new byte[]{});
                            try {
                                extra.put(StringDecoder.decode(new byte[]{},
                                        new byte[]{}), 4);
                                callback.onEvent(extra.toString());
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                            setPendingFlag(true);
                        }

                        // This callback and the reward and skip callbacks below send codes 9, 10
                        // and 8 and change no loader state.
                        @Override
                        public void onStimulateSuccess() {
                            StringDecoder.decode(new byte[]{},
                                    new byte[]{});
                            StringDecoder.decode(new byte[]{},
                                    new byte[]{});
                            try {
                                extra.put(StringDecoder.decode(new byte[]{},
                                        new byte[]{}), 9);
                                callback.onEvent(extra.toString());
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }

                        @Override
                        public void onRewardFinish() {
                            StringDecoder.decode(new byte[]{},
                                    new byte[]{});
                            StringDecoder.decode(new byte[]{},
                                    new byte[]{});
                            try {
                                extra.put(StringDecoder.decode(new byte[]{},
                                        new byte[]{}), 10);
                                callback.onEvent(extra.toString());
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }

                        @Override
                        public void onSkippedVideo() {
                            StringDecoder.decode(new byte[]{},
                                    new byte[]{});
                            StringDecoder.decode(new byte[]{},
                                    new byte[]{});
                            try {
                                extra.put(StringDecoder.decode(new byte[]{},
                                        new byte[]{}), 8);
                                callback.onEvent(extra.toString());
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }

                        @Override
                        public void onAdClosed() {
                            StringDecoder.decode(new byte[]{},
                                    new byte[]{});
                            StringDecoder.decode(new byte[]{},
                                    new byte[]{});
                            try {
                                extra.put(StringDecoder.decode(new byte[]{},
                                        new byte[]{}), 6);
                                callback.onEvent(extra.toString());
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                            if (getPendingFlag()) {
                                setPendingFlag(false);
                                setLastTimestamp(System.currentTimeMillis());
                            }
                        }

                        @Override
                        public void onAdClicked() {
                            StringDecoder.decode(new byte[]{},
                                    new byte[]{});
                            StringDecoder.decode(new byte[]{},
                                    new byte[]{});
                            try {
                                extra.put(StringDecoder.decode(new byte[]{},
                                        new byte[]{}), 3);
                                callback.onEvent(extra.toString());
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }
                    });

            String createMessage = StringDecoder.decode(new byte[]{}, new byte[]{}) + componentName;
            // Caching here means later create, launch, cancel and resume calls for this name all
            // reach this same instance.
            componentMap.put(componentName, component);
        }
        // load runs on every call, for new and cached components alike, which is why readiness was
        // reset above.
        component.load();
        return component;
    }

    /**
     * Works like cancelRequest but calls resume. It returns true only when a non-empty name maps
     * to a cached component.
     */
    public boolean resumeComponent(JSONObject param) {
        if (param == null) {
            return false;
        }

        String componentName = param.optString(StringDecoder.decode(new byte[]{},
                new byte[]{}));
        if (!TextUtils.isEmpty(componentName)) {
            AdBase adBase = componentMap.get(componentName);
            if (adBase != null) {
                adBase.resume();
                StringDecoder.decode(new byte[]{},
                        new byte[]{});
                return true;
            }
        }

        return false;
    }

    /**
     * Lasts for the life of this instance, since no method re-enables it. Launches that are
     * already posted then do nothing.
     */
    public void disable() {
        disabled = true;
    }

    /**
     * Binds to the activity currently on top so the component appears over the visible screen. It
     * falls back to hostActivity when ActivityUtils reports none.
     */
    private void attachToTopActivity(AdBase component) {
        if (disabled) {
            return;
        }
        Activity activity = ActivityUtils.getTopActivity();
        if (activity == null) {
            component.bindActivity(hostActivity);
        } else {
            component.bindActivity(activity);
        }
    }

    /**
     * Keeps the activity for the loader's lifetime. Every component this loader creates is
     * configured with it.
     */
    public ActivityComponentLoader(Activity activity) {
        hostActivity = activity;
    }
}
