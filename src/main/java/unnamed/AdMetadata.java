package unnamed;

import android.os.Bundle;

/** Metadata that an ad network attaches to a loaded ad. Part of the ads stand-in. */
public final class AdMetadata {

    public final Bundle values;

    public AdMetadata(Bundle values) {
        this.values = values;
    }
}
