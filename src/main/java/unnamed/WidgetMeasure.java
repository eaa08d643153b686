package unnamed;

/**
 * One measure of a widget: how each dimension is sized (a, b) and the size asked for (c, d); then
 * the measured size (e, f), baseline (g), whether it has one (h), whether the solver must run
 * again (i), and the strategy of the pass (j).
 */
public final class WidgetMeasure {
    public int a;
    public int b;
    public int c;
    public int d;
    public int e;
    public int f;
    public int g;
    public boolean h;
    public boolean i;
    public int j;
}
