/*
 * Single-method contract that CompositeDisposable and RunnableDisposable implement.
 */
package app.disposable;

public interface Disposable {
    void dispose();
}
