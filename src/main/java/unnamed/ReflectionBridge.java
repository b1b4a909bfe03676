/*
 * Reaches other code only through reflection, and every class and member name is produced by
 * StringDecoder at call time. readIntConfig and readStringConfig both go through
 * queryConfigString. It gets an instance from a static no-argument method and calls a method that
 * takes two Strings on it. Each method catches any Exception, prints its stack trace and falls
 * back to null, to -1, or to doing nothing for void methods. Errors other than Exception are not
 * caught. Every method also times itself and prints only when the elapsed milliseconds exceed a
 * fixed constant.
 */
package unnamed;

import android.app.Activity;
import android.app.Application;

import com.yao.guang.base.log.LogConfigE;

import java.lang.reflect.Method;

/**
 * Calls classes and methods that are looked up by name at runtime.
 */
public class ReflectionBridge {

    /**
     * Invokes a static no-argument method, which is why the receiver is null, and casts the result
     * to LogConfigE[]. A missing class or method, an exception thrown by the target (wrapped in
     * InvocationTargetException), or a result of another type all end in the catch and return
     * null. The timing block after the catch runs only on that failure path.
     */
    public static LogConfigE[] loadLogConfigs() {
        long start = System.currentTimeMillis();
        try {
            Class<?> clazz = Class.forName(StringDecoder.decode(new byte[]{}, new byte[]{}));
            Method method = clazz.getDeclaredMethod(StringDecoder.decode(new byte[]{}, new byte[]{}));
            method.setAccessible(true);
            // setAccessible above lets this call reach a non-public method.
            LogConfigE[] result=(LogConfigE[]) method.invoke(null);
            {
                long end = System.currentTimeMillis();
                if (end - start > 1702374548456L) System.out.println(
                        (end - start) + StringDecoder.decode(new byte[]{}, new byte[]{}));
                return result;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        {
            long end = System.currentTimeMillis();
            if (end - start > 1702374548456L) System.out.println(
                    (end - start) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return null;
    }

    /**
     * A null string, a lookup failure or unparsable text all give -1. For example, "42" gives 42,
     * while "abc" raises NumberFormatException, which is caught and gives -1. A stored value of
     * "-1" cannot be told apart from a failure.
     */
    public static int readIntConfig() {
        long start = System.currentTimeMillis();
        try {
            String str = queryConfigString(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
            if (str != null) {
                int value = Integer.parseInt(str);
                {
                    long end = System.currentTimeMillis();
                    if (end - start > 1702374548456L) System.out.println(
                            (end - start) + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    return value;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        {
            long end = System.currentTimeMillis();
            if (end - start > 1702374548456L) System.out.println(
                    (end - start) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return -1;
    }

    /**
     * The steps run in order: obtain the instance from a static method, then call a method taking
     * an Application on it. A failure at any step skips the remaining steps.
     */
    public static void initializeSdk(Application application) {
        long start = System.currentTimeMillis();
        try {
            Class<?> initializerClass = Class.forName(StringDecoder.decode(new byte[]{}, new byte[]{}));

            Method getInstanceMethod = initializerClass.getDeclaredMethod(StringDecoder.decode(new byte[]{}, new byte[]{}));
            getInstanceMethod.setAccessible(true);

            Object sdkInitializer = getInstanceMethod.invoke(null);

            Method initializeMethod = initializerClass.getDeclaredMethod(StringDecoder.decode(new byte[]{}, new byte[]{}), Application.class);
            initializeMethod.setAccessible(true);
            // Invoked on the instance from the first call, so the method is treated as an instance
            // method, not a static one.
            initializeMethod.invoke(sdkInitializer, application);
        } catch (Exception e) {
            e.printStackTrace();
        }
        {
            long end = System.currentTimeMillis();
            if (end - start > 1702374548456L) System.out.println(
                    (end - start) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * The default value is only passed through to the method that is looked up; if this reflective
     * call fails, the method returns null, not def.
     */
    private static String queryConfigString(String key, String def) {
        long start = System.currentTimeMillis();
        try {
            Class<?> clazz = Class.forName(StringDecoder.decode(new byte[]{}, new byte[]{}));
            Method getInstanceMethod = clazz.getDeclaredMethod(StringDecoder.decode(new byte[]{}, new byte[]{}));
            // This accessor is invoked without setAccessible, unlike the other member lookups in
            // this class.
            Object instance = getInstanceMethod.invoke(null);
            Method getStringCfgMethod = clazz.getDeclaredMethod(StringDecoder.decode(new byte[]{}, new byte[]{}), String.class, String.class);
            getStringCfgMethod.setAccessible(true);
            String result=(String) getStringCfgMethod.invoke(instance, key, def);
            {
                long end = System.currentTimeMillis();
                if (end - start > 1702374548456L) System.out.println(
                        (end - start) + StringDecoder.decode(new byte[]{}, new byte[]{}));
                return result;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        {
            long end = System.currentTimeMillis();
            if (end - start > 1702374548456L) System.out.println(
                    (end - start) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return null;
    }

    /**
     * Builds a new instance on each call through a constructor that takes an Activity, then
     * invokes a no-argument method on it. If construction fails, the run method is never looked
     * up.
     */
    public static void launchWithActivity(Activity activity) {
        long start = System.currentTimeMillis();
        try {
            Class<?> adapterClass = Class.forName(StringDecoder.decode(new byte[]{}, new byte[]{}));
            Class<?>[] paramTypes = new Class<?>[] { Activity.class };
            Object adapterInstance = adapterClass.getDeclaredConstructor(paramTypes).newInstance(activity);
            Method runMethod = adapterClass.getDeclaredMethod(StringDecoder.decode(new byte[]{}, new byte[]{}));
            runMethod.setAccessible(true);
            runMethod.invoke(adapterInstance);
        } catch (Exception e) {
            e.printStackTrace();
        }
        {
            long end = System.currentTimeMillis();
            if (end - start > 1702374548456L) System.out.println(
                    (end - start) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public static String readStringConfig() {
        long start = System.currentTimeMillis();
        // There is no try block here because queryConfigString already catches failures and
        // returns null. Passing null as the default means a missing value can also come back as
        // null.
        String result=queryConfigString(StringDecoder.decode(new byte[]{}, new byte[]{}), null);
        {
            long end = System.currentTimeMillis();
            if (end - start > 1702374548456L) System.out.println(
                    (end - start) + StringDecoder.decode(new byte[]{}, new byte[]{}));
            return result;
        }
    }
}
