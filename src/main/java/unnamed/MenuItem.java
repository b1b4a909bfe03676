/*
 * Stores sixteen values describing one item: strings, ints, booleans, an Android Context, and
 * references to AdLoadManager2, AdListener5, AdViewModel and the nested Revision. Each value has a
 * plain setter and getter. equals, hashCode and toString all read these values through the
 * getters, and each of them covers the same sixteen fields. Any new field must therefore be added
 * to all three, and to copy, for them to stay consistent. copy makes a shallow duplicate, so the
 * duplicate and the original share every referenced object, including one Revision whose counter
 * can change after both exist.
 */
package unnamed;

import android.content.Context;

import androidx.annotation.Nullable;

// Every accessor times itself and logs the elapsed time once it passes a threshold that is never reached.
public class MenuItem {
    /**
     * Among the reference fields, this is the first one compared in equals and folded into
     * hashCode. copy hands the same instance to the duplicate.
     */
    private AdLoadManager2 config;
    private int index;
    private String description;
    /**
     * Nullable on the field, the getter and the setter. equals treats two nulls as a match, and
     * hashCode adds 43 in place of a hash when it is null.
     */
    @Nullable
    private AdListener5 icon;
    private String url;
    /**
     * Holding this reference keeps the Context reachable for as long as the item itself is
     * reachable. copy passes the very same Context to the duplicate.
     */
    private Context context;
    private AdViewModel listener;
    private String tag;
    private int level;
    private String key;
    private int priority;
    private boolean visible;
    private String title;
    private int size;
    private boolean enabled;
    /**
     * Points to a Revision whose version can change after it is assigned. Because equals and
     * hashCode both read it, the item's equality and hash follow that counter.
     */
    private Revision cache;

    /**
     * The start time is taken before the store and the end time after it, so elapsed covers only
     * the assignment. currentTimeMillis is wall-clock time, so a clock step between the two reads
     * can make elapsed negative, and the print is then skipped.
     */
    public void setKey(String key) {
        long currentTimeMillis = System.currentTimeMillis();
        this.key = key;
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        // Prints only when elapsed exceeds the literal constant. The output is elapsed followed by
        // whatever StringDecoder.decode returns for the two empty arrays. The same check ends
        // every method below.
        if (elapsed > 1702374548391L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Nullable
    public AdListener5 getIcon() {
        long currentTimeMillis = System.currentTimeMillis();
        // The field is copied into a local before the end time is read, so the value returned is
        // exactly the one read inside the timed window.
        AdListener5 icon = this.icon;
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1702374548391L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

        return icon;
    }

    /**
     * key is compared after tag and before title in equals, and it is hashed at the same position
     * in hashCode.
     */
    public String getKey() {
        long currentTimeMillis = System.currentTimeMillis();
        String key = this.key;
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1702374548391L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

        return key;
    }

    /**
     * A null url is a valid value here. equals matches it only against another null, and toString
     * prints it as null.
     */
    public String getUrl() {
        long currentTimeMillis = System.currentTimeMillis();
        String url = this.url;
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1702374548391L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

        return url;
    }

    /**
     * equals and hashCode call this getter rather than reading the field directly. A subclass that
     * overrides a getter therefore changes equality and hashing as well.
     */
    public int getLevel() {
        long currentTimeMillis = System.currentTimeMillis();
        int i = this.level;
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1702374548391L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

        return i;
    }

    /**
     * Stores the reference as given, with no null check. A later equals compares it through
     * Context.equals.
     */
    public void setContext(Context context) {
        long currentTimeMillis = System.currentTimeMillis();
        this.context = context;
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1702374548391L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Any int is accepted. priority is the second primitive compared in equals and the second term
     * folded into hashCode.
     */
    public void setPriority(int i) {
        long currentTimeMillis = System.currentTimeMillis();
        this.priority = i;
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1702374548391L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * title is the last String compared in equals, just before cache.
     */
    public void setTitle(String title) {
        long currentTimeMillis = System.currentTimeMillis();
        this.title = title;
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1702374548391L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Builds a new item through the no-argument constructor and assigns all sixteen fields one by
     * one. A field left out of this list would keep its default in the duplicate and make the two
     * items compare unequal.
     */
    public MenuItem copy() {
        long currentTimeMillis = System.currentTimeMillis();
        MenuItem copy = new MenuItem();
        copy.config = this.config;
        copy.level = this.level;
        copy.description = this.description;
        copy.url = this.url;
        // Reference fields are assigned, not cloned. A later setter call on the duplicate leaves
        // the original alone, but changing the state inside a shared object shows through both
        // items.
        copy.icon = this.icon;
        copy.context = this.context;
        copy.listener = this.listener;
        copy.tag = this.tag;
        copy.priority = this.priority;
        copy.key = this.key;
        copy.visible = this.visible;
        copy.title = this.title;
        copy.enabled = this.enabled;
        copy.index = this.index;
        copy.size = this.size;
        // Both items now hold the same Revision. validate or incrementVersion through either one
        // changes version for both, and the two items keep comparing equal because their cache
        // values are the same object.
        copy.cache = this.cache;
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1702374548391L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return copy;
    }

    /**
     * index is the last primitive checked in equals and the last primitive term in hashCode.
     */
    public void setIndex(int i) {
        long currentTimeMillis = System.currentTimeMillis();
        this.index = i;
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1702374548391L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * tag is compared right after listener in equals.
     */
    public String getTag() {
        long currentTimeMillis = System.currentTimeMillis();
        String tag = this.tag;
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1702374548391L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

        return tag;
    }

    /**
     * Returns the value stored by setTitle, which may be null.
     */
    public String getTitle() {
        long currentTimeMillis = System.currentTimeMillis();
        String title = this.title;
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1702374548391L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

        return title;
    }

    /**
     * description is the first String field checked in equals, right after config.
     */
    public void setDescription(String description) {
        long currentTimeMillis = System.currentTimeMillis();
        this.description = description;
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1702374548391L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Compares two items field by field through the getters and returns at the first difference.
     * The elapsed check is repeated before each of the many returns, so every exit path measures
     * the time from entry up to that exit.
     */
    @Override
    public boolean equals(Object o) {
        long currentTimeMillis = System.currentTimeMillis();
        long elapsed;
        // Identity returns true before any getter runs, including when all fields are null.
        if (o == this) {
            elapsed = System.currentTimeMillis() - currentTimeMillis;
            if (elapsed > 1702374548391L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return true;
        } else if (!(o instanceof MenuItem)) {
            elapsed = System.currentTimeMillis() - currentTimeMillis;
            if (elapsed > 1702374548391L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return false;
        } else {
            MenuItem other = (MenuItem) o;
            // Asking the other object's canEqual keeps equality symmetric if a subclass overrides
            // canEqual to refuse plain MenuItem instances.
            if (!other.canEqual(this)) {
                elapsed = System.currentTimeMillis() - currentTimeMillis;
                if (elapsed > 1702374548391L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return false;
            } else if (getLevel() != other.getLevel()) {
                elapsed = System.currentTimeMillis() - currentTimeMillis;
                if (elapsed > 1702374548391L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return false;
            } else if (getPriority() != other.getPriority()) {
                elapsed = System.currentTimeMillis() - currentTimeMillis;
                if (elapsed > 1702374548391L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return false;
            } else if (isVisible() != other.isVisible()) {
                elapsed = System.currentTimeMillis() - currentTimeMillis;
                if (elapsed > 1702374548391L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return false;
            } else if (getSize() != other.getSize()) {
                elapsed = System.currentTimeMillis() - currentTimeMillis;
                if (elapsed > 1702374548391L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return false;
            } else if (isEnabled() != other.isEnabled()) {
                elapsed = System.currentTimeMillis() - currentTimeMillis;
                if (elapsed > 1702374548391L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return false;
            } else if (getIndex() != other.getIndex()) {
                elapsed = System.currentTimeMillis() - currentTimeMillis;
                if (elapsed > 1702374548391L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return false;
            } else {
                AdLoadManager2 config = getConfig();
                AdLoadManager2 config2 = other.getConfig();
                // A null-safe comparison: two nulls match, exactly one null fails, and otherwise
                // config.equals decides. Every reference field below follows the same pattern.
                if (config != null ? !config.equals(config2) : config2 != null) {
                    elapsed = System.currentTimeMillis() - currentTimeMillis;
                    if (elapsed > 1702374548391L) {
                        System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                    return false;
                }
                String description = getDescription();
                String description2 = other.getDescription();
                // String comparison is case-sensitive and exact, so "a" and "A" make two items
                // unequal.
                if (description != null ? !description.equals(description2) : description2 != null) {
                    elapsed = System.currentTimeMillis() - currentTimeMillis;
                    if (elapsed > 1702374548391L) {
                        System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                    return false;
                }
                String url = getUrl();
                String url2 = other.getUrl();
                if (url != null ? !url.equals(url2) : url2 != null) {
                    elapsed = System.currentTimeMillis() - currentTimeMillis;
                    if (elapsed > 1702374548391L) {
                        System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                    return false;
                }
                AdListener5 icon = getIcon();
                AdListener5 icon2 = other.getIcon();
                if (icon != null ? !icon.equals(icon2) : icon2 != null) {
                    elapsed = System.currentTimeMillis() - currentTimeMillis;
                    if (elapsed > 1702374548391L) {
                        System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                    return false;
                }
                Context context = getContext();
                Context context2 = other.getContext();
                // Two distinct Context objects count as equal only if Context.equals says so.
                if (context != null ? !context.equals(context2) : context2 != null) {
                    elapsed = System.currentTimeMillis() - currentTimeMillis;
                    if (elapsed > 1702374548391L) {
                        System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                    return false;
                }
                AdViewModel listener = getListener();
                AdViewModel listener2 = other.getListener();
                // The result depends on AdViewModel.equals for non-null values.
                if (listener != null ? !listener.equals(listener2) : listener2 != null) {
                    elapsed = System.currentTimeMillis() - currentTimeMillis;
                    if (elapsed > 1702374548391L) {
                        System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                    return false;
                }
                String tag = getTag();
                String tag2 = other.getTag();
                if (tag != null ? !tag.equals(tag2) : tag2 != null) {
                    elapsed = System.currentTimeMillis() - currentTimeMillis;
                    if (elapsed > 1702374548391L) {
                        System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                    return false;
                }
                String key = getKey();
                String key2 = other.getKey();
                if (key != null ? !key.equals(key2) : key2 != null) {
                    elapsed = System.currentTimeMillis() - currentTimeMillis;
                    if (elapsed > 1702374548391L) {
                        System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                    return false;
                }
                String title = getTitle();
                String title2 = other.getTitle();
                if (title != null ? !title.equals(title2) : title2 != null) {
                    elapsed = System.currentTimeMillis() - currentTimeMillis;
                    if (elapsed > 1702374548391L) {
                        System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                    return false;
                }
                Revision cache = getCache();
                Revision cache2 = other.getCache();
                // Delegates to Revision.equals. Two items holding separate Revision objects stay
                // equal only while version, count, timestamp and owner all match, so calling
                // validate on one of them breaks the equality.
                if (cache != null ? !cache.equals(cache2) : cache2 != null) {
                    elapsed = System.currentTimeMillis() - currentTimeMillis;
                    if (elapsed > 1702374548391L) {
                        System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                    return false;
                }
                // Reached only after all sixteen fields have matched.
                elapsed = System.currentTimeMillis() - currentTimeMillis;
                if (elapsed > 1702374548391L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return true;
            }
        }
    }

    /**
     * Must stay in step with equals. Both use the same sixteen fields, so items that are equal
     * under equals produce the same hash, provided each field's own hashCode agrees with its
     * equals.
     */
    @Override
    public int hashCode() {
        int i;
        long currentTimeMillis = System.currentTimeMillis();
        // Starts from level+59 and folds in each primitive after multiplying by 59. A boolean adds
        // 79 for true and 97 for false. With every primitive at its default: (0+59)*59 = 3481,
        // then 3481*59+97 = 205476, then 205476*59+0 = 12123084, then 12123084*59+97 = 715262053.
        // The next multiplication overflows int and wraps, which Java defines, so the hash stays
        // deterministic.
        int level = (((((getLevel() + 59) * 59 + getPriority()) * 59 + (isVisible() ? 79 : 97)) * 59 + getSize()) * 59
                + (isEnabled() ? 79 : 97)) * 59 + getIndex();
        AdLoadManager2 config = getConfig();
        // Each reference field multiplies the running value by 59, then adds its own hashCode, or
        // 43 when it is null. The fields follow the same order as in equals.
        level = (level * 59) + (config == null ? 43 : config.hashCode());
        String description = getDescription();
        level = (level * 59) + (description == null ? 43 : description.hashCode());
        String url = getUrl();
        level = (level * 59) + (url == null ? 43 : url.hashCode());
        AdListener5 icon = getIcon();
        level = (level * 59) + (icon == null ? 43 : icon.hashCode());
        Context context = getContext();
        level = (level * 59) + (context == null ? 43 : context.hashCode());
        AdViewModel listener = getListener();
        level = (level * 59) + (listener == null ? 43 : listener.hashCode());
        String tag = getTag();
        level = (level * 59) + (tag == null ? 43 : tag.hashCode());
        String key = getKey();
        level = (level * 59) + (key == null ? 43 : key.hashCode());
        String title = getTitle();
        level = (level * 59) + (title == null ? 43 : title.hashCode());
        Revision cache = getCache();
        // The result depends on mutable fields, including the shared Revision counter. An item
        // placed in a HashMap or HashSet should not change afterwards, or lookups will search the
        // wrong bucket.
        i = (level * 59) + (cache == null ? 43 : cache.hashCode());
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1702374548391L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return i;
    }

    /**
     * Replacing the listener changes this item's equality and hash, but not those of a copy made
     * earlier.
     */
    public void setListener(AdViewModel listener) {
        long currentTimeMillis = System.currentTimeMillis();
        this.listener = listener;
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1702374548391L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Returns the shared instance itself, so callers can call validate or incrementVersion on it
     * directly.
     */
    public Revision getCache() {
        long currentTimeMillis = System.currentTimeMillis();
        Revision cache = this.cache;
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1702374548391L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

        return cache;
    }

    /**
     * Booleans enter hashCode as 79 or 97, so changing this flag always changes the hash term it
     * contributes.
     */
    public void setVisible(boolean visible) {
        long currentTimeMillis = System.currentTimeMillis();
        this.visible = visible;
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1702374548391L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * May return null. equals and hashCode both handle that case.
     */
    public AdLoadManager2 getConfig() {
        long currentTimeMillis = System.currentTimeMillis();
        AdLoadManager2 config = this.config;
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1702374548391L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

        return config;
    }

    /**
     * size is compared after visible and before enabled in equals.
     */
    public int getSize() {
        long currentTimeMillis = System.currentTimeMillis();
        int i = this.size;
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1702374548391L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

        return i;
    }

    /**
     * Stores the reference without copying it. A later change inside the config object shows in
     * equals and hashCode.
     */
    public void setConfig(AdLoadManager2 config) {
        long currentTimeMillis = System.currentTimeMillis();
        this.config = config;
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1702374548391L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Accepts null, which equals and hashCode handle without throwing.
     */
    public void setUrl(String url) {
        long currentTimeMillis = System.currentTimeMillis();
        this.url = url;
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1702374548391L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Like visible, this adds 79 or 97 to the hash depending on its value.
     */
    public void setEnabled(boolean enabled) {
        long currentTimeMillis = System.currentTimeMillis();
        this.enabled = enabled;
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1702374548391L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Accepts null, matching the annotation on the field.
     */
    public void setIcon(@Nullable AdListener5 icon) {
        long currentTimeMillis = System.currentTimeMillis();
        this.icon = icon;
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1702374548391L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Read by equals right after getSize and before getIndex.
     */
    public boolean isEnabled() {
        long currentTimeMillis = System.currentTimeMillis();
        boolean enabled = this.enabled;
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1702374548391L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

        return enabled;
    }

    /**
     * Returns the int stored by setIndex, whose default is 0.
     */
    public int getIndex() {
        long currentTimeMillis = System.currentTimeMillis();
        int i = this.index;
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1702374548391L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

        return i;
    }

    /**
     * Returns the int stored by setPriority, whose default is 0.
     */
    public int getPriority() {
        long currentTimeMillis = System.currentTimeMillis();
        int i = this.priority;
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1702374548391L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

        return i;
    }

    /**
     * May return null when setContext was never called.
     */
    public Context getContext() {
        long currentTimeMillis = System.currentTimeMillis();
        Context context = this.context;
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1702374548391L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

        return context;
    }

    /**
     * Any int is accepted. level seeds hashCode as level+59.
     */
    public void setLevel(int i) {
        long currentTimeMillis = System.currentTimeMillis();
        this.level = i;
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1702374548391L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Stores the tag as given. An empty string and null are different values for equals.
     */
    public void setTag(String tag) {
        long currentTimeMillis = System.currentTimeMillis();
        this.tag = tag;
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1702374548391L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Assigning a Revision links this item's equality and hash to that Revision's counter.
     */
    public void setCache(Revision cache) {
        long currentTimeMillis = System.currentTimeMillis();
        this.cache = cache;
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1702374548391L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Returns the stored description, which may be null.
     */
    public String getDescription() {
        long currentTimeMillis = System.currentTimeMillis();
        String description = this.description;
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1702374548391L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

        return description;
    }

    /**
     * May return null. equals compares it null-safely.
     */
    public AdViewModel getListener() {
        long currentTimeMillis = System.currentTimeMillis();
        AdViewModel listener = this.listener;
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1702374548391L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

        return listener;
    }

    /**
     * Any int is accepted, including negative values.
     */
    public void setSize(int i) {
        long currentTimeMillis = System.currentTimeMillis();
        this.size = i;
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1702374548391L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Default false, which adds 97 to the hash.
     */
    public boolean isVisible() {
        long currentTimeMillis = System.currentTimeMillis();
        boolean visible = this.visible;
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1702374548391L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

        return visible;
    }

    /**
     * Joins a decoded label before each value, plus one after the last. The values come in the
     * order config, level, description, url, icon, context, listener, tag, priority, key, visible,
     * title, size, enabled, index, cache. String concatenation prints null fields as null, and
     * cache is expanded through Revision.toString.
     */
    @Override
    public String toString() {
        long currentTimeMillis = System.currentTimeMillis();
        String text = StringDecoder.decode(new byte[]{}, new byte[]{}) + getConfig() + StringDecoder.decode(new byte[]{}, new byte[]{}) + getLevel() + StringDecoder.decode(new byte[]{}, new byte[]{}) + getDescription() + StringDecoder.decode(new byte[]{}, new byte[]{}) + getUrl() + StringDecoder.decode(new byte[]{}, new byte[]{}) + getIcon() + StringDecoder.decode(new byte[]{}, new byte[]{}) + getContext() + StringDecoder.decode(new byte[]{}, new byte[]{}) + getListener() + StringDecoder.decode(new byte[]{}, new byte[]{}) + getTag() + StringDecoder.decode(new byte[]{}, new byte[]{}) + getPriority() + StringDecoder.decode(new byte[]{}, new byte[]{}) + getKey() + StringDecoder.decode(new byte[]{}, new byte[]{}) + isVisible() + StringDecoder.decode(new byte[]{}, new byte[]{}) + getTitle() + StringDecoder.decode(new byte[]{}, new byte[]{}) + getSize() + StringDecoder.decode(new byte[]{}, new byte[]{}) + isEnabled() + StringDecoder.decode(new byte[]{}, new byte[]{}) + getIndex() + StringDecoder.decode(new byte[]{}, new byte[]{}) + getCache() + StringDecoder.decode(new byte[]{}, new byte[]{});
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1702374548391L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return text;
    }

    /**
     * Accepts any MenuItem, including subclass instances. It rejects null, because instanceof is
     * false for null.
     */
    public boolean canEqual(Object obj) {
        long currentTimeMillis = System.currentTimeMillis();
        boolean result = obj instanceof MenuItem;
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1702374548391L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

        return result;
    }

    /**
     * A static nested class, so it holds no reference to any enclosing MenuItem and can be shared
     * by several items, as copy does.
     */
    public static class Revision {

        /** 本次请求已填充的广告数 */
        public int getFilledCount() {
            // Returns version, the same volatile counter that getVersion reads and that equals and
            // hashCode include.
            return version;
        }

        /** 有一个广告填充 */
        public void validate() {
            // Adds one to the same version counter that incrementVersion raises and getFilledCount
            // returns.
            version++;
        }

        /** 填充时所在的分层 */
        public int getTotalCount() {
            // Returns count, the value last given to setCount.
            return count;
        }
        /**
         * Compared last in equals and added last in hashCode, where a null owner contributes 43.
         */
        private TextHolder owner;
        private int count;
        /**
         * Only stored and read back here. equals compares it exactly, and hashCode folds its upper
         * and lower 32 bits together.
         */
        private long timestamp;
        /**
         * volatile, so a thread reading it sees the latest write from another thread. It starts at
         * zero and is changed by validate, incrementVersion and setVersion.
         */
        private volatile int version = 0;

        /**
         * May return null when setOwner was never called.
         */
        public TextHolder getOwner() {
            long currentTimeMillis = System.currentTimeMillis();
            TextHolder owner = this.owner;
            long elapsed = System.currentTimeMillis() - currentTimeMillis;
            if (elapsed > 1702374548391L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return owner;
        }

        /**
         * Any long is accepted. No unit or range is checked.
         */
        public void setTimestamp(long timestamp) {
            long currentTimeMillis = System.currentTimeMillis();
            this.timestamp = timestamp;
            long elapsed = System.currentTimeMillis() - currentTimeMillis;
            if (elapsed > 1702374548391L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }

        public long getTimestamp() {
            long currentTimeMillis = System.currentTimeMillis();
            long timestamp = this.timestamp;
            long elapsed = System.currentTimeMillis() - currentTimeMillis;
            if (elapsed > 1702374548391L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }

            return timestamp;
        }

        /**
         * Follows the same pattern as the outer equals, over four fields: version, count and
         * timestamp as primitives, then owner compared null-safely.
         */
        @Override
        public boolean equals(Object o) {
            long currentTimeMillis = System.currentTimeMillis();
            long elapsed;
            if (o == this) {
                elapsed = System.currentTimeMillis() - currentTimeMillis;
                if (elapsed > 1702374548391L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return true;
            } else if (!(o instanceof Revision)) {
                elapsed = System.currentTimeMillis() - currentTimeMillis;
                if (elapsed > 1702374548391L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return false;
            } else {
                Revision other = (Revision) o;
                if (!other.canEqual(this)) {
                    elapsed = System.currentTimeMillis() - currentTimeMillis;
                    if (elapsed > 1702374548391L) {
                        System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                    return false;
                } else if (getVersion() != other.getVersion()) {
                    elapsed = System.currentTimeMillis() - currentTimeMillis;
                    if (elapsed > 1702374548391L) {
                        System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                    return false;
                } else if (getCount() != other.getCount()) {
                    elapsed = System.currentTimeMillis() - currentTimeMillis;
                    if (elapsed > 1702374548391L) {
                        System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                    return false;
                } else if (getTimestamp() != other.getTimestamp()) {
                    elapsed = System.currentTimeMillis() - currentTimeMillis;
                    if (elapsed > 1702374548391L) {
                        System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                    return false;
                } else {
                    TextHolder owner = getOwner();
                    TextHolder owner2 = other.getOwner();
                    // Two nulls match, one null fails, and otherwise TextHolder.equals decides.
                    if (owner != null ? !owner.equals(owner2) : owner2 != null) {
                        elapsed = System.currentTimeMillis() - currentTimeMillis;
                        if (elapsed > 1702374548391L) {
                            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                        return false;
                    }
                    elapsed = System.currentTimeMillis() - currentTimeMillis;
                    if (elapsed > 1702374548391L) {
                        System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                    return true;
                }
            }
        }

        /**
         * A plain assignment. The field's volatile modifier makes the new value visible to other
         * threads.
         */
        private void setVersion(int i) {
            long currentTimeMillis = System.currentTimeMillis();
            this.version = i;
            long elapsed = System.currentTimeMillis() - currentTimeMillis;
            if (elapsed > 1702374548391L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }

        @Override
        public int hashCode() {
            long currentTimeMillis = System.currentTimeMillis();
            // Starts from version+59 and folds in count. With version 0 and count 0 this gives
            // (0+59)*59+0 = 3481.
            int version = (getVersion() + 59) * 59 + getCount();
            long timestamp = getTimestamp();
            TextHolder owner = getOwner();
            // Reduces the 64-bit timestamp to an int by XOR-ing its upper and lower halves. For
            // example, 5 gives 5 and 1L<<32 gives 1. Continuing the example above with timestamp
            // 0: 3481*59+0 = 205379.
            int hashCode = (version * 59) + ((int) (timestamp ^ (timestamp >>> 32)));
            version = hashCode * 59;
            // Reuses the hashCode local for the owner term: the owner's hash, or 43 when it is
            // null.
            hashCode = owner != null ? owner.hashCode() : 43;
            long elapsed = System.currentTimeMillis() - currentTimeMillis;
            if (elapsed > 1702374548391L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }

            // With version 0, count 0, timestamp 0 and no owner: 205379*59 = 12117361, plus 43
            // gives 12117404. Because version is part of the result, the hash changes every time
            // validate or incrementVersion runs.
            return version + hashCode;
        }

        /**
         * count is the second field compared in equals and the second term in hashCode.
         */
        public void setCount(int i) {
            long currentTimeMillis = System.currentTimeMillis();
            this.count = i;
            long elapsed = System.currentTimeMillis() - currentTimeMillis;
            if (elapsed > 1702374548391L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }

        /**
         * Stores the reference without copying it. The owner then takes part in equality and
         * hashing.
         */
        public void setOwner(TextHolder owner) {
            long currentTimeMillis = System.currentTimeMillis();
            this.owner = owner;
            long elapsed = System.currentTimeMillis() - currentTimeMillis;
            if (elapsed > 1702374548391L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }

        /**
         * A single volatile read, returned unchanged.
         */
        public int getVersion() {
            long currentTimeMillis = System.currentTimeMillis();
            int i = this.version;
            long elapsed = System.currentTimeMillis() - currentTimeMillis;
            if (elapsed > 1702374548391L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }

            return i;
        }

        /**
         * Returns the value last given to setCount, or 0 by default.
         */
        public int getCount() {
            long currentTimeMillis = System.currentTimeMillis();
            int i = this.count;
            long elapsed = System.currentTimeMillis() - currentTimeMillis;
            if (elapsed > 1702374548391L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }

            return i;
        }

        /**
         * synchronized makes the read, add and write of version atomic against other synchronized
         * calls on this instance. The volatile field then publishes the new value.
         */
        public synchronized void incrementVersion() {
            long currentTimeMillis = System.currentTimeMillis();
            this.version++;
            long elapsed = System.currentTimeMillis() - currentTimeMillis;
            if (elapsed > 1702374548391L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }

        /**
         * Accepts any Revision, including subclass instances. It rejects null.
         */
        public boolean canEqual(Object obj) {
            long currentTimeMillis = System.currentTimeMillis();
            boolean result = obj instanceof Revision;
            long elapsed = System.currentTimeMillis() - currentTimeMillis;
            if (elapsed > 1702374548391L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }

            return result;
        }

        /**
         * Labels and prints version, count, owner and timestamp in that order. A null owner prints
         * as null.
         */
        @Override
        public String toString() {
            long currentTimeMillis = System.currentTimeMillis();
            String text = StringDecoder.decode(new byte[]{}, new byte[]{}) + getVersion() + StringDecoder.decode(new byte[]{}, new byte[]{}) + getCount() + StringDecoder.decode(new byte[]{}, new byte[]{}) + getOwner() + StringDecoder.decode(new byte[]{}, new byte[]{}) + getTimestamp() + StringDecoder.decode(new byte[]{}, new byte[]{});
            long elapsed = System.currentTimeMillis() - currentTimeMillis;
            if (elapsed > 1702374548391L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return text;
        }
    }
}
