/*
 * Forwards the database name and the write-ahead logging setting to the delegate open helper, and
 * hands that same delegate out as its provider's helper.
 */
package app.data.access;

import java.util.Objects;

public final class DelegatingDatabase implements sqlite.OpenHelper, DatabaseProvider {

	/**
	 * Must be assigned before any forwarding call, or those calls throw NullPointerException.
	 */
	public sqlite.OpenHelper delegate;
	public DelegatingDatabase.TransactionHelper openHelper;

	public static final class TransactionHelper implements sqlite.Connection {

	}

	@Override
	public sqlite.OpenHelper getOpenHelper() {
		return delegate;
	}

	@Override
	public sqlite.Connection openTransaction() {
		Objects.requireNonNull(openHelper);
		throw null;
	}

	@Override
	public void close() {
		Objects.requireNonNull(openHelper);
		throw null;
	}

	@Override
	public String getDatabaseName() {
		return delegate.getDatabaseName();
	}

	@Override
	public void setWriteAheadLoggingEnabled(boolean enable) {
		delegate.setWriteAheadLoggingEnabled(enable);
	}
}
