/*
 * Shows a dialog titled with the package name, with the named drawable as its icon when the app
 * has one. OK sends the user to the package's store page, and Cancel closes the dialog.
 */
package unnamed;

import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;

import com.al.mansi.studio.winx2.launcher.two.R;
import com.calroro.computerlauncher2.activity.MainActivity;

/** Offers to get a missing app (by package) from the app store. */
public final class AppDownloadPrompt {
    public final MainActivity activity;
    public final String packageName;
    public final String iconName;

    public AppDownloadPrompt(MainActivity activity, String packageName, String iconName) {
        this.activity = activity;
        this.packageName = packageName;
        this.iconName = iconName;
    }

    public void show() {
        // getIdentifier returns 0 when no drawable has that name, and the dialog then has no icon.
        int icon = activity.getResources().getIdentifier(iconName, "drawable", activity.getPackageName());
        AlertDialog.Builder builder = new AlertDialog.Builder(activity, R.style.AlertDialogCustom)
                .setTitle(packageName)
                .setPositiveButton(android.R.string.ok, (dialog, which) -> open())
                .setNegativeButton(android.R.string.cancel, null);
        if (icon != 0) {
            builder.setIcon(icon);
        }
        builder.show();
    }

    private void open() {
        try {
            // The market: link opens a store app; when no app handles it, the same page opens as
            // an https link in whatever handles web links.
            activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + packageName)));
        } catch (ActivityNotFoundException e) {
            activity.startActivity(new Intent(Intent.ACTION_VIEW,
                    Uri.parse("https://play.google.com/store/apps/details?id=" + packageName)));
        }
    }
}
