/* Stand-in for the face-detection SDK's page view type (base.ViewBase). */
package base;

public interface ViewBase {
}
