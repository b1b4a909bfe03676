// Replacement for ARouter's launcher: the real one reads a route table written into the APK by its annotation
// processor; this one finds the @Route classes (Java and Kotlin) in the app's class directories at init, and
// routes a path to an activity (started), a fragment (a new instance with the extras as arguments) or an
// IProvider service (one instance, inited once). A path no class has ends in NavigationCallback.onLost.
package com.alibaba.android.arouter.launcher;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.facade.callback.NavigationCallback;
import com.alibaba.android.arouter.facade.template.IProvider;

import java.io.File;
import java.io.IOException;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.Map;

public final class ARouter {

    private static final String TAG = "ARouter";
    private static final byte[] ROUTE_DESCRIPTOR =
            "Lcom/alibaba/android/arouter/facade/annotation/Route;".getBytes(StandardCharsets.UTF_8);

    private static volatile ARouter instance;

    private final Application application;
    private final Map<String, Class<?>> routes = new HashMap<>();
    private final Map<Class<?>, Object> providers = new HashMap<>();

    private ARouter(Application application) {
        this.application = application;
        ClassLoader loader = ARouter.class.getClassLoader();
        try {
            // Only file: class directories are walked here, so @Route classes inside jars are
            // never found; ARouter reads its generated route table instead, whatever the
            // packaging.
            Enumeration<URL> roots = loader.getResources("");
            while (roots.hasMoreElements()) {
                URL root = roots.nextElement();
                if ("file".equals(root.getProtocol())) {
                    File dir = new File(root.toURI());
                    scan(dir, dir.getPath().length() + 1, loader);
                }
            }
        } catch (IOException | java.net.URISyntaxException e) {
            Log.e(TAG, "route scan failed", e);
        }
    }

    public static synchronized void init(Application application) {
        if (instance == null) {
            instance = new ARouter(application);
        }
    }

    public static ARouter getInstance() {
        if (instance == null) {
            // ARouter throws its own InitException with this message, while this stub throws
            // IllegalStateException.
            throw new IllegalStateException("ARouter::Init::Invoke init(context) first!");
        }
        return instance;
    }

    public Postcard build(String path) {
        return new Postcard(path, null);
    }

    public Postcard build(Uri uri) {
        Postcard postcard = new Postcard(uri == null ? null : uri.getPath(), uri);
        if (uri != null) {
            for (String name : uri.getQueryParameterNames()) {
                postcard.withString(name, uri.getQueryParameter(name));
            }
        }
        return postcard;
    }

    /** The service whose route class implements the given type, or null. */
    public <T> T navigation(Class<? extends T> service) {
        for (Class<?> type : routes.values()) {
            if (service.isAssignableFrom(type) && IProvider.class.isAssignableFrom(type)) {
                return service.cast(provider(type));
            }
        }
        return null;
    }

    /** Postcard.navigation's work. */
    public Object navigation(Context context, Postcard postcard, NavigationCallback callback) {
        // No interceptors run here, so onInterrupt is never called. A path with no route and no
        // callback also reaches no degrade service, as it would in ARouter.
        Class<?> destination = postcard.getPath() == null ? null : routes.get(postcard.getPath());
        if (destination == null) {
            Log.w(TAG, "There is no route matched " + postcard);
            if (callback != null) {
                callback.onLost(postcard);
            }
            return null;
        }
        if (callback != null) {
            callback.onFound(postcard);
        }
        if (Activity.class.isAssignableFrom(destination)) {
            Context from = context == null ? application : context;
            // The postcard's flags, action and request code are ignored here. ARouter sets the
            // given flags instead of only NEW_TASK, and calls startActivityForResult when a
            // request code is set from an Activity.
            Intent intent = new Intent(from, destination).putExtras(postcard.getExtras());
            if (!(from instanceof Activity)) {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            }
            Runnable start = () -> {
                from.startActivity(intent);
                if (from instanceof Activity && postcard.getEnterAnim() != -1 && postcard.getExitAnim() != -1) {
                    ((Activity) from).overridePendingTransition(postcard.getEnterAnim(), postcard.getExitAnim());
                }
                if (callback != null) {
                    callback.onArrival(postcard);
                }
            };
            if (Looper.myLooper() == Looper.getMainLooper()) {
                start.run();
            } else {
                new Handler(Looper.getMainLooper()).post(start);
            }
            return null;
        }
        if (IProvider.class.isAssignableFrom(destination)) {
            return provider(destination);
        }
        // Any other destination is treated as a fragment here; ARouter returns null for route
        // types that are neither activity, provider nor fragment.
        try {
            Object fragment = destination.getConstructor().newInstance();
            destination.getMethod("setArguments", Bundle.class).invoke(fragment, postcard.getExtras());
            return fragment;
        } catch (ReflectiveOperationException e) {
            Log.e(TAG, "cannot make " + destination.getName(), e);
            return null;
        }
    }

    private synchronized Object provider(Class<?> type) {
        Object provider = providers.get(type);
        if (provider == null) {
            try {
                provider = type.getConstructor().newInstance();
            } catch (ReflectiveOperationException e) {
                Log.e(TAG, "cannot make " + type.getName(), e);
                return null;
            }
            providers.put(type, provider);
            ((IProvider) provider).init(application);
        }
        return provider;
    }

    /** Loads only the class files that name @Route, without running their static initializers. */
    private void scan(File file, int rootLength, ClassLoader loader) throws IOException {
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                scan(child, rootLength, loader);
            }
            return;
        }
        String name = file.getPath();
        if (!name.endsWith(".class") || indexOf(Files.readAllBytes(file.toPath()), ROUTE_DESCRIPTOR) < 0) {
            return;
        }
        String className = name.substring(rootLength, name.length() - 6).replace(File.separatorChar, '.');
        try {
            Class<?> type = Class.forName(className, false, loader);
            Route route = type.getAnnotation(Route.class);
            if (route != null) {
                routes.put(route.path(), type);
            }
        } catch (ClassNotFoundException | LinkageError e) {
            Log.w(TAG, "route class " + className + " not loaded: " + e);
        }
    }

    private static int indexOf(byte[] data, byte[] part) {
        outer:
        for (int i = 0; i + part.length <= data.length; i++) {
            for (int j = 0; j < part.length; j++) {
                if (data[i + j] != part[j]) {
                    continue outer;
                }
            }
            return i;
        }
        return -1;
    }
}
