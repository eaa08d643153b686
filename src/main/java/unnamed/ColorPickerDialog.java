package unnamed;

import com.calroro.computerlauncher2.util.CustomViewPager;
import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.text.InputType;
import android.view.View;
import android.widget.EditText;
import android.widget.GridLayout;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;

import com.al.mansi.studio.winx2.launcher.two.R;
import com.calroro.computerlauncher2.DB.AppDatabase_Impl;
import com.calroro.computerlauncher2.FileExplorerApp;
import com.calroro.computerlauncher2.activity.MainActivity;
import com.calroro.computerlauncher2.model.AppDetail;

import desktop.Entity.ViewItem;

import java.util.ArrayList;

/**
 * The launcher's small dialogs beyond AppLockDialog's confirmation and PIN forms: the tint colour
 * of a desktop item, the PIN before the hidden apps open, a locked taskbar app's PIN, and the
 * notice that a theme has not loaded yet. The same name also stands for the desktop drag's
 * auto-scroller state (handler, mode, state, watcher, pager) and for a small time-ordered queue
 * of caption samples (setCapacity, enqueue).
 */
public final class ColorPickerDialog extends AppLockDialog {
    private final int form;
    private final ViewItem item;
    private final String title;
    private final TaggedWrapper2 onUnlocked;
    public final Object handler = new Handler(Looper.getMainLooper());
    public Object watcher;
    public Object state;
    public Object pager;
    public int mode;
    private final SampleConsumer consumer;
    private int capacity = Integer.MAX_VALUE;
    private final ArrayList<Object[]> samples = new ArrayList<>();

    public ColorPickerDialog(Activity activity, String type, int index) {
        super(activity, type, index);
        this.form = 0;
        this.item = null;
        this.title = null;
        this.onUnlocked = null;
        this.consumer = null;
    }

    public ColorPickerDialog(Activity activity, AppDetail appDetail, int position, String action, AppFolderIcon folderIcon) {
        super(activity, appDetail, position, action, folderIcon);
        this.form = 0;
        this.item = null;
        this.title = null;
        this.onUnlocked = null;
        this.consumer = null;
    }

    /** A locked taskbar app: its PIN, then it opens. */
    public ColorPickerDialog(Activity activity, int position) {
        this(activity, null, position, "taskbar_app", null);
    }

    /** The theme of the fragment has not loaded yet. */
    public ColorPickerDialog(Activity activity, ThemeFragment fragment) {
        super(activity, (String) null, 0);
        this.form = 1;
        this.item = null;
        this.title = null;
        this.onUnlocked = null;
        this.consumer = null;
    }

    /** The hidden apps PIN; the callback opens them once it is right. */
    public ColorPickerDialog(MainActivity activity, TaggedWrapper2 onUnlocked) {
        super(activity, (String) null, 0);
        this.form = 2;
        this.item = null;
        this.title = null;
        this.onUnlocked = onUnlocked;
        this.consumer = null;
    }

    /** The tint colour of a desktop item, under the title; key names the picker. */
    public ColorPickerDialog(MainActivity activity, ViewItem item, String title, String key) {
        super(activity, key, 0);
        this.form = 3;
        this.item = item;
        this.title = title;
        this.onUnlocked = null;
        this.consumer = null;
    }

    /** A queue of caption samples for the consumer. */
    public ColorPickerDialog(SampleConsumer consumer) {
        super(null, (String) null, 0);
        this.form = 4;
        this.item = null;
        this.title = null;
        this.onUnlocked = null;
        this.consumer = consumer;
    }

    public void showDialog() {
        show();
    }

    @Override
    public void show() {
        switch (form) {
            case 1:
                new AlertDialog.Builder(activity).setMessage(R.string.theme_not_loaded)
                        .setPositiveButton(android.R.string.ok, null).show();
                return;
            case 2: {
                EditText input = new EditText(activity);
                input.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_VARIATION_PASSWORD);
                input.setSingleLine(true);
                new AlertDialog.Builder(activity).setTitle(R.string.enter_pin).setView(input)
                        .setPositiveButton(R.string.done, (dialog, which) -> {
                            if (AppPrefs.getHideAppPin(activity).equals(input.getText().toString())) {
                                onUnlocked.onItemClicked();
                            } else {
                                Toast.makeText(activity, R.string.lset_wrong_pin, Toast.LENGTH_SHORT).show();
                            }
                        })
                        .setNegativeButton(R.string.cancel, null).show();
                return;
            }
            case 3:
                showTintPicker();
                return;
            default:
                super.show();
        }
    }

    private void showTintPicker() {
        GridLayout grid = new GridLayout(activity);
        grid.setColumnCount(5);
        int size = Math.round(40 * activity.getResources().getDisplayMetrics().density);
        AlertDialog dialog = new AlertDialog.Builder(activity).setTitle(title).setView(grid)
                .setNegativeButton(R.string.cancel, null).create();
        for (int color : ColorPalette.COLORS) {
            View swatch = new View(activity);
            swatch.setBackgroundColor(color);
            swatch.setOnClickListener(v -> {
                item.tintColor = color;
                new Thread(() -> {
                    ((AppDatabase_Impl) FileExplorerApp.getDatabase()).getWritableDatabase().execSQL(
                            "UPDATE ViewItemTable SET tintColor = ? WHERE id = ?", new Object[] {color, item.mID});
                    activity.runOnUiThread(() -> ((MainActivity) activity).refreshDesktop());
                }).start();
                dialog.dismiss();
            });
            GridLayout.LayoutParams params = new GridLayout.LayoutParams();
            params.width = size;
            params.height = size;
            params.setMargins(size / 8, size / 8, size / 8, size / 8);
            grid.addView(swatch, params);
        }
        dialog.show();
    }

    /** The desktop pager that the drag scrolls. */
    public CustomViewPager getPager() {
        return (CustomViewPager) pager;
    }

    /** How many samples the queue holds before it hands on the earliest. */
    public void setCapacity(int capacity) {
        this.capacity = capacity;
        while (samples.size() > capacity) {
            handOnEarliest();
        }
    }

    /** Keeps the sample in time order; past the capacity the earliest goes to the consumer. */
    public void enqueue(long timeUs, SampleBuffer2 sample) {
        int index = samples.size();
        while (index > 0 && (long) samples.get(index - 1)[0] > timeUs) {
            index--;
        }
        samples.add(index, new Object[] {timeUs, sample});
        if (samples.size() > capacity) {
            handOnEarliest();
        }
    }

    private void handOnEarliest() {
        Object[] earliest = samples.remove(0);
        consumer.logEvent((long) earliest[0], (SampleBuffer2) earliest[1]);
    }
}
