/*
 * HourInfo record with the fixed hour index -10 that carries a timestamp and serializes it either
 * as a fixed-size byte buffer or as JSON.
 */
package valromex;

import com.zaldadex.pedometer.model.HourInfo;

import java.nio.ByteBuffer;

import org.json.JSONException;
import org.json.JSONObject;

public class StampedHourInfo extends HourInfo {

    public long stamp;

    public StampedHourInfo() {
        // toJSONObject writes fields only while hourIdx still equals -10 and returns an empty
        // object otherwise.
        super(-10);
    }

    public StampedHourInfo(long stamp) {
        super(-10);
        this.stamp = stamp;
    }

    // 32-byte record: version, hour index, stamp, zero padding
    @Override
    public byte[] toByte() {
        try {
            // 4 + 4 + 8 + 4×4 bytes fill the 32-byte buffer exactly, in ByteBuffer's default
            // big-endian order, and array() returns that backing array.
            ByteBuffer buffer = ByteBuffer.allocate(32);
            buffer.putInt(257);
            buffer.putInt(hourIdx);
            buffer.putLong(stamp);
            buffer.putInt(0);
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
        if (hourIdx == -10) {
            try {
                obj.put("hour", hourIdx);
                obj.put("version", 257);
                obj.put("stamp", stamp);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return obj;
    }


}
