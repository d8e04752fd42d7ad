package bridge

/**
 * Marks a function, property or class that the app exports to its JS/native bridge.
 */
@Retention(AnnotationRetention.RUNTIME)
@Target(AnnotationTarget.FUNCTION, AnnotationTarget.PROPERTY, AnnotationTarget.CLASS)
annotation class BridgeExport
