/*
 * The one shared idle load state, built with value 0.
 */
package unnamed;

/** Nothing loading yet. */
public final class IdleState extends LoadState {
    public static final IdleState INSTANCE = new IdleState();

    private IdleState() {
        super(0);
    }
}
