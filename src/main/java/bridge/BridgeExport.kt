package bridge

/**
 * Marks a function or property that the app exports to its JS/native bridge.
 */
@Retention(AnnotationRetention.RUNTIME)
@Target(AnnotationTarget.FUNCTION, AnnotationTarget.PROPERTY)
annotation class BridgeExport
