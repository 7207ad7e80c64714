package app.utils;

/**
 * A water reminder mode held for a listener that reads and changes it (0 is off, 2 is on).
 */
public final class DrinkReminderMode {
    public int value;
}
