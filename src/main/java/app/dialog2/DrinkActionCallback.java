/*
 * Callback a DailyDrinkView exposes; onDrinkLogged runs after a drink is recorded.
 */
package app.dialog2;

public interface DrinkActionCallback {
    void onDrinkLogged();

    void onDrinkReset();
}
