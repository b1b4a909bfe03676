/*
 * A chain of responsibility over AdHandler. handle first asks this handler's canHandle about the
 * context and position id. When that returns false, handle passes the same arguments to the
 * handler stored in next. The chain ends at a handler whose next is null, and there handle returns
 * false. setNext and getNext only store and read that link, so the chain has to be linked before
 * handle is called.
 */
package unnamed;

import android.content.Context;

public abstract class ChainedAdHandler implements AdHandler {

    /**
     * This field is public and mutable, so callers can relink the chain directly without going
     * through setNext.
     */
    public AdHandler next;

    @Override
    public AdHandler getNext() {
        long startTime = System.currentTimeMillis();
        AdHandler result = next;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1702374548439L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    @Override
    public void setNext(AdHandler next) {
        long startTime = System.currentTimeMillis();
        this.next = next;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1702374548439L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public boolean handle(Context content, String positionId) {
        long startTime = System.currentTimeMillis();
        // This handler is checked before any successor, so the earliest accepting handler in the
        // chain wins and later handlers are never asked.
        boolean isHandled = canHandle(content, positionId);
        if (isHandled) {
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1702374548439L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return true;
        }else {
            if (next != null) {
                // The successor's result is returned unchanged. For example, in a chain A→B→null
                // where only B accepts, A.handle returns true.
                boolean nextHandled = next.handle(content, positionId);
                long elapsed = System.currentTimeMillis() - startTime;
                if (elapsed > 1702374548439L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return nextHandled;
            }
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1702374548439L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return false;
        }
    }

    /**
     * Subclasses decide acceptance here. Returning true stops delegation at this handler.
     */
    public abstract boolean canHandle(Context content, String positionId);
}
