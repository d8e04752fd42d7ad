package hybrid.common

/**
 * A callback that receives a value of type [T].
 */
interface ValueCallback<T> : ValueSupplier {
    /**
     * Called with the received value.
     */
    fun onReceiveValue(value: T)
}
