/*
 * Two-outcome callback called by the confirm and cancel button listeners.
 */
package app.dialog2;

public interface DialogCallback {
    void onConfirm();
    void onCancel();
}
