package unnamed;

import android.os.Bundle;

/** Builds an ad request: its keywords and network extras. Part of the ads stand-in. */
public final class AdRequestBuilder {

    public final byte kind;
    public final Bundle extras = new Bundle();

    public AdRequestBuilder(byte kind) {
        this.kind = kind;
    }
}
