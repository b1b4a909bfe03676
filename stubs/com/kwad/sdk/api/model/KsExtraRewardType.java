// Stand-in for the Kuaishou SDK's extra-reward type marker (see com.kwad.sdk.api.KsAdSDK).
package com.kwad.sdk.api.model;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
public @interface KsExtraRewardType {
}
