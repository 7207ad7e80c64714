/*
 * Value holder for one workout: an id, start and end times in epoch milliseconds, calories, and
 * two optional strings. A masked constructor lets callers default any field, and the no-argument
 * constructor defaults all of them. toString prints the times as date-time strings, while equals
 * and hashCode cover all six fields.
 */
package app.fit2;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Objects;

import app.locale.LocaleConfig;

public final class GoogleFitWorkout {
    public long id;
    public long startTime;
    public long endTime;
    public double calories;
    public String fitName;
    public String fitType;

    // 带默认值掩码的构造函数，dummy 的对应位为1时使用默认值；第16、32位为1时 fitName、fitType 置为 null
    public GoogleFitWorkout(long id, long startTime, long endTime, double calories,
                            String fitName, String fitType, int dummy) {
        // Example: mask 5 (1 + 4) gives id -1 and endTime 0 but keeps startTime and the other
        // arguments. The id default is -1, not 0.
        this.id = (dummy & 1) != 0 ? -1L : id;
        this.startTime = (dummy & 2) != 0 ? 0L : startTime;
        this.endTime = (dummy & 4) != 0 ? 0L : endTime;
        this.calories = (dummy & 8) != 0 ? 0.0 : calories;
        this.fitName = (dummy & 16) != 0 ? null : fitName;
        this.fitType = (dummy & 32) != 0 ? null : fitType;
    }

    // 空构造函数
    public GoogleFitWorkout() {
        // Mask 63 sets all six bits, so the zero arguments are ignored: id becomes -1, times and
        // calories 0, and both strings null.
        this(0, 0, 0, 0, null, null, 63);
    }

    /**
     * Builds a new SimpleDateFormat on each call, since that class is not thread-safe to share. It
     * formats in the default time zone with the locale from LocaleConfig, and seconds are its
     * finest unit, so milliseconds are dropped.
     */
    public final String formatTime(long time) {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", LocaleConfig.locale);
        Date date = new Date();
        date.setTime(time);
        String format = sdf.format(date);
        return format;
    }

    @Override
    public String toString() {
        // Because formatTime drops milliseconds, two workouts whose times differ by under a second
        // print alike yet are not equal.
        return "GoogleFitWorkout(" +
                "id=" + id +
                ", startTime=" + formatTime(startTime) +
                ", endTime=" + formatTime(endTime) +
                ", calories=" + calories +
                ", fitName=" + fitName +
                ", fitType=" + fitType +
                ")";
    }

    @Override

    /**
     * 比较两个对象是否相等的方法，与Java中的equals方法签名一致
     *
     * 知识点说明：
     * - 在Java中，Object类定义了equals(Object obj)方法，子类可以覆写该方法来自定义相等逻辑
     * - 该方法检查当前对象与传入对象是否具有相同的引用，以及是否满足自定义的相等条件
     * - Kotlin中的&&操作符等同于Java中的&&操作符
     * - Kotlin中的Intrinsics.areEqual(a, b)等同于Java中的Objects.equals(a, b)，它可以安全地处理null值
     */
    public boolean equals(Object obj) {
        // 首先检查this引用，如果引用相同直接返回true (引用相等性检查)
        if (this != obj) {
            // 然后检查obj是否是当前类的实例
            return obj instanceof GoogleFitWorkout
                    // 检查id字段是否相等
                    && this.id == ((GoogleFitWorkout) obj).id
                    // 检查startTime字段是否相等
                    && this.startTime == ((GoogleFitWorkout) obj).startTime
                    // 检查endTime字段是否相等
                    && this.endTime == ((GoogleFitWorkout) obj).endTime
                    // 使用Double.compare方法比较double类型，它能正确处理NaN和0.0/-0.0的特殊情况
                    && Double.compare(this.calories, ((GoogleFitWorkout) obj).calories) == 0
                    // 使用Objects.equals或Intrinsics.areEqual来比较可能为null的字符串字段
                    && Objects.equals(this.fitName, ((GoogleFitWorkout) obj).fitName)
                    // 检查fitType字段是否相等
                    && Objects.equals(this.fitType, ((GoogleFitWorkout) obj).fitType);
        }

        // 如果引用相同，直接返回true
        return true;
    }

    @Override

    /**
     * 计算并返回当前对象的哈希码值的方法，与Java中的Object.hashCode()方法签名一致
     *
     * 知识点说明：
     * - 在Java中，Object.hashCode()返回一个整型哈希码值，用于在哈希集合(如HashMap)中存储和检索对象
     * - 为了确保一致性，如果两个对象根据equals()方法比较是相等的，那么它们的hashCode()必须返回相同的值
     * - 在覆写equals()方法时，通常也必须覆写hashCode()方法以维护这种一致性
     * - 通过组合对象所有关键字段的哈希码来创建对象的整体哈希码是常见的做法
     */
    public int hashCode() {
        // 初始化结果值为0，这是一个常见的起点
        int result = 0;

        // 将id字段的高32位与低32位进行异或运算，以获得更好的哈希分布
        result = 31 * result + (int) (id ^ (id >>> 32));

        // 对startTime应用相同的哈希算法
        result = 31 * result + (int) (startTime ^ (startTime >>> 32));

        // 对endTime应用相同的哈希算法
        result = 31 * result + (int) (endTime ^ (endTime >>> 32));

        // 对double类型的calories，先转换为long位表示，再进行异或运算
        long temp = Double.doubleToLongBits(calories);
        // doubleToLongBits follows the same rules as Double.compare in equals (0.0 and -0.0
        // differ, while NaN matches NaN), so objects that are equal also hash alike.
        result = 31 * result + (int) (temp ^ (temp >>> 32));

        // 对fitName进行哈希，需要处理null情况
        result = 31 * result + (fitName != null ? fitName.hashCode() : 0);

        // 对fitType进行哈希，需要处理null情况
        result = 31 * result + (fitType != null ? fitType.hashCode() : 0);

        // 返回计算得到的最终哈希值
        return result;
    }

}
