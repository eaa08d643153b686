package unnamed;

import androidx.activity.OnBackPressedCallback;

/**
 * The back press of a panel over a screen: kind 12 closes the customize panel, kind 15 is the game
 * menu's back step (TaskRunner2 kind 15). release takes the hook off its dispatcher for good.
 */
public final class LifecycleHook extends OnBackPressedCallback {
    public final byte kind;
    public final Object owner;

    public LifecycleHook(byte kind, CustomizePanel panel, boolean enabled) {
        super(true);
        this.kind = kind;
        this.owner = panel;
    }

    public LifecycleHook(GameMenuPanel panel, byte kind) {
        super(false);
        this.kind = kind;
        this.owner = panel;
    }

    @Override
    public void handleOnBackPressed() {
        if (kind == 12) {
            ((CustomizePanel) owner).dismiss(true);
        } else {
            new TaskRunner2(owner, kind).run2();
        }
    }

    public void release() {
        remove();
    }
}
