package unnamed;

import java.util.ArrayList;

/**
 * The system that widgets add their edges to before a layout pass is measured: each edge is a
 * variable whose solved value is read back with variableValue. Widgets here have fixed sizes, so
 * the values they add are already the solution; reset clears the system for the next pass.
 */
public final class SolverSystem {
    /** One edge of a widget, and where it was solved to. */
    public static final class Variable {
        public int value;
    }

    public final ArrayList<Variable> variables = new ArrayList<>();

    public void add(Variable variable, int value) {
        variable.value = value;
        variables.add(variable);
    }

    public void reset() {
        for (Variable variable : variables) {
            variable.value = 0;
        }
        variables.clear();
    }

    /** Solves the system; fixed-size widgets leave nothing more to solve. */
    public void minimize() {
    }

    public static int variableValue(Variable variable) {
        return variable == null ? 0 : variable.value;
    }
}
