/*
 * Abstract SDK module that registers a Boolean result callback and attaches itself to an
 * application Context.
 */
package unnamed;

import android.content.Context;

/**
 * SDK 模块基类：持有 Application，检查状态并接入上下文
 */
public abstract class BaseSdk extends AppContextProvider3 {

    public abstract void registerListener(ResultCallback3<Boolean> callback);

    public abstract void attach(Context application);
}
