/*
 * An AbstractAdLoader with a fixed ad id that always reports itself as loaded, yet is never
 * available or allowed at any count and loads nothing. Each method times itself and prints only
 * when the elapsed time exceeds a fixed threshold.
 */
package unnamed;

import android.content.Context;

public class DefaultDebugItem extends AbstractAdLoader{
    @Override
    public String getAdId() {
        long ml1 = System.currentTimeMillis();
        String adId = StringDecoder.decode(new byte[]{}, new byte[]{});
        long ll1 = System.currentTimeMillis() - ml1;
        if (ll1 > 1702374548410L ) {
            System.out.println(ll1 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return adId;

    }

    @Override
    public boolean isAvailableAt(int count) {
        long ml1 = System.currentTimeMillis();
        boolean flag = false;
        long ll1 = System.currentTimeMillis() - ml1;
        if (ll1 > 1702374548410L ) {
            System.out.println(ll1 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return flag;
    }

    @Override
    public boolean isLoaded() {
        long ml1 = System.currentTimeMillis();
        boolean flag = true;
        long ll1 = System.currentTimeMillis() - ml1;
        if (ll1 > 1702374548410L ) {
            System.out.println(ll1 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return flag;

    }

    @Override
    public boolean isAllowedAt(int count) {
        long ml1 = System.currentTimeMillis();
        boolean flag = false;
        long ll1 = System.currentTimeMillis() - ml1;
        if (ll1 > 1702374548410L ) {
            System.out.println(ll1 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return flag;
    }

    @Override
    public void doLoad(Context context, AdConfig2 reqConfig) {
        long ml1 = System.currentTimeMillis();

        long ll1 = System.currentTimeMillis() - ml1;
        if (ll1 > 1702374548410L ) {
            System.out.println(ll1 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
}
