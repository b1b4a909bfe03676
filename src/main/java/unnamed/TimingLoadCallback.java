/*
 * Implements LoadCallback2 with callbacks that ignore progress, errors, results and completion.
 * Each callback only takes two millisecond readings around an empty body and prints their
 * difference if it exceeds a fixed constant.
 */
package unnamed;

public class TimingLoadCallback implements LoadCallback2 {
    /**
     * No state is kept between callbacks, so calls in any order have the same effect.
     */
    @Override
    public void onProgress(int n) {
        long nanoTime = System.currentTimeMillis();
        long l2 = System.currentTimeMillis() - nanoTime;
        if (l2 > 1702374548454L) {
            System.out.println(l2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void onError(String s) {
        long nanoTime = System.currentTimeMillis();
        long l2 = System.currentTimeMillis() - nanoTime;
        if (l2 > 1702374548454L) {
            System.out.println(l2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void onResult(String s) {
        long nanoTime = System.currentTimeMillis();
        long l2 = System.currentTimeMillis() - nanoTime;
        if (l2 > 1702374548454L) {
            System.out.println(l2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void onComplete() {
        long nanoTime = System.currentTimeMillis();
        long l2 = System.currentTimeMillis() - nanoTime;
        if (l2 > 1702374548454L) {
            System.out.println(l2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
}
