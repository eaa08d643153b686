package unnamed;

/** An AES-GCM key: its parameters, key material, output prefix and id (null without one). */
public final class GcmKey {
    public final FormatSpec parameters;
    public final Callback2 keyBytes;
    public final CallbackSource outputPrefix;
    public final Integer idRequirement;

    public GcmKey(FormatSpec parameters, Callback2 keyBytes, CallbackSource outputPrefix, Integer idRequirement) {
        this.parameters = parameters;
        this.keyBytes = keyBytes;
        this.outputPrefix = outputPrefix;
        this.idRequirement = idRequirement;
    }
}
