/*
 * Produces identifiers: an MD5 hash over device and time inputs, and a random nine-digit code.
 */
package unnamed;

import android.os.SystemClock;

import java.util.Random;
import java.util.UUID;

/**
 * 生成唯一id
 */
public final class IdGenerator {
    /**
     * 生成唯一id
     *
     * @return 用户唯一标识, md5 加密: deviceId + uuid + timestamp + systemTime
     */
    public static String generateUniqueId() {
        String deviceId = "";
        try {
            // If the Android ID lookup throws, deviceId stays empty and the hash relies on the
            // UUID and the two clocks.
            deviceId = DeviceInfo3.getAndroidId(ModuleRegistry.getInstance(SdkConfig2.class).getApplication());
        } catch (Exception ignore) {
        }
        String uuid = UUID.randomUUID().toString();
        String timeStamp = String.valueOf(System.currentTimeMillis());
        String sysTime = Long.toString(SystemClock.elapsedRealtimeNanos());
        return HashUtils.md5(deviceId + uuid + timeStamp + sysTime);
    }

    public static int randomCode() {
        Random random = new Random(System.nanoTime());
        // nextInt(899999999) gives 0 to 899999998, so the result spans 100000000 to 999999998,
        // always nine digits.
        return random.nextInt(899999999) + 100000000;
    }
}
