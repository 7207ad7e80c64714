/*
 * Implements five callback interfaces in one class, and each method casts the single target object
 * to the type its callback works on. So an instance only serves the callback that matches the
 * target it was built with, and any other call throws ClassCastException. Cursor rows go into a
 * MessageDatabase, a continue action starts a login from an account row's activity, and events go
 * to a holder's analytics object. Task results register the provider before they reach the success
 * listener.
 */
package app.callbacks;

import android.database.Cursor;
import android.os.Bundle;

import zalledex.armworkoutformen.armexercises.App;

import analytics.AnalyticsHolder;

import app.login.LoginManager;
import app.audio.player2.AccountLoginHandler;
import app.me.AccountRowView;
import app.sync.GoogleContinueCallback;

import control.ControlCallback;

import eventrecord.MessageRecord;

import events.AppEventCallback;

import eventstore.MessageDatabase;

import com.google.android.gms.tasks.OnSuccessListener;

import storage.TaskCallbacks;
import storage.TaskProvider;
import storage.TaskRegistry;

public final class ForwardingCallback implements AppEventCallback, GoogleContinueCallback, MessageDatabase.Callback, ControlCallback, TaskCallbacks.ResultCallback {
    public final Object target;

    public ForwardingCallback(Object target) {
        this.target = target;
    }

    @Override
    public void onAppEvent(int eventType, String param1, String param2) {
        App activity = (App) target;
    }

    @Override
    public Object onCursorLoaded(Object cursorObject) {
        MessageDatabase db = (MessageDatabase) target;
        Cursor cursor = (Cursor) cursorObject;

        // Column 0 is read as the id and column 1 as the text for each remaining row, and every
        // row is stored with the MESSAGE_TOO_OLD reason; the cursor is left open here and null is
        // always returned.
        while ( cursor.moveToNext() ) {
            final int id = cursor.getInt( 0 );
            final String message = cursor.getString( 1 );
            db.addMessage(id, MessageRecord.MessageReason.MESSAGE_TOO_OLD, message);
        }

        return null;
    }

    @Override
    public void onContinue() {
        AccountRowView row = (AccountRowView) target;
        LoginManager.INSTANCE.login(row.mActivity, 1, new AccountLoginHandler());
    }

    @Override
    public void onEvent(String event, Bundle bundle) {
        AnalyticsHolder analyticsHolder = (AnalyticsHolder) target;
        analyticsHolder.analytics.logEvent(event, bundle);
    }

    @Override
    public void onResult(Object message, Object cached) {
        TaskProvider provider = (TaskProvider) target;
        TaskRegistry.INSTANCE.register(provider);
        ((OnSuccessListener) message).onSuccess((TaskProvider.Result) cached);
    }
}
