/*
 * Builds the views of a CustomFontContextWrapper's layouts itself and gives text views the
 * wrapper's typeface. onCreateView creates each tag through LayoutInflater.createView, then
 * re-applies the wrapper's typeface to a TextView with the view's current style. A name with a dot
 * is tried as a full class name. A bare name is tried against the android.widget, android.view and
 * android.webkit packages, in that order. Returning null at any point hands the tag back to the
 * inflater's default handling.
 */
package unnamed;

import android.content.Context;
import android.util.AttributeSet;
import android.view.InflateException;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

/**
 * Inflates the views of a CustomFontContextWrapper, giving each text view the wrapper's font (its
 * bold or italic style kept). Other views, and every view while no font loaded, are left to the
 * inflater.
 */
public final class FontInflaterFactory implements LayoutInflater.Factory2 {
    /**
     * Tried in order for a tag without a dot, so a name like "Button" resolves to
     * android.widget.Button before the other packages are tried.
     */
    private static final String[] PREFIXES = {"android.widget.", "android.view.", "android.webkit."};

    public final CustomFontContextWrapper wrapper;
    public final byte kind;

    public FontInflaterFactory(CustomFontContextWrapper wrapper, byte kind) {
        this.wrapper = wrapper;
        this.kind = kind;
    }

    @Override
    public View onCreateView(View parent, String name, Context context, AttributeSet attrs) {
        // With no loaded font there is nothing to apply, so null makes the inflater create the
        // view in its usual way.
        if (wrapper.typeface == null) {
            return null;
        }
        View view = createView(name, context, attrs);
        if (view instanceof TextView) {
            TextView text = (TextView) view;
            // Keeps the style set by the XML attributes so that only the family changes: a bold
            // label gives style 1 (Typeface.BOLD), and a view with no typeface gets 0, normal.
            int style = text.getTypeface() == null ? 0 : text.getTypeface().getStyle();
            text.setTypeface(wrapper.typeface, style);
        }
        return view;
    }

    @Override
    public View onCreateView(String name, Context context, AttributeSet attrs) {
        // The parentless form delegates so both entry points behave alike.
        return onCreateView(null, name, context, attrs);
    }

    private static View createView(String name, Context context, AttributeSet attrs) {
        LayoutInflater inflater = LayoutInflater.from(context);
        // A dot marks a fully qualified name, such as a custom view class, which is created with
        // no prefix.
        if (name.indexOf('.') >= 0) {
            return tryCreate(inflater, name, null, attrs);
        }
        for (String prefix : PREFIXES) {
            View view = tryCreate(inflater, name, prefix, attrs);
            if (view != null) {
                return view;
            }
        }
        // No prefix matched, and null leaves the tag to the inflater.
        return null;
    }

    private static View tryCreate(LayoutInflater inflater, String name, String prefix, AttributeSet attrs) {
        try {
            return inflater.createView(name, prefix, attrs);
        } catch (ClassNotFoundException | InflateException e) {
            return null;
        }
    }
}
