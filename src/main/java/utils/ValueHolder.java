package utils;

/**
 * A value shared between a method and the callbacks it hands out, which may set it later.
 */
public final class ValueHolder<T> {
    public T value;
}
