/*
 * Lets AdManagerService implementations fetch the SdkConfig2 instance held by ModuleRegistry.
 */
package unnamed;

public abstract class AbstractServiceHolder implements AdManagerService {
    public SdkConfig2 getDataService() {
        return ModuleRegistry.getInstance(SdkConfig2.class);
    }
}
