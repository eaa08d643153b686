package unnamed;

/**
 * A widget of a constraint layout: its place and size in its parent, its edges as solver
 * variables, and the horizontal and vertical groups it was put in. addToSolver adds its edges,
 * at its place, to a system.
 */
public class LayoutWidget {
    public LayoutContainer parent;
    public String debugName;
    public int x;
    public int y;
    public int width;
    public int height;
    public int horizontalGroup = -1;
    public int verticalGroup = -1;
    public final SolverSystem.Variable left = new SolverSystem.Variable();
    public final SolverSystem.Variable top = new SolverSystem.Variable();
    public final SolverSystem.Variable right = new SolverSystem.Variable();
    public final SolverSystem.Variable bottom = new SolverSystem.Variable();
    public final SolverSystem.Variable baseline = new SolverSystem.Variable();

    public void addToSolver(SolverSystem system, boolean optimize) {
        system.add(left, x);
        system.add(top, y);
        system.add(right, x + width);
        system.add(bottom, y + height);
        system.add(baseline, y + height);
    }
}
