/*
 * Lazily creates one shared AdManagerService using double-checked locking on a volatile field.
 * createInstance reads SdkConfig2 from ModuleRegistry and uses TimingHandler when the default flag
 * is set or no service class is configured. Otherwise it creates the configured class by
 * reflection and falls back to TimingHandler if that throws an Exception. Both methods print their
 * elapsed time only when it exceeds a fixed threshold.
 */
package unnamed;

public class LazyServiceHolder {

    /**
     * The field is volatile so that a thread reading it outside the lock sees a fully built
     * service rather than a partly constructed one.
     */
    private static volatile AdManagerService instance = null;

    public static AdManagerService getInstance() {
        long startTime = System.currentTimeMillis();
        if (instance == null) {
            try {
                // The lock is the AdManagerService class object, and the second null check stops
                // two threads that both passed the first check from creating two instances.
                synchronized (AdManagerService.class) {
                    if (instance == null) {
                        createInstance();
                    }
                }
            } catch (Throwable e) {
                // On any Throwable the timing is reported and the same error is rethrown; instance
                // stays null, so the next call tries to create it again.
                long elapsed = System.currentTimeMillis() - startTime;
                if (elapsed > 1702374548637L) {
                    System.out.println("" + elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                throw e;
            }
        }
        AdManagerService ret = instance;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1702374548637L) {
            System.out.println("" + elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return ret;
    }

    private static void createInstance() {
        long startTime = System.currentTimeMillis();
        SdkConfig2 sdkConfig = ModuleRegistry.getInstance(SdkConfig2.class);
        if (sdkConfig.isUseDefault() || sdkConfig.getServiceClass() == null) {
            instance = new TimingHandler();
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1702374548637L) {
                System.out.println("" + elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }

        Class<? extends AdManagerService> dspClz = sdkConfig.getServiceClass();
        try {
            // Class.newInstance needs an accessible no-argument constructor; an Error thrown here
            // is not an Exception, so it escapes this catch and reaches getInstance.
            instance = dspClz.newInstance();
        } catch (Exception e) {
            // fall back to the built-in service when the configured class cannot be instantiated
            instance = new TimingHandler();
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1702374548637L) {
            System.out.println("" + elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
}
