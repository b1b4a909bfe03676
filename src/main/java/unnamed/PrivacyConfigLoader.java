/*
 * Looks up one privacy category in a JSON array read from an app asset and stores a formatted text
 * for it in a key-value store, off the calling thread. Nothing happens once the policy is accepted
 * or when the category is empty. The caller gets no result or callback, so the stored value may
 * appear only some time after this method returns.
 */
package unnamed;

import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.blankj.utilcode.util.ResourceUtils;
import com.yao.guang.pack.bean.PrivacyConfigBean;

import java.util.List;

public class PrivacyConfigLoader {
    
    /**
     * 缓存隐私政策分类
     */
    public static void cachePrivacyCategory(String categoryIn) {
        long methodEntry = System.currentTimeMillis();
        // Exits before any work once the policy is accepted, or when the category is null or
        // empty.
        if (PrivacyPolicyManager.getInstance().isPolicyAccepted() || TextUtils.isEmpty(categoryIn)) {
            long elapsed = System.currentTimeMillis() - methodEntry;
            if (elapsed > 1702374548524L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }
        // The lambda can capture categoryIn because the parameter is never reassigned.
        TaskExecutor3.executeInBackground(() -> {
            long taskEntry = System.currentTimeMillis();
            String jsonString = ResourceUtils.readAssets2String(StringDecoder.decode(new byte[]{}, new byte[]{}));
            // A missing or unreadable asset ends the task without touching the store.
            if (jsonString == null) {
                long elapsed = System.currentTimeMillis() - taskEntry;
                if (elapsed > 1702374548524L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return;
            }
            try {
                List<PrivacyConfigBean> list = JSON.parseArray(jsonString, PrivacyConfigBean.class);
                // Only the first bean whose categoryIn equals the argument is used; null beans and
                // other categories are skipped, and the break stops after a single write.
                for (PrivacyConfigBean bean : list) {
                    if (bean == null || !categoryIn.equals(bean.categoryIn)) {
                        continue;
                    }
                    
                    String content = StringDecoder.decode(new byte[]{}, new byte[]{});
                    // The decoded template receives categoryOut and content as its first and
                    // second arguments, in that order.
                    String formattedContent = String.format(content, bean.categoryOut, bean.content);
                    MmkvStore.openStore(StringDecoder.decode(new byte[]{}, new byte[]{}))
                            .encode(StringDecoder.decode(new byte[]{}, new byte[]{}), formattedContent);
                    break;
                    
                }
            } catch (Exception e) {
                // Any failure, such as a parse error or parseArray yielding null (which makes the
                // loop throw), is printed and swallowed, leaving the stored value as it was.
                e.printStackTrace();
            }
            
            long elapsed = System.currentTimeMillis() - taskEntry;
            if (elapsed > 1702374548524L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        });
        long elapsed = System.currentTimeMillis() - methodEntry;
        if (elapsed > 1702374548524L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
}
