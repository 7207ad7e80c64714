package functional;

/**
 * 接受一个参数并返回结果的函数。
 *
 * @param <T> 定义方法里的参数类型
 * @param <R> 定义方法里的定义返回结果类型
 */
public interface Function<T, R> {

    /**
     * 将给定的参数执行操作并返回结果。
     * @param t 输入参数.
     * @return 执行结果
     */
    R apply(T t);
}
