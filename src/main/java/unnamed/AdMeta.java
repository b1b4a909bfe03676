/*
 * A mutable record of one ad position load, filled through setters as the load proceeds and read
 * back for reporting. Most fields start at Java defaults, but strategyMode starts at 2, cachedEcpm
 * at -1.0, cachedToken and cachedSource as empty strings, and both chain codes at -1, so these
 * read differently from a fresh zero before their setters run. getLoadInfo is the only value
 * derived from other fields.
 */
package unnamed;

/**
 * 广告位一次加载的状态：配置、策略、缓存、出价和结果，交给位置上报
 */
public class AdMeta {
    /**
     * The position identity fields are written only through setters, and positionId is the only
     * one with a getter here.
     */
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
    /**
     * getStrategyMode returns 2 on a fresh instance until setStrategyMode changes it.
     */
    private int strategyMode = 2;
    private String token;
    private String slotKey;
    private String cacheKey;
    private long startTime;
    /**
     * Boxed, so it stays null until the first start is recorded, unlike startTime, which defaults
     * to 0.
     */
    private Long firstStartTime;
    private long cachedAdTime;
    private long crossLength;
    private long expireTime;
    /**
     * The prices start at 0.0 and are stored as given, with no rounding or range check.
     */
    private double ecpm;
    private double bidEcpm;
    /**
     * Starts at -1.0, so a fresh instance never reports a zero cached price.
     */
    private double cachedEcpm = -1.0;
    /**
     * Defaults to an empty string rather than null, as does cachedSource on the next line.
     */
    private String cachedToken = "";
    private String cachedSource = "";
    private boolean loaderReady;
    /**
     * getLoadInfo joins loadType and loadChainCode with an underscore. Example: loadType 3 and
     * loadChainCode 1 give "3_1".
     */
    private int loadType;
    private int loadChainCode;
    private String firstLoadInfo;
    /**
     * success starts false and failCode 0 until their setters run, so a fresh instance reads as
     * not successful with code 0.
     */
    private boolean success;
    private int failCode;
    private String failMessage;
    private int subCode;
    private int httpStatus;
    /**
     * Starts at -1 until setResultChainCode runs, as does finalChainCode, unlike loadChainCode,
     * which starts at 0.
     */
    private int resultChainCode = -1;
    private int finalChainCode = -1;

    public String getPositionId() { return positionId; }
    public void setPositionId(String positionId) { this.positionId = positionId; }
    public void setPositionName(String positionName) { this.positionName = positionName; }
    public void setPositionType(int positionType) { this.positionType = positionType; }
    public void setPositionTypeName(String positionTypeName) { this.positionTypeName = positionTypeName; }
    public void setVirtualPositionId(String virtualPositionId) { this.virtualPositionId = virtualPositionId; }
    public void setVirtualPositionName(String virtualPositionName) { this.virtualPositionName = virtualPositionName; }
    public void setStrategyGroupId(String strategyGroupId) { this.strategyGroupId = strategyGroupId; }
    public void setStrategyGroupName(String strategyGroupName) { this.strategyGroupName = strategyGroupName; }
    public void setCrowdId(String crowdId) { this.crowdId = crowdId; }
    public void setConfigSource(String configSource) { this.configSource = configSource; }
    public void setLastPriority(int lastPriority) { this.lastPriority = lastPriority; }
    public String getAutoStrategyId() { return autoStrategyId; }
    public void setAutoStrategyId(String autoStrategyId) { this.autoStrategyId = autoStrategyId; }
    public void setAutoStrategyType(int autoStrategyType) { this.autoStrategyType = autoStrategyType; }
    public int getStrategyMode() { return strategyMode; }
    public void setStrategyMode(int strategyMode) { this.strategyMode = strategyMode; }
    public String getToken() { return token; }
    public void setToken(String token) { this.token = token; }
    public void setSlotKey(String slotKey) { this.slotKey = slotKey; }
    public String getCacheKey() { return cacheKey; }
    public long getStartTime() { return startTime; }
    public void setStartTime(long startTime) { this.startTime = startTime; }
    public Long getFirstStartTime() { return firstStartTime; }
    public void setFirstStartTime(Long firstStartTime) { this.firstStartTime = firstStartTime; }
    public long getCachedAdTime() { return cachedAdTime; }
    public void setCachedAdTime(long cachedAdTime) { this.cachedAdTime = cachedAdTime; }
    public long getCrossLength() { return crossLength; }
    public void setExpireTime(long expireTime) { this.expireTime = expireTime; }
    public double getEcpm() { return ecpm; }
    public void setEcpm(double ecpm) { this.ecpm = ecpm; }
    public void setBidEcpm(double bidEcpm) { this.bidEcpm = bidEcpm; }
    public void setCachedEcpm(double cachedEcpm) { this.cachedEcpm = cachedEcpm; }
    public void setCachedToken(String cachedToken) { this.cachedToken = cachedToken; }
    public void setCachedSource(String cachedSource) { this.cachedSource = cachedSource; }
    public void setLoaderReady(boolean loaderReady) { this.loaderReady = loaderReady; }
    public int getLoadType() { return loadType; }
    public void setLoadType(int loadType) { this.loadType = loadType; }
    public void setLoadChainCode(int loadChainCode) { this.loadChainCode = loadChainCode; }
    /** 本次加载的方式和决定加载的分层 */
    public String getLoadInfo() { return loadType + "_" + loadChainCode; }
    /**
     * Stored independently of getLoadInfo, so changing loadType or loadChainCode leaves this value
     * as it was set.
     */
    public String getFirstLoadInfo() { return firstLoadInfo; }
    public void setFirstLoadInfo(String firstLoadInfo) { this.firstLoadInfo = firstLoadInfo; }
    public boolean isSuccess() { return success; }
    public void setSuccess(boolean success) { this.success = success; }
    public int getFailCode() { return failCode; }
    public void setFailCode(int failCode) { this.failCode = failCode; }
    public void setFailMessage(String failMessage) { this.failMessage = failMessage; }
    public void setSubCode(int subCode) { this.subCode = subCode; }
    public void setHttpStatus(int httpStatus) { this.httpStatus = httpStatus; }
    public void setResultChainCode(int resultChainCode) { this.resultChainCode = resultChainCode; }
    public void setFinalChainCode(int finalChainCode) { this.finalChainCode = finalChainCode; }
}
