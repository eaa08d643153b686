package unnamed;

/** The connected-network constraint, followed through connectivity changes of a network tracker. */
public final class NetworkChangeController extends BaseConstraintController {
    public NetworkChangeController(NetworkStateTracker tracker) {
        super(tracker);
    }
}
