/*
 * Generic factory base for debug setting entries: a subclass creates the DebugModelItem in
 * newItem, and buildItem then binds the same setting onto that item before returning it.
 */
package unnamed;

import com.yao.guang.debugtools.model.IDebugModelItemSetting;
import com.yao.guang.debugtools.model.subitem.DebugModelItem;

/**
 * 用于定义创建各个调试配置子项的抽象工厂
 */
public abstract class AbstractDebugItemFactory<T extends IDebugModelItemSetting> {

    /**
     * 创建DebugModelItem
     *
     * @param setting IDebugModelItemSetting
     * @return DebugModelItem
     */
    public abstract DebugModelItem<T> newItem(T setting);

    /**
     * 构建 DebugModelItem
     *
     * @param setting IDebugModelItemSetting
     * @return DebugModelItem
     */
    public DebugModelItem buildItem(T setting) {
        long s0 = System.currentTimeMillis();
        DebugModelItem<T> item = newItem(setting);
        // Binding happens here so subclasses need not do it; a null from newItem makes this line
        // throw NullPointerException.
        item.setIDebugModelItemSetting(setting);
        long s1 = System.currentTimeMillis();
        if (s1 - s0 > 1702374549230L) {
            System.out.println(s1 - s0 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return item;
    }


}
