/*
 * Gathers UArraysKt___UArraysKt members under one name through an empty final subclass carrying
 * Kotlin metadata.
 */
package kotlin.collections.unsigned;

import kotlin.Metadata;

@Metadata(d1 = {"kotlin/collections/unsigned/snnddyriteutwehrhxeteymyutx", "kotlin/collections/unsigned/UArraysKt___UArraysKt"}, d2 = {}, k = 4, mv = {1, 9, 0}, xi = 49)
public final class UnsignedArraysKt extends UArraysKt___UArraysKt {
}
