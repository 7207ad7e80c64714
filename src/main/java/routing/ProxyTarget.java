package routing;

/**
 * Super type of every router interface, so the object Proxy.newProxyInstance builds for one of
 * them can be held under this type.
 */
public interface ProxyTarget {
}
