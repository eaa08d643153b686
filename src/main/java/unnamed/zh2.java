package unnamed;

import android.content.Context;

/**
 * The dialog builder the tools use, in their dialog theme.
 */
public final class zh2 extends ud5 {

    public zh2(Context context) {
        super(context);
    }
}
