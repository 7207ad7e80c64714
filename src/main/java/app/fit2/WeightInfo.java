/*
 * Value holder pairing a float weight with a time. equals compares the weight with Float.compare,
 * so NaN equals NaN and 0.0f differs from -0.0f.
 */
package app.fit2;

public final class WeightInfo {
    public float weight;
    public long time;

    public WeightInfo(float weight, long time) {
        this.weight = weight;
        this.time = time;
    }

    public WeightInfo(float weight, long time, int dummy) {
        // 处理 weight 字段的默认值（dummy 第0位为1表示使用默认值）
        if ((dummy & 1) != 0) {
            weight = 0.0f;
        }

        // 处理 time 字段的默认值（dummy 第1位为1表示使用默认值）
        if ((dummy & 2) != 0) {
            time = 0;
        }

        // 初始化字段
        this.weight = weight;
        this.time = time;
    }

    public WeightInfo() {

        // Mask 3 sets both bits, so weight and time default to 0 whatever is passed.
        this(0.0f, 0, 3);

    }

    @Override
    public String toString() {
        return "WeightInfo(weight=" + weight + ", time=" + time + ")";
    }

    @Override
    public int hashCode() {
        // floatToIntBits follows the same rules as Float.compare in equals, so objects that are
        // equal also hash alike.
        int result = Float.floatToIntBits(weight);
        result = 31 * result + (int) (time ^ (time >>> 32));
        return result;
    }

    @Override
    public boolean equals(Object o) {
        if (this != o) {
            if (o instanceof WeightInfo) {
                WeightInfo that = (WeightInfo) o;
                return Float.compare(weight, that.weight) == 0 && time == that.time;
            }
            return false;
        }
        return true;
    }
}
