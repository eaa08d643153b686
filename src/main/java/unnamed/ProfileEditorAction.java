package unnamed;

import com.game.studio.launcherwidgets.ui.ProfileEditorActivity;

/** An action of the profile editor: kind 0 drops the image waiting to be cropped, 1 leaves the editor. */
public final class ProfileEditorAction implements ValueSupplier2 {
    public final ProfileEditorActivity activity;
    public final byte kind;

    public ProfileEditorAction(ProfileEditorActivity activity, byte kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public final Object get() {
        if (kind == 0) {
            activity.pendingImage.setValue(null);
        } else {
            activity.finish();
        }
        return KotlinUnit.a;
    }
}
