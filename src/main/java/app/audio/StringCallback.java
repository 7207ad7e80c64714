/*
 * Callback that receives a single string, named cacheKey, per call.
 */
package app.audio;

public interface StringCallback {

    void onString(String cacheKey);
}
