package hybrid.common

/**
 * Supplies a value on request.
 */
interface ValueSupplier {

    /**
     * @return the supplied value, may be null
     */
    fun getValue(): Any?
}
