/*
 * Holds one typed custom-attribute value and builds such values from XML. parseAttributes reads an
 * element's attributes through Styleables.customAttribute, keeps the last name and value it meets,
 * and puts one StyleValue under that name; setValue then stores the value in the field its type
 * selects.
 */
package unnamed;

import android.content.Context;
import android.content.res.TypedArray;
import android.content.res.XmlResourceParser;
import android.util.TypedValue;
import android.util.Xml;

import java.util.HashMap;

public final class StyleValue {
    public int type;
    public boolean boolValue;
    public int intValue;
    public float floatValue;
    public String stringValue;
    public boolean overridable = false;
    public int colorValue;

    /**
     * Copies only type, so overridable stays false.
     */
    public StyleValue(StyleValue sv, Object value) {
        this.type = sv.type;
        this.setValue(value);
    }

    public StyleValue() {
    }

    public final void setValue(Object value) {
        // The field is picked by LayoutFactory.ordinalOf(type); a value of the wrong boxed class
        // throws ClassCastException, and an ordinal outside 0 to 7 leaves every field unchanged.
        switch (LayoutFactory.ordinalOf(this.type)) {
            case 0:
            case 7:
                this.intValue = (Integer) value;
                break;
            case 1:
                this.floatValue = (Float) value;
                break;
            case 2:
            case 3:
                this.colorValue = (Integer) value;
                break;
            case 4:
                this.stringValue = (String) value;
                break;
            case 5:
                this.boolValue = (Boolean) value;
                break;
            case 6:
                this.floatValue = (Float) value;
        }

    }

    public static void parseAttributes(Context context, XmlResourceParser xmlParser, HashMap map) {
        TypedArray attr = context.obtainStyledAttributes(Xml.asAttributeSet(xmlParser), Styleables.customAttribute);
        int n = attr.getIndexCount();
        String name = null;
        Object value = null;
        boolean override = false;
        int type = 0;

        // Later attributes overwrite earlier name, type and value, so when several value
        // attributes are present the last one read wins.
        for (int i = 0; i < n; ++i) {
            int index = attr.getIndex(i);
            if (index == 0) {
                name = attr.getString(index);
                // Capitalises only the first letter, e.g. textSize becomes TextSize; index 10
                // keeps the name as written and marks it overridable.
                if (name != null && name.length() > 0) {
                    name = Character.toUpperCase(name.charAt(0)) + name.substring(1);
                }
            } else if (index == 10) {
                name = attr.getString(index);
                override = true;
            } else if (index == 1) {
                type = 6;
                value = attr.getBoolean(index, false);
            } else if (index == 3) {
                type = 3;
                value = attr.getColor(index, 0);
            } else if (index == 2) {
                type = 4;
                value = attr.getColor(index, 0);
            } else if (index == 7) {
                type = 7;
                // Unit 1 is TypedValue.COMPLEX_UNIT_DIP, so the dimension is multiplied by the
                // display density.
                value = TypedValue.applyDimension(1, attr.getDimension(index, 0.0F),
                        context.getResources().getDisplayMetrics());
            } else if (index == 4) {
                type = 7;
                value = attr.getDimension(index, 0.0F);
            } else if (index == 5) {
                type = 2;
                value = attr.getFloat(index, Float.NaN);
            } else if (index == 6) {
                type = 1;
                value = attr.getInteger(index, -1);
            } else if (index == 9) {
                type = 5;
                value = attr.getString(index);
            } else if (index == 8) {
                type = 8;
                value = attr.getResourceId(index, -1);
                // When no resource id is given, -1 comes back and the raw integer is used instead.
                if ((Integer) value == -1) {
                    value = attr.getInt(index, -1);
                }
            }
        }

        // Nothing is stored unless both a name and a value were read; an existing entry with the
        // same name is replaced.
        if (name != null && value != null) {
            StyleValue sv = new StyleValue();
            sv.type = type;
            sv.overridable = override;
            sv.setValue(value);
            map.put(name, sv);
        }

        attr.recycle();
    }

    public static void parseCustom(Context context, XmlResourceParser xmlParser, HashMap map) {
        parseAttributes(context, xmlParser, map);
    }
}
