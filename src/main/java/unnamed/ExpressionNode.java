package unnamed;

/**
 * A node of a parsed boolean expression: a variable (by its index in the expression's variable
 * list), a constant, NOT of one operand, or AND, OR or XOR of two.
 */
public final class ExpressionNode {

    public static final int VARIABLE = 0, CONSTANT = 1, NOT = 2, AND = 3, OR = 4, XOR = 5;

    public final int type;
    /** The variable index, or the constant (0 or 1). */
    public final int value;
    public final ExpressionNode left;
    public final ExpressionNode right;
    /** The letter of a variable. */
    public char name;
    /** Whether the source wrote this node in parentheses. */
    public boolean parenthesized;

    public ExpressionNode(int type, int value, ExpressionNode left, ExpressionNode right) {
        this.type = type;
        this.value = value;
        this.left = left;
        this.right = right;
    }
}
