package unnamed;

/** Kind 17: the subscription-update part of a purchase's parameters (none set by default). */
public final class ParamsHolder {
    public final byte kind;
    public String oldPurchaseToken;
    public String externalTransactionId;
    public int replacementMode;

    public ParamsHolder(byte kind) {
        this.kind = kind;
    }
}
