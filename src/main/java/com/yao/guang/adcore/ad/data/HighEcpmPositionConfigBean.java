/*
 * Public-field data holder for the high-ecpm pool configs, split into success and error lists,
 * next to bottom pool lists that reuse BottomAdPoolConfig's item types. Every list is null until
 * assigned, and nothing links the four lists to one another.
 */
package com.yao.guang.adcore.ad.data;

import java.util.List;

/**
 * 高价广告池配置：成功/失败的高价池和底价池，每个池是一个带池 ID 的广告位配置
 */
public class HighEcpmPositionConfigBean {
    public List<SuccessPositionConfigItem> poolConfigs;
    public List<ErrorPositionConfigItem> errorPoolConfigs;
    public List<BottomAdPoolConfig.SuccessPositionConfigItem> bottomAdPoolConfigs;
    public List<BottomAdPoolConfig.ErrorPositionConfigItem> errorBottomAdPoolConfigs;

    /**
     * 一个高价池：缓存数量下限与补充请求的间隔（最短、最长、步数）
     */
    public static class HighEcpmPositionConfigItem extends PositionConfigBean {
        /**
         * All four ints read as 0 until assigned; nothing here checks that minDuration is at most
         * maxDuration or that stepCount is positive.
         */
        public int minCacheCount;
        public int minDuration;
        public int maxDuration;
        public int stepCount;
    }

    public static class SuccessPositionConfigItem extends HighEcpmPositionConfigItem {
    }

    public static class ErrorPositionConfigItem extends HighEcpmPositionConfigItem {
        /**
         * Only error items carry a message; success items add no fields of their own.
         */
        public String errorMsg;
    }
}
