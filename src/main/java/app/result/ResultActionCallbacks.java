/*
 * Three no-argument callbacks for resetting values, refreshing the view and saving state.
 */
package app.result;

public interface ResultActionCallbacks {
    void resetValues();
    void refreshView();
    void saveState();
}
