package unnamed;

/** A usage subscription: its connection g and its optional extra subscription h. */
public class ub1 {
    public Object g = new wr0();
    public Object h;
}
