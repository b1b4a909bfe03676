/*
 * Single-method callback that receives an AdLoadState result.
 */
package unnamed;

/**
 * 账号信息加载结果
 */
public interface ProcessListener {
    void onResult(AdLoadState state);
}
