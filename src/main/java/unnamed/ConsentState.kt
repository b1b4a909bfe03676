package unnamed

object ConsentState {
    var consent: Boolean? = null

    // Invokes the callback only once a consent value has been set.
    fun onConsentReady(callback: Callback2<Boolean, Unit>) {
        consent?.let { callback.invoke(it) }
    }
}
