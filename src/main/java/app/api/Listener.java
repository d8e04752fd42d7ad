/*
 * Declares a callback interface with two no-argument notifications: one on open, one on close.
 */
package app.api;

public interface Listener {
    void onOpen();
    void onClose();
}
