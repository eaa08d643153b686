/*
 * Runs one text-tool action of a TextToolsView per button, chosen by actionId: paste, copy, clear,
 * undo of the last paste, find-and-replace, password generation, and copying the password for any
 * other id. Paste saves the old text in previousText, which the undo action restores once and then
 * clears.
 */
package unnamed;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.al.mansi.studio.winx2.launcher.two.R;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class TextToolClickListener implements View.OnClickListener {
    public final byte actionId;
    public final TextToolsView owner;

    public TextToolClickListener(TextToolsView owner, byte b) {
        this.actionId = b;
        this.owner = owner;
    }

    @Override
    public final void onClick(View view) {
        switch (this.actionId) {
            case 0: {
                TextToolsView textToolsView = this.owner;
                EditText editText = textToolsView.inputText;
                ClipboardManager clipboardManager = (ClipboardManager) textToolsView.getContext().getSystemService("clipboard");
                ClipData primaryClip = clipboardManager != null ? clipboardManager.getPrimaryClip() : null;
                // A clipboard with no clip, no items, or no text shows the empty toast and leaves
                // the input alone.
                if (primaryClip == null || primaryClip.getItemCount() == 0) {
                    Toast.makeText(textToolsView.getContext(), R.string.tl_text_clipboard_empty, 0).show();
                    return;
                }
                CharSequence coerceToText = primaryClip.getItemAt(0).coerceToText(textToolsView.getContext());
                if (coerceToText == null || coerceToText.length() == 0) {
                    Toast.makeText(textToolsView.getContext(), R.string.tl_text_clipboard_empty, 0).show();
                    return;
                }
                // getSelectionStart and getSelectionEnd give -1 with no selection, so both are
                // clamped to 0; ordering them with min and max handles a backward selection, e.g.
                // start 7 and end 3 replaces 3 to 7.
                int max = Math.max(0, editText.getSelectionStart());
                int max2 = Math.max(0, editText.getSelectionEnd());
                // Saved before the replace so action 3 can restore the pre-paste text.
                textToolsView.previousText = editText.getText().toString();
                editText.getText().replace(Math.min(max, max2), Math.max(max, max2), coerceToText);
                return;
            }
            case 1:
                this.owner.copyToClipboard(this.owner.inputText.getText().toString(), false);
                return;
            case 2:
                this.owner.setInputText("");
                return;
            case 3: {
                TextToolsView textToolsView2 = this.owner;
                EditText editText2 = textToolsView2.inputText;
                String str = textToolsView2.previousText;
                // Undo works once: previousText is cleared, and the cursor goes to the end of the
                // restored text.
                if (str != null) {
                    textToolsView2.previousText = null;
                    editText2.setText(str);
                    editText2.setSelection(editText2.length());
                    return;
                }
                return;
            }
            case 4: {
                TextToolsView textToolsView3 = this.owner;
                TextView textView = textToolsView3.replaceStatus;
                String findText = textToolsView3.findInput.getText().toString();
                if (findText.isEmpty()) {
                    textView.setText(R.string.tl_text_find_empty);
                    return;
                }
                String inputText = this.owner.inputText.getText().toString();
                // Flag 66 is CASE_INSENSITIVE with UNICODE_CASE, used unless match case is
                // checked, and 16 is LITERAL, so the find text is matched as plain text, not as a
                // regex.
                Matcher matcher = Pattern.compile(findText, (this.owner.matchCaseCheck.isChecked() ? 0 : 66) | 16).matcher(inputText);
                StringBuffer stringBuffer = new StringBuffer();
                // quoteReplacement keeps $ and \ in the replacement literal.
                String quoteReplacement = Matcher.quoteReplacement(this.owner.replaceInput.getText().toString());
                int i = 0;
                while (matcher.find()) {
                    i++;
                    matcher.appendReplacement(stringBuffer, quoteReplacement);
                }
                matcher.appendTail(stringBuffer);
                // The count is shown even when 0, but the input is rewritten only when something
                // matched.
                textView.setText(this.owner.getContext().getString(R.string.tl_text_replaced, Integer.valueOf(i)));
                if (i > 0) {
                    this.owner.setInputText(stringBuffer.toString());
                    return;
                }
                return;
            }
            case 5:
                Analytics2.logEvent("tool_text_password");
                this.owner.generatePassword();
                return;
            default:
                this.owner.copyToClipboard(this.owner.passwordView.getText().toString(), true);
                return;
        }
    }
}
