/*
 * Callback contract reporting a chosen time as a long, or a reset.
 */
package app.dialog3;

public interface TimeChangeListener
{
    void onReset();

    void onTimeChanged(long time);
}
