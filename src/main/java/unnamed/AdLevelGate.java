/*
 * Holds a minimum level and answers whether a given level reaches it. The constructor starts the
 * threshold at 100 and then calls loadMinLevel, which may lower it to a value from 2 to 7 when a
 * decoded setting matches one of six decoded strings. After construction the blocked and allowed
 * flags are fixed at false and true.
 */
package unnamed;

public class AdLevelGate {

    private final int defaultLevel;
    private int minLevel;
    private final boolean blocked;
    private final boolean allowed;

    public AdLevelGate() {
        this.defaultLevel = 100;
        this.minLevel = 100;
        this.blocked = false;
        this.allowed = true;
        this.loadMinLevel();
    }

    /**
     * Branches are tested top to bottom and the first match wins, so the level-7 string takes
     * priority. If the setting is null or matches nothing, minLevel keeps its starting value of
     * 100.
     */
    private synchronized void loadMinLevel() {
        String level = StringDecoder.decode(new byte[]{}, new byte[]{});
        if (level == null) {
            return;
        }
        if (level.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
            this.minLevel = 7;
        } else if (level.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
            this.minLevel = 6;
        } else if (level.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
            this.minLevel = 5;
        } else if (level.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
            this.minLevel = 4;
        } else if (level.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
            this.minLevel = 3;
        } else if (level.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
            this.minLevel = 2;
        }
    }

    public final boolean isAllowed() {return this.allowed;}

    public final boolean isBlocked() {return this.blocked;}

    /**
     * The comparison is inclusive: with minLevel 5, level 5 passes and 4 fails; with the default
     * 100, any level below 100 fails.
     */
    public final boolean canShow(int level) {
        return level >= this.minLevel;
    }
}
