package unnamed;

import android.view.View;

/**
 * ABC tracing: {@code 0} switches to letter set {@code index} (ABC, abc or 123) at the letter it
 * was last on; {@code 1} picks letter {@code index} from the grid of all letters.
 */
public final class IndexClickListener implements View.OnClickListener {

    public final TracingToolView tool;
    public final int index;
    public final byte kind;

    public IndexClickListener(TracingToolView tool, int index, byte kind) {
        this.tool = tool;
        this.index = index;
        this.kind = kind;
    }

    @Override
    public final void onClick(View view) {
        TracingToolView t = tool;
        switch (kind) {
            case 0:
                if (t.setIndex == index) {
                    return;
                }
                t.setIndex = index;
                t.currentIndex = t.prefs.getInt("index" + index, 0);
                t.prefs.edit().putInt("set", index).apply();
                t.buildUi();
                return;
            default:
                t.currentIndex = index;
                t.picking = false;
                t.prefs.edit().putInt("index" + t.setIndex, index).putBoolean("picking", false).apply();
                t.buildUi();
        }
    }
}
