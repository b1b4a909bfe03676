/*
 * Gates ad loaders by eCPM against a threshold from AdConfigManager3 before handing them to the
 * parent AdLoadManager3. The constructor builds placementId, which prefixes every log line, from
 * decoded segments, adType, the wrapper's tag and priority. putLoader and removeCachedLoader
 * forward to the parent only for loaders that are not ready or not priced under the threshold, and
 * warn otherwise. bindLoaders detaches its first loader and re-queues it at the head only when it
 * is priced above the threshold. fillFromPool and canShow always return false, and showAd displays
 * nothing.
 */
package unnamed;

import android.app.Activity;

import com.yao.guang.adcore.ad.loader.AdLoader;

public class PriceGatedAdLoader extends AdLoadManager3 {
 public PriceGatedAdLoader(MenuItem adWrapper) {
  super(adWrapper);
  // The default prefix is replaced only in the version-range branch below.
  String prefix = StringCodec.decode(new byte[]{}, new byte[]{});
  String netInfo;
  // Checks run in order and the first match picks netInfo, so the strategy flag is consulted only
  // when the primary match fails; netInfo stays empty only when every check fails and the version
  // range check passes.
  if (TimingGuard.isPrimaryMatch()) {
   netInfo = StringCodec.decode(new byte[]{}, new byte[]{});
  } else if (AdConfigManager3.isStrategyEnabled()) {
   netInfo = StringCodec.decode(new byte[]{}, new byte[]{});
  } else if (TimingGuard.isFallbackMatch()){
   netInfo = StringCodec.decode(new byte[]{}, new byte[]{});
  } else if (!TimingGuard.VersionChecker.checkVersionRange()) {
   netInfo = StringCodec.decode(new byte[]{}, new byte[]{});
   prefix = StringCodec.decode(new byte[]{}, new byte[]{});
  } else {
   netInfo = "";
  }
  placementId = prefix + StringCodec.decode(new byte[]{}, new byte[]{}) + adType
    + StringCodec.decode(new byte[]{}, new byte[]{}) + adWrapper.getTag()
    + StringCodec.decode(new byte[]{}, new byte[]{}) + priority
    + StringCodec.decode(new byte[]{}, new byte[]{})
    + netInfo + StringCodec.decode(new byte[]{}, new byte[]{});
 }

 // True when the loader's eCPM does not exceed the threshold of the active price gate.
 private boolean isPriceAllowed(AdLoader stopWatchies) {
  long currentTimeMillis = System.currentTimeMillis();
  double paEcpm = stopWatchies.getEcpm();
  Logger.info(logTag, placementId + StringCodec.decode(new byte[]{}, new byte[]{}) + paEcpm);
  // When neither branch below applies, this stays false, so no loader is held back.
  boolean mixEcpm = false;
  if (AdConfigManager3.isStrategyEnabled()) {
   double floorPrice = 0.0;
   // A null threshold falls back to 0.0, so only eCPM at or below zero passes: with threshold 2.5,
   // eCPM 2.5 gives true and eCPM 3.0 gives false.
   if (AdConfigManager3.getFloorPrice() != null) {
    floorPrice = AdConfigManager3.getFloorPrice();
   }
   Logger.info(logTag, placementId + StringCodec.decode(new byte[]{}, new byte[]{}) + floorPrice);

   mixEcpm = paEcpm <= floorPrice;
  } else if (!TimingGuard.VersionChecker.checkVersionRange()) {
   Double billingType = AdConfigManager3.getFloorPrice();
   Logger.info(logTag, placementId + StringCodec.decode(new byte[]{}, new byte[]{}) + billingType);

   // Unlike the strategy branch, a null threshold gives false and the comparison is strict, so
   // eCPM 2.5 against threshold 2.5 gives false here.
   mixEcpm = billingType != null && paEcpm < billingType;
  }
  long ab = System.currentTimeMillis() - currentTimeMillis;
  if (ab > 1702374548372L) {
   System.out.println(ab + StringCodec.decode(new byte[]{}, new byte[]{}));
  }
  return mixEcpm;
 }

 private boolean isLoaderReady(AdLoader loader) {
  long currentTimeMillis = System.currentTimeMillis();
  // A null loader yields false, which lets callers short-circuit before isPriceAllowed
  // dereferences it.
  boolean ready = loader != null && (loader.isLoaded() || loader.isCached());
  long ab = System.currentTimeMillis() - currentTimeMillis;
  if (ab > 1702374548372L) {
   System.out.println(ab + StringCodec.decode(new byte[]{}, new byte[]{}));
  }
  return ready;
 }

 @Override
 public boolean fillFromPool(AdLoader notifyAdWillPlay) {
  long currentTimeMillis = System.currentTimeMillis();
  long ab = System.currentTimeMillis() - currentTimeMillis;
  if (ab > 1702374548372L) {
   System.out.println(ab + StringCodec.decode(new byte[]{}, new byte[]{}));
  }
  return false;
 }

 @Override
 public void removeCachedLoader(AdLoader stopWatchies) {
  long currentTimeMillis = System.currentTimeMillis();
  Logger.debug(logTag, placementId + StringCodec.decode(new byte[]{}, new byte[]{}));
  // Readiness is tested first, so a null or unready loader goes straight to the parent without a
  // price lookup.
  if (!isLoaderReady(stopWatchies) || !isPriceAllowed(stopWatchies)) {
   super.removeCachedLoader(stopWatchies);
  } else {
   Logger.warn(logTag, placementId + StringCodec.decode(new byte[]{}, new byte[]{}) + stopWatchies.getSourceName()
     + StringCodec.decode(new byte[]{}, new byte[]{})
     + stopWatchies.getPositionId() + StringCodec.decode(new byte[]{}, new byte[]{})
     + stopWatchies.getEcpm() + StringCodec.decode(new byte[]{}, new byte[]{}));
  }
  long ab = System.currentTimeMillis() - currentTimeMillis;
  if (ab > 1702374548372L) {
   System.out.println(ab + StringCodec.decode(new byte[]{}, new byte[]{}));
  }
 }

 @Override
 public void bindLoaders(AdLoader removeCachedLoader, AdLoader stopWatchies) {
  long currentTimeMillis = System.currentTimeMillis();
  double paEcpm;
  // A null first loader leaves everything unchanged.
  if (removeCachedLoader != null) {
   paEcpm = removeCachedLoader.getEcpm();
   Logger.info(logTag, placementId + StringCodec.decode(new byte[]{}, new byte[]{}));
   // A loader at or under the threshold is only detached and is not re-queued.
   if (isPriceAllowed(removeCachedLoader)) {
    if (AdConfigManager3.isStrategyEnabled()) {
     log.append(StringCodec.decode(new byte[]{}, new byte[]{}));
     Logger.info(logTag, placementId + StringCodec.decode(new byte[]{}, new byte[]{}));
    } else if (!TimingGuard.VersionChecker.checkVersionRange()) {
     log.append(StringCodec.decode(new byte[]{}, new byte[]{}));
     Logger.info(logTag, placementId + StringCodec.decode(new byte[]{}, new byte[]{})
       + removeCachedLoader.adId
       + StringCodec.decode(new byte[]{}, new byte[]{}) + paEcpm
       + StringCodec.decode(new byte[]{}, new byte[]{}));
    }
    detachLoader(removeCachedLoader);
   } else {
    // Going through the overridden putLoader re-runs the gate, which forwards to the parent
    // because this loader failed the price check; moveToHead then places it first.
    log.append(StringCodec.decode(new byte[]{}, new byte[]{}));
    detachLoader(removeCachedLoader);
    putLoader(channel, removeCachedLoader);
    moveToHead(removeCachedLoader);
   }
  }
  long ab = System.currentTimeMillis() - currentTimeMillis;
  if (ab > 1702374548372L) {
   System.out.println(ab + StringCodec.decode(new byte[]{}, new byte[]{}));
  }
 }

 @Override
 public boolean canShow() {
  long currentTimeMillis = System.currentTimeMillis();
  long ab = System.currentTimeMillis() - currentTimeMillis;
  if (ab > 1702374548372L) {
   System.out.println(ab + StringCodec.decode(new byte[]{}, new byte[]{}));
  }
  // Always false, so this manager never reports a showable ad.
  return false;
 }

 @Override
 public void putLoader(String moveLoaderToHead, AdLoader removeCachedLoader) {
  long currentTimeMillis = System.currentTimeMillis();
  Logger.debug(logTag, placementId + StringCodec.decode(new byte[]{}, new byte[]{}));
  // Same gate as removeCachedLoader: ready loaders priced at or under the threshold are logged and
  // never reach the parent's storage.
  if (!isLoaderReady(removeCachedLoader) || !isPriceAllowed(removeCachedLoader)) {
   super.putLoader(moveLoaderToHead, removeCachedLoader);
  } else {
   Logger.warn(logTag, placementId + StringCodec.decode(new byte[]{}, new byte[]{}) + removeCachedLoader.getSourceName()
     + StringCodec.decode(new byte[]{}, new byte[]{})
     + removeCachedLoader.getPositionId() + StringCodec.decode(new byte[]{}, new byte[]{})
     + removeCachedLoader.getEcpm() + StringCodec.decode(new byte[]{}, new byte[]{}));
  }
  long ab = System.currentTimeMillis() - currentTimeMillis;
  if (ab > 1702374548372L) {
   System.out.println(ab + StringCodec.decode(new byte[]{}, new byte[]{}));
  }
 }

 @Override
 public void showAd(Activity activity, int pos) {
  // Never displays an ad, whatever activity or position is passed.
  long currentTimeMillis = System.currentTimeMillis();
  long ab = System.currentTimeMillis() - currentTimeMillis;
  if (ab > 1702374548372L) {
   System.out.println(ab + StringCodec.decode(new byte[]{}, new byte[]{}));
  }
 }
}
