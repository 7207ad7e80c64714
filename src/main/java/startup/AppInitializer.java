/*
 * Creates app components on demand and caches each result by its class, building a component's
 * declared dependencies first. initializeComponent instantiates the component class, recursively
 * initializes each dependency not yet cached, calls create with the application context and stores
 * the result. The caller's set tracks the classes currently being built, so a dependency cycle is
 * reported instead of recursing forever. A single static lock serializes all initialization.
 */
package startup;

import android.content.Context;
import android.os.Trace;

import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public final class AppInitializer {


    public static volatile AppInitializer instance;

    public static final Object lock = new Object();



    public final Set<Class<? extends Component<?>>> initializing;


    public final Map<Class<?>, Object> initialized;

    public final Context context;


    public AppInitializer(Context context) {

        // Only the application context is stored, so the context passed in is not kept itself.
        this.context = context.getApplicationContext();

        this.initializing = new HashSet<>();

        this.initialized = new HashMap<>();
    }


    @SuppressWarnings({"unchecked", "TypeParameterUnusedInFormals"})
    public <T> T initializeComponent(Class<? extends Component<?>> component, Set<Class<?>> clazzSet) {
        synchronized (lock) {
            boolean tracingEnabled = l1.a_2.a();

            try {

                T result;

                if (tracingEnabled) {
                    Trace.beginSection(component.getSimpleName());
                }

                // Example: A lists B and B lists A. Building A adds A to the set, and recursion
                // into B adds B. B's dependency A is not yet cached, so the second visit to A
                // lands here. Each enclosing catch then wraps the resulting exception in an
                // InitializationException.
                if (clazzSet.contains(component)) {
                    String message = String.format("Cannot initialize %s. Cycle detected.", component.getName());

                    throw new IllegalStateException(message);
                }

                if (initialized.containsKey(component)) {

                    result = (T) initialized.get(component);
                } else {

                    clazzSet.add(component);

                    try {

                        // Requires a no-argument constructor; a missing or inaccessible one fails
                        // here and is wrapped by the catch below.
                        Object instance = component.getDeclaredConstructor().newInstance();

                        List<Class<? extends Component<?>>> dependencies = ((Component<?>) instance).dependencies();

                        if (!dependencies.isEmpty()) {

                            for (Class<? extends Component<?>> clazz : dependencies) {
                                if (!initialized.containsKey(clazz)) {
                                    // The recursive call re-enters the same lock, which Java
                                    // monitors allow. Its return value is ignored because the
                                    // dependency's result is read back from the cache when needed.
                                    initializeComponent(clazz, clazzSet);
                                }
                            }
                        }

                        result = (T) ((Component<?>) instance).create(context);

                        clazzSet.remove(component);

                        // Caching by class makes later requests for this component, including
                        // those from other components' dependency lists, return this same object.
                        initialized.put(component, result);
                    }
                    catch (Throwable throwable) {
                        throw new InitializationException(throwable);
                    }
                }
                return result;
            }

            finally {
                Trace.endSection();
            }
        }
    }
}
