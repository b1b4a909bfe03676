package unnamed;

/**
 * 广告位一次加载的状态：配置、策略、缓存、出价和结果，交给位置上报
 */
public class AdMeta {
    private String positionId;
    private String positionName;
    private int positionType;
    private String positionTypeName;
    private String virtualPositionId;
    private String virtualPositionName;
    private String strategyGroupId;
    private String strategyGroupName;
    private String crowdId;
    private String configSource;
    private int lastPriority;
    private String autoStrategyId;
    private int autoStrategyType;
    private int strategyMode = 2;
    private String token;
    private String slotKey;
    private String cacheKey;
    private long startTime;
    private Long firstStartTime;
    private long cachedAdTime;
    private long crossLength;
    private long expireTime;
    private double ecpm;
    private double bidEcpm;
    private double cachedEcpm = -1.0;
    private String cachedToken = "";
    private String cachedSource = "";
    private boolean loaderReady;
    private int loadType;
    private int loadChainCode;
    private String firstLoadInfo;
    private boolean success;
    private int failCode;
    private String failMessage;
    private int subCode;
    private int httpStatus;
    private int resultChainCode = -1;
    private int finalChainCode = -1;

    public String getPositionId() { return positionId; }
    public void setPositionId(String positionId) { this.positionId = positionId; }
    public String getPositionName() { return positionName; }
    public void setPositionName(String positionName) { this.positionName = positionName; }
    public int getPositionType() { return positionType; }
    public void setPositionType(int positionType) { this.positionType = positionType; }
    public String getPositionTypeName() { return positionTypeName; }
    public void setPositionTypeName(String positionTypeName) { this.positionTypeName = positionTypeName; }
    public String getVirtualPositionId() { return virtualPositionId; }
    public void setVirtualPositionId(String virtualPositionId) { this.virtualPositionId = virtualPositionId; }
    public String getVirtualPositionName() { return virtualPositionName; }
    public void setVirtualPositionName(String virtualPositionName) { this.virtualPositionName = virtualPositionName; }
    public String getStrategyGroupId() { return strategyGroupId; }
    public void setStrategyGroupId(String strategyGroupId) { this.strategyGroupId = strategyGroupId; }
    public String getStrategyGroupName() { return strategyGroupName; }
    public void setStrategyGroupName(String strategyGroupName) { this.strategyGroupName = strategyGroupName; }
    public String getCrowdId() { return crowdId; }
    public void setCrowdId(String crowdId) { this.crowdId = crowdId; }
    public String getConfigSource() { return configSource; }
    public void setConfigSource(String configSource) { this.configSource = configSource; }
    public int getLastPriority() { return lastPriority; }
    public void setLastPriority(int lastPriority) { this.lastPriority = lastPriority; }
    public String getAutoStrategyId() { return autoStrategyId; }
    public void setAutoStrategyId(String autoStrategyId) { this.autoStrategyId = autoStrategyId; }
    public int getAutoStrategyType() { return autoStrategyType; }
    public void setAutoStrategyType(int autoStrategyType) { this.autoStrategyType = autoStrategyType; }
    public int getStrategyMode() { return strategyMode; }
    public void setStrategyMode(int strategyMode) { this.strategyMode = strategyMode; }
    public String getToken() { return token; }
    public void setToken(String token) { this.token = token; }
    public String getSlotKey() { return slotKey; }
    public void setSlotKey(String slotKey) { this.slotKey = slotKey; }
    public String getCacheKey() { return cacheKey; }
    public void setCacheKey(String cacheKey) { this.cacheKey = cacheKey; }
    public long getStartTime() { return startTime; }
    public void setStartTime(long startTime) { this.startTime = startTime; }
    public Long getFirstStartTime() { return firstStartTime; }
    public void setFirstStartTime(Long firstStartTime) { this.firstStartTime = firstStartTime; }
    public long getCachedAdTime() { return cachedAdTime; }
    public void setCachedAdTime(long cachedAdTime) { this.cachedAdTime = cachedAdTime; }
    public long getCrossLength() { return crossLength; }
    public void setCrossLength(long crossLength) { this.crossLength = crossLength; }
    public long getExpireTime() { return expireTime; }
    public void setExpireTime(long expireTime) { this.expireTime = expireTime; }
    public double getEcpm() { return ecpm; }
    public void setEcpm(double ecpm) { this.ecpm = ecpm; }
    public double getBidEcpm() { return bidEcpm; }
    public void setBidEcpm(double bidEcpm) { this.bidEcpm = bidEcpm; }
    public double getCachedEcpm() { return cachedEcpm; }
    public void setCachedEcpm(double cachedEcpm) { this.cachedEcpm = cachedEcpm; }
    public String getCachedToken() { return cachedToken; }
    public void setCachedToken(String cachedToken) { this.cachedToken = cachedToken; }
    public String getCachedSource() { return cachedSource; }
    public void setCachedSource(String cachedSource) { this.cachedSource = cachedSource; }
    public boolean isLoaderReady() { return loaderReady; }
    public void setLoaderReady(boolean loaderReady) { this.loaderReady = loaderReady; }
    public int getLoadType() { return loadType; }
    public void setLoadType(int loadType) { this.loadType = loadType; }
    public int getLoadChainCode() { return loadChainCode; }
    public void setLoadChainCode(int loadChainCode) { this.loadChainCode = loadChainCode; }
    /** 本次加载的方式和决定加载的分层 */
    public String getLoadInfo() { return loadType + "_" + loadChainCode; }
    public String getFirstLoadInfo() { return firstLoadInfo; }
    public void setFirstLoadInfo(String firstLoadInfo) { this.firstLoadInfo = firstLoadInfo; }
    public boolean isSuccess() { return success; }
    public void setSuccess(boolean success) { this.success = success; }
    public int getFailCode() { return failCode; }
    public void setFailCode(int failCode) { this.failCode = failCode; }
    public String getFailMessage() { return failMessage; }
    public void setFailMessage(String failMessage) { this.failMessage = failMessage; }
    public int getSubCode() { return subCode; }
    public void setSubCode(int subCode) { this.subCode = subCode; }
    public int getHttpStatus() { return httpStatus; }
    public void setHttpStatus(int httpStatus) { this.httpStatus = httpStatus; }
    public int getResultChainCode() { return resultChainCode; }
    public void setResultChainCode(int resultChainCode) { this.resultChainCode = resultChainCode; }
    public int getFinalChainCode() { return finalChainCode; }
    public void setFinalChainCode(int finalChainCode) { this.finalChainCode = finalChainCode; }
}
