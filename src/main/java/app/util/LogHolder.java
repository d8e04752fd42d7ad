/*
 * Declares an empty final class with no members that cannot be subclassed.
 */
package app.util;

public final class LogHolder {
}
