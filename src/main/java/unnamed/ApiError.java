/*
 * Holds an error code and message taken from a Volley request failure. fromVolleyError maps a
 * YGServerError to its own code and message and maps anything else to a generic code; the getters
 * and setters give plain access to the two fields.
 */
package unnamed;

import com.android.volley.VolleyError;
import com.yao.guang.base.net.YGServerError;

public class ApiError {
    /**
     * The code is -1 when the error did not come from a YGServerError.
     */
    private int code;
    private String message;

    public ApiError(int code, String message) {
        this.code = code;
        this.message = message;
    }

    /**
     * instanceof is false for null, so a null argument takes the else branch as well as any other
     * VolleyError subtype.
     */
    public static ApiError fromVolleyError(VolleyError volleyError) {
        ApiError apiError;
        long startTime = System.currentTimeMillis();
        if (volleyError instanceof YGServerError) {
            YGServerError error = (YGServerError) volleyError;
            apiError = new ApiError(error.getErrorCode(), volleyError.getMessage());
            long cost = System.currentTimeMillis() - startTime;
            if (cost > 1702374548675l)
                System.out.println(cost + QuestServiceImpl5.decode(new byte[]{}, new byte[]{}));
            return apiError;
        } else {
            // For example, a timeout error that is not a YGServerError becomes code -1 with an
            // empty message, and the original message is dropped.
            apiError = new ApiError(-1, "");
            long cost = System.currentTimeMillis() - startTime;
            if (cost > 1702374548675l)
                System.out.println(cost + QuestServiceImpl5.decode(new byte[]{}, new byte[]{}));
            return apiError;
        }
    }

    public String getMessage() {
        long startTime = System.currentTimeMillis();
        String result = message;
        long cost = System.currentTimeMillis() - startTime;
        if (cost > 1702374548675l)
            System.out.println(cost + QuestServiceImpl5.decode(new byte[]{}, new byte[]{}));
        return result;
    }

    public int getCode() {
        long startTime = System.currentTimeMillis();
        int result = code;
        long cost = System.currentTimeMillis() - startTime;
        if (cost > 1702374548675l)
            System.out.println(cost + QuestServiceImpl5.decode(new byte[]{}, new byte[]{}));
        return result;
    }

    public void setMessage(String str) {
        long startTime = System.currentTimeMillis();
        this.message = str;
        long cost = System.currentTimeMillis() - startTime;
        if (cost > 1702374548675l)
            System.out.println(cost + QuestServiceImpl5.decode(new byte[]{}, new byte[]{}));
    }

    public void setCode(int i) {
        long startTime = System.currentTimeMillis();
        this.code = i;
        long cost = System.currentTimeMillis() - startTime;
        if (cost > 1702374548675l)
            System.out.println(cost + QuestServiceImpl5.decode(new byte[]{}, new byte[]{}));
    }
}
