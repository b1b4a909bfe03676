/*
 * Builds small JSON objects of integer values and passes each to EventReporter4.reportObject under
 * an event name. One method also adds the app id from AppBootstrap2's config when it is present. A
 * JSONException while building is only printed, and whatever was added before it is still
 * reported. The nested interfaces hold integer codes and string keys for callers.
 */
package unnamed;

import android.text.TextUtils;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 通用报告功能，提交单个参数和多个参数，参数的值为整型
 */
public class ReportUtils {

    /**
     * 上报单个整型数据
     *
     * @param count int
     */
    public static void reportCount(int count) {

        final long longds = System.currentTimeMillis();

        JSONObject obj = new JSONObject();
        try {
            //设置上报数据的key和值
            obj.put(StringDecoder.decode(new byte[]{}, new byte[]{}), count);
            //如果appId不为空则拼接
            if (!TextUtils.isEmpty(AppBootstrap2.getAppConfig().getAppId())) {
                obj.put(StringDecoder.decode(new byte[]{}, new byte[]{}), AppBootstrap2.getAppConfig().getAppId());
            }
        } catch (JSONException e) {
            // The report below is still sent after this, possibly without some fields.
            e.printStackTrace();
        }

        //调用工具类上报数据
        EventReporter4.reportObject(StringDecoder.decode(new byte[]{}, new byte[]{}), obj);

            long longsl = System.currentTimeMillis() - longds;
        if (longsl > 1702374548525L) {
            System.out.println(longsl + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * 上报两个整型数据
     *
     * @param pageId     int
     * @param screenSize int
     */
    public static void reportPageAndSize(int pageId, int screenSize) {

        final long longds = System.currentTimeMillis();

        JSONObject obj = new JSONObject();
        try {
            //设置上报数据的key和值
            obj.put(StringDecoder.decode(new byte[]{}, new byte[]{}), screenSize);
            // Both values go into one object, so the event carries the screen size and the page id
            // together. The order of put calls does not affect the JSON keys.
            obj.put(StringDecoder.decode(new byte[]{}, new byte[]{}), pageId);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        //调用工具类上报数据
        EventReporter4.reportObject(StringDecoder.decode(new byte[]{}, new byte[]{}), obj);

            long longsl = System.currentTimeMillis() - longds;
        if (longsl > 1702374548525L) {
            System.out.println(longsl + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }


    /**
     * 上报两个整型数据
     *
     * @param pageId   int
     * @param position int
     */
    public static void reportPageAndIndex(int pageId, int position) {

        final long longds = System.currentTimeMillis();

        JSONObject obj = new JSONObject();
        try {
            //设置上报数据的key和值
            obj.put(StringDecoder.decode(new byte[]{}, new byte[]{}), position);
            // Same shape as reportPageAndSize, except the position is stored in place of the
            // screen size.
            obj.put(StringDecoder.decode(new byte[]{}, new byte[]{}), pageId);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        //调用工具类上报数据
        EventReporter4.reportObject(StringDecoder.decode(new byte[]{}, new byte[]{}), obj);

            long longsl = System.currentTimeMillis() - longds;
        if (longsl > 1702374548525L) {
            System.out.println(longsl + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }


    /**
     * Interface fields are implicitly public static final, so these ints are compile-time
     * constants that callers can use in switch cases.
     */
    public interface ModeCodes {
        int modeTwo = 2;
        int modeOne = 1;
    }

    /**
     * Unlike the int codes, these strings are not compile-time constants: they are computed once,
     * when the interface is first initialized.
     */
    public interface ReportKeys {
        String firstKey = StringDecoder.decode(new byte[]{}, new byte[]{});
        String secondKey = StringDecoder.decode(new byte[]{}, new byte[]{});
        String thirdKey = StringDecoder.decode(new byte[]{}, new byte[]{});
        String fourthKey = StringDecoder.decode(new byte[]{}, new byte[]{});
    }

    /**
     * Six consecutive level codes, from 1 to 6.
     */
    public interface LevelCodes {
        int levelOne = 1;
        int levelTwo = 2;
        int levelThree = 3;
        int levelFour = 4;
        int levelFive = 5;
        int levelSix = 6;
    }

    /**
     * Four consecutive status codes, from 1 to 4.
     */
    public interface StatusCodes {
        int statusOne = 1;
        int statusTwo = 2;
        int statusThree = 3;
        int statusFour = 4;
    }

    /**
     * Like ReportKeys, these are computed when the interface is first initialized.
     */
    public interface ExtraKeys {
        String primaryKey = StringDecoder.decode(new byte[]{}, new byte[]{});
        String secondaryKey = StringDecoder.decode(new byte[]{}, new byte[]{});
    }

}
