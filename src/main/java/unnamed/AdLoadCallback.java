package unnamed;

import android.app.Activity;
import android.app.AlertDialog;
import android.util.Log;
import android.view.Gravity;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import com.al.mansi.studio.winx2.launcher.two.R;

import java.util.ArrayList;
import java.util.function.IntConsumer;

/**
 * A small callback that several callers share. With an activity host, show() asks for a store
 * rating (ClickHandler kind 15 opens the store). The ad loaders hand it in as their load callback
 * (no ads are served, so nothing comes back). As a text sink it holds the dialog (primary) that
 * write() messages go to. Kind 0 is the photo editor's text size slider.
 */
public class AdLoadCallback implements IntConsumer {
    public final Object host;
    public final Object primary;
    public final boolean flag;
    public final byte kind;

    public AdLoadCallback(Object primary) {
        this.host = null;
        this.primary = primary;
        this.flag = false;
        this.kind = -1;
    }

    public AdLoadCallback(Object host, boolean flag) {
        this.host = host;
        this.primary = null;
        this.flag = flag;
        this.kind = -1;
    }

    public AdLoadCallback(MultiModeToolView host, byte kind) {
        this.host = host;
        this.primary = null;
        this.flag = false;
        this.kind = kind;
    }

    /** A message with no dialog to show it in is logged. */
    public void write(String message) {
        Log.i("AdLoadCallback", message);
    }

    /** The text size slider: sets the selected text layer's size. */
    @Override
    public void accept(int value) {
        MultiModeToolView editor = (MultiModeToolView) host;
        ArrayList<TextLayer> layers = (ArrayList<TextLayer>) editor.mainData;
        if (editor.selected < 0 || editor.selected >= layers.size()) {
            return;
        }
        layers.get(editor.selected).textSize = value;
        editor.saveState();
    }

    /** The rating prompt: the button is enabled once a star is picked. */
    public void show() {
        Activity activity = (Activity) host;
        if (activity.isFinishing() || activity.isDestroyed()) {
            return;
        }
        int pad = Math.round(20 * activity.getResources().getDisplayMetrics().density);
        LinearLayout content = new LinearLayout(activity);
        content.setOrientation(LinearLayout.VERTICAL);
        content.setGravity(Gravity.CENTER_HORIZONTAL);
        content.setPadding(pad, pad, pad, pad / 2);
        TextView message = new TextView(activity);
        message.setText(R.string.tools_rate_prompt);
        message.setGravity(Gravity.CENTER);
        content.addView(message);
        RatingBar ratingBar = new RatingBar(activity);
        ratingBar.setNumStars(5);
        ratingBar.setStepSize(1f);
        content.addView(ratingBar, new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        Button rate = new Button(activity);
        rate.setText(R.string.tools_rate_button);
        rate.setEnabled(false);
        content.addView(rate);
        ratingBar.setOnRatingBarChangeListener(new RatingButtonListener(rate));
        AlertDialog dialog = new AlertDialog.Builder(activity).setView(content).create();
        rate.setOnClickListener(new ClickHandler(this, ratingBar, dialog, (byte) 15));
        dialog.show();
    }
}
