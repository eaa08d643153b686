/*
 * Holds a view with a map of captured values and a list of tracked views. Equality and hash code
 * use the view's identity and the values map, ignoring trackedViews; toString lists the view and
 * each map entry on its own line.
 */
package unnamed;

import android.view.View;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Set;

public final class TransitionValues {
    public final ArrayList trackedViews = new ArrayList();
    public final HashMap values = new HashMap();
    public final View view;

    public TransitionValues(View view) {
        this.view = view;
    }

    @Override
    public final boolean equals(Object object) {
        if (!(object instanceof TransitionValues)) {
            return false;
        }
        TransitionValues that = (TransitionValues) object;
        View other = that.view;
        View thisView = this.view;
        // Views are compared by reference, not with equals.
        return thisView == other && this.values.equals(that.values);
    }

    @Override
    public final int hashCode() {
        View v = this.view;
        // view must be non-null here, or hashCode, and toString, which calls it, throws.
        return v.hashCode() * 31 + values.hashCode();
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder("TransitionValues@");
        StringBuilder d = StringFormatter.appendPair(
                sb.append(Integer.toHexString(hashCode())).append(":\n")
                .toString(), "    view = ");
        String base = d.append(this.view).append("\n").toString();
        String result = base.concat("    values:");
        HashMap map = this.values;
        // Each entry adds a line of the form "    key: value".
        for (String key : (Set<String>) map.keySet()) {
            String prefix = "    " + key + ": " + map.get(key) + "\n";
            result = new StringBuilder(result).append(prefix).toString();
        }
        return result;
    }
}
