package unnamed;

import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

/** The Morse tool's tap key: a short press keys a dot, a long one a dash. */
public final class ToolTouchListener implements View.OnTouchListener {

    public final MorseTool tool;
    public final byte kind;

    public ToolTouchListener(MorseTool tool, byte kind) {
        this.tool = tool;
        this.kind = kind;
    }

    @Override
    public final boolean onTouch(View view, MotionEvent event) {
        MorseTool w = tool;
        long unit = 1200L / w.wordsPerMinute;
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // A new signal keeps the letter and the word open.
                w.uiHandler.removeCallbacks(w.letterGapTask);
                w.uiHandler.removeCallbacks(w.playTask);
                w.sending = true;
                w.lastEventTime = SystemClock.uptimeMillis();
                w.setKeyPressed(true);
                view.performHapticFeedback(1);
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (!w.sending) {
                    return true;
                }
                w.sending = false;
                w.setKeyPressed(false);
                // Up to two units is a dot, anything longer a dash.
                long held = SystemClock.uptimeMillis() - w.lastEventTime;
                w.pendingCode.append(held <= 2L * unit ? '.' : '-');
                w.refreshDisplays();
                w.uiHandler.postDelayed(w.letterGapTask, 3L * unit);
                if (event.getActionMasked() == MotionEvent.ACTION_UP) {
                    view.performClick();
                }
                return true;
            default:
                return true;
        }
    }
}
