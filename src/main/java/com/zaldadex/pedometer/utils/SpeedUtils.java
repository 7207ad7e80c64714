/*
 * Keeps a rolling window of recent step samples in a static list and derives a walking speed from
 * it. Each updateSpeed call merges the new steps and their cost in milliseconds into the last
 * sample or appends a new one. It then drops samples older than 10 seconds and sums those that
 * carry a cost. Once at least five timed updates are summed, CalcUtils converts the total into
 * km/h, which is kept in lastSpeed and returned. A call that cannot compute therefore returns the
 * previous speed. clearRecords resets both.
 */
package com.zaldadex.pedometer.utils;

import android.content.Context;
import android.util.Log;

import java.util.Iterator;
import java.util.LinkedList;

public class SpeedUtils {

    /**
     * count is the number of timed updates merged into this sample, used for the five-update
     * threshold.
     */
    public static class StepSample {
        public int step;
        public int cost;
        public int timestamp;
        public int count;
        public StepSample(int step, int cost, int timestamp) {
            this.step = step;
            this.cost = cost;
            this.timestamp = timestamp;
            this.count = 1;
        }
    }

    public static LinkedList<StepSample> records = new LinkedList<>();
    public static double lastSpeed;

    public static double updateSpeed(Context context, int step, int cost/*ms*/) {
        int currentSec = (int) (System.currentTimeMillis() / 1000);
        StepSample last = records.peekLast();
        // A gap of more than 10 s since the last sample discards the whole window and zeroes
        // lastSpeed.
        if (last != null && last.timestamp + 10L < currentSec) {
            // clear old data
            clearRecords();
            last = null;
        }


        if (step == 0) {
            // nothing to record
        } else if (cost == 0) {
            // steps without cost
            if (last != null && last.cost == 0) {
                // add step, last record has no cost either
                last.step += step;
                last.timestamp = currentSec;
            } else {
                // new record without cost
                records.add(new StepSample(step, 0, currentSec));
            }
        } else {
            // Timed steps merge into the last sample when it has no cost yet or was written in the
            // same second, so an untimed sample can gain a cost here.
            if (last == null || (last.cost != 0 && last.timestamp != currentSec)) {
                // new record
                records.add(new StepSample(step, cost, currentSec));
            } else {
                // add to last
                last.step += step;
                last.cost += cost;
                last.count++;
                last.timestamp = currentSec;
            }
        }

        int currentStep = 0;
        int currentCost = 0;
        int currentCount = 0;

        int size = 0;
        // find end to check
        boolean meetEnd = false;
        Iterator iterator = records.iterator();
        while (iterator.hasNext()) {
            size++;
            StepSample record = (StepSample) iterator.next();
            // Samples past the 10-second window are removed while summing.
            if (record.timestamp + 10L < currentSec) {
                iterator.remove();
                continue;
            }

            if (meetEnd && size != 1) {
                Log.d("SpeedUtils", "meet End at count " + size);
            }

            // Untimed samples add nothing to the sums; meetEnd only affects logging.
            if (record.cost == 0) {
                meetEnd = true;
            } else {
                currentStep += record.step;
                currentCost += record.cost;
                currentCount += record.count;
            }
        }
        Log.d("SpeedUtils", "step " + currentStep + ", cost " + currentCost + " countTimes " + currentCount + " size " + size);

        // 触发计算条件
        if (currentCount >= 5) {
            double speed = CalcUtils.getInstance(context).calculate(currentStep, currentCost / 1000f).speed;
            // A fast reading over under 3 s of cost keeps the old speed; e.g. 8 steps at 70 cm in
            // 1500 ms is about 13.4 km/h and is ignored.
            if (currentCost < 3000 && speed >= 10) {
                // don't change speed, inertia!
            } else {
                lastSpeed = speed;
            }

        }

        return lastSpeed;
    }

    /**
     * Zeroes the speed as well, so the next calls return 0 until five timed updates accumulate
     * again.
     */
    public static void clearRecords() {
        records.clear();
        lastSpeed = 0;
    }

}
