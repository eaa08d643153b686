package unnamed;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.concurrent.atomic.AtomicLong;

/** How long the home screen tips were used: time not yet written, and the stored total ("home_tip_use_ms"). */
public final class HomeTipUsage {
    public static final AtomicLong pendingMs = new AtomicLong();

    private HomeTipUsage() {
    }

    public static SharedPreferences preferences(Context context) {
        return context.getApplicationContext().getSharedPreferences("home_tip_usage", Context.MODE_PRIVATE);
    }
}
