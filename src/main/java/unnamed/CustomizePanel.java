/*
 * Builds and runs a bottom overlay panel for choosing the icon style, its hue and intensity, the
 * light/dark/auto mode, icon size and wallpaper dimming. The static show() makes the only
 * instance, stored in current, and adds its root to the activity's content view. It registers a
 * lifecycle hook, starts background preparation of the home items, fades the overlay out, and
 * posts a runnable while the panel is still invisible. applyState() reads the theme config and
 * preferences and syncs every control to them; refreshSettings() hands the config to a background
 * task under a fresh version number. dismiss() undoes show(): it releases the hook, drops any
 * override config, restores the faded alphas and slides the panel away. The static helpers reload
 * icons across the launcher and keep a tagged dim view in step with the "dim" preference.
 */
package unnamed;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.AdaptiveIconDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.LayerDrawable;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.transition.AutoTransition;
import android.transition.TransitionManager;
import android.transition.TransitionSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.PixelCopy;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowInsets;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.PathInterpolator;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.al.mansi.studio.winx2.launcher.two.R;
import com.calroro.computerlauncher2.activity.MainActivity;
import com.calroro.computerlauncher2.home.HomeScreenView;

import java.util.ArrayList;
import java.util.List;

/**
 * Bottom panel for picking the icon look style, its tint and the light/dark mode.
 */
public final class CustomizePanel {
    /**
     * Cubic curve through (0.2, 0.9) and (0.25, 1): it rises quickly and then settles into the end
     * value. applyState(true) uses it for its 240 ms AutoTransition.
     */
    public static final PathInterpolator ENTRY_INTERPOLATOR =
            new PathInterpolator(0.2f, 0.9f, 0.25f, 1f);

    public final MainActivity activity;

    public final RootLayout rootLayout;
    public final PanelLayout panel;
    /**
     * Its large flag mirrors the "large" preference and is set on every applyState() call.
     */
    public final ClockFaceView sizeToggle;
    public final LinearLayout sliderContainer;
    /**
     * Holds hue as a 0–1 fraction of 360 degrees; applyState() divides config.hue by 360 before
     * setting it.
     */
    public final SliderView hueSlider;
    /**
     * Besides its value, this slider gets the current hue in its hue field, so it can be redrawn
     * in that color.
     */
    public final SliderView intensitySlider;
    public final LinearLayout modeRow;
    public final ImageView dimButton;

    /**
     * Index i here matches STYLE_LABELS[i], styleIcons[i] and styleLabels[i]. The values are
     * compared with config.style: 0 has no LookStyle, and 1–4 map to the four lockable styles in
     * applyState() and applyStyle().
     */
    public static final int[] STYLE_INDICES = {0, 1, 2, 3, 4};
    public static final int[] STYLE_LABELS = {
            R.string.look_default, R.string.look_dark, R.string.look_clear,
            R.string.look_bubble, R.string.look_tinted};
    /**
     * Compared with config.mode in applyState(); index i matches MODE_LABELS[i] and modeLabels[i].
     */
    public static final int[] MODE_INDICES = {0, 1, 2};
    public static final int[] MODE_LABELS = {
            R.string.look_mode_light, R.string.look_mode_dark, R.string.look_mode_auto};
    public static int lastAppliedStyle = -2;

    /**
     * Filled by the constructor loop, so entry i is the preview and label of the tile for
     * STYLE_INDICES[i].
     */
    public final ImageView[] styleIcons = new ImageView[STYLE_INDICES.length];
    public final TextView[] styleLabels = new TextView[STYLE_INDICES.length];
    public final TextView[] modeLabels = new TextView[MODE_INDICES.length];

    /**
     * Also the lock object in getIconBitmap(), which guards the lazy render of wallpaperBitmap.
     */
    public final AdaptiveIconDrawable adaptiveIcon =
            ViewHelper.createPlaceholderIcon();

    public final ThemeColors theme;

    /**
     * Single-instance guard: show() returns at once while this is non-null.
     */
    public static CustomizePanel current;

    /** The orientation forced while styling, or -2 when none is. */
    public static int requestedOrientation = -2;

    // Cached bitmap of the placeholder icon, used for the style previews.
    public Bitmap wallpaperBitmap;

    /**
     * Screen density read once in the constructor; dp() multiplies by it.
     */
    public final float density;
    /**
     * Pre-incremented by refreshSettings(), so each call hands its background task a new, larger
     * number. The constructor's call gets 1.
     */
    public int applyCount;
    /**
     * Set by the first dismiss() call, so any later calls return without repeating the teardown.
     */
    public boolean dismissed;

    // Lifecycle hook registered in show() and released on dismiss.
    public final LifecycleHook pendingTask =
            new LifecycleHook((byte) 12, this, false);
    /**
     * True when the screen is under 520 dp tall. It shrinks the paddings, the preview size, the
     * row heights and the margins throughout the constructor.
     */
    public final boolean compact;

    // Animation tracking
    public final java.util.ArrayList<View> animatedViews =
            new java.util.ArrayList<>();
    /**
     * Kept index-aligned with animatedViews: show() appends to both together, and dismiss()
     * restores animatedViews.get(i) to originalAlphas.get(i).
     */
    public final java.util.ArrayList<Float> originalAlphas =
            new java.util.ArrayList<>();
    /**
     * Holds the fade-outs started by show(). dismiss() cancels them before it restores the alphas,
     * so a running fade can't overwrite the restore.
     */
    public final java.util.ArrayList<Animator> runningAnimators =
            new java.util.ArrayList<>();
    /**
     * While this is non-null, captureBackground() skips the capture and runs its continuation
     * directly.
     */
    public ImageView snapshotView;

    /**
     * Builds the whole view tree: a header, a row of five style tiles, the sliders and the mode
     * row, inside a rounded panel at the bottom of rootLayout. Nothing is attached to the window
     * here; show() does that. The constructor ends by syncing the controls to the stored config
     * and starting a background refresh.
     */
    public CustomizePanel(MainActivity activity) {
        this.activity = activity;
        this.density = activity.getResources().getDisplayMetrics().density;
        this.theme = new ThemeColors(activity);

        rootLayout = new RootLayout(this, activity);

        panel = new PanelLayout(this, activity);
        panel.setOrientation(LinearLayout.VERTICAL);
        panel.setClickable(true);
        // For example, a screen 480 dp tall gives compact = true: the top padding becomes 6 dp and
        // the bottom 10 dp, instead of 12 dp and 18 dp.
        boolean compact = activity.getResources().getConfiguration().screenHeightDp < 520;
        this.compact = compact;
        panel.setPadding(dp(16), dp(compact ? 6 : 12), dp(16), dp(compact ? 10 : 18));

        GradientDrawable panelBg = theme.roundedRect(20f, theme.surface);
        // Math.max keeps the stroke at least 1 px wide even when theme.density2 rounds to 0.
        panelBg.setStroke(Math.max(1, Math.round(theme.density2)), theme.strokeColor);
        panel.setBackground(panelBg);
        panel.setElevation(dp(8));
        // Clip the panel's children to its rounded outline.
        panel.setClipToOutline(true);

        // ── Header ──────────────────────────────────────────────
        FrameLayout header = new FrameLayout(activity);

        dimButton = new ImageView(activity);
        dimButton.setScaleType(ImageView.ScaleType.CENTER);
        dimButton.setContentDescription(activity.getString(R.string.look_dim_wallpaper));
        dimButton.setOnClickListener(new ActionClickListener(this, (byte) 0));
        dimButton.setBackground(theme.buttonBackground());
        header.addView(dimButton, new FrameLayout.LayoutParams(
                dp(44), dp(44), Gravity.START | Gravity.CENTER_VERTICAL));

        TextView title = new TextView(activity);
        title.setText(R.string.customize);
        title.setTextColor(theme.textColor);
        title.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20);
        title.setTypeface(theme.typeface);
        // setAccessibilityHeading exists only from API 28, hence the version check.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            title.setAccessibilityHeading(true);
        }
        header.addView(title, new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT,
                Gravity.CENTER));

        sizeToggle = new ClockFaceView(this, activity);
        sizeToggle.setOnClickListener(new ActionClickListener(this, (byte)1));
        sizeToggle.setBackground(theme.buttonBackground());
        header.addView(sizeToggle, new FrameLayout.LayoutParams(
                dp(48), dp(44), Gravity.END | Gravity.CENTER_VERTICAL));

        // The header height follows compact: 38 dp on short screens, 44 dp otherwise.
        panel.addView(header, new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, dp(compact ? 38 : 44)));

        // ── Style preview row ───────────────────────────────────
        LinearLayout styleRow = new LinearLayout(activity);
        styleRow.setOrientation(LinearLayout.HORIZONTAL);

        // Each tile gets width 0 and weight 1, so the five tiles share the row width equally.
        for (int i = 0; i < STYLE_INDICES.length; i++) {
            final int styleIndex = STYLE_INDICES[i];
            LinearLayout tile = new LinearLayout(activity);
            tile.setOrientation(LinearLayout.VERTICAL);
            tile.setGravity(Gravity.CENTER_HORIZONTAL);
            tile.setClickable(true);
            tile.setFocusable(true);
            // The description sits on the clickable tile, while its preview and label are marked
            // not important for accessibility, so a screen reader announces each tile as one item.
            tile.setContentDescription(activity.getString(STYLE_LABELS[i]));
            tile.setOnClickListener(new TabClickListener(this, styleIndex, (byte) 1));
            tile.setPadding(0, dp(4), 0, dp(4));
            tile.setBackground(theme.buttonBackground());

            ImageView preview = new ImageView(activity);
            preview.setScaleType(ImageView.ScaleType.FIT_CENTER);
            preview.setImportantForAccessibility(View.IMPORTANT_FOR_ACCESSIBILITY_NO);
            // A fixed three-stop diagonal gradient behind every preview icon, from top-left to
            // bottom-right. It does not depend on theme colors.
            GradientDrawable previewBg = new GradientDrawable(GradientDrawable.Orientation.TL_BR,
                    new int[]{0xFF8AA4C0, 0xFF4A5E7A, 0xFF2E3B52});
            previewBg.setCornerRadius(theme.density2 * 12f);
            preview.setBackground(previewBg);
            int pad = dp(5);
            preview.setPadding(pad, pad, pad, pad);
            tile.addView(preview, new LinearLayout.LayoutParams(
                    dp(compact ? 42 : 50), dp(compact ? 42 : 50)));

            TextView label = new TextView(activity);
            label.setText(STYLE_LABELS[i]);
            label.setTextColor(theme.textColor);
            label.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
            label.setSingleLine(true);
            label.setGravity(Gravity.CENTER);
            label.setPadding(dp(9), dp(3), dp(9), dp(4));
            label.setImportantForAccessibility(View.IMPORTANT_FOR_ACCESSIBILITY_NO);
            LinearLayout.LayoutParams labelLp = new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            labelLp.topMargin = dp(compact ? 4 : 8);
            tile.addView(label, labelLp);

            // Kept so that applyState() can highlight the selected label and set or clear the lock
            // badge on each preview.
            styleIcons[i] = preview;
            styleLabels[i] = label;

            styleRow.addView(tile, new LinearLayout.LayoutParams(
                    0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        }
        LinearLayout.LayoutParams styleRowLp = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        styleRowLp.topMargin = dp(compact ? 4 : 12);
        panel.addView(styleRow, styleRowLp);

        // ── Per-style controls ──────────────────────────────────
        sliderContainer = new LinearLayout(activity);
        sliderContainer.setOrientation(LinearLayout.VERTICAL);

        hueSlider = new SliderView(activity, 0);
        hueSlider.setContentDescription(activity.getString(R.string.look_hue));
        intensitySlider = new SliderView(activity, 1);
        intensitySlider.setContentDescription(activity.getString(R.string.look_intensity));

        // One callback instance serves both sliders.
        PlayerCallback sliderCallback = new PlayerCallback(this, (byte) 27);
        hueSlider.listener = sliderCallback;
        intensitySlider.listener = sliderCallback;

        sliderContainer.addView(hueSlider, new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, dp(compact ? 34 : 40)));
        LinearLayout.LayoutParams sliderLp = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, dp(compact ? 34 : 40));
        sliderLp.topMargin = dp(compact ? 6 : 10);
        sliderContainer.addView(intensitySlider, sliderLp);

        LinearLayout.LayoutParams containerLp = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        containerLp.topMargin = dp(compact ? 8 : 18);
        containerLp.leftMargin = dp(2);
        containerLp.rightMargin = dp(2);
        panel.addView(sliderContainer, containerLp);

        // ── Theme mode row ──────────────────────────────────────
        modeRow = new LinearLayout(activity);
        modeRow.setOrientation(LinearLayout.HORIZONTAL);
        modeRow.setGravity(Gravity.CENTER);
        int modePad = dp(3);
        modeRow.setPadding(modePad, modePad, modePad, modePad);
        modeRow.setBackground(theme.roundedRect(14f, theme.modeBackground));

        // Each of the three labels is 84 dp wide, so the row measures 252 dp plus 3 dp of padding
        // on each side.
        for (int i = 0; i < MODE_INDICES.length; i++) {
            final int modeIndex = MODE_INDICES[i];
            TextView mode = new TextView(activity);
            mode.setText(MODE_LABELS[i]);
            mode.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
            mode.setGravity(Gravity.CENTER);
            mode.setSingleLine(true);
            mode.setClickable(true);
            mode.setFocusable(true);
            // Mode labels pass 0 in the last argument, while the style tiles pass 1 in the same
            // position.
            mode.setOnClickListener(new TabClickListener(this, modeIndex, (byte)0));
            modeLabels[i] = mode;
            modeRow.addView(mode, new LinearLayout.LayoutParams(dp(84), dp(compact ? 32 : 36)));
        }
        LinearLayout.LayoutParams modeLp = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        modeLp.topMargin = dp(compact ? 8 : 16);
        modeLp.gravity = Gravity.CENTER_HORIZONTAL;
        panel.addView(modeRow, modeLp);

        // ── Panel placement (bottom center, capped width) ───────
        int screenWidth = activity.getResources().getDisplayMetrics().widthPixels;
        // The width is capped at 460 dp. At density 2, a 720 px screen gives min(720 − 32, 920) =
        // 688 px, while a 2000 px screen gives 920 px.
        int panelWidth = Math.min(screenWidth - dp(16), dp(460));
        FrameLayout.LayoutParams panelLp = new FrameLayout.LayoutParams(
                panelWidth, ViewGroup.LayoutParams.WRAP_CONTENT,
                Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
        // Initial margin only; onApplyInsets() recomputes it once insets arrive, adding the
        // nav-bar inset when no footer is visible.
        panelLp.bottomMargin = dp(8) + AppUtils.getVisibleFooterHeight(activity);
        rootLayout.addView(panel, panelLp);

        LocaleHelper.applyLocale(panel);
        // No transition here, because the view tree is not attached yet.
        applyState(false);
        refreshSettings();
    }

    /**
     * Entry point. It runs nothing if a panel is already showing or the activity is finishing or
     * destroyed. Afterwards the panel is attached, invisible, with the overlay fading out.
     */
    public static void show(MainActivity activity) {
        if (current != null) return;
        // A finishing or destroyed activity gets no panel, and current stays unset.
        if (activity.isFinishing() || activity.isDestroyed()) return;
        CustomizePanel panel = new CustomizePanel(activity);
        // current is set before content is looked up. It is reset when content is missing, so a
        // later show() can try again.
        current = panel;
        Analytics.track("styles");

        MainActivity act = panel.activity;
        ViewGroup content = act.findViewById(android.R.id.content);
        if (content == null) {
            current = null;
            return;
        }
        content.addView(panel.rootLayout, new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

        // Registered here and released again when the panel is dismissed.
        act.getLifecycleDispatcher().register(act, panel.pendingTask);

        // The panel's bottom margin follows the window insets.
        panel.rootLayout.setOnApplyWindowInsetsListener(
                new InsetsListener(panel));
        // Asks for an insets pass now, so the listener sets the bottom margin without waiting for
        // some later change.
        panel.rootLayout.requestApplyInsets();

        // Prepare the visible home items in the background.
        ThemeConfig config = ResourceHelper.getThemeConfig(act);
        // When the config is enabled, collects one component per visible home item, paired with
        // the column count of its home screen. Hidden items, blank packages and null activity
        // names are skipped. If fromComponent throws, the columns add is never reached, so the two
        // lists stay index-aligned.
        if (config.isEnabled()) {
            java.util.ArrayList<AppItem> items = new java.util.ArrayList<>();
            java.util.ArrayList<Integer> columns = new java.util.ArrayList<>();
            for (HomeScreenView home : (List<HomeScreenView>) AppUtils.getHomeScreenViews(act)) {
                for (HomeItem ai : home.getItems()) {
                    if (ai.hiddenApp || HashUtils.isBlank(ai.packageName) || ai.activityName == null) continue;
                    try {
                        items.add(AppItem.fromComponent(new android.content.ComponentName(ai.packageName, ai.activityName)));
                        columns.add(home.getGrid().columns);
                    } catch (RuntimeException ignored) {
                    }
                }
            }
            // A fixed config built from constants, handed to the background task together with the
            // two lists.
            ThemeConfig kq = new ThemeConfig(1, 1, 205f, 1f, true);
            BackgroundExecutor.execute(
                    new BackgroundTask(panel, items, columns, kq, (byte) 9));
        }

        // Fade out the visible overlay, remembering its alpha for dismiss().
        java.util.ArrayList<View> overlaysToAnimate = new java.util.ArrayList<>();
        // Only act.overlay is collected. A null or non-visible overlay is skipped, which leaves
        // animatedViews empty.
        overlaysToAnimate.add(act.overlay);

        for (View view : overlaysToAnimate) {
            if (view != null && view.getVisibility() == View.VISIBLE) {
                panel.animatedViews.add(view);
                panel.originalAlphas.add(view.getAlpha());

                // Fades from the view's current alpha, which was saved just above, down to 0 over
                // 200 ms.
                Animator fadeOut = ObjectAnimator.ofFloat(view, View.ALPHA,
                        view.getAlpha(), 0f).setDuration(200);
                panel.runningAnimators.add(fadeOut);
                fadeOut.start();
            }
        }

        // Hidden until the posted runnable runs.
        panel.panel.setVisibility(View.INVISIBLE);
        // The runnable runs from the UI thread's message queue after show() returns, so the panel
        // stays invisible until then.
        panel.panel.post(new DismissRunnable(panel, (byte) 0));
    }

    // ── Internals ────────────────────────────────────────────────

    public final int dp(float value) {
        // Rounds to whole pixels. For example, dp(16) at density 2.625 is 42.0, so it returns 42.
        return Math.round(value * density);
    }

    // Syncs all controls with the current theme config.
    public final void applyState(boolean animate) {
        Context context = activity;
        ThemeConfig config = ResourceHelper.getThemeConfig(context);
        if (animate) {
            TransitionSet fade = new AutoTransition();
            fade.setDuration(240);
            fade.setInterpolator(ENTRY_INTERPOLATOR);
            TransitionManager.beginDelayedTransition(rootLayout, fade);
        }
        for (int i = 0; i < STYLE_INDICES.length; i++) {
            // The selected style's label gets a blue rounded background with white text, and its
            // parent tile is marked selected. The other labels lose both.
            boolean selected = STYLE_INDICES[i] == config.style;
            styleLabels[i].setBackground(selected
                    ? theme.roundedRect(12f, 0xFF0067C0) : null);
            styleLabels[i].setTextColor(selected ? 0xFFFFFFFF : theme.textColor);
            ((View) styleLabels[i].getParent()).setSelected(selected);

            // Style 0 maps to no LookStyle and never gets a badge. Styles 1–4 show the pro_mini
            // badge in the preview's top-end corner at 16 dp only while isLocked() is true. A null
            // foreground clears any badge left from an earlier call.
            LookStyle lockedStyle = null;
            switch (STYLE_INDICES[i]) {
                case 1: lockedStyle = LookStyle.STYLE_DARK; break;
                case 2: lockedStyle = LookStyle.STYLE_CLEAR; break;
                case 3: lockedStyle = LookStyle.STYLE_BUBBLE; break;
                case 4: lockedStyle = LookStyle.STYLE_TINTED; break;
            }
            Drawable badge = null;
            if (lockedStyle != null && lockedStyle.isLocked(context)) {
                Drawable proMini = context.getDrawable(R.drawable.pro_mini);
                if (proMini != null) {
                    LayerDrawable layers = new LayerDrawable(new Drawable[]{proMini});
                    layers.setLayerGravity(0, Gravity.END | Gravity.TOP);
                    layers.setLayerSize(0, dp(16), dp(16));
                    badge = layers;
                }
            }
            styleIcons[i].setForeground(badge);
        }

        boolean usesColor = config.usesColor();
        float hue = config.hue;
        sliderContainer.setVisibility(usesColor ? View.VISIBLE : View.GONE);
        // The mode row shows for styles 2 and 3 or whenever the config uses color; the sliders
        // only in the color case.
        modeRow.setVisibility(config.style == 2
                || config.style == 3
                || config.usesColor() ? View.VISIBLE : View.GONE);

        for (int i = 0; i < MODE_INDICES.length; i++) {
            boolean selected = MODE_INDICES[i] == config.mode;
            modeLabels[i].setTextColor(selected ? theme.selectedTextColor : theme.secondaryTextColor);
            modeLabels[i].setBackground(selected
                    ? theme.roundedRect(11f, theme.darkMode ? 0xFF4A4A4A : 0xFFFFFFFF) : null);
            modeLabels[i].setSelected(selected);
        }

        // Converts degrees into the slider's fraction; for example, a hue of 205 gives about
        // 0.569.
        hueSlider.setValue(hue / 360f);
        // The hue is stored and the slider invalidated before the intensity is set, so its redraw
        // uses the new hue.
        intensitySlider.hue = hue;
        intensitySlider.invalidate();
        intensitySlider.setValue(config.intensity);
        
        SharedPreferences prefs = ResourceHelper.getPreferences(context);
        boolean largeIcons = prefs.getBoolean("large", false);
        sizeToggle.large = largeIcons;
        sizeToggle.setContentDescription(sizeToggle.getContext().getString(
                sizeToggle.large ? R.string.look_large_icons : R.string.look_small_icons));
        sizeToggle.invalidate();
        
        // Create dim drawable
        int iconSize = dp(24);
        // The drawable is rebuilt on each call from the "dim" preference and config.dimAllowed.
        // The button's selected state follows the preference alone, even when dimming is not
        // allowed.
        DimOverlayDrawable dimDrawable = new DimOverlayDrawable(iconSize,
                theme.textColor, prefs.getBoolean("dim", false), config.dimAllowed);
        dimButton.setImageDrawable(dimDrawable);
        dimButton.setSelected(prefs.getBoolean("dim", false));
    }

    /**
     * Style 0, or any value outside 1–4, finds no LookStyle, so it captures the background with
     * snapshotOverlay false before continuing. Styles 1–4 go through LookStyle.apply(). Both paths
     * wrap finished in a StyleCallback, with 1 or 0 in the last argument.
     */
    public final void applyStyle(int style, Runnable finished) {
        LookStyle lockedStyle = null;
        switch (style) {
            case 1: lockedStyle = LookStyle.STYLE_DARK; break;
            case 2: lockedStyle = LookStyle.STYLE_CLEAR; break;
            case 3: lockedStyle = LookStyle.STYLE_BUBBLE; break;
            case 4: lockedStyle = LookStyle.STYLE_TINTED; break;
        }
        if (lockedStyle == null) {
            captureBackground(new StyleCallback(this, finished, (byte) 1), false);
        } else {
            lockedStyle.apply(activity,
                    new StyleCallback(this, finished, (byte) 0));
        }
    }

    // Bottom inset: match the footer height, else the nav-bar inset.
    public final void onApplyInsets(WindowInsets insets) {
        ViewGroup view = panel;
        FrameLayout.LayoutParams lp = (FrameLayout.LayoutParams) view.getLayoutParams();
        // From API 30 the nav-bar inset comes from WindowInsets.Type; older releases use the
        // system-window bottom inset.
        int navBar = Build.VERSION.SDK_INT >= Build.VERSION_CODES.R
                ? insets.getInsets(WindowInsets.Type.navigationBars()).bottom
                : insets.getSystemWindowInsetBottom();
        // Update bottom margin to align with footer/nav
        lp.bottomMargin = dp(8) + AppUtils.getVisibleFooterHeight(activity);
        // If footer is visible, don't add extra nav bar space
        if (AppUtils.getVisibleFooterHeight(activity) == 0) {
            // Example at density 2.625: with no footer and a 63 px nav bar, the margin is 21 + 63
            // = 84 px. With a 120 px footer it is 21 + 120 = 141 px, and the nav bar is ignored.
            lp.bottomMargin += navBar;
        }
        // Setting the params again triggers a new layout with the new margin.
        view.setLayoutParams(lp);
    }

    /**
     * All reads and writes of wallpaperBitmap happen under the adaptiveIcon lock, so concurrent
     * callers render the base bitmap only once. With typeSaturation 0 the shared cached bitmap
     * itself is returned, so callers get the same instance. Other values render a tinted icon from
     * it with the given hue and intensity.
     */
    public final Bitmap getIconBitmap(float hue, float intensity, int typeSaturation) {
        synchronized (adaptiveIcon) {
            if (wallpaperBitmap == null) {
                // Rendered at the preview size, 42 or 50 dp, to match the tiles built in the
                // constructor.
                wallpaperBitmap = ViewHelper.renderIcon(adaptiveIcon, dp(compact ? 42 : 50));
            }
            if (typeSaturation == 0) {
                return wallpaperBitmap;
            }
            ThemeConfig kq = new ThemeConfig(
                    typeSaturation, 0, hue, intensity, false);
            return ColorMath.renderIcon(activity,
                    wallpaperBitmap,
                    new Holder((byte) 8,
                            null, null, adaptiveIcon, true), kq);
        }
    }

    /**
     * Reads the config on the calling thread, then hands it and the new version number to a
     * background task.
     */
    public final void refreshSettings() {
        ThemeConfig config = ResourceHelper.readThemeConfig(activity);
        final int version = ++applyCount;
        BackgroundExecutor.execute(
                new RefreshTask(this, config, version, (byte) 2));
    }

    /**
     * Walks each home screen's direct children. It clears the color filter only on the top
     * compound drawable of DesktopItemView shortcuts, which is index 1 in TextView's left, top,
     * right, bottom order. It then reloads every widget host in a second pass.
     */
    public final void clearColorFilters() {
        MainActivity act = activity;

        // Clear color filters from shortcut DesktopItemViews
        for (HomeScreenView home : (List<HomeScreenView>) AppUtils.getHomeScreenViews(act)) {
            for (int i = 0; i < home.getChildCount(); i++) {
                View child = home.getChildAt(i);
                if (child instanceof DesktopItemView) {
                    DesktopItemView shortcut = (DesktopItemView) child;
                    Drawable icon = shortcut.getCompoundDrawables()[1];
                    if (icon != null) {
                        icon.clearColorFilter();
                        child.invalidate();
                    }
                }
            }
        }

        // Reload the widget hosts
        for (HomeScreenView home : (List<HomeScreenView>) AppUtils.getHomeScreenViews(act)) {
            home.getWidgetHost().reload();
        }
    }

    public static void refreshHomeScreen(MainActivity activity, DismissRunnable completionAction) {
        java.util.List<HomeScreenView> homeScreens =
                AppUtils.getHomeScreenViews(activity);
        // The count starts at the number of home screens and is held in a one-element array, so
        // the Callback shared by all loads can change it.
        int[] homeCount = {homeScreens.size()};
        long startTime = SystemClock.uptimeMillis();
        Callback onHomeReady = new Callback(homeCount, activity, homeScreens, startTime, completionAction);
        // Cleared before any load is submitted.
        StateRegistry.entries.clear();
        for (var home : homeScreens) {
            // Each loader gets its own copy of the home's item list, so later changes to the
            // home's list don't reach the load.
            HomeIconLoader.submitLoad(activity, new ArrayList<>(home.getItems()),
                    home.getGrid(), new DropAction(home, onHomeReady, (byte) 15));
            home.getWidgetHost().reload();
        }
        // With no home screens no DropAction is created, so completionAction is run here directly,
        // when it is non-null.
        if (homeScreens.isEmpty() && completionAction != null) {
            completionAction.run();
        }
        activity.flushPending();
        // Every adapter is checked for null first, because the start menu, its fragments and the
        // drawer may not exist yet.
        if (activity.appsAdapter != null) activity.appsAdapter.refreshIcons();
        if (activity.recentsAdapter != null) activity.recentsAdapter.refreshIcons();
        if (activity.startMenu != null && activity.startMenu.allAppsFragment != null
                && activity.startMenu.allAppsFragment.iconAdapter != null) {
            activity.startMenu.allAppsFragment.iconAdapter.refreshIcons();
        }
        if (activity.startMenu != null && activity.startMenu.pinnedFragment != null
                && activity.startMenu.pinnedFragment.pinnedAdapter != null) {
            activity.startMenu.pinnedFragment.pinnedAdapter.refreshIcons();
        }
        if (activity.drawerHost != null) {
            AppsListAdapter listAdapter = (AppsListAdapter) activity.drawerHost.listAdapter;
            if (listAdapter != null) {
                listAdapter.refreshIcons();
            }
        }
        if (activity.drawerHost != null) {
            GridAdapter gridAdapter = (GridAdapter) activity.drawerHost.gridAdapter;
            if (gridAdapter != null) {
                gridAdapter.refreshIcons();
            }
        }
        activity.finishSetup();
        // Runs last, after every adapter refresh and finishSetup(), and fades the dim view to
        // match the current preference.
        updateDimOverlay(activity, true);

    }

    /**
     * Update or create the dim overlay for home screen.
     */
    public static void updateDimOverlay(MainActivity activity, boolean animate) {
        View root = activity.findViewById(R.id.rl_root);
        if (!(root instanceof ViewGroup)) return;

        ViewGroup rootViewGroup = (ViewGroup) root;
        View oldDim = rootViewGroup.findViewWithTag("customize_dim");

        // Check if dim is enabled
        SharedPreferences prefs = ResourceHelper.getPreferences(activity);
        boolean isDimEnabled = prefs.getBoolean("dim", false);

        // Needs both the "dim" preference and config.dimAllowed.
        boolean shouldShow = isDimEnabled && ResourceHelper.getThemeConfig(activity).dimAllowed;

        if (oldDim == null) {
            if (!shouldShow) return;

            // Create new dim overlay
            View dimOverlay = new View(activity);
            dimOverlay.setTag("customize_dim");
            dimOverlay.setBackgroundColor(0x73000000); // Semi-transparent black
            dimOverlay.setImportantForAccessibility(
                    View.IMPORTANT_FOR_ACCESSIBILITY_NO);
            dimOverlay.setAlpha(0f);

            // Insert just below rl_main_activity, else at the bottom of the stack
            int insertIndex = -1;
            // A lower child index draws earlier, so inserting at rl_main_activity's index places
            // the dim view beneath that view. Without it, index 0 puts the dim at the bottom of
            // the stack.
            View mainActivity = activity.findViewById(R.id.rl_main_activity);
            if (mainActivity != null) {
                insertIndex = rootViewGroup.indexOfChild(mainActivity);
            }

            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT);

            if (insertIndex >= 0) {
                rootViewGroup.addView(dimOverlay, insertIndex, params);
            } else {
                rootViewGroup.addView(dimOverlay, 0, params);
            }

            oldDim = dimOverlay;
        }

        // Update dim visibility
        oldDim.animate().cancel();

        if (animate) {
            oldDim.animate()
                    .alpha(shouldShow ? 1f : 0f)
                    .setDuration(260)
                    .start();
        } else {
            oldDim.setAlpha(shouldShow ? 1f : 0f);
        }
    }


    /**
     * Snapshots rl_root into a bitmap and passes it, or null on failure, to a CaptureCallback that
     * wraps next. If the view is missing, not laid out yet (width 0) or a snapshot already exists,
     * next runs at once and no callback is made.
     */
    public final void captureBackground(Runnable next, boolean snapshotOverlay) {
        MainActivity act = activity;

        View content = act.findViewById(R.id.rl_root);
        if (content == null || content.getWidth() <= 0 || snapshotView != null) {
            next.run();
            return;
        }

        // Standard PixelCopy capture path
        CaptureCallback callback = new CaptureCallback(this, content, next,
                snapshotOverlay);

        int w = content.getWidth();
        int h = content.getHeight();
        Bitmap bitmap;
        try {
            // ARGB_8888 takes 4 bytes per pixel, so a 1080×2400 view needs about 10.4 MB. On
            // OutOfMemoryError the callback receives null.
            bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        } catch (OutOfMemoryError e) {
            callback.onCaptured(null);
            return;
        }

        if (act.getWindow() != null) {
            int[] loc = new int[2];
            // PixelCopy copies a region of the window, so the source rectangle is the view's
            // bounds offset by its position in the window. The same location also goes to the
            // listener.
            content.getLocationInWindow(loc);
            Rect srcRect = new Rect(loc[0], loc[1],
                    loc[0] + w, loc[1] + h);
            try {
                // The copy finishes asynchronously on the main looper. An IllegalArgumentException
                // falls through to the draw fallback below.
                PixelCopy.request(act.getWindow(), srcRect, bitmap,
                        new PixelCopyListener(this, bitmap, loc, callback),
                        new Handler(Looper.getMainLooper()));
                return;
            } catch (IllegalArgumentException ignored) {
            }
        }
        // Fallback when PixelCopy can't be used: draw the view tree directly.
        try {
            content.draw(new Canvas(bitmap));
        } catch (RuntimeException e) {
            // On a drawing failure the bitmap is recycled and null is reported, the same as on
            // OOM.
            bitmap.recycle();
            callback.onCaptured(null);
            return;
        }
        callback.onCaptured(bitmap);
    }

    /**
     * Only the first call has any effect. The lifecycle hook is released first. Icon color filters
     * are cleared only when an override config existed, and its removal bumps overrideVersion.
     */
    public final void dismiss(boolean animate) {
        if (dismissed) return;
        dismissed = true;
        pendingTask.release();

        // Drop the override config and reset the icon filters
        if (ResourceHelper.overrideConfig != null) {
            if (ResourceHelper.overrideConfig != null) {
                ResourceHelper.overrideConfig = null;
                ResourceHelper.overrideVersion++;
            }

            clearColorFilters();
        }

        // The fade-outs are cancelled before the restore, so they can't keep pulling the alpha
        // toward 0.
        for (Animator a : runningAnimators) {
            a.cancel();
        }
        for (int i = 0; i < animatedViews.size(); i++) {
            View view = animatedViews.get(i);
            if (animate) {
                // Each view fades from its current alpha back to its saved value over 240 ms,
                // after a 120 ms delay.
                Animator restore = ObjectAnimator.ofFloat(view, View.ALPHA,
                        view.getAlpha(), originalAlphas.get(i)).setDuration(240);
                restore.setStartDelay(120);
                restore.start();
            } else {
                view.setAlpha(originalAlphas.get(i));
            }
        }

        Runnable finisher = new DismissRunnable(this, (byte) 3);
        // Without animation, or when the root is not attached, the finisher runs right away.
        // Otherwise it runs as the end action of the slide.
        if (!animate || !rootLayout.isAttachedToWindow()) {
            finisher.run();
            return;
        }
        // Slide the panel down off screen.
        panel.animate().cancel();
        // The slide distance is the panel height plus 40 dp plus any footer; for example, a 600 px
        // panel at density 2 with no footer moves 680 px.
        panel.animate().translationY(panel.getHeight() + dp(40)
                        + AppUtils.getVisibleFooterHeight(activity))
                .setDuration(260)
                .setInterpolator(new DecelerateInterpolator(1.4f))
                .withEndAction(finisher)
                .start();
    }

}
