/*
 * Singleton time source that returns the device clock's System.currentTimeMillis, not a time taken
 * from a server.
 */
package unnamed;

/**
 * 时间来源
 */
public class ServerClock {

    private static final ServerClock INSTANCE = new ServerClock();

    public static ServerClock getInstance() {
        return INSTANCE;
    }

    public long currentTimeMillis() {
        return System.currentTimeMillis();
    }
}
