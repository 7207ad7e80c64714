/*
 * Serves no data: its only work is in onCreate, which takes the application context, stores it in
 * the static AccountHelper.appContext and initializes Kotpref with it. Android creates a content
 * provider while the application starts up, and that is when this setup runs. Every query, insert,
 * update, delete and getType call only checks that the uri is non-null and then returns null or 0.
 */
package android.content.initializer;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;

import androidx.appcompat.widget.AccountHelper;

import com.chibatching.kotpref.Kotpref;

import kotlin.jvm.internal.Intrinsics;

public final class KotprefInitProvider extends ContentProvider {
    @Override // android.content.ContentProvider
    public int delete(Uri uri, String str, String[] strArr) {
        Intrinsics.checkParameterIsNotNull(uri, "uri");
        return 0;
    }

    @Override // android.content.ContentProvider
    public String getType(Uri uri) {
        Intrinsics.checkParameterIsNotNull(uri, "uri");
        return null;
    }

    @Override // android.content.ContentProvider
    public Uri insert(Uri uri, ContentValues contentValues) {
        Intrinsics.checkParameterIsNotNull(uri, "uri");
        return null;
    }

    @Override // android.content.ContentProvider
    public boolean onCreate() {
        // A provider that has no context cannot do this setup, so the else branch ends in an
        // IllegalArgumentException instead of returning false.
        Context context = getContext();
        if (context != null) {
            Context appContext = context.getApplicationContext();
            Intrinsics.checkExpressionValueIsNotNull(appContext, "context.applicationContext");
            // The application context is stored, not the provider's own context, so the static
            // reference lasts as long as the process.
            AccountHelper.appContext = appContext;
            Kotpref.INSTANCE.init(appContext);
            return true;
        }
        throw new IllegalArgumentException(("Required value was null." instanceof String ? "Required value was null." : "").toString());
    }

    @Override // android.content.ContentProvider
    public Cursor query(Uri uri, String[] strArr, String str, String[] strArr2, String str2) {
        Intrinsics.checkParameterIsNotNull(uri, "uri");
        return null;
    }

    @Override // android.content.ContentProvider
    public int update(Uri uri, ContentValues contentValues, String str, String[] strArr) {
        Intrinsics.checkParameterIsNotNull(uri, "uri");
        return 0;
    }
}
