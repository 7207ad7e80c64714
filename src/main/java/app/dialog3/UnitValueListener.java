/*
 * Callback contract reporting a unit code with its label, or a reset.
 */
package app.dialog3;

public interface UnitValueListener {
   void onReset();

   void onUnitChanged(int unit, String label);
}
