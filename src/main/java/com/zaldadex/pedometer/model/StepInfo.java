package com.zaldadex.pedometer.model;

import android.content.Context;
import android.util.Base64;

import com.zaldadex.pedometer.data.DateUtils;
import com.zaldadex.pedometer.utils.CalcUtils;

import java.nio.ByteBuffer;
import java.util.Arrays;

import org.json.JSONArray;
import org.json.JSONObject;

import client.PlanHelper;
import valromex.StampedHourInfo;
import valromex.WeightHourInfo;

/**
 * The steps of one day (mDate is yyyymmdd): 24 hour records, the day's metric weight record and
 * the time stamp of the last change. Stored as the JSON of the records (database "info" column)
 * or as the base64 of their 32-byte forms (service preferences).
 */
public class StepInfo implements Cloneable {
    public long mId;
    public long mDate;
    public HourInfo[] hours = new HourInfo[24];
    public WeightHourInfo weightInfo;
    public StampedHourInfo stampInfo;

    // milliseconds below a whole second, per hour, carried to the next addStep
    private transient int[] restMillis = new int[24];

    private int totalSteps;
    private int totalSeconds;
    private double totalCalorie;

    public StepInfo(Context context, long id, long date) {
        this(context, id, date, null);
    }

    public StepInfo(Context context, long id, long date, JSONArray hourList) {
        mId = id;
        mDate = date;
        if (hourList != null) {
            for (int i = 0; i < hourList.length(); i++) {
                JSONObject json = hourList.optJSONObject(i);
                if (json != null) {
                    putRecord(PlanHelper.parseHourInfo(json));
                }
            }
        }
        reCalc(context);
    }

    public StepInfo(Context context, long timeMillis) {
        this(context, -1, DateUtils.getDateByTime(timeMillis), null);
        setTimeStamp(timeMillis);
    }

    private void putRecord(HourInfo info) {
        if (info instanceof WeightHourInfo) {
            weightInfo = (WeightHourInfo) info;
        } else if (info instanceof StampedHourInfo) {
            stampInfo = (StampedHourInfo) info;
        } else if (info != null && info.hourIdx >= 0 && info.hourIdx < 24) {
            hours[info.hourIdx] = info;
        }
    }

    private HourInfo hour(int hourIdx) {
        if (hours[hourIdx] == null) {
            hours[hourIdx] = new HourInfo(hourIdx);
        }
        return hours[hourIdx];
    }

    /**
     * Recounts the totals from the hour records; calories through CalcUtils.
     */
    public void reCalc(Context context) {
        int steps = 0;
        int seconds = 0;
        double calorie = 0;
        CalcUtils calcUtils = context == null ? null : CalcUtils.getInstance(context);
        for (HourInfo info : hours) {
            if (info != null) {
                steps += info.step;
                seconds += info.time;
                if (calcUtils != null) {
                    calorie += calcUtils.calculate(info.step, info.time).calories;
                }
            }
        }
        totalSteps = steps;
        totalSeconds = seconds;
        totalCalorie = calorie;
    }

    /**
     * Adds steps at the hour of now; false when now is another day than this record's.
     */
    public boolean addStep(Context context, long now, int steps, int durationMillis) {
        if (DateUtils.getDateByTime(now) != mDate) {
            return false;
        }
        int hourIdx = DateUtils.getHourByTime(now);
        HourInfo info = hour(hourIdx);
        info.step += steps;
        if (restMillis == null) {
            restMillis = new int[24];
        }
        int millis = restMillis[hourIdx] + Math.max(durationMillis, 0);
        info.time += millis / 1000;
        restMillis[hourIdx] = millis % 1000;
        setTimeStamp(now);
        reCalc(context);
        return true;
    }

    public void setHourStep(Context context, int hourIdx, int step) {
        if (hourIdx >= 0 && hourIdx < 24) {
            hour(hourIdx).step = step;
            setTimeStamp(System.currentTimeMillis());
            reCalc(context);
        }
    }

    /**
     * Keeps, hour by hour, the record with more steps, and the newer weight and stamp.
     */
    public void mergeHour(StepInfo other) {
        if (other == null || other.mDate != mDate) {
            return;
        }
        boolean changed = false;
        for (int i = 0; i < 24; i++) {
            HourInfo o = other.hours[i];
            if (o != null && (hours[i] == null || o.step > hours[i].step)) {
                HourInfo copy = hour(i);
                copy.step = o.step;
                copy.time = o.time;
                changed = true;
            }
        }
        if (other.weightInfo != null && (weightInfo == null || other.weightInfo.stamp > weightInfo.stamp)) {
            weightInfo = new WeightHourInfo(other.weightInfo.weight, other.weightInfo.stamp);
        }
        if (other.getTimeStamp() > getTimeStamp()) {
            setTimeStamp(other.getTimeStamp());
        }
        if (changed) {
            int oldSteps = totalSteps;
            double oldCalorie = totalCalorie;
            int steps = 0;
            int seconds = 0;
            for (HourInfo info : hours) {
                if (info != null) {
                    steps += info.step;
                    seconds += info.time;
                }
            }
            // calories are scaled with the steps until reCalc(context) runs
            totalCalorie = oldSteps > 0 ? oldCalorie * steps / oldSteps : Math.max(oldCalorie, other.totalCalorie);
            totalSteps = steps;
            totalSeconds = seconds;
        }
    }

    public void merge(Context context, StepInfo other) {
        mergeHour(other);
        reCalc(context);
    }

    public boolean hasData() {
        return totalSteps > 0 || getMetricWeight() > 0;
    }

    public int getTotalSteps() {
        return totalSteps;
    }

    public void setTotalSteps(int totalSteps) {
        this.totalSteps = totalSteps;
    }

    public int getTotalSeconds() {
        return totalSeconds;
    }

    public double getTotalCalorie() {
        return totalCalorie;
    }

    public void setTotalCalorie(double totalCalorie) {
        this.totalCalorie = totalCalorie;
    }

    public float getMetricWeight() {
        return weightInfo == null ? 0 : weightInfo.weight;
    }

    public long getWeightTimeStamp() {
        return weightInfo == null ? 0 : weightInfo.stamp;
    }

    public void setMetricWeight(float weight, long stamp) {
        weightInfo = new WeightHourInfo(weight, stamp);
    }

    /**
     * A weight the user entered gets the current time; another keeps the stored time.
     */
    public void setMetricWeight(float weight, boolean fromUser) {
        setMetricWeight(weight, fromUser ? System.currentTimeMillis() : getWeightTimeStamp());
    }

    public long getTimeStamp() {
        return stampInfo == null ? 0 : stampInfo.stamp;
    }

    public void setTimeStamp(long stamp) {
        stampInfo = new StampedHourInfo(stamp);
    }

    public String hourListToJsonString() {
        JSONArray array = new JSONArray();
        for (HourInfo info : records()) {
            array.put(info.toJSONObject());
        }
        return array.toString();
    }

    private HourInfo[] records() {
        HourInfo[] list = new HourInfo[26];
        int n = 0;
        for (HourInfo info : hours) {
            if (info != null) {
                list[n++] = info;
            }
        }
        if (weightInfo != null) {
            list[n++] = weightInfo;
        }
        if (stampInfo != null) {
            list[n++] = stampInfo;
        }
        return Arrays.copyOf(list, n);
    }

    public String toBase64String() {
        HourInfo[] list = records();
        ByteBuffer buffer = ByteBuffer.allocate(32 * list.length);
        for (HourInfo info : list) {
            buffer.put(info.toByte());
        }
        return Base64.encodeToString(buffer.array(), Base64.NO_WRAP);
    }

    /**
     * Reads the 32-byte records of toBase64String; null when the text is no such list.
     */
    public static StepInfo parseFromBase64(Context context, String base64, long date) {
        try {
            byte[] bytes = Base64.decode(base64, Base64.NO_WRAP);
            if (bytes.length % 32 != 0) {
                return null;
            }
            StepInfo info = new StepInfo(context, -1, date, null);
            ByteBuffer buffer = ByteBuffer.wrap(bytes);
            for (int i = 0; i < bytes.length / 32; i++) {
                buffer.position(i * 32);
                int version = buffer.getInt();
                int hourIdx = buffer.getInt();
                if (version == 1 && hourIdx >= 0 && hourIdx < 24) {
                    HourInfo hour = info.hour(hourIdx);
                    hour.step = buffer.getInt();
                    hour.time = buffer.getInt();
                } else if (version == 513 && hourIdx == -11) {
                    long stamp = buffer.getLong();
                    info.weightInfo = new WeightHourInfo(buffer.getFloat(), stamp);
                } else if (version == 257 && hourIdx == -10) {
                    info.stampInfo = new StampedHourInfo(buffer.getLong());
                } else {
                    return null;
                }
            }
            info.reCalc(context);
            return info;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    public String toSummaryString() {
        return "date " + mDate + ", steps " + totalSteps + ", seconds " + totalSeconds
                + ", calorie " + totalCalorie + ", weight " + getMetricWeight();
    }

    public String getLogText() {
        StringBuilder sb = new StringBuilder(toSummaryString());
        for (HourInfo info : hours) {
            if (info != null && info.step > 0) {
                sb.append(" | ").append(info.hourIdx).append(':').append(info.step).append('/').append(info.time).append('s');
            }
        }
        return sb.toString();
    }

    @Override
    public boolean equals(Object obj) {
        if (!(obj instanceof StepInfo)) {
            return false;
        }
        StepInfo other = (StepInfo) obj;
        return mDate == other.mDate && hourListToJsonString().equals(other.hourListToJsonString());
    }

    @Override
    public int hashCode() {
        return (int) mDate * 31 + totalSteps;
    }

    @Override
    public StepInfo clone() {
        StepInfo copy = new StepInfo(null, mId, mDate, null);
        for (int i = 0; i < 24; i++) {
            if (hours[i] != null) {
                HourInfo hour = copy.hour(i);
                hour.step = hours[i].step;
                hour.time = hours[i].time;
            }
        }
        if (weightInfo != null) {
            copy.weightInfo = new WeightHourInfo(weightInfo.weight, weightInfo.stamp);
        }
        if (stampInfo != null) {
            copy.stampInfo = new StampedHourInfo(stampInfo.stamp);
        }
        copy.totalSteps = totalSteps;
        copy.totalSeconds = totalSeconds;
        copy.totalCalorie = totalCalorie;
        return copy;
    }
}
