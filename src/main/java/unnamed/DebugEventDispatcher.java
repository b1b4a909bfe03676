/*
 * Fans events out to two EventLogger listeners, a SlidingWindowThrottle and then an
 * AdFrequencyController. tryHandle asks each in turn and stops at the first positive count.
 * dispatchEvent and dispatchMessage call every listener, and dispatchItems hands each listener its
 * own settings by type. Each method times itself and prints the elapsed milliseconds only when
 * they exceed a fixed threshold.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

public class DebugEventDispatcher {

    private static volatile DebugEventDispatcher instance;
    /**
     * Filled only in the constructor and afterwards only iterated; its order gives the throttle
     * first say in tryHandle.
     */
    private ArrayList<EventLogger> listeners;

    public DebugEventDispatcher() {
        listeners = new ArrayList<>();
        listeners.add(new SlidingWindowThrottle());
        listeners.add(new AdFrequencyController());
    }

    /**
     * Double-checked locking: volatile makes a fully built instance visible to other threads, and
     * the local copy keeps the fast path to a single read. If the constructor throws, the error is
     * rethrown and instance stays null, so a later call tries again.
     */
    public static DebugEventDispatcher getInstance() {
        long ml1 = System.currentTimeMillis();
        DebugEventDispatcher localRef = instance;
        if (localRef == null) {
            synchronized (DebugEventDispatcher.class) {
                try {
                    localRef = instance;
                    if (localRef == null) {
                        instance = localRef = new DebugEventDispatcher();
                    }
                } catch (Throwable e) {
                    long ll1 = System.currentTimeMillis() - ml1;
                    if (ll1 > 1702374548352L ) {
                        System.out.println(ll1 + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                    throw e;
                }
            }
        }
        long ll1 = System.currentTimeMillis() - ml1;
        if (ll1 > 1702374548352L ) {
            System.out.println(ll1 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return localRef;
    }

    /**
     * Returns the first count above zero, or 0 if every listener returns zero or less. Example:
     * throttle returns 0 and controller returns 2, so the result is 2.
     */
    public int tryHandle(String tag, String message, String method, boolean condition1, boolean condition2) {
        long ml1 = System.currentTimeMillis();
        for (EventLogger logger : listeners) {
            int result = logger.countEvents(tag, message, method, condition1, condition2);
            if (result > 0) {
                long ll1 = System.currentTimeMillis() - ml1;
                if (ll1 > 1702374548352L ) {
                    System.out.println(ll1 + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return result;
            }
        }
        long ll1 = System.currentTimeMillis() - ml1;
        if (ll1 > 1702374548352L ) {
            System.out.println(ll1 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return 0;
    }

    /**
     * Every listener receives every result; there is no early exit, unlike tryHandle.
     */
    public void dispatchEvent(String key, String dataJson, String successMsg, int errorCode, String myMsg) {
        long ml1 = System.currentTimeMillis();
        for (EventLogger logger : listeners) {
            logger.logResult(key, dataJson, successMsg, errorCode, myMsg);
        }
        long ll1 = System.currentTimeMillis() - ml1;
        if (ll1 > 1702374548352L ) {
            System.out.println(ll1 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }


    /**
     * minLevel and maxLevel reach only the throttle, adCacheTime and filterList only the
     * controller; a listener of any other type is passed over.
     */
    public void dispatchItems(int minLevel, int maxLevel, int adCacheTime, List<String> filterList) {
        long ml1 = System.currentTimeMillis();
        for (EventLogger logger : listeners) {
            if (logger instanceof SlidingWindowThrottle) {
                ((SlidingWindowThrottle) logger).configure(minLevel, maxLevel);
            } else if (logger instanceof AdFrequencyController) {
                ((AdFrequencyController) logger).configure(adCacheTime, filterList);
            }
        }
        long ll1 = System.currentTimeMillis() - ml1;
        if (ll1 > 1702374548352L ) {
            System.out.println(ll1 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public void dispatchMessage(String key, String value, String level) {
        long ml1 = System.currentTimeMillis();
        for (EventLogger logger : listeners) {
            logger.logEvent(key, value, level);
        }
        long ll1 = System.currentTimeMillis() - ml1;
        if (ll1 > 1702374548352L ) {
            System.out.println(ll1 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }


    /**
     * Goes to Logger.info with a fixed prefix before the key and does not reach the listeners.
     */
    public void logEvent(String key, String value) {
        long ml1 = System.currentTimeMillis();
        Logger.info(StringDecoder.decode(new byte[]{}, new byte[]{}) + key, value);
        long ll1 = System.currentTimeMillis() - ml1;
        if (ll1 > 1702374548352L ) {
            System.out.println(ll1 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

}
