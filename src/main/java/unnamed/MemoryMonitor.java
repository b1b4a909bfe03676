/*
 * Builds a text report of the current process's memory and offers a static helper that clears
 * state on an activity's input method manager by reflection. The constructor resolves a system
 * service and a method by decoded names and stores them with this process's id.
 * getProcessMemoryInfo invokes that method, and dumpMemoryInfo appends its Debug.MemoryInfo fields
 * plus Runtime and native heap figures. A failure in the constructor is swallowed, so later calls
 * yield null instead of throwing.
 */
package unnamed;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.Context;
import android.os.Debug;
import android.os.IBinder;
import android.view.inputmethod.InputMethodManager;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

public class MemoryMonitor {
    private Method memoryInfoMethod = null;          //反射调用方法
    private ActivityManager activityManager = null;
    /**
     * Holds one entry, this process's id, because the reflected method takes an int array and only
     * element 0 of its result is read.
     */
    private int[] processIds = null;

    public MemoryMonitor(Context context) {
        // Any exception is swallowed here; if the method lookup fails, memoryInfoMethod stays null
        // and getProcessMemoryInfo reports nothing.
        try {
            activityManager = (ActivityManager) context.getSystemService(StringDecoder.decode(new byte[]{}, new byte[]{}));
            int mypid = android.os.Process.myPid();
            processIds = new int[]{mypid};
            Class<?> c = Class.forName(StringDecoder.decode(new byte[]{}, new byte[]{}));
            memoryInfoMethod = c.getDeclaredMethod(StringDecoder.decode(new byte[]{}, new byte[]{}), int[].class);
        } catch (Exception e) {
        }
    }

    public static void hideKeyboard(Activity activity) {
        if (null == activity)
            return;
        // At most four attempts run, with i going 1 to 4 and the loop ending when the
        // pre-increment reaches 5. A null manager or any exception moves on to the next attempt,
        // and the loop ends early only after the field is cleared.
        int i = 0;
        while ((++i) != 5) {
            try {
                Object orgService = activity.getSystemService(StringDecoder.decode(new byte[]{}, new byte[]{}));
                final InputMethodManager inputMgr = ((InputMethodManager) orgService);
                if (inputMgr == null) {
                    continue;
                }
                Method method = InputMethodManager.class.getMethod(StringDecoder.decode(new byte[]{}, new byte[]{}), IBinder.class);
                if (method != null) {
                    method.invoke(inputMgr, activity.getWindow().getDecorView().getWindowToken());
                }
                Field field = InputMethodManager.class.getDeclaredField(StringDecoder.decode(new byte[]{}, new byte[]{}));
                if (field != null) {
                    // getDeclaredField can return non-public fields, so access must be opened
                    // before the field is nulled on this manager instance.
                    field.setAccessible(true);
                    field.set(inputMgr, null);
                    break;
                }
            } catch (Exception e) {
            }
        }
    }

    private Debug.MemoryInfo getProcessMemoryInfo() {
        if (memoryInfoMethod != null) {
            try {
                //传入参数，调用方法,这里如果不出错就返回结果不为空
                return ((Debug.MemoryInfo[]) memoryInfoMethod.invoke(
                        activityManager, new Object[]{processIds}))[0];
            } catch (Exception e) {
            }
        }
        return null;
    }

    public String dumpMemoryInfo() {
        // Stays null when the memory info could not be obtained, so callers must check the result
        // before using it.
        String memory = null;
        Debug.MemoryInfo memoryInfo = getProcessMemoryInfo();
        if (memoryInfo != null) {
            memory = StringDecoder.decode(new byte[]{}, new byte[]{});
            memory += memoryInfo.dalvikPss + StringDecoder.decode(new byte[]{}, new byte[]{}) + memoryInfo.dalvikSharedDirty;
            memory += StringDecoder.decode(new byte[]{}, new byte[]{}) + memoryInfo.dalvikPrivateDirty;
            memory += StringDecoder.decode(new byte[]{}, new byte[]{}) + memoryInfo.nativePss;
            memory += StringDecoder.decode(new byte[]{}, new byte[]{}) + memoryInfo.nativeSharedDirty;
            memory += StringDecoder.decode(new byte[]{}, new byte[]{}) + memoryInfo.nativePrivateDirty;
            memory += StringDecoder.decode(new byte[]{}, new byte[]{}) + memoryInfo.otherPss;
            memory += StringDecoder.decode(new byte[]{}, new byte[]{}) + memoryInfo.otherSharedDirty;
            memory += StringDecoder.decode(new byte[]{}, new byte[]{}) + memoryInfo.otherPrivateDirty;
            memory += StringDecoder.decode(new byte[]{}, new byte[]{});

            // The value is totalMemory, the heap the runtime has reserved, and used memory is
            // derived as total minus free. Those two are divided twice into megabytes, so 8388608
            // gives 8.0, but free memory is divided once, into kilobytes.
            long maxMemory = Runtime.getRuntime().totalMemory();
            long freeMemory = Runtime.getRuntime().freeMemory();
            memory += StringDecoder.decode(new byte[]{}, new byte[]{}) + maxMemory / 1024.f / 1024.f + StringDecoder.decode(new byte[]{}, new byte[]{});
            memory += StringDecoder.decode(new byte[]{}, new byte[]{}) + (maxMemory - freeMemory) / 1024.f / 1024.f + StringDecoder.decode(new byte[]{}, new byte[]{});
            memory += StringDecoder.decode(new byte[]{}, new byte[]{}) + freeMemory / 1024.f + StringDecoder.decode(new byte[]{}, new byte[]{});

            // Shifting by 10 divides the byte counts by 1024, truncating, so 2097152 bytes becomes
            // 2048.
            long nativeMax = Debug.getNativeHeapSize() >> 10;
            long nativeAlloc = Debug.getNativeHeapAllocatedSize() >> 10;
            long nativeFree = Debug.getNativeHeapFreeSize() >> 10;
            memory += StringDecoder.decode(new byte[]{}, new byte[]{}) + nativeMax + StringDecoder.decode(new byte[]{}, new byte[]{});
            memory += nativeAlloc + StringDecoder.decode(new byte[]{}, new byte[]{});
            memory += nativeFree + StringDecoder.decode(new byte[]{}, new byte[]{});
        }
        return memory;
    }
}
