/*
 * Registers class pairs with ModuleRegistry, storing each implementation class under the canonical
 * name of the class it is paired with. registerAll performs four such registrations in a fixed
 * sequence.
 */
package unnamed;

public class ClassPairRegistrar {
    private static void registerPair(Class<?> interfaceClass, Class<?> implClass) {
        long startTime = System.currentTimeMillis();
        String interfaceName = interfaceClass.getCanonicalName();
        String implName = implClass.getCanonicalName();
        // The key is the first argument's canonical name, so a lookup must use that same fully
        // qualified name. getCanonicalName returns null for local and anonymous classes.
        ModuleRegistry.registerClass(interfaceName, implClass);
        long endTime = System.currentTimeMillis();
        if (endTime - startTime > 1702374548496L) {
            System.out.println((endTime - startTime) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public static void registerAll() {
        long startTime = System.currentTimeMillis();
        // Each call pairs the first class's name, as the key, with the second class, as the
        // registered value.
        registerPair(SdkConfig2.class, SdkImpl.class);
        registerPair(AdConfigProvider.class, AppDelegateImpl.class);
        registerPair(AccountService.class, TimedAdServiceProxy.class);
        registerPair(UserService.class, AdSdkFacade.class);
        long endTime = System.currentTimeMillis();
        if (endTime - startTime > 1702374548496L) {
            System.out.println((endTime - startTime) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
}
