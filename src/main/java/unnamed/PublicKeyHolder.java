package unnamed;

import java.security.spec.ECPoint;

/** An EC public key: its point and the parameters naming its curve. */
public final class PublicKeyHolder {
    public final ECPoint point;
    public final Params params;

    public PublicKeyHolder(ECPoint point, CurveParams curve) {
        this.point = point;
        this.params = new Params(curve);
    }

    /** The key's parameters. */
    public static final class Params {
        public final CurveParams curve;

        public Params(CurveParams curve) {
            this.curve = curve;
        }
    }
}
