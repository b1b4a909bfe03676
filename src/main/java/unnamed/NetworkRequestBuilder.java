/*
 * Fluent holder for a debug flag, a RequestConfig and a SourceProvider. Each setter stores its
 * value and returns the same instance, and build returns that instance rather than a copy, so
 * setter calls after build still change the built object.
 */
package unnamed;

/**
 * 播放器的全局设置：日志开关、播放内核、画面
 */
public class NetworkRequestBuilder {

    private boolean debugFlag;
    private RequestConfig config;
    private SourceProvider source;

    public static NetworkRequestBuilder newBuilder() {
        return new NetworkRequestBuilder();
    }

    public NetworkRequestBuilder setDebugFlag(boolean debugFlag) {
        this.debugFlag = debugFlag;
        return this;
    }

    public NetworkRequestBuilder setConfig(RequestConfig config) {
        this.config = config;
        return this;
    }

    public NetworkRequestBuilder setSource(SourceProvider source) {
        this.source = source;
        return this;
    }

    public NetworkRequestBuilder build() {
        return this;
    }
}
