/*
 * Subclass of BaseRequest whose constructor passes all six arguments unchanged to the superclass
 * constructor.
 */
package unnamed;

import android.content.Context;
import android.os.Bundle;

public final class BundledFragment extends BaseRequest {
    public BundledFragment(Context context, String name, Bundle args, int id, int flags, String label) {
        super(context, name, args, id, flags, label);
    }
}
