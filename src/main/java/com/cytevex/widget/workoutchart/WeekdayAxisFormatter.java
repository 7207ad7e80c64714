/*
 * Turns a chart x value into a label: it truncates the value to a whole day, remaps days below 1
 * to 7 minus day and days above 7 to day minus 7, then returns AccountLoginHandler.dayLetters at
 * day minus one.
 */
package com.cytevex.widget.workoutchart;

import com.github.mikephil.charting.formatter.ValueFormatter;

import app.audio.player2.AccountLoginHandler;

public final class WeekdayAxisFormatter extends ValueFormatter {
    @Override
    public String getFormattedValue(float value) {
        float one = 1;
        int day = (int) (value + one - one);
        boolean inRange = true;
        if (day < 1 || day >= 8) {
            inRange = false;
        }
        if (!inRange) {
            if (day < 1) {
                day = 7 - day;
            } else if (day > 7) {
                day -= 7;
            }
        }
        return AccountLoginHandler.dayLetters[day - 1];
    }
}
