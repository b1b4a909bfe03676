/*
 * Reads optional string fields from org.json objects and pretty-prints a JSON string by adding
 * newlines and tab indentation around brackets and commas. formatJson scans the text one character
 * at a time, tracking the nesting depth, whether it is inside a quoted string, and the previous
 * character, and hands indentation to appendIndent. Nothing is parsed, so malformed text is
 * reformatted as it stands rather than rejected.
 */
package unnamed;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Json工具类
 */
public class JsonUtils2 {

    /**
     * 从JSONObject 中获取字段为null时返回null值
     *
     * @param json   字段对象
     * @param key    字段key
     * @return 返回String字段
     * @throws JSONException 解析异常
     */
    public static String getStringOrNull(JSONObject json, String key) throws JSONException {
        long startTime = System.currentTimeMillis();
        // has alone is true for an explicit JSON null, so isNull is also checked; a missing key
        // and a null value both give null.
        if (json.has(key) && !json.isNull(key)) {
            String value = json.getString(key);
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1702374548679L)
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            return value;
        } else {
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1702374548679L)
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            return null;
        }
    }


    /**
     * 格式化json
     * @param json json串
     * @return 返回String 字段
     */
    public static String formatJson(String json) {
        long startTime = System.currentTimeMillis();
        try {
            // Null or empty input gives an empty string, not null.
            if (json != null && !"".equals(json) ) {
                StringBuilder result = new StringBuilder();
                int length = json.length();
                // number is the current depth and so the tab count, key holds the previous
                // character, and flag is 1 while inside a double-quoted string so that brackets
                // and commas there are copied unchanged.
                int number = 0;
                char key = '\0';
                int flag = 0;
                for (int i = 0; i < length; i++) {
                    char c = json.charAt(i);
                    switch (c) {
                        case '{':
                        case '[':
                            result.append(c);
                            // Example: {"a":[1,2]} becomes "{", then a tab and "a":[ on the next
                            // line, then two tabs and "1,", then two tabs and "2", then one tab
                            // and "]", then "}" with no indent.
                            if (flag == 0) {
                                result.append('\n');
                                ++number;
                                appendIndent(result, number);

                            }
                            break;
                        case ',':
                            result.append(c);
                            // A comma right after a backslash, or inside a string, stays on the
                            // same line.
                            if (key != '\\' && flag == 0) {
                                result.append('\n');
                                appendIndent(result, number);
                            }
                            break;
                        case '}':
                        case ']':
                            // Depth drops before indenting so the closer lines up with the line
                            // that opened its block; if closers outnumber openers, number goes
                            // negative and appendIndent writes no tabs.
                            if (flag == 0) {
                                result.append('\n');
                                number--;
                                appendIndent(result, number);
                            }
                            result.append(c);
                            break;
                        case '"':
                            // A quote preceded by a backslash is treated as escaped and does not
                            // toggle the in-string flag.
                            if (key != '\\') {
                                flag ^= 1;
                            }
                            result.append(c);
                            break;
                        default:
                            result.append(c);
                            break;
                    }
                    // Stored after the switch so that each case sees the character before the
                    // current one.
                    key = c;
                }
                String formatted = result.toString();
                long elapsed = System.currentTimeMillis() - startTime;
                if (elapsed > 1702374548679L)
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                return formatted;
            } else {
                long elapsed = System.currentTimeMillis() - startTime;
                if (elapsed > 1702374548679L)
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                return "";
            }
        } catch (Exception e) {
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1702374548679L)
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            return "";
        }
    }

    /**
     * 添加制表符缩进
     * @param sb 输入
     * @param indent 缩进层数
     */
    private static void appendIndent(StringBuilder sb, int indent) {
        long startTime = System.currentTimeMillis();
        try {
            // Zero or negative indent runs the loop zero times and appends nothing.
            for (int i = 0; i < indent; i++) {
                sb.append('\t');
            }
        } catch (Exception e) {

        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1702374548679L)
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }
}
