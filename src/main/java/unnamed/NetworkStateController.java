package unnamed;

/** The connected-network constraint, followed through the phone state of a network tracker. */
public final class NetworkStateController extends BaseConstraintController {
    public NetworkStateController(NetworkStateTracker tracker) {
        super(tracker);
    }
}
