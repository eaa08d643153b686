/*
 * Holds a Context together with an initialized flag that starts false and three references, each
 * starting at the UNKNOWN value of its own state type. All four are atomic wrappers, so each can
 * be read or replaced without locking.
 */
package unnamed;

import android.content.Context;

import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicReference;

public final class StatusHolder {

    public final Context context;
    public final AtomicBoolean initialized = new AtomicBoolean(false);

    public final AtomicReference stateOne = new AtomicReference<>(PrimaryState.UNKNOWN);
    public final AtomicReference stateTwo = new AtomicReference<>(SecondaryState.UNKNOWN);
    public final AtomicReference stateThree = new AtomicReference<>(TertiaryState.UNKNOWN);

    public StatusHolder(Context context) {
        this.context = context;
    }
}
