/*
 * Declares an empty final helper class that has no members.
 */
package app.push;

public final class PushHelper {
}
