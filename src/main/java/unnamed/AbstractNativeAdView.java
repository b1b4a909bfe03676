/*
 * Extends a native ad banner so that, once ad data is set, a close control is shown and wired to a
 * handler. Clicking it detaches the banner's container from its parent, also removes that parent
 * when its class name matches one of four fixed names, notifies the ad's listener that the ad
 * closed and reports the click to the analytics helper. setNativeDate must run first, because it
 * installs the click handler.
 */
package unnamed;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

public abstract class AbstractNativeAdView extends NativeAdBanner {

    public AbstractNativeAdView(Context context, ViewGroup container) {
        super(context, container);
    }

    @Override
    public void setNativeDate(NativeAdBase<?> nativeAdEntry) {
        long startTime = System.currentTimeMillis();
        // The base class handles the entry before the close button is read, so the button lookup
        // sees the state set up for this entry.
        super.setNativeDate(nativeAdEntry);
        View adView = getCloseButton();
        // With no entry or no close button, the button is left as it was and no handler is
        // installed.
        if (nativeAdEntry == null || adView == null) {
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1702374548507L) {
                System.out.println(elapsed + AdSDKStringDecryptor.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }
        adView.setVisibility(View.VISIBLE);
        // The lambda captures this entry, so a later call with another entry replaces the handler
        // and the close event goes to the newest entry's listener.
        adView.setOnClickListener(v -> onCloseClicked(nativeAdEntry, v));
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1702374548507L) {
            System.out.println(elapsed + AdSDKStringDecryptor.decode(new byte[]{}, new byte[]{}));
        }
    }

    @SensorsDataInstrumented
    private void onCloseClicked(NativeAdBase<?> nativeAdEntry, View v) {
        long startTime = System.currentTimeMillis();
        // The parent is read before the container is detached, since getParent would return null
        // afterwards.
        ViewGroup parent = (ViewGroup) container.getParent();
        if (parent != null) {
            try {
                final String adViewClassName = parent.getClass().getName();
                if (AdSDKStringDecryptor.decode(new byte[]{}, new byte[]{}).equals(adViewClassName) ||
                        AdSDKStringDecryptor.decode(new byte[]{}, new byte[]{}).equals(adViewClassName) ||
                        AdSDKStringDecryptor.decode(new byte[]{}, new byte[]{}).equals(adViewClassName) ||
                        AdSDKStringDecryptor.decode(new byte[]{}, new byte[]{}).equals(adViewClassName)) {
                    ViewUtils.removeFromParent(parent);
                }
            } catch (Exception e) {
                // do nothing
            }
        }
        try {
            // Failures in either removal are swallowed so that the listener is still notified and
            // the click still tracked.
            ViewUtils.removeFromParent(container);
        } catch (Exception e) {
            // do nothing
        }
        AdListener3 listener = nativeAdEntry.getListener();
        if (listener != null) {
            listener.onAdClosed();
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1702374548507L) {
            System.out.println(elapsed + AdSDKStringDecryptor.decode(new byte[]{}, new byte[]{}));
        }
    }
}
