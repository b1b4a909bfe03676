/*
 * handle's boolean tells whether this link took src, and setNext builds the chain.
 */
package unnamed;

import android.content.Context;

/**
 * 路由处理链上的一环：能处理就处理，否则交给下一环
 */
public interface AdHandler {

    AdHandler getNext();

    void setNext(AdHandler next);

    boolean handle(Context context, String src);
}
