/*
 * Callback that sets or clears the host's loadState.jsReady flag. The mode byte picks which, the
 * map is not read, and the first argument is only cast to AdWebView.
 */
package unnamed;

import java.util.Map;

public final class SpanAttributeWriter implements DataCallback {
    public final byte mode;
    public final JsBridgeHost host;

    public SpanAttributeWriter(JsBridgeHost host, byte mode) {
        this.mode = mode;
        this.host = host;
    }

    @Override // unnamed.DataCallback
    public final void handle(Object obj, Map map) {
        LoadState loadState;
        AdWebView adWebView = (AdWebView) obj;
        switch (this.mode) {
            // Mode 0 raises the flag and then calls notifyChanged; any other mode clears it
            // without notifying.
            case 0:
                loadState = this.host.loadState;
                loadState.jsReady = true;
                loadState.notifyChanged();
                return;
            default:
                this.host.loadState.jsReady = false;
                return;
        }
    }
}
