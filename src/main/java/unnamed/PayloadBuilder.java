/*
 * Gathers a request's extras into one Bundle. addExtras merges in another bundle, ignores null and
 * returns this, so calls can chain.
 */
package unnamed;

import android.os.Bundle;

/** Collects the extras of a request payload. */
public final class PayloadBuilder {
    public final byte kind;
    public final Bundle extras = new Bundle();

    public PayloadBuilder(byte kind) {
        this.kind = kind;
    }

    public PayloadBuilder addExtras(Bundle more) {
        if (more != null) {
            extras.putAll(more);
        }
        return this;
    }
}
