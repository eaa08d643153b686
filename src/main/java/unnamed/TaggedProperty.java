/*
 * Exposes one of two View attributes as an animatable Property, with kind choosing which and
 * values boxed as Object.
 */
package unnamed;

import android.graphics.Rect;
import android.util.Property;
import android.view.View;

/** A view property that transitions animate: kind 12 the transition alpha, 13 the clip bounds. */
public final class TaggedProperty extends Property<View, Object> {
    public final byte kind;

    public TaggedProperty(Class type, String name, byte kind) {
        super(type, name);
        this.kind = kind;
    }

    @Override
    public Object get(View view) {
        if (kind == 12) {
            return view.getTransitionAlpha();
        }
        // Any kind other than 12 reads and writes the clip bounds; set casts its value to Float
        // for kind 12 and to Rect otherwise.
        return view.getClipBounds();
    }

    @Override
    public void set(View view, Object value) {
        if (kind == 12) {
            view.setTransitionAlpha((Float) value);
        } else {
            view.setClipBounds((Rect) value);
        }
    }
}
