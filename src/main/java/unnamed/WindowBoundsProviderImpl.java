/*
 * Gives the bounds of an activity's window as a new Rect, through the one shared instance. From
 * API 30 it copies the current window metrics' bounds. On older releases it reads Configuration's
 * hidden windowConfiguration field by reflection and calls getBounds on it, so a reflection
 * failure surfaces as one of the declared checked exceptions.
 */
package unnamed;

import android.app.Activity;
import android.content.res.Configuration;
import android.graphics.Rect;
import android.os.Build;

import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

/**
 * The bounds of an activity's window: from API 30 the window manager tells them; before, they are
 * read from the configuration's hidden window configuration.
 */
public final class WindowBoundsProviderImpl implements WindowBoundsProvider {
    public static final WindowBoundsProviderImpl INSTANCE = new WindowBoundsProviderImpl();

    private WindowBoundsProviderImpl() {
    }

    @Override
    public Rect computeBounds(Activity activity) throws ClassNotFoundException, IllegalAccessException,
            InstantiationException, NoSuchFieldException, NoSuchMethodException, InvocationTargetException {
        if (Build.VERSION.SDK_INT >= 30) {
            return new Rect(activity.getWindowManager().getCurrentWindowMetrics().getBounds());
        }
        Configuration configuration = activity.getResources().getConfiguration();
        Field field = Configuration.class.getDeclaredField("windowConfiguration");
        // The field is not public, so without this call get throws IllegalAccessException.
        field.setAccessible(true);
        Object windowConfiguration = field.get(configuration);
        Method getBounds = Class.forName("android.app.WindowConfiguration").getDeclaredMethod("getBounds");
        return new Rect((Rect) getBounds.invoke(windowConfiguration));
    }
}
