/*
 * One listener type serves three panels. The kind byte given at construction chooses the panel,
 * and the target and view are cast to the types that kind expects. Kind 0 stores the EditText as
 * the text panel's focused field when it gains focus and leaves that field unchanged when focus is
 * lost. Kind 1 hides the month view on gaining focus unless the view is already hidden or locked.
 * Any other kind copies the EditText's text into the countdown timer's pending name on every focus
 * change, gained or lost.
 */
package unnamed;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

/**
 * Routes focus changes to the panel selected by {@code kind}.
 */
public final class FocusChangeHandler implements View.OnFocusChangeListener {
    public final byte kind;
    public final ToolPanel target;
    public final View view;

    public FocusChangeHandler(ToolPanel scalableFrameLayout, View view, byte b) {
        this.kind = b;
        this.target = scalableFrameLayout;
        this.view = view;
    }

    @Override // android.view.View.OnFocusChangeListener
    public final void onFocusChange(View view, boolean z) {
        byte kind = this.kind;
        View view2 = this.view;
        ToolPanel scalableFrameLayout = this.target;
        switch (kind) {
            case 0:
                TextInputPanel textInputPanel = (TextInputPanel) scalableFrameLayout;
                EditText editText = (EditText) view2;
                if (z) {
                    textInputPanel.focusedEditText = editText;
                    return;
                }
                return;
            case 1:
                MonthPanel monthPanel = (MonthPanel) scalableFrameLayout;
                LinearLayout linearLayout = (LinearLayout) view2;
                if (z && monthPanel.showMonth && !monthPanel.monthLocked) {
                    monthPanel.showMonth = false;
                    // The hidden state is saved under "month" before the layout is refreshed.
                    monthPanel.preferences.edit().putBoolean("month", false).apply();
                    monthPanel.refresh(linearLayout);
                    return;
                }
                return;
            default:
                ((CountdownTimer) scalableFrameLayout).pendingName = ((EditText) view2).getText().toString();
                return;
        }
    }
}
