/*
 * Holds at most one LoginListener and relays onResult and onResp to it. Those calls are dropped
 * while no listener is set, and onUserInfo is never relayed.
 */
package unnamed;

import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.yao.guang.base.beans.UserInfo;

// Forwards callbacks to the listener set last, if any.
public class ListenerForwarder implements LoginListener {
    /**
     * Null until setListener is called. Each call replaces the previous listener, and passing null
     * stops forwarding.
     */
    private LoginListener listener;

    public void setListener(LoginListener listener) {
        long start = System.currentTimeMillis();
        this.listener = listener;
        long spent = System.currentTimeMillis() - start;
        if (spent > 1702374548052L) {
            System.out.println(spent + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void onResult(Book book) {
        long start = System.currentTimeMillis();
        // Guards against callbacks that arrive before a listener is set or after it is cleared
        // with null.
        if (listener != null) {
            listener.onResult(book);
        }
        long spent = System.currentTimeMillis() - start;
        if (spent > 1702374548052L) {
            System.out.println(spent + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void onUserInfo(UserInfo userInfo) {
        // Only timing happens here; the userInfo argument is not passed to the listener even when
        // one is set.
        long start = System.currentTimeMillis();
        long spent = System.currentTimeMillis() - start;
        if (spent > 1702374548052L) {
            System.out.println(spent + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void onResp(BaseResp baseResp) {
        long start = System.currentTimeMillis();
        if (listener != null) {
            listener.onResp(baseResp);
        }
        long spent = System.currentTimeMillis() - start;
        if (spent > 1702374548052L) {
            System.out.println(spent + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
}
