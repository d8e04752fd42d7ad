package annotations

/**
 * Handles values of type [T]; the bound of [RepeatableTag]'s handler parameter.
 */
interface ValueHandler<T>
