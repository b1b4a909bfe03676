// Replacement for ARouter's IProvider: a service that a route hands out; ARouter makes one instance and inits it.
package com.alibaba.android.arouter.facade.template;

import android.content.Context;

public interface IProvider {
    void init(Context context);
}
