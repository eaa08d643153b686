package unnamed;

/** The drag tracking of one edge of a drawer host: the host, its drag state and the edge's gravity. */
public final class DrawerDragState {
    public DrawerHost host;
    public ViewDragState dragState;
    /** Gravity.LEFT (3) or Gravity.RIGHT (5). */
    public int gravity;
}
