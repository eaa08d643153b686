package unnamed;

/**
 * A boolean expression that cannot be read: the message (a string resource) and its argument.
 */
public final class ExpressionParseException extends Exception {

    public final int messageRes;
    public final String argument;

    public ExpressionParseException(int messageRes, String argument) {
        super(argument);
        this.messageRes = messageRes;
        this.argument = argument;
    }
}
