/*
 * Adds nothing to ContinuationBase2; the constructor only passes its argument up.
 */
package unnamed;

public final class WorkSpecDao extends ContinuationBase2 {
	public WorkSpecDao(final ContinuationArg continuationArg) {
		super(continuationArg);
	}
}
