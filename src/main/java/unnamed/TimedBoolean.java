/*
 * Holds one boolean fixed at construction; getValue returns it unchanged after the same
 * elapsed-time print check used elsewhere, timing no work between its two clock reads.
 */
package unnamed;

/**
 * 不可变的布尔值包装类
 */
public class TimedBoolean {
    // 布尔值
    private final boolean value;

    /**
     * 构造函数，创建一个布尔值对象
     *
     */
    public TimedBoolean(boolean value) {
        this.value = value;
    }

    /**
     * 获取布尔值
     *
     * @return 当前布尔值
     */
    public boolean getValue() {
        long startTime = System.currentTimeMillis();
        long costTime = System.currentTimeMillis() - startTime;
        if (costTime > 1702374548263L) {
            System.out.println(costTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return value;
    }
}
