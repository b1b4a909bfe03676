/*
 * Bridges the permission page's callback to another PermissionCallback type, mapping onAllowed to
 * onGranted and onRejected to onDenied.
 */
package com.syvetor.answer.router;

import com.syvetor.answer.permission.AnswerCheckPermissionActivity;

import unnamed.PermissionCallback;

/**
 * 把权限页的结果交给主业务的回调
 */
public class PermissionResultListener implements AnswerCheckPermissionActivity.PermissionCallback {

    /**
     * May be null, in which case both results are dropped.
     */
    private final PermissionCallback callback;

    public PermissionResultListener(PermissionCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onAllowed() {
        if (callback != null) {
            callback.onGranted();
        }
    }

    @Override
    public void onRejected() {
        if (callback != null) {
            callback.onDenied();
        }
    }
}
