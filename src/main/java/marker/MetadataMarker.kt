package marker

/** Marks a type whose metadata is kept for the service contracts (e.g. the push channel's). */
@Retention(AnnotationRetention.RUNTIME)
@Target(AnnotationTarget.CLASS)
annotation class MetadataMarker
