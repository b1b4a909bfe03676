/*
 * Binds native ad template 29 by looking up each slot in the inflated container by id every time
 * it is asked, so the layout must contain all these ids. The four info setters share showInfo,
 * which writes the text and hides the row when there is none. Shake handling is set up on the
 * image container.
 */
package com.yao.guang.pack.view.style;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.yao.guang.R;

import unnamed.AbstractNativeAdView;
import unnamed.BannerContainerHolder;

/**
 * 原生模板 29：应用类广告，带版本、开发者、隐私协议和权限说明（合规信息）
 */
public class NativeAdStyle29 extends AbstractNativeAdView {

    public NativeAdStyle29(Context context, ViewGroup container) {
        super(context, container);
    }

    public void setVersionName(String versionName) {
        showInfo(R.id.tv_app_version, versionName);
    }

    public void setAuthorName(String authorName) {
        showInfo(R.id.tv_app_developer, authorName);
    }

    public void setPrivacyAgreement(String privacyAgreement) {
        showInfo(R.id.tv_app_privacy, privacyAgreement);
    }

    public void setPermissionsUrl(String permissionsUrl) {
        showInfo(R.id.tv_app_permissions, permissionsUrl);
    }

    private void showInfo(int id, String text) {
        // findViewById returns null when the id is absent from the layout, and setText would then
        // throw.
        TextView view = container.findViewById(id);
        view.setText(text);
        // TextUtils.isEmpty treats null and the empty string alike, so both hide the row with
        // GONE, which also frees its space.
        view.setVisibility(TextUtils.isEmpty(text) ? View.GONE : View.VISIBLE);
    }

    @Override
    public void initShakeListener() {
        setListener(new BannerContainerHolder(getBannerContainer()));
    }

    @Override
    public TextView getTitleView() {
        return container.findViewById(R.id.tv_ad_title);
    }

    @Override
    public TextView getDescriptionView() {
        return container.findViewById(R.id.tv_ad_desc);
    }

    @Override
    public ImageView getAdTagView() {
        return container.findViewById(R.id.iv_tag);
    }

    @Override
    public View getClickView() {
        // Same view as getButtonView: the call-to-action button is both the click target and the
        // button whose text is set.
        return container.findViewById(R.id.tv_ad_btn);
    }

    @Override
    public ViewGroup getBannerContainer() {
        return container.findViewById(R.id.fl_ad_img);
    }

    @Override
    public TextView getButtonView() {
        return container.findViewById(R.id.tv_ad_btn);
    }

    @Override
    public View getCloseButton() {
        return container.findViewById(R.id.close_btn);
    }

    @Override
    public ImageView getIconView() {
        return container.findViewById(R.id.iv_ad_icon);
    }

    @Override
    public int getLayoutId() {
        return R.layout.yg_sdk_native_ad_style_29;
    }
}
