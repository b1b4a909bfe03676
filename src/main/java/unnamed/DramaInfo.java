/*
 * Data holder for one drama entry that fastjson maps from JSON, with each field bound to the JSON
 * key named in its @JSONField. copy builds a fresh instance and carries every field across except
 * currentPage, which it resets to 1. toString prints the fields in a fixed order.
 */
package unnamed;

import com.alibaba.fastjson.annotation.JSONField;

public class DramaInfo {

    /**
     * STATE_OFF and STATE_ON are the values the status field takes; a new object, or one whose
     * JSON lacks "status", starts at STATE_OFF.
     */
    public static final int STATE_OFF = 0;

    public static final int STATE_ON = 1;

    @JSONField(name = "id")
    public long dramaId;

    @JSONField(name = "csjDPDrama")
    public Object dramaData;

    @JSONField(name = "scriptAuthor")
    public String author;

    @JSONField(name = "type")
    public String type;

    @JSONField(name = "scriptName")
    public String name;

    @JSONField(name = "total")
    public int totalCount;

    @JSONField(name = "title")
    public String title;

    @JSONField(name = "desc")
    public String description;

    @JSONField(name = "status")
    public int status = STATE_OFF;

    /**
     * Defaults to 1, the same value copy resets it to.
     */
    @JSONField(name = "current")
    public int currentPage = 1;

    @JSONField(name = "coverImage")
    public String coverImage; // 封面图片

    /**
     * Shallow copy: dramaData is shared by reference with the source, and currentPage restarts at
     * 1 whatever the source held. A null info throws NullPointerException on the first field read.
     */
    public static DramaInfo copy(DramaInfo info) {
        DramaInfo newInfo = new DramaInfo();
        newInfo.dramaId = info.dramaId;
        newInfo.title = info.title;
        newInfo.coverImage = info.coverImage;
        newInfo.status = info.status;
        newInfo.totalCount = info.totalCount;
        newInfo.currentPage = 1;
        newInfo.type = info.type;
        newInfo.description = info.description;
        newInfo.name = info.name;
        newInfo.author = info.author;
        newInfo.dramaData = info.dramaData;
        return newInfo;
    }

    @Override
    public String toString() {
        return StringDecoder.decode(new byte[]{}, new byte[]{}) + dramaId + StringDecoder.decode(new byte[]{}, new byte[]{}) + title + '\'' + StringDecoder.decode(new byte[]{}, new byte[]{}) + coverImage + '\'' + StringDecoder.decode(new byte[]{}, new byte[]{}) + status + StringDecoder.decode(new byte[]{}, new byte[]{}) + totalCount + StringDecoder.decode(new byte[]{}, new byte[]{}) + currentPage + StringDecoder.decode(new byte[]{}, new byte[]{}) + type + '\'' + StringDecoder.decode(new byte[]{}, new byte[]{}) + description + '\'' + StringDecoder.decode(new byte[]{}, new byte[]{}) + name + '\'' + StringDecoder.decode(new byte[]{}, new byte[]{}) + author + '\'' + '}';
    }
}
