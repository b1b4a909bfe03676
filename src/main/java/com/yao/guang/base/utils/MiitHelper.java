/*
 * Requests the device OAID from the MSA SDK and reports it to one callback at most once. fetch
 * starts the SDK with this object as its listener. The result arrives either in OnSupport or, when
 * the init call returns non-zero or throws, straight from fetch. Both paths go through the
 * synchronized deliver, which clears the callback on first use so that any later result is
 * dropped.
 */
package com.yao.guang.base.utils;

import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.bun.miitmdid.core.MdidSdkHelper;
import com.bun.miitmdid.interfaces.IIdentifierListener;
import com.bun.miitmdid.interfaces.IdSupplier;

/**
 * 通过移动安全联盟（MSA）SDK 获取 OAID，结果只回调一次
 */
public class MiitHelper implements IIdentifierListener {

    private OaidCallback callback;

    public MiitHelper(OaidCallback callback) {
        this.callback = callback;
    }

    /**
     * 开始获取 OAID；SDK 返回非 0 且没有给出结果时按失败回调该返回码
     */
    public void fetch(Context context) {
        int code;
        try {
            code = MdidSdkHelper.InitSdk(context, true, this);
        } catch (Throwable e) {
            // A thrown init counts as code -1.
            code = -1;
        }
        if (code != 0) {
            deliver(null, code);
        }
    }

    @Override
    public void OnSupport(boolean isSupport, IdSupplier supplier) {
        // An unsupported device, a null supplier or an empty OAID all end in onError(-1).
        deliver(isSupport && supplier != null ? supplier.getOAID() : null, -1);
    }

    private synchronized void deliver(String oaid, int errorCode) {
        OaidCallback target = callback;
        if (target == null) {
            return;
        }
        // Cleared before invoking, so a second arrival finds null and returns.
        callback = null;
        if (TextUtils.isEmpty(oaid)) {
            target.onError(errorCode);
        } else {
            target.onSuccess(oaid);
        }
    }

    public interface OaidCallback {
        void onError(int errorCode);

        void onSuccess(@NonNull String oaid);
    }
}
