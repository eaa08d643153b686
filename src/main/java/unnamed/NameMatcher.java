package unnamed;

/** Tells whether a name is the one it stands for. */
public interface NameMatcher {
    boolean matchesName(String name);
}
