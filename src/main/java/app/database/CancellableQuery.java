/*
 * Runs a ContentResolver query that can be cancelled through the app's compat signal, bridging it
 * to a platform CancellationSignal and reporting cancellation as the compat exception.
 */
package app.database;

import android.content.ContentResolver;
import android.database.Cursor;
import android.net.Uri;
import android.os.CancellationSignal;
import android.os.OperationCanceledException;

import app.os.CompatCancellationSignal;
import app.os.OperationCanceledCompatException;

public final class CancellableQuery {

    public static Cursor query(ContentResolver contentResolver, Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder,
                               CompatCancellationSignal cancellationSignal) {
        try {
            Object platformSignal;
            if (cancellationSignal != null) {
                // Holding the signal's lock makes creating the platform signal and copying an
                // earlier cancel one step, so the platform signal is made once and reused.
                synchronized (cancellationSignal) {
                    if (cancellationSignal.platformSignal == null) {
                        CancellationSignal signal = new CancellationSignal();
                        cancellationSignal.platformSignal = signal;
                        // A cancel that came before this query is replayed, so the query fails at
                        // once instead of running.
                        if (cancellationSignal.canceled) {
                            signal.cancel();
                        }
                    }
                    platformSignal = cancellationSignal.platformSignal;
                }
            } else {
                platformSignal = null;
            }
            return contentResolver.query(uri, projection, selection, selectionArgs, sortOrder, (CancellationSignal) platformSignal);
        } catch (Exception e) {
            if (e instanceof OperationCanceledException) {
                throw new OperationCanceledCompatException();
            }
            throw e;
        }
    }
}
