package unnamed;

import android.view.View;

/** Kind 2: the widget picker's search goes into search mode when its field takes the focus. */
public final class SearchFocusListener implements View.OnFocusChangeListener {
    public final WidgetPickerDialog dialog;
    public final byte kind;

    public SearchFocusListener(WidgetPickerDialog dialog, byte kind) {
        this.dialog = dialog;
        this.kind = kind;
    }

    @Override
    public void onFocusChange(View view, boolean hasFocus) {
        if (hasFocus && !dialog.searchMode) {
            dialog.setSearchMode(true);
        }
    }
}
