// Part of the Baidu Mobads stand-in (see BDAdConfig): a request's custom extras, extras and ad size.
package com.baidu.mobads.sdk.api;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

public class RequestParameters {
    private final Map<String, String> custExt;
    private final Map<String, String> extras;
    private final int width;
    private final int height;

    private RequestParameters(Builder builder) {
        this.custExt = Collections.unmodifiableMap(new LinkedHashMap<>(builder.custExt));
        this.extras = Collections.unmodifiableMap(new LinkedHashMap<>(builder.extras));
        this.width = builder.width;
        this.height = builder.height;
    }

    public static class Builder {
        private final Map<String, String> custExt = new LinkedHashMap<>();
        private final Map<String, String> extras = new LinkedHashMap<>();
        private int width;
        private int height;

        public Builder addCustExt(String key, String value) {
            custExt.put(key, value);
            return this;
        }

        public Builder addExtra(String key, String value) {
            extras.put(key, value);
            return this;
        }

        public Builder setWidth(int width) {
            this.width = width;
            return this;
        }

        public Builder setHeight(int height) {
            this.height = height;
            return this;
        }

        public RequestParameters build() {
            return new RequestParameters(this);
        }
    }
}
