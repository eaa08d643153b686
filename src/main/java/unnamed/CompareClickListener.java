package unnamed;

import android.view.View;

/**
 * The photo editor's compare button. Comparing follows the finger ({@link CompareTouchListener});
 * the click itself only gives the button its pressed look and its accessibility action.
 */
public final class CompareClickListener implements View.OnClickListener {

    @Override
    public final void onClick(View view) {
    }
}
