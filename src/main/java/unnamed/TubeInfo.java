/*
 * Holds one short-drama record bound to JSON by fastjson, with each field mapped through an
 * explicit JSONField key; the key isFinished maps to the field finished. copy builds a
 * field-by-field duplicate, and toString joins the fields into one text form.
 */
package unnamed;

import com.alibaba.fastjson.annotation.JSONField;

public class TubeInfo {
    /**
     * 作者id
     */
    @JSONField(name = "authorId")
    public String authorId;

    /**
     * 作者名称
     */
    @JSONField(name = "authorName")
    public String authorName;

    /**
     * A primitive long, so it stays 0 when the key is missing from the parsed JSON.
     */
    @JSONField(name = "tubeId")
    public long tubeId;

    /**
     * 短剧名称
     */
    @JSONField(name = "tubeName")
    public String tubeName;

    /**
     * 全集数量
     */
    @JSONField(name = "totalEpisodeCount")
    public int totalEpisodeCount;

    /**
     * 播放量
     */
    @JSONField(name = "playCount")
    public long playCount;

    /**
     * 封面地址
     */
    @JSONField(name = "coverUrl")
    public String coverUrl;
    /**
     * 是否完结
     */
    @JSONField(name = "isFinished")
    public boolean finished;

    /**
     * 免费集数
     */
    @JSONField(name = "freeEpisodeCount")
    public int freeEpisodeCount;
    // 已解锁集数
    @JSONField(name = "unlockEpisodeCount")
    public int unlockEpisodeCount;

    /**
     * Declared as Object, so its runtime type is whatever the parser produces for the
     * kSTubeDetailParam key.
     */
    @JSONField(name = "kSTubeDetailParam")
    public Object detailParam;

    /**
     * Copies every field except detailParam, so the new instance has detailParam null; the string
     * fields share the same references. Passing null throws NullPointerException on the first
     * field read.
     */
    public static TubeInfo copy(TubeInfo info) {
        TubeInfo tubeInfo = new TubeInfo();
        tubeInfo.authorId = info.authorId;
        tubeInfo.authorName = info.authorName;

        tubeInfo.tubeId = info.tubeId;
        tubeInfo.tubeName = info.tubeName;

        tubeInfo.totalEpisodeCount = info.totalEpisodeCount;
        tubeInfo.playCount = info.playCount;

        tubeInfo.coverUrl = info.coverUrl;
        tubeInfo.finished = info.finished;

        tubeInfo.freeEpisodeCount = info.freeEpisodeCount;
        tubeInfo.unlockEpisodeCount = info.unlockEpisodeCount;
        return tubeInfo;
    }

    @Override
    public String toString() {
        // Alternates decoded labels with field values, appends a quote after each string field,
        // puts detailParam last and closes with a brace.
        return StringDecoder.decode(new byte[]{}, new byte[]{}) +
                authorId + '\'' +
                StringDecoder.decode(new byte[]{}, new byte[]{}) +
                authorName + '\'' +
                StringDecoder.decode(new byte[]{}, new byte[]{}) + tubeId + StringDecoder.decode(new byte[]{}, new byte[]{}) +
                tubeName + '\'' +
                StringDecoder.decode(new byte[]{}, new byte[]{}) +
                totalEpisodeCount + StringDecoder.decode(new byte[]{}, new byte[]{}) + playCount + StringDecoder.decode(new byte[]{}, new byte[]{}) +
                coverUrl + '\'' +
                StringDecoder.decode(new byte[]{}, new byte[]{}) + finished + StringDecoder.decode(new byte[]{}, new byte[]{}) +
                freeEpisodeCount + StringDecoder.decode(new byte[]{}, new byte[]{}) + unlockEpisodeCount + StringDecoder.decode(new byte[]{}, new byte[]{})
                + detailParam +
                '}';
    }
}
