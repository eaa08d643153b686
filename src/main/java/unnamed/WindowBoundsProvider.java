/*
 * Contract for computing an activity's window bounds, with a shared INSTANCE. computeBounds can
 * throw reflection exceptions, so callers must handle them.
 */
package unnamed;

import android.app.Activity;
import android.graphics.Rect;

import java.lang.reflect.InvocationTargetException;

public interface WindowBoundsProvider {

    WindowBoundsProviderImpl INSTANCE = WindowBoundsProviderImpl.INSTANCE;

    Rect computeBounds(Activity activity) throws ClassNotFoundException, IllegalAccessException, InstantiationException, NoSuchFieldException, NoSuchMethodException, InvocationTargetException;
}
