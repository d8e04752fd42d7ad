/*
 * Empty final class with Kotlin metadata of kind 4. Its d1 lists ten class paths, and the final
 * one is its superclass, CollectionsKt___CollectionsKt. Everything it offers is inherited, because
 * it declares nothing itself.
 */
package kotlin.collections;

@kotlin.Metadata(d1 = {"kotlin/collections/snnddyriteutwehrhxetewkchbidrt", "kotlin/collections/CollectionsKt__CollectionsKt", "kotlin/collections/snnddyriteutwehrhxetexilslge", "kotlin/collections/snnddyriteutwehrhxeteiamfzg", "kotlin/collections/snnddyriteutwehrhxetedyvsxftz", "kotlin/collections/snnddyriteutwehrhxetedokqdhsk", "kotlin/collections/snnddyriteutwehrhxetewezri", "kotlin/collections/snnddyriteutwehrhxeteesxrsaz", "kotlin/collections/snnddyriteutwehrhxeteajdsqp", "kotlin/collections/CollectionsKt___CollectionsKt"}, d2 = {}, k = 4, mv = {1, 9, 0}, xi = 49)
public final class snnddyriteutwehrhxetewurizi_2 extends CollectionsKt___CollectionsKt {
}
