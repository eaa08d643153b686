package unnamed;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.os.SystemClock;
import android.view.MotionEvent;

import com.al.mansi.studio.winx2.launcher.two.R;
import com.calroro.computerlauncher2.games.GameActivity;

import java.util.Locale;

/**
 * Base of the quick reflex games: a title pill at the top that doubles as the level button, a
 * subtitle and a time bar under it, big centred texts, tiles, popups and a shake of the play area.
 * A new game runs {@link #onStart}; a continue replays through {@link #onReset}.
 */
public abstract class GameView2 extends BaseGameView {

    public final RectF titleRect = new RectF();
    public final RectF barRect = new RectF();
    /** When the last shake started (uptime ms). */
    public long shakeStart;

    public GameView2(GameActivity activity) {
        super(activity);
    }

    @Override
    public void startNewGame() {
        onStart();
    }

    /** Starts a new game; by default through the resetGame family. */
    @Override
    public void onStart() {
        resetGame();
    }

    @Override
    public void reset() {
    }

    @Override
    public void resetForContinue() {
        onReset();
    }

    @Override
    public void onReset() {
    }

    // ---- time ----

    /** Seconds since an uptime in milliseconds. */
    public static float elapsedSeconds(long since) {
        return (SystemClock.uptimeMillis() - since) / 1000f;
    }

    public static float progressOf(long since) {
        return elapsedSeconds(since);
    }

    public float timeSince(long since) {
        return elapsedSeconds(since);
    }

    /** "m:ss", rounding the seconds up so a clock shows 0:01 until it really ends. */
    public static String formatTime(float seconds) {
        int s = (int) Math.ceil(Math.max(0f, seconds));
        return String.format(Locale.ROOT, "%d:%02d", s / 60, s % 60);
    }

    /** How far a press animation of {@code duration} seconds is, 0 to 1. */
    public static float pressProgress(float seconds, float duration) {
        return Math.max(0f, Math.min(1f, seconds / duration));
    }

    /** A pulse that starts at 1 and dies away over {@code duration} seconds. */
    public static float pulseAmount(float seconds, float duration) {
        if (seconds < 0f || seconds >= duration) return 0f;
        return (float) Math.sin((1f - seconds / duration) * Math.PI / 2);
    }

    // ---- text ----

    public void setBold(boolean bold) {
        textPaint.setTypeface(bold ? Typeface.DEFAULT_BOLD : Typeface.DEFAULT);
        labelPaint.setTypeface(bold ? Typeface.DEFAULT_BOLD : Typeface.DEFAULT);
    }

    public void setShadowEnabled(boolean on) {
        if (on) textPaint.setShadowLayer(dp(3f), 0f, dp(1f), 0x59000000);
        else textPaint.clearShadowLayer();
    }

    /** {@code size}, made smaller if needed so that {@code text} fits in {@code maxWidth}. */
    public float fitTextSize(String text, float size, float maxWidth) {
        Paint p = textPaint;
        p.setTextSize(size);
        float w = p.measureText(text);
        return w > maxWidth && w > 0f ? size * maxWidth / w : size;
    }

    public float measureText(String text, float size, float maxWidth) {
        return fitTextSize(text, size, maxWidth);
    }

    // ---- chrome ----

    public void drawBackground(Canvas canvas) {
        painter.drawBackground(canvas, getWidth(), getHeight(), isDarkTheme());
    }

    /** The title pill at the top; unless a challenge fixes the level, it is the level button. */
    public void drawTitle(Canvas canvas, String title) {
        Paint p = labelPaint;
        p.setTypeface(Typeface.DEFAULT_BOLD);
        p.setTextSize(dp(15f));
        float w = Math.min(getWidth() - dp(24f), p.measureText(title) + dp(32f));
        float cx = getWidth() / 2f;
        titleRect.set(cx - w / 2f, dp(10f), cx + w / 2f, dp(44f));
        painter.drawPill(canvas, titleRect, titleRect.height() / 2f, color(R.color.tg_sheet_group), true);
        p.setColor(color(R.color.tg_text_primary));
        canvas.drawText(title, cx, titleRect.centerY() - (p.ascent() + p.descent()) / 2f, p);
        p.setTypeface(Typeface.DEFAULT);
    }

    public void drawSubtitle(Canvas canvas, String text) {
        drawCenteredText(canvas, text, getWidth() / 2f, dp(62f), dp(14f), color(R.color.tg_text_secondary));
    }

    /** A bar under the subtitle, {@code fraction} of it full; red in its last fifth. */
    public void drawTimeBar(Canvas canvas, float fraction) {
        float f = Math.max(0f, Math.min(1f, fraction));
        barRect.set(dp(24f), dp(76f), getWidth() - dp(24f), dp(82f));
        painter.fillRoundRect(canvas, barRect, dp(3f), 0x33000000);
        if (f <= 0f) return;
        barRect.right = barRect.left + Math.max(barRect.height(), barRect.width() * f);
        painter.fillRoundRect(canvas, barRect, dp(3f), f < 0.2f ? 0xFFE5484D : 0xFF2BB673);
    }

    /** A tile with a centred label; {@code press} (0 to 1) sinks it a little. */
    public void drawTile(Canvas canvas, RectF r, String label, int fill, int textColor, float size, float press) {
        float sink = press > 0f && press < 1f ? dp(3f) * (float) Math.sin(press * Math.PI) : 0f;
        canvas.save();
        canvas.translate(0f, sink);
        painter.fillRoundRect(canvas, r, dp(16f), fill, sink == 0f);
        drawCenteredText(canvas, label, r.centerX(), r.centerY(), fitTextSize(label, size, r.width() - dp(12f)), textColor);
        canvas.restore();
    }

    public void drawEffects(Canvas canvas) {
        effects.draw(canvas);
    }

    public void drawOverlay(Canvas canvas) {
        effects.draw(canvas);
    }

    public boolean isBlinkOn() {
        return isDarkTheme();
    }

    /** A finger down on the title pill, when the level may be changed. */
    public boolean isLevelButtonHit(MotionEvent event) {
        return event.getActionMasked() == MotionEvent.ACTION_DOWN && !settingsLocked()
                && titleRect.contains(event.getX(), event.getY());
    }

    public boolean isLevelButtonTap(MotionEvent event) {
        return isLevelButtonHit(event);
    }

    // ---- effects ----

    public void showPopup(float x, float y, String text, int color) {
        effects.floatText(x, y, text, color);
    }

    public void floatText(float x, float y, String text, int color) {
        effects.floatText(x, y, text, color);
    }

    public void addTapMarker(float x, float y, String label, int color) {
        effects.burst(x, y, 90f, color, 6);
        if (label != null) effects.floatText(x, y, label, color);
    }

    public void celebrate(int colorIndex) {
        effects.burstConfetti(getWidth() / 2f, getHeight() / 2f, 320f,
                GameEffects.CONFETTI[Math.floorMod(colorIndex, GameEffects.CONFETTI.length)], 40);
    }

    /** Shakes the play area by {@code amount} dp. */
    public void shake(float amount) {
        shake.amplitude = dp(amount);
        shake.duration = 0.3f;
        shakeStart = SystemClock.uptimeMillis();
    }

    public void shake(int amount) {
        shake((float) amount);
    }

    /** A sideways offset that shakes and dies away over {@code duration} seconds. */
    public float shakeOffset(float seconds, float duration) {
        if (seconds < 0f || seconds >= duration) return 0f;
        return dp(8f) * (1f - seconds / duration) * (float) Math.sin(seconds * 55f);
    }

    public void finishGame(int score, String title, String detail, SoundEffect sound) {
        showResult(score, title, detail, sound);
    }
}
