package unnamed;

import android.content.Context;
import android.os.Bundle;

/**
 * Adds no behavior; all six arguments go unchanged to BaseRequest.
 */
public final class ContextBundleLoader extends BaseRequest {
    public ContextBundleLoader(Context context, String name, Bundle extras, int value, int otherValue, String otherName) {
        super(context, name, extras, value, otherValue, otherName);
    }
}
