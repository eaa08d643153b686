package unnamed;

import android.view.View;

/**
 * Times tables choices: {@code 0} opens tab {@code index}, {@code 1} adds or removes table
 * {@code index} from the practice set, {@code 2} shows table {@code index} on the learn tab.
 */
public final class TabClickListener2 implements View.OnClickListener {

    public final TimesTablesView view;
    public final int index;
    public final byte kind;

    public TabClickListener2(TimesTablesView view, int index, byte kind) {
        this.view = view;
        this.index = index;
        this.kind = kind;
    }

    @Override
    public final void onClick(View clicked) {
        TimesTablesView t = view;
        switch (kind) {
            case 0:
                t.tab = index;
                t.prefs.edit().putInt("tab", index).apply();
                break;
            case 1:
                // Bit n stands for table n.
                t.tables ^= 1 << index;
                t.prefs.edit().putInt("tables", t.tables).apply();
                break;
            default:
                t.learn = index;
                t.prefs.edit().putInt("learn", index).apply();
        }
        t.render();
    }
}
