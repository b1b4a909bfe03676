package unnamed

object ConsentState {
    private val pending = mutableListOf<Callback2<Boolean, Unit>>()

    var consent: Boolean? = null
        set(value) {
            field = value
            if (value != null) pending.toList().also { pending.clear() }.forEach { it.invoke(value) }
        }

    // Invokes the callback once a consent value has been set: at once if there is one, else when it is set.
    fun onConsentReady(callback: Callback2<Boolean, Unit>) {
        consent?.let { callback.invoke(it) } ?: pending.add(callback)
    }
}
