package unnamed;

import android.content.Context;
import android.util.AttributeSet;

import java.util.HashMap;

/**
 * The constraints of one view read from a constraint set: its layout, motion, property and
 * transform attributes, and its custom attributes.
 */
public final class ConstraintEntry {

    /** One group of attributes, as read from the XML. */
    public static final class Block {
        public final HashMap<String, String> values = new HashMap<>();
        public boolean isGuideline;
        public int helperType;

        public void load(Context context, AttributeSet attrs) {
            for (int i = 0; i < attrs.getAttributeCount(); i++) {
                this.values.put(attrs.getAttributeName(i), attrs.getAttributeValue(i));
            }
        }
    }

    public int viewId = -1;
    public boolean override;
    public final Block layout = new Block();
    public final Block motion = new Block();
    public final Block propertySet = new Block();
    public final Block transform = new Block();
    public final HashMap customAttributes = new HashMap();
}
