package com.game.studio.launcherwidgets.ui;

import android.app.Activity;
import android.os.Bundle;
import android.view.Gravity;
import android.widget.TextView;

import com.al.mansi.studio.winx2.launcher.two.R;

/**
 * The gallery of the launcher widgets, with the request to place a widget that waits while its
 * dialog shows (pendingRequest, cleared when the dialog is dismissed). Its gallery is drawn with
 * Compose, which this build cannot run, so the screen says that the gallery is not available.
 */
public class WidgetGalleryActivity extends Activity {
    public static final int stable = 0;

    public Object pendingRequest;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TextView message = new TextView(this);
        message.setText(R.string.wg_gallery_unavailable);
        message.setGravity(Gravity.CENTER);
        int pad = Math.round(24 * getResources().getDisplayMetrics().density);
        message.setPadding(pad, pad, pad, pad);
        setContentView(message);
    }
}
