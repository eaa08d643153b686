/*
 * Handles one button of a times-tables view per mode: starting a quiz, resetting, or setting which
 * tables are chosen. Table choices are written to the view's prefs under "tables" before the view
 * is refreshed or a quiz starts.
 */
package unnamed;

import android.content.SharedPreferences;
import android.view.View;

public final class TableModeClickListener implements View.OnClickListener {

    public final byte mode;
    public final TimesTablesView owner;

    public TableModeClickListener(TimesTablesView owner, byte mode) {
        this.mode = mode;
        this.owner = owner;
    }

    @Override
    public final void onClick(View v) {
        TimesTablesView target = owner;
        switch (mode) {
            case 0: {
                target.startQuiz(target.quiz);
                return;
            }
            case 1: {
                // Clears quiz and finished before resetState and refreshViews run.
                target.quiz = 0;
                target.finished = false;
                target.resetState();
                target.refreshViews();
                return;
            }
            case 2: {
                target.startQuiz(3);
                return;
            }
            case 3: {
                target.tables = 8190;
                SharedPreferences preferences = target.prefs;
                preferences.edit().putInt("tables", target.tables).apply();
                target.refreshViews();
                return;
            }
            case 4: {
                target.tables = 0;
                SharedPreferences preferences = target.prefs;
                preferences.edit().putInt("tables", target.tables).apply();
                target.refreshViews();
                return;
            }
            default: {
                // Selects only the table at bit learn, e.g. learn 3 gives 8; shifts wrap at 32, so
                // learn 32 gives 1. The tab is saved as 1 before quiz 1 starts.
                target.tables = 1 << target.learn;
                SharedPreferences preferences = target.prefs;
                preferences.edit().putInt("tables", target.tables).apply();
                target.tab = 1;
                preferences.edit().putInt("tab", target.tab).apply();
                target.startQuiz(1);
            }
        }

    }
}
