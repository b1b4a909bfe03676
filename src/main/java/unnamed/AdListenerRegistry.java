/*
 * Gives callers one shared registry object, built through a nested holder class, and forwards its
 * work elsewhere. Placement lookups go to AdLoaderPicker.collectCandidates, and listener add and
 * remove calls go to the HighEcpmPositionManager singleton. Every method has the same shape: it
 * reads the wall clock before and after the delegated call, and prints the elapsed time with a
 * decoded suffix only when that time exceeds a fixed constant; otherwise the result passes
 * straight through.
 */
package unnamed;

import androidx.annotation.NonNull;

import java.util.ArrayList;
import java.util.List;

/**
 * 注册外部广告监听
 */
public class AdListenerRegistry {
    private final List<ResultCallback2<AdLoadResult>> listeners = new ArrayList<>();

    /**
     * 单例持有者，保证线程安全且延迟初始化
     */
    public static final class InstanceHolder {
        /**
         * Created when the JVM first initializes InstanceHolder, which happens on the first call
         * into it; the language guarantees that this initialization runs once even under
         * concurrent access, so no locking is needed here.
         */
        private static final AdListenerRegistry INSTANCE = new AdListenerRegistry();
        private InstanceHolder() {}
        public static AdListenerRegistry getInstance() {
            long start = System.currentTimeMillis();
            AdListenerRegistry instance = InstanceHolder.INSTANCE;
            long duration = System.currentTimeMillis() - start;
            if (duration > 1702374548438L) {
                System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return instance;
        }
    }

    // 获取单例实例
    public static AdListenerRegistry getInstance() {
        long start = System.currentTimeMillis();
        // The outer getInstance and InstanceHolder.getInstance both hand back this same object, so
        // either entry point gives the same registry.
        AdListenerRegistry registry = InstanceHolder.getInstance();
        long duration = System.currentTimeMillis() - start;
        if (duration > 1702374548438L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return registry;
    }

    public List<AdLoadResult> getAdsByPlacement(@NonNull String placementId, int size) {
        long start = System.currentTimeMillis();
        List<AdLoadResult> ads = AdLoaderPicker.collectCandidates(placementId, size);
        long duration = System.currentTimeMillis() - start;
        if (duration > 1702374548438L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return ads;
    }


    /**
     * 添加广告监听器
     */
    public void addListener(ResultCallback2<AdLoadResult> listener) {
        long start = System.currentTimeMillis();
        HighEcpmPositionManager.getInstance().addListener(listener);
        long duration = System.currentTimeMillis() - start;
        if (duration > 1702374548438L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }


    /**
     * 移除广告监听器
     */
    public boolean removeListener(ResultCallback2<AdLoadResult> listener) {
        long start = System.currentTimeMillis();
        // Returns whatever the manager reports for the removal; this class adds no check of its
        // own.
        boolean removed = HighEcpmPositionManager.getInstance().removeListener(listener);
        long duration = System.currentTimeMillis() - start;
        if (duration > 1702374548438L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return removed;
    }
}
