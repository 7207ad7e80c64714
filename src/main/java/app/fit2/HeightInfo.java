/*
 * Value holder pairing an integer height with a time, with field-by-field equals and hashCode.
 */
package app.fit2;

public final class HeightInfo {
    public int height;
    public long time;

    public HeightInfo(int height, long time) {
        this.height = height;
        this.time = time;
    }

    // mask 的对应位为1时使用默认值
    public HeightInfo(int height, long time, int mask) {
        // Mask bit 1 zeroes height and bit 2 zeroes time. Example: mask 2 keeps height but sets
        // time to 0, and the no-argument constructor's 3 zeroes both.
        if ((mask & 1) != 0) {
            height = 0;
        }

        if ((mask & 2) != 0) {
            time = 0;
        }

        this.height = height;
        this.time = time;
    }


    public HeightInfo() {

        this(0, 0, 3);

    }

    @Override
    public String toString() {
        return "HeightInfo(height=" + height + ", time=" + time + ")";
    }

    @Override
    public int hashCode() {
        int result = height;
        result = 31 * result + (int) (time ^ (time >>> 32));
        return result;
    }

    @Override
    public boolean equals(Object o) {
        if (this != o) {
            if (o instanceof HeightInfo) {
                HeightInfo heightInfo = (HeightInfo) o;
                return height == heightInfo.height && time == heightInfo.time;
            }
            return false;
        }
        return true;
    }
}
