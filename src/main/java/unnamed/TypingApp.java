package unnamed;

import android.content.Context;
import android.widget.LinearLayout;

/** The box where a player types the code of an online game to join; it locks once a code is sent. */
public final class TypingApp extends LinearLayout {

    public TypingApp(Context context) {
        super(context);
        setOrientation(VERTICAL);
    }

    public final void onCodeEntered() {
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).setEnabled(false);
        }
    }
}
