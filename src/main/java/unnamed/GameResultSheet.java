/*
 * Builds and runs a full-screen result overlay for a finished game: a dimming scrim, a confetti
 * view and a scroll view holding a rounded card whose title pill sits over the card's top edge.
 * The constructor builds that frame once, and each show call clears the card and rebuilds its rows
 * from an ItemState. In a short landscape window the card is split into two columns, and a panel
 * that is too tall is scaled down before it animates in. Stars, the score count-up, badges and
 * pulses run as delayed runnables, and each receives the generation value current when it was
 * scheduled. Both show and hide increment that field, so a runnable from an earlier showing
 * carries a stale number. setSubmitState and setOpponentStatus update views that the latest show
 * built, and they skip any view that show did not create.
 */
package unnamed;

import android.animation.ValueAnimator;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.GradientDrawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.animation.OvershootInterpolator;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.al.mansi.studio.winx2.launcher.two.R;
import com.calroro.computerlauncher2.games.GameActivity;

import java.util.ArrayList;

public final class GameResultSheet extends FrameLayout {

    public final ScrollView scrollView;
    public final FrameLayout panelFrame;
    public final LinearLayout cardLayout;
    public final TextView titleView;
    public TextView messageView;
    public TextView submitLabel;
    public LinearLayout submitButton;
    public LinearLayout challengeButton;
    public LinearLayout opponentButton;
    public TextView opponentButtonLabel;
    public LinearLayout versusRow;
    public TextView secondaryLabel;
    public FrameLayout continueBar;
    public LinearLayout secondaryRow;
    public final View scrim;
    /**
     * hide resets its startTime to zero and redraws it, and nothing else in this class drives it.
     */
    public final ConfettiView celebration;
    public final AtomicCounter host;
    public LinearLayout primaryRow;
    public LinearLayout leftColumn, rightColumn;
    /**
     * This is set by each show call and is the sink for playEffect; while it is null, sound
     * requests are dropped.
     */
    public AutoRollToggle resultListener;
    /**
     * This is true from show until the next hide, and hide leaves the visibility alone when it is
     * false.
     */
    public boolean showing;
    public String lastSubtitle;
    /**
     * hide and show both drop this animator's update listeners before cancelling it, so no
     * listener callback fires after cancellation.
     */
    public ValueAnimator runningAnimator;
    /**
     * This is incremented on every show and hide, including a hide while already hidden, so any
     * earlier captured value no longer matches.
     */
    public int generation;

    /**
     * The overlay starts GONE and is clickable, so while it is visible it consumes touches instead
     * of passing them to the game beneath.
     */
    public GameResultSheet(GameActivity activity, AtomicCounter onGame) {
        super(activity);
        host = onGame;
        setVisibility(GONE);
        setClickable(true);

        scrim = new View(activity);
        // This is black at alpha 0xb3 (179 of 255, about 70%), and show fades it in from zero.
        scrim.setBackgroundColor(0xb3000000);
        addView(scrim, new LayoutParams(-1, -1));

        celebration = new ConfettiView(activity);
        addView(celebration, new LayoutParams(-1, -1));

        scrollView = new ScrollView(activity);
        scrollView.setFillViewport(true);
        scrollView.setVerticalScrollBarEnabled(false);

        FrameLayout holder = new FrameLayout(activity);

        cardLayout = new LinearLayout(activity);
        cardLayout.setOrientation(LinearLayout.VERTICAL);
        cardLayout.setGravity(Gravity.CENTER_HORIZONTAL);
        cardLayout.setPadding(dp(20), dp(40), dp(20), dp(18));
        GradientDrawable cardBg = new GradientDrawable();
        cardBg.setCornerRadius(dp(28));
        cardBg.setColor(getContext().getColor(R.color.tg_sheet_group));
        cardLayout.setBackground(cardBg);
        cardLayout.setElevation(dp(12));

        FrameLayout cardHolder = new FrameLayout(activity);
        FrameLayout.LayoutParams clp = new FrameLayout.LayoutParams(-1, -2);
        // The 26dp top margin pushes the card down so the title pill, added to the same holder at
        // TOP, overlaps the card's upper edge.
        clp.topMargin = dp(26);
        cardHolder.addView(cardLayout, clp);
        panelFrame = cardHolder;

        titleView = createText(22f, Color.WHITE, true);
        titleView.setGravity(Gravity.CENTER);
        titleView.setMaxLines(2);
        int pillPadHorizontal = dp(26), pillPadVertical = dp(11);
        titleView.setPadding(pillPadHorizontal, pillPadVertical, pillPadHorizontal, pillPadVertical);
        titleView.setElevation(dp(16));
        FrameLayout.LayoutParams tlp = new FrameLayout.LayoutParams(-2, -2, Gravity.TOP | Gravity.CENTER_HORIZONTAL);
        cardHolder.addView(titleView, tlp);

        // The card is at most 360dp wide and keeps 20dp free on each side. For example, with a
        // 1080px screen at density 3, the two limits are 1080 and 960, so the width is 960px. show
        // recomputes this width on every call.
        FrameLayout.LayoutParams alp = new FrameLayout.LayoutParams(Math.min(dp(360), getResources().getDisplayMetrics().widthPixels - dp(40)), -2, Gravity.CENTER);
        alp.setMargins(0, dp(24), 0, dp(24));
        holder.addView(cardHolder, alp);
        scrollView.addView(holder, new FrameLayout.LayoutParams(-1, -1));
        addView(scrollView, new LayoutParams(-1, -1));
    }

    /**
     * Builds a full-width gradient pill with the icon first and the label second. show reads
     * getChildAt(1) as the label, so this child order must not change.
     */
    public final LinearLayout createRow(int drawableRes, String label, int[] gradientColors) {
        LinearLayout row = new LinearLayout(getContext());
        row.setGravity(Gravity.CENTER);
        GradientDrawable bg = new GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM, gradientColors);
        bg.setCornerRadius(dp(28));
        row.setBackground(bg);
        row.setElevation(dp(3));

        ImageView icon = new ImageView(getContext());
        icon.setImageResource(drawableRes);
        icon.setColorFilter(Color.WHITE);
        row.addView(icon, new LinearLayout.LayoutParams(dp(26), dp(26)));

        TextView text = createText(18f, Color.WHITE, true);
        text.setText(label);
        text.setPadding(dp(10), 0, 0, 0);
        row.addView(text);

        row.setOnTouchListener(new ScaleTouchListener((byte) 3));
        return row;
    }

    /**
     * The left padding drops from 12dp to 6dp when a reward icon leads the chip, so the 22dp icon
     * sits close to the edge.
     */
    public final LinearLayout createRewardChip(String text, Reward reward) {
        LinearLayout chip = new LinearLayout(getContext());
        chip.setGravity(Gravity.CENTER_VERTICAL);
        chip.setPadding(dp(reward != null ? 6 : 12), dp(6), dp(12), dp(6));

        GradientDrawable bg = new GradientDrawable();
        bg.setCornerRadius(dp(16));
        bg.setColor(getContext().getColor(R.color.tg_sheet_cell));
        chip.setBackground(bg);

        if (reward != null) {
            ImageView iconView = new ImageView(getContext());
            iconView.setImageDrawable(new RewardIconDrawable(reward, false));
            LinearLayout.LayoutParams ilp = new LinearLayout.LayoutParams(dp(22), dp(22));
            ilp.rightMargin = dp(6);
            chip.addView(iconView, ilp);
        }

        TextView label = createText(13f, R.color.tg_text_primary, true);
        label.setText(text);
        chip.addView(label);

        LinearLayout.LayoutParams glp = new LinearLayout.LayoutParams(-2, -2);
        glp.setMargins(dp(3), 0, dp(3), 0);
        chip.setLayoutParams(glp);
        return chip;
    }

    /**
     * Despite the parameter name, the input is in dp and the result is in pixels, rounded. For
     * example, dp(20) at density 2.75 gives 55.
     */
    public final int dp(float px) {
        return Math.round(px * getResources().getDisplayMetrics().density);
    }

    /**
     * The generation bump, animator cancel and confetti reset run even when the sheet is already
     * hidden, so pending runnables are invalidated regardless.
     */
    public final void hide() {
        generation++;
        if (runningAnimator != null) {
            runningAnimator.removeAllUpdateListeners();
            runningAnimator.cancel();
            runningAnimator = null;
        }
        celebration.startTime = 0L;
        celebration.invalidate();
        if (!showing) {
            return;
        }
        showing = false;
        animate().cancel();
        panelFrame.animate().cancel();
        setVisibility(GONE);
    }

    public final void playEffect(SoundEffect effect, float pan, float pitch) {
        if (resultListener != null) {
            resultListener.playEffect(effect, pan, pitch);
        }
    }

    /**
     * Prefers the parent's height once it is laid out, then this view's own height, and finally
     * the display height before any layout has happened.
     */
    public final int getAvailableHeight() {
        View parent = (View) getParent();
        int h = parent != null && parent.getHeight() > 0 ? parent.getHeight() : getHeight();
        return h > 0 ? h : getResources().getDisplayMetrics().heightPixels;
    }

    public final int getAvailableWidth() {
        View parent = (View) getParent();
        int w = parent != null && parent.getWidth() > 0 ? parent.getWidth() : getWidth();
        return w > 0 ? w : getResources().getDisplayMetrics().widthPixels;
    }

    /**
     * The zero width with weight 1 makes every footer button share the footer width equally,
     * whatever its label length.
     */
    public final LinearLayout createIconButton(int drawableRes, int labelRes, OnClickListener listener) {
        LinearLayout row = new LinearLayout(getContext());
        row.setOrientation(LinearLayout.VERTICAL);
        row.setGravity(Gravity.CENTER_HORIZONTAL);

        ImageView icon = new ImageView(getContext());
        icon.setImageResource(drawableRes);
        icon.setColorFilter(getContext().getColor(R.color.tg_text_primary));
        icon.setPadding(dp(13), dp(13), dp(13), dp(13));
        GradientDrawable circle = new GradientDrawable();
        circle.setShape(GradientDrawable.OVAL);
        circle.setColor(getContext().getColor(R.color.tg_sheet_cell));
        icon.setBackground(circle);
        row.addView(icon, new LinearLayout.LayoutParams(dp(50), dp(50)));

        TextView label = createText(12f, R.color.tg_text_secondary, false);
        label.setText(labelRes);
        label.setGravity(Gravity.CENTER);
        label.setMaxLines(1);
        label.setPadding(0, dp(4), 0, 0);
        row.addView(label);

        // The caller's listener is wrapped rather than set directly, and the touch listener adds
        // the same press scaling that createRow uses.
        row.setOnClickListener(new ClickActionListener(this, listener, (byte) 9));
        row.setOnTouchListener(new ScaleTouchListener((byte) 3));
        row.setLayoutParams(new LinearLayout.LayoutParams(0, -2, 1f));
        return row;
    }

    /**
     * Each part is skipped when show did not build the matching view. A null message hides the
     * message line, and a disabled submit button is dimmed to 55% alpha.
     */
    public final void setSubmitState(String message, String submitText, boolean submitEnabled, boolean showChallenge) {
        if (messageView != null) {
            messageView.setVisibility(message == null ? GONE : VISIBLE);
            messageView.setText(message);
        }
        if (submitLabel != null && submitButton != null) {
            submitLabel.setText(submitText);
            submitButton.setEnabled(submitEnabled);
            submitButton.setAlpha(submitEnabled ? 1f : 0.55f);
        }
        if (challengeButton != null) {
            // The challenge button is created GONE by show, and only this call reveals it.
            challengeButton.setVisibility(showChallenge ? VISIBLE : GONE);
        }
    }

    public final void show(ItemState state, AutoRollToggle listener) {
        resultListener = listener;
        generation++;
        if (runningAnimator != null) {
            runningAnimator.removeAllUpdateListeners();
            runningAnimator.cancel();
            runningAnimator = null;
        }
        showing = true;

        // Compact means landscape and shorter than 500dp. For example, a window 400dp tall and
        // 850dp wide qualifies, while a 400dp-tall portrait window does not.
        boolean compact = getAvailableHeight() < dp(500) && getAvailableWidth() > getAvailableHeight();

        cardLayout.removeAllViews();
        // These views are rebuilt below only when the state asks for them. Clearing the references
        // keeps setSubmitState and setOpponentStatus from touching views of an earlier sheet.
        messageView = submitLabel = opponentButtonLabel = secondaryLabel = null;
        submitButton = challengeButton = opponentButton = secondaryRow = versusRow = null;
        continueBar = null;

        titleView.setText(state.label);
        int tier = LayoutFactory.tierOf(state.variant);
        // The tier picks the title pill gradient: tier 1 amber to orange, tier 2 blue, tier 3
        // green, and any other tier red to pink.
        int[] gradient = tier == 1 ? new int[]{0xffffb300, 0xffff7a00}
                : tier == 2 ? new int[]{0xff5e8bff, 0xff6a5cff}
                : tier == 3 ? new int[]{0xff34c759, 0xff0fa39a}
                : new int[]{0xffff5a5f, 0xffd6336c};
        GradientDrawable pillBg = new GradientDrawable(GradientDrawable.Orientation.LEFT_RIGHT, gradient);
        pillBg.setCornerRadius(dp(22));
        titleView.setBackground(pillBg);

        // The array stays filled with nulls when count is 0, and the star loop below does not run
        // in that case.
        StarView[] stars = new StarView[3];
        if (state.count > 0) {
            LinearLayout imageLayout = new LinearLayout(getContext());
            imageLayout.setGravity(Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
            imageLayout.setPadding(0, dp(14), 0, 0);
            for (int i = 0; i < 3; i++) {
                // The first count stars are drawn as earned. The middle star is 64dp, the others
                // 50dp, and a 10dp bottom margin lifts the middle star. All three start at scale
                // 0, so they stay invisible until their delayed animation runs.
                stars[i] = new StarView(getContext(), i < state.count);
                int size = i == 1 ? 64 : 50;
                LinearLayout.LayoutParams slp = new LinearLayout.LayoutParams(dp(size), dp(size));
                slp.setMargins(dp(4), 0, dp(4), i == 1 ? dp(10) : 0);
                stars[i].setScaleX(0f);
                stars[i].setScaleY(0f);
                imageLayout.addView(stars[i], slp);
            }
            cardLayout.addView(imageLayout);
        }

        // The score is added only when selectedIndex is at least 0. It starts at "0" and is
        // counted up later only when the value is above 0, so a score of 0 simply shows "0".
        TextView score = createText(compact ? 42f : 54f, R.color.tg_text_primary, true);
        score.setGravity(Gravity.CENTER);
        score.setTypeface(Typeface.create("sans-serif-black", Typeface.BOLD));
        score.setText(state.selectedIndex >= 0 ? "0" : "");
        if (state.selectedIndex >= 0) {
            LinearLayout.LayoutParams slp = new LinearLayout.LayoutParams(-2, -2);
            slp.topMargin = dp(state.count > 0 ? 4 : 10);
            cardLayout.addView(score, slp);
        }

        // Removes the score number from the title when the number stands alone, then strips
        // leading and trailing whitespace, colons and middle dots. For example, "Score: 120" with
        // score 120 becomes "Score". "120/200" is kept because a slash follows the number, and
        // "1120 pts" is kept because a digit precedes the match. Only the first occurrence is
        // checked.
        String scoreText = state.title;
        if (scoreText != null && state.selectedIndex >= 0) {
            String num = String.valueOf(state.selectedIndex);
            int idx = scoreText.indexOf(num);
            if (idx >= 0 && (idx + num.length() == scoreText.length()
                    || (!Character.isDigit(scoreText.charAt(idx + num.length()))
                    && scoreText.charAt(idx + num.length()) != '/'))
                    && (idx == 0 || !Character.isDigit(scoreText.charAt(idx - 1)))) {
                scoreText = scoreText.substring(0, idx)
                        + scoreText.substring(idx + num.length());
                scoreText = scoreText.replaceAll("^[\\s:\u00B7]+|[\\s:\u00B7]+$", "")
                        .trim();
            }
        }
        // This is kept so setOpponentStatus can skip text that the subtitle already shows.
        lastSubtitle = scoreText;
        if (scoreText != null && !scoreText.isEmpty()) {
            TextView subtitle = createText(15f, R.color.tg_text_secondary, false);
            subtitle.setGravity(Gravity.CENTER);
            subtitle.setText(scoreText);
            subtitle.setPadding(0, state.selectedIndex >= 0 ? 0 : dp(16), 0, 0);
            cardLayout.addView(subtitle);
        }

        // A new best shows a gradient pill that starts at scale 0 and is popped in later.
        // Otherwise a non-negative position shows plain best text. With neither, the text stays
        // empty and the badge is not added.
        TextView badge = createText(14f, R.color.tg_text_secondary, true);
        badge.setGravity(Gravity.CENTER);
        if (state.visible) {
            badge.setText(R.string.res_new_best);
            badge.setTextColor(Color.WHITE);
            badge.setPadding(dp(16), dp(6), dp(16), dp(6));
            GradientDrawable badgeBg = new GradientDrawable(GradientDrawable.Orientation.LEFT_RIGHT, new int[]{0xffffc107, 0xffff9800});
            badgeBg.setCornerRadius(dp(16));
            badge.setBackground(badgeBg);
            badge.setScaleX(0f);
            badge.setScaleY(0f);
        } else if (state.position >= 0) {
            badge.setText(getContext().getString(R.string.res_best, state.position));
        }
        if (badge.getText().length() > 0) {
            LinearLayout.LayoutParams blp = new LinearLayout.LayoutParams(-2, -2);
            blp.topMargin = dp(10);
            cardLayout.addView(badge, blp);
        }

        LinearLayout stats = new LinearLayout(getContext());
        stats.setGravity(Gravity.CENTER);
        XpProgress xp = state.icon;
        if (xp != null) {
            if (xp.xp > 0) {
                stats.addView(createRewardChip(getContext().getString(R.string.eng_xp_gain, xp.xp), null));
            }
            if (xp.passMillis > 0) {
                // Divides the milliseconds by the 86,400,000 ms in a day, rounding down, but never
                // shows fewer than 1. For example, one hour gives 1, 36 hours gives 1, and 72
                // hours gives 3.
                int days = (int) Math.max(1, xp.passMillis / 86_400_000L);
                stats.addView(createRewardChip(getResources().getQuantityString(R.plurals.eng_pass_gain, days, days), null));
            }
            for (Reward reward : xp.rewards) {
                stats.addView(createRewardChip(reward.describe(getContext()), reward));
            }
            // A level chip appears only when the level rose during this game.
            if (xp.level > xp.previousLevel) {
                stats.addView(createRewardChip(getContext().getString(R.string.eng_level, xp.level), null));
            }
        }
        // The chips sit in a horizontal scroll view so a long row does not widen the card. The row
        // starts transparent, and a delayed runnable is scheduled for it further down.
        if (stats.getChildCount() > 0) {
            HorizontalScrollView hscroll = new HorizontalScrollView(getContext());
            hscroll.setHorizontalScrollBarEnabled(false);
            hscroll.addView(stats);
            LinearLayout.LayoutParams hlp = new LinearLayout.LayoutParams(-2, -2);
            hlp.topMargin = dp(12);
            cardLayout.addView(hscroll, hlp);
            stats.setAlpha(0f);
        }

        // The message line is always created, hidden, so setSubmitState and setOpponentStatus have
        // a target after every show.
        messageView = createText(14f, R.color.tg_text_primary, false);
        messageView.setGravity(Gravity.CENTER);
        messageView.setVisibility(GONE);
        LinearLayout.LayoutParams mlp = new LinearLayout.LayoutParams(-1, -2);
        mlp.topMargin = dp(10);
        cardLayout.addView(messageView, mlp);

        if (state.hasImage) {
            LinearLayout imageRow = new LinearLayout(getContext());
            imageRow.setOrientation(LinearLayout.VERTICAL);
            // A pinned state gets the next icon and no hint line, while an unpinned one gets the
            // video icon plus a hint under the button.
            LinearLayout btn = createRow(state.isPinned ? R.drawable.ic_game_next : R.drawable.ic_game_video,
                    getContext().getString(R.string.res_continue), new int[]{0xffff9500, 0xffff5e3a});
            // Child 1 is the label, because createRow adds the icon first and the text
            // second.
            secondaryLabel = (TextView) btn.getChildAt(1);
            btn.setOnClickListener(new ActionClickListener5(this, (byte) 0));
            imageRow.addView(btn, new LinearLayout.LayoutParams(-1, dp(56)));
            if (!state.isPinned) {
                TextView hint = createText(12f, R.color.tg_text_secondary, false);
                hint.setGravity(Gravity.CENTER);
                hint.setText(R.string.eng_continue_prompt);
                hint.setPadding(0, dp(4), 0, 0);
                imageRow.addView(hint);
            }
            FrameLayout cbar = BarFactory.create(getContext(), 1f, 0xffff9500);
            LinearLayout.LayoutParams cblp = new LinearLayout.LayoutParams(-1, dp(4));
            cblp.topMargin = dp(6);
            imageRow.addView(cbar, cblp);
            // Both fields refer to the continue block. primaryRow also marks this block as the
            // start of the right-hand column in compact mode.
            continueBar = cbar;
            secondaryRow = imageRow;
            LinearLayout.LayoutParams ilp = new LinearLayout.LayoutParams(-1, -2);
            ilp.topMargin = dp(18);
            cardLayout.addView(imageRow, ilp);
            primaryRow = imageRow;
        }

        // Variant 4 swaps the replay icon and default label for the next-level ones, and a
        // non-null subtitle replaces either default label.
        boolean isLevelVariant = state.variant == 4;
        int replayIcon = isLevelVariant ? R.drawable.ic_game_next : R.drawable.ic_game_replay;
        String replayLabelText = state.subtitle != null
                ? state.subtitle
                : getContext().getString(isLevelVariant ? R.string.res_next_level : R.string.res_play_again);
        LinearLayout replay = createRow(replayIcon, replayLabelText, new int[]{0xff34c759, 0xff20a447});
        replay.setOnClickListener(new ActionClickListener5(this, (byte) 1));
        opponentButton = replay;
        opponentButtonLabel = (TextView) replay.getChildAt(1);
        LinearLayout.LayoutParams rlp = new LinearLayout.LayoutParams(-1, dp(compact ? 50 : 56));
        rlp.topMargin = dp(state.hasImage ? 12 : 20);
        cardLayout.addView(replay, rlp);
        // Without a continue block, the replay button becomes the split point for the compact
        // layout.
        if (primaryRow == null) {
            primaryRow = replay;
        }

        LinearLayout footer = new LinearLayout(getContext());
        footer.setGravity(Gravity.CENTER);
        footer.setPadding(0, dp(compact ? 10 : 16), 0, 0);
        if (state.isHidden) {
            footer.addView(createIconButton(R.drawable.ic_leaderboard, R.string.res_board, new ActionClickListener5(this, (byte) 2)));
        }
        if (state.enabled) {
            submitButton = createIconButton(R.drawable.ic_game_upload, R.string.lb_submit, new ActionClickListener5(this, (byte) 3));
            submitLabel = (TextView) submitButton.getChildAt(1);
            footer.addView(submitButton);
            challengeButton = createIconButton(R.drawable.ic_game_share, R.string.res_challenge, new ActionClickListener5(this, (byte) 4));
            challengeButton.setVisibility(GONE);
            footer.addView(challengeButton);
        }
        // A nonzero width adds an extra footer button that uses width as its label resource and
        // height as its icon resource.
        if (state.width != 0) {
            footer.addView(createIconButton(state.height, state.width, new ActionClickListener5(this, (byte) 5)));
        }
        footer.addView(createIconButton(R.drawable.ic_game_home, R.string.res_games, new ActionClickListener5(this, (byte) 6)));
        cardLayout.addView(footer, new LinearLayout.LayoutParams(-1, -2));

        FrameLayout chrome = panelFrame;
        FrameLayout.LayoutParams clp = (FrameLayout.LayoutParams) chrome.getLayoutParams();
        int margin = dp(compact ? 8 : 24);
        // The compact width can grow to 600dp but keeps 16dp free on each side of the available
        // width. The non-compact width matches the constructor's.
        clp.width = compact ? Math.min(dp(600), getAvailableWidth() - dp(32))
                : Math.min(dp(360), getResources().getDisplayMetrics().widthPixels - dp(40));
        clp.gravity = Gravity.CENTER;
        clp.setMargins(0, margin, 0, margin);
        chrome.setLayoutParams(clp);
        chrome.setPivotX(clp.width / 2f);

        cardLayout.setPadding(dp(20), dp(compact ? 34 : 40), dp(20), dp(compact ? 14 : 18));
        // In compact landscape, split the card into two columns at the primary action.
        if (compact && primaryRow != null) {
            int splitIdx = cardLayout.indexOfChild(primaryRow);
            ArrayList<View> top = new ArrayList<>();
            ArrayList<View> bottom = new ArrayList<>();
            for (int i = 0; i < cardLayout.getChildCount(); i++) {
                (i < splitIdx ? top : bottom).add(cardLayout.getChildAt(i));
            }
            cardLayout.removeAllViews();
            cardLayout.setOrientation(LinearLayout.HORIZONTAL);

            leftColumn = new LinearLayout(getContext());
            leftColumn.setOrientation(LinearLayout.VERTICAL);
            leftColumn.setGravity(Gravity.CENTER_HORIZONTAL);
            rightColumn = new LinearLayout(getContext());
            rightColumn.setOrientation(LinearLayout.VERTICAL);
            rightColumn.setGravity(Gravity.CENTER_HORIZONTAL);

            for (View v : top) {
                leftColumn.addView(v);
            }
            for (int j = 0; j < bottom.size(); j++) {
                View v = bottom.get(j);
                if (j == 0 && v.getLayoutParams() instanceof LinearLayout.LayoutParams) {
                    ((LinearLayout.LayoutParams) v.getLayoutParams()).topMargin = 0;
                }
                rightColumn.addView(v);
            }
            LinearLayout.LayoutParams llp = new LinearLayout.LayoutParams(0, -2, 1f);
            llp.gravity = Gravity.CENTER_VERTICAL;
            cardLayout.addView(leftColumn, llp);
            // With weights 1 and 1.15, the right column gets 1.15/2.15, about 53.5%, of the width
            // left after the 18dp gap.
            LinearLayout.LayoutParams rlp2 = new LinearLayout.LayoutParams(0, -2, 1.15f);
            rlp2.gravity = Gravity.CENTER_VERTICAL;
            rlp2.leftMargin = dp(18);
            cardLayout.addView(rightColumn, rlp2);
        } else {
            cardLayout.setOrientation(LinearLayout.VERTICAL);
        }
        // This is cleared so the next show only splits at a row that call sets. Otherwise the null
        // check above would keep a row from an earlier sheet.
        primaryRow = null;

        clp = (FrameLayout.LayoutParams) chrome.getLayoutParams();
        int available = getAvailableHeight() - clp.topMargin - clp.bottomMargin;
        // Measuring at the exact width with unspecified height gives the panel's natural height
        // before layout, so it can be compared with the space available.
        chrome.measure(
                View.MeasureSpec.makeMeasureSpec(clp.width, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        int height = chrome.getMeasuredHeight();

        // Shrink the panel (down to 72%) when it is taller than the available space.
        float scale;
        // For example, with 600px available and a 900px panel, 0.667 is clamped to 0.72, giving a
        // scaled height of 648 and a centering offset of 0. The bottom margin then shrinks by 252,
        // so the scroll view's content extent follows the shrunken panel. The pivot moves to the
        // top so the scaling pulls the panel upward.
        if (height > available && height > 0) {
            scale = Math.max(0.72f, available / (float) height);
            int scaledHeight = Math.round(height * scale);
            int centered = Math.max(0, (available - scaledHeight) / 2);
            int top = clp.topMargin + centered;
            clp.gravity = Gravity.TOP | Gravity.CENTER_HORIZONTAL;
            clp.topMargin = top;
            clp.bottomMargin -= (height - scaledHeight);
            chrome.setLayoutParams(clp);
            chrome.setPivotY(0f);
        } else {
            scale = 1f;
            chrome.setPivotY(height / 2f);
        }

        setVisibility(VISIBLE);
        scrollView.scrollTo(0, 0);
        scrim.setAlpha(0f);
        scrim.animate().alpha(1f).setDuration(220).start();
        chrome.setAlpha(0f);
        // The panel enters at 82% of its final scale, 60dp lower and transparent. It then
        // overshoots slightly into place over 420ms while the scrim fades in over 220ms.
        chrome.setScaleX(0.82f * scale);
        chrome.setScaleY(0.82f * scale);
        chrome.setTranslationY(dp(60));
        chrome.animate().alpha(1f).scaleX(scale).scaleY(scale).translationY(0f)
                .setInterpolator(new OvershootInterpolator(1.1f))
                .setDuration(420).start();
        playEffect(SoundEffect.WHOOSH, 0.7f, 1.0f);

        // This local copy is what every delayed runnable below receives, so it must be read after
        // this call's own increment.
        int generation = this.generation;
        long time = 380;
        // Stars start at 380ms and are spaced 220ms apart, at 380, 600 and 820. Because of the
        // count check, no stars are scheduled when count is 0, and time then stays at 380.
        for (int i = 0; i < 3 && state.count > 0; i++, time += 220) {
            StarView star = stars[i];
            boolean earned = i < state.count;
            float delay = 1.0f + 0.12f * i;
            postDelayed(new StarAnimation(this, generation, star, earned, delay), time);
        }
        if (state.selectedIndex > 0) {
            postDelayed(new CountUpRunnable(this, score, state.selectedIndex, generation, (byte) 19), time);
            // The count-up gets 250ms plus 40ms per point, capped at 900ms. For example, a score
            // of 10 adds 650ms, and a score of 20 adds 900ms instead of 1050ms.
            time += Math.min(900L, 250L + 40L * state.selectedIndex);
        }
        if (state.visible) {
            postDelayed(new TaskRunnable6(this, generation, badge, (byte) 29), time);
            time += 450;
        } else if (state.variant == 2 || state.variant == 4) {
            // This pulse uses a fixed 300ms delay rather than the running timeline, and it runs
            // only when there is no new-best badge.
            postDelayed(new PulseRunnable(this, generation, (byte) 0), 300);
        }
        if (stats.getChildCount() > 0) {
            postDelayed(new DispatchRunnable(this, generation, stats, (byte) 0), time);
            time += 300;
        }
        if (state.hasImage) {
            // For example, with 3 stars, a score of 10, a new best and reward chips, the count-up
            // starts at 1040ms, the badge at 1690ms and the chips at 2140ms, while the continue
            // pulse is capped at 1200ms.
            postDelayed(new PulseRunnable(this, generation, (byte) 1), Math.min(time, 1200));
        }
    }

    /**
     * The text is skipped when the current subtitle already contains it. When shown, it is bold
     * and fades in over 220ms, replacing anything setSubmitState put there.
     */
    public final void setOpponentStatus(String text) {
        if (messageView != null && (lastSubtitle == null || !lastSubtitle.contains(text))) {
            messageView.setText(text);
            messageView.setTypeface(Typeface.DEFAULT_BOLD);
            messageView.setVisibility(VISIBLE);
            messageView.setAlpha(0f);
            messageView.animate().alpha(1f).setDuration(220).start();
        }
    }

    /**
     * The medium flag applies a bold medium sans-serif typeface, and otherwise the default
     * typeface is kept.
     */
    public final TextView createText(float sp, int colorRes, boolean medium) {
        TextView view = new TextView(getContext());
        view.setTextSize(TypedValue.COMPLEX_UNIT_SP, sp);
        // A value whose top byte is 0xff, such as Color.WHITE (0xffffffff), is used directly as a
        // color, and any other value is resolved as a color resource. A literal color passed here
        // must therefore be fully opaque.
        view.setTextColor(colorRes >>> 24 == 255 ? colorRes : getContext().getColor(colorRes));
        if (medium) {
            view.setTypeface(Typeface.create("sans-serif-medium", Typeface.BOLD));
        }
        return view;
    }
}
