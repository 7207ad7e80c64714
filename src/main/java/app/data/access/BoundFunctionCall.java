/*
 * Defers a load: compute() casts the stored owner to a Repository and the argument to a Query,
 * then returns what the repository's source loads for that query.
 */
package app.data.access;

import computation.Computation;
import data.Repository;
import queries.Query;

public final class BoundFunctionCall implements Computation.Provider {
	public final Object owner;
	public final Object argument;

	public BoundFunctionCall(Object owner, Object argument) {
		this.owner = owner;
		this.argument = argument;
	}

	@Override
	public Object compute() {
		Repository repository = (Repository) this.owner;
		Query query = (Query) this.argument;
		return repository.source.load(query);
	}
}
