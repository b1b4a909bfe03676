/*
 * Routes log calls to android.util.Log, letting each message through only when the shared
 * AdLevelGate accepts its level through canShow. Each level method comes with a Throwable variant,
 * an Object variant, or neither. The Object variants prefix the tag with the object's class name
 * and the calling method's name through buildTag. The level constants equal android.util.Log's
 * priorities, so printLog hands one priority to both the gate and Log.println; isLoggable and
 * getStackTraceString skip the gate.
 */
package unnamed;

public final class AppLog {
    public static final String DEFAULT_TAG =  StringDecoder.decode(new byte[]{},new byte[]{});
    public static final int LEVEL_VERBOSE = 2;
    public static final int LEVEL_DEBUG = 3;
    public static final int LEVEL_INFO = 4;
    public static final int LEVEL_WARN = 5;
    public static final int LEVEL_ERROR = 6;
    public static final int LEVEL_ASSERT = 7;

    /**
     * Single gate consulted by every logging method, so it filters all of them together.
     */
    private static AdLevelGate logImpl = new AdLevelGate();

    /**
     * Reports the gate's isBlocked result rather than checking LEVEL_DEBUG through canShow.
     */
    public static final boolean isDebugEnabled() {
        return logImpl.isBlocked();
    }

    public static final boolean isVerboseEnabled() {
        return logImpl.isAllowed();
    }

    public static final void debug(String tag, String msg, Object thiz) {
        if (logImpl.canShow(LEVEL_DEBUG)) 
            android.util.Log.d(buildTag(tag, thiz), msg);
    }

    public static final boolean isLoggable(String tag, int level) {
        return android.util.Log.isLoggable(tag, level);
    }

    public static final void warn(String tag, String msg, Object thiz) {
        if (logImpl.canShow(LEVEL_WARN)) 
            android.util.Log.w(buildTag(tag, thiz), msg);
    }

    public static final void debug(String tag, String msg) {
        if (logImpl.canShow(LEVEL_DEBUG)) 
            android.util.Log.d(buildTag(tag, null), msg);
    }

    /**
     * Returns -1 when the gate rejects the priority, otherwise what Log.println returns; for
     * example priority 5 goes out as a warning only if canShow(5) is true.
     */
    public static final int printLog(int priority, String tag, String msg) {
        return logImpl.canShow(priority) ? android.util.Log.println(priority, buildTag(tag, null), msg) : -1;
    }

    public static final void error(String tag, String msg, Throwable tr) {
        if (logImpl.canShow(LEVEL_ERROR))
            android.util.Log.e(buildTag(tag, null), msg, tr);
    }

    public static final void warn(String tag, String msg, Throwable tr) {
        if (logImpl.canShow(LEVEL_WARN)) 
            android.util.Log.w(buildTag(tag, null), msg, tr);
    }

    public static final void info(String tag, String msg, Throwable tr) {
        if (logImpl.canShow(LEVEL_INFO)) 
            android.util.Log.i(buildTag(tag, null), msg, tr);
    }

    public static final void debug(String tag, String msg, Throwable tr) {
        if (logImpl.canShow(LEVEL_DEBUG)) 
            android.util.Log.d(buildTag(tag, null), msg, tr);
    }

    /**
     * With thiz set, the tag is class name, decoded separator, caller method name, decoded
     * separator, then tag; with thiz null only the decoded prefix and tag are joined.
     */
    private static final String buildTag(String tag, Object thiz) {
    	String result = StringDecoder.decode(new byte[]{},new byte[]{});
    	// Any exception, such as a stack shorter than three frames, is swallowed, leaving result
    	// with what was appended so far, possibly without tag.
    	try {
	        if(thiz != null){
	        	  result += thiz.getClass().getName();
	        	  result += StringDecoder.decode(new byte[]{},new byte[]{});
	        	  // Index 0 is buildTag and 1 the public log method, so index 2 is the code that
	        	  // called AppLog, which holds only while buildTag is reached through exactly one
	        	  // wrapper.
	        	  StackTraceElement[] stack = (new Exception()).getStackTrace();
	        	  result += stack[2].getMethodName();
	        	  result += StringDecoder.decode(new byte[]{},new byte[]{});
	        }
    	  result += tag;
    	  }catch (Exception e){
    		  
    	  }
    	  
        return result;
    }

    public static final void error(String tag, String msg) {
        if (logImpl.canShow(LEVEL_ERROR))
            android.util.Log.e(buildTag(tag, null), msg);
    }

    public static final void error(String tag, String msg, Object thiz) {
        if (logImpl.canShow(LEVEL_ERROR)) 
            android.util.Log.e(buildTag(tag, thiz), msg);
    }

    public static final void info(String tag, String msg) {
        if (logImpl.canShow(LEVEL_INFO)) 
            android.util.Log.i(buildTag(tag, null), msg);
    }

    public static final void verbose(String tag, String msg, Object thiz) {
        if (logImpl.canShow(LEVEL_VERBOSE)) 
            android.util.Log.v(buildTag(tag, thiz), msg);
    }

    public static final void verbose(String tag, String msg) {
        if (logImpl.canShow(LEVEL_VERBOSE)) 
            android.util.Log.v(buildTag(tag, null), msg);
    }

    public static final String getStackTraceString(Throwable tr) {
        return android.util.Log.getStackTraceString(tr);
    }

    public static final void warn(String tag, String msg) {
        if (logImpl.canShow(LEVEL_WARN)) 
            android.util.Log.w(buildTag(tag, null), msg);
    }

    public static final void verbose(String tag, String msg, Throwable tr) {
        if (logImpl.canShow(LEVEL_VERBOSE))
            android.util.Log.v(buildTag(tag, null), msg, tr);
    }

    public static final void info(String tag, String msg, Object thiz) {
        if (logImpl.canShow(LEVEL_INFO)) 
            android.util.Log.i(buildTag(tag, thiz), msg);
    }
}
