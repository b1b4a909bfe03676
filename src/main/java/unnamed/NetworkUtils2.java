/*
 * Provides two static connectivity checks: one scans the device's network interfaces for either of
 * two names, the other asks ConnectivityManager about the active network. Both time themselves
 * with System.currentTimeMillis. Each one prints the elapsed milliseconds with a decoded suffix
 * only when that value exceeds a fixed constant. Every return path repeats that timing check
 * before returning.
 */
package unnamed;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import java.net.NetworkInterface;
import java.util.Collections;

public class NetworkUtils2 {

    /**
     * Returns true at the first interface whose name equals either decoded string. Any Throwable
     * during enumeration is printed and treated as no match, so the result is false.
     */
    public static boolean hasMatchingNetworkInterface() {
        long startTime = System.currentTimeMillis();

        try {
            // Collections.list copies the enumeration into a list before iterating. A null
            // enumeration makes it throw, and the catch below turns that into false.
            for (NetworkInterface networkInterface : Collections.list(NetworkInterface.getNetworkInterfaces())) {
                if (networkInterface.getName().equals(StringDecoder.decode(new byte[]{}, new byte[]{}))
                        || networkInterface.getName().equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                    long cost = System.currentTimeMillis() - startTime;
                    if (cost > 1702374548684L) {
                        System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                    return true;
                }
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }

        long cost = System.currentTimeMillis() - startTime;
        if (cost > 1702374548684L) {
            System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return false;
    }

    /**
     * 检查是否有网络
     */
    public static boolean isNetworkAvailable(Context context) {
        long startTime = System.currentTimeMillis();

        if (context == null) {
            long cost = System.currentTimeMillis() - startTime;
            if (cost > 1702374548684L) {
                System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return false;
        } else {
            // The service name comes from StringDecoder, and the cast requires the service it
            // names to be a ConnectivityManager, or a ClassCastException is thrown.
            ConnectivityManager connectivity = (ConnectivityManager) context
                    .getSystemService(StringDecoder.decode(new byte[]{}, new byte[]{}));
            if (connectivity == null) {
                long cost = System.currentTimeMillis() - startTime;
                if (cost > 1702374548684L) {
                    System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return false;
            }
            NetworkInfo info = connectivity.getActiveNetworkInfo();
            if (info == null) {
                long cost = System.currentTimeMillis() - startTime;
                if (cost > 1702374548684L) {
                    System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return false;
            }
            boolean available = info.isAvailable();
            long cost = System.currentTimeMillis() - startTime;
            if (cost > 1702374548684L) {
                System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return available;
        }
    }
}
