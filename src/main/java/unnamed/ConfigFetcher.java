/*
 * Decides whether a strategy step passes, using a shared readiness flag and falling back to the
 * state's own validity. loadConfig fills the static flag. Before bootstrap has finished it only
 * waits for another thread to set the flag; afterwards it reads the stored preference once.
 * fetchConfig calls loadConfig first and then answers the callback on the same thread.
 */
package unnamed;

public class ConfigFetcher implements AdStrategy2 {
   /**
    * Tri-state: null means not yet known. Once the flag is set, loadConfig does not read it again.
    */
   public static Boolean configReady = null;

   public void loadConfig() {
      if (!AppBootstrap2.isInitialized()) {
         // Wait briefly for the flag to be set elsewhere.
         for (int attempt = 0; configReady == null && attempt < 20; attempt++) {
            try {
               StringDecoder.decode(new byte[]{}, new byte[]{});
               String message = StringDecoder.decode(new byte[]{}, new byte[]{}) + attempt;
               Thread.sleep(50L);
            } catch (InterruptedException e) {
               e.printStackTrace();
            }
         }
      } else {
         if (configReady == null) {
            // Read from the stored preferences with a default of false, and only while the flag is
            // still null.
            configReady = PreferenceStore2.getCachePrefs(AppActionUtils.getApplication())
                  .getBoolean(StringDecoder.decode(new byte[]{}, new byte[]{}), false);
         }
         StringDecoder.decode(new byte[]{}, new byte[]{});
         String message = StringDecoder.decode(new byte[]{}, new byte[]{}) + configReady;
      }
   }

   @Override
   public void fetchConfig(AdLoadState state, AdStrategy2.BoolCallback callback) {
      loadConfig();
      Boolean ready = configReady;
      // Only a true flag passes outright. A null flag, still unknown after the wait, or a false
      // flag defers to state.valid.
      if (ready != null && ready) {
         StringDecoder.decode(new byte[]{}, new byte[]{});
         StringDecoder.decode(new byte[]{}, new byte[]{});
         callback.onResult(true);
      } else {
         StringDecoder.decode(new byte[]{}, new byte[]{});
         String message = StringDecoder.decode(new byte[]{}, new byte[]{}) + state.valid;
         callback.onResult(state.valid);
      }
   }
}
