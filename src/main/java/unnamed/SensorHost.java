package unnamed;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.os.Build;
import android.os.VibrationEffect;
import android.os.Vibrator;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.al.mansi.studio.winx2.launcher.two.R;
import com.calroro.computerlauncher2.tools.ToolActivity;

/**
 * The hardware test tool: one row per check (display colours, touch screen, vibration, speaker,
 * proximity sensor), each with a button that runs it (ClickHandler kind 19 with a ProbeAction)
 * and a caption that tells how it went.
 */
public final class SensorHost extends ToolPanel {

    /** The checks in ProbeAction's mode order, with their titles and hints. */
    public static final int[] TITLES = {R.string.tool_hw_display, R.string.tool_hw_touch,
            R.string.tool_hw_vibration, R.string.tool_hw_speaker, R.string.tool_hw_proximity};
    public static final int[] HINTS = {R.string.tool_hw_display_hint, R.string.tool_hw_touch_hint,
            R.string.tool_hw_vibration_hint, R.string.tool_hw_speaker_hint,
            R.string.tool_hw_proximity_wait};

    public final TextView[] captions = new TextView[TITLES.length];

    public SensorHost(ToolActivity activity) {
        super(activity);
        ScrollView scroll = new ScrollView(activity);
        LinearLayout column = DialogHelper.createPage(activity);
        scroll.addView(column);
        addView(scroll);
        column.addView(ViewFactory2.createNote(activity, activity.getString(R.string.tool_hw_intro)));
        SensorManager sensors = (SensorManager) activity.getSystemService(Context.SENSOR_SERVICE);
        boolean proximity = Tool.hasSensor(sensors, Sensor.TYPE_PROXIMITY);
        for (int mode = 0; mode < TITLES.length; mode++) {
            LinearLayout card = ViewFactory2.createCard(activity);
            LinearLayout row = ViewFactory2.createRow(activity);
            LinearLayout texts = ViewFactory2.createColumn(activity);
            TextView title = ViewFactory2.createText(activity, 16, R.color.tg_text_primary, true);
            title.setText(TITLES[mode]);
            texts.addView(title);
            TextView hint = ViewFactory2.createText(activity, 13, R.color.tg_text_secondary, false);
            hint.setText(HINTS[mode]);
            texts.addView(hint);
            TextView caption = ViewFactory2.createText(activity, 14, R.color.tg_text_secondary, true);
            caption.setText(R.string.tool_hw_not_run);
            caption.setPadding(0, dpToPx(4), 0, 0);
            texts.addView(caption);
            captions[mode] = caption;
            row.addView(texts, DialogHelper.weightParams());
            TextView run = ViewFactory2.createButton(activity, activity.getString(R.string.tool_hw_run),
                    new ClickHandler(new ProbeAction(this, mode), caption, (byte) 19));
            row.addView(run);
            if (mode == 4 && !proximity) {
                run.setEnabled(false);
                run.setAlpha(0.4F);
                caption.setText(R.string.tool_hw_unavailable);
            }
            card.addView(row);
            column.addView(card);
        }
    }

    /** A full-screen black dialog for the display and touch checks; back cancels it. */
    public final Dialog createDialog() {
        Dialog dialog = new Dialog(getContext(), android.R.style.Theme_Black_NoTitleBar_Fullscreen);
        dialog.setCancelable(true);
        return dialog;
    }

    /** Mode 2: a short vibration, then the question whether it was felt. */
    public final void runProbe(TextView caption) {
        Vibrator vibrator = (Vibrator) getContext().getSystemService(Context.VIBRATOR_SERVICE);
        if (vibrator == null || !vibrator.hasVibrator()) {
            showFallback(caption, false);
            return;
        }
        if (Build.VERSION.SDK_INT >= 26) {
            vibrator.vibrate(VibrationEffect.createOneShot(800L, VibrationEffect.DEFAULT_AMPLITUDE));
        } else {
            vibrator.vibrate(800L);
        }
        caption.setText(R.string.tool_hw_running);
        caption.setTextColor(getContext().getColor(R.color.tg_text_secondary));
        postDelayed(new IconLoadTask2(this, caption, (byte) 14), 1000L);
    }

    /** Asks the user the question (did you hear it, did it vibrate); the answer is the result. */
    public final void setStatus(int questionRes, TextView caption) {
        caption.setText(questionRes);
        caption.setTextColor(getContext().getColor(R.color.tg_text_secondary));
        new AlertDialog.Builder(getContext())
                .setMessage(questionRes)
                .setPositiveButton(android.R.string.yes, (d, w) -> showStatus(caption, true))
                .setNegativeButton(android.R.string.no, (d, w) -> showStatus(caption, false))
                .setOnCancelListener(d -> showStatus(caption, false))
                .show();
    }

    /** Shows a check's result in its caption: green when it worked, red when it did not. */
    public final void showStatus(TextView caption, boolean passed) {
        caption.setText(passed ? R.string.tool_hw_passed : R.string.tool_hw_failed);
        caption.setTextColor(getContext().getColor(passed ? R.color.tg_tool_good : R.color.tg_tool_warn));
        caption.setGravity(Gravity.START);
    }

    /** A check that ended, done (true) or broken off (false). */
    public final void setLoading(TextView caption, boolean passed) {
        showStatus(caption, passed);
    }

    /** A check that could not start on this device counts as failed. */
    public final void showFallback(TextView caption, boolean passed) {
        showStatus(caption, passed);
    }
}
