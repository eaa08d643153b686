package unnamed;

import android.content.Context;
import android.content.Intent;

/** Kind 6: opens the wallpaper detail screen, run once any interstitial ad is done. */
public final class PendingIntentAction implements Runnable {
    public final ChooseActionAdapter adapter;
    public final Intent intent;
    public final byte kind;

    public PendingIntentAction(ChooseActionAdapter adapter, Intent intent, byte kind) {
        this.adapter = adapter;
        this.intent = intent;
        this.kind = kind;
    }

    @Override
    public final void run() {
        // A wallpaper adapter (kind 6) keeps its context in state.
        ((Context) adapter.state).startActivity(intent);
    }
}
