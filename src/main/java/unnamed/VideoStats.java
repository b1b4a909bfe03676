/*
 * Holds a video's ecpm and its start and end times. The annotations fix the fastjson key names, so
 * serialized keys stay the same if the fields are renamed.
 */
package unnamed;

import com.alibaba.fastjson.annotation.JSONField;

public class VideoStats {
    @JSONField(name = "ecpm")
    public String ecpm;
    @JSONField(name = "startVideoTimes")
    public long startVideoTimes;
    @JSONField(name = "endVideoTimes")
    public long endVideoTimes;

    /**
     * Joins decoded label pieces with the three fields, ending with a quote after ecpm and a
     * closing brace.
     */
    @Override
    public String toString() {
        return StringDecoder.decode(new byte[]{}, new byte[]{}) + startVideoTimes +
                StringDecoder.decode(new byte[]{}, new byte[]{}) + endVideoTimes +
                StringDecoder.decode(new byte[]{}, new byte[]{}) + ecpm + '\'' +
                '}';
    }
}
