package routing;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;

import java.io.Serializable;
import java.lang.annotation.Annotation;
import java.lang.reflect.Method;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Deque;
import java.util.List;

import routeannotations.ParamName;
import routeannotations.RouteTarget;

/**
 * One router method, read once from its annotations: the activity it opens (RouteTarget) and the
 * extra key of each parameter (ParamName). Called with the method's arguments it builds the
 * Intent, putting each argument under its key; a method returning Intent gets it back, a void
 * method starts the activity.
 */
public final class MethodHandler {
    private final Method method;
    private final Class<?> target;
    private final String[] keys;
    private final boolean returnsIntent;

    private MethodHandler(Method method, Class<?> target, String[] keys) {
        this.method = method;
        this.target = target;
        this.keys = keys;
        this.returnsIntent = Intent.class.isAssignableFrom(method.getReturnType());
    }

    /**
     * Reads the route of method as the proxy class sees it: the declaration of the most derived
     * router interface wins, so an override that names another activity replaces the inherited
     * one.
     */
    public static MethodHandler parse(Class<?> proxyClass, Method method) {
        List<Method> declarations = declarations(proxyClass, method);
        Class<?> target = null;
        for (Method m : declarations) {
            RouteTarget routeTarget = m.getAnnotation(RouteTarget.class);
            if (routeTarget != null) {
                target = routeTarget.value();
                break;
            }
        }
        if (target == null) {
            throw new IllegalStateException("No RouteTarget for router method " + method);
        }
        String[] keys = new String[method.getParameterTypes().length];
        for (Method m : declarations) {
            Annotation[][] annotations = m.getParameterAnnotations();
            for (int i = 0; i < keys.length; i++) {
                if (keys[i] != null) {
                    continue;
                }
                for (Annotation annotation : annotations[i]) {
                    if (annotation instanceof ParamName) {
                        keys[i] = ((ParamName) annotation).value();
                    }
                }
            }
        }
        return new MethodHandler(method, target, keys);
    }

    private static List<Method> declarations(Class<?> proxyClass, Method method) {
        List<Method> result = new ArrayList<>();
        Deque<Class<?>> queue = new ArrayDeque<>();
        List<Class<?>> seen = new ArrayList<>();
        for (Class<?> c : proxyClass.getInterfaces()) {
            queue.add(c);
        }
        while (!queue.isEmpty()) {
            Class<?> c = queue.poll();
            if (seen.contains(c)) {
                continue;
            }
            seen.add(c);
            try {
                result.add(c.getDeclaredMethod(method.getName(), method.getParameterTypes()));
            } catch (NoSuchMethodException ignored) {
            }
            for (Class<?> s : c.getInterfaces()) {
                queue.add(s);
            }
        }
        if (!result.contains(method)) {
            result.add(method);
        }
        return result;
    }

    public Object invoke(Object[] args) {
        Context context = null;
        if (args != null) {
            for (Object arg : args) {
                if (arg instanceof Context) {
                    context = (Context) arg;
                    break;
                }
            }
        }
        if (context == null) {
            throw new IllegalArgumentException("Router method " + method.getName() + " needs a Context");
        }
        Intent intent = new Intent(context, target);
        for (int i = 0; i < keys.length; i++) {
            Object arg = args[i];
            if (keys[i] == null || arg == null || arg instanceof Context) {
                continue;
            }
            if (arg instanceof Bundle) {
                intent.putExtra(keys[i], (Bundle) arg);
            } else if (arg instanceof Parcelable) {
                intent.putExtra(keys[i], (Parcelable) arg);
            } else if (arg instanceof Serializable) {
                intent.putExtra(keys[i], (Serializable) arg);
            } else if (arg instanceof CharSequence) {
                intent.putExtra(keys[i], (CharSequence) arg);
            } else {
                throw new IllegalArgumentException("Router extra " + keys[i] + " can't be put into an Intent");
            }
        }
        if (returnsIntent) {
            return intent;
        }
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
        return null;
    }
}
