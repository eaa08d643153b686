package unnamed;

/** Stand-in for the ads SDK's callback of a measurement script session; F holds its session. */
public class va9 {
    public Object F;
}
