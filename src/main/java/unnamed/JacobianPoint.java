package unnamed;

import java.math.BigInteger;

/** A point in Jacobian coordinates (X, Y, Z); Z = 0 is the point at infinity. */
public final class JacobianPoint {
    public static final JacobianPoint INFINITY = new JacobianPoint(BigInteger.ONE, BigInteger.ONE, BigInteger.ZERO);

    public final BigInteger x;
    public final BigInteger y;
    public final BigInteger z;

    public JacobianPoint(BigInteger x, BigInteger y, BigInteger z) {
        this.x = x;
        this.y = y;
        this.z = z;
    }
}
