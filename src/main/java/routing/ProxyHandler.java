package routing;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;

/**
 * Serves the calls made on a router proxy: each router method is run by its MethodHandler,
 * taken from ProxyRegistry.handlerCache or made and stored there on its first call.
 */
public final class ProxyHandler implements InvocationHandler {

    @Override
    public Object invoke(Object proxy, Method method, Object[] args) throws Throwable {
        if (method.getDeclaringClass() == Object.class) {
            switch (method.getName()) {
                case "equals":
                    return proxy == args[0];
                case "hashCode":
                    return System.identityHashCode(proxy);
                case "toString":
                    return proxy.getClass().getName() + "@" + Integer.toHexString(System.identityHashCode(proxy));
                default:
                    return method.invoke(this, args);
            }
        }
        MethodHandler handler = ProxyRegistry.handlerCache.get(method);
        if (handler == null) {
            handler = MethodHandler.parse(proxy.getClass(), method);
            ProxyRegistry.handlerCache.put(method, handler);
        }
        return handler.invoke(args);
    }
}
