package unnamed;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.qq.e.ads.nativ.widget.NativeAdContainer;

public class NativeAdWrapper implements AdData2 {
    public final AdData2 delegate;
    public final NativeAdContainer adContainer;

    public NativeAdWrapper(AdData2 delegate) {
        this.delegate = delegate;
        ViewGroup adContainer = delegate.getAdContainer();
        this.adContainer = new NativeAdContainer(adContainer.getContext());
        if (adContainer.getParent() != null) {
            ViewGroup parent = (ViewGroup) adContainer.getParent();
            parent.removeView(adContainer);
            parent.addView(this.adContainer);
        }
        this.adContainer.addView(adContainer);
    }

    @Override
    public TextView getTitleTextView() {
        long startTime = System.currentTimeMillis();
        TextView titleTextView = delegate.getTitleTextView();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1702374548061L)
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        return titleTextView;
    }

    @Override
    public TextView getDescTextView() {
        long startTime = System.currentTimeMillis();
        TextView descTextView = delegate.getDescTextView();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1702374548061L)
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        return descTextView;
    }

    @Override
    public ImageView getImageView() {
        long startTime = System.currentTimeMillis();
        ImageView imageView = delegate.getImageView();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1702374548061L)
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        return imageView;
    }

    @NonNull
    @Override
    public View getAdView() {
        long startTime = System.currentTimeMillis();
        View adView = delegate.getAdView();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1702374548061L)
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        return adView;
    }

    @Override
    public void setVideoMuted(boolean mute) {
        long startTime = System.currentTimeMillis();
        delegate.setVideoMuted(mute);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1702374548061L)
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    @Override
    public ImageView getLogoView() {
        long startTime = System.currentTimeMillis();
        ImageView logoView = delegate.getLogoView();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1702374548061L)
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        return logoView;
    }

    @Override
    public ViewGroup getBannerContainer() {
        long startTime = System.currentTimeMillis();
        ViewGroup bannerContainer = delegate.getBannerContainer();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1702374548061L)
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        return bannerContainer;
    }

    @Override
    public Context getContext() {
        long startTime = System.currentTimeMillis();
        Context context = delegate.getContext();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1702374548061L)
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        return context;
    }

    @Override
    public void setPlayable(boolean be) {
        long startTime = System.currentTimeMillis();
        delegate.setPlayable(be);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1702374548061L)
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    @Override
    public void setVideoAutoPlay(boolean be) {
        long startTime = System.currentTimeMillis();
        delegate.setVideoAutoPlay(be);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1702374548061L)
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    @Override
    public TextView getCtaTextView() {
        long startTime = System.currentTimeMillis();
        TextView ctaTextView = delegate.getCtaTextView();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1702374548061L)
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        return ctaTextView;
    }

    @Override
    public <T extends ViewGroup> T getAdContainer() {
        long startTime = System.currentTimeMillis();
        NativeAdContainer adContainer = this.adContainer;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1702374548061L)
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        return (T) adContainer;
    }

    @Override
    public View getCloseView() {
        long startTime = System.currentTimeMillis();
        View closeView = delegate.getCloseView();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1702374548061L)
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        return closeView;
    }

    @Override
    public ImageView getCoverImageView() {
        long startTime = System.currentTimeMillis();
        ImageView coverImageView = delegate.getCoverImageView();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1702374548061L)
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        return coverImageView;
    }

    @Override
    public int getVideoDuration() {
        long startTime = System.currentTimeMillis();
        int videoDuration = delegate.getVideoDuration();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1702374548061L)
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        return videoDuration;
    }

    @Override
    public void setNativeDate(NativeAdBase<?> nativeAd) {
        long startTime = System.currentTimeMillis();
        delegate.setNativeDate(nativeAd);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1702374548061L)
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }
}
