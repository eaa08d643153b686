package unnamed;

/** An expression the calculator cannot read: an unknown symbol, a missing operand or bracket. */
public final class MathSyntaxException extends RuntimeException {

    public MathSyntaxException(String message) {
        super(message);
    }
}
