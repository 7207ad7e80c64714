/*
 * Stand-in for a shrunk supplier type (Guava-style, merged into app.tts.AppUtils from an ads SDK
 * dependency; not used by the app).
 */
package za;

public interface c6 {
}
