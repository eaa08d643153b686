package CustomTextClock;

import android.content.Context;
import android.content.res.TypedArray;
import android.os.Handler;
import android.os.Looper;
import android.provider.Settings;
import android.text.format.DateFormat;
import android.util.AttributeSet;
import android.widget.TextView;

import java.util.Calendar;

import unnamed.ContentChangeObserver;
import unnamed.TaskRunnable2;

/**
 * Shows the current time in its 12- or 24-hour pattern (android:format12Hour, format24Hour),
 * ticking every second while attached and following the system's 12/24-hour setting.
 */
public class TextClock extends TextView {
    /** The number of clocks ticking now. */
    public static int W;
    /** The tick: refreshes the time and posts itself for the next whole second. */
    public final Runnable V = new TaskRunnable2(this, (byte) 9);
    private CharSequence format12 = "h:mm a";
    private CharSequence format24 = "HH:mm";
    private CharSequence format;
    private ContentChangeObserver formatObserver;

    public TextClock(Context context) {
        this(context, null);
    }

    public TextClock(Context context, AttributeSet attrs) {
        super(context, attrs);
        if (attrs != null) {
            TypedArray a = context.obtainStyledAttributes(attrs,
                    new int[]{android.R.attr.format12Hour, android.R.attr.format24Hour});
            if (a.getText(0) != null) {
                format12 = a.getText(0);
            }
            if (a.getText(1) != null) {
                format24 = a.getText(1);
            }
            a.recycle();
        }
        updateFormat(false);
        refreshTime();
    }

    /** Picks the pattern for the system's 12/24-hour setting; refresh redraws at once. */
    public void updateFormat(boolean refresh) {
        format = DateFormat.is24HourFormat(getContext()) ? format24 : format12;
        if (refresh) {
            refreshTime();
        }
    }

    public void refreshTime() {
        setText(DateFormat.format(format, Calendar.getInstance()));
    }

    /** One tick: shows the time now. */
    public void r() {
        refreshTime();
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        W++;
        Handler handler = getHandler() != null ? getHandler() : new Handler(Looper.getMainLooper());
        formatObserver = new ContentChangeObserver(this, handler, (byte) 1);
        getContext().getContentResolver().registerContentObserver(
                Settings.System.getUriFor(Settings.System.TIME_12_24), true, formatObserver);
        updateFormat(true);
        post(V);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        W--;
        removeCallbacks(V);
        if (formatObserver != null) {
            getContext().getContentResolver().unregisterContentObserver(formatObserver);
            formatObserver = null;
        }
    }
}
