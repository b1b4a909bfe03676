/*
 * Immutable settings built through a fluent Builder. create returns a new Builder, each setter
 * stores one value and returns the builder for chaining, and build copies the four values into
 * final fields. Values that are never set keep the builder defaults: enabled true, retries 2,
 * timeout 0 and key null.
 */
package unnamed;

/**
 * 日志输出格式：是否带线程名、打印几层调用栈（跳过前几层）、日志标签
 */
public class SdkConfig {
    public final boolean enabled;
    public final int retries;
    public final int timeout;
    public final String key;

    private SdkConfig(Builder builder) {
        enabled = builder.enabled;
        retries = builder.retries;
        timeout = builder.timeout;
        key = builder.key;
    }

    public static Builder create() {
        return new Builder();
    }

    public static class Builder {
        private boolean enabled = true;
        private int retries = 2;
        private int timeout;
        private String key;

        public Builder setEnabled(boolean enabled) {
            this.enabled = enabled;
            return this;
        }

        public Builder setRetries(int retries) {
            this.retries = retries;
            return this;
        }

        public Builder setTimeout(int timeout) {
            this.timeout = timeout;
            return this;
        }

        public Builder setKey(String key) {
            this.key = key;
            return this;
        }

        /**
         * Each call makes a new object, so later setter calls on the same builder do not change
         * objects already built.
         */
        public SdkConfig build() {
            return new SdkConfig(this);
        }
    }
}
