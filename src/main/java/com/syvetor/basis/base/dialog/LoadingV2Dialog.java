/*
 * Loading dialog using the basis loading theme that shows an image loaded by Glide from a URL once
 * both the URL and the layout are present.
 */
package com.syvetor.basis.base.dialog;

import android.content.Context;
import android.text.TextUtils;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.syvetor.basis.R;

/**
 * 网页请求的加载框，可显示网页给出的加载图
 */
public class LoadingV2Dialog extends AnimationDialog {

    private String imageUrl;

    public LoadingV2Dialog(Context context) {
        super(context, R.style.basis_loading_dialog);
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
        showImage();
    }

    @Override
    protected int getLayoutResource() {
        return R.layout.basis_loading_v2_dialog;
    }

    @Override
    protected void init() {
        showImage();
    }

    private void showImage() {
        ImageView image = findViewById(R.id.loading_iv);
        // Either call may come first: before the layout exists the view is not found and nothing
        // loads, so init repeats the load; an empty URL leaves the layout's own image.
        if (image != null && !TextUtils.isEmpty(imageUrl)) {
            Glide.with(getContext()).load(imageUrl).into(image);
        }
    }
}
