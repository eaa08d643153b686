package unnamed;

import android.content.Context;
import android.util.AttributeSet;

import java.util.HashMap;

/** A constraint set: the constraints of each view, by view id. */
public final class ConstraintHolder {

    public final HashMap<Integer, ConstraintEntry> constraints = new HashMap<>();

    /** A new entry for the view the attributes name by android:id; its layout gets the attributes. */
    public static ConstraintEntry createEntry(Context context, AttributeSet attrs, boolean override) {
        ConstraintEntry entry = new ConstraintEntry();
        entry.override = override;
        entry.viewId = attrs.getAttributeResourceValue("http://schemas.android.com/apk/res/android", "id", -1);
        entry.layout.load(context, attrs);
        return entry;
    }
}
