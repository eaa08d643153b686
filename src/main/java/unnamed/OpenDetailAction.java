package unnamed;

import android.content.Intent;

/**
 * Opens a store item's detail screen for a result: kind 1 a theme (its result goes to the
 * fragment's first launcher), kind 0 a wallpaper (to the second).
 */
public final class OpenDetailAction implements Runnable {
    public final StoreFragment fragment;
    public final Intent intent;
    public final byte kind;

    public OpenDetailAction(StoreFragment fragment, Intent intent, byte kind) {
        this.fragment = fragment;
        this.intent = intent;
        this.kind = kind;
    }

    @Override
    public void run() {
        if (!fragment.isAdded()) {
            return;
        }
        if (kind == 1) {
            fragment.pickFirstLauncher.launch(intent);
        } else {
            fragment.pickSecondLauncher.launch(intent);
        }
    }
}
