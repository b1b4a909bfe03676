/*
 * Creates ad modules in two steps: classes are registered under a name, then initInstances builds
 * one instance of each and hands it the Application. getInstance looks modules up by canonical
 * class name, so a class is found only if it was registered under that name. Both maps are static,
 * shared by all callers.
 */
package unnamed;

import android.app.Application;

import androidx.annotation.Nullable;

import java.util.HashMap;
import java.util.Map;

public class ModuleRegistry {

    /**
     * Name-to-class entries; registering the same name again replaces the earlier class.
     */
    private static final Map<String, Class<?>> classMap = new HashMap<>();
    private static final Map<String, AdModule> instanceMap = new HashMap<>();

    public static void registerClass(String name, Class<?> clazz) {
        long startTime = System.currentTimeMillis();
        classMap.put(name, clazz);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1702374548672L) {
            System.out.println(elapsed + AdSDKStringDecryptor.decode(new byte[]{}, new byte[]{}));
        }
    }

    public static void initInstances(Application context) {
        long startTime = System.currentTimeMillis();
        // Runs only once successfully: classes registered after the map has any instance are never
        // created, while a call that produced no instances at all can be retried.
        if (!instanceMap.isEmpty()) {
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1702374548672L) {
                System.out.println(elapsed + AdSDKStringDecryptor.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }
        for (Map.Entry<String, Class<?>> entry : classMap.entrySet()) {
            final String key = entry.getKey();
            final Class<?> clazz = entry.getValue();
            AdModule instance = null;
            try {
                // Needs an accessible no-argument constructor; the cast is inside the try, so a
                // class that is not an AdModule is logged and skipped like a failed construction.
                instance = (AdModule) clazz.newInstance();
            } catch (Exception e) {
                Logger.warn(null, AdSDKStringDecryptor.decode(new byte[]{}, new byte[]{}) + clazz + AdSDKStringDecryptor.decode(new byte[]{}, new byte[]{}));
            }
            if (instance == null) {
                continue;
            }
            instance.setApplication(context);
            instanceMap.put(key, instance);
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1702374548672L) {
            System.out.println(elapsed + AdSDKStringDecryptor.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Nullable
    public static <T extends AdModule> T getInstance(Class<T> clazz) {
        long startTime = System.currentTimeMillis();
        // Returns null when no instance was stored under the canonical name.
        final AdModule adModule = instanceMap.get(clazz.getCanonicalName());
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1702374548672L) {
            System.out.println(elapsed + AdSDKStringDecryptor.decode(new byte[]{}, new byte[]{}));
        }
        return (T) adModule;
    }
}
