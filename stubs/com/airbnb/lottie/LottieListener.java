// Stand-in for Lottie's LottieListener (Lottie's AAR needs AppCompat, which is not served, and its own R):
// gets the result of a load.
package com.airbnb.lottie;

public interface LottieListener<T> {
    void onResult(T result);
}
