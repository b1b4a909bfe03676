// Part of the Baidu Mobads stand-in (see BDAdConfig): one content (CPU) item's material.
package com.baidu.mobads.sdk.api;

import java.util.List;

public interface IBasicCPUData {
    String getType();

    List<String> getImageUrls();

    List<String> getSmallImageUrls();

    String getVUrl();
}
