/*
 * A Binder subclass parameterized by the Service type it is built with.
 */
package app.pedometer.util;

import android.app.Service;
import android.os.Binder;

public class ServiceBinder<T extends Service> extends Binder {
    public ServiceBinder(T t) {
    }
}
