/*
 * Builds a game settings overlay entirely in code: a dimmed full-size frame holding a themed card
 * with a header, a scrolling two-page body and rows for score, sound, new game and back. Colours
 * follow darkTheme through getTextColor, getIconTint and the drawable helpers, and every size goes
 * through dp. Row taps go to listener through RowClickListener or ClickDispatcher, while backdrop,
 * close and back clicks use PanelClickListener codes. showPanel and hidePanel fade the frame and
 * pause or resume through listener, guarded by panelVisible; showPage swaps mainPanel and subPanel
 * with a slide.
 */
package unnamed;

import android.content.res.ColorStateList;
import android.graphics.Typeface;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.RippleDrawable;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.Switch;
import android.widget.TextView;

import com.al.mansi.studio.winx2.launcher.two.R;
import com.calroro.computerlauncher2.games.GameActivity;

public final class GameSettingsPanel extends FrameLayout {
    /**
     * Receives setPaused calls and is handed to every row's click listener.
     */
    public final TaggedWrapper2 listener;
    /**
     * Fixed at construction and read by every colour helper, so a theme change needs a new panel.
     */
    public final boolean darkTheme;

    /**
     * Added hidden at the top-start corner and rotated 45 degrees so its square shows as a
     * diamond.
     */
    public final View cornerMark;
    public final LinearLayout card;
    public final LinearLayout mainPanel;
    /**
     * Second page; it starts empty and hidden until showPage(..., true).
     */
    public final LinearLayout subPanel;
    public final ScrollView scrollView;

    public final LinearLayout leaveButton;
    public final TextView scoreText;
    public final TextView modeText;
    public final ImageView leaveLabel;

    /**
     * Display only: not clickable or focusable, so the whole row takes the tap and
     * updateSoundToggle sets its state.
     */
    public final Switch soundSwitch;
    public final ImageView soundIcon;

    public final ImageView headerIcon;
    public final TextView titleView;

    /**
     * Tracks the target state, not the animation, so it flips at the start of each fade.
     */
    public boolean panelVisible;

    public GameSettingsPanel(GameActivity activity, boolean isDarkTheme, TaggedWrapper2 listener) {
        super(activity);

        this.listener = listener;
        this.darkTheme = isDarkTheme;

        setVisibility(GONE);
        // Being clickable makes the backdrop consume taps so they do not reach the game below; its
        // own click goes to PanelClickListener code 0.
        setClickable(true);
        setOnClickListener(new PanelClickListener(this, (byte) 0));
        // The dark theme gets a slightly stronger scrim alpha, 0x40 against 0x26.
        setBackgroundColor(isDarkTheme ? 0x40000000 : 0x26000000);

        // corner mark
        cornerMark = new View(activity);
        cornerMark.setBackground(createCardBackground(dp(3)));
        cornerMark.setRotation(45f);
        LayoutParams cornerLp = new LayoutParams(dp(16), dp(16), Gravity.TOP | Gravity.START);
        addView(cornerMark, cornerLp);
        cornerMark.setVisibility(GONE);

        // main card
        card = new LinearLayout(activity);
        card.setOrientation(LinearLayout.VERTICAL);
        card.setPadding(dp(12), dp(10), dp(12), dp(12));
        card.setBackground(createCardBackground(dp(24)));
        card.setElevation(dp(10));
        cornerMark.setElevation(dp(10));
        // Clickable so taps inside the card are consumed there and never reach the backdrop's
        // listener.
        card.setClickable(true);
        LayoutParams cardLp = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.START);
        addView(card, cardLp);

        // header row
        LinearLayout header = new LinearLayout(activity);
        header.setGravity(Gravity.CENTER_VERTICAL);
        header.setPadding(dp(6), 0, 0, dp(6));
        // showPage later swaps this icon for a back arrow on the second page.
        headerIcon = createIcon(R.drawable.ic_game_settings, getTextColor());
        headerIcon.setPadding(dp(2), dp(2), dp(2), dp(2));
        header.addView(headerIcon, new LinearLayout.LayoutParams(dp(28), dp(28)));

        titleView = createLabel(18, getTextColor(), true);
        titleView.setText(R.string.games_settings);
        // Zero width with weight 1 lets the title take the space left and ellipsize before the
        // close button.
        LinearLayout.LayoutParams titleLp = new LinearLayout.LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f);
        titleLp.setMarginStart(dp(12));
        header.addView(titleView, titleLp);

        // close button
        ImageView closeButton = createIcon(R.drawable.ic_game_close, getIconTint());
        closeButton.setPadding(dp(10), dp(10), dp(10), dp(10));
        closeButton.setBackground(createRipple(null, true));
        closeButton.setContentDescription(activity.getString(android.R.string.cancel));
        // The close button uses PanelClickListener code 1, separate from the backdrop's code 0.
        closeButton.setOnClickListener(new PanelClickListener(this, (byte) 1));
        header.addView(closeButton, new LinearLayout.LayoutParams(dp(44), dp(44)));

        card.addView(header);

        // panel pages
        mainPanel = new LinearLayout(activity);
        mainPanel.setOrientation(LinearLayout.VERTICAL);

        scrollView = new ScrollView(activity);
        scrollView.setVerticalScrollBarEnabled(false);
        scrollView.setOverScrollMode(OVER_SCROLL_NEVER);

        LinearLayout scrollContent = new LinearLayout(activity);
        scrollContent.setOrientation(LinearLayout.VERTICAL);
        scrollView.addView(scrollContent);

        // Both pages sit in one vertical layout inside the scroll view, and only one is visible
        // after each showPage.
        card.addView(scrollView, new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        scrollContent.addView(mainPanel);

        subPanel = new LinearLayout(activity);
        subPanel.setOrientation(LinearLayout.VERTICAL);
        subPanel.setVisibility(GONE);
        scrollContent.addView(subPanel);

        // leaderboard row
        LinearLayout inlineText = new LinearLayout(activity);
        inlineText.setOrientation(LinearLayout.VERTICAL);

        scoreText = createLabel(15, getTextColor(), true);
        inlineText.addView(scoreText);

        modeText = createLabel(12, activity.getColor(R.color.tg_accent), true);
        // Starts hidden, so the row shows only the score line at first.
        modeText.setVisibility(GONE);
        inlineText.addView(modeText);

        leaveLabel = createIcon(R.drawable.ic_game_chevron, getIconTint());
        leaveButton = createRow(inlineText, leaveLabel, R.drawable.ic_leaderboard);
        // The score row goes to listener through ClickDispatcher code 11 rather than through
        // RowClickListener.
        leaveButton.setOnClickListener(new ClickDispatcher(this.listener, (byte) 11));
        // false gives this first row a 2dp top margin; later rows get 8dp.
        mainPanel.addView(leaveButton, createRowParams(false));

        // sound row
        soundSwitch = new Switch(activity);
        int accent = activity.getColor(R.color.tg_accent);
        // The checked state is listed first because a ColorStateList takes the first matching
        // entry, and the empty set matches every state.
        soundSwitch.setThumbTintList(new ColorStateList(
                new int[][]{new int[]{android.R.attr.state_checked}, new int[0]},
                new int[]{0xFFFFFFFF, isDarkTheme ? 0xFFBDBDC2 : 0xFFFFFFFF}
        ));
        soundSwitch.setTrackTintList(new ColorStateList(
                new int[][]{new int[]{android.R.attr.state_checked}, new int[0]},
                new int[]{accent, isDarkTheme ? 0x66FFFFFF : 0x40000000}
        ));
        soundSwitch.setClickable(false);
        soundSwitch.setFocusable(false);
        soundSwitch.setImportantForAccessibility(IMPORTANT_FOR_ACCESSIBILITY_NO);

        TextView soundLabel = createLabel(15, getTextColor(), true);
        soundLabel.setText(R.string.games_sound);
        LinearLayout soundRow = createRow(soundLabel, soundSwitch, R.drawable.tg_ic_sound_on);

        // createRow puts the icon chip at child 0 with the icon as its only child, so these casts
        // fetch the icon that updateSoundToggle swaps.
        FrameLayout chip = (FrameLayout) soundRow.getChildAt(0);
        soundIcon = (ImageView) chip.getChildAt(0);

        // Codes 0, 1 and 2 of RowClickListener distinguish sound, new game and back.
        soundRow.setOnClickListener(new RowClickListener(this, this.listener, (byte) 0));
        mainPanel.addView(soundRow, createRowParams(true));

        // new game
        TextView newLabel = createLabel(15, getTextColor(), true);
        newLabel.setText(R.string.games_new);
        LinearLayout newRow = createRow(newLabel,
                createIcon(R.drawable.ic_game_chevron, getIconTint()), R.drawable.ic_game_replay);
        newRow.setOnClickListener(new RowClickListener(this, this.listener, (byte) 1));
        mainPanel.addView(newRow, createRowParams(true));

        // back
        TextView backLabel = createLabel(15, getTextColor(), true);
        backLabel.setText(R.string.games_back);
        LinearLayout backRow = createRow(backLabel,
                createIcon(R.drawable.ic_game_chevron, getIconTint()), R.drawable.tg_ic_back);
        backRow.setOnClickListener(new RowClickListener(this, this.listener, (byte) 2));
        mainPanel.addView(backRow, createRowParams(true));
    }

    /**
     * Labels are single-line and end-ellipsized; bold picks the sans-serif-medium face rather than
     * a bold style.
     */
    public final TextView createLabel(float sizeSp, int color, boolean bold) {
        TextView tv = new TextView(this.getContext());
        tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, sizeSp);
        tv.setTextColor(color);
        tv.setSingleLine(true);
        tv.setEllipsize(TextUtils.TruncateAt.END);
        if (bold) {
            tv.setTypeface(Typeface.create("sans-serif-medium", Typeface.NORMAL));
        }
        return tv;
    }

    public final ImageView createIcon(int resId, int tintColor) {
        ImageView imageView = new ImageView(this.getContext());
        imageView.setImageResource(resId);
        imageView.setColorFilter(tintColor);
        imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
        return imageView;
    }

    /**
     * Row layout: a 40dp round chip holding a 20dp icon, the label stretching with weight 1, then
     * the trailing view. An ImageView trailing view is fixed at 20dp; any other, such as the
     * switch, wraps its content.
     */
    public final LinearLayout createRow(View label, View trailing, int iconRes) {
        LinearLayout row = new LinearLayout(this.getContext());
        row.setGravity(Gravity.CENTER_VERTICAL);
        row.setMinimumHeight(dp(56));
        row.setPadding(dp(8), dp(6), dp(12), dp(6));

        GradientDrawable bg = new GradientDrawable();
        bg.setCornerRadius(dp(18));
        bg.setColor(darkTheme ? 0x14FFFFFF : 0x0B000000);
        bg.setStroke(Math.max(1, dp(1)), darkTheme ? 0x14FFFFFF : 0x0A000000);
        // The ripple mask uses the same 18dp radius as this background, so the ripple stays inside
        // the rounded row.
        row.setBackground(createRipple(bg, false));
        row.setClickable(true);
        row.setFocusable(true);

        FrameLayout iconChip = new FrameLayout(this.getContext());
        GradientDrawable chipBg = PrefsUtil.createShape(GradientDrawable.OVAL);
        chipBg.setColor(darkTheme ? 0x1FFFFFFF : 0x12000000);
        iconChip.setBackground(chipBg);

        ImageView icon = createIcon(iconRes, getTextColor());
        iconChip.addView(icon, new LayoutParams(dp(20), dp(20), Gravity.CENTER));
        row.addView(iconChip, new LinearLayout.LayoutParams(dp(40), dp(40)));

        LinearLayout.LayoutParams labelLp = new LinearLayout.LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f);
        labelLp.setMarginStart(dp(14));
        labelLp.setMarginEnd(dp(8));
        row.addView(label, labelLp);

        LinearLayout.LayoutParams trailingLp = (trailing instanceof ImageView) ? new LinearLayout.LayoutParams(dp(20), dp(20)) : new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);

        row.addView(trailing, trailingLp);
        return row;
    }

    public final LinearLayout.LayoutParams createRowParams(boolean hasSpacing) {
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        int topMarginDp = hasSpacing ? 8 : 2;
        lp.topMargin = dp(topMarginDp);
        return lp;
    }

    /**
     * Only the mask's shape matters, so it is opaque white: an oval for icon buttons, an 18dp
     * rounded rectangle for rows. content may be null, as for the icon buttons, which gives a
     * ripple with no background.
     */
    public final RippleDrawable createRipple(GradientDrawable content, boolean oval) {
        GradientDrawable mask = new GradientDrawable();
        if (oval) {
            mask.setShape(GradientDrawable.OVAL);
        } else {
            mask.setCornerRadius(dp(18));
        }
        mask.setColor(0xFFFFFFFF);
        return new RippleDrawable(ColorStateList.valueOf(
                darkTheme ? 0x33FFFFFF : 0x1F000000
        ), content, mask);
    }

    public final void updateSoundToggle(boolean enabled) {
        soundSwitch.setChecked(enabled);
        int iconRes = enabled ? R.drawable.tg_ic_sound_on : R.drawable.tg_ic_sound_off;
        soundIcon.setImageResource(iconRes);
        // The description is the opposite of the state: enabled sets games_sound_off, disabled
        // sets games_sound_on.
        String desc = this.getContext().getString(
                enabled ? R.string.games_sound_off : R.string.games_sound_on);
        soundIcon.setContentDescription(desc);
    }

    /**
     * true slides subPanel in and shows title; false returns to mainPanel, ignoring title and
     * restoring the settings title. In left-to-right layout, page 2 starts at +24dp and slides to
     * 0 over 180 ms while fading in; right-to-left flips the sign.
     */
    public final void showPage(String title, boolean secondPage) {
        View oldPage = secondPage ? mainPanel : subPanel;
        View newPage = secondPage ? subPanel : mainPanel;

        oldPage.setVisibility(GONE);
        newPage.setVisibility(VISIBLE);
        newPage.setAlpha(0f);

        int direction = secondPage ? 1 : -1;
        int rtlMultiplier = this.getLayoutDirection() != LAYOUT_DIRECTION_RTL ? 1 : -1;
        newPage.setTranslationX(dp(24) * direction * rtlMultiplier);

        newPage.animate().alpha(1f).translationX(0f).setDuration(180).start();

        String resolvedTitle = secondPage ? title : this.getContext().getString(R.string.games_settings);
        titleView.setText(resolvedTitle);

        int iconRes = secondPage ? R.drawable.tg_ic_back : R.drawable.ic_game_settings;
        headerIcon.setImageResource(iconRes);

        // The header icon acts as a back button only on the second page, using PanelClickListener
        // code 2; on the main page its listener and ripple are removed.
        headerIcon.setClickable(secondPage);
        headerIcon.setBackground(secondPage ? createRipple(null, true) : null);

        String contentDescription = secondPage ? this.getContext().getString(R.string.games_back) : null;
        headerIcon.setContentDescription(contentDescription);

        headerIcon.setOnClickListener(secondPage ? new PanelClickListener(this, (byte) 2) : null);
    }

    public final int getTextColor() {
        int textColor = darkTheme ? 0xFFFFFFFF : 0xFF1C1C1E;
        return textColor;
    }

    public final int getIconTint() {
        int tint = darkTheme ? 0xB3FFFFFF : 0x991C1C1E;
        return tint;
    }

    /**
     * Rounds to the nearest pixel: at density 2.75, 16dp gives 44 px.
     */
    public final int dp(float value) {
        float density = getResources().getDisplayMetrics().density;
        return Math.round(value * density);
    }

    public final GradientDrawable createCardBackground(int radiusPx) {
        GradientDrawable background = new GradientDrawable();
        background.setCornerRadius(radiusPx);
        background.setColor(darkTheme ? 0xFF222226 : 0xFFFFFFFF);
        int strokeColor = darkTheme ? 0x38FFFFFF : 0x1F000000;
        // The 1px floor keeps the stroke from rounding to zero at very low density.
        background.setStroke(Math.max(1, dp(1)), strokeColor);
        return background;
    }

    /**
     * Fades the panel in and pauses the game under it; does nothing if it is already showing.
     */
    public final void showPanel() {
        if (panelVisible) {
            return;
        }
        panelVisible = true;
        // Cancelling stops a hide fade still running, and ViewPropertyAnimator skips end actions
        // on cancel, so that hide's end action cannot undo this show.
        this.animate().cancel();
        setAlpha(0f);
        setVisibility(VISIBLE);
        this.animate().alpha(1f).setDuration(120).start();
        listener.setPaused(true);
    }

    /**
     * Fades out over 120 ms and runs DispatchRunnable2 code 6 when the fade ends; it does nothing
     * if the panel is already hidden.
     */
    public final void hidePanel() {
        if (!panelVisible) {
            return;
        }
        panelVisible = false;
        TaggedWrapper2 callback = listener;
        this.animate().alpha(0f).setDuration(120)
                .withEndAction(new DispatchRunnable2(this, (byte) 6))
                .start();
        // The game resumes right away, not after the fade finishes.
        callback.setPaused(false);
    }
}
