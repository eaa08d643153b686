package unnamed;

/**
 * What an ad hands back: the request or callback it was loaded for, or, for a rewarded ad, the
 * reward's type and amount. Part of the ads stand-in.
 */
public final class AdResult {

    public final Object source;
    public final String type;
    public final int amount;

    public AdResult(AdRequestInfo request) {
        this.source = request;
        this.type = "";
        this.amount = 0;
    }

    public AdResult(LoadCallback callback) {
        this.source = callback;
        this.type = "";
        this.amount = 0;
    }

    public AdResult(String type, int amount) {
        this.source = null;
        this.type = type;
        this.amount = amount;
    }
}
