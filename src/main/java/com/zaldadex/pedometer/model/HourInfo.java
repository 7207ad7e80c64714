package com.zaldadex.pedometer.model;

import java.nio.ByteBuffer;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * One hour record of the pedometer history. A plain record has a non-negative hour index and
 * version 1; negative indexes mark the special kinds that subclasses write.
 */
public class HourInfo {

    public int hourIdx;
    // steps and counted seconds of this hour (plain records only)
    public int step;
    public int time;

    public HourInfo(int hourIdx) {
        this.hourIdx = hourIdx;
    }

    public HourInfo(JSONObject json) throws JSONException {
        this.hourIdx = json.getInt("hour");
        this.step = json.optInt("step");
        this.time = json.optInt("time");
    }

    // 32-byte record: version, hour index, steps, seconds, zero padding
    public byte[] toByte() {
        ByteBuffer buffer = ByteBuffer.allocate(32);
        buffer.putInt(1);
        buffer.putInt(hourIdx);
        buffer.putInt(step);
        buffer.putInt(time);
        return buffer.array();
    }

    public JSONObject toJSONObject() {
        JSONObject obj = new JSONObject();
        try {
            obj.put("hour", hourIdx);
            obj.put("version", 1);
            obj.put("step", step);
            obj.put("time", time);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return obj;
    }
}
