package unnamed;

/**
 * A constraint over a tracker, by kind: 0 charging, 1 battery not low, 2 cell signal, 3 cell
 * information, 4 storage not low.
 */
public final class TrackerController extends BaseConstraintController {
    public final byte kind;

    public TrackerController(Object tracker, byte kind) {
        super(tracker);
        this.kind = kind;
    }
}
