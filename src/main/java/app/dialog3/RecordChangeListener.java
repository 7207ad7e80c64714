/*
 * Callback contract reporting a recorded weight, its unit code and a time, or a reset.
 */
package app.dialog3;

public interface RecordChangeListener {
   void onRecordChanged(double weight, int unit, long time);

   void onReset();
}
