package unnamed;

import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.calroro.computerlauncher2.model.firebase.AppStatusObj;

/**
 * Shows a remote notice about the app. A notice with a link gets a button that opens it.
 */
public final class AppStatusDialog {

    public final Context context;
    public final AppStatusObj status;

    public AppStatusDialog(Context context, AppStatusObj status) {
        this.context = context;
        this.status = status;
    }

    public final void show() {
        AlertDialog.Builder builder = new AlertDialog.Builder(context)
                .setTitle(status.title)
                .setMessage(status.message)
                .setNegativeButton(android.R.string.ok, null);
        if (status.url != null && !status.url.isEmpty()) {
            builder.setPositiveButton(android.R.string.yes, (dialog, which) -> {
                try {
                    context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(status.url))
                            .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
                } catch (ActivityNotFoundException ignored) {
                    // No app can open the link; the notice just closes.
                }
            });
        }
        builder.show();
    }
}
