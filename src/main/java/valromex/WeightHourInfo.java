/*
 * HourInfo record with the fixed hour index -11 that carries a timestamp and a weight, and
 * serializes them either as a fixed-size byte buffer or as JSON.
 */
package valromex;

import com.zaldadex.pedometer.model.HourInfo;

import java.nio.ByteBuffer;

import org.json.JSONException;
import org.json.JSONObject;

public class WeightHourInfo extends HourInfo {

    public long stamp;
    public float weight;

    public WeightHourInfo() {
        super(-11);
    }

    /**
     * Takes weight before stamp, the reverse of their order in the byte and JSON output.
     */
    public WeightHourInfo(float weight, long stamp) {
        super(-11);
        this.stamp = stamp;
        this.weight = weight;
    }

    // 32-byte record: version, hour index, stamp, weight, zero padding
    @Override
    public byte[] toByte() {
        try {
            // 4 + 4 + 8 + 4 for the float + 3×4 bytes fill the 32-byte buffer exactly, in
            // ByteBuffer's default big-endian order.
            ByteBuffer buffer = ByteBuffer.allocate(32);
            buffer.putInt(513);
            buffer.putInt(hourIdx);
            buffer.putLong(stamp);
            buffer.putFloat(weight);
            buffer.putInt(0);
            buffer.putInt(0);
            buffer.putInt(0);
            return buffer.array();
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    @Override
    public org.json.JSONObject toJSONObject() {
        JSONObject obj = new JSONObject();
        // Fields are written only while hourIdx still equals -11; otherwise an empty object is
        // returned.
        if (hourIdx == -11) {
            try {
                obj.put("hour", hourIdx);
                obj.put("version", 513);
                obj.put("stamp", stamp);
                obj.put("weight", weight);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return obj;
    }
}
