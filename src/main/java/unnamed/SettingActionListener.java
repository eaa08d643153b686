package unnamed;

import android.app.SearchManager;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;

import com.calroro.computerlauncher2.panel.SearchPanel;

/**
 * A search panel action on text: 0 searches the web for it, 1 opens the system settings screen
 * it names, 2 (a web, starter, suggestion or recent-search row) stores it as a recent search and
 * searches the web for it.
 */
public final class SettingActionListener implements Runnable {
    public final SearchPanel panel;
    public final String text;
    public final byte kind;

    public SettingActionListener(SearchPanel panel, String text, byte kind) {
        this.panel = panel;
        this.text = text;
        this.kind = kind;
    }

    @Override
    public void run() {
        switch (kind) {
            case 0: {
                Intent intent = new Intent(Intent.ACTION_WEB_SEARCH).putExtra(SearchManager.QUERY, text);
                try {
                    panel.getContext().startActivity(intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
                } catch (ActivityNotFoundException e) {
                    panel.getContext().startActivity(new Intent(Intent.ACTION_VIEW,
                            Uri.parse("https://www.google.com/search?q=" + Uri.encode(text))).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
                }
                return;
            }
            case 1:
                try {
                    panel.getContext().startActivity(new Intent(text).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
                } catch (ActivityNotFoundException e) {
                    Logger3.logError("SearchPanel", e);
                }
                return;
            default:
                panel.saveRecentSearch(text);
        }
    }
}
