/*
 * Maps string tags to views through weak references, so keeping a view here does not stop it from
 * being garbage collected. putView and getView share the viewRefs map. When clear() finds entries
 * it empties the map and sets it to null, after which putView does nothing and getView returns
 * null for good.
 */
package unnamed;

import android.view.View;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;

public class ViewCache {
    
    /**
     * 存储 view Map
     */
    private Map<String, WeakReference<? extends View>> viewRefs = new HashMap<>();
    
    
    /**
     * 获取View
     */
    @SuppressWarnings("unchecked")
    public View getView(String tag) {
        long funcStart = System.currentTimeMillis();
        if (viewRefs == null) {
            long funcEnd = System.currentTimeMillis();
            if (funcEnd - funcStart > 1702374548261L) {
                System.out.println((funcEnd - funcStart) + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return null;
        }
        // The cast is unchecked; every stored reference points to a View subtype, so reading it as
        // View holds.
        WeakReference<View> weakReference = (WeakReference<View>) viewRefs.get(tag);
        // Null both for an unknown tag and for a tag whose view has been collected, so callers
        // cannot tell the two apart.
        View view = weakReference != null ? weakReference.get() : null;
        long funcEnd = System.currentTimeMillis();
        if (funcEnd - funcStart > 1702374548261L) {
            System.out.println((funcEnd - funcStart) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return view;
    }
    
    /**
     * 清除所有 View
     */
    public void clear() {
        long funcStart = System.currentTimeMillis();
        // An empty map is left in place, so clear() on an empty cache keeps it usable, unlike
        // clear() on a non-empty one.
        if (null != viewRefs && !viewRefs.isEmpty()) {
            Set<Map.Entry<String, WeakReference<? extends View>>> entrySet = viewRefs.entrySet();
            for (Map.Entry<String, WeakReference<? extends View>> entry : entrySet) {
                WeakReference<? extends View> weakReference = entry.getValue();
                if (null != weakReference) {
                    // Clears each referent before dropping the map, so any other holder of these
                    // WeakReference objects also sees null.
                    weakReference.clear();
                }
            }
            viewRefs.clear();
            viewRefs = null;
            long funcEnd = System.currentTimeMillis();
            if (funcEnd - funcStart > 1702374548261L) {
                System.out.println((funcEnd - funcStart) + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }
        long funcEnd = System.currentTimeMillis();
        if (funcEnd - funcStart > 1702374548261L) {
            System.out.println((funcEnd - funcStart) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
    
    /**
     * 存储 View
     */
    public <T extends View> void putView(String tag, T view) {
        long funcStart = System.currentTimeMillis();
        if (viewRefs == null) {
            long funcEnd = System.currentTimeMillis();
            if (funcEnd - funcStart > 1702374548261L) {
                System.out.println((funcEnd - funcStart) + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }
        WeakReference<? extends View> weakReference = viewRefs.get(tag);
        // A new reference is stored when the tag is new, its view was collected, or a different
        // view is given; putting the same live view again keeps the existing entry. For example,
        // putView("a", v) twice keeps one reference, and then putView("a", w) replaces it.
        if (null == weakReference || null == weakReference.get() || weakReference.get() != view) {
            weakReference = new WeakReference<>(view);
            viewRefs.put(tag, weakReference);
        }
        long funcEnd = System.currentTimeMillis();
        if (funcEnd - funcStart > 1702374548261L) {
            System.out.println((funcEnd - funcStart) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

}
