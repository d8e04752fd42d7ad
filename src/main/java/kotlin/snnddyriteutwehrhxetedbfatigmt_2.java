/*
 * Empty final class whose second d1 path matches the superclass it extends.
 */
package kotlin;

@Metadata(d1 = {"kotlin/snnddyriteutwehrhxetefyavvrf", "kotlin/snnddyriteutwehrhxeteztqnbi"}, d2 = {}, k = 4, mv = {1, 9, 0}, xi = 49)
public final class snnddyriteutwehrhxetedbfatigmt_2 extends snnddyriteutwehrhxeteztqnbi_2 {
}
