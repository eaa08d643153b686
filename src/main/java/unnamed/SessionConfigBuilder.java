/*
 * Gathers SessionConfig values in public mutable fields that callers set directly, then build
 * hands this builder itself to the SessionConfig constructor.
 */
package unnamed;

import android.os.Bundle;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;

/** Collects the values of a {@link SessionConfig}; each starts empty. */
public final class SessionConfigBuilder {
    /**
     * Unlike the collections, name, label and summary start null, count starts at 0 and enabled
     * starts false.
     */
    public String name;
    public ArrayList items = new ArrayList();
    public HashSet tags = new HashSet();
    public Bundle extras = new Bundle();
    public HashMap metadata = new HashMap();
    public String label;
    public String summary;
    public int count;
    public HashSet flags = new HashSet();
    public Bundle state = new Bundle();
    public HashSet permissions = new HashSet();
    public boolean enabled;

    public SessionConfig build() {
        return new SessionConfig(this);
    }
}
