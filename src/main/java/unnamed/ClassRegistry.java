/*
 * Binds five interface types to implementation classes in ModuleRegistry, and registerAll issues
 * the pairs one after another through registerPair. Both methods time their own work and print the
 * elapsed milliseconds only when that value exceeds a fixed threshold.
 */
package unnamed;

public class ClassRegistry {

    private static void registerPair(Class<?> interfaceClass, Class<?> implClass) {
        long timestampStr = System.currentTimeMillis();
        String interfaceName = interfaceClass.getCanonicalName();
        implClass.getCanonicalName();
        // The key is the interface's canonical name string, not the Class object, while the value
        // is the implementation Class itself.
        ModuleRegistry.registerClass(interfaceName, implClass);
        timestampStr = System.currentTimeMillis() - timestampStr;
        if (timestampStr > 1702374548049L) {
            System.out.println(timestampStr + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public static void registerAll() {
        long timestampStr = System.currentTimeMillis();
        registerPair(AuthPlugin.class, AuthLoginPlugin.class);
        registerPair(InnerBuyFeature.class, InnerBuyServiceProxy.class);
        registerPair(Constants4.class, ProxyAdSdk.class);
        registerPair(ModuleG.class, TimedLauncher.class);
        registerPair(AdRequester.class, WeChatHandler.class);
        timestampStr = System.currentTimeMillis() - timestampStr;
        if (timestampStr > 1702374548049L) {
            System.out.println(timestampStr + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
}
