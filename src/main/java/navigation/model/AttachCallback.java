/*
 * Single-method callback that receives a NavigationAttachResult whenever one is delivered.
 */
package navigation.model;

public interface AttachCallback {
    void onAttachResult(NavigationAttachResult result);
}
