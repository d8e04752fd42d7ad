/*
 * Provides one static method, doNothing, that returns at once and touches no state.
 */
package kotlin.io.path;

public final class PathVisitorHolder {

    public static void doNothing() {
    }
}
