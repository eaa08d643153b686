/*
 * Deferred callback with two independent forms. The five-argument form serves compute, which
 * passes value straight to handler.handle when direct is set, and otherwise to fold.apply with
 * settings. The two-argument form serves execute: kind 0 starts the settings helper for the
 * activity, and any other kind runs the pending action of the panel host's owner. Both methods
 * return Unit.INSTANCE.
 */
package unnamed;

import com.calroro.computerlauncher2.activity.LauncherSettingsActivity;

public final class DeferredAction implements Computation {
    public final boolean direct;
    public final int value;
    public final FoldOperation fold;
    public final SettingsStore2 settings;
    public final IntHandler handler;
    public final byte kind;
    public final Object target;

    public DeferredAction(boolean direct, int value, FoldOperation fold, SettingsStore2 settings, IntHandler handler) {
        this.direct = direct;
        this.value = value;
        this.fold = fold;
        this.settings = settings;
        this.handler = handler;
        this.kind = 0;
        this.target = null;
    }

    public DeferredAction(Object target, byte kind) {
        this.kind = kind;
        this.target = target;
        this.direct = false;
        this.value = 0;
        this.fold = null;
        this.settings = null;
        this.handler = null;
    }

    @Override
    public Object compute() {
        if (this.direct) {
            this.handler.handle(this.value);
            return Unit.INSTANCE;
        } else {
            // compute needs the five-argument constructor; fold and handler are null otherwise.
            int i = this.value;
            this.fold.apply(this.settings, Integer.valueOf(i));
            return Unit.INSTANCE;
        }
    }

    public final Object execute() {
        byte kind = this.kind;
        Object target = this.target;
        switch (kind) {
            case 0:
                LauncherSettingsActivity activity = (LauncherSettingsActivity) target;
                ActivityHelper.start(activity, new ActivityCallback(activity, false), new ControllerHolder(activity, (byte) 10));
                break;
            default:
                ((PanelHost) target).owner.pendingAction.run();
        }
        return Unit.INSTANCE;
    }
}
