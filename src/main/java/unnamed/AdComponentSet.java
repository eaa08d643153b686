package unnamed;

/** The parts an ad request is made with. Part of the ads stand-in. */
public final class AdComponentSet {

    public final AdComponent component;
    public final AdContext context;
    public final AdSettings settings;
    public final AdTracker tracker;

    public AdComponentSet(AdComponent component, AdContext context, AdSettings settings, AdTracker tracker) {
        this.component = component;
        this.context = context;
        this.settings = settings;
        this.tracker = tracker;
    }
}
