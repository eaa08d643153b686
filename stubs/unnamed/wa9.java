package unnamed;

/** Stand-in for the ads SDK's holder of an ad measurement session (E). */
public class wa9 {
    public za9 E;
}
