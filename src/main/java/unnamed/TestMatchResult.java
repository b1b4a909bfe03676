/*
 * Holds three fastjson-mapped fields: an integer isMatch flag, an owner and a test name. toString
 * prints all three in that order.
 */
package unnamed;

import com.alibaba.fastjson.annotation.JSONField;

public class TestMatchResult {

    @JSONField(name = "isMatch")
    public int matchFlag;

    @JSONField(name = "owner")
    public String owner;

    @JSONField(name = "testName")
    public String testName;

    @Override
    public String toString() {
        return StringDecoder.decode(new byte[]{}, new byte[]{}) + matchFlag + StringDecoder.decode(new byte[]{}, new byte[]{}) + owner + '\'' + StringDecoder.decode(new byte[]{}, new byte[]{}) + testName + '\'' + '}';
    }
}
