package routing;

import java.lang.reflect.Method;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Shared state of the router proxies: the handler made for each router method (made once, on
 * the method's first call) and the last proxy built.
 */
public final class ProxyRegistry {
    public static final Map<Method, MethodHandler> handlerCache = new ConcurrentHashMap<>();
    public static Object proxyInstance;

    private ProxyRegistry() {
    }
}
