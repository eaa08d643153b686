package unnamed;

import android.content.SharedPreferences;

import java.util.Map;

/**
 * The zakat calculator's menu actions: kind 0 runs after its money settings changed and redraws
 * the form with them; kind 1, once confirmed, clears every amount entered (the money settings
 * stay) and redraws the form.
 */
public final class ZakatCallback implements Runnable {

    public final PrefsHolder holder;
    public final byte kind;

    public ZakatCallback(PrefsHolder holder, byte kind) {
        this.holder = holder;
        this.kind = kind;
    }

    @Override
    public final void run() {
        if (kind == 1) {
            SharedPreferences prefs = (SharedPreferences) holder.store;
            SharedPreferences.Editor editor = prefs.edit();
            for (Map.Entry<String, ?> entry : prefs.getAll().entrySet()) {
                if (!entry.getKey().startsWith("currency")) editor.remove(entry.getKey());
            }
            editor.apply();
        }
        holder.buildZakatView();
    }
}
