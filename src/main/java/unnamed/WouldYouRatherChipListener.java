package unnamed;

import android.view.View;

/** A would-you-rather category chip: its category is kept and its questions are loaded. */
public final class WouldYouRatherChipListener implements View.OnClickListener {
    public final WouldYouRatherView view;
    public final String key;
    public final byte kind;

    public WouldYouRatherChipListener(WouldYouRatherView view, String key, byte kind) {
        this.view = view;
        this.key = key;
        this.kind = kind;
    }

    @Override
    public void onClick(View v) {
        if (key.equals(view.category)) return;
        view.category = key;
        view.prefs.edit().putString("category", key).apply();
        view.loadQuestions();
    }
}
