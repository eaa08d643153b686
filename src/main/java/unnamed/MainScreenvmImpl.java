package unnamed;

import android.content.Context;

/** A screen's locale handling, with the screen's context. */
public class MainScreenvmImpl extends MainScreenvm {
    public Context context;

    public MainScreenvmImpl(Context context) {
        this.context = context;
    }
}
