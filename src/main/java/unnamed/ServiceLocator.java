package unnamed;

import android.app.Dialog;
import android.content.Context;
import android.widget.FrameLayout;

import java.util.HashMap;
import java.util.Map;

/**
 * Two things in one class. A colour wheel dialog builder: the dialog builder, the wheel it shows
 * and the colours it starts from (colors[0] is the initial colour). And a service locator that
 * hands out the instances registered by type, with the service it was made for; instance is the
 * process-wide locator once one is set up.
 */
public class ServiceLocator {

    public static ServiceLocator instance;

    public final Object builder;
    public final Object wheelView;
    public final Object colors = new Integer[]{null};
    public Object service;
    private final Map<Class<?>, Object> instances = new HashMap<>();

    public ServiceLocator(Context context, int theme) {
        this.builder = new AlertDialog2(context, theme);
        this.wheelView = new WheelSurface(context);
        instances.put(Context.class, context);
    }

    public <T> T get(Class<T> type) {
        return type.cast(instances.get(type));
    }

    /** The dialog showing the wheel, set to the initial colour when one was given. */
    public Dialog create() {
        WheelSurface wheel = (WheelSurface) wheelView;
        Integer initial = ((Integer[]) colors)[0];
        if (initial != null) {
            wheel.setInitialColor(initial);
        }
        Context context = wheel.getContext();
        FrameLayout container = new FrameLayout(context);
        int size = Math.round(260 * context.getResources().getDisplayMetrics().density);
        container.addView(wheel, new FrameLayout.LayoutParams(size, size, android.view.Gravity.CENTER));
        ((DialogParams) ((AlertDialog2) builder).params).view = container;
        return ((AlertDialog2) builder).create();
    }
}
