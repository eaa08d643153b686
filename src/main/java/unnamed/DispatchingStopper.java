/*
 * Completion callback that stops the web view's loader when onComplete fires, and does nothing if
 * the view has no loader. The type byte fixed at construction picks a switch branch, and each
 * branch shown runs the same null-checked stop.
 */
package unnamed;

public final class DispatchingStopper implements CompletionListener {

    /**
     * Branch selector read in onComplete: values 0, 1 and 2 have their own case, and any other
     * value goes to the default branch.
     */
    public final byte type;

    public final AdWebView webView;

    public DispatchingStopper(AdWebView adWebView, byte b) {
        this.type = b;
        this.webView = adWebView;
    }

    @Override // unnamed.CompletionListener
    public final void onComplete() {
        switch (this.type) {
            case 0:
                // getLoader() is called again for the stop rather than cached, so the check and
                // the stop each read the view's current loader.
                if (this.webView.getLoader() != null) {
                    this.webView.getLoader().stop();
                }
                break;
            case 1:
                if (this.webView.getLoader() != null) {
                    this.webView.getLoader().stop();
                }
                break;
            case 2:
                if (this.webView.getLoader() != null) {
                    this.webView.getLoader().stop();
                }
                break;
            default:
                if (this.webView.getLoader() != null) {
                    this.webView.getLoader().stop();
                }
                break;
        }
    }
}
