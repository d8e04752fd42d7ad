/*
 * Empty final class that only inherits from ArraysKt___ArraysKt. That name is also the last of the
 * four d1 entries in its metadata.
 */
package kotlin.collections;

@kotlin.Metadata(d1 = {"kotlin/collections/snnddyriteutwehrhxeteauabi", "kotlin/collections/snnddyriteutwehrhxetepntqgkyau", "kotlin/collections/snnddyriteutwehrhxetetzfqcorrd", "kotlin/collections/ArraysKt___ArraysKt"}, d2 = {}, k = 4, mv = {1, 9, 0}, xi = 49)
public final class snnddyriteutwehrhxetegifwhek_2 extends ArraysKt___ArraysKt {
}
