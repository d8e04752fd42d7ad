/*
 * Empty final class that inherits everything from a_2. Its d1 names two paths.
 */
package kotlin;

@Metadata(d1 = {"kotlin/snnddyriteutwehrhxeteopqgugjyy", "kotlin/a"}, d2 = {}, k = 4, mv = {1, 9, 0}, xi = 49)
public final class snnddyriteutwehrhxetebbuqqot_2 extends a_2 {
}
