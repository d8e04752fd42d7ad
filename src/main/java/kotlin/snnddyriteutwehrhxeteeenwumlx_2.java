/*
 * Empty final class whose second d1 path matches the superclass it extends.
 */
package kotlin;

@Metadata(d1 = {"kotlin/snnddyriteutwehrhxetewecnemnw", "kotlin/snnddyriteutwehrhxetepbzhywl"}, d2 = {}, k = 4, mv = {1, 9, 0}, xi = 49)
public final class snnddyriteutwehrhxeteeenwumlx_2 extends snnddyriteutwehrhxetepbzhywl_2 {
}
