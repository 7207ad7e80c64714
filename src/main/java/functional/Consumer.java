package functional;

/**
 * 接受一个参数、不返回结果的操作。
 *
 * @param <T> 输入参数的类型
 */
public interface Consumer<T> {
    /**
     * 对给定的参数执行操作。
     * @param t 输入参数
     */
    void accept(T t);
}
