/*
 * Applies bounds, visibility and matrix transforms to views through helper calls, each guarded by
 * a static flag. The flag is switched off for good the first time its helper throws
 * NoSuchMethodError, after which that operation silently does nothing. Because the flags are
 * static, one failure disables the operation for every instance. On API 28, visibility is instead
 * written straight into View's private mViewFlags field by reflection.
 */
package unnamed;

import android.graphics.Matrix;
import android.os.Build;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;

public class ViewUtilsCompat extends BaseViewUtils {
    public static boolean sTransformSupported = true;
    public static boolean sChildTransformSupported = true;
    public static boolean sLeftTopSupported = true;
    public static boolean sVisibilitySupported = true;

    @Override
    public void setLeftTopRightBottom(View v, int left, int top, int right, int bottom) {
        if (sLeftTopSupported) {
            try {
                ViewBounds.setBounds(v, left, top, right, bottom);
            } catch (NoSuchMethodError e) {
                // The method doesn't exist, don't try again.
                sLeftTopSupported = false;
            }
        }
    }
    @Override
    public void setVisibility(View view, int visibility) {
        // API 28 takes the reflection path and returns, never reaching the helper below.
        if (Build.VERSION.SDK_INT == 28) {
                // The field lookup happens only once; viewFlagsFieldFetched is set even if the
                // lookup fails, so a missing field stays null and later calls change nothing.
                if (!BaseViewUtils.viewFlagsFieldFetched) {
                    try {
                        BaseViewUtils.viewFlagsField = View.class.getDeclaredField("mViewFlags");
                        BaseViewUtils.viewFlagsField.setAccessible(true);
                    } catch (NoSuchFieldException e) {
                        Log.i("ViewUtilsApi19", "fetchViewFlagsField: ");
                    }
                    BaseViewUtils.viewFlagsFieldFetched = true;
                }
                if (BaseViewUtils.viewFlagsField != null) {
                    try {
                        int flags = BaseViewUtils.viewFlagsField.getInt(view);
                        // The mask is 0 | 4 | 8 = 12; for example, a GONE view's flags ending in 8
                        // become 0 after clearing and 4 after OR-ing INVISIBLE, with all other
                        // bits kept.
                        final int visibilityMask = View.VISIBLE | View.INVISIBLE | View.GONE;
                        flags &= ~visibilityMask;
                        flags |= visibility;
                        BaseViewUtils.viewFlagsField.setInt(view, flags);
                    } catch (IllegalAccessException ignored) {
                    }
                }
                return;
            }
            if (sVisibilitySupported) {
                try {
                    // noinspection WrongConstant
                    ViewVisibilityHelper.applyVisibility(view, visibility);
                } catch (NoSuchMethodError e) {
                    // The method doesn't exist, don't try again.
                    sVisibilitySupported = false;
                }
            }

    }

    @Override
    public void transformView(View view, Matrix matrix) {
        if (sTransformSupported) {
            try {
                MatrixTransformHelper.applyToView(view, matrix);
            } catch (NoSuchMethodError e) {
                // The method doesn't exist, don't try again.
                sTransformSupported = false;
            }
        }
    }
    @Override
    public void transformChildren(ViewGroup viewGroup, Matrix matrix) {
        if (sChildTransformSupported) {
            try {
                MatrixTransformHelper.applyToGroup(viewGroup, matrix);
            } catch (NoSuchMethodError e) {
                // The method doesn't exist, don't try again.
                sChildTransformSupported = false;
            }
        }
    }

}
