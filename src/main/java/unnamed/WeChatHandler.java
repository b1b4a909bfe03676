/*
 * Bridges WeChat login and payment to the app's callbacks. login files the caller's listener in
 * one of two lists by tempFrom. It then answers at once from a logged-in user's stored info,
 * answers with an error when a required package is missing, or sends an auth request.
 * startWeChatPay keeps one pending PayCallback that onWeChatResponse consumes; other responses,
 * and every sendResult, go to the CallbackRouter entry chosen by tempFrom, which shares both lists
 * and the forwarder.
 */
package unnamed;

import android.content.Context;

import com.alibaba.fastjson.JSON;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.yao.guang.base.beans.UserInfo;
import com.syvetor.basis.wx.WXEntryActivity;
import com.yao.guang.pack.bean.AppWXPayBean;

import java.util.ArrayList;
import java.util.List;

public class WeChatHandler extends AppContextProvider3 implements AdRequester {
    /**
     * The 登陆监听
     */
    private final List<LoginListener> loginListeners = new ArrayList<>();
    private final List<LoginListener> autoLoginListeners = new ArrayList<>();
    /**
     * The 支付调用
     */
    private PayCallback payCallback;
    /**
     * The Listener manager.
     */
    private ListenerForwarder listenerManager = new ListenerForwarder();
    private final CallbackRouter responseDispatcher;
    {
        responseDispatcher = new CallbackRouter(loginListeners, autoLoginListeners, listenerManager);
    }

    /**
     * Maps stored user info into a success Book with pages 0: sex to revision, avatar URL to
     * editor, name to binding, access token to title, union id to language and open id to isbn.
     */
    private void sendUserInfoResult(int tempFrom, UserInfo userInfo) {
        Book book = new Book();
        book.setPages(0);
        Book.Edition edition = new Book.Edition();
        edition.setRevision(userInfo.getSex());
        edition.setEditor(userInfo.getHeadImgUrl());
        edition.setBinding(userInfo.getWeixinName());
        book.setEdition(edition);
        book.setTitle(userInfo.getAccessToken());
        book.setLanguage(userInfo.getWeixinUnionId());
        book.setIsbn(userInfo.getWeixinOpenId());
        book.setAvailable(true);
        Logger.warn(null, StringDecoder.decode(new byte[]{}, new byte[]{}));
        sendResult(tempFrom, book);
    }

    /**
     * Convert book temp from code.
     *
     * @param tempFrom the temp from
     * @return the int
     */
    static public int convertTempFrom(int tempFrom) {
        if (tempFrom == 1) {
            return 1;
        } else {
            return 2;
        }
    }

    @Override
    public void startWeChatPay(Context context, String appWXPay, PayCallback payCallback) {
        AppWXPayBean wXPayBean = JSON.parseObject(appWXPay, AppWXPayBean.class);
        // Returns error code 2 before contacting the API when the decoded package is not
        // installed.
        if (!PackageUtils.isPackageInstalled(context, StringDecoder.decode(new byte[]{}, new byte[]{}))) {
            payCallback.onError(2, StringDecoder.decode(new byte[]{}, new byte[]{}));
            return;
        }
        IWXAPI api = WXAPIFactory.createWXAPI(context, wXPayBean.appid, false);
        // Clients whose supported API level is below this threshold get error code 2 without a
        // request being sent.
        if (api.getWXAppSupportAPI() >= 570425345) {
            this.payCallback = payCallback;
            PayReq request = new PayReq();
            request.appId = wXPayBean.appid;
            request.partnerId = wXPayBean.partnerId;
            request.prepayId = wXPayBean.prepayId;
            request.packageValue = wXPayBean.replacePackage;
            request.nonceStr = wXPayBean.nonceStr;
            request.timeStamp = wXPayBean.timestamp;
            request.sign = wXPayBean.sign;
            // A rejected send reports code 3 and clears the callback so a later pay response
            // cannot call it.
            if (!api.sendReq(request)) {
                this.payCallback.onError(3, StringDecoder.decode(new byte[]{}, new byte[]{}));
                this.payCallback = null;
            }
        } else {
            payCallback.onError(2, StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void onWeChatResponse(int tempFrom, final BaseResp res) {
        // Only pay responses with a pending callback are handled here; anything else, including a
        // pay response after the callback was cleared, falls through to the router.
        if (res.getType() == 5 && payCallback != null) {
            String errMsg = StringDecoder.decode(new byte[]{}, new byte[]{});
            int resultCode;
            // Codes map as OK to 0, user cancel to 1, communication error to 2, and anything else
            // to 3 with res.errStr, or a decoded default when errStr is null or empty.
            switch (res.errCode) {
                case BaseResp.ErrCode.ERR_OK:
                    resultCode = 0;
                    break;
                case BaseResp.ErrCode.ERR_USER_CANCEL:
                    resultCode = 1;
                    errMsg = StringDecoder.decode(new byte[]{}, new byte[]{});
                    break;
                case BaseResp.ErrCode.ERR_COMM:
                    resultCode = 2;
                    errMsg = StringDecoder.decode(new byte[]{}, new byte[]{});
                    break;
                default:
                    resultCode = 3;
                    if (res.errStr == null || "".equals(res.errStr)) {
                        errMsg = StringDecoder.decode(new byte[]{}, new byte[]{});
                    } else {
                        errMsg = res.errStr;
                    }
                    break;
            }
            if (resultCode == 0) {
                payCallback.onSuccess();
            } else {
                payCallback.onError(resultCode, errMsg);
            }
            // Cleared so each pending payment is answered once.
            payCallback = null;
            return;
        }
        responseDispatcher.getCallback(tempFrom).onResp(res);
    }

    @Override
    public void addListener(LoginListener callback) {
        listenerManager.setListener(callback);
    }

    @Override
    public void login(Context context, final int tempFrom, LoginListener loginListener) {
        if (tempFrom == 1) {
            autoLoginListeners.add(loginListener);
        } else {
            loginListeners.add(loginListener);
        }
        final UserService userService = ModuleRegistry.getInstance(UserService.class);
        if (userService.isLoggedIn()) {
            final UserInfo userInfo = userService.getUserInfo();
            // A logged-in user without stored info falls through to a fresh auth request.
            if (userInfo != null) {
                sendUserInfoResult(tempFrom, userInfo);
                return;
            }
        }
        if (!PackageUtils.isPackageInstalled(context, StringDecoder.decode(new byte[]{}, new byte[]{}))) {
            Book errorBook = new Book();
            // Pages -1 marks the error result, as in sendResult's null fallback.
            errorBook.setPages(-1);
            errorBook.setAuthor(StringDecoder.decode(new byte[]{}, new byte[]{}));
            Logger.warn(null, errorBook.getAuthor());
            this.sendResult(tempFrom, errorBook);
            return;
        }
        IWXAPI api = WXAPIFactory.createWXAPI(context, AppBootstrap2.getAppConfig().startSync(), true);
        SendAuth.Req req = new SendAuth.Req();
        req.scope = StringDecoder.decode(new byte[]{}, new byte[]{});
        req.state = StringDecoder.decode(new byte[]{}, new byte[]{});
        api.sendReq(req);
        WXEntryActivity.tempFrom = tempFrom;
    }

    @Override
    public void sendResult(int tempFrom, Book book) {
        // A null book becomes an error Book with pages -1, so the router's callback never receives
        // null.
        if (book == null) {
            book = new Book();
            book.setPages(-1);
            book.setAuthor(StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        responseDispatcher.getCallback(tempFrom).onResult(book);
    }
}
