package unnamed;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.GradientDrawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.al.mansi.studio.winx2.launcher.two.R;
import com.calroro.computerlauncher2.games.GameActivity;

/**
 * A card that comes up over the game screen, on a dimmed backdrop: a coloured title pill, a body,
 * gradient buttons and plain text buttons. Built anew for each use: {@link #setHeader} clears the
 * last card, the caller adds to {@link #content}, and {@link #show} brings it up.
 */
public final class ButtonFactory extends FrameLayout {

    /** Button gradients: the default, a versus match, joining a challenge. */
    public static final int[] PALETTE = {0xFF3D7BFF, 0xFF2F5FD0};
    public static final int[] VERSUS_COLORS = {0xFFFF7A45, 0xFFE5484D};
    public static final int[] JOIN_COLORS = {0xFF2BB673, 0xFF0E9A6A};

    public final LinearLayout card;
    public final TextView title;
    /** Where the card's body and buttons go. */
    public final LinearLayout content;
    public AutoRollToggle audio;
    /** The text buttons' row once built. */
    public LinearLayout cache;

    public ButtonFactory(GameActivity activity) {
        super(activity);
        setVisibility(GONE);
        setClickable(true);
        setBackgroundColor(0xB3000000);
        card = new LinearLayout(activity);
        card.setOrientation(LinearLayout.VERTICAL);
        card.setGravity(Gravity.CENTER_HORIZONTAL);
        card.setPadding(dp(20), dp(18), dp(20), dp(14));
        GradientDrawable bg = new GradientDrawable();
        bg.setCornerRadius(dp(26));
        bg.setColor(activity.getColor(R.color.tg_sheet_group));
        card.setBackground(bg);
        card.setElevation(dp(12));
        title = new TextView(activity);
        title.setTextSize(TypedValue.COMPLEX_UNIT_SP, 19);
        title.setTextColor(Color.WHITE);
        title.setTypeface(Typeface.DEFAULT_BOLD);
        title.setGravity(Gravity.CENTER);
        title.setPadding(dp(22), dp(9), dp(22), dp(9));
        card.addView(title, new LinearLayout.LayoutParams(-2, -2));
        content = new LinearLayout(activity);
        content.setOrientation(LinearLayout.VERTICAL);
        content.setGravity(Gravity.CENTER_HORIZONTAL);
        card.addView(content, new LinearLayout.LayoutParams(-1, -2));
        LayoutParams lp = new LayoutParams(Math.min(dp(380), getResources().getDisplayMetrics().widthPixels - dp(32)), -2, Gravity.CENTER);
        addView(card, lp);
    }

    public final int dp(float v) {
        return Math.round(v * getResources().getDisplayMetrics().density);
    }

    /** Starts a new card with a title pill in {@code palette}. */
    public final void setHeader(int[] palette, int titleRes) {
        prepare();
        title.setText(titleRes);
        GradientDrawable pill = new GradientDrawable(GradientDrawable.Orientation.LEFT_RIGHT, palette);
        pill.setCornerRadius(dp(22));
        title.setBackground(pill);
    }

    /** Clears the card for the next use. */
    public final void prepare() {
        clear();
        cache = null;
    }

    public final void clear() {
        content.removeAllViews();
    }

    public final TextView createBody(String text) {
        TextView body = new TextView(getContext());
        body.setText(text);
        body.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
        body.setTextColor(getContext().getColor(R.color.tg_text_primary));
        body.setGravity(Gravity.CENTER);
        body.setPadding(0, dp(16), 0, 0);
        return body;
    }

    /** A full-width gradient button. */
    public static TextView createButton(Context context, String label, int[] palette) {
        TextView b = new TextView(context);
        float d = context.getResources().getDisplayMetrics().density;
        b.setText(label);
        b.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        b.setTextColor(Color.WHITE);
        b.setTypeface(Typeface.DEFAULT_BOLD);
        b.setGravity(Gravity.CENTER);
        b.setPadding(0, Math.round(13 * d), 0, Math.round(13 * d));
        GradientDrawable bg = new GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM, palette);
        bg.setCornerRadius(24 * d);
        b.setBackground(bg);
        b.setClickable(true);
        return b;
    }

    public final LinearLayout.LayoutParams buttonParams(int topMarginDp) {
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(-1, -2);
        lp.topMargin = dp(topMarginDp);
        return lp;
    }

    /** Builds the row for the text buttons if the card has none yet. */
    public final void ensureButtons() {
        if (cache != null) return;
        cache = new LinearLayout(getContext());
        cache.setGravity(Gravity.CENTER);
        content.addView(cache, buttonParams(8));
    }

    /** A plain text button under the others; it plays the button sound and runs {@code action}. */
    public final void addTextButton(int labelRes, Runnable action) {
        ensureButtons();
        TextView b = new TextView(getContext());
        b.setText(labelRes);
        b.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
        b.setTextColor(getContext().getColor(R.color.tg_accent));
        b.setPadding(dp(16), dp(10), dp(16), dp(10));
        b.setOnClickListener(v -> {
            playButtonSound();
            action.run();
        });
        cache.addView(b);
    }

    public final void playButtonSound() {
        if (audio != null) audio.play(SoundEffect.BUTTON, 0.8f, 1f);
    }

    /** The card's content changed in place: lays it out again. */
    public final void notifyChange() {
        content.requestLayout();
        invalidate();
    }

    public final void show() {
        setVisibility(VISIBLE);
        bringToFront();
        card.setScaleX(0.9f);
        card.setScaleY(0.9f);
        card.setAlpha(0f);
        card.animate().scaleX(1f).scaleY(1f).alpha(1f).setDuration(180L).start();
    }

    public final void hide() {
        setVisibility(GONE);
    }

    /** Closes the card and forgets what it held. */
    public final void reset() {
        hide();
        prepare();
    }
}
