/*
 * Renders the profile editor screen as two cooperating composable lambdas selected by kind. Kind 0
 * wraps the screen in ThemeWrapper and builds a kind 1 lambda from the same activity, profile
 * state, settings, banner flag and callbacks. Kind 1 then reads the activity's pending image and
 * shows either the image cropper for it or the regular editor content. Both kinds skip their whole
 * group when the scope declines to execute.
 */
package unnamed;

import android.graphics.Bitmap;

import com.game.studio.launcherwidgets.ui.ProfileEditorActivity;

import java.util.HashMap;

public final class ProfileEditorLambda implements FoldOperation {
    public final byte kind;
    public final ProfileEditorActivity activity;
    public final ProfileState profileEditor;
    public final SettingsStore2 settings;
    public final boolean showBanner;
    public final CallbackHolder callbacks;

    /**
     * All fields are stored as given; kind 0 copies them into the kind 1 lambda it creates.
     */
    public ProfileEditorLambda(ProfileEditorActivity activity, ProfileState profileEditor, SettingsStore2 settings, boolean showBanner, CallbackHolder callbacks, byte kind) {
        this.kind = kind;
        this.activity = activity;
        this.profileEditor = profileEditor;
        this.settings = settings;
        this.showBanner = showBanner;
        this.callbacks = callbacks;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        KotlinUnit unit = KotlinUnit.a;
        switch (this.kind) {
            case 0:
                ComposeScope composeScope = (ComposeScope) obj;
                int intValue = ((Integer) obj2).intValue();
                HashMap map = ProfileEditorActivity.stateCache;
                // The low bits of the second argument decide the work: shouldExecute gets bit 0
                // and whether bits 0 to 1 differ from 2, so 2 passes (0, false) and 3 passes (1,
                // true). When it declines, skipToGroupEnd skips the body.
                if (composeScope.shouldExecute(intValue & 1, (intValue & 3) != 2)) {
                    ThemeWrapper.wrap(false, ComposableLambdas.create(-892885792, new ProfileEditorLambda(this.activity, this.profileEditor, this.settings, this.showBanner, this.callbacks, (byte) 1), composeScope), composeScope, 48);
                } else {
                    composeScope.skipToGroupEnd();
                }
                return unit;
            default:
                ComposeScope composeScope2 = (ComposeScope) obj;
                int intValue2 = ((Integer) obj2).intValue();
                HashMap map2 = ProfileEditorActivity.stateCache;
                if (composeScope2.shouldExecute(intValue2 & 1, (intValue2 & 3) != 2)) {
                    ProfileEditorActivity profileEditorActivity = this.activity;
                    // pendingImage is read on every run, so a non-null pair shows the cropper and
                    // null shows the editor.
                    Pair3 pair3 = (Pair3) profileEditorActivity.pendingImage.getValue();
                    ProfileState profileState = this.profileEditor;
                    SentinelValue sentinelValue = ComposerConstants.EMPTY;
                    if (pair3 != null) {
                        // Each branch opens a group with its own key and closes it with
                        // endGroup(false) before returning.
                        composeScope2.startGroup(-1228082882);
                        Bitmap bitmap = (Bitmap) pair3.primary;
                        // The crop scale is kept between 0.25 and 4.0: 10 becomes 4.0, 0.1 becomes
                        // 0.25, and 1.5 stays 1.5.
                        float scale = MathUtil.clamp(((ImageTransform) pair3.kind).scale, 0.25f, 4.0f);
                        boolean changed = composeScope2.changed(profileEditorActivity);
                        // Each cached action is recreated only when changed reports a new input or
                        // the slot still holds the EMPTY sentinel; otherwise the cached object is
                        // reused.
                        Object dismissAction = composeScope2.getCached();
                        if (changed || dismissAction == sentinelValue) {
                            dismissAction = new ProfileEditorAction(profileEditorActivity, (byte) 0);
                            composeScope2.setCached(dismissAction);
                        }
                        ValueSupplier2 onDismiss = (ValueSupplier2) dismissAction;
                        // Using | instead of || makes every changed call run, even after one
                        // returns true.
                        boolean changed2 = composeScope2.changed(profileEditorActivity) | composeScope2.changed(profileState) | composeScope2.changed(pair3);
                        Object resultAction = composeScope2.getCached();
                        if (changed2 || resultAction == sentinelValue) {
                            // The result action captures the activity, the profile state and the
                            // pending pair, so it is recreated when any of the three changes.
                            resultAction = new TripleArgLambda(profileEditorActivity, profileState, pair3, (byte) 18);
                            composeScope2.setCached(resultAction);
                        }
                        ImageCropper.show(scale, 0, onDismiss, (CollectionPredicate) resultAction, composeScope2, bitmap);
                        composeScope2.endGroup(false);
                    } else {
                        composeScope2.startGroup(-1227710665);
                        // Four actions are prepared the same way, keyed on callbacks, on the
                        // activity twice, and on activity plus profile state.
                        boolean callbacksChanged = composeScope2.changed(this.callbacks);
                        Object callbacksAction = composeScope2.getCached();
                        if (callbacksChanged || callbacksAction == sentinelValue) {
                            callbacksAction = new SingleArgLambda(this.callbacks, (byte) 19);
                            composeScope2.setCached(callbacksAction);
                        }
                        CollectionPredicate onCallbacksEvent = (CollectionPredicate) callbacksAction;
                        boolean activityChanged = composeScope2.changed(profileEditorActivity);
                        Object activityAction = composeScope2.getCached();
                        if (activityChanged || activityAction == sentinelValue) {
                            activityAction = new SingleArgLambda(profileEditorActivity, (byte) 20);
                            composeScope2.setCached(activityAction);
                        }
                        CollectionPredicate onActivityEvent = (CollectionPredicate) activityAction;
                        boolean editorChanged = composeScope2.changed(profileEditorActivity);
                        Object editorAction = composeScope2.getCached();
                        if (editorChanged || editorAction == sentinelValue) {
                            editorAction = new ProfileEditorAction(profileEditorActivity, (byte) 1);
                            composeScope2.setCached(editorAction);
                        }
                        ValueSupplier2 onEditorAction = (ValueSupplier2) editorAction;
                        // DoubleArgLambda captures both the activity and the profile state, so a
                        // change to either recreates it.
                        boolean changed3 = composeScope2.changed(profileEditorActivity) | composeScope2.changed(profileState);
                        Object profileAction = composeScope2.getCached();
                        if (changed3 || profileAction == sentinelValue) {
                            profileAction = new DoubleArgLambda(profileEditorActivity, profileState, (byte) 4);
                            composeScope2.setCached(profileAction);
                        }
                        // Passes the four cached actions, along with settings, profile state and
                        // the banner flag, into the activity's editor content.
                        profileEditorActivity.editorContent(this.settings, profileState, this.showBanner, onCallbacksEvent, onActivityEvent, onEditorAction, (ValueSupplier2) profileAction, composeScope2, 8);
                        composeScope2.endGroup(false);
                    }
                } else {
                    composeScope2.skipToGroupEnd();
                }
                return unit;
        }
    }
}
