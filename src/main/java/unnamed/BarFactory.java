/*
 * Static factory for the game screens' small widgets. Sizes are given in dp and converted with the
 * display density, and colours come from the tg_ colour resources. Buttons, chips and tabs all
 * start from pill and are then restyled, and every rounded background comes from rounded. The
 * progress track splits its width by layout weights. showProgress joins an XpProgress's XP and
 * badge texts into one toast.
 */
package unnamed;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.al.mansi.studio.winx2.launcher.two.R;

import java.util.Comparator;

/**
 * Builds the small views of the game screens in their common style: texts, pill buttons, chips,
 * tabs, cards, game icons, progress bars and the dialog window; and shows progress notices.
 */
public final class BarFactory {

    /** A fixed order for a set of nodes (by identity), so adding and removing stay consistent. */
    public static final Comparator<Object> NODE_ORDER = (a, b) ->
            a == b ? 0 : Integer.compare(System.identityHashCode(a), System.identityHashCode(b));

    /**
     * The private constructor leaves only the static members in use.
     */
    private BarFactory() {
    }

    /**
     * Rounds to whole pixels for padding and layout sizes; for example, 9 dp at density 2.75 is
     * 24.75 px, which rounds to 25.
     */
    public static int dp(int value, Context context) {
        return Math.round(value * context.getResources().getDisplayMetrics().density);
    }

    /**
     * The float form keeps fractions and is used for corner radii and icon sizes.
     */
    public static float dp(float value, Context context) {
        return value * context.getResources().getDisplayMetrics().density;
    }

    public static TextView textView(Context context, int sizeSp, int colorRes, boolean bold) {
        TextView t = new TextView(context);
        // The size is in sp, so the user's font scale applies.
        t.setTextSize(TypedValue.COMPLEX_UNIT_SP, sizeSp);
        t.setTextColor(context.getColor(colorRes));
        // The medium weight comes from the font family name; views that are not bold keep the
        // default typeface.
        if (bold) t.setTypeface(Typeface.create("sans-serif-medium", Typeface.NORMAL));
        return t;
    }

    public static GradientDrawable rounded(Context context, int color, float radiusDp) {
        GradientDrawable bg = new GradientDrawable();
        bg.setColor(color);
        // The radius is converted from dp; for example, 22 dp at density 2 gives 44 px corners.
        bg.setCornerRadius(dp(radiusDp, context));
        return bg;
    }

    /** The background of a card on the games screen. */
    public static Drawable cardBackground(Context context) {
        // Uses the same group colour as secondaryButton's fill, with 18 dp corners.
        return rounded(context, context.getColor(R.color.tg_sheet_group), 18f);
    }

    public static Drawable createBackground(Context context) {
        return cardBackground(context);
    }

    public static TextView pill(Context context, String label, int fill, int textColor) {
        TextView t = new TextView(context);
        t.setText(label);
        t.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        t.setTextColor(textColor);
        t.setTypeface(Typeface.create("sans-serif-medium", Typeface.NORMAL));
        t.setGravity(Gravity.CENTER);
        // The padding of 16 dp across and 9 dp down sets the pill's size around its label.
        t.setPadding(dp(16, context), dp(9, context), dp(16, context), dp(9, context));
        t.setBackground(rounded(context, fill, 22f));
        // Clickable and focusable, so a click listener the caller sets works without more setup.
        t.setClickable(true);
        t.setFocusable(true);
        return t;
    }

    public static TextView primaryButton(Context context, String label) {
        return pill(context, label, context.getColor(R.color.tg_accent), context.getColor(R.color.tg_on_accent));
    }

    public static TextView secondaryButton(Context context, String label) {
        return pill(context, label, context.getColor(R.color.tg_sheet_group), context.getColor(R.color.tg_text_primary));
    }

    public static TextView createFlatButton(Context context, String label) {
        // The transparent pill background is then removed entirely, which leaves accent text with
        // padding only.
        TextView t = pill(context, label, 0, context.getColor(R.color.tg_accent));
        t.setBackground(null);
        return t;
    }

    /** A small outlined chip. */
    public static TextView createChip(Context context, String label) {
        TextView t = pill(context, label, 0, context.getColor(R.color.tg_text_primary));
        t.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
        t.setPadding(dp(12, context), dp(6, context), dp(12, context), dp(6, context));
        // Fill 0 is transparent, so only the stroke shows. The stroke is at least 1 px, even where
        // 1 dp would round to 0.
        GradientDrawable bg = rounded(context, 0, 16f);
        bg.setStroke(Math.max(1, dp(1, context)), context.getColor(R.color.tg_text_secondary));
        t.setBackground(bg);
        return t;
    }

    public static TextView createTab(Context context, String label) {
        TextView t = createChip(context, label);
        // A tab is a chip with secondary-colour text; createSelectedTab gives a filled accent pill
        // instead.
        t.setTextColor(context.getColor(R.color.tg_text_secondary));
        return t;
    }

    public static TextView createSelectedTab(Context context, String label) {
        return pill(context, label, context.getColor(R.color.tg_accent), context.getColor(R.color.tg_on_accent));
    }

    /** A game's icon: its kind's tile with the title's first letter. */
    public static View gameIcon(Context context, GameApp game, float sizeDp) {
        FrameLayout frame = new FrameLayout(context);
        // The float dp value is rounded once, so the frame is square in whole pixels.
        int size = Math.round(dp(sizeDp, context));
        frame.setLayoutParams(new LinearLayout.LayoutParams(size, size));
        ImageView tile = new ImageView(context);
        tile.setImageResource(game.iconRes);
        tile.setScaleType(ImageView.ScaleType.FIT_XY);
        frame.addView(tile, new FrameLayout.LayoutParams(-1, -1));
        TextView letter = new TextView(context);
        String title = context.getString(game.titleRes);
        // An empty title shows "?" instead of failing in substring.
        letter.setText(title.isEmpty() ? "?" : title.substring(0, 1));
        letter.setTextColor(0xFFFFFFFF);
        letter.setTypeface(Typeface.DEFAULT_BOLD);
        // The letter scales with the icon at 45% of its pixel side; for example, a 100 px icon
        // gets a 45 px letter.
        letter.setTextSize(TypedValue.COMPLEX_UNIT_PX, size * 0.45f);
        letter.setGravity(Gravity.CENTER);
        frame.addView(letter, new FrameLayout.LayoutParams(-1, -1));
        return frame;
    }

    public static View gameIcon(Context context, GameApp game, int sizeDp) {
        return gameIcon(context, game, (float) sizeDp);
    }

    public static View createAvatar(Context context, GameApp game, float sizeDp) {
        return gameIcon(context, game, sizeDp);
    }

    /** A thin bar filled to {@code fraction} in {@code color}. */
    public static View progressBar(Context context, float fraction, int color) {
        FrameLayout track = create(context, fraction, color);
        // The bar spans the full width and is 6 dp tall; create alone leaves the layout params to
        // the caller.
        track.setLayoutParams(new LinearLayout.LayoutParams(-1, dp(6, context)));
        return track;
    }

    public static FrameLayout create(Context context, float fraction, int color) {
        FrameLayout track = new FrameLayout(context);
        // The track uses the secondary text colour with its alpha replaced by 0x33, which is about
        // 20% opaque.
        track.setBackground(rounded(context, 0x33000000 | (context.getColor(R.color.tg_text_secondary) & 0x00FFFFFF), 3f));
        View fill = new View(context);
        fill.setBackground(rounded(context, color, 3f));
        LinearLayout row = new LinearLayout(context);
        // The fraction is clamped to 0..1 so both weights stay non-negative; 0.3 gives weights 0.3
        // and 0.7, and 1.5 gives a full bar.
        float f = Math.max(0f, Math.min(1f, fraction));
        row.addView(fill, new LinearLayout.LayoutParams(0, -1, f));
        row.addView(new View(context), new LinearLayout.LayoutParams(0, -1, 1f - f));
        track.addView(row, new FrameLayout.LayoutParams(-1, -1));
        return track;
    }

    /** A window without frame for a card of the game screens. */
    public static Dialog createDialog(Activity activity) {
        Dialog dialog = new Dialog(activity);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        Window window = dialog.getWindow();
        // A transparent window background lets the card's own rounded drawable show its corners;
        // getWindow may return null, hence the check.
        if (window != null) window.setBackgroundDrawable(new ColorDrawable(0));
        return dialog;
    }

    /** "1 h 5 min" or "12 min" for a length of time. */
    public static String formatDuration(Context context, long millis) {
        // Anything under one minute, including 0 or a negative length, shows as 1 min; 3,900,000
        // ms is 65 min, giving "1 h 5 min", and 90,000,000 ms is 1500 min or 25 h, giving "1 d 1
        // h".
        long minutes = Math.max(1L, millis / 60000L);
        long hours = minutes / 60L, days = hours / 24L;
        if (days > 0) return days + " d " + (hours % 24) + " h";
        if (hours > 0) return hours + " h " + (minutes % 60) + " min";
        return minutes + " min";
    }

    /** Tells the player what a game or action earned: the XP and any new badges. */
    public static void showProgress(Activity activity, XpProgress progress) {
        // Nothing is shown for a null progress or once the activity is finishing.
        if (progress == null || activity.isFinishing()) return;
        StringBuilder text = new StringBuilder();
        if (progress.xpGained > 0) text.append("+").append(progress.xpGained).append(" XP");
        for (Reward badge : progress.newBadges) {
            // A separator goes only between parts, so a result with badges only has no leading
            // dot.
            if (text.length() > 0) text.append("  \u00b7  ");
            text.append(badge.describe(activity));
        }
        // No toast is shown when there is no XP and no new badge.
        if (text.length() > 0) Toast.makeText(activity, text, Toast.LENGTH_SHORT).show();
    }

    public static void reportCount(Activity activity, XpProgress progress) {
        showProgress(activity, progress);
    }
}
