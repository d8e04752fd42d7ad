/*
 * A zero-argument function type whose invoke operator returns an R.
 */
package lambdas

interface ValueSupplier<R> : Function<R> {
    operator fun invoke(): R
}
