package unnamed;

import android.content.Context;
import android.os.Bundle;

/**
 * A request to launch something by name, with its parameters and the context to launch from.
 */
public class LaunchRequest {
    public Context context;
    public String name;
    public Bundle params;
}
