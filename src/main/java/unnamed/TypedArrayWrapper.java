package unnamed;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;

import androidx.appcompat.content.res.AppCompatResources;

/**
 * Styled attributes of a view. Colours and drawables given as resources are loaded through
 * AppCompat, so colour state lists and vector drawables work on every version.
 */
public final class TypedArrayWrapper {

    public final Context context;
    public final TypedArray wrapped;

    public TypedArrayWrapper(Context context, TypedArray wrapped) {
        this.context = context;
        this.wrapped = wrapped;
    }

    public final ColorStateList getColorStateList(int index) {
        if (wrapped.hasValue(index)) {
            int resId = wrapped.getResourceId(index, 0);
            if (resId != 0) {
                ColorStateList list = AppCompatResources.getColorStateList(context, resId);
                if (list != null) {
                    return list;
                }
            }
        }
        return wrapped.getColorStateList(index);
    }

    public final Drawable getDrawable(int index) {
        if (wrapped.hasValue(index)) {
            int resId = wrapped.getResourceId(index, 0);
            if (resId != 0) {
                return AppCompatResources.getDrawable(context, resId);
            }
        }
        return wrapped.getDrawable(index);
    }
}
