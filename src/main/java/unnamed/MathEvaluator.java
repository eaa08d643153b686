/*
 * Parses by recursive descent, with one method per precedence level: parseSum calls parseProduct,
 * which goes on to parseUnary, parsePower, parsePostfix and parsePrimary. Each level returns a
 * lambda tree, so a parsed expression can be evaluated many times. The parse state is text plus
 * the cursor pos, which take and skipSpaces advance, and parse checks that the cursor reached the
 * end. Static helpers format results, turn them into fractions, and compute factorials and nCr or
 * nPr.
 */
package unnamed;

import java.math.BigDecimal;
import java.math.MathContext;

/**
 * Reads a calculator expression into a tree that {@code parser} evaluates. It knows + − × ÷ ^,
 * "mod", nCr (C) and nPr (P), the postfix ² ³ ! %, π, e, Ans, numbers with a '.' or ',' decimal
 * point and an E exponent, brackets, and the functions on the calculator's keys. A number or
 * bracket written next to another multiplies it, as in 2π or 3(4+1). Trigonometry follows
 * {@code angleMode}: 0 degrees, 1 radians, 2 gradians. Both angleMode and {@code ans} are read
 * when the tree is evaluated, so they may be set after parsing.
 */
public final class MathEvaluator {

    /** An evaluable expression; the array holds variable values, which these trees do not use. */
    public interface Expression {
        double evaluate(double[] variables);
    }

    /** Function keys, longest first so that "sinh⁻¹(" is not read as "sin". */
    public static final String[] FUNCTIONS = {
            "sinh\u207b\u00b9(", "cosh\u207b\u00b9(", "tanh\u207b\u00b9(", "sin\u207b\u00b9(", "cos\u207b\u00b9(",
            "tan\u207b\u00b9(", "log\u2082(", "sinh(", "cosh(", "tanh(", "abs(", "sin(", "cos(", "tan(", "log(",
            "ln(", "\u221a(", "\u221b("
    };

    public int angleMode;
    public double ans;
    /**
     * The root of the tree that parse builds; it stays null on an evaluator made only with the
     * constructor.
     */
    public Expression parser;

    public final String text;
    public int pos;

    public MathEvaluator(String text) {
        this.text = text;
    }

    public static MathEvaluator parse(String text) {
        MathEvaluator evaluator = new MathEvaluator(text);
        // parseSum stops at the first character that no rule accepts, so a leftover such as the
        // ')' in "2)" is caught by the check below instead of being ignored.
        evaluator.parser = evaluator.parseSum();
        evaluator.skipSpaces();
        if (evaluator.pos < text.length()) {
            throw new MathSyntaxException("unexpected '" + text.charAt(evaluator.pos) + "'");
        }
        return evaluator;
    }

    /** The value of a typed number or expression, or NaN when it cannot be read. */
    public static double parseNumber(String text) {
        // A blank input gives NaN instead of a "missing operand" error.
        if (text.trim().isEmpty()) {
            return Double.NaN;
        }
        try {
            // The tree ignores its array, so an empty one is passed. On this fresh evaluator ans
            // is 0 and angleMode is 0, which means degrees.
            return parse(text).parser.evaluate(new double[0]);
        } catch (MathSyntaxException e) {
            return Double.NaN;
        }
    }

    /**
     * The value with at most {@code digits} significant digits and the given decimal point, in E
     * notation when very large or small; null when it is not a finite number.
     */
    public static String format(double value, int digits, char decimalSeparator) {
        if (Double.isNaN(value) || Double.isInfinite(value)) {
            return null;
        }
        if (value == 0) {
            return "0";
        }
        // new BigDecimal takes the double's exact binary value. Rounding to digits significant
        // digits and stripping zeros turns 1234.5678 with 6 digits into 1234.57.
        BigDecimal rounded = new BigDecimal(value).round(new MathContext(digits)).stripTrailingZeros();
        double magnitude = Math.abs(rounded.doubleValue());
        String out;
        // The test uses the rounded value, so 999999999999999.9 at 15 digits becomes 1E15 and
        // switches to E notation.
        if (magnitude >= 1e-9 && magnitude < 1e15) {
            out = rounded.toPlainString();
        } else {
            String unscaled = rounded.unscaledValue().abs().toString();
            // The number is unscaled × 10^-scale. For example, 1.235E+20 has unscaled 1235 and
            // scale −17, so the exponent is 4 − 1 + 17 = 20 and the text is 1.235E20.
            int exponent = unscaled.length() - 1 - rounded.scale();
            out = (rounded.signum() < 0 ? "-" : "") + unscaled.charAt(0)
                    + (unscaled.length() > 1 ? "." + unscaled.substring(1) : "") + "E" + exponent;
        }
        // Only the point is replaced, and the exponent has none, so a ',' separator gives
        // 1,235E20.
        return out.replace('.', decimalSeparator);
    }

    /**
     * The fraction closest to value with a denominator up to maxDenominator, as {numerator,
     * denominator}, when it equals value to about nine digits; otherwise null.
     */
    public static long[] approximateFraction(double value, long maxDenominator) {
        // With this bound and the 1e-12 cut-off below, every whole part cast to long is at most
        // 1e15.
        if (Double.isNaN(value) || Double.isInfinite(value) || Math.abs(value) > 1e15) {
            return null;
        }
        // Convergents of the continued fraction of |value|.
        double x = Math.abs(value);
        // num0/den0 and num1/den1 are the two previous convergents, seeded as 0/1 and 1/0 so that
        // the first step yields whole/1.
        long num0 = 0, den0 = 1, num1 = 1, den1 = 0;
        for (int i = 0; i < 40; i++) {
            long whole = (long) Math.floor(x);
            long num = whole * num1 + num0;
            long den = whole * den1 + den0;
            // Every earlier convergent has already failed the tolerance test, so stopping here
            // gives null.
            if (den > maxDenominator) {
                break;
            }
            num0 = num1;
            den0 = den1;
            num1 = num;
            den1 = den;
            // For 0.75 the convergents are 0/1, then 1/1, then 3/4, which matches and returns {3,
            // 4}; −0.75 gives {−3, 4}.
            if (Math.abs(Math.abs(value) - (double) num / den) <= 1e-9 * Math.max(1.0, Math.abs(value))) {
                return new long[]{value < 0 ? -num : num, den};
            }
            double rest = x - whole;
            // A remainder this small means x was whole, and going on would divide by a near-zero
            // remainder.
            if (rest < 1e-12) {
                break;
            }
            x = 1.0 / rest;
        }
        return null;
    }

    // ----- parsing -----

    public final void skipSpaces() {
        while (pos < text.length() && Character.isWhitespace(text.charAt(pos))) {
            pos++;
        }
    }

    /**
     * Whitespace before the token is consumed even when the token does not match. Tokens match
     * literally and case-sensitively.
     */
    public final boolean take(String token) {
        skipSpaces();
        if (text.startsWith(token, pos)) {
            pos += token.length();
            return true;
        }
        return false;
    }

    public final Expression parseSum() {
        // Left-associative: each + or − wraps the tree built so far, so 8 − 3 − 2 is (8 − 3) − 2 =
        // 3. Both U+2212 and ASCII '-' are accepted.
        Expression left = parseProduct();
        while (true) {
            if (take("+")) {
                Expression a = left, b = parseProduct();
                left = v -> a.evaluate(v) + b.evaluate(v);
            } else if (take("\u2212") || take("-")) {
                Expression a = left, b = parseProduct();
                left = v -> a.evaluate(v) - b.evaluate(v);
            } else {
                return left;
            }
        }
    }

    public final Expression parseProduct() {
        Expression left = parseUnary();
        while (true) {
            Expression a = left;
            if (take("\u00d7") || take("*")) {
                Expression b = parseUnary();
                left = v -> a.evaluate(v) * b.evaluate(v);
            } else if (take("\u00f7") || take("/")) {
                Expression b = parseUnary();
                left = v -> a.evaluate(v) / b.evaluate(v);
            } else if (take("mod")) {
                Expression b = parseUnary();
                left = v -> {
                    double n = a.evaluate(v), d = b.evaluate(v);
                    // The result takes the sign of the divisor, so -7 mod 3 is 2.
                    double r = n % d;
                    return r != 0 && (r < 0) != (d < 0) ? r + d : r;
                };
            } else if (take("C")) {
                Expression b = parseUnary();
                left = v -> choose(a.evaluate(v), b.evaluate(v), true);
            } else if (take("P")) {
                Expression b = parseUnary();
                left = v -> choose(a.evaluate(v), b.evaluate(v), false);
            } else if (startsOperand()) {
                Expression b = parsePower();
                left = v -> a.evaluate(v) * b.evaluate(v);
            } else {
                return left;
            }
        }
    }

    public final Expression parseUnary() {
        // A sign applies to the whole power that follows it: −2² is −(2²) = −4, and −−3 is 3.
        if (take("\u2212") || take("-")) {
            Expression a = parseUnary();
            return v -> -a.evaluate(v);
        }
        if (take("+")) {
            return parseUnary();
        }
        return parsePower();
    }

    public final Expression parsePower() {
        Expression base = parsePostfix();
        if (take("^")) {
            // Right to left: 2^3^2 is 2^9.
            Expression exponent = parseUnary();
            return v -> Math.pow(base.evaluate(v), exponent.evaluate(v));
        }
        return base;
    }

    public final Expression parsePostfix() {
        // Postfix operators apply left to right and bind tighter than ^, so 2^3! is 2^6 = 64, and
        // 50% is 0.5.
        Expression value = parsePrimary();
        while (true) {
            Expression a = value;
            if (take("\u00b2")) {
                value = v -> {
                    double x = a.evaluate(v);
                    return x * x;
                };
            } else if (take("\u00b3")) {
                value = v -> Math.pow(a.evaluate(v), 3);
            } else if (take("!")) {
                value = v -> factorial(a.evaluate(v));
            } else if (take("%")) {
                value = v -> a.evaluate(v) / 100.0;
            } else {
                return value;
            }
        }
    }

    public final boolean startsOperand() {
        skipSpaces();
        if (pos >= text.length()) {
            return false;
        }
        char c = text.charAt(pos);
        // Decides whether implicit multiplication follows. A leading ',' is not listed here,
        // although parsePrimary accepts one.
        if (Character.isDigit(c) || c == '.' || c == '(' || c == '\u03c0' || c == 'e' || c == '\u221a'
                || c == '\u221b' || text.startsWith("Ans", pos)) {
            return true;
        }
        for (String function : FUNCTIONS) {
            if (text.startsWith(function, pos)) {
                return true;
            }
        }
        return false;
    }

    public final Expression parsePrimary() {
        skipSpaces();
        if (pos >= text.length()) {
            throw new MathSyntaxException("missing operand");
        }
        char c = text.charAt(pos);
        // A leading ',' is read as a decimal point, so ",5" is 0.5.
        if (Character.isDigit(c) || c == '.' || c == ',') {
            double number = readNumber();
            return v -> number;
        }
        if (take("(")) {
            // Brackets restart at the sum level, so any expression may appear inside them.
            Expression inner = parseSum();
            if (!take(")")) {
                throw new MathSyntaxException("missing )");
            }
            return inner;
        }
        if (take("\u03c0")) {
            return v -> Math.PI;
        }
        if (take("Ans")) {
            return v -> ans;
        }
        for (String function : FUNCTIONS) {
            if (take(function)) {
                Expression argument = parseSum();
                if (!take(")")) {
                    throw new MathSyntaxException("missing )");
                }
                return function(function, argument);
            }
        }
        // Lowercase e is Euler's number; the exponent letter E is uppercase and is handled only
        // inside readNumber.
        if (take("e")) {
            return v -> Math.E;
        }
        throw new MathSyntaxException("unexpected '" + c + "'");
    }

    public final double readNumber() {
        StringBuilder digits = new StringBuilder();
        boolean point = false;
        while (pos < text.length()) {
            char c = text.charAt(pos);
            // Digits and a single point are collected, with ',' turned into '.'; a second point
            // ends the number.
            if (Character.isDigit(c)) {
                digits.append(c);
            } else if ((c == '.' || c == ',') && !point) {
                point = true;
                digits.append('.');
            } else {
                break;
            }
            pos++;
        }
        // An exponent: "E", an optional sign, then digits.
        if (pos < text.length() && text.charAt(pos) == 'E') {
            int start = pos++;
            StringBuilder exponent = new StringBuilder("E");
            if (pos < text.length() && (text.charAt(pos) == '-' || text.charAt(pos) == '\u2212' || text.charAt(pos) == '+')) {
                exponent.append(text.charAt(pos) == '+' ? '+' : '-');
                pos++;
            }
            int digitsStart = pos;
            while (pos < text.length() && Character.isDigit(text.charAt(pos))) {
                exponent.append(text.charAt(pos++));
            }
            if (pos == digitsStart) {
                // The cursor goes back so that pos marks the 'E'.
                pos = start;
                throw new MathSyntaxException("missing exponent");
            }
            digits.append(exponent);
        }
        // Rejects a lone point and a point followed only by an exponent, such as ".E5", which
        // Double.parseDouble could not read.
        if (digits.length() == 0 || digits.toString().equals(".") || digits.toString().startsWith(".E")) {
            throw new MathSyntaxException("bad number");
        }
        return Double.parseDouble(digits.toString());
    }

    public final Expression function(String name, Expression a) {
        switch (name) {
            case "sin(":
                return v -> tidy(Math.sin(toRadians(a.evaluate(v))));
            case "cos(":
                return v -> tidy(Math.cos(toRadians(a.evaluate(v))));
            case "tan(":
                return v -> {
                    double angle = toRadians(a.evaluate(v));
                    // An odd multiple of a right angle has no tangent.
                    return Math.abs(Math.cos(angle)) < 1e-12 ? Double.NaN : tidy(Math.tan(angle));
                };
            case "sin\u207b\u00b9(":
                // Inverse functions return their angle in the current unit; sin⁻¹(1) is 90 in
                // degrees, and asin or acos outside −1 to 1 give NaN.
                return v -> fromRadians(Math.asin(a.evaluate(v)));
            case "cos\u207b\u00b9(":
                return v -> fromRadians(Math.acos(a.evaluate(v)));
            case "tan\u207b\u00b9(":
                return v -> fromRadians(Math.atan(a.evaluate(v)));
            case "sinh(":
                return v -> Math.sinh(a.evaluate(v));
            case "cosh(":
                return v -> Math.cosh(a.evaluate(v));
            case "tanh(":
                return v -> Math.tanh(a.evaluate(v));
            case "sinh\u207b\u00b9(":
                return v -> {
                    double x = a.evaluate(v);
                    // asinh by the identity ln(x + √(x² + 1)), which is defined for every x.
                    return Math.log(x + Math.sqrt(x * x + 1));
                };
            case "cosh\u207b\u00b9(":
                return v -> {
                    double x = a.evaluate(v);
                    // Below 1 the square root is of a negative number, so the result is NaN.
                    return Math.log(x + Math.sqrt(x * x - 1));
                };
            case "tanh\u207b\u00b9(":
                return v -> {
                    double x = a.evaluate(v);
                    // At x = 1 the quotient is 2/0, so the result is Infinity. Outside −1 to 1 the
                    // log is of a negative number and gives NaN.
                    return 0.5 * Math.log((1 + x) / (1 - x));
                };
            case "log(":
                return v -> Math.log10(a.evaluate(v));
            case "log\u2082(":
                // Base-2 log by change of base; log(8)/log(2) is 3 up to rounding.
                return v -> Math.log(a.evaluate(v)) / Math.log(2);
            case "ln(":
                return v -> Math.log(a.evaluate(v));
            case "\u221a(":
                return v -> Math.sqrt(a.evaluate(v));
            case "\u221b(":
                return v -> Math.cbrt(a.evaluate(v));
            default:
                // Only "abs(" reaches this case, as it is the one FUNCTIONS entry without its own
                // case.
                return v -> Math.abs(a.evaluate(v));
        }
    }

    public final double toRadians(double angle) {
        // In gradians 200 equals π, so 100 grad is π/2. Any angleMode other than 0 or 1 is treated
        // as gradians.
        return angleMode == 1 ? angle : angleMode == 0 ? Math.toRadians(angle) : angle * Math.PI / 200.0;
    }

    public final double fromRadians(double radians) {
        return angleMode == 1 ? radians : angleMode == 0 ? Math.toDegrees(radians) : radians * 200.0 / Math.PI;
    }

    /** Drops the rounding left by π, so that sin 180° is 0 and not 1.2E-16. */
    public static double tidy(double value) {
        return Math.abs(value) < 1e-14 ? 0.0 : value;
    }

    /** n! for a whole n from 0 to 170; anything else has none. */
    public static double factorial(double n) {
        // 170 is the largest n whose factorial fits in a double; 171! would be infinite.
        if (n < 0 || n > 170 || n != Math.floor(n)) {
            return Double.NaN;
        }
        double result = 1;
        for (int i = 2; i <= n; i++) {
            result *= i;
        }
        return result;
    }

    /** Combinations (nCr) or permutations (nPr) of whole numbers with 0 ≤ r ≤ n. */
    public static double choose(double n, double r, boolean combinations) {
        if (n < 0 || r < 0 || r > n || n != Math.floor(n) || r != Math.floor(r)) {
            return Double.NaN;
        }
        double result = 1;
        for (int i = 0; i < r; i++) {
            // Divides step by step to keep the product small: for 5C2 it is 5/1 = 5, then 5 × 4/2
            // = 10. For nPr the divisor stays 1, giving 5 × 4 = 20.
            result = result * (n - i) / (combinations ? i + 1 : 1);
        }
        // The running product can drift below a whole number; small results are rounded back.
        return result < 1e15 ? Math.round(result) : result;
    }
}
