package unnamed;

import com.game.studio.launcherwidgets.ui.ProfileEditorActivity;

/**
 * The profile action of the profile editor (kind 4). The editor is not composed in this build, so
 * it is never called and does nothing.
 */
public final class DoubleArgLambda implements ValueSupplier2 {
    public final ProfileEditorActivity activity;
    public final ProfileState profile;
    public final byte kind;

    public DoubleArgLambda(ProfileEditorActivity activity, ProfileState profile, byte kind) {
        this.activity = activity;
        this.profile = profile;
        this.kind = kind;
    }

    @Override
    public final Object get() {
        return KotlinUnit.a;
    }
}
