package unnamed;

/** Keeps what an ad load brought, for the ad's later events. */
public final class AdEventHolder {
    public AdPayload payload;
}
