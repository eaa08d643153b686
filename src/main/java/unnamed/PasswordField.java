/*
 * Builds a horizontal row with a rounded, tinted background, a single-line password EditText that
 * takes the free width, and a 44dp square eye ImageView whose clicks go to a ClickDispatcher of
 * kind 20. refreshIconState sets the eye's alpha from the text's current transformation method, so
 * it must run again after any change to that method.
 */
package unnamed;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.text.InputType;
import android.text.method.PasswordTransformationMethod;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.al.mansi.studio.winx2.launcher.two.R;

/**
 * A password box with an eye button that shows or hides the text; the eye is dimmed while the
 * text is hidden.
 */
public final class PasswordField extends LinearLayout {

    public final EditText editText;
    public final ImageView toggleButton;

    public PasswordField(Context context, int hintRes) {
        super(context);
        setGravity(Gravity.CENTER_VERTICAL);
        // Density turns dp into pixels: at density 2 the corner radius is 24px, the left padding
        // 24px and the eye button 88px square.
        float d = context.getResources().getDisplayMetrics().density;
        GradientDrawable bg = new GradientDrawable();
        bg.setCornerRadius(12 * d);
        bg.setColor(context.getColor(R.color.tg_sheet_group));
        setBackground(bg);
        setPadding(Math.round(12 * d), 0, Math.round(4 * d), 0);
        editText = new EditText(context);
        editText.setHint(hintRes);
        editText.setSingleLine(true);
        editText.setBackground(null);
        editText.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
        // The transformation method, not the input type, is what refreshIconState checks, so this
        // line is what makes the eye start out dimmed.
        editText.setTransformationMethod(PasswordTransformationMethod.getInstance());
        editText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
        editText.setTextColor(context.getColor(R.color.tg_text_primary));
        editText.setHintTextColor(context.getColor(R.color.tg_text_secondary));
        // Width 0 with weight 1 gives the text all the width the button leaves; -2 is WRAP_CONTENT
        // for the height.
        addView(editText, new LayoutParams(0, -2, 1));
        toggleButton = new ImageView(context);
        toggleButton.setImageResource(R.drawable.ic_wfm_eye);
        int p = Math.round(10 * d);
        toggleButton.setPadding(p, p, p, p);
        // Padding of 10dp on every side of the 44dp button leaves 24dp for the eye image.
        toggleButton.setOnClickListener(new ClickDispatcher(this, (byte) 20));
        addView(toggleButton, new LayoutParams(Math.round(44 * d), Math.round(44 * d)));
        // Runs once both views exist, because it reads editText and writes toggleButton; here the
        // text is masked, so the alpha becomes 0.45.
        refreshIconState();
    }

    /** Full eye while the text shows, dimmed while it is hidden. */
    public final void refreshIconState() {
        // Any other transformation method, or none at all, counts as shown and gives full alpha.
        boolean hidden = editText.getTransformationMethod() instanceof PasswordTransformationMethod;
        toggleButton.setAlpha(hidden ? 0.45f : 1f);
    }
}
