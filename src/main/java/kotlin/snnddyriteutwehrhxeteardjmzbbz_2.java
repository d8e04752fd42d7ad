/*
 * Empty final class with Kotlin metadata of kind 4. Its five d1 entries end with the path of the
 * superclass it extends.
 */
package kotlin;

@Metadata(d1 = {"kotlin/snnddyriteutwehrhxetevdgejckj", "kotlin/snnddyriteutwehrhxetexvqflmkok", "kotlin/snnddyriteutwehrhxetepbzoarg", "kotlin/snnddyriteutwehrhxetejgefhpols", "kotlin/snnddyriteutwehrhxeteinbhenatb"}, d2 = {}, k = 4, mv = {1, 9, 0}, xi = 49)
public final class snnddyriteutwehrhxeteardjmzbbz_2 extends snnddyriteutwehrhxeteinbhenatb_2 {
}
