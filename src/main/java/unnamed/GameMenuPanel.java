/*
 * Builds a modal overlay that is added over a game screen: a dimmed backdrop, a scrolling card
 * with a title pill overlapping its top edge, and a separate toast pill pinned above. Each show
 * method calls prepareCard first, which bumps sessionToken, clears the LAN references and
 * pendingAction, and empties the card. It then adds its own icon, text, option rows and buttons to
 * cardContent, and calls showAnimated last to fade and pop the card in. showAnimated enables the
 * back-press callback and hide disables it, so back handling is live only while a card is up.
 * populateLanList refills the LAN list only while lanList and lanStatusView are both set for the
 * current card.
 */
package unnamed;

import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.OvershootInterpolator;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.al.mansi.studio.winx2.launcher.two.R;
import com.calroro.computerlauncher2.games.GameActivity;

import java.util.ArrayList;

/**
 * A FrameLayout that is meant to fill its host; the overlay and toast are its only children, so it
 * draws nothing when both are hidden.
 */
public final class GameMenuPanel extends FrameLayout {

    /**
     * Two-stop colour pairs passed to GradientDrawable as start and end colours for title pills,
     * buttons, icons, option rows and the toast.
     */
    public static final int[] GRADIENT_PRIMARY = {-13455898, -10593050};
    public static final int[] GRADIENT_DANGER = {-42401, -2739348};
    public static final int[] GRADIENT_ACCENT = {-13318311, -15752294};
    public static final int[] GRADIENT_SECONDARY = {-5287202, -10593050};
    public static final int[] GRADIENT_WARNING = {-24822, -38083};
    /** The colours of the LAN cards. */
    public static final int[] PALETTE = GRADIENT_PRIMARY;

    /**
     * Supplies the avatar and the second text line used for every LAN peer row.
     */
    public final GameApp playerProfile;
    /**
     * Registered with the activity's back-press dispatcher in the constructor; showAnimated and
     * hide toggle its enabled state.
     */
    public final LifecycleHook screenStateListener = new LifecycleHook(this, (byte) 15);
    /**
     * Starts GONE and is clickable, so taps on the backdrop are consumed instead of reaching the
     * views behind the overlay.
     */
    public final FrameLayout overlayRoot;
    /**
     * Holds cardContent and titleView together, so the title can overlap the card's top edge.
     */
    public final FrameLayout cardFrame;
    public final LinearLayout cardContent;
    /** The card's content, for callers that add their own views. */
    public final LinearLayout content;
    /**
     * The pill-shaped heading; prepareCard replaces its text and gradient for each card.
     */
    public final TextView titleView;
    /**
     * Sibling of overlayRoot rather than its child, so it can show while the overlay is hidden.
     */
    public final TextView toastView;

    /**
     * Both LAN references are cleared by prepareCard and hide; while either is null,
     * populateLanList returns without doing anything.
     */
    public LinearLayout lanList;
    public TextView lanStatusView;
    /**
     * Reset to null by prepareCard; some dialogs set it to the runnable that their dismiss or
     * leave button also runs.
     */
    public Runnable pendingAction;
    /**
     * Incremented each time a card is rebuilt, so a value captured before a rebuild no longer
     * matches afterwards.
     */
    public int sessionToken;
    public boolean animateEnabled = true;
    /**
     * Chooses between the two empty-list strings in populateLanList.
     */
    public boolean compactHint = true;
    public int titleLines = 2;
    public int toastLines = 2;
    public GameListener menuListener;
    public AutoRollToggle audio;
    public DifficultyListener difficultyListener;
    /** The online match this menu steers. */
    public GameHelper helper;
    /** The game's name and settings line, shown to LAN peers. */
    public String gameName;
    public String gameDescription;
    public int maxPlayers = 2;
    public int playerCount = 2;
    /** The game when it has settings to share, else null. */
    public GameListener settingsSource;

    /**
     * Builds the whole view tree once; later cards only swap the contents of cardContent and
     * restyle titleView.
     */
    public GameMenuPanel(GameActivity context, GameApp controller) {
        super(context);
        this.playerProfile = controller;

        overlayRoot = new FrameLayout(context);
        overlayRoot.setVisibility(View.GONE);
        overlayRoot.setClickable(true);

        View backdrop = new View(context);
        backdrop.setBackgroundColor(0xB3000000);
        overlayRoot.addView(backdrop, new LayoutParams(-1, -1));

        ScrollView scrollView = new ScrollView(context);
        // Fill-viewport lets scrollContent be as tall as the screen, so the centred card sits
        // mid-screen when it is shorter than the viewport.
        scrollView.setFillViewport(true);
        scrollView.setVerticalScrollBarEnabled(false);

        FrameLayout scrollContent = new FrameLayout(context);

        cardContent = new LinearLayout(context);
        cardContent.setOrientation(LinearLayout.VERTICAL);
        content = cardContent;
        cardContent.setGravity(Gravity.CENTER_HORIZONTAL);
        cardContent.setPadding(dp(20), dp(40), dp(20), dp(18));
        GradientDrawable cardBackground = new GradientDrawable();
        cardBackground.setCornerRadius(dp(28));
        cardBackground.setColor(getColorCompat(R.color.tg_sheet_group));
        cardContent.setBackground(cardBackground);
        cardContent.setElevation(dp(12));

        cardFrame = new FrameLayout(context);
        // The 26dp top margin pushes the card down, so the title pill added afterwards straddles
        // its top edge.
        LayoutParams cardLp = new LayoutParams(-1, -2);
        cardLp.topMargin = dp(26);
        cardFrame.addView(cardContent, cardLp);

        titleView = createTextView(20, Color.WHITE, true);
        titleView.setGravity(Gravity.CENTER);
        titleView.setMaxLines(2);
        titleView.setPadding(dp(26), dp(11), dp(26), dp(11));
        titleView.setElevation(dp(16));
        // Added after cardContent and given a higher elevation, so the title draws on top of the
        // card.
        cardFrame.addView(titleView, new LayoutParams(-2, -2, Gravity.CENTER_HORIZONTAL | Gravity.TOP));

        // Card width is the smaller of 380dp and the screen width minus 40dp; at density 2 on a
        // 720px screen that is min(760, 640) = 640px.
        int maxCardWidth = dp(380);
        int screenWidth = getResources().getDisplayMetrics().widthPixels;
        // These params stay on cardFrame, and prepareCard later changes their width and margins in
        // place.
        ViewGroup.MarginLayoutParams scrollLp = new LayoutParams(Math.min(maxCardWidth, screenWidth - dp(40)), -2, Gravity.CENTER);
        scrollLp.setMargins(0, dp(20), 0, dp(20));
        scrollContent.addView(cardFrame, scrollLp);

        scrollView.addView(scrollContent, new LayoutParams(-1, -1));
        overlayRoot.addView(scrollView, new LayoutParams(-1, -1));
        // Overlay is added before the toast, so the toast draws above it.
        addView(overlayRoot, new LayoutParams(-1, -1));

        toastView = createTextView(15, Color.WHITE, true);
        toastView.setGravity(Gravity.CENTER);
        toastView.setPadding(dp(20), dp(10), dp(20), dp(10));
        toastView.setMaxLines(2);
        GradientDrawable bg = new GradientDrawable(GradientDrawable.Orientation.LEFT_RIGHT, GRADIENT_PRIMARY);
        bg.setCornerRadius(dp(22));
        toastView.setBackground(bg);
        toastView.setElevation(dp(10));
        toastView.setVisibility(View.GONE);
        LayoutParams toastLp = new LayoutParams(-2, -2, Gravity.CENTER_HORIZONTAL | Gravity.TOP);
        toastLp.topMargin = dp(10);
        addView(toastView, toastLp);
        // Registered last, once every view the callback might touch already exists.
        context.getOnBackPressedDispatcher().addCallback(this.screenStateListener);
    }

    /**
     * size is in sp; bold uses the medium sans-serif family with the bold style.
     */
    public final TextView createTextView(float size, int color, boolean bold) {
        TextView tv = new TextView(getContext());
        tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, size);
        // Fully opaque values are colors; anything else is a color resource id.
        tv.setTextColor((color >>> 24) == 0xFF ? color : getColorCompat(color));
        if (bold) tv.setTypeface(Typeface.create("sans-serif-medium", Typeface.BOLD));
        return tv;
    }

    public final int getColorCompat(int res) {
        return getContext().getColor(res);
    }

    /**
     * Converts dp to pixels with rounding; at density 2.75, dp(20) = 55.
     */
    public final int dp(float v) {
        return Math.round(v * getResources().getDisplayMetrics().density);
    }

    /**
     * Walks up the parent chain until it reaches a GameBoardView or the last View ancestor, then
     * invalidates that ancestor so the host redraws. It does nothing if the direct parent is not a
     * View.
     */
    public final void invalidateRoot() {
        if (getParent() instanceof View) {
            View root = (View) getParent();
            while (root.getParent() instanceof View && !(root instanceof GameBoardView)) {
                root = (View) root.getParent();
            }
            root.invalidate();
        }
    }

    /**
     * Treats screens whose current height is under 480dp, such as phones in landscape, as compact;
     * many layout sizes below shrink on compact screens.
     */
    public final boolean isCompactScreen() {
        return getResources().getConfiguration().screenHeightDp < 480;
    }

    /**
     * Must run before a card adds its views: it drops the previous card's views and per-card state
     * and fits the frame to the current screen. It does not show anything.
     */
    public final void prepareCard(int[] gradient, int titleResId) {
        sessionToken++;
        lanList = null;
        lanStatusView = null;
        pendingAction = null;
        cardContent.removeAllViews();

        boolean compact = isCompactScreen();

        // These are the FrameLayout params set in the constructor, so the margin branch below
        // applies to them.
        ViewGroup.LayoutParams lp = cardFrame.getLayoutParams();
        // Compact screens are short but wide, so the card may grow to 540dp while the vertical
        // margins shrink from 20dp to 6dp.
        int maxCardWidth = dp(compact ? 540 : 380);
        int screenWidth = getResources().getDisplayMetrics().widthPixels;
        lp.width = Math.min(maxCardWidth, screenWidth - dp(40));
        if (lp instanceof ViewGroup.MarginLayoutParams) {
            int margin = dp(compact ? 6 : 20);
            ((ViewGroup.MarginLayoutParams) lp).topMargin = margin;
            ((ViewGroup.MarginLayoutParams) lp).bottomMargin = margin;
        }
        cardFrame.setLayoutParams(lp);

        // The top padding leaves room under the overlapping title pill; it is smaller on compact
        // screens.
        cardContent.setPadding(dp(20), dp(compact ? 34 : 40), dp(20), dp(compact ? 12 : 18));
        titleView.setText(titleResId);
        GradientDrawable bg = new GradientDrawable(GradientDrawable.Orientation.LEFT_RIGHT, gradient);
        bg.setCornerRadius(dp(22));
        titleView.setBackground(bg);
    }

    /**
     * A resource id of 0 leaves the text empty, for callers that set a runtime String afterwards.
     */
    public final TextView createBodyText(int textResId) {
        TextView hint = createTextView(15, R.color.tg_text_secondary, false);
        hint.setGravity(Gravity.CENTER);
        if (textResId != 0) hint.setText(textResId);
        hint.setPadding(dp(4), dp(10), dp(4), 0);
        hint.setLineSpacing(0, 1.1f);
        return hint;
    }

    /**
     * Padding is horizontal only, because the height comes from createButtonParams; pressing
     * scales the button through ScaleTouchListener.
     */
    public final TextView createGradientButton(int[] gradient, int textResId) {
        TextView button = createTextView(18, Color.WHITE, true);
        button.setText(textResId);
        button.setGravity(Gravity.CENTER);
        button.setPadding(dp(18), 0, dp(18), 0);
        GradientDrawable bg = new GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM, gradient);
        bg.setCornerRadius(dp(28));
        button.setBackground(bg);
        button.setElevation(dp(3));
        button.setOnTouchListener(new ScaleTouchListener((byte) 1));
        return button;
    }

    public final void addCancelButton() {
        addBottomButton(android.R.string.cancel, new MenuActionRunnable(this, (byte) 5));
    }

    /**
     * Wrap-content width, centred by cardContent's CENTER_HORIZONTAL gravity; the top margin is
     * 8dp on compact screens and 16dp otherwise.
     */
    public final void addBottomButton(int textResId, Runnable action) {
        TextView btn = createTextButton(textResId, action);
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(-2, -2);
        lp.topMargin = dp(isCompactScreen() ? 8 : 16);
        cardContent.addView(btn, lp);
    }

    /**
     * Full width, 48dp or 56dp tall; compact screens cap the margin at 10dp, so
     * createButtonParams(18) gives 10dp there and 18dp elsewhere.
     */
    public final LinearLayout.LayoutParams createButtonParams(int topMarginDp) {
        boolean compact = isCompactScreen();
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(-1, dp(compact ? 48 : 56));
        lp.topMargin = dp(compact ? Math.min(topMarginDp, 10) : topMarginDp);
        return lp;
    }

    /**
     * Also used to swap cards while the overlay is already up. wasHidden picks a full entrance
     * (fade from 0, 40dp drop, scale 0.92) or only a small bump (12dp, scale 0.98) for a card
     * replaced in place.
     */
    public final void showAnimated() {
        screenStateListener.setEnabled(true);
        boolean wasHidden = overlayRoot.getVisibility() != View.VISIBLE;
        // Cancelling first means the end action of a fade still running from hide does not run
        // after the overlay is shown again.
        overlayRoot.animate().cancel();
        overlayRoot.setVisibility(View.VISIBLE);
        if (wasHidden) overlayRoot.setAlpha(0f);
        overlayRoot.animate().alpha(1f).setDuration(180)
                .withEndAction(new MenuActionRunnable(this, (byte) 1)).start();

        cardFrame.setTranslationY(dp(wasHidden ? 40 : 12));
        cardFrame.setScaleX(wasHidden ? 0.92f : 0.98f);
        cardFrame.setScaleY(wasHidden ? 0.92f : 0.98f);
        cardFrame.animate().translationY(0).scaleX(1f).scaleY(1f)
                .setDuration(300).setInterpolator(new OvershootInterpolator(1.4f)).start();
        invalidateRoot();
    }

    /**
     * The LAN references and the back callback are cleared even when the overlay is already
     * hidden; only the fade-out is skipped in that case.
     */
    public final void hide() {
        lanList = null;
        lanStatusView = null;
        screenStateListener.setEnabled(false);
        if (overlayRoot.getVisibility() != View.VISIBLE) return;
        overlayRoot.animate().cancel();
        overlayRoot.animate().alpha(0f).setDuration(160)
                .withEndAction(new MenuActionRunnable(this, (byte) 13)).start();
    }

    /**
     * Raises this panel within its parent and the toast within the panel, then slides the toast in
     * from 24dp above with an overshoot. Each call restarts the animation from transparent.
     */
    public final void showToast(String text) {
        bringToFront();
        toastView.bringToFront();
        toastView.setText(text);
        toastView.animate().cancel();
        toastView.setVisibility(View.VISIBLE);
        toastView.setAlpha(0f);
        toastView.setTranslationY(-dp(24));
        toastView.animate().alpha(1f).translationY(0)
                .setDuration(260).setInterpolator(new OvershootInterpolator(1.6f))
                .withEndAction(new MenuActionRunnable(this, (byte) 10)).start();
    }

    /**
     * Silent when no audio object is set.
     */
    public final void playButtonSound() {
        if (audio != null) audio.play(SoundEffect.BUTTON, 0.8f, 1.0f);
    }

    /**
     * Clicks go through MenuClickListener, which receives the given action.
     */
    public final TextView createTextButton(int textResId, Runnable action) {
        TextView btn = BarFactory.createFlatButton(getContext(), getContext().getString(textResId));
        btn.setPadding(dp(26), dp(10), dp(26), dp(10));
        btn.setOnClickListener(new MenuClickListener(this, action, (byte) 1));
        btn.setOnTouchListener(new ScaleTouchListener((byte) 1));
        return btn;
    }

    public final LinearLayout.LayoutParams createCenteredParams(int width, int height, int topMarginDp) {
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(width, height);
        lp.gravity = Gravity.CENTER_HORIZONTAL;
        lp.topMargin = dp(topMarginDp);
        return lp;
    }

    /**
     * Icons are 40dp on compact screens and 64dp otherwise, with a 4dp top margin only on
     * non-compact screens.
     */
    public final LinearLayout.LayoutParams createIconParams() {
        boolean compact = isCompactScreen();
        int size = dp(compact ? 40 : 64);
        return createCenteredParams(size, size, compact ? 0 : 4);
    }

    /**
     * The draw row is added only when canOfferDraw is set, and is dimmed to half opacity when a
     * draw has already been offered. On compact screens the rows sit side by side with equal
     * weight; otherwise they stack vertically.
     */
    public final void showGameMenu(boolean drawOffered, boolean canOfferDraw, Runnable drawAction, Runnable resignAction, Runnable leaveAction) {
        prepareCard(GRADIENT_SECONDARY, R.string.online_menu_match);
        pendingAction = new MenuActionRunnable(this, (byte) 3);

        boolean compact = isCompactScreen();
        int drawRes = drawOffered ? R.string.online_draw_offered : R.string.online_offer_draw;
        LinearLayout drawRow = createOptionRow(7, drawRes, R.string.online_offer_draw_hint, GRADIENT_ACCENT, new UiTaskRunner(drawAction, drawOffered));
        if (drawOffered) drawRow.setAlpha(0.5f);
        LinearLayout resignRow = createOptionRow(6, R.string.online_resign, R.string.online_resign_hint, GRADIENT_WARNING, resignAction);
        LinearLayout leaveRow = createOptionRow(8, R.string.online_leave, R.string.online_leave_hint, GRADIENT_DANGER, leaveAction);

        LinearLayout actionsRow = new LinearLayout(getContext());
        actionsRow.setOrientation(compact ? LinearLayout.HORIZONTAL : LinearLayout.VERTICAL);
        if (canOfferDraw) actionsRow.addView(drawRow, createOptionParams(compact, false));
        // Resign gets a leading margin only when a draw row comes before it, so the first row
        // never has a margin.
        actionsRow.addView(resignRow, createOptionParams(compact, canOfferDraw));
        actionsRow.addView(leaveRow, createOptionParams(compact, true));

        LinearLayout.LayoutParams actionsLp = new LinearLayout.LayoutParams(-1, -2);
        actionsLp.topMargin = dp(14);
        cardContent.addView(actionsRow, actionsLp);

        // Uses the same runnable kind as pendingAction, so the back-to-game button and
        // pendingAction match.
        addBottomButton(R.string.online_back_to_game, new MenuActionRunnable(this, (byte) 3));
        showAnimated();
    }

    /**
     * No pendingAction is set, so it stays null after prepareCard.
     */
    public final void showErrorDialog(String error) {
        prepareCard(GRADIENT_DANGER, R.string.lan_error_title);
        MenuIconView icon = new MenuIconView(getContext(), 2, GRADIENT_DANGER);
        cardContent.addView(icon, createIconParams());

        TextView body = createBodyText(0);
        body.setText(error);
        cardContent.addView(body);

        TextView okButton = createGradientButton(GRADIENT_PRIMARY, android.R.string.ok);
        okButton.setOnClickListener(new DismissClickListener(this, (byte) 0));
        cardContent.addView(okButton, createButtonParams(18));
        showAnimated();
    }

    /**
     * The icon kind depends on useLeaveIcon; the losing sound plays after the show animation
     * starts, and only when audio is set.
     */
    public final void showResultDialog(int titleResId, String message, boolean useLeaveIcon) {
        prepareCard(GRADIENT_DANGER, titleResId);
        pendingAction = new MenuActionRunnable(this, (byte) 7);
        MenuIconView icon = new MenuIconView(getContext(), useLeaveIcon ? 8 : 2, GRADIENT_DANGER);
        cardContent.addView(icon, createIconParams());

        TextView body = createBodyText(0);
        body.setText(message);
        cardContent.addView(body);

        TextView okButton = createGradientButton(GRADIENT_PRIMARY, android.R.string.ok);
        okButton.setOnClickListener(new DismissClickListener(this, (byte) 2));
        cardContent.addView(okButton, createButtonParams(18));
        showAnimated();
        if (audio != null) audio.play(SoundEffect.LOSE, 0.8f, 1.0f);
    }

    /**
     * pendingAction is set to the same runnable that the Cancel button runs.
     */
    public final void showResignDialog(String message, Runnable confirmAction, Runnable cancelAction) {
        prepareCard(GRADIENT_WARNING, R.string.online_resign);
        pendingAction = cancelAction;
        MenuIconView icon = new MenuIconView(getContext(), 6, GRADIENT_WARNING);
        cardContent.addView(icon, createIconParams());

        TextView body = createBodyText(0);
        body.setText(message);
        cardContent.addView(body);

        TextView resignButton = createGradientButton(GRADIENT_WARNING, R.string.online_resign);
        resignButton.setOnClickListener(new MenuClickListener(this, confirmAction, (byte) 2));
        cardContent.addView(resignButton, createButtonParams(16));
        addBottomButton(android.R.string.cancel, cancelAction);
        showAnimated();
    }

    /**
     * The message is formatted with the opponent's name; pendingAction and the Leave button share
     * leaveAction.
     */
    public final void showRematchNotNow(String opponentName, Runnable retryAction, Runnable leaveAction) {
        prepareCard(GRADIENT_SECONDARY, R.string.online_rematch_title);
        pendingAction = leaveAction;
        MenuIconView icon = new MenuIconView(getContext(), 3, GRADIENT_SECONDARY);
        cardContent.addView(icon, createIconParams());

        TextView body = createBodyText(0);
        body.setText(getContext().getString(R.string.online_rematch_not_now, opponentName));
        cardContent.addView(body);

        TextView retryButton = createGradientButton(GRADIENT_SECONDARY, R.string.online_ask_again);
        retryButton.setOnClickListener(new MenuClickListener(this, retryAction, (byte) 4));
        cardContent.addView(retryButton, createButtonParams(16));
        addBottomButton(R.string.online_leave, leaveAction);
        showAnimated();
    }

    public final void showRematchWait(Runnable onLeave, String opponentName) {
        prepareCard(GRADIENT_ACCENT, R.string.online_rematch_title);
        pendingAction = onLeave;
        // The spinner takes its colour from the second entry of the accent gradient and fills the
        // card width, 80dp or 110dp tall.
        SpinnerView spinner = new SpinnerView(getContext(), GRADIENT_ACCENT[1]);
        cardContent.addView(spinner, createCenteredParams(-1, dp(isCompactScreen() ? 80 : 110), 0));

        TextView body = createBodyText(0);
        body.setText(getContext().getString(R.string.online_rematch_wait, opponentName));
        cardContent.addView(body);

        addBottomButton(R.string.online_leave, onLeave);
        showAnimated();
    }

    /**
     * pendingAction here is a fixed menu runnable, not leaveAction or resumeAction.
     */
    public final void showResumeDialog(String message, Runnable resumeAction, Runnable leaveAction) {
        prepareCard(GRADIENT_SECONDARY, R.string.online_resume_title);
        pendingAction = new MenuActionRunnable(this, (byte) 7);
        MenuIconView icon = new MenuIconView(getContext(), 3, GRADIENT_SECONDARY);
        cardContent.addView(icon, createIconParams());

        TextView body = createBodyText(0);
        body.setText(message);
        cardContent.addView(body);

        TextView resumeButton = createGradientButton(GRADIENT_SECONDARY, R.string.online_resume_button);
        resumeButton.setOnClickListener(new MenuClickListener(this, resumeAction, (byte) 3));
        cardContent.addView(resumeButton, createButtonParams(16));
        addBottomButton(R.string.online_leave, leaveAction);
        showAnimated();
    }

    /**
     * The no-Wi-Fi warning only adds a line of text; the host and join rows stay active either
     * way.
     */
    public final void showLanMenu(boolean wifiOn) {
        prepareCard(GRADIENT_PRIMARY, R.string.lan_title);
        TextView hint = createBodyText(R.string.lan_menu_hint);
        cardContent.addView(hint);

        if (!wifiOn) {
            TextView warning = createTextView(14, 0xFFFF9500, true);
            warning.setGravity(Gravity.CENTER);
            warning.setText(R.string.lan_no_wifi);
            warning.setPadding(0, dp(8), 0, 0);
            cardContent.addView(warning);
        }

        boolean compact = isCompactScreen();
        LinearLayout actionsRow = new LinearLayout(getContext());
        actionsRow.setOrientation(compact ? LinearLayout.HORIZONTAL : LinearLayout.VERTICAL);

        LinearLayout hostOption = createOptionRow(0, R.string.lan_host, R.string.lan_host_hint, GRADIENT_PRIMARY, new MenuActionRunnable(this, (byte) 11));
        LinearLayout joinOption = createOptionRow(1, R.string.lan_join, R.string.lan_join_hint, GRADIENT_ACCENT, new MenuActionRunnable(this, (byte) 12));

        actionsRow.addView(hostOption, createOptionParams(compact, false));
        actionsRow.addView(joinOption, createOptionParams(compact, true));

        LinearLayout.LayoutParams actionsLp = new LinearLayout.LayoutParams(-1, -2);
        actionsLp.topMargin = dp(16);
        cardContent.addView(actionsRow, actionsLp);
        addCancelButton();
        showAnimated();
    }

    /**
     * Icon on the left, then a text block with weight 1 that fills the rest of the row. The whole
     * row is the click target and scales when pressed.
     */
    public final LinearLayout createOptionRow(int iconKind, int titleResId, int hintResId, int[] gradient, Runnable action) {
        LinearLayout row = new LinearLayout(getContext());
        row.setGravity(Gravity.CENTER_VERTICAL);
        boolean compact = isCompactScreen();
        row.setPadding(dp(12), dp(compact ? 7 : 12), dp(14), dp(compact ? 7 : 12));
        GradientDrawable bg = new GradientDrawable();
        bg.setCornerRadius(dp(20));
        bg.setColor(getColorCompat(R.color.tg_sheet_cell));
        row.setBackground(bg);

        MenuIconView icon = new MenuIconView(getContext(), iconKind, gradient);
        int iconSize = dp(compact ? 42 : 52);
        row.addView(icon, new LinearLayout.LayoutParams(iconSize, iconSize));

        LinearLayout textBlock = new LinearLayout(getContext());
        textBlock.setOrientation(LinearLayout.VERTICAL);
        textBlock.setPaddingRelative(dp(12), 0, 0, 0);

        TextView title = createTextView(17, R.color.tg_text_primary, true);
        title.setText(titleResId);
        textBlock.addView(title);

        TextView hint = createTextView(13, R.color.tg_text_secondary, false);
        hint.setText(hintResId);
        textBlock.addView(hint);

        row.addView(textBlock, new LinearLayout.LayoutParams(0, -2, 1f));
        row.setOnClickListener(new MenuClickListener(this, action, (byte) 0));
        row.setOnTouchListener(new ScaleTouchListener((byte) 1));
        return row;
    }

    /**
     * Horizontal rows get zero width with weight 1 and match the parent's height, so side-by-side
     * rows end up equal in size. addMargin adds a 10dp gap before the row, at the start when
     * horizontal and at the top otherwise.
     */
    public final LinearLayout.LayoutParams createOptionParams(boolean horizontal, boolean addMargin) {
        LinearLayout.LayoutParams lp = horizontal ? new LinearLayout.LayoutParams(0, -1, 1f) : new LinearLayout.LayoutParams(-1, -2);
        if (addMargin) {
            if (horizontal) {
                lp.setMarginStart(dp(10));
            } else {
                lp.topMargin = dp(10);
            }
        }
        return lp;
    }

    /**
     * startIndex is the index value of segments[0]; with three segments, startIndex 2 and
     * selectedIndex 3, only segments[1] is highlighted. Each call builds new background drawables
     * for every segment.
     */
    public final void highlightSelected(TextView[] segments, int selectedIndex, int startIndex) {
        for (int i = 0; i < segments.length; i++) {
            boolean isSelected = (i + startIndex) == selectedIndex;
            GradientDrawable gd = isSelected
                    ? new GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM, GRADIENT_SECONDARY)
                    : new GradientDrawable();
            if (!isSelected) gd.setColor(getColorCompat(R.color.tg_sheet_cell));
            gd.setCornerRadius(dp(20));
            segments[i].setBackground(gd);
            segments[i].setTextColor(isSelected ? Color.WHITE : getColorCompat(R.color.tg_text_primary));
        }
    }

    /**
     * The status line and list are rebuilt on every call. An empty list shows one centred hint
     * line and returns early.
     */
    public final void populateLanList(ArrayList<LanPeer> players) {
        if (lanList == null || lanStatusView == null) return;
        lanList.removeAllViews();
        lanStatusView.setText(players.isEmpty() ? R.string.lan_looking : R.string.lan_searching);
        if (players.isEmpty()) {
            TextView empty = createTextView(13, R.color.tg_text_secondary, false);
            empty.setGravity(Gravity.CENTER);
            empty.setText(compactHint ? R.string.lan_none_yet : R.string.lan_none_yet_chip);
            empty.setPadding(dp(8), dp(4), dp(8), dp(4));
            lanList.addView(empty);
            return;
        }
        for (LanPeer peer : players) {
            LinearLayout row = new LinearLayout(getContext());
            row.setGravity(Gravity.CENTER_VERTICAL);
            row.setPadding(dp(10), dp(10), dp(10), dp(10));
            GradientDrawable bg = new GradientDrawable();
            bg.setCornerRadius(dp(18));
            bg.setColor(getColorCompat(R.color.tg_sheet_cell));
            row.setBackground(bg);

            // The avatar and the second text line come from playerProfile for every row; only the
            // name comes from the peer.
            row.addView(BarFactory.createAvatar(getContext(), playerProfile, 44f));

            LinearLayout nameCol = new LinearLayout(getContext());
            nameCol.setOrientation(LinearLayout.VERTICAL);
            nameCol.setPaddingRelative(dp(12), 0, dp(8), 0);
            TextView nameView = createTextView(16, R.color.tg_text_primary, true);
            nameView.setText(peer.name);
            nameView.setSingleLine(true);
            nameView.setEllipsize(TextUtils.TruncateAt.END);
            nameCol.addView(nameView);
            TextView addrView = createTextView(13, R.color.tg_text_secondary, false);
            addrView.setText(playerProfile.subtitle);
            addrView.setSingleLine(true);
            nameCol.addView(addrView);
            LayoutFactory.addWeighted(0, -2, 1f, row, nameCol);

            TextView joinButton = BarFactory.createChip(getContext(), getContext().getString(R.string.lan_join_button));
            GradientDrawable joinBg = new GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM, GRADIENT_ACCENT);
            joinBg.setCornerRadius(dp(20));
            joinButton.setBackground(joinBg);
            joinButton.setTextColor(Color.WHITE);
            row.addView(joinButton);

            // The row and its join chip share one listener that carries this peer, so tapping
            // either one has the same effect.
            ButtonClickListener clickListener = new ButtonClickListener(this, peer, (byte) 24);
            row.setOnClickListener(clickListener);
            joinButton.setOnClickListener(clickListener);
            row.setOnTouchListener(new ScaleTouchListener((byte) 1));

            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(-1, -2);
            lp.topMargin = dp(8);
            lanList.addView(row, lp);
            // Each row fades in and rises 10dp over 220ms as it is added.
            row.setAlpha(0f);
            row.setTranslationY(dp(10));
            row.animate().alpha(1f).translationY(0).setDuration(220).start();
        }
    }

    /**
     * The methods from here to show are aliases that forward their arguments unchanged to the
     * matching builder or show method.
     */
    public final void setHeader(int[] gradient, int titleResId) {
        prepareCard(gradient, titleResId);
    }

    public final TextView createBody(int textResId) {
        return createBodyText(textResId);
    }

    public final TextView createButton(int[] gradient, int textResId) {
        return createGradientButton(gradient, textResId);
    }

    public final LinearLayout.LayoutParams buttonParams(int topMarginDp) {
        return createButtonParams(topMarginDp);
    }

    public final LinearLayout.LayoutParams frameParams(int width, int height, int topMarginDp) {
        return createCenteredParams(width, height, topMarginDp);
    }

    public final void addCancel() {
        addCancelButton();
    }

    public final void show() {
        showAnimated();
    }

    /** Closes whatever card is up, before another one is built or an action runs. */
    public final void reset() {
        hide();
    }

    /**
     * The menu for the helper's lobby state (GameHelper.lobbyState): with no match the LAN menu,
     * else the match menu, whose leave and resign rows end the match. A match with the service
     * runs the session's operations: offer a draw (6), resign (11, asked first) and leave (2).
     */
    public final void showLobby(int state) {
        // State 0 means no match, so the LAN menu is shown with the current Wi-Fi state.
        if (state == 0) {
            showLanMenu(isWifiOn());
            return;
        }
        // From here helper and its session must be non-null.
        GameSession session = helper.session;
        // The full menu, including the draw option, appears only when no task is active and the
        // session has a current match.
        if (helper.activeTask == null && session.current != null) {
            showGameMenu(false, true, new ActionRunnable5(session, (byte) 6), new ActionRunnable5(session, (byte) 11),
                    new ActionRunnable5(session, (byte) 2));
            return;
        }
        // Otherwise the draw row is hidden, and resign and leave run the same dismiss listener.
        Runnable leave = new DismissClickListener(this, (byte) 1);
        showGameMenu(false, false, null, leave, leave);
    }

    /** True when the active network is Wi-Fi, or when that cannot be told. */
    public final boolean isWifiOn() {
        android.net.ConnectivityManager cm = (android.net.ConnectivityManager) getContext().getSystemService(android.content.Context.CONNECTIVITY_SERVICE);
        android.net.NetworkCapabilities caps = cm == null ? null : cm.getNetworkCapabilities(cm.getActiveNetwork());
        // A null ConnectivityManager or missing capabilities make this return true, so the
        // no-Wi-Fi warning is not shown.
        return caps == null || caps.hasTransport(android.net.NetworkCapabilities.TRANSPORT_WIFI);
    }
}
