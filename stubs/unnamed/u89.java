package unnamed;

/** Stand-in for the ads SDK's holder of an ad web view (G). */
public class u89 {
    public ia9 G;
}
