/*
 * Base client that builds its connection from a ClientSettings. It passes the shared
 * ConnectionManager, the ApiVersion instance, a gravity value and proxies around the two callbacks
 * to ClientBase. It keeps the settings' account and scope set for later queries. u() always
 * returns the full scope set, while b() returns it only when requiresSignIn() is true.
 */
package client;

import android.accounts.Account;
import android.content.Context;
import android.os.IInterface;
import android.os.Looper;

import com.google.android.gms.common.api.Scope;

import java.util.Collections;
import java.util.Objects;
import java.util.Set;
import java.util.concurrent.Executor;

import common.ApiVersion;

public abstract class BaseClient<T extends IInterface> extends ClientBase<T> implements com.google.android.gms.common.api.a_2.f_2 {
    public final ClientSettings settings;
    public final Account account;
    public final Set<Scope> scopes;

    public BaseClient(Context context, Looper looper, int gravity, ClientSettings clientSettings, callbacks.ConnectionCallbacks connectionCallbacks, callbacks.ConnectionFailedListener connectionFailedListener) {
        // Both callbacks must be non-null: requireNonNull throws a NullPointerException with the
        // message "null reference" before the superclass runs. clientSettings must be non-null as
        // well, since its clientName is read here.
        super(context, looper, ConnectionManager.getInstance(context), ApiVersion.instance, gravity, new ConnectionCallbacksProxy(Objects.requireNonNull(connectionCallbacks, "null reference")), new ConnectionFailedProxy(Objects.requireNonNull(connectionFailedListener, "null reference")), clientSettings.clientName);
        this.settings = clientSettings;
        this.account = clientSettings.account;
        Set<Scope> settingScopes = clientSettings.scopes;
        for (Scope scope : settingScopes) {
            if (!settingScopes.contains(scope)) {
                throw new IllegalStateException("Expanding scopes is not permitted, use implied scopes instead");
            }
        }
        // The settings' set is stored by reference, not copied, so later changes to it show
        // through b() and u().
        this.scopes = settingScopes;
    }

    @Override
    public Set<Scope> b() {
        // Clients that need no sign-in report an empty, immutable set here even when the settings
        // carry scopes.
        return this.requiresSignIn() ? this.scopes : Collections.emptySet();
    }

    @Override
    public final Account q() {
        return this.account;
    }

    @Override
    public final Executor s() {
        // No executor is supplied, so callers of s() always get null.
        return null;
    }

    @Override
    public final Set<Scope> u() {
        return this.scopes;
    }
}
