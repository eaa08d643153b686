package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.al.mansi.studio.winx2.launcher.two.R;
import com.calroro.computerlauncher2.tools.ToolActivity;

/**
 * Covers a tool that needs a permission it does not have: says why, and offers to ask for it, or,
 * once the system will no longer ask, to open the app's settings.
 */
public final class PermissionTool extends LinearLayout {

    public final String permission;
    public final int requestCode;
    public final TextView button;

    public PermissionTool(ToolActivity context, String permission, int messageRes, int requestCode) {
        super(context);
        this.permission = permission;
        this.requestCode = requestCode;
        setOrientation(VERTICAL);
        setGravity(Gravity.CENTER);
        int pad = ViewFactory2.dpToPx(24.0f, context);
        setPadding(pad, pad, pad, pad);
        setBackgroundColor(context.getColor(R.color.tg_picker_background));
        // Touches stop here and do not reach the tool underneath.
        setClickable(true);
        TextView message = ViewFactory2.createText(context, 16.0f, R.color.tg_text_primary, false);
        message.setGravity(Gravity.CENTER);
        message.setText(messageRes);
        addView(message);
        button = ViewFactory2.createButton(context, context.getString(R.string.lan_allow),
                new ClickDispatcher(this, (byte) 24));
        LayoutParams params = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        params.topMargin = pad / 2;
        addView(button, params);
    }

    /**
     * True once the permission was asked for and the system will not show its prompt again, so
     * only the settings screen can grant it.
     */
    public final boolean isPermanentlyDenied() {
        Context context = getContext();
        boolean asked = context.getSharedPreferences("tool_sensors_perm", 0).getBoolean(permission, false);
        return asked && ReceiverCompat.checkPermission(context, permission) != PackageManager.PERMISSION_GRANTED
                && context instanceof Activity
                && !((Activity) context).shouldShowRequestPermissionRationale(permission);
    }

    public final void refresh() {
        button.setText(isPermanentlyDenied() ? R.string.tl_timers_open_settings : R.string.lan_allow);
    }
}
