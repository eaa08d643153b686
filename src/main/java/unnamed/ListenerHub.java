package unnamed;

import java.util.ArrayList;

/** The listeners told when a piece of work changes (WorkListener each), guarded by lock. */
public final class ListenerHub {
    public final Object lock = new Object();
    public final ArrayList listeners = new ArrayList();
}
