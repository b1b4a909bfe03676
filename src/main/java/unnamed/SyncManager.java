/*
 * Runs a one-shot startup flow that checks whether the user is eligible, obtains a delay value,
 * loads an ad whose position id is that value, and uploads the loaded ad's id and price as a
 * record before reporting the outcome. processDelay is the entry point, and setDelay may arrive
 * before or after it. delayMillis holds a value that arrives early, while isWaiting marks that
 * processDelay is parked on a five-second timer. requestRemote hands control to asynchronous ad
 * and network callbacks that end in completeFlow, the timeout ends in finishTask, and both post a
 * sticky status event through postStatus.
 */
package unnamed;

import android.text.TextUtils;

import com.android.volley.VolleyError;
import com.syvetor.basis.componentprovider.ComponentManager;
import com.syvetor.main.debug.InformationEdit;

import io.reactivex.Observable;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicLong;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;

/**
 * Lazily created singleton, so every caller shares the delay, waiting flag, pending ad and cached
 * eligibility held here.
 */
public class SyncManager {
    /**
     * Declared volatile so that the double-checked locking in getInstance never hands out a partly
     * constructed object.
     */
    private static volatile SyncManager instance;
    /**
     * Delay stored by setDelay when nobody is waiting. 0 means none has arrived yet, -1
     * (NO_DURATION) means skip the load, and any other value becomes the ad position id.
     */
    private final AtomicLong delayMillis = new AtomicLong(0L);
    /**
     * True only while processDelay is parked waiting for setDelay; setDelay reads it to decide
     * between acting at once and just storing the value.
     */
    private AtomicBoolean isWaiting;
    private Disposable timerDisposable;
    /**
     * Null until isEligible first runs, after which it fixes the answer for the life of the
     * singleton.
     */
    private Boolean cachedAllowed;
    public static final long NO_DURATION = -1L;
    /**
     * Ad currently loading, kept so cancelRequest can stop it and onAdLoaded can read its info.
     */
    public AdBase request;

    private SyncManager() {
        this.isWaiting = new AtomicBoolean(false);
    }

    public static SyncManager getInstance() {
        if (instance == null) {
            synchronized (SyncManager.class) {
                if (instance == null) {
                    instance = new SyncManager();
                }
            }
        }
        return instance;
    }

    /**
     * Ineligible users finish at once with attempted false. Otherwise the stored delay picks one
     * of three paths; for example, a stored 3000 leads to requestRemote(3000), which loads
     * position "3000".
     */
    public void processDelay() {
        if (!this.isEligible()) {
            this.isWaiting.set(false);
            this.completeFlow(false, false);
            return;
        }
        StringDecoder.decode(new byte[]{}, new byte[]{});
        String connect = StringDecoder.decode(new byte[]{}, new byte[]{}) + delayMillis.get();
        long duration = delayMillis.get();
        if (duration == 0L) {
            // No delay known yet: wait for one to arrive via setDelay
            StringDecoder.decode(new byte[]{}, new byte[]{});
            StringDecoder.decode(new byte[]{}, new byte[]{});
            // The flag is set before the timer starts, so a setDelay call arriving in between
            // still sees the wait and takes over the flow.
            this.isWaiting.set(true);
            this.startTimer();
        } else if (duration == -1L) {
            StringDecoder.decode(new byte[]{}, new byte[]{});
            StringDecoder.decode(new byte[]{}, new byte[]{});
            this.isWaiting.set(false);
            this.completeFlow(false, false);
        } else {
            this.isWaiting.set(false);
            this.requestRemote(duration);
        }
    }

    private void startTimer() {
        // Five-second fallback on the io scheduler. The disposable is kept so that setDelay can
        // cancel it when a delay arrives in time.
        timerDisposable = Observable.timer(5000L, TimeUnit.MILLISECONDS)
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.io())
                .subscribe(this::onTimeout);
    }

    /**
     * Unlike the other endings, this reports through onFlowFinished rather than onFlowResult and
     * posts a false status.
     */
    private void onTimeout(Long tick) throws Exception {
        StringDecoder.decode(new byte[]{}, new byte[]{});
        StringDecoder.decode(new byte[]{}, new byte[]{});
        this.isWaiting.set(false);
        this.finishTask();
    }

    /**
     * When processDelay is parked, this stops the timer and continues the flow now with the given
     * delay, without storing it in delayMillis. Otherwise it only remembers the delay for a later
     * processDelay.
     */
    public void setDelay(long delay) {
        if (isWaiting.get()) {
            this.isWaiting.set(false);
            this.disposeTimer();
            // -1 here matches NO_DURATION and ends the flow without a load attempt.
            if (delay != -1L) {
                this.requestRemote(delay);
            } else {
                this.completeFlow(false, false);
            }
        } else {
            delayMillis.set(delay);
        }
    }

    /**
     * The delay becomes the position id as its decimal string. The debug override is tried first,
     * and if it uploads a record, no ad is loaded at all.
     */
    private void requestRemote(long gplIntent) {
        StringDecoder.decode(new byte[]{}, new byte[]{});
        StringDecoder.decode(new byte[]{}, new byte[]{});
        if (this.trySubmitInfo()) {
            return;
        }
        // Stops any earlier load before a new one replaces request.
        this.cancelRequest();
        AdConfig3 request = new AdConfig3();
        request.setContext(AppActionUtils.getApplication());
        request.setPosId(String.valueOf(gplIntent));

        // The created ad is assigned to request before load() runs, so the callbacks can read it
        // through SyncManager.this.request.
        this.request = ComponentManager.Companion.getInstance().getAdService().createAd(request, new AdEventListener2() {
            @Override
            public void onAdLoaded() {
                super.onAdLoaded();
                StringDecoder.decode(new byte[]{}, new byte[]{});
                StringDecoder.decode(new byte[]{}, new byte[]{});
                AdBase current = SyncManager.this.request;
                // request can be null here if cancelRequest ran meanwhile; the flow then ends as
                // attempted but unsuccessful.
                if (current == null) {
                    SyncManager.this.completeFlow(true, false);
                    return;
                }
                // Without an ad id there is nothing to upload, so a null record also ends the flow
                // as a failed attempt.
                HistoryItem inAppUpdateEntity = toRecord(current.getAdInfo());
                if (inAppUpdateEntity == null) {
                    SyncManager.this.completeFlow(true, false);
                    return;
                }
                SyncManager.this.uploadRecord(inAppUpdateEntity);
            }

            @Override
            public void onAdFailed(String message) {
                // A failed load counts as attempted but unsuccessful.
                super.onAdFailed(message);
                StringDecoder.decode(new byte[]{}, new byte[]{});
                StringDecoder.decode(new byte[]{}, new byte[]{});
                SyncManager.this.completeFlow(true, false);
            }
        });
        this.request.load();
    }

    /** 加载到的广告的收益记录 */
    private static HistoryItem toRecord(AdInfoBuilder adInfo) {
        // Returns null when the info or its id is missing, and callers treat that as a failed
        // attempt.
        if (adInfo == null || adInfo.getAdId() == null) {
            return null;
        }
        HistoryItem record = new HistoryItem();
        record.setRecordId(adInfo.getAdId());
        record.setAmount(adInfo.getPrice());
        return record;
    }

    /**
     * In debug builds only, a non-empty edited value that differs from a decoded string and parses
     * as a double is uploaded as a synthetic record. Returning true then makes requestRemote skip
     * the real load; for example, "1.5" uploads amount 1.5, while "abc" returns false.
     */
    private boolean trySubmitInfo() {
        if (!DebugFlags.isDebug()) {
            return false;
        }
        String debugInfo = InformationEdit.getEditedValue();
        if (TextUtils.isEmpty(debugInfo) || StringDecoder.decode(new byte[]{}, new byte[]{}).equals(debugInfo)) {
            return false;
        }
        HistoryItem inAppUpdateEntity = new HistoryItem();
        inAppUpdateEntity.setType(StringDecoder.decode(new byte[]{}, new byte[]{}));
        inAppUpdateEntity.setSourceName(StringDecoder.decode(new byte[]{}, new byte[]{}));
        inAppUpdateEntity.setChannel(StringDecoder.decode(new byte[]{}, new byte[]{}));

        try {
            inAppUpdateEntity.setAmount(Double.parseDouble(debugInfo));
        } catch (NumberFormatException e) {
            StringDecoder.decode(new byte[]{}, new byte[]{});
            StringDecoder.decode(new byte[]{}, new byte[]{});
            return false;
        }

        this.uploadRecord(inAppUpdateEntity);
        return true;
    }

    /**
     * Stops the pending ad and clears the reference, so later callbacks see null.
     */
    private void cancelRequest() {
        if (this.request != null) {
            StringDecoder.decode(new byte[]{}, new byte[]{});
            StringDecoder.decode(new byte[]{}, new byte[]{});
            this.request.stop();
            this.request = null;
        }
    }

    /**
     * Packs four record fields into the JSON body. Any exception while building or submitting it
     * ends the flow as a failed attempt; otherwise the outcome comes from the submitRecord
     * callbacks.
     */
    private void uploadRecord(HistoryItem inAppUpdateEntity) {
        try {
            JSONObject jSONObject = new JSONObject();
            jSONObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}),
                    inAppUpdateEntity.getRecordId());
            jSONObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}),
                    inAppUpdateEntity.getAmount());
            jSONObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}),
                    inAppUpdateEntity.getTitle());
            jSONObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}),
                    inAppUpdateEntity.getStatus());
            StringDecoder.decode(new byte[]{}, new byte[]{});
            String logMsg = StringDecoder.decode(new byte[]{}, new byte[]{}) + jSONObject.toString();
            BaseApiClient.getInstance().submitRecord(jSONObject,
                    (response) -> this.onUploadSuccess(inAppUpdateEntity, response),
                    (error) -> this.onUploadError(error));
        } catch (Exception e) {
            e.printStackTrace();
            this.completeFlow(true, false);
        }
    }

    /**
     * A network failure counts as attempted but unsuccessful.
     */
    private void onUploadError(VolleyError error) {
        StringDecoder.decode(new byte[]{}, new byte[]{});
        this.completeFlow(true, false);
    }

    /**
     * Persists the committed flag and the amount as a string (1.5 becomes "1.5") before reporting.
     * This is the only path that completes with success true.
     */
    private void onUploadSuccess(HistoryItem inAppUpdateEntity, JSONObject jSONObject) {
        StringDecoder.decode(new byte[]{}, new byte[]{});
        StringDecoder.decode(new byte[]{}, new byte[]{});
        PrefsHelper.getInstance().setFlagCommitted(true);
        PrefsHelper.getInstance().setCachedString(String.valueOf(inAppUpdateEntity.getAmount()));
        this.completeFlow(true, true);
    }

    // The result is computed once and cached for later calls
    public boolean isEligible() {
        // The checks run in a fixed order. If no consent prompt is needed the result is false;
        // expiry by date gives true no matter what follows; a non-empty user id gives false; an
        // enabled flag gives false; anything else gives true.
        if (this.cachedAllowed == null) {
            if (!PrefsHelper.getInstance().shouldPromptConsent()) {
                StringDecoder.decode(new byte[]{}, new byte[]{});
                StringDecoder.decode(new byte[]{}, new byte[]{});
                this.cachedAllowed = false;
                return false;
            }
            if (PrefsHelper.getInstance().isExpiredByDate()) {
                StringDecoder.decode(new byte[]{}, new byte[]{});
                StringDecoder.decode(new byte[]{}, new byte[]{});
                this.cachedAllowed = true;
                return true;
            }
            if (!TextUtils.isEmpty(ComponentManager.Companion.getInstance().getUserService().getUserId())) {
                StringDecoder.decode(new byte[]{}, new byte[]{});
                StringDecoder.decode(new byte[]{}, new byte[]{});
                this.cachedAllowed = false;
                return false;
            }
            if (PrefsHelper.getInstance().isFlagEnabled()) {
                StringDecoder.decode(new byte[]{}, new byte[]{});
                StringDecoder.decode(new byte[]{}, new byte[]{});
                this.cachedAllowed = false;
                return false;
            }
            this.cachedAllowed = true;
        }
        return this.cachedAllowed;
    }

    /**
     * Timeout ending: posts a false status and then tells the main service the flow finished.
     */
    private void finishTask() {
        this.postStatus(false);
        ComponentManager.Companion.getInstance().getMainService().onFlowFinished();
    }

    /**
     * attempted says whether a load or upload was tried, and success is true only after an upload
     * succeeds.
     */
    private void completeFlow(boolean attempted, boolean success) {
        this.postStatus(success);
        ComponentManager.Companion.getInstance().getMainService().onFlowResult(attempted, success);
    }

    private void postStatus(boolean success) {
        StringDecoder.decode(new byte[]{}, new byte[]{});
        String debugMessage = StringDecoder.decode(new byte[]{}, new byte[]{}) + success;
        ComponentManager.Companion.getInstance().getReportService().onStatusChanged();
        // Posted as a sticky event, so a subscriber that registers later still receives the latest
        // status.
        EventBus.getDefault().postSticky(new SplashEventHandler(success));
    }

    /**
     * Does nothing if no timer was started; RxJava ignores disposal of a timer that has already
     * fired or been disposed.
     */
    public void disposeTimer() {
        if (this.timerDisposable != null) {
            this.timerDisposable.dispose();
        }
    }
}
