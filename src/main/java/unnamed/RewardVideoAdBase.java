/*
 * Loads GDT reward-video ads and handles the price side of this loader. loadAd picks the path:
 * with server bidding and bidMode 1 it gets a buyer id from GDTAdSdk and sends a server-to-server
 * bid through GdtBiddingSource. On the main thread the reply either passes token, price and
 * win/loss URLs to bindPosition, or reports a failure, calls loadNext and fires the extraTag
 * tracking URL; any other mode clears sourceId and priceValue and calls onBidStart. In other
 * modes, win and loss callbacks hand off to the abstract onBidReady and reportLoss, and
 * notifyHigherLoaded and sendTrackingUrl fill placeholders into sessionTag or extraTag and send
 * them with AdRequest.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import com.android.volley.VolleyError;
import com.blankj.utilcode.util.ActivityUtils;
import com.qq.e.ads.rewardvideo.RewardVideoAD;
import com.qq.e.ads.rewardvideo.RewardVideoADListener;
import com.qq.e.ads.rewardvideo.ServerSideVerificationOptions;
import com.qq.e.comm.managers.GDTAdSdk;
import com.yao.guang.adcore.ad.data.PositionConfigBean;
import com.yao.guang.adcore.ad.loader.AdLoader;
import com.yao.guang.adcore.global.AdSourceType;
import com.yao.guang.adsource.gdtsource.bidding.pb.GDTS2SBiddingBean;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

/**
 * 广点通（GDT）激励视频广告加载器的基类。
 */
public abstract class RewardVideoAdBase extends AbstractPriceAdLoader {


	/**
	 * Read once when the loader is built; the value 1 selects the server-to-server path in loadAd,
	 * notifyHigherLoaded, sendTrackingUrl and updatePrice, and makes isBidMode return true.
	 */
	public final int bidMode = AdConfigManager3.getInstance().getBidType();

	/**
	 * Substrings replaced in the sessionTag and extraTag URLs: placeholderToken by a price,
	 * valueToken by a string value and timestampToken by the third argument of sendTrackingUrl.
	 */
	private static final String placeholderToken = StringDecoder.decode(new byte[]{}, new byte[]{});
	private static final String valueToken = StringDecoder.decode(new byte[]{}, new byte[]{});
	private static final String timestampToken = StringDecoder.decode(new byte[]{}, new byte[]{});
	/**
	 * Held weakly so this loader does not keep an Activity alive; getActivity looks it up again
	 * once it is cleared.
	 */
	public WeakReference<Activity> activityRef;
	
	public RewardVideoAdBase(Context context, AbstractAdLoader sourceConfig, PositionConfigBean.PositionConfigItem positionInfo, AdListener3 callback, AdViewModel adViewModel, String requestOriginId) {
		super(context, sourceConfig, positionInfo, callback,adViewModel,requestOriginId);
		// Resolves and caches the Activity at construction, so later getActivity and hasActivity
		// calls can return the cached reference.
		getActivity();
	}

	/**
	 * These static helpers let the anonymous BidCallback in loadAd reach the enclosing loader;
	 * this one forwards the token, price and win/loss URLs to bindPosition.
	 */
	public static void reportBidSuccess(RewardVideoAdBase adLoaderBase, String tk, Double vc, String nUrl, String lUrl) {
		adLoaderBase.bindPosition(tk,vc,nUrl,lUrl);
	}

	public static void finishBidding(RewardVideoAdBase adLoaderBase) {
		adLoaderBase.loadNext();
	}

	public static void runLossNotify(RewardVideoAdBase adLoaderBase, String error) {
		adLoaderBase.reportLoadFailure(error);
	}

	/**
	 * Copies selected fields of fetchAdData into a local JSONObject, two of them from a nested
	 * JSON string field, then hands them to the AdInfoHandler setters in the finally block.
	 */
	public void applyBidResult() {
		JSONObject index = null;
		try {
			JSONObject ad = (JSONObject) fetchAdData();
			if (null != ad) {
				index = new JSONObject();
				index.put(StringDecoder.decode(new byte[]{}, new byte[]{}), ad.optString(StringDecoder.decode(new byte[]{}, new byte[]{}), null));
				index.put(StringDecoder.decode(new byte[]{}, new byte[]{}), ad.optString(StringDecoder.decode(new byte[]{}, new byte[]{}), null));
				index.put(StringDecoder.decode(new byte[]{}, new byte[]{}), ad.optString(StringDecoder.decode(new byte[]{}, new byte[]{}), null));
				// When the nested field is missing, the default string is parsed instead; a parse
				// error jumps to the catch with only the first three fields copied.
				JSONObject ext = new JSONObject(ad.optString(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{})));
				index.put(StringDecoder.decode(new byte[]{}, new byte[]{}), ext.optString(StringDecoder.decode(new byte[]{}, new byte[]{}), null));
				index.put(StringDecoder.decode(new byte[]{}, new byte[]{}), ext.optString(StringDecoder.decode(new byte[]{}, new byte[]{}), null));
			}
			if (AppBootstrap2.isDebug()) {
				Logger.info(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}) + (index != null ? index.toString() : StringDecoder.decode(new byte[]{}, new byte[]{})));
			}
		} catch (Throwable e) {
			e.printStackTrace();
			Logger.error(null,StringDecoder.decode(new byte[]{}, new byte[]{}));
		} finally {
			// 解析中途出错时，也写入已取得的字段
			if (null != index) {
				// If fetchAdData returned null, index stays null and no AdInfoHandler field is
				// set.
				AdInfoHandler.setBidAdId(index.optString(StringDecoder.decode(new byte[]{}, new byte[]{}), null));
				AdInfoHandler.setBidCreativeId(index.optString(StringDecoder.decode(new byte[]{}, new byte[]{}), null));
				AdInfoHandler.setAdm(index.optString(StringDecoder.decode(new byte[]{}, new byte[]{}), null));
				AdInfoHandler.setTemplateId(index.optString(StringDecoder.decode(new byte[]{}, new byte[]{}), null));
				AdInfoHandler.setPayload(index.optString(StringDecoder.decode(new byte[]{}, new byte[]{}), null));
			}
		}
	}

	/**
	 * AdListener5 listeners get both code and message through PageInfo, other listeners only the
	 * message, and a null listener gets nothing.
	 */
	public void reportBidResult(int code, String message) {
		if (this.adListener != null) {
			if (this.adListener instanceof AdListener5) {
				((AdListener5) this.adListener).onError(new PageInfo(code, message));
			} else {
				this.adListener.onAdFailed(message);
			}
		}
	}

	@Override
	public void loadAd() {

		if (isServerBidding()) {
			if (bidMode == 1) {
				Map<String, String> biddingInfo = new HashMap<>();
				// The SDK returns the buyer id that the bid request needs; the map passed in is
				// empty.
				String token = GDTAdSdk.getGDTAdManger().getBuyerId(biddingInfo);

				// With no buyer id no bid can be sent, so the failure is reported and loadNext
				// moves on at once, without firing the tracking URL.
				if (TextUtils.isEmpty(token)) {
					reportLoadFailure(StringDecoder.decode(new byte[]{}, new byte[]{}));
					loadNext();
					return;
				}

				// Sends the app id from the source, adId, the buyer id and the item's ip, or null
				// when there is no item.
				GdtBiddingSource.getInstance().requestBid(getPosId(), adId, token, item != null ? item.getIp() : null, new BidCallback() {

					private void postFailure(String code, String error) {
						// SDK callbacks may arrive off the main thread, so failure and response
						// handling are posted to it before loader state or listeners are touched.
						ThreadPoster.postToMainThread(() -> handleFailure(code, error));
					}

					private void handleFailure(String code, String error) {
						// loadNext runs first, then the failure is reported as code plus separator
						// plus error, then the tracking URL is sent with an empty value, price 0
						// (placeholder emptied) and 4.
						finishBidding(RewardVideoAdBase.this);
						runLossNotify(RewardVideoAdBase.this, code + StringDecoder.decode(new byte[]{}, new byte[]{}) + error);
						sendTrackingUrl("", 0, 4);
					}

					public void onResponse(GDTS2SBiddingBean.Resp resp) {
						ThreadPoster.postToMainThread(() -> handleResponse(resp));
					}

					@Override
					public void onSuccess(Object data) {
						onResponse((GDTS2SBiddingBean.Resp) data);
					}

					@Override
					public void onError(String error) {
						// Request or network errors are reported with code 510.
						postFailure(String.valueOf(510), error);
					}

					private void handleResponse(GDTS2SBiddingBean.Resp resp) {
						String tk = resp.getToken();
						List<GDTS2SBiddingBean.SeatBid> seatBidList = resp.getSeatbidList();
						// Only the first bid of the first seat is looked at; every other path
						// falls through to the failure report below.
						if (!seatBidList.isEmpty()) {
							List<GDTS2SBiddingBean.Bid> bidList = seatBidList.get(0).getBidList();
							if (!bidList.isEmpty()) {
								GDTS2SBiddingBean.Bid bid = bidList.get(0);
								if (String.valueOf(bid.getPrice()) != null) {
									try {
										Double vc = (bid.getPrice() / 100);
										// The return skips the failure path; an exception while
										// computing the price or binding falls through and is
										// reported as a failure with no bid.
										reportBidSuccess(RewardVideoAdBase.this, tk, vc, bid.getNurl(), bid.getLurl());
										return;
									} catch (Exception e) {
										// 出价处理失败时按无竞价结果上报
									}
								}
							}
						}
						// Code 512 is the default when no usable bid came back; a non-empty nbr
						// from the reply replaces it, and a matching nbr adds its own suffix to
						// the error, while an unknown nbr keeps only the base text.
						String code = String.valueOf(512);
						String error = StringDecoder.decode(new byte[]{}, new byte[]{});
						if (!TextUtils.isEmpty(resp.getNbr())) {
							code = resp.getNbr();
							if (StringDecoder.decode(new byte[]{}, new byte[]{}).equals(code)) {
								error += StringDecoder.decode(new byte[]{}, new byte[]{});
							} else if (StringDecoder.decode(new byte[]{}, new byte[]{}).equals(code)) {
								error += StringDecoder.decode(new byte[]{}, new byte[]{});
							} else if (StringDecoder.decode(new byte[]{}, new byte[]{}).equals(code)) {
								error += StringDecoder.decode(new byte[]{}, new byte[]{});
							} else if (StringDecoder.decode(new byte[]{}, new byte[]{}).equals(code)) {
								error += StringDecoder.decode(new byte[]{}, new byte[]{});
							} else if (StringDecoder.decode(new byte[]{}, new byte[]{}).equals(code)) {
								error += StringDecoder.decode(new byte[]{}, new byte[]{});
							} else if (StringDecoder.decode(new byte[]{}, new byte[]{}).equals(code)) {
								error += StringDecoder.decode(new byte[]{}, new byte[]{});
							} else if (StringDecoder.decode(new byte[]{}, new byte[]{}).equals(code)) {
								error += StringDecoder.decode(new byte[]{}, new byte[]{});
							} else if (StringDecoder.decode(new byte[]{}, new byte[]{}).equals(code)) {
								error += StringDecoder.decode(new byte[]{}, new byte[]{});
							} else if (StringDecoder.decode(new byte[]{}, new byte[]{}).equals(code)) {
								error += StringDecoder.decode(new byte[]{}, new byte[]{});
							} else if (StringDecoder.decode(new byte[]{}, new byte[]{}).equals(code)) {
								error += StringDecoder.decode(new byte[]{}, new byte[]{});
							} else if (StringDecoder.decode(new byte[]{}, new byte[]{}).equals(code)) {
								error += StringDecoder.decode(new byte[]{}, new byte[]{});
							}
						}
						postFailure(code, error);
					}
				});
			} else {
				// Outside server-to-server mode, earlier bid values are cleared so onBidStart
				// starts without a stale source or price.
				sourceId = null;
				priceValue = null;
				onBidStart();
			}
		} else {
			sourceId = null;
			priceValue = null;
			onBidStart();
		}

	}

	@Override
	public void notifyLowerLoaded() {
		// Sends the extraTag tracking URL with the MD5 of the current request id, lowerPriceCents
		// and 1.
		sendTrackingUrl(HashUtils.md5(RequestIdProvider.getInstance().getRequestId()), lowerPriceCents, 1);
	}

	@Override
	public void notifyHigherLoaded() {
		if (sessionTag != null && isServerBidding()) {
			if (bidMode == 1) {
				// A priceCents of 0 turns the placeholder into an empty string; 250 becomes "250".
				String url = sessionTag.replace(placeholderToken, priceCents == 0 ? "" : String.valueOf(priceCents));
				((AdRequest) AdRequest.create(AppBootstrap2.getApplication())
						.setUrl(url)
						.setSuccessListener(response -> handleUrlSuccess(response))
						.setErrorListener(error -> handleUrlError(error))
						.build()).execute();
			}
		}
	}

	/**
	 * Replies to the sessionTag request are only logged; nothing retries on error.
	 */
	private void handleUrlSuccess(String response) {
		Logger.debug(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}));
	}

	private void handleUrlError(VolleyError error) {
		Logger.debug(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}));
	}

	public RewardVideoAD createRewardVideoAd(Context context, String appId, RewardVideoADListener adListener, String sessionTag) {
		RewardVideoAD rewardVideoAD;
		Boolean muted = null;
		// Mute mapping: 0 means not configured and uses the SDK default, 1 gives muted false and
		// any other value gives muted true.
		int muteFlag = item != null ? item.getMuted() : 0;
		if(muteFlag != 0) {
			muted = muteFlag != 1;
		}

		// A non-empty sessionTag selects the constructors that take it; with no mute setting that
		// branch passes true for the flag.
		if (TextUtils.isEmpty(sessionTag)) {
			if (null == muted) {
				rewardVideoAD = new RewardVideoAD(context, appId, adListener);
			} else {
				rewardVideoAD = new RewardVideoAD(context, appId, adListener, muted);
			}
		} else {
			if (null == muted) {
				rewardVideoAD = new RewardVideoAD(context, appId, adListener, true, sessionTag);
			} else {
				rewardVideoAD = new RewardVideoAD(context, appId, adListener, muted, sessionTag);
			}
		}
		
		// Attaches the user id and the request extras so the reward can be checked server-side.
		ServerSideVerificationOptions options = new ServerSideVerificationOptions.Builder()
				.setUserId(getUserId())
                .setCustomData(getCustomData())
				.build();
		rewardVideoAD.setServerSideVerificationOptions(options);
		return rewardVideoAD;
	}

	@Override
	public void onBidLoss(AdLoader adLoader) {
		// After the base handling, outside bidMode a loss is passed to reportLoss with a reason
		// picked by whether the winning source's type equals one fixed value, along with
		// lowerPriceCents.
		super.onBidLoss(adLoader);
		if (isBidding()) {
			if (!isBidMode()) {
				reportLoss(adLoader.getSource().getSourceType().equals(StringDecoder.decode(new byte[]{}, new byte[]{})) ? StringDecoder.decode(new byte[]{}, new byte[]{}) : StringDecoder.decode(new byte[]{}, new byte[]{}), lowerPriceCents);
			}
		}
	}

	public boolean hasActivity() {
		// As a side effect this may look up the Activity again and refresh the cached reference.
		return this.getActivity() != null;
	}

	/**
	 * Subclasses get this call when the bid is won while bidding outside bidMode.
	 */
	public abstract void onBidReady();

	@Override
	public void onBidWin(AdLoader adLoader) {
		super.onBidWin(adLoader);
		if (isBidding()) {
			if (!isBidMode()) {
				onBidReady();
			}
		}
	}

	@Override
	public AdRequest2 buildView(AdRequest2 request) {
		return new NativeAdWrapper(request);
	}

	public abstract void reportLoss(String reason, int minPriceCents);

	/**
	 * Fills the extraTag placeholders and sends it, only with server bidding and bidMode 1; for
	 * example i=0 empties the price placeholder, str fills valueToken and i2 fills timestampToken.
	 */
	public void sendTrackingUrl(String str, int i, int i2) {
		if (extraTag != null && isServerBidding()) {
			if (bidMode == 1) {
				String url = extraTag.replace(placeholderToken, i == 0 ? "" : String.valueOf(i));
				url = url.replace(valueToken, str);
				url = url.replace(timestampToken, String.valueOf(i2));
				Logger.debug(logTag + StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + url);
				((AdRequest) AdRequest.create(AppBootstrap2.getApplication())
						.setUrl(url)
						.setSuccessListener(s -> handleTrackSuccess(s))
						.setErrorListener(error -> handleTrackError(error))
						.build()).execute();
			}
		}
	}

	private void handleTrackSuccess(String s) {
		Logger.debug(logTag + StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
	}

	private void handleTrackError(VolleyError error) {
		Logger.debug(logTag + StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
	}

	@Override
	public boolean isBidMode() {
		// True exactly when bidMode is 1, which turns off the onBidReady and reportLoss hand-offs
		// on win and loss.
		return this.bidMode == 1;
	}

	public void applyExtras(Map<String, Object> map) {
		if (null != map) {
			// Only a String value under this key is stored; a null map or a value of any other
			// type is ignored.
			Object requestId = map.get(StringDecoder.decode(new byte[]{}, new byte[]{}));
			if (requestId instanceof String) {
				AdInfoHandler.setBidRequestId((String) requestId);
			}
		}
	}

	/** 服务端验证时随奖励带回的自定义数据：广告位请求带的附加参数 */
	public String getCustomData() {
		// The extras are sent as their toString form, or null when there is no view model or no
		// extras.
		return viewModel != null && viewModel.getExtras() != null ? viewModel.getExtras().toString() : null;
	}

	public String getPosId() {
		// The source must be a GdtSdkProvider, otherwise the cast throws ClassCastException.
		return ((GdtSdkProvider) this.getSource()).fetchAppId();
	}

	@Override
	public AdSourceType getAdSourceType() {
		return AdSourceResolver.resolveSourceType(this);
	}

	public AdView2 wrapCallback(AdView2 wrapper) {
		return new ForwardingTextView(wrapper);
	}

	public boolean isRewardSupported() {
		return true;
	}

	/**
	 * With bidMode 1 the price stored by the bid is used; with another server mode priceCents is
	 * scaled, e.g. 1234 gives 12.34, and -1 leaves the ECPM unchanged.
	 */
	public void updatePrice(int priceCents, String priceStr) {
		if (isServerBidding()) {
			if (bidMode == 1) {
				if (this.priceValue != null) {
					setEcpm(this.priceValue);
				}
			} else {
				if (priceCents != -1) {
					setEcpm(priceCents / 100.0);
				}
			}
		} else {
			try {
				// Outside server bidding a non-numeric or null priceStr is ignored and the ECPM
				// stays as it was.
				setEcpm(Double.valueOf(priceStr));
			} catch (Exception ignore) {
			}
		}
	}

	public Activity getActivity() {
		if (this.activityRef != null && this.activityRef.get() != null) {
			return this.activityRef.get();
		} else {
			// Tries the Activity behind the loader's context first, then falls back to the top
			// Activity.
			Activity activity = ActivityUtils.getActivityByContext(this.context);
			if (activity == null) {
				activity = ActivityUtils.getTopActivity();
			}

			// A null result is still wrapped, so the next call finds get() null and tries the
			// lookup again.
			this.activityRef = new WeakReference(activity);
			return this.activityRef.get();
		}
	}

	/**
	 * 广告加载相关的常量。
	 */
	public interface BidStatus {
		int STATUS_NONE = -1;
		int STATUS_IDLE = 1;
		int STATUS_CACHED = 2;
		int STATUS_LOADING = 3;
        int STATUS_DONE = 4;
        int STATUS_BIDDING = 5;
	}
	
}
