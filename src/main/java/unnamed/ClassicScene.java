package unnamed;

/**
 * Adds nothing to AdWebViewScene; it only passes the AdWebView on.
 */
public final class ClassicScene extends AdWebViewScene {
    public ClassicScene(AdWebView av2) {
        super(av2);
    }

}
