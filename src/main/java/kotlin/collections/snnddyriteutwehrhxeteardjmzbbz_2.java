/*
 * Empty final class with Kotlin metadata of kind 4. Its two d1 entries end with the path of its
 * superclass.
 */
package kotlin.collections;

@kotlin.Metadata(d1 = {"kotlin/collections/snnddyriteutwehrhxetevdgejckj", "kotlin/collections/snnddyriteutwehrhxetexvqflmkok"}, d2 = {}, k = 4, mv = {1, 9, 0}, xi = 49)
public final class snnddyriteutwehrhxeteardjmzbbz_2 extends snnddyriteutwehrhxetexvqflmkok_2 {
}
