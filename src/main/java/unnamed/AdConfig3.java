/*
 * Holds one ad slot request as plain mutable fields that setters fill and getters read back, with
 * no logic and no argument checks, so a null passes through as given.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.view.ViewGroup;

/**
 * 一次广告位请求：广告位、上下文、放广告的容器和事件回调，由广告服务交给 AdContainer
 */
public class AdConfig3 {
    /**
     * setContext and setActivity both write this field, so whichever runs last wins; getRequest
     * returns it.
     */
    private Context context;
    private String placementId;
    private ViewGroup container;
    /**
     * Boxed Integer so it can be null, which getSlotConfig returns unchanged.
     */
    private Integer slotConfig;
    private boolean enabled;
    private boolean videoMode;
    private String source;
    private AdEventListener2 listener;

    /** 加载和展示用的上下文：有页面时是页面 */
    public Context getRequest() {
        return context;
    }

    public void setContext(Context context) {
        this.context = context;
    }

    public void setActivity(Activity activity) {
        this.context = activity;
    }

    public String getPlacementId() {
        return placementId;
    }

    /**
     * Writes the same field as setAdPosition, so the later of the two calls overwrites the
     * earlier.
     */
    public void setPosId(String posId) {
        this.placementId = posId;
    }

    public void setAdPosition(String position) {
        this.placementId = position;
    }

    public ViewGroup getContainer() {
        return container;
    }

    public void setContainer(ViewGroup container) {
        this.container = container;
    }

    /** 信息流的原生样式，空时由广告源渲染 */
    public Integer getSlotConfig() {
        return slotConfig;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public void setVideoMode(boolean videoMode) {
        this.videoMode = videoMode;
    }

    public void setSource(String source) {
        this.source = source;
    }

    public AdEventListener2 getListener() {
        return listener;
    }

    public void setListener(AdEventListener2 listener) {
        this.listener = listener;
    }
}
