/*
 * A single callback that gives a validity flag and a token from one device query.
 */
package unnamed;

/**
 * 数盟设备查询结果
 */
public interface AdListener2 {
    void onResult(boolean valid, String token);
}
