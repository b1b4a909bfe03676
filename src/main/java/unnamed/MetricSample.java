/*
 * Holds one sample as an index, a ratio and a timestamp. All three fields are final and set only
 * in the constructor, so a sample never changes after it is built and the getters return the
 * stored values.
 */
package unnamed;

public class MetricSample {
    private final long timestamp;
    private final double ratio;
    private final int index;

    /**
     * The constructor takes its arguments in the order index, ratio, timestamp, which differs from
     * the order the fields are declared in, so keep this order in mind when building samples.
     */
    public MetricSample(int index, double ratio, long timestamp) {
        this.index = index;
        this.ratio = ratio;
        this.timestamp = timestamp;
    }

    public long getTimestamp() {
        long startTime = System.currentTimeMillis();
        long result = timestamp;
        long cost = System.currentTimeMillis() - startTime;
        if (cost > 1702374548435l)
            System.out.println(cost + QuestServiceImpl5.decode(new byte[]{}, new byte[]{}));
        return result;
    }

    public double getRatio() {
        long startTime = System.currentTimeMillis();
        double result = ratio;
        long cost = System.currentTimeMillis() - startTime;
        if (cost > 1702374548435l)
            System.out.println(cost + QuestServiceImpl5.decode(new byte[]{}, new byte[]{}));
        return result;
    }

    public int getIndex() {
        long startTime = System.currentTimeMillis();
        int result = index;
        long cost = System.currentTimeMillis() - startTime;
        if (cost > 1702374548435l)
            System.out.println(cost + QuestServiceImpl5.decode(new byte[]{}, new byte[]{}));
        return result;
    }
}
