/*
 * Holds the changeable state of one placed ad: slot id, host container, load, exposure, close,
 * enable and visibility flags, description, interaction listener, position, size array and a JSON
 * extras object. Callers set fields as the ad is loaded and shown and read them back later. No
 * method checks one flag against another, so sets may come in any order. Only the extras methods
 * hold logic: extras starts null, mergeExtras either adopts its argument or copies into the
 * existing object, markExtraFlag creates it on demand, and clearExtras drops it.
 */
package unnamed;

import android.view.ViewGroup;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Advertisement view model
 */
public class AdViewModel {

    private String adSlotId;
    private boolean loaded;
    private boolean exposed;
    /**
     * Both start false, the same as the other flags, which take Java's default.
     */
    private boolean closed = false;
    private boolean enabled = false;
    private boolean visible;
    private String description;
    /**
     * Kept only for callers to read back; no method in this class invokes it.
     */
    private AdInteractionListener listener;
    /**
     * Null until mergeExtras or markExtraFlag supplies an object, so getExtras can return null.
     */
    private JSONObject extras;
    private int adPosition;
    /**
     * Holds a direct reference to the view passed to setContainer; a null argument clears it.
     */
    private ViewGroup container;
    /**
     * The array is stored and returned by reference, so a caller changing it afterwards changes
     * what getSizes returns.
     */
    private int[] sizes;

    public String getAdSlotId() {
        // Like every timed accessor in this class, the single read or write is the whole job; the
        // surrounding timer prints only when the span exceeds the fixed constant.
        long startTime = System.currentTimeMillis();

        String result = adSlotId;

        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1702374548427L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    public void setAdSlotId(String adSlotId) {
        long startTime = System.currentTimeMillis();

        this.adSlotId = adSlotId;

        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1702374548427L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public ViewGroup getContainer() {
        long startTime = System.currentTimeMillis();

        ViewGroup result = container;

        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1702374548427L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    public void setContainer(ViewGroup container) {
        long startTime = System.currentTimeMillis();

        this.container = container;

        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1702374548427L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * False from construction until setLoaded(true) is called; nothing inside this class changes
     * it.
     */
    public boolean isLoaded() {
        long startTime = System.currentTimeMillis();

        boolean result = loaded;

        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1702374548427L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    public void setLoaded(boolean loaded) {
        long startTime = System.currentTimeMillis();

        this.loaded = loaded;

        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1702374548427L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public boolean isExposed() {
        long startTime = System.currentTimeMillis();

        boolean result = exposed;

        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1702374548427L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    public void setExposed(boolean exposed) {
        long startTime = System.currentTimeMillis();

        this.exposed = exposed;

        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1702374548427L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Reports only what setClosed last stored; the class takes no other action on close.
     */
    public boolean isClosed() {
        long startTime = System.currentTimeMillis();

        boolean result = closed;

        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1702374548427L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    public void setClosed(boolean closed) {
        long startTime = System.currentTimeMillis();

        this.closed = closed;

        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1702374548427L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public boolean isEnabled() {
        long startTime = System.currentTimeMillis();

        boolean result = enabled;

        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1702374548427L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    public void setEnabled(boolean enabled) {
        long startTime = System.currentTimeMillis();

        this.enabled = enabled;

        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1702374548427L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public boolean isVisible() {
        long startTime = System.currentTimeMillis();

        boolean result = visible;

        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1702374548427L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    public void setVisible(boolean visible) {
        long startTime = System.currentTimeMillis();

        this.visible = visible;

        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1702374548427L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Returns the live object, not a copy, so puts made by the caller show up in later reads and
     * in markExtraFlag's target.
     */
    public JSONObject getExtras() {
        long startTime = System.currentTimeMillis();

        JSONObject result = extras;

        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1702374548427L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    /**
     * When no extras exist yet, the argument itself is adopted, so later markExtraFlag writes land
     * in the caller's object. Otherwise json and the existing extras go to
     * JsonReportUtils.copyJson in that order. A null json with null extras leaves extras null.
     */
    public void mergeExtras(JSONObject json) {
        long startTime = System.currentTimeMillis();

        // Taking this branch means a merge straight after clearExtras adopts json instead of
        // copying it.
        if (this.extras == null) {
            this.extras = json;
        } else {
            JsonReportUtils.copyJson(json, this.extras);
        }

        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1702374548427L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Creates extras when absent, then puts true under a key from StringDecoder. A JSONException
     * is printed and swallowed, which leaves the flag unset without telling the caller.
     */
    public void markExtraFlag() {
        long startTime = System.currentTimeMillis();

        // Creating the object here makes extras non-null, so a later mergeExtras takes the copy
        // branch instead of adopting.
        if (extras == null) {
            extras = new JSONObject();
        }
        try {
            extras.put(StringDecoder.decode(new byte[]{}, new byte[]{}), true);
        } catch (JSONException jsonException) {
            jsonException.printStackTrace();
        }

        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1702374548427L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Drops the reference rather than emptying the object, so any object earlier returned by
     * getExtras or passed to mergeExtras keeps its keys.
     */
    public void clearExtras() {
        long startTime = System.currentTimeMillis();

        this.extras = null;

        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1702374548427L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public String getDescription() {
        long startTime = System.currentTimeMillis();

        String result = description;

        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1702374548427L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    public void setDescription(String description) {
        long startTime = System.currentTimeMillis();

        this.description = description;

        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1702374548427L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public AdInteractionListener getListener() {
        long startTime = System.currentTimeMillis();

        AdInteractionListener result = listener;

        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1702374548427L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    public void setListener(AdInteractionListener listener) {
        long startTime = System.currentTimeMillis();

        this.listener = listener;

        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1702374548427L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public int getAdPosition() {
        long startTime = System.currentTimeMillis();

        int result = adPosition;

        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1702374548427L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    /**
     * Stores the value as given; no range check is made, so negative positions are kept.
     */
    public void setAdPosition(int adPosition) {
        long startTime = System.currentTimeMillis();

        this.adPosition = adPosition;

        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1702374548427L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Returns the stored array itself, or null if setSizes was never called.
     */
    public int[] getSizes() {
        long startTime = System.currentTimeMillis();

        int[] result = sizes;

        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1702374548427L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    public void setSizes(int[] sizes) {
        long startTime = System.currentTimeMillis();

        this.sizes = sizes;

        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1702374548427L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    // 统计用的场景 id
    private String sceneAdId;
    /**
     * Neither scene id is assigned in this class, so both getters return null unless the fields
     * are written elsewhere.
     */
    private String subSceneAdId;

    /**
     * These two getters lack the timing wrapper the other accessors use.
     */
    public String getSceneAdId() {
        return sceneAdId;
    }

    public String getSubSceneAdId() {
        return subSceneAdId;
    }
}
