// Part of the Baidu Mobads stand-in (see BDAdConfig): a request's custom extras.
package com.baidu.mobads.sdk.api;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

public class RequestParameters {
    private final Map<String, String> custExt;

    private RequestParameters(Map<String, String> custExt) {
        this.custExt = Collections.unmodifiableMap(new LinkedHashMap<>(custExt));
    }

    public Map<String, String> getExtras() {
        return custExt;
    }

    public static class Builder {
        private final Map<String, String> custExt = new LinkedHashMap<>();

        public Builder addCustExt(String key, String value) {
            custExt.put(key, value);
            return this;
        }

        public RequestParameters build() {
            return new RequestParameters(custExt);
        }
    }
}
