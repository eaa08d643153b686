package unnamed;

/** Reaches the launcher activity that asked for a home page to be arranged, through target. */
public final class HomeLayoutHost {
    public Object target;
}
