/*
 * Builds the accessibility node for a TextInputLayout from its entered text, hint, helper,
 * placeholder, error and counter state, after the platform delegate has filled in the defaults.
 * Spoken text prefers the entered text, then the hint, then the placeholder, and the helper text
 * is joined to the hint when it is shown. Traversal follows the prefix text when it is visible,
 * otherwise the start icon. Both methods end by passing the node or the event to the delegate of
 * layout.G.
 */
package unnamed;

import android.text.TextUtils;
import android.view.View;
import android.view.accessibility.AccessibilityEvent;
import android.view.accessibility.AccessibilityNodeInfo;
import android.widget.EditText;

import com.google.android.material.textfield.TextInputLayout;

public final class TextInputAccessibilityDelegate extends BaseAccessibilityDelegate {

    public final TextInputLayout inputLayout;

    public TextInputAccessibilityDelegate(TextInputLayout textInputLayout) {
        this.inputLayout = textInputLayout;
    }

    @Override
    public final void onInitializeAccessibilityNodeInfo(View host, AccessibilityInfoWrapper info) {
        AccessibilityNodeInfo nodeInfo = info.unwrapped;
        // Platform defaults are set first, so the settings below override them.
        platformDelegate.onInitializeAccessibilityNodeInfo(host, nodeInfo);

        TextInputLayout layout = this.inputLayout;

        EditText editText = layout.getEditText();
        CharSequence text = editText != null ? editText.getText() : null;
        CharSequence hint = layout.getHint();
        CharSequence helperText = layout.getHelperText();
        CharSequence errorText = layout.getError();
        CharSequence placeholderText = layout.getPlaceholderText();
        int counterMaxLength = layout.getCounterMaxLength();
        CharSequence counterOverflowDescription = layout.getCounterOverflowDescription();

        boolean isTextEmpty = TextUtils.isEmpty(text);
        boolean isHintEmpty = TextUtils.isEmpty(hint);
        boolean hintExpanded = layout.Z0;
        boolean isErrorEmpty = TextUtils.isEmpty(errorText);
        // Either an error or a counter overflow description counts as an error to report.
        boolean hasContentToRead = !isErrorEmpty || !TextUtils.isEmpty(counterOverflowDescription);

        String hintString = !isHintEmpty ? hint.toString() : "";

        HelperTextIndicator helperIndicator = layout.O;
        // Helper text is used only when it is non-empty and the indicator is in state 2 with a
        // view and non-empty text.
        boolean hasHelperText = !TextUtils.isEmpty(helperText) && helperIndicator.state == 2 && helperIndicator.view != null && !TextUtils.isEmpty(helperIndicator.text);

        if (hasHelperText) {
            // Joins hint and helper with a comma, so "Name" and "Required" give "Name, Required".
            if (TextUtils.isEmpty(hintString)) {
                hintString = helperText.toString();
            } else {
                StringBuilder builder = new StringBuilder();
                builder.append(hintString);
                builder.append(", ");
                builder.append(helperText);
                hintString = builder.toString();
            }
        }

        TextInputStartIcon startIcon = layout.F;
        View prefixText = startIcon.prefixTextView;
        // 0 is View.VISIBLE; when the prefix is visible, this node is marked as labelling it and
        // is read after it.
        if (prefixText.getVisibility() == 0) {
            nodeInfo.setLabelFor(prefixText);
            nodeInfo.setTraversalAfter(prefixText);
        } else {
            nodeInfo.setTraversalAfter(startIcon.startIconView);
        }

        if (!isTextEmpty) {
            nodeInfo.setText(text);
        } else if (!TextUtils.isEmpty(hintString)) {
            nodeInfo.setText(hintString);
            // The placeholder is appended to the hint only while hintExpanded is false.
            if (!hintExpanded && placeholderText != null) {
                StringBuilder builder = new StringBuilder();
                builder.append(hintString);
                builder.append(", ");
                builder.append(placeholderText);
                nodeInfo.setText(builder.toString());
            }
        } else if (placeholderText != null) {
            nodeInfo.setText(placeholderText);
        }

        if (!TextUtils.isEmpty(hintString)) {
            nodeInfo.setHintText(hintString);
            // The hint is flagged as showing only while no text has been entered.
            nodeInfo.setShowingHintText(isTextEmpty);
        }

        // Reports the counter limit only when the text length equals it exactly; otherwise it
        // reports -1.
        nodeInfo.setMaxTextLength(text == null || text.length() != counterMaxLength ? -1 : counterMaxLength);

        if (hasContentToRead) {
            // Error text takes priority over the overflow description.
            nodeInfo.setError(!isErrorEmpty ? errorText : counterOverflowDescription);
        }

        layout.G.getDelegate().initialize(info);
    }

    @Override
    public final void onPopulateAccessibilityEvent(View host, AccessibilityEvent event) {
        super.onPopulateAccessibilityEvent(host, event);
        this.inputLayout.G.getDelegate().populate(event);
    }
}
