/*
 * Compares two WidgetModel objects by appName under String.CASE_INSENSITIVE_ORDER, so names
 * differing only in case compare equal; both arguments are cast to WidgetModel.
 */
package unnamed;

import com.calroro.computerlauncher2.model.WidgetModel;

import java.util.Comparator;

/** Kind 24 orders widget providers by app name, ignoring case. */
public final class ModeComparator implements Comparator<Object> {
    public final byte kind;

    public ModeComparator(byte kind) {
        this.kind = kind;
    }

    @Override
    public int compare(Object first, Object second) {
        return String.CASE_INSENSITIVE_ORDER.compare(((WidgetModel) first).appName, ((WidgetModel) second).appName);
    }
}
