package unnamed;

import android.os.Bundle;

/** Extra values sent with an ad event. */
public final class EventExtras {
    public final Bundle values;

    public EventExtras(Bundle values) {
        this.values = values;
    }
}
