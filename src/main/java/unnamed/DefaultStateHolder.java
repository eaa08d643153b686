/*
 * A StateBase whose only added member is a new StateImpl, exposed as a final StateHolder.
 */
package unnamed;

public final class DefaultStateHolder extends StateBase {
    public final StateHolder state = new StateImpl();
}
