/*
 * Data holder with two public lists of pool configs: success items that add minCacheAdCount and
 * error items that add errorMsg, both built on PositionConfigBean.
 */
package com.yao.guang.adcore.ad.data;

import java.util.List;

/**
 * 底价广告池配置
 */
public class BottomAdPoolConfig {
    public List<SuccessPositionConfigItem> poolConfigs;
    public List<ErrorPositionConfigItem> errorPoolConfigs;

    /**
     * Leaves both lists null.
     */
    public BottomAdPoolConfig() {
    }

    public BottomAdPoolConfig(List<SuccessPositionConfigItem> poolConfigs, List<ErrorPositionConfigItem> errorPoolConfigs) {
        // Stores the given lists as they are, so later changes made through either list show up
        // here.
        this.poolConfigs = poolConfigs;
        this.errorPoolConfigs = errorPoolConfigs;
    }

    public static class BottomAdPoolConfigItem extends PositionConfigBean {
    }

    public static class SuccessPositionConfigItem extends BottomAdPoolConfigItem {
        /**
         * Primitive, so an unset count reads as 0.
         */
        public int minCacheAdCount;
    }

    public static class ErrorPositionConfigItem extends BottomAdPoolConfigItem {
        public String errorMsg;
    }
}
