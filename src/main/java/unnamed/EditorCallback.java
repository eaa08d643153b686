/*
 * Bundles two unrelated callbacks into one predicate object, and the constructor used decides
 * which one runs. The first constructor sets kind 1: it keeps an editor activity and a field, and
 * copies incoming text into that activity's fieldValues. The second sets kind 0: it keeps a style
 * accent and a colour pref, and installs two accent actions on a ConfigHolder2 receiver. invoke
 * only forwards to apply, and both branches return UnitValue.INSTANCE.
 */
package unnamed;

import com.game.studio.launcherwidgets.ui.ProfileEditorActivity;

import java.util.HashMap;

public final class EditorCallback implements CollectionPredicate {
    /**
     * Chooses the branch in apply. The fields lock and secondary hold different types for each
     * kind, so they may only be cast the way the matching branch casts them.
     */
    public final byte kind;

    public final boolean primary;
    public final Object lock;
    public final Object secondary;

    public EditorCallback(ProfileEditorActivity activity, ProfileField draft, boolean prof) {
        this.kind = 1;
        this.secondary = activity;
        this.lock = draft;
        this.primary = prof;
    }

    public EditorCallback(boolean prof, StyleAccent dechromeStyleAccent, ColorPref colorPref) {
        this.kind = 0;
        this.primary = prof;
        this.secondary = dechromeStyleAccent;
        this.lock = colorPref;
    }

    @Override
    public final Object invoke(Object arg) {
        return apply(arg);
    }

    @Override
    public final Object apply(Object arg) {
        // Every kind other than 1 takes the default branch, so the argument must then be a
        // ConfigHolder2 or the cast throws.
        switch (this.kind) {
            case 1: {
                String str = (String) arg;
                ProfileEditorActivity activity = (ProfileEditorActivity) this.secondary;
                ProfileField draft = (ProfileField) this.lock;
                HashMap profiles = ProfileEditorActivity.profiles;
                // The text is passed to TextUtil.limitLength with a limit of 200 when primary is
                // set and 80 otherwise, and the result replaces the value for draft.key.
                int i = this.primary ? 200 : 80;
                activity.fieldValues.put(draft.key, TextUtil.limitLength(i, str));
                return UnitValue.INSTANCE;
            }
            default: {
                boolean prof = this.primary;
                StyleAccent dechromeStyleAccent = (StyleAccent) this.secondary;
                ColorPref colorPref = (ColorPref) this.lock;
                ConfigHolder2 receiver = (ConfigHolder2) arg;
                // Both cases build AccentAction modes in pairs over the same accent and pref.
                // Modes 0 and 1 go to the "when on" keys, and modes 2 and 3 go to the "when off"
                // keys.
                if (prof) {
                    AccentAction firstAction = new AccentAction(dechromeStyleAccent, colorPref, (byte) 0);
                    ConfigProperty[] propertyArray = ConfigKeys.properties;
                    receiver.set(ActionKeys.firstWhenOn, new LabeledAction(null, firstAction));
                    AccentAction secondAction = new AccentAction(dechromeStyleAccent, colorPref, (byte) 1);
                    receiver.set(ActionKeys.secondWhenOn, new LabeledAction(null, secondAction));
                } else {
                    AccentAction firstAction = new AccentAction(dechromeStyleAccent, colorPref, (byte) 2);
                    ConfigProperty[] propertyArray = ConfigKeys.properties;
                    receiver.set(ActionKeys.firstWhenOff, new LabeledAction(null, firstAction));
                    AccentAction secondAction = new AccentAction(dechromeStyleAccent, colorPref, (byte) 3);
                    receiver.set(ActionKeys.secondWhenOff, new LabeledAction(null, secondAction));
                }
                return UnitValue.INSTANCE;
            }
        }
    }
}
