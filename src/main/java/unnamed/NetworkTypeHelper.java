/*
 * Turns the device's current connection type, as reported by the utilcode library's NetworkUtils,
 * into a display string. The single static method reads the type once and switches over the
 * NetworkUtils.NetworkType enum. Each branch takes its text from what StringDecoder.decode returns
 * for that branch's arguments, so the wording of each label is not written out in this class.
 * Nothing is cached or stored between calls, so each call reflects the connection at that moment.
 */
package unnamed;

import android.content.Context;

import com.blankj.utilcode.util.NetworkUtils;

/**
 * Holds only a static helper and has no fields, so calls share no state.
 */
public class NetworkTypeHelper {
    /**
     * Returns the label for the connection type read at call time. Because the type is fetched
     * exactly once, the case that is chosen and the label that is returned always refer to the
     * same reading.
     */
    public static String describeNetworkType(Context context) {long startTime = System.currentTimeMillis();
        String description;
        NetworkUtils.NetworkType type = NetworkUtils.getNetworkType();
        // Each named enum constant has its own case and returns at once, so the value assigned in
        // that case is the method's result and later cases are never reached.
        switch (type) {
            case NETWORK_ETHERNET:
                description = StringDecoder.decode(new byte[]{}, new byte[]{});{long endTime = System.currentTimeMillis();
        if (endTime - startTime > 1702374548533L) {
            System.out.println(endTime - startTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }}
                return description;
            case NETWORK_WIFI:
                description = StringDecoder.decode(new byte[]{}, new byte[]{});{long endTime = System.currentTimeMillis();
        if (endTime - startTime > 1702374548533L) {
            System.out.println(endTime - startTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }}
                return description;
            case NETWORK_4G:
                description = StringDecoder.decode(new byte[]{}, new byte[]{});{long endTime = System.currentTimeMillis();
        if (endTime - startTime > 1702374548533L) {
            System.out.println(endTime - startTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }}
                return description;
            case NETWORK_3G:
                description = StringDecoder.decode(new byte[]{}, new byte[]{});{long endTime = System.currentTimeMillis();
        if (endTime - startTime > 1702374548533L) {
            System.out.println(endTime - startTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }}
                return description;
            case NETWORK_2G:
                description = StringDecoder.decode(new byte[]{}, new byte[]{});{long endTime = System.currentTimeMillis();
        if (endTime - startTime > 1702374548533L) {
            System.out.println(endTime - startTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }}
                return description;
            case NETWORK_UNKNOWN:
                description = StringDecoder.decode(new byte[]{}, new byte[]{});{long endTime = System.currentTimeMillis();
        if (endTime - startTime > 1702374548533L) {
            System.out.println(endTime - startTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }}
                return description;
            case NETWORK_NO:
                description = StringDecoder.decode(new byte[]{}, new byte[]{});{long endTime = System.currentTimeMillis();
        if (endTime - startTime > 1702374548533L) {
            System.out.println(endTime - startTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }}
                return description;
            // Any constant not listed above lands here. Unlike the named cases it breaks instead
            // of returning, so its label reaches the caller through the return after the switch.
            default:
                description = StringDecoder.decode(new byte[]{}, new byte[]{});{long endTime = System.currentTimeMillis();
        if (endTime - startTime > 1702374548533L) {
            System.out.println(endTime - startTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }}
                break;
        }
        // Reached only from the default branch, since every named case has already returned. The
        // compiler accepts description as assigned because the default branch covers every
        // remaining value.
        return description;
    }

}
