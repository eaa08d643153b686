package unnamed;

/** The error a mediation adapter reported, with its details. Part of the ads stand-in. */
public final class AdapterError extends Exception {
    public final AdLoadError details;

    public AdapterError(AdLoadError details) {
        super(details.message);
        this.details = details;
    }
}
