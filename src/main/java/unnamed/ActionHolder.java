package unnamed;

import android.app.Activity;

/**
 * The action chooser's list: the activity that shows it and each action's label.
 */
public class ActionHolder {
    public Activity activity;
    public String[] labels;
}
