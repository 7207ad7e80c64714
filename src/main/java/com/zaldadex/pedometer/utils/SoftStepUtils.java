/*
 * Collects per-step diagnostics for a software step detector and rolls them into periodic
 * summaries. A caller first passes the latest signal difference to addDiff, then classifies it
 * with calls such as setTooSmall, markABitSoon or markNotFinish, and finally calls recordStep,
 * which appends the in-progress record oneStep to a shared static list. The list is folded into
 * one entry when it grows past 50, and getInfo folds all of it, returns the summary and clears
 * NeedLog. All state is static and unsynchronized, so every call must come from one thread.
 */
package com.zaldadex.pedometer.utils;

import android.os.SystemClock;

import java.util.LinkedList;
import java.util.Locale;

public class SoftStepUtils {
    private static final String TAG = "SoftStepUtils";

    /**
     * Limit is the value last passed to setLimit; OldLimit is what getInfo stamps on the next
     * summary before catching up to Limit.
     */
    static float Limit;
    static float OldLimit;
    /**
     * Raised by a gap of over 3000 ms between steps, a limit change, resetTooLate, or a large
     * merged cost; only getInfo clears it.
     */
    static boolean NeedLog;

    /**
     * One recorded step, or several merged ones; each *Diff field is the mean diff over its paired
     * count.
     */
    public static class SoftStepInfo {
        public float diff;

        public int count;
        public int cost;

        public float goodDiff;
        public int goodCount;

        public float smallDiff;
        public int smallCount;

        public float notLargeEnoughDiff;
        public int notLargeEnoughCount;

        public int waitFinish;

        public float ABitLargeDiff;
        public int ABitLargeCount;

        public float ABitSoonDiff;
        public int ABitSoonCount;

        public int tooSoonCount;

        public long time_stamp;


        private float mLimit;

        public void setLimit(float limit) {
            mLimit = limit;
        }

        /**
         * Sums the plain counters and combines each average weighted by its count, skipping
         * categories where that has no entries so nothing is divided by zero; e.g. smallDiff 2.0
         * over 1 merged with 4.0 over 3 gives (2 + 12) / 4 = 3.5.
         */
        public void add(SoftStepInfo that) {
            cost += that.cost;
            count += that.count;
            if (that.smallCount != 0) {
                smallDiff = smallDiff * this.smallCount + that.smallDiff * that.smallCount;
                this.smallCount += that.smallCount;
                smallDiff /= this.smallCount;

            }
            if (that.notLargeEnoughCount != 0) {
                notLargeEnoughDiff = notLargeEnoughDiff * this.notLargeEnoughCount + that.notLargeEnoughDiff * that.notLargeEnoughCount;
                notLargeEnoughCount += that.notLargeEnoughCount;
                notLargeEnoughDiff /= this.notLargeEnoughCount;


            }
            waitFinish += that.waitFinish;
            if (that.ABitLargeCount != 0) {
                ABitLargeDiff = ABitLargeDiff * this.ABitLargeCount + that.ABitLargeDiff * that.ABitLargeCount;
                ABitLargeCount += that.ABitLargeCount;
                ABitLargeDiff /= this.ABitLargeCount;


            }
            if (that.ABitSoonCount != 0) {
                ABitSoonDiff = ABitSoonDiff * this.ABitSoonCount + that.ABitSoonDiff * that.ABitSoonCount;
                ABitSoonCount += that.ABitSoonCount;
                ABitSoonDiff /= this.ABitSoonCount;

            }
            if (that.goodCount != 0) {
                goodDiff = goodDiff * this.goodCount + that.goodDiff * that.goodCount;
                goodCount += that.goodCount;
                goodDiff /= this.goodCount;

            }
            tooSoonCount += that.tooSoonCount;

            // The merged-in record's stamp wins, so folding in list order leaves the newest
            // entry's start time.
            time_stamp = that.time_stamp;

        }

        @Override
        public String toString() {
            // cost is integer-divided by 1000 here; mLimit stays 0 unless getInfo set it.
            return String.format(Locale.getDefault(),
                    "Step %d in %d, limit %.1f, Avg Diff(%.1f,%.1f,%.1f,%.1f,%.1f), "
                            + "Count(%d,%d,%d,%d,%d), drop %d, wait %d",
                    count, cost / 1000, mLimit, goodDiff, smallDiff, notLargeEnoughDiff,
                    ABitLargeDiff, ABitSoonDiff, goodCount, smallCount, notLargeEnoughCount,
                    ABitLargeCount, ABitSoonCount, tooSoonCount, waitFinish);
        }

    }

    /**
     * Completed steps, oldest first; processList merges the oldest ones into a single entry at the
     * front.
     */
    static LinkedList<SoftStepInfo> SoftStepInfoList = new LinkedList<>();

    /**
     * In-progress record that every classification call updates with the current diff.
     */
    static SoftStepInfo oneStep = new SoftStepInfo();

    /**
     * A fresh record starts when the current one is unstamped (as after recordStep) or began more
     * than 3000 ms ago, so classifications of an unrecorded step that old are dropped.
     */
    public static void addDiff(float diff) {
        long now = SystemClock.elapsedRealtime();
        if (oneStep == null || oneStep.time_stamp == 0 || now > oneStep.time_stamp + 3000) {
            oneStep = new SoftStepInfo();
            oneStep.time_stamp = now;

            SoftStepInfo last = SoftStepInfoList.peekLast();
            if (last != null && oneStep.time_stamp - last.time_stamp > 3000) {
                NeedLog = true;
            }
        }

        oneStep.diff = diff;

    }

    private static void addGoodDiff() {
        // Running mean: goodDiff 2.0 over 2 plus diff 5.0 gives (4 + 5) / 3 = 3.0.
        oneStep.goodDiff = oneStep.goodDiff * oneStep.goodCount + oneStep.diff;
        oneStep.goodCount++;
        oneStep.goodDiff /= oneStep.goodCount;
    }

    public static void markABitSoon() {
        oneStep.ABitSoonDiff = oneStep.ABitSoonDiff * oneStep.ABitSoonCount + oneStep.diff;
        oneStep.ABitSoonCount++;
        oneStep.ABitSoonDiff /= oneStep.ABitSoonCount;
    }

    public static void markABitLarge() {
        oneStep.ABitLargeDiff = oneStep.ABitLargeDiff * oneStep.ABitLargeCount + oneStep.diff;
        oneStep.ABitLargeCount++;
        oneStep.ABitLargeDiff /= oneStep.ABitLargeCount;
    }

    /**
     * The diff counts toward the good average as well as the wait counter.
     */
    public static void markNotFinish() {
        addGoodDiff();
        oneStep.waitFinish++;
    }

    /**
     * Polls size - remain + 1 entries and merges them into the first one, leaving exactly remain
     * entries; e.g. 51 entries with remain 10 poll 42 and leave 10. An empty list skips the loop.
     */
    private static void processList(int remain) {

        SoftStepInfo compressInfo = null;

        int size = SoftStepInfoList.size();
        int needProcess = size - remain;
        while (needProcess-- >= 0) {
            SoftStepInfo one = SoftStepInfoList.poll();
            if (compressInfo == null) {
                compressInfo = one;
            } else {
                if (one == null) {
                    break;
                }

                compressInfo.add(one);
            }
        }
        if (compressInfo != null) {
            SoftStepInfoList.addFirst(compressInfo);
        }


    }

    /**
     * Finalizes oneStep as a single counted step and replaces it, so later classifications go to a
     * new record.
     */
    public static void recordStep(int cost) {
        addGoodDiff();
        oneStep.cost = cost;
        oneStep.count = 1;
        SoftStepInfoList.addLast(oneStep);

        // Past 50 entries the list is cut back to 10, and the merged front entry's summed cost is
        // checked against 3600000.
        if (SoftStepInfoList.size() > 50) {
            processList(10);

            SoftStepInfo peek = SoftStepInfoList.peek();
            if (peek != null && peek.cost > 3600000) {
                NeedLog = true;
            }

        }
        oneStep = new SoftStepInfo();


    }

    public static void setNotLargeEnough() {
        oneStep.notLargeEnoughDiff = oneStep.notLargeEnoughCount * oneStep.notLargeEnoughDiff + oneStep.diff;
        oneStep.notLargeEnoughCount++;
        oneStep.notLargeEnoughDiff /= oneStep.notLargeEnoughCount;
    }

    public static void setTooSmall() {
        oneStep.smallDiff = oneStep.smallDiff * oneStep.smallCount + oneStep.diff;
        oneStep.smallCount++;
        oneStep.smallDiff /= oneStep.smallCount;
    }

    public static void resetTooSoon() {
        oneStep.tooSoonCount++;
    }

    /**
     * processList(1) merges everything into one entry, which is removed and returned, or null when
     * no step was recorded.
     */
    public static SoftStepInfo getInfo() {
        processList(1);
        SoftStepInfo poll = SoftStepInfoList.poll();
        if (poll != null) {
            poll.setLimit(OldLimit);
        }
        OldLimit = Limit;
        NeedLog = false;
        return poll;
    }

    /**
     * Discards the in-progress record without storing it.
     */
    public static void resetTooLate() {
        NeedLog = true;
        oneStep = new SoftStepInfo();
    }

    /**
     * Only a real change raises NeedLog, and the previous value moves to OldLimit.
     */
    public static void setLimit(float limit) {
        if (Limit != limit) {
            NeedLog = true;
            OldLimit = Limit;
            Limit = limit;

        }
    }

    public static boolean isNeedLog() {
        return NeedLog;
    }


}
