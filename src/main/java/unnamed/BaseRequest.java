package unnamed;

import android.content.Context;
import android.os.Bundle;

/**
 * A request of the ads and sign-in services: the context it is made in, the intent or service
 * name, its arguments, two numbers that qualify it (a position and a size) and a name that goes
 * with them.
 */
public class BaseRequest {
    public final Context context;
    public final String name;
    public final Bundle extras;
    public final int position;
    public final int size;
    public final String label;

    public BaseRequest(Context context, String name, Bundle extras, int position, int size, String label) {
        this.context = context;
        this.name = name;
        this.extras = extras;
        this.position = position;
        this.size = size;
        this.label = label;
    }
}
