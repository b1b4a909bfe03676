/*
 * Keeps one process-wide channel string, cached in memory and persisted in a key-value store, and
 * opens a routed screen for a set path. Reads check memory, then the store; whenChannelReady falls
 * back to the component provider and saves what it gets.
 */
package unnamed

import com.alibaba.android.arouter.launcher.ARouter
import com.syvetor.basis.componentprovider.ComponentManager
import java.util.concurrent.CopyOnWriteArrayList
import java.util.concurrent.atomic.AtomicBoolean

class RouteStateManager private constructor() {
    private val listeners = CopyOnWriteArrayList<Callback2<String, Unit>>()
    private val initialized = AtomicBoolean(false)
    var path: String = StringDecoder.decode(byteArrayOf(), byteArrayOf())
    private var cachedValue = ""

    companion object {
        @JvmField
        val storeKey = StringDecoder.decode(byteArrayOf(), byteArrayOf())
        @JvmField
        val valueKey = StringDecoder.decode(byteArrayOf(), byteArrayOf())
        /**
         * Reading the holder's field here builds the one shared instance.
         */
        private val instance: RouteStateManager = Singleton.instance

        fun getInstance(): RouteStateManager = instance
    }

    object Singleton {
        val instance = RouteStateManager()
    }

    /**
     * A null channel from the provider becomes an empty string, which saveChannel then ignores.
     */
    private fun loadChannel(): String {
        return ComponentManager
            .getInstance()
            .getProvider()
            .getChannel() ?: ""
    }

    fun getListeners(): CopyOnWriteArrayList<Callback2<String, Unit>> = listeners

    fun getInitialized(): AtomicBoolean = initialized

    // Falls back to the component provider when nothing has been stored yet.
    fun whenChannelReady(callback: Callback2<String, Unit>) {
        // The callback runs synchronously; if the provider also yields nothing, it receives an
        // empty string and the next call asks the provider again.
        if (getChannel().isEmpty()) {
            saveChannel(loadChannel())
        }
        callback.invoke(getChannel())
    }

    fun removeListener(listener: Callback2<String, Unit>) {
        listeners.remove(listener)
    }

    fun navigate() {
        // Skipped entirely while path is empty.
        if (path.isNotEmpty()) ARouter.getInstance().build(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
            .withBoolean(StringDecoder.decode(byteArrayOf(), byteArrayOf()), true)
            .withBoolean(StringDecoder.decode(byteArrayOf(), byteArrayOf()), true)
            .withString(StringDecoder.decode(byteArrayOf(), byteArrayOf()), " ")
            .withBoolean(StringDecoder.decode(byteArrayOf(), byteArrayOf()), false)
            .withBoolean(StringDecoder.decode(byteArrayOf(), byteArrayOf()), true)
            .withString(StringDecoder.decode(byteArrayOf(), byteArrayOf()), path)
            .navigation()
    }

    fun saveChannel(channel: String) {
        // Empty values are dropped, so they never overwrite the memory cache or the stored entry.
        if (channel.isNotEmpty()) {
            cachedValue = channel
            InitManager.getKvStore().getStore(storeKey).encode(valueKey, channel)
        }
    }

    fun getChannel(): String {
        // An empty cache triggers a store read on every call until a non-empty value is found.
        if (cachedValue.isEmpty()) {
            val store = InitManager.getKvStore().getStore(storeKey)
            cachedValue = store.decodeString(valueKey, "") ?: ""
        }
        return cachedValue
    }
}
