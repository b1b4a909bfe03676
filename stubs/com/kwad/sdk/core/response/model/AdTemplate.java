// Stand-in for the Kuaishou SDK's ad template (see com.kwad.sdk.api.KsAdSDK): the ads of one answer.
package com.kwad.sdk.core.response.model;

import java.util.ArrayList;
import java.util.List;

public class AdTemplate {
    public List<AdInfo> adInfoList = new ArrayList<>();
}
