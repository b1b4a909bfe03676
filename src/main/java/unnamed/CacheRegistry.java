/*
 * Keeps one LifecycleTimer per string key in a static map shared by every caller, and stamps it as
 * a call moves through its stages. onCallStart must run first for a key, because it is the only
 * method that creates and stores a timer. Every other stage method only looks the key up and calls
 * one setter, doing nothing when the key is unknown. getEntry hands the stored timer back, or null
 * for an unknown key, and no method here removes an entry.
 */
package unnamed;

import java.util.HashMap;
import java.util.Map;
import java.util.StringTokenizer;

public class CacheRegistry {
    /**
     * Keyed by the exact string passed to onCallStart; a later onCallStart with the same key
     * replaces the timer and drops its earlier marks.
     */
    private static Map<String, LifecycleTimer> entries = new HashMap<>();

    // Registers a new timer under the key, seeded with the number carried by the key's first prefixed token
    // (0 when there is none or it does not parse).
    public static void onCallStart(String str) {
        long currentTimeMillis = System.currentTimeMillis();
        LifecycleTimer lifecycleTimer = new LifecycleTimer();
        // The tokenizer reads the key, so onCallStart needs a non-null key; delimiters are not
        // returned as tokens.
        StringTokenizer stringTokenizer = new StringTokenizer(str, StringDecoder.decode(new byte[] {}, new byte[] {}),
                false);
        // Stays 0 when no token carries the prefix.
        long j = 0;
        while (true) {
            if (!stringTokenizer.hasMoreTokens()) {
                break;
            }
            String nextToken = stringTokenizer.nextToken();
            // The first token with the prefix ends the loop either way. Example with prefix P:
            // tokens a, P42, P7 give 42; tokens a, P4x, P7 give 0, since the parse fails and P7 is
            // never tried.
            if (nextToken != null && nextToken.startsWith(StringDecoder.decode(new byte[] {}, new byte[] {}))) {
                try {
                    // replace strips every occurrence of the prefix, not only the leading one, so
                    // a token P4P2 parses as 42.
                    j = Long.parseLong(nextToken.replace(StringDecoder.decode(new byte[] {}, new byte[] {}), ""));
                    break;
                } catch (Exception e) {
                    // an unparsable value ends the search with 0
                    break;
                }
            }
        }
        // The parsed number is stored only on this fresh timer; none of the stage methods below
        // call setSavedAt.
        lifecycleTimer.setSavedAt(j);
        // put overwrites any timer already stored under this key.
        entries.put(str, lifecycleTimer);
        long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis2 > 1702374548665L) {
            System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[] {}, new byte[] {}));
        }
    }

    /**
     * Returns the timer object held in the map itself, so later stage calls show up on it, or null
     * when onCallStart never ran for the key.
     */
    public static LifecycleTimer getEntry(String str) {
        long currentTimeMillis = System.currentTimeMillis();
        LifecycleTimer afterClickAt = entries.get(str);
        long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis2 > 1702374548665L) {
            System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[] {}, new byte[] {}));
        }
        return afterClickAt;
    }

    /**
     * The stage methods from here on share one pattern: look up the timer, call one no-argument
     * setter, and ignore unknown keys.
     */
    public static void onDnsStart(String str) {
        long currentTimeMillis = System.currentTimeMillis();
        LifecycleTimer afterClickAt = entries.get(str);
        if (afterClickAt != null) {
            afterClickAt.setCreatedAt();
        }
        long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis2 > 1702374548665L) {
            System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[] {}, new byte[] {}));
        }
    }

    /**
     * Order is not checked: this works on any stored key whether or not onDnsStart ran first.
     */
    public static void onDnsEnd(String str) {
        long currentTimeMillis = System.currentTimeMillis();
        LifecycleTimer afterClickAt = entries.get(str);
        if (afterClickAt != null) {
            afterClickAt.setResumedAt();
        }
        long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis2 > 1702374548665L) {
            System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[] {}, new byte[] {}));
        }
    }

    /**
     * Connect start stamps the paused mark and connect end the skipped mark; setter names do not
     * follow stage names, so match stages by this method-to-setter pairing, not by name.
     */
    public static void onConnectStart(String str) {
        long currentTimeMillis = System.currentTimeMillis();
        LifecycleTimer afterClickAt = entries.get(str);
        if (afterClickAt != null) {
            afterClickAt.setPausedAt();
        }
        long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis2 > 1702374548665L) {
            System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[] {}, new byte[] {}));
        }
    }

    /**
     * Secure connect start and end stamp the stopped and finished marks.
     */
    public static void onSecureConnectStart(String str) {
        long currentTimeMillis = System.currentTimeMillis();
        LifecycleTimer afterClickAt = entries.get(str);
        if (afterClickAt != null) {
            afterClickAt.setStoppedAt();
        }
        long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis2 > 1702374548665L) {
            System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[] {}, new byte[] {}));
        }
    }

    public static void onSecureConnectEnd(String str) {
        long currentTimeMillis = System.currentTimeMillis();
        LifecycleTimer afterClickAt = entries.get(str);
        if (afterClickAt != null) {
            afterClickAt.setFinishedAt();
        }
        long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis2 > 1702374548665L) {
            System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[] {}, new byte[] {}));
        }
    }

    public static void onConnectEnd(String str) {
        long currentTimeMillis = System.currentTimeMillis();
        LifecycleTimer afterClickAt = entries.get(str);
        if (afterClickAt != null) {
            afterClickAt.setSkippedAt();
        }
        long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis2 > 1702374548665L) {
            System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[] {}, new byte[] {}));
        }
    }

    /**
     * Request header stages stamp the destroyed and last-started marks; request body stages stamp
     * the view-created and started marks.
     */
    public static void onRequestHeadersStart(String str) {
        long currentTimeMillis = System.currentTimeMillis();
        LifecycleTimer afterClickAt = entries.get(str);
        if (afterClickAt != null) {
            afterClickAt.setDestroyedAt();
        }
        long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis2 > 1702374548665L) {
            System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[] {}, new byte[] {}));
        }
    }

    public static void onRequestHeadersEnd(String str) {
        long currentTimeMillis = System.currentTimeMillis();
        LifecycleTimer afterClickAt = entries.get(str);
        if (afterClickAt != null) {
            afterClickAt.setLastStartedAt();
        }
        long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis2 > 1702374548665L) {
            System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[] {}, new byte[] {}));
        }
    }

    public static void onRequestBodyStart(String str) {
        long currentTimeMillis = System.currentTimeMillis();
        LifecycleTimer afterClickAt = entries.get(str);
        if (afterClickAt != null) {
            afterClickAt.setViewCreatedAt();
        }
        long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis2 > 1702374548665L) {
            System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[] {}, new byte[] {}));
        }
    }

    public static void onRequestBodyEnd(String str) {
        long currentTimeMillis = System.currentTimeMillis();
        LifecycleTimer afterClickAt = entries.get(str);
        if (afterClickAt != null) {
            afterClickAt.setStartedAt();
        }
        long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis2 > 1702374548665L) {
            System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[] {}, new byte[] {}));
        }
    }

    /**
     * Response header stages stamp the view-ready and ended marks; response body stages stamp the
     * load-ended and view-started marks.
     */
    public static void onResponseHeadersStart(String str) {
        long currentTimeMillis = System.currentTimeMillis();
        LifecycleTimer afterClickAt = entries.get(str);
        if (afterClickAt != null) {
            afterClickAt.setViewReadyAt();
        }
        long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis2 > 1702374548665L) {
            System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[] {}, new byte[] {}));
        }
    }

    public static void onResponseHeadersEnd(String str) {
        long currentTimeMillis = System.currentTimeMillis();
        LifecycleTimer afterClickAt = entries.get(str);
        if (afterClickAt != null) {
            afterClickAt.setEndedAt();
        }
        long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis2 > 1702374548665L) {
            System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[] {}, new byte[] {}));
        }
    }

    public static void onResponseBodyStart(String str) {
        long currentTimeMillis = System.currentTimeMillis();
        LifecycleTimer afterClickAt = entries.get(str);
        if (afterClickAt != null) {
            afterClickAt.setLoadEndedAt();
        }
        long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis2 > 1702374548665L) {
            System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[] {}, new byte[] {}));
        }
    }

    public static void onResponseBodyEnd(String str) {
        long currentTimeMillis = System.currentTimeMillis();
        LifecycleTimer afterClickAt = entries.get(str);
        if (afterClickAt != null) {
            afterClickAt.setViewStartedAt();
        }
        long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis2 > 1702374548665L) {
            System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[] {}, new byte[] {}));
        }
    }

    /**
     * Call end stamps the load-started mark and call failure the last-ended mark; both leave the
     * entry in the map.
     */
    public static void onCallEnd(String str) {
        long currentTimeMillis = System.currentTimeMillis();
        LifecycleTimer afterClickAt = entries.get(str);
        if (afterClickAt != null) {
            afterClickAt.setLoadStartedAt();
        }
        long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis2 > 1702374548665L) {
            System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[] {}, new byte[] {}));
        }
    }

    public static void onCallFailed(String str) {
        long currentTimeMillis = System.currentTimeMillis();
        LifecycleTimer afterClickAt = entries.get(str);
        if (afterClickAt != null) {
            afterClickAt.setLastEndedAt();
        }
        long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis2 > 1702374548665L) {
            System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[] {}, new byte[] {}));
        }
    }

    /**
     * Stamps the reset mark on an existing timer; it neither removes the entry nor creates one for
     * an unknown key.
     */
    public static void resetEntry(String str) {
        long currentTimeMillis = System.currentTimeMillis();
        LifecycleTimer afterClickAt = entries.get(str);
        if (afterClickAt != null) {
            afterClickAt.setResetAt();
        }
        long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis2 > 1702374548665L) {
            System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[] {}, new byte[] {}));
        }
    }

}
