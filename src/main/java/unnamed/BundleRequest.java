/*
 * Builds a BaseRequest from a context, prompt, bundle, level, options and endpoint, and adds a
 * FragmentCallback that is kept alongside it.
 */
package unnamed;

import android.content.Context;
import android.os.Bundle;

public final class BundleRequest extends BaseRequest {

    /**
     * Set once in the constructor and never null-checked here, so it holds whatever the caller
     * passed, null included.
     */
    public final FragmentCallback callback;

    /**
     * Everything but callback goes to BaseRequest, with endpoint passed last, after options.
     */
    public BundleRequest(Context context,
                                  String prompt,
                                  Bundle bundle,
                                  int level,
                                  int options,
                                  FragmentCallback callback,
                                  String endpoint) {
        super(context, prompt, bundle, level, options, endpoint);
        this.callback = callback;
    }
}
