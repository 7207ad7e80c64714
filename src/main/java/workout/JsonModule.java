/*
 * Base for typed modules initialised from a versioned JSONObject, params and a state.
 */
package workout;

import org.json.JSONObject;

import modules.ModuleParams;

public abstract class JsonModule<T> {

    public abstract int getModuleType();

    public abstract boolean init(int version, JSONObject jsonObject, ModuleParams moduleParams , T state);
}
