/*
 * Turns an Android Context into the UserDataResult of one sync run.
 */
package app.sync;

import android.content.Context;

import app.sync2.UserDataResult;

public interface SyncTaskFactory {
    UserDataResult createWork(Context context);
}
