/*
 * Exposes the sqlite.OpenHelper behind an object; DelegatingDatabase answers with its delegate.
 */
package app.data.access;

public interface DatabaseProvider {
    sqlite.OpenHelper getOpenHelper();
}
