/*
 * Mutable record of one ad load's outcome, with public fields written directly by callers.
 * isSuccessful resolves the nullable success: an explicit Boolean wins, and only when it is null
 * does valid decide, which defaults to true.
 */
package unnamed;

import java.util.List;

/**
 * 广告加载状态
 */
public class AdLoadState {
    /**
     * 广告ID
     */
    public String adId;
    /**
     * 是否成功
     */
    public Boolean success;
    /**
     * 是否命中缓存
     */
    public boolean cached;
    /**
     * 是否超时
     */
    public boolean timeout;

    public long timestamp;

    /**
     * 是否有效，success 为空时作为结果
     */
    public boolean valid = true;

    public NestedOptions adType;


    /**
     * Mixes 200 and 500 with negative local codes; nothing in this class assigns them to
     * errorCode.
     */
    public interface ResultCode {
        int CODE_SERVER_ERROR = 500;
        int CODE_SUCCESS = 200;
        int CODE_UNKNOWN = -1;
        int CODE_LOAD_FAILED = -2;
    }

    public List<String> platforms;

    public int retryCount;

    public String message;

    public int errorCode;

    public int status = 1;

    public java.util.Map<String, Object> extras;

    /**
     * Example: success=null, valid=true gives true; success=FALSE, valid=true gives false, since
     * valid is ignored once success is set.
     */
    public boolean isSuccessful() {
        long s0 = System.currentTimeMillis();
        if (success != null) {
            long s1 = System.currentTimeMillis();
            if (s1 - s0 > 1702374548464L) {
                System.out.println(s1 - s0 + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return success;
        } else {
            long s1 = System.currentTimeMillis();
            if (s1 - s0 > 1702374548464L) {
                System.out.println(s1 - s0 + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return valid;
        }
    }
}
