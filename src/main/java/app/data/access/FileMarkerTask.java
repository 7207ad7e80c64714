/*
 * Serves three roles, chosen by what its two fields hold. With a name and a FileStore it creates a
 * Crashlytics marker file; as a list factory it builds one is2 entry; as a callback it passes a
 * zo1 task's fields and a Throwable to a listener. Each method casts the fields to its own types,
 * so only the methods matching the constructed contents work.
 */
package app.data.access;

import android.util.Log;

import com.google.android.gms.internal.ads.ds2;
import com.google.android.gms.internal.ads.is2;
import com.google.android.gms.internal.ads.jp1;
import com.google.android.gms.internal.ads.js2;
import com.google.android.gms.internal.ads.lr0;
import com.google.android.gms.internal.ads.mp1;
import com.google.android.gms.internal.ads.sy1;
import com.google.android.gms.internal.ads.vy1;
import com.google.android.gms.internal.ads.vz1;
import com.google.android.gms.internal.ads.yf0;
import com.google.android.gms.internal.ads.zo1;
import com.google.android.gms.internal.ads.zzvo;
import com.google.firebase.crashlytics.internal.persistence.FileStore;

import java.io.File;
import java.io.IOException;
import java.util.List;
import java.util.Objects;

public class FileMarkerTask implements lr0, js2 {
	public final Object value;
	public final Object store;

	public FileMarkerTask(Object v, Object s) {
		this.value = v;
		this.store = s;
	}

	/**
	 * Returns true only when a new file was created; an existing file gives false, and an
	 * IOException is logged with the name and also gives false.
	 */
	public boolean createMarkerFile() {
		boolean created = false;
		try {
			return markerFile().createNewFile();
		} catch (IOException e) {
			Log.e("FirebaseCrashlytics", "Error creating marker: " + (String) this.value, e);
		}
		return created;
	}

	@Override
	public List a(int i, yf0 options, int[] values) {
		ds2 owner = (ds2) this.value;
		String label = (String) this.store;
		vz1 empty = zzvo.j;
		sy1 builder = vy1.p();
		int index = 0;
		while (true) {
			Objects.requireNonNull(options);
			// The loop body runs once, for index 0, so values must hold at least one element and
			// the returned list has one entry; null options throw NullPointerException first.
			if (index <= 0) {
				builder.b0(new is2(i, options, index, owner, values[index], label));
				index++;
			} else {
				return builder.e0();
			}
		}
	}

	public File markerFile() {
		return ((FileStore) this.store).b((String) this.value);
	}

	@Override
	public void d(Object callback) {
		zo1 task = (zo1) this.value;
		Throwable error = (Throwable) this.store;
		mp1 listener = (mp1) callback;
		Object target = task.t;
		String name = task.w;
		listener.g((jp1) target, name, error);
	}
}
