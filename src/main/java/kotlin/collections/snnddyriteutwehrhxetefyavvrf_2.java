/*
 * Empty final class with Kotlin metadata of kind 4. Its d1 lists five class paths, and the last
 * one matches the superclass, so the class declares no members of its own.
 */
package kotlin.collections;

@kotlin.Metadata(d1 = {"kotlin/collections/snnddyriteutwehrhxeteztqnbi", "kotlin/collections/snnddyriteutwehrhxetefpqbidmlo", "kotlin/collections/snnddyriteutwehrhxetenwvrred", "kotlin/collections/snnddyriteutwehrhxeteswibbwx", "kotlin/collections/snnddyriteutwehrhxetedapygemi"}, d2 = {}, k = 4, mv = {1, 9, 0}, xi = 49)
public final class snnddyriteutwehrhxetefyavvrf_2 extends snnddyriteutwehrhxetedapygemi_2 {
}
