package unnamed;

import java.util.Locale;

/**
 * A number for the matrix tool: an exact fraction num/den while the numbers fit a long, and a
 * plain double once a value has no small exact form or an operation would overflow. value always
 * holds the number as a double.
 */
public final class Fraction {

    public static final Fraction ZERO = new Fraction(0L, 1L);
    public static final Fraction ONE = new Fraction(1L, 1L);

    public final long num;
    public final long den;
    public final boolean exact;
    public final double value;

    /** An exact fraction, reduced, with a positive denominator. */
    public Fraction(long num, long den) {
        if (den == 0L) throw new ArithmeticException("zero denominator");
        if (den < 0L) {
            num = -num;
            den = -den;
        }
        long g = gcd(Math.abs(num), den);
        if (g > 1L) {
            num /= g;
            den /= g;
        }
        this.num = num;
        this.den = den;
        this.exact = true;
        this.value = (double) num / (double) den;
    }

    /** An inexact number. */
    public Fraction(double value) {
        this.num = 0L;
        this.den = 1L;
        this.exact = false;
        this.value = value;
    }

    public static long gcd(long a, long b) {
        while (b != 0L) {
            long t = a % b;
            a = b;
            b = t;
        }
        return a == 0L ? 1L : a;
    }

    public final Fraction add(Fraction other) {
        if (exact && other.exact) {
            try {
                long n = Math.addExact(Math.multiplyExact(num, other.den), Math.multiplyExact(other.num, den));
                return new Fraction(n, Math.multiplyExact(den, other.den));
            } catch (ArithmeticException overflow) {
                // Falls through to the double result.
            }
        }
        return new Fraction(value + other.value);
    }

    public final Fraction negate() {
        return exact ? new Fraction(-num, den) : new Fraction(-value);
    }

    public final Fraction multiply(Fraction other) {
        if (exact && other.exact) {
            try {
                return new Fraction(Math.multiplyExact(num, other.num), Math.multiplyExact(den, other.den));
            } catch (ArithmeticException overflow) {
                // Falls through to the double result.
            }
        }
        return new Fraction(value * other.value);
    }

    /** Dividing by zero throws ArithmeticException; callers divide only by a non-zero pivot. */
    public final Fraction divide(Fraction other) {
        if (other.isZero()) throw new ArithmeticException("division by zero");
        if (exact && other.exact) {
            try {
                return new Fraction(Math.multiplyExact(num, other.den), Math.multiplyExact(den, other.num));
            } catch (ArithmeticException overflow) {
                // Falls through to the double result.
            }
        }
        return new Fraction(value / other.value);
    }

    /** Inexact values within 1e-10 of zero count as zero, so rounding noise is no pivot. */
    public final boolean isZero() {
        return exact ? num == 0L : Math.abs(value) < 1e-10;
    }

    /** "3", "-2/5", or the double with up to six decimals and no trailing zeros. */
    @Override
    public final String toString() {
        if (exact) return den == 1L ? Long.toString(num) : num + "/" + den;
        if (isZero()) return "0";
        String text = String.format(Locale.ROOT, "%.6f", value);
        text = text.replaceAll("0+$", "");
        return text.endsWith(".") ? text.substring(0, text.length() - 1) : text;
    }
}
