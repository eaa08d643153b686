package unnamed;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.view.View;
import android.widget.Toast;

import com.al.mansi.studio.winx2.launcher.two.R;

/**
 * Calculator long presses: on the result line ({@code 0}) it copies the value shown; on the
 * delete key ({@code 1}) it clears the whole expression.
 */
public final class ButtonLongClickListener implements View.OnLongClickListener {

    public final ScientificCalculatorView calc;
    public final byte kind;

    public ButtonLongClickListener(ScientificCalculatorView calc, byte kind) {
        this.calc = calc;
        this.kind = kind;
    }

    @Override
    public final boolean onLongClick(View view) {
        if (kind == 1) {
            calc.resultShown = false;
            calc.expressionField.setText("");
            calc.resultView.setText("");
            return true;
        }
        // The result line reads "= value"; only the value is copied.
        String shown = calc.resultView.getText().toString();
        if (!shown.startsWith("= ")) {
            return false;
        }
        Context context = calc.getContext();
        ClipboardManager clipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        if (clipboard == null) {
            return false;
        }
        clipboard.setPrimaryClip(ClipData.newPlainText("result", shown.substring(2)));
        Toast.makeText(context, R.string.tl_text_copied, Toast.LENGTH_SHORT).show();
        return true;
    }
}
