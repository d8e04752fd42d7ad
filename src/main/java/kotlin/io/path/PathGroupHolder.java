/*
 * Provides one static method, doNothing, that returns at once and touches no state.
 */
package kotlin.io.path;

public final class PathGroupHolder {

    public static void doNothing() {
    }
}
