package functional;

/**
 * 接受一个参数并返回 boolean 结果的断言。
 *
 * @param <T> 输入类型
 */
public interface Predicate<T> {
    /**
     * 检测给定的参数。
     * @param t 供检测的输入参数
     * @return 检测结果
     */
    boolean test(T t);
}
