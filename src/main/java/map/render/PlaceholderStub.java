/*
 * Empty final class. The constructor of RenderController.MarkerEntry that takes one ignores the
 * argument.
 */
package map.render;

public final class PlaceholderStub {
}
