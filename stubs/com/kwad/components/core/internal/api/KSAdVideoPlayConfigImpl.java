// Stand-in for the Kuaishou SDK's own video play settings class (see com.kwad.sdk.api.KsAdSDK).
package com.kwad.components.core.internal.api;

import com.kwad.sdk.api.KsVideoPlayConfig;

public class KSAdVideoPlayConfigImpl extends KsVideoPlayConfig {
}
