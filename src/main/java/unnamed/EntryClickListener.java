/*
 * Handles a click in one of three ways chosen by kind. Each constructor stores its owner, item and
 * flag in shared untyped fields, and onClick casts them back to the types that kind expects.
 */
package unnamed;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.calroro.computerlauncher2.model.LauncherItem;

import org.json.JSONObject;

/**
 * Kind 1: a money entry opens in the editor. Kind 2: a recommended app opens, or its store page
 * when it is not installed. Kind 4: the times tables round starts, practice or challenge.
 */
public final class EntryClickListener implements View.OnClickListener {
    public final byte kind;
    public final Object owner;
    public final Object item;
    public final boolean flag;

    public EntryClickListener(byte kind, ExpenseScreen screen, JSONObject entry, boolean income) {
        this.kind = kind;
        this.owner = screen;
        this.item = entry;
        this.flag = income;
    }

    public EntryClickListener(byte kind, LauncherAdapter adapter, LauncherItem app, boolean installed) {
        this.kind = kind;
        this.owner = adapter;
        this.item = app;
        this.flag = installed;
    }

    public EntryClickListener(byte kind, TimesTablesView view, Context context, boolean challenge) {
        this.kind = kind;
        this.owner = view;
        this.item = context;
        this.flag = challenge;
    }

    @Override
    public final void onClick(View view) {
        // Any kind other than 1 or 2 falls to the times-tables branch, so the kind passed must
        // match the constructor used, or the casts fail.
        switch (kind) {
            case 1:
                ((ExpenseScreen) owner).openEditor((JSONObject) item, flag);
                return;
            case 2: {
                Context context = ((LauncherAdapter) owner).context;
                LauncherItem app = (LauncherItem) item;
                // A launch intent is asked for only when flag says the app is installed; a null
                // result, as for a package with no launchable activity, falls back to a store
                // link.
                Intent intent = flag ? context.getPackageManager().getLaunchIntentForPackage(app.packageName) : null;
                if (intent == null) {
                    // A missing or empty playStoreLink is replaced by the store details page built
                    // from the package name.
                    String link = app.playStoreLink != null && !app.playStoreLink.isEmpty() ? app.playStoreLink
                            : "https://play.google.com/store/apps/details?id=" + app.packageName;
                    intent = new Intent(Intent.ACTION_VIEW, Uri.parse(link));
                }
                // If no activity can handle the intent, the exception is swallowed and the click
                // does nothing.
                try {
                    context.startActivity(intent);
                } catch (ActivityNotFoundException ignored) {
                }
                return;
            }
            default:
                // Round kinds: 1 practice, 2 challenge.
                ((TimesTablesView) owner).startQuiz(flag ? 2 : 1);
                return;
        }
    }
}
