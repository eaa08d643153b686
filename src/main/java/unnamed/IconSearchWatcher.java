package unnamed;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.TextView;

/** Narrows the icon picker to the typed text; shows the clear button while there is text, and the empty note when nothing matches. */
public final class IconSearchWatcher implements TextWatcher {

    public final HolderWrapper picker;
    public final View clearButton;
    public final TextView emptyView;
    public final byte kind;

    public IconSearchWatcher(HolderWrapper picker, View clearButton, TextView emptyView, byte kind) {
        this.picker = picker;
        this.clearButton = clearButton;
        this.emptyView = emptyView;
        this.kind = kind;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable text) {
        int matches = ((IconPickerAdapter) this.picker.secondary).filter(text.toString());
        this.clearButton.setVisibility(text.length() > 0 ? View.VISIBLE : View.GONE);
        this.emptyView.setVisibility(matches == 0 ? View.VISIBLE : View.GONE);
    }
}
