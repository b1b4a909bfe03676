/*
 * Interstitial template view that adds countdown progress updates on top of AdRequest2.
 */
package unnamed;

/**
 * 插屏模板视图：在模板视图之上接收倒计时进度
 */
public interface AdView2 extends AdRequest2 {

    void onProgress(int progress);
}
