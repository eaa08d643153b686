/*
 * Builds ECParameterSpec values for curves with a = −3 over prime fields and supplies the
 * arithmetic around them. checkPointOnCurve tests an affine point against the curve equation,
 * getPrime extracts p, and toJacobian turns an affine point into randomly scaled Jacobian
 * coordinates. doublePoint and addPoints then work only in Jacobian form, reducing mod p, and
 * addPoints falls back to doublePoint when both inputs are the same point. The three static specs
 * are built once at class load through createCurveSpec.
 */
package unnamed;

import java.math.BigInteger;
import java.security.spec.ECField;
import java.security.spec.ECFieldFp;
import java.security.spec.ECParameterSpec;
import java.security.spec.ECPoint;
import java.security.spec.EllipticCurve;

/**
 * Utility functions for elliptic-curve arithmetic over prime fields, built on
 * {@link java.security.spec.ECParameterSpec} and a Jacobian-coordinate point type.
 */
public abstract class EllipticCurveUtil {

    /** NIST P-256 (secp256r1) domain parameters. */
    public static final ECParameterSpec primeCurveSpecA = createCurveSpec(
            "115792089210356248762697446949407573530086143415290314195533631308867097853951",
            "115792089210356248762697446949407573529996955224135760342422259061068512044369",
            "5ac635d8aa3a93e7b3ebbd55769886bc651d06b0cc53b0f63bce3c3e27d2604b",
            "6b17d1f2e12c4247f8bce6e563a440f277037d812deb33a0f4a13945d898c296",
            "4fe342e2fe1a7f9b8ee7eb4a7c0f9e162bce33576b315ececbb6406837bf51f5");
    /** NIST P-384 (secp384r1) domain parameters. */
    public static final ECParameterSpec primeCurveSpecB = createCurveSpec(
            "39402006196394479212279040100143613805079739270465446667948293404245721771496870329047266088258938001861606973112319",
            "39402006196394479212279040100143613805079739270465446667946905279627659399113263569398956308152294913554433653942643",
            "b3312fa7e23ee7e4988e056be3f82d19181d9c6efe8141120314088f5013875ac656398d8a2ed19d2a85c8edd3ec2aef",
            "aa87ca22be8b05378eb1c71ef320ad746e1d3b628ba79b9859f741e082542a385502f25dbf55296c3a545e3872760ab7",
            "3617de4a96262c6f5d9e98bf9292dc29f8f41dbd289a147ce9da3113b5f0b8c00a60b1ce1d7e819d7a431d7c90ea0e5f");
    /** NIST P-521 (secp521r1) domain parameters. */
    public static final ECParameterSpec primeCurveSpecC = createCurveSpec(
            "6864797660130609714981900799081393217269435300143305409394463459185543183397656052122559640661454554977296311391480858037121987999716643812574028291115057151",
            "6864797660130609714981900799081393217269435300143305409394463459185543183397655394245057746333217197532963996371363321113864768612440380340372808892707005449",
            "051953eb9618e1c9a1f929a21a0b68540eea2da725b99b315f3b8b489918ef109e156193951ec7e937b1652c0bd3bb1bf073573df883d2c34f1ef451fd46b503f00",
            "c6858e06b70404e9cd9e3ecb662395b4429c648139053fb521f828af606b4d3dbaa14b5e77efe75928fe1dc127a2ffa8de3348b3c1856a429bf97e7e31c2e5bd66",
            "11839296a789a3bc0045c8a5fb42c7d1bd998f54449579b446817afbd17273e662c97ee72995ef42640c550b9013fad0761353c7086a272c24088be94769fd16650");

    public static final BigInteger TWO = BigInteger.valueOf(2);
    public static final BigInteger THREE = BigInteger.valueOf(3);
    public static final BigInteger FOUR = BigInteger.valueOf(4);
    public static final BigInteger EIGHT = BigInteger.valueOf(8);

    /** Checks that {@code point} is a valid affine point on {@code curve} in prime field arithmetic. */
    public static void checkPointOnCurve(ECPoint point, EllipticCurve curve) {
        // The range and equation checks need p; getPrime reports through Logger4.error and returns
        // null for a field that is not prime.
        BigInteger p = getPrime(curve);

        BigInteger x = point.getAffineX();
        BigInteger y = point.getAffineY();

        // A null affine coordinate marks the point at infinity, so it is rejected before any range
        // check. Each failure is reported through Logger4.error rather than returned.
        if (x == null || y == null) {
            Logger4.error("point is at infinity");
        } else if (x.signum() == -1 || x.compareTo(p) >= 0) {
            Logger4.error("x is out of range");
        } else if (y.signum() == -1 || y.compareTo(p) >= 0) {
            Logger4.error("y is out of range");
        } else {
            // y^2 = x^3 + ax + b
            BigInteger lhs = y.multiply(y).mod(p);
            // Evaluates (x² + a)·x + b, which is x³ + ax + b with one multiplication fewer. Both
            // sides are reduced mod p before they are compared.
            BigInteger rhs = x.multiply(x).add(curve.getA()).multiply(x).add(curve.getB()).mod(p);
            if (!lhs.equals(rhs)) {
                Logger4.error("Point is not on curve");
            }
        }
    }

    /**
     * Returns {@code true} if {@code params1} describes the same curve, generator, order, and
     * cofactor as {@code params2}.
     */
    public static boolean sameCurveParams(ECParameterSpec params1, ECParameterSpec params2) {
        // The cofactor is a primitive int, so it is compared with ==. The curve, generator and
        // order are compared with equals.
        return params1.getCurve().equals(params2.getCurve()) &&
                params1.getGenerator().equals(params2.getGenerator()) &&
                params1.getOrder().equals(params2.getOrder()) &&
                params1.getCofactor() == params2.getCofactor();
    }

    public static BigInteger getPrime(EllipticCurve curve) {
        ECField field = curve.getField();
        if (field instanceof ECFieldFp) {
            return ((ECFieldFp) field).getP();
        } else {
            Logger4.error("Only curves over prime order fields are supported");
            return null;
        }
    }

    public static JacobianPoint toJacobian(ECPoint point, BigInteger p) {
        // Infinity has no affine coordinates, so it maps straight to the shared
        // JacobianPoint.INFINITY.
        if (point.equals(ECPoint.POINT_INFINITY)) {
            return JacobianPoint.INFINITY;
        } else {
            // blind coordinates
            int len = (p.bitLength() + 8) / 8;
            BigInteger r = new BigInteger(1, SecureRandomBytes.randomBytes(len)).mod(p);
            BigInteger rSquared = r.multiply(r).mod(p);
            BigInteger rCubed = rSquared.multiply(r).mod(p);
            // (x·r², y·r³, r) is the same affine point, because Jacobian (X, Y, Z) stands for
            // (X/Z², Y/Z³). The random r makes the coordinates differ on every conversion.
            return new JacobianPoint(
                    point.getAffineX().multiply(rSquared).mod(p),
                    point.getAffineY().multiply(rCubed).mod(p),
                    r);
        }
    }
    /**
     * Doubles point a, which is represented in Jacobian coordinates
     */
    public static JacobianPoint doublePoint(JacobianPoint a, BigInteger ecA, BigInteger p) {
        BigInteger doubleA, ySquared, fourYSquared, zSquared;
        BigInteger m, x, y, z, s, t;

        // A point with y zero is its own negative, so doubling it gives infinity.
        if (a.y.equals(BigInteger.ZERO)) {
            return JacobianPoint.INFINITY;
        }

        final BigInteger aX = a.x;

        // XX = X1^2
        doubleA = aX.multiply(aX).mod(p);
        // YY = Y1^2
        ySquared = a.y.multiply(a.y).mod(p);
        // YYYY = YY^2
        fourYSquared = ySquared.multiply(ySquared).mod(p);
        // ZZ = Z1^2
        zSquared = a.z.multiply(a.z).mod(p);

        // S = 2 * ((X1 + YY)^2 - XX - YYYY)
        s = a.x.add(ySquared);
        // These subtractions can go negative, and s is left unreduced. Only the final coordinates
        // pass through mod, which in BigInteger is never negative for a positive p.
        s = s.multiply(s).mod(p).subtract(doubleA).subtract(fourYSquared);
        s = s.multiply(TWO);

        // M = 3*XX + a*ZZ^2
        m = THREE.multiply(doubleA).add(ecA.multiply(zSquared).multiply(zSquared).mod(p));

        // T = M^2 - 2*S
        t = m.multiply(m).mod(p).subtract(TWO.multiply(s));

        // X3 = T
        x = t.mod(p);

        // Y3 = M * (S - T) - 8 * YYYY
        y = m.multiply(s.subtract(x)).mod(p).subtract(fourYSquared.multiply(EIGHT)).mod(p);

        // Z3 = (Y1 + Z1)^2 - YY - ZZ = 2 * Y1 * Z1
        z = a.y.add(a.z).mod(p);
        // Expanding (Y1 + Z1)² − YY − ZZ leaves 2·Y1·Z1, which saves a separate multiplication.
        z = z.multiply(z).mod(p).subtract(ySquared).subtract(zSquared).mod(p);

        return new JacobianPoint(x, y, z);
    }

    public static JacobianPoint addPoints(JacobianPoint a, JacobianPoint b,
            BigInteger ecA, BigInteger p) {
        // An operand with z zero is treated as infinity, the identity, so the other operand is
        // returned unchanged.
        if (a.z.equals(BigInteger.ZERO)) {
            return b;
        }
        if (b.z.equals(BigInteger.ZERO)) {
            return a;
        }

        final BigInteger z1Squared, z2Squared;
        final BigInteger u1, u2;
        final BigInteger s1, s2;
        final BigInteger h, i, j, r, v;
        final BigInteger px, py, pz;

        z1Squared = a.z.multiply(a.z).mod(p);
        z2Squared = b.z.multiply(b.z).mod(p);

        // u and s bring both points to a common denominator: u1 = X1·Z2² and s1 = Y1·Z2³. Equal u
        // values therefore mean equal affine x.
        u1 = a.x.multiply(z2Squared).mod(p);
        u2 = b.x.multiply(z1Squared).mod(p);

        s1 = a.y.multiply(b.z).mod(p).multiply(z2Squared).mod(p);
        s2 = b.y.multiply(a.z).mod(p).multiply(z1Squared).mod(p);

        // The same x with a different y means b is the negative of a, so the sum is infinity. The
        // same x and y means the points are equal; h would be zero and the general formula cannot
        // be used, so the point is doubled instead.
        if (u1.equals(u2)) {
            if (!s1.equals(s2)) {
                return JacobianPoint.INFINITY;
            } else {
                return doublePoint(a, ecA, p);
            }
        }

        h = u2.subtract(u1).mod(p);
        // I = (2*h)^2
        i = h.multiply(FOUR).multiply(h).mod(p);
        // J = h*I
        j = h.multiply(i).mod(p);

        // r = 2*(s2 - s1)
        r = s2.subtract(s1).multiply(TWO).mod(p);
        // V = u1*I
        v = u1.multiply(i).mod(p);

        // X3 = r*r - J - 2*V
        px = r.multiply(r).mod(p).subtract(j).subtract(v.multiply(TWO)).mod(p);

        // Y3 = r*(V - X3) - 2*s1*J
        py = r.multiply(v.subtract(px)).subtract(s1.multiply(TWO).multiply(j)).mod(p);

        // Z3 = ((z1 + z2)^2 - z1^2 - z2^2)*h
        BigInteger z1PlusZ2 = a.z.add(b.z);
        pz = z1PlusZ2.multiply(z1PlusZ2)
                .mod(p)
                .subtract(z1Squared)
                .subtract(z2Squared)
                .multiply(h)
                .mod(p);

        return new JacobianPoint(px, py, pz);
    }



    public static ECParameterSpec createCurveSpec(
            String field, String order, String b, String gX, String gY) {
        // The field prime and the order are parsed as decimal; b and the generator coordinates are
        // parsed as hexadecimal.
        BigInteger p = new BigInteger(field);
        BigInteger n = new BigInteger(order);
        // a is fixed at p − 3, that is −3 mod p, for every spec this method builds, so callers
        // pass only b.
        BigInteger ecA = p.subtract(new BigInteger("3"));
        BigInteger ecB = new BigInteger(b, 16);
        BigInteger generatorX = new BigInteger(gX, 16);
        BigInteger generatorY = new BigInteger(gY, 16);

        // The cofactor is passed as 1 for every curve built here.
        ECField curveField = new ECFieldFp(p);
        EllipticCurve curve = new EllipticCurve(curveField, ecA, ecB);
        ECPoint generator = new ECPoint(generatorX, generatorY);

        // cofactor is 1
        return new ECParameterSpec(curve, generator, n, 1);
    }
}
