/*
 * Abstract FloatSink that keeps the last float given to setValue in a public field and defines a
 * shared public ratio constant.
 */
package unnamed;

public abstract class BaseTimedValue implements FloatSink {
    public float value;
    public static final float ASPECT_RATIO = 1.7777778f;
    @Override
    public void setValue(float f) {
        long currentTimeMillis = System.currentTimeMillis();
        // Overwrites the stored value directly, without validation or clamping.
        this.value = f;
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1702374548505L) {
            System.out.println(elapsed + ProtectUtil.decode(new byte[]{}, new byte[]{}));
        }
    }
}
