/*
 * Source-only repeatable annotation for classes and properties, pairing a type with its
 * ValueHandler.
 */
package annotations

import kotlin.annotation.AnnotationRetention
import kotlin.annotation.AnnotationTarget

@Retention(AnnotationRetention.SOURCE)
@Repeatable
@Target(AnnotationTarget.CLASS, AnnotationTarget.PROPERTY)
public annotation class RepeatableTag<T, P : ValueHandler<in T>>
