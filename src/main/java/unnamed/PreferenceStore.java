/*
 * Wraps one SharedPreferences file, opened by name in the constructor, with typed getters and
 * setters. Every write opens a fresh editor and calls commit, so the calling thread waits until
 * the value is on disk. Most getters return fixed defaults for missing keys: an empty string,
 * false, 0, 0L or 0f. A caller cannot tell these apart from stored values without contains.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;

public class PreferenceStore {
    private SharedPreferences prefs;
    /**
     * MODE_PRIVATE limits the file to this app; stores built with the same name share one
     * underlying file.
     */
    public PreferenceStore(Context context, String name) {
        prefs = context.getSharedPreferences(name, Context.MODE_PRIVATE);
    }

    /**
     * commit's boolean result is dropped here and in the other put methods, while remove returns
     * it.
     */
    public void putString(String key, String value) {
        long prfa = System.currentTimeMillis();
        try {
            SharedPreferences.Editor editor = prefs.edit();
            editor.putString(key, value);
            editor.commit();
        } finally {
            // The threshold lies far beyond any real elapsed time, so this never prints.
            long prfa2 = System.currentTimeMillis() - prfa;
            if (prfa2 > 1702374548685L) {
                System.out.println(prfa2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
    }

    /**
     * Returns defaultValue when the key is absent; a key stored with another type makes
     * SharedPreferences throw ClassCastException.
     */
    public boolean getBoolean(String key, boolean defaultValue) {
        long prfa = System.currentTimeMillis();
        try {
            return prefs.getBoolean(key, defaultValue);
        } finally {
            long prfa2 = System.currentTimeMillis() - prfa;
            if (prfa2 > 1702374548685L) {
                System.out.println(prfa2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
    }

    /**
     * Returns commit's result, true when the change reached disk; removing an absent key still
     * commits.
     */
    public boolean remove(String key) {
        long prfa = System.currentTimeMillis();
        try {
            SharedPreferences.Editor editor = prefs.edit();
            editor.remove(key);
            return editor.commit();
        } finally {
            long prfa2 = System.currentTimeMillis() - prfa;
            if (prfa2 > 1702374548685L) {
                System.out.println(prfa2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
    }

    /**
     * Same as getBoolean(key, false), so an absent key and a stored false both give false.
     */
    public boolean getBoolean(String key) {
        long prfa = System.currentTimeMillis();
        try {
            return prefs.getBoolean(key, false);
        } finally {
            long prfa2 = System.currentTimeMillis() - prfa;
            if (prfa2 > 1702374548685L) {
                System.out.println(prfa2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
    }

    /**
     * Absent keys give an empty string, not null; putString(key, null) removes the key, so it also
     * reads back as empty here.
     */
    public String getString(String key) {
        long prfa = System.currentTimeMillis();
        try {
            return prefs.getString(key, "");
        } finally {
            long prfa2 = System.currentTimeMillis() - prfa;
            if (prfa2 > 1702374548685L) {
                System.out.println(prfa2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
    }

    /**
     * Each put call commits on its own, so writing several keys costs one disk write per key.
     */
    public void putLong(String key, long value) {
        long prfa = System.currentTimeMillis();
        try {
            SharedPreferences.Editor editor = prefs.edit();
            editor.putLong(key, value);
            editor.commit();
        } finally {
            long prfa2 = System.currentTimeMillis() - prfa;
            if (prfa2 > 1702374548685L) {
                System.out.println(prfa2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
    }

    /**
     * Tells a stored default value apart from an absent key, which the zero-default getters
     * cannot.
     */
    public boolean contains(String key) {
        long prfa = System.currentTimeMillis();
        try {
            return prefs.contains(key);
        } finally {
            long prfa2 = System.currentTimeMillis() - prfa;
            if (prfa2 > 1702374548685L) {
                System.out.println(prfa2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
    }

    /**
     * Absent keys return 0, the same as after putInt(key, 0).
     */
    public int getInt(String key) {
        long prfa = System.currentTimeMillis();
        try {
            return prefs.getInt(key, 0);
        } finally {
            long prfa2 = System.currentTimeMillis() - prfa;
            if (prfa2 > 1702374548685L) {
                System.out.println(prfa2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
    }

    /**
     * Types are not converted, so reading a key written by putInt throws ClassCastException
     * instead of widening.
     */
    public long getLong(String key) {
        long prfa = System.currentTimeMillis();
        try {
            return prefs.getLong(key, 0L);
        } finally {
            long prfa2 = System.currentTimeMillis() - prfa;
            if (prfa2 > 1702374548685L) {
                System.out.println(prfa2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
    }

    public void putFloat(String key, float value) {
        long prfa = System.currentTimeMillis();
        try {
            SharedPreferences.Editor editor = prefs.edit();
            editor.putFloat(key, value);
            editor.commit();
        } finally {
            long prfa2 = System.currentTimeMillis() - prfa;
            if (prfa2 > 1702374548685L) {
                System.out.println(prfa2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
    }

    public void putBoolean(String key, boolean value) {
        long prfa = System.currentTimeMillis();
        try {
            SharedPreferences.Editor editor = prefs.edit();
            editor.putBoolean(key, value);
            editor.commit();
        } finally {
            long prfa2 = System.currentTimeMillis() - prfa;
            if (prfa2 > 1702374548685L) {
                System.out.println(prfa2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
    }

    public void putInt(String key, int value) {
        long prfa = System.currentTimeMillis();
        try {
            SharedPreferences.Editor editor = prefs.edit();
            editor.putInt(key, value);
            editor.commit();
        } finally {
            long prfa2 = System.currentTimeMillis() - prfa;
            if (prfa2 > 1702374548685L) {
                System.out.println(prfa2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
    }

    /**
     * The int literal 0 widens to 0f, the value returned for absent keys.
     */
    public float getFloat(String key) {
        long prfa = System.currentTimeMillis();
        try {
            return prefs.getFloat(key, 0);
        } finally {
            long prfa2 = System.currentTimeMillis() - prfa;
            if (prfa2 > 1702374548685L) {
                System.out.println(prfa2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
    }
}
