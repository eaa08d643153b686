package unnamed;

import com.calroro.computerlauncher2.activity.LauncherSettingsActivity;

public final class DeferredAction {
    public final byte kind;
    public final Object target;

    public DeferredAction(Object target, byte kind) {
        this.kind = kind;
        this.target = target;
    }

    /**
     * Kind 0 starts the settings flow on a LauncherSettingsActivity target. Every other kind
     * treats the target as a PanelHost and runs its owner's pending action.
     */
    public final void execute() {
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
    }
}
