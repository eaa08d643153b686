package unnamed;

import com.game.studio.launcherwidgets.ui.ProfileEditorActivity;

/** The end of cropping the picked image (kind 18): the image no longer waits to be cropped. */
public final class TripleArgLambda implements CollectionPredicate {
    public final ProfileEditorActivity activity;
    public final ProfileState profile;
    public final Pair3 image;
    public final byte kind;

    public TripleArgLambda(ProfileEditorActivity activity, ProfileState profile, Pair3 image, byte kind) {
        this.activity = activity;
        this.profile = profile;
        this.image = image;
        this.kind = kind;
    }

    @Override
    public final Object invoke(Object cropped) {
        activity.pendingImage.setValue(null);
        return KotlinUnit.a;
    }
}
