package unnamed;

/**
 * Adds nothing to g99; it only passes the AdWebView on.
 */
public final class ClassicScene extends g99 {
    public ClassicScene(AdWebView av2) {
        super(av2);
    }

}
