/*
 * Deprecated singleton whose event methods do nothing. getInstance builds one shared instance
 * through double-checked locking on a volatile field. trackEvent and flush have empty bodies, so
 * calls to them have no effect, and the context passed in is never stored.
 */
package unnamed;

import android.content.Context;

@Deprecated
public class ContextSingleton {

    // 单例实例
    private static volatile ContextSingleton instance;

    // 私有构造函数，防止外部实例化
    private ContextSingleton(Context context) {
    }

    // 获取单例实例
    public static ContextSingleton getInstance(Context context) {



            // The outer null check skips locking once the instance exists; the inner one, inside
            // the lock, stops two threads that both saw null from creating two instances.
            long startTime = System.currentTimeMillis();if(instance == null) {
                synchronized (ContextSingleton.class) {
                    if(instance == null) {
                        instance = new ContextSingleton(context);
                    }
                }
            }
            ContextSingleton contextSingleton = instance;
        if (System.currentTimeMillis() - startTime > 1702374548278L) {
            System.out.println(System.currentTimeMillis() - startTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
            return contextSingleton;





        }

    // 空实现
    public void trackEvent(String eventName) {

            long startTime = System.currentTimeMillis();

        if (System.currentTimeMillis() - startTime > 1702374548278L) {
            System.out.println(System.currentTimeMillis() - startTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }



    }

    // 空实现
    public void flush() {



              long startTime = System.currentTimeMillis();
        if (System.currentTimeMillis() - startTime > 1702374548278L) {
            System.out.println(System.currentTimeMillis() - startTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

    }
}
