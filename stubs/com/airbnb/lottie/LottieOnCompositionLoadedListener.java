// Stand-in for Lottie's LottieOnCompositionLoadedListener (Lottie's AAR needs AppCompat, which is not served,
// and its own R): told when a LottieAnimationView has its composition.
package com.airbnb.lottie;

public interface LottieOnCompositionLoadedListener {
    void onCompositionLoaded(LottieComposition composition);
}
