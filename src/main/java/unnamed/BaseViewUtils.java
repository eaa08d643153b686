package unnamed;

import android.graphics.Matrix;
import android.view.View;
import android.view.ViewGroup;

import java.lang.reflect.Field;

/**
 * What transitions do to views beyond the public API of every version: set bounds, set visibility
 * without side effects, and map matrices to and from the window. viewFlagsField is View.mViewFlags,
 * looked up once (viewFlagsFieldFetched).
 */
public abstract class BaseViewUtils {
    public static Field viewFlagsField;
    public static boolean viewFlagsFieldFetched;

    public abstract void setLeftTopRightBottom(View view, int left, int top, int right, int bottom);

    public abstract void setVisibility(View view, int visibility);

    public abstract void transformView(View view, Matrix matrix);

    public abstract void transformChildren(ViewGroup viewGroup, Matrix matrix);
}
