/*
 * Reports either a completed height insert or a HeightInfo result.
 */
package app.fit2;

public interface HeightSyncCallback {
    void onInserted();

    void onResult(HeightInfo heightInfo);
}
