package unnamed;

import java.security.spec.ECParameterSpec;

/** The curve of an EC key. */
public final class CurveParams {
    public final ECParameterSpec spec;

    public CurveParams(ECParameterSpec spec) {
        this.spec = spec;
    }
}
