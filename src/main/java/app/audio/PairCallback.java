/*
 * Callback that receives two strings, passed as left and right.
 */
package app.audio;

public interface PairCallback {

    void onPair(String left, String right);
}
