// Stand-in for DSBridge's DWebView (wendu.dsbridge, not on Maven Central): a WebView that takes Java objects
// per namespace and answers the page's calls `_dsbridge.call("namespace.method", "{\"data\":…,\"_dscbstub\":cb}")`
// by invoking the object's @JavascriptInterface method (arg) or (arg, CompletionHandler); an asynchronous answer
// goes back to the page as a call of its callback function.
package wendu.dsbridge;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.util.Log;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;

import org.json.JSONException;
import org.json.JSONObject;

import java.lang.reflect.Method;
import java.util.HashMap;
import java.util.Map;

public class DWebView extends WebView {

    private static final String TAG = "dsBridge";
    private final Map<String, Object> javaScriptNamespaceInterfaces = new HashMap<>();
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    public DWebView(Context context) {
        super(context);
        init();
    }

    public DWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        getSettings().setJavaScriptEnabled(true);
        super.addJavascriptInterface(new Bridge(), "_dsbridge");
    }

    /** Adds a Java object whose @JavascriptInterface methods the page calls as "namespace.method". */
    public void addJavascriptObject(Object object, String namespace) {
        if (namespace == null) {
            namespace = "";
        }
        if (object != null) {
            javaScriptNamespaceInterfaces.put(namespace, object);
        }
    }

    /** Runs a script in the page (on the main thread). */
    public void evaluateJavascript(final String script) {
        Runnable run = () -> super.evaluateJavascript(script, null);
        if (Looper.myLooper() == Looper.getMainLooper()) {
            run.run();
        } else {
            mainHandler.post(run);
        }
    }

    private final class Bridge {

        @JavascriptInterface
        public String call(String methodName, String argStr) {
            JSONObject ret = new JSONObject();
            try {
                ret.put("code", -1);
                String namespace = "";
                int dot = methodName.lastIndexOf('.');
                if (dot >= 0) {
                    namespace = methodName.substring(0, dot);
                    methodName = methodName.substring(dot + 1);
                }
                // This stub registers no built-in namespace, so a page calling DSBridge's own
                // "_dsb" methods, such as hasNativeMethod, gets code -1 here, unlike the library,
                // which answers them itself.
                Object target = javaScriptNamespaceInterfaces.get(namespace);
                if (target == null) {
                    Log.w(TAG, "Js bridge called, but can't find a corresponded JavascriptObject: " + namespace);
                    return ret.toString();
                }
                JSONObject args = new JSONObject(argStr == null || argStr.isEmpty() ? "{}" : argStr);
                Object arg = args.opt("data");
                final String callback = args.optString("_dscbstub", null);
                Method method = find(target.getClass(), methodName, true);
                boolean async = method != null;
                if (method == null) {
                    method = find(target.getClass(), methodName, false);
                }
                if (method == null || !method.isAnnotationPresent(JavascriptInterface.class)) {
                    Log.w(TAG, "Not find method \"" + methodName + "\" implementation");
                    return ret.toString();
                }
                method.setAccessible(true);
                if (async) {
                    method.invoke(target, arg, new Handler2(callback));
                    ret.put("code", 0);
                } else {
                    Object value = method.invoke(target, arg);
                    ret.put("code", 0);
                    ret.put("data", value == null ? JSONObject.NULL : value);
                }
            } catch (Exception e) {
                Log.e(TAG, "Call failed: " + methodName, e);
            }
            return ret.toString();
        }
    }

    private static Method find(Class<?> type, String name, boolean async) {
        for (Method m : type.getMethods()) {
            Class<?>[] p = m.getParameterTypes();
            if (m.getName().equals(name) && p.length == (async ? 2 : 1)
                    && (!async || p[1] == CompletionHandler.class)) {
                return m;
            }
        }
        return null;
    }

    private final class Handler2 implements CompletionHandler<Object> {
        private final String callback;

        Handler2(String callback) {
            this.callback = callback;
        }

        @Override
        public void complete(Object retValue) {
            answer(retValue, true);
        }

        @Override
        public void complete() {
            answer(null, true);
        }

        @Override
        public void setProgressData(Object value) {
            answer(value, false);
        }

        private void answer(Object value, boolean complete) {
            if (callback == null) {
                return;
            }
            try {
                JSONObject ret = new JSONObject();
                ret.put("code", 0);
                ret.put("data", value == null ? JSONObject.NULL : value);
                String script = callback + "(" + ret + ");";
                if (complete) {
                    script += "delete window." + callback;
                }
                evaluateJavascript(script);
            } catch (JSONException e) {
                Log.e(TAG, "answer failed", e);
            }
        }
    }
}
