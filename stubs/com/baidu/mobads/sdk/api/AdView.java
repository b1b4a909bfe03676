// Part of the Baidu Mobads stand-in (see BDAdConfig): the banner ad view (the app only places it).
package com.baidu.mobads.sdk.api;

import android.content.Context;
import android.widget.RelativeLayout;

public class AdView extends RelativeLayout {
    public AdView(Context context) {
        super(context);
    }
}
