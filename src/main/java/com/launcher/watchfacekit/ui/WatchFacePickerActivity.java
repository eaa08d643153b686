package com.launcher.watchfacekit.ui;

import android.app.Activity;
import android.os.Bundle;
import android.view.Gravity;
import android.widget.TextView;

import com.al.mansi.studio.winx2.launcher.two.R;

/**
 * The style picker of a watch face widget, started for the widget's face (INSTANCE) and id
 * (WIDGET_ID). Its editor is drawn with Compose, which this build cannot run, so the screen says
 * that no other style is offered and returns no result; the widget keeps its face.
 */
public class WatchFacePickerActivity extends Activity {
    public static final int $stable = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setResult(RESULT_CANCELED);
        TextView message = new TextView(this);
        message.setText(R.string.wf_picker_unavailable);
        message.setGravity(Gravity.CENTER);
        int pad = Math.round(24 * getResources().getDisplayMetrics().density);
        message.setPadding(pad, pad, pad, pad);
        setContentView(message);
    }
}
