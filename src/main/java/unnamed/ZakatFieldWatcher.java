package unnamed;

import android.content.SharedPreferences;

import java.util.function.Consumer;

/**
 * Keeps a zakat amount as typed, under its key ({@code 0} an amount of money, {@code 1} grams,
 * {@code 2} a price per gram), and recomputes the totals.
 */
public final class ZakatFieldWatcher implements Consumer<String> {

    public final PrefsHolder tool;
    public final String key;
    public final byte kind;

    public ZakatFieldWatcher(PrefsHolder tool, String key, byte kind) {
        this.tool = tool;
        this.key = key;
        this.kind = kind;
    }

    @Override
    public final void accept(String text) {
        ((SharedPreferences) tool.store).edit().putString(key, text).apply();
        tool.updateZakatTotals();
    }
}
