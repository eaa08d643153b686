package unnamed;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.widget.EditText;

import com.al.mansi.studio.winx2.launcher.two.R;

import java.io.Closeable;
import java.io.IOException;
import java.util.Map;

/**
 * A small task or handle that its owner keeps: kind 6 asks the user for the name the start menu
 * shows and tells the callback once it is saved; as a pointer event its payload maps the pointer
 * ids it carries; as a handle on an open resource, release closes it.
 */
public final class ToolHost {
    public final Object owner;
    public final Object payload;
    public final byte kind;

    public ToolHost(Object owner, Object payload, byte kind) {
        this.owner = owner;
        this.payload = payload;
        this.kind = kind;
    }

    public void execute() {
        if (kind != 6) {
            return;
        }
        Activity activity = (Activity) owner;
        PlayerEventSink callback = (PlayerEventSink) payload;
        EditText field = new EditText(activity);
        field.setSingleLine(true);
        field.setText(AppPrefs.getUsername(activity));
        field.setSelection(field.getText().length());
        new AlertDialog.Builder(activity, R.style.AlertDialogCustom)
                .setTitle(R.string.rename)
                .setView(field)
                .setPositiveButton(android.R.string.ok, (dialog, which) -> {
                    Context context = activity.getApplicationContext();
                    PrefsHelper.getPrefs(context).edit().putString("username", field.getText().toString().trim()).apply();
                    callback.updateUsername();
                })
                .setNegativeButton(android.R.string.cancel, null)
                .show();
    }

    /** Whether the event carries the pointer. */
    public boolean containsPointer(long pointerId) {
        return payload instanceof Map && ((Map) payload).containsKey(pointerId);
    }

    /** Closes the resource this handle holds. */
    public void release() {
        if (payload instanceof Closeable) {
            try {
                ((Closeable) payload).close();
            } catch (IOException ignored) {
                // Already closed or gone: nothing is left to release.
            }
        }
    }
}
