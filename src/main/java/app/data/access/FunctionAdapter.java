/*
 * Shared singletons whose kind selects what apply does: kind 0 returns a database file path, and
 * every other kind serializes a Payload to UTF-8 bytes. The ad-result callback ignores its value,
 * and accept runs a Request with the given listener.
 */
package app.data.access;

import androidx.sqlite.db.SupportSQLiteDatabase;

import java.nio.charset.Charset;

import adloader.AdLoader;
import dispatch.Request;
import dispatch.Response;
import dispatch.Wrapper;
import report.Payload;
import serialization.Codec;

public final class FunctionAdapter implements AdLoader.LoadResultCallback, Wrapper.Callback {

	public static final FunctionAdapter KIND_CONNECTION = new FunctionAdapter(0);
	public static final FunctionAdapter KIND_SECOND = new FunctionAdapter(1);
	public static final FunctionAdapter KIND_THIRD = new FunctionAdapter(2);
	public static final FunctionAdapter KIND_FOURTH = new FunctionAdapter(3);
	/** The shared callback that ignores the ad result (main tab switches). */
	public static final FunctionAdapter INSTANCE = KIND_CONNECTION;

	public final int kind;

	public FunctionAdapter(int kind) {
		this.kind = kind;
	}

	/**
	 * Input must match the kind, a SupportSQLiteDatabase for 0 and a Payload otherwise, or the
	 * cast throws ClassCastException; kinds 1, 2 and 3 behave the same.
	 */
	public Object apply(Object input) {
		switch (kind) {
			case 0:
				return ((SupportSQLiteDatabase) input).getPath();
			default:
				Payload plain = (Payload) input;
				String temp = Codec.ENCODER.encode(plain);
				return temp.getBytes(Charset.forName("UTF-8"));
		}
	}

	@Override
	public void onResult(boolean value) {

	}

	@Override
	public void accept(Object value, Object callback) {
		((Request) value).execute((Response.Listener) callback);
	}
}
