/*
 * Receives a HeightInfo from a height read: either the parsed value or the fallback.
 */
package app.fit2;

public interface HeightResultCallback {
    void onResult(HeightInfo heightInfo);
}
