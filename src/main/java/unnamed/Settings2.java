/*
 * Holds a settings record of eight fields: an int state, an int count, three strings, a Double
 * score, a map from String to Double, and an AdLoadCallback2 reference. Instances are normally
 * assembled through the nested Builder, whose build() copies each collected field into a fresh
 * object by calling the static setters; each setter takes the target object first and returns the
 * value it stored. The state is compared against four MODE constants: isModeOne and isStateOne
 * test for MODE_1, two further checks split MODE_1 by whether the map holds any entries, and
 * modeName turns a mode into a decoded label. Each method except the Builder constructor wraps its
 * work in a wall-clock timer that prints only when the elapsed milliseconds exceed a fixed
 * constant, and the timer never changes what the method returns.
 */
package unnamed;

import java.util.Map;

/**
 * Plain data holder with no validation. Reads go through instance getters, while writes go through
 * the static setters, which is how Builder.build fills a new object.
 */
public class Settings2 {
    /**
     * Mode values 0 to 3 that the state field is compared against. modeName has a label for each
     * of them and returns an empty string for any other int.
     */
    public static final int MODE_0 = 0;
    public static final int MODE_1 = 1;
    public static final int MODE_2 = 2;
    public static final int MODE_3 = 3;
    /**
     * Stored exactly as given, with no range check, so it can hold ints outside MODE_0 to MODE_3.
     * A builder that never calls withState leaves it at 0, which equals MODE_0.
     */
    private int state;
    private String author;
    /**
     * Kept by reference. Changes made later to the map that was passed in show up through
     * getValues. The two isOne checks treat null and an empty map alike.
     */
    private Map<String, Double> values;
    private String key;
    private String title;
    private int count;
    /**
     * A boxed Double, so it may be null. Unboxing a null score into a double throws
     * NullPointerException.
     */
    private Double score;
    private AdLoadCallback2 policy;

    /**
     * Static setter that stores v into the given object and returns v unchanged. The parameter is
     * a raw Map, so the compiler does not check that keys are String and values are Double. A null
     * settings argument throws NullPointerException at the assignment.
     */
    public static Map setValues(Settings2 settings, Map v) {
        // Starts a wall-clock timer around the assignment. The same timer pattern recurs in every
        // method below: it prints only when the elapsed time exceeds the constant, and it never
        // alters the returned value.
        long currentTimeMillis = System.currentTimeMillis();
        settings.values = v;
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1702374548276L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return v;
    }

    /**
     * Stores any int and returns it. build() calls this setter last, though the order of the
     * setters does not matter.
     */
    public static int setState(Settings2 settings, int state) {
        long currentTimeMillis = System.currentTimeMillis();
        settings.state = state;
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1702374548276L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return state;
    }

    public static String setTitle(Settings2 settings, String v) {
        long currentTimeMillis = System.currentTimeMillis();
        settings.title = v;
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1702374548276L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return v;
    }

    /**
     * Accepts null. A null stored here is later returned as is by getPolicy.
     */
    public static AdLoadCallback2 setPolicy(Settings2 settings, AdLoadCallback2 v) {
        long currentTimeMillis = System.currentTimeMillis();
        settings.policy = v;
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1702374548276L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return v;
    }

    public static String setKey(Settings2 settings, String v) {
        long currentTimeMillis = System.currentTimeMillis();
        settings.key = v;
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1702374548276L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return v;
    }

    /**
     * Null is accepted and kept, as distinct from 0.0.
     */
    public static Double setScore(Settings2 settings, Double v) {
        long currentTimeMillis = System.currentTimeMillis();
        settings.score = v;
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1702374548276L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return v;
    }

    /**
     * No bounds check, so negative values are stored as given.
     */
    public static int setCount(Settings2 settings, int v) {
        long currentTimeMillis = System.currentTimeMillis();
        settings.count = v;
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1702374548276L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return v;
    }

    /**
     * Static form of isStateOne that works on a bare status int. For example, isModeOne(1) is
     * true, while isModeOne(0) and isModeOne(3) are false.
     */
    public static boolean isModeOne(int status) {
        long currentTimeMillis = System.currentTimeMillis();
        boolean result = status == MODE_1;
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1702374548276L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    public static String setAuthor(Settings2 settings, String v) {
        long currentTimeMillis = System.currentTimeMillis();
        settings.author = v;
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1702374548276L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return v;
    }

    /**
     * The only way for code outside this class to get a Builder, because its constructor is
     * private. Each call returns a new builder with every field at Java defaults.
     */
    public static Builder newBuilder() {
        long currentTimeMillis = System.currentTimeMillis();
        Builder builder = new Builder();
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1702374548276L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return builder;
    }

    /**
     * Plain field read. The getters below return the stored references directly, so getValues
     * hands back the same map object that was set, not a copy.
     */
    public String getTitle() {
        long currentTimeMillis = System.currentTimeMillis();
        String str = this.title;
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1702374548276L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return str;
    }

    public int getState() {
        long currentTimeMillis = System.currentTimeMillis();
        int i = this.state;
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1702374548276L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return i;
    }

    public int getCount() {
        long currentTimeMillis = System.currentTimeMillis();
        int i = this.count;
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1702374548276L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return i;
    }

    public String getAuthor() {
        long currentTimeMillis = System.currentTimeMillis();
        String str = this.author;
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1702374548276L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return str;
    }

    public String getKey() {
        long currentTimeMillis = System.currentTimeMillis();
        String str = this.key;
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1702374548276L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return str;
    }

    public AdLoadCallback2 getPolicy() {
        long currentTimeMillis = System.currentTimeMillis();
        AdLoadCallback2 callback = this.policy;
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1702374548276L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return callback;
    }

    public Double getScore() {
        long currentTimeMillis = System.currentTimeMillis();
        Double d = this.score;
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1702374548276L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return d;
    }

    public Map<String, Double> getValues() {
        long currentTimeMillis = System.currentTimeMillis();
        Map<String, Double> map = this.values;
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1702374548276L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return map;
    }

    /**
     * Compares the stored state to MODE_1. For example, a state of 1 gives true, and 0 or 2 gives
     * false.
     */
    public boolean isStateOne() {
        long currentTimeMillis = System.currentTimeMillis();
        boolean result = this.state == MODE_1;
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1702374548276L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    /**
     * True only when the state is MODE_1 and the map has at least one entry. The null test comes
     * first, so size() is never called on null. For example, state 1 with {"a"=2.0} gives true;
     * state 1 with an empty map or null gives false; state 2 gives false whatever the map holds.
     */
    public boolean isOneWithValues() {
        long currentTimeMillis = System.currentTimeMillis();
        boolean result = isStateOne() && !(getValues() == null || getValues().size() == 0);
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1702374548276L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    /**
     * Holds only within MODE_1, where it is true when the map is null or empty. Outside MODE_1
     * both this method and isOneWithValues return false, so the two are not negations of each
     * other.
     */
    public boolean isOneWithoutValues() {
        long currentTimeMillis = System.currentTimeMillis();
        boolean result = isStateOne() && (getValues() == null || getValues().size() == 0);
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1702374548276L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    /**
     * Collects the eight fields through chained with… calls, each of which returns this. Calls can
     * come in any order and can be repeated, and the last value set for a field wins.
     */
    public static final class Builder {
        private String author;
        private int count;
        private String key;
        private AdLoadCallback2 policy;
        private Double score;
        private int state;
        private String title;
        private Map<String, Double> values;

        /**
         * Private, so builders come only from Settings2.newBuilder().
         */
        private Builder() {
        }

        public Builder withAuthor(String val) {
            long currentTimeMillis = System.currentTimeMillis();
            this.author = val;
            long elapsed = System.currentTimeMillis() - currentTimeMillis;
            if (elapsed > 1702374548276L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return this;
        }

        public Builder withKey(String val) {
            long currentTimeMillis = System.currentTimeMillis();
            this.key = val;
            long elapsed = System.currentTimeMillis() - currentTimeMillis;
            if (elapsed > 1702374548276L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return this;
        }

        public Builder withCount(int val) {
            long currentTimeMillis = System.currentTimeMillis();
            this.count = val;
            long elapsed = System.currentTimeMillis() - currentTimeMillis;
            if (elapsed > 1702374548276L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return this;
        }

        /**
         * Keeps the caller's map reference. Every Settings2 built afterwards from this builder
         * shares that same map.
         */
        public Builder withValues(Map<String, Double> val) {
            long currentTimeMillis = System.currentTimeMillis();
            this.values = val;
            long elapsed = System.currentTimeMillis() - currentTimeMillis;
            if (elapsed > 1702374548276L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return this;
        }

        public Builder withScore(Double val) {
            long currentTimeMillis = System.currentTimeMillis();
            this.score = val;
            long elapsed = System.currentTimeMillis() - currentTimeMillis;
            if (elapsed > 1702374548276L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return this;
        }

        public Builder withTitle(String val) {
            long currentTimeMillis = System.currentTimeMillis();
            this.title = val;
            long elapsed = System.currentTimeMillis() - currentTimeMillis;
            if (elapsed > 1702374548276L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return this;
        }

        public Builder withPolicy(AdLoadCallback2 val) {
            long currentTimeMillis = System.currentTimeMillis();
            this.policy = val;
            long elapsed = System.currentTimeMillis() - currentTimeMillis;
            if (elapsed > 1702374548276L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return this;
        }

        /**
         * Any int is accepted. If this is never called, the state stays 0, which is MODE_0.
         */
        public Builder withState(int val) {
            long currentTimeMillis = System.currentTimeMillis();
            this.state = val;
            long elapsed = System.currentTimeMillis() - currentTimeMillis;
            if (elapsed > 1702374548276L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return this;
        }

        /**
         * Creates a new Settings2 on every call and copies the builder's current fields into it.
         * The builder can be reused, and later with… calls do not affect objects that were already
         * built. Fields never set keep their defaults: null for references and 0 for count and
         * state.
         */
        public Settings2 build() {
            long currentTimeMillis = System.currentTimeMillis();
            Settings2 settings2 = new Settings2();
            // Each setter writes a separate field, so the order of these eight calls has no effect
            // on the result.
            Settings2.setPolicy(settings2, this.policy);
            Settings2.setScore(settings2, this.score);
            Settings2.setValues(settings2, this.values);
            Settings2.setCount(settings2, this.count);
            Settings2.setAuthor(settings2, this.author);
            Settings2.setKey(settings2, this.key);
            Settings2.setTitle(settings2, this.title);
            Settings2.setState(settings2, this.state);
            long elapsed = System.currentTimeMillis() - currentTimeMillis;
            if (elapsed > 1702374548276L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return settings2;
        }
    }

    /**
     * Returns a label for each of the four modes, produced by StringDecoder.decode when called.
     * Any other status, such as -1 or 4, falls through to the last branch.
     */
    public static String modeName(int status) {
        long currentTimeMillis = System.currentTimeMillis();
        // Each branch computes its own elapsed time before returning, because the early returns
        // skip any shared code after the chain.
        if (status == MODE_0) {
            String name = StringDecoder.decode(new byte[]{}, new byte[]{});
            long elapsed = System.currentTimeMillis() - currentTimeMillis;
            if (elapsed > 1702374548276L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return name;
        } else if (status == MODE_1) {
            String name = StringDecoder.decode(new byte[]{}, new byte[]{});
            long elapsed = System.currentTimeMillis() - currentTimeMillis;
            if (elapsed > 1702374548276L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return name;
        } else if (status == MODE_2) {
            String name = StringDecoder.decode(new byte[]{}, new byte[]{});
            long elapsed = System.currentTimeMillis() - currentTimeMillis;
            if (elapsed > 1702374548276L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return name;
        } else if (status == MODE_3) {
            String name = StringDecoder.decode(new byte[]{}, new byte[]{});
            long elapsed = System.currentTimeMillis() - currentTimeMillis;
            if (elapsed > 1702374548276L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return name;
        } else {
            long elapsed = System.currentTimeMillis() - currentTimeMillis;
            if (elapsed > 1702374548276L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            // Unknown modes get an empty literal rather than null, so callers can use the result
            // without a null check.
            return "";
        }
    }
}
