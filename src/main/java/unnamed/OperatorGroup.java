package unnamed;

import java.util.ArrayList;

/**
 * The commands of one kind (0 bitwise, 1 comparison, 2 control, 3 logic, 4 loops, 5 arithmetic,
 * 7 data; 6 takes every other name). The tag script is not run in this build: every command is
 * refused.
 */
public final class OperatorGroup {
    public final byte kind;
    public final ArrayList operators = new ArrayList();

    public OperatorGroup(byte kind) {
        this.kind = kind;
    }

    public RequestSpec evaluate(String name, ButtonRow params, ArrayList args) {
        throw new IllegalArgumentException("Command not supported: " + name);
    }
}
