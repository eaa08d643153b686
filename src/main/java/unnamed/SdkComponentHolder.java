package unnamed;

import android.content.Context;

/**
 * Holds a component's parts: {@code c} and {@code i} the event stores of its tasks, {@code h} the
 * provider of its consent information. {@link #c(Context)} gives the app's one instance.
 */
public final class SdkComponentHolder {
    private static SdkComponentHolder instance;

    public Object c;
    public Object h;
    public Object i;

    public static synchronized SdkComponentHolder c(Context context) {
        if (instance == null) {
            instance = new SdkComponentHolder();
            instance.h = new ConsentInformationProvider(new ConsentInformationImpl(context.getApplicationContext()));
        }
        return instance;
    }
}
