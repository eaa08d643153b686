package unnamed;

/** A node of a layout's modifier chain: the kinds it and its children have, and its child. */
public class d84 {
    public int G;
    public int H;
    public d84 I;
    public boolean R;
}
