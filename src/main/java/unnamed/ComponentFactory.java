/*
 * Contract for creating an object from a Context and listing component names.
 */
package unnamed;

import android.content.Context;

import java.util.List;

public interface ComponentFactory {
    Object create(Context context);

    List getComponentNames();
}
