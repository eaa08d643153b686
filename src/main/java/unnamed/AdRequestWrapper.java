package unnamed;

import android.os.Bundle;

/** An ad request as built; the ads stand-in loads nothing with it. */
public final class AdRequestWrapper {

    public final Bundle extras;

    public AdRequestWrapper(AdRequestBuilder builder) {
        this.extras = new Bundle(builder.extras);
    }
}
