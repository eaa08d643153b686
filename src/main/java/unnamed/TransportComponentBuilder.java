/*
 * Builds a TransportComponent, but only once its context has been assigned.
 */
package unnamed;

import android.content.Context;

/** Makes the TransportComponent for the app's context. */
public final class TransportComponentBuilder {
    public Context context;

    public TransportComponent build() {
        // A null context fails fast with an IllegalStateException instead of building a component.
        if (context == null) {
            throw new IllegalStateException(Context.class.getCanonicalName() + " must be set");
        }
        return new TransportComponent(context);
    }
}
