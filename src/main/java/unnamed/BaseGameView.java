package unnamed;

import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import com.calroro.computerlauncher2.games.GameActivity;

import java.util.Random;

/**
 * Base of every game view that GameActivity hosts. It runs the fixed-step frame loop (1/120 s
 * steps, driven by MultiTaskRunnable2 kind 20), forwards drawing and touches to the game, keeps a
 * game clock that stops while the screen is paused, reports the score and the final result to the
 * activity, and holds the shared drawing helpers (paints, scratch rects, the shape painter, the
 * particle effects and the screen shake).
 *
 * A game overrides the hooks it needs. Several games name the same hook differently; each hook's
 * default calls the next of its names, so whichever one a game overrides is the one that runs:
 * new game: startNewGame, resetGame, reset, onReset, newGame, startGame, onStart;
 * one step: update, onUpdate; drawing: drawGame, drawFrame, onDrawGame;
 * touches: handleTouch, onTouch, onGameTouch; state: snapshot, captureState, saveState,
 * getGameState, getState, getResult; continuing: canContinue, isLost, isGameOver, isFinished,
 * hasBlocks and resetForContinue, updateBlockOffset, onResumeGame; score order:
 * lowerIsBetter, isTimed, isPuzzleGame, isInteractive, isTouchEnabled.
 */
public abstract class BaseGameView extends View {

    /** One simulation step in seconds. */
    public static final float STEP = 0.008333334f;

    /** The hosting screen and its sound player, set by GameActivity right after construction. */
    public GameActivity activity;
    public AutoRollToggle audio;

    /** A challenge's seed and settings; null for a normal game. The other names are the same object. */
    public final ConfigSource2 seed;
    public final ConfigSource2 lock, settings, configSource, seedSource, currentMatch;

    /** The online play helper of a game that has one; the other names are the same helper. */
    public GameHelper onlineHelper;
    public GameHelper secondary, mHelper, online, gh;

    /** The play state of the last finished game, kept until the next game starts. */
    public GameState state;
    /** An online state that arrived while the result sheet was up; applied when it closes. */
    public GameState2 pendingState;
    /** The view itself, as the level loader reaches it (engine.levelManager.loadLevel). */
    public final BaseGameView engine = this, levelManager = this;
    /** Asks the root layout to apply the window insets again. */
    public View.OnClickListener insetsRequest;

    public boolean started, finishing, continued;
    /** The game has ended and its result was given. */
    public boolean gameOver;
    /** A delayed result (DeferredUpdate) is on its way; requestId tells it from one of an earlier game. */
    public boolean pending;
    public int requestId;
    public String resultTitle, resultDetail;

    // frame loop
    public boolean running, visible, active = true;
    public long lastFrameNanos;
    public float accumulator;
    public final MultiTaskRunnable2 frameTask = new MultiTaskRunnable2(this, (byte) 20);

    // game clock: uptime less the time spent paused
    public long pausedTotal;
    public long pausedSince = -1L;

    /** Text of the banner drawn over a game that waits for a tap, and its optional second line. */
    public String bannerText, bannerDetail;

    // drawing helpers
    public final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public final Paint fillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public final Paint mFillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public final Paint canvasPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public final Paint labelPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public final Paint cachedManager = new Paint(Paint.ANTI_ALIAS_FLAG);
    public final RectF tmpRect = new RectF();
    public final RectF tempRect = new RectF();
    public final RectF scratchRect = new RectF();
    public final RectF rect = new RectF();
    public final RectF pillRect = new RectF();
    public final RectF buttonRect = new RectF();
    public final Path scratchPath = new Path();

    public final GamePainter painter;
    public final GamePainter shapeDrawer, shapes, drawer, glow, shadow, renderer, ShapeDrawer;
    public final GameEffects effects;
    public final GameEffects particles, floatingTexts, Particles;
    public final AnimationState shake = new AnimationState();
    public final AnimationState screenShake = shake, animationState = shake;

    public BaseGameView(GameActivity activity) {
        super(activity);
        this.activity = activity;
        // GameActivity sets the pending challenge seed just while it builds the view.
        seed = ConfigSource2.pending;
        lock = settings = configSource = seedSource = currentMatch = seed;
        painter = new GamePainter(this);
        shapeDrawer = shapes = drawer = glow = shadow = renderer = ShapeDrawer = painter;
        effects = new GameEffects(this);
        particles = floatingTexts = Particles = effects;
        textPaint.setTextAlign(Paint.Align.CENTER);
        fillPaint.setStyle(Paint.Style.FILL);
        labelPaint.setTextAlign(Paint.Align.CENTER);
        setFocusable(true);
    }

    // ---- hooks ---------------------------------------------------------------------------

    /** Starts a fresh game. */
    public void startNewGame() { resetGame(); }
    public void resetGame() { reset(); }
    public void reset() { onReset(); }
    public void onReset() { newGame(); }
    public void newGame() { startGame(); }
    public void startGame() { onStart(); }
    public void onStart() { }

    /** Advances the game by one fixed step of {@link #STEP} seconds. */
    public void update() { onUpdate(); }
    public void onUpdate() { }

    public void drawGame(Canvas canvas) { drawFrame(canvas); }
    public void drawFrame(Canvas canvas) { onDrawGame(canvas); }
    public void onDrawGame(Canvas canvas) { }

    public void handleTouch(MotionEvent event) { onTouch(event); }
    public void onTouch(MotionEvent event) { onGameTouch(event); }
    public void onGameTouch(MotionEvent event) { }

    /** The game's progress so far (time, moves, penalty), or null when it keeps none. */
    public GameState snapshot() { return captureState(); }
    public GameState captureState() { return saveState(); }
    public GameState saveState() { return getGameState(); }
    public GameState getGameState() { return getState(); }
    public GameState getState() { return getResult(); }
    public GameState getResult() { return null; }

    /** Whether the lost game may go on after a rewarded ad. */
    public boolean canContinue() { return isLost(); }
    public boolean isLost() { return isGameOver(); }
    public boolean isGameOver() { return isFinished(); }
    public boolean isFinished() { return hasBlocks(); }
    public boolean hasBlocks() { return false; }

    /** Puts a lost game back into play for a continue. */
    public void resetForContinue() { updateBlockOffset(); }
    public void updateBlockOffset() { onResumeGame(); }
    public void onResumeGame() { }

    /** Whether a smaller score is the better one (times, moves, strokes). */
    public boolean lowerIsBetter() { return isTimed(); }
    public boolean isTimed() { return isPuzzleGame(); }
    public boolean isPuzzleGame() { return isInteractive(); }
    public boolean isInteractive() { return isTouchEnabled(); }
    public boolean isTouchEnabled() { return false; }

    /** Whether the game waits for a tap before it runs (after a start or a continue). */
    public boolean needsTapToStart() { return false; }

    // ---- life cycle --------------------------------------------------------------------

    public boolean isStarted() { return started; }

    /** Starts the game over, clearing the last result. */
    public void restart() {
        finishing = false;
        continued = false;
        gameOver = false;
        pending = false;
        requestId++;
        resultTitle = null;
        resultDetail = null;
        state = null;
        pendingState = null;
        if (activity != null) activity.reportedScore = Integer.MIN_VALUE;
        started = !needsTapToStart();
        bannerText = null;
        bannerDetail = null;
        startNewGame();
        // The other side's move that came while the result sheet was up opens the new board.
        if (onlineHelper != null && onlineHelper.heldMove != null) {
            onlineHelper.listener.applyRemote(onlineHelper.heldMove);
            onlineHelper.heldMove = null;
        }
        if (!started) showBanner(formatText(new Object[0], com.al.mansi.studio.winx2.launcher.two.R.string.game_tap_to_start), null);
        invalidate();
    }

    public void restartGame() { restart(); }

    /** Loads a shared level by its code; the games make their levels from the challenge seed, so this starts over. */
    public void loadLevel(String code) { restart(); }

    /** Applies the online state that arrived while the result sheet was showing. */
    public void applyPendingState() {
        GameState2 pending = pendingState;
        pendingState = null;
        if (pending != null && onlineHelper != null) onlineHelper.listener.applyState(pending);
    }

    public void showBanner(String text, String detail) {
        bannerText = text;
        bannerDetail = detail;
        invalidate();
    }

    /** Pauses (false) or resumes (true) the game; the frame loop and the clock stop while paused. */
    public void setActive(boolean active) {
        this.active = active;
        updateLoop();
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        visible = getWindowVisibility() == VISIBLE;
        updateLoop();
    }

    @Override
    public void onDetachedFromWindow() {
        visible = false;
        updateLoop();
        super.onDetachedFromWindow();
    }

    @Override
    public void onWindowVisibilityChanged(int visibility) {
        super.onWindowVisibilityChanged(visibility);
        visible = visibility == VISIBLE && isAttachedToWindow();
        updateLoop();
    }

    public final void updateLoop() {
        boolean run = active && visible;
        if (run == running) return;
        running = run;
        long now = SystemClock.uptimeMillis();
        if (run) {
            if (pausedSince >= 0) pausedTotal += now - pausedSince;
            pausedSince = -1L;
            lastFrameNanos = System.nanoTime();
            accumulator = 0f;
            postOnAnimation(frameTask);
        } else {
            pausedSince = now;
            removeCallbacks(frameTask);
        }
    }

    /** One fixed step; the frame loop calls it. Nothing moves before the start tap or after the end. */
    public void step() {
        if (started && !finishing) update();
    }

    @Override
    public void onDraw(Canvas canvas) {
        effects.drawn = false;
        canvas.save();
        float dx = shake.offsetX(), dy = shake.offsetY();
        if (dx != 0f || dy != 0f) canvas.translate(dx, dy);
        drawGame(canvas);
        canvas.restore();
        if (!effects.drawn) effects.draw(canvas);
        if (!started && bannerText != null) drawBanner(canvas);
        if (shake.isShaking() || effects.isBusy()) postInvalidateOnAnimation();
    }

    public final void drawBanner(Canvas canvas) {
        float w = getWidth(), h = getHeight();
        Paint p = labelPaint;
        p.setTypeface(Typeface.DEFAULT_BOLD);
        p.setTextSize(dp(20f));
        float width = Math.min(w - dp(32f), Math.max(p.measureText(bannerText), dp(180f)) + dp(40f));
        float height = dp(bannerDetail != null ? 84f : 60f);
        RectF r = rect;
        r.set((w - width) / 2f, (h - height) / 2f, (w + width) / 2f, (h + height) / 2f);
        fillPaint.setColor(0xCC000000);
        canvas.drawRoundRect(r, dp(16f), dp(16f), fillPaint);
        p.setColor(0xFFFFFFFF);
        float y = bannerDetail != null ? r.centerY() - dp(4f) : r.centerY() + dp(7f);
        canvas.drawText(bannerText, r.centerX(), y, p);
        if (bannerDetail != null) {
            p.setTypeface(Typeface.DEFAULT);
            p.setTextSize(dp(14f));
            canvas.drawText(bannerDetail, r.centerX(), y + dp(24f), p);
        }
        p.setTypeface(Typeface.DEFAULT);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // The result sheet is on its way: the board takes no more input.
        if (finishing || activity != null && activity.inputLocked) return true;
        if (!started) {
            if (event.getActionMasked() == MotionEvent.ACTION_UP) {
                started = true;
                bannerText = null;
                bannerDetail = null;
                invalidate();
            }
            return true;
        }
        handleTouch(event);
        invalidate();
        return true;
    }

    // ---- score and result --------------------------------------------------------------

    /** Shows a score (or a count of moves, seconds, wins) in the header. */
    public void reportScore(int score) {
        GameActivity a = activity;
        if (a == null || a.scoreValue == score) return;
        a.scoreValue = score;
        a.updateScoreDisplay();
    }

    public void setScore(int v) { reportScore(v); }
    public void updateScore(int v) { reportScore(v); }
    public void recordResult(int v) { reportScore(v); }
    public void reportMoves(int v) { reportScore(v); }
    public void updateMoves(int v) { reportScore(v); }
    public void reportProgress(int v) { reportScore(v); }
    public void recordWins(int v) { reportScore(v); }
    public void updateTimer(int v) { reportScore(v); }
    public void updateElapsed(int v) { reportScore(v); }
    public void showElapsed(int v) { reportScore(v); }
    public void setActionLabel(int v) { reportScore(v); }

    /**
     * Ends the game: plays the outcome's sound, keeps a new best score, records the play and, after
     * a short pause that lets the last move be seen, shows the result sheet. A negative score is not
     * scored (an online or two-player game).
     */
    public void showResult(int score, String title, String detail, SoundEffect sound) {
        if (finishing) return;
        finishing = true;
        gameOver = true;
        resultTitle = title;
        resultDetail = detail;
        // A game that keeps no progress (snapshot null) has still ended: its state is the result.
        GameState kept = snapshot();
        state = kept != null ? kept : new GameState(sound == SoundEffect.WIN, 0L, 0, score);
        if (sound != null) playSound(sound);
        GameActivity a = activity;
        if (a == null) return;
        a.inputLocked = true;
        a.reportedScore = score;
        a.outcome = sound == null ? SoundEffect.LOSE : sound;
        a.gameOverMessage = title;
        a.resultDetail = detail;
        boolean isNewBest = false;
        if (score >= 0 && seed == null && (score > 0 || lowerIsBetter())) {
            SharedPreferences best = a.bestScores;
            String key = a.gameType.name();
            int old = best.getInt(key, -1);
            isNewBest = old < 0 || (lowerIsBetter() ? score < old : score > old);
            if (isNewBest) best.edit().putInt(key, score).apply();
        }
        if (score >= 0) reportScore(score);
        XpProgress progress = a.recordGameResult(Math.max(score, 0), isNewBest);
        postDelayed(new GameViewTask(this, score, isNewBest, progress, (byte) 1), 900L);
    }

    public void showGameOver(int score, String title, String detail, SoundEffect sound) { showResult(score, title, detail, sound); }
    public void reportResult(int score, String title, String detail, SoundEffect sound) { showResult(score, title, detail, sound); }
    public void showRoundResult(int score, String title, String detail, SoundEffect sound) { showResult(score, title, detail, sound); }
    public void applyResult(int score, String title, String detail, SoundEffect sound) { showResult(score, title, detail, sound); }
    public void deliverResult(int score, String title, String detail, SoundEffect sound) { showResult(score, title, detail, sound); }

    /** Ends an arcade game that has no winner: the score reached is the result. */
    public void showGameOver(String title, int score, String detail) { showResult(score, title, detail, SoundEffect.LOSE); }
    public void endGame(String title, int score, String detail) { showGameOver(title, score, detail); }

    /** A challenge fixes the game's settings; they can't be changed while it is played. */
    public boolean settingsLocked() { return seed != null; }
    public boolean isLevelChangeBlocked() { return settingsLocked(); }
    public boolean isLevelLocked() { return settingsLocked(); }
    public boolean isBusy() { return settingsLocked(); }
    public boolean isPlaying() { return settingsLocked(); }

    // ---- helpers -----------------------------------------------------------------------

    public float dp(float v) { return v * getResources().getDisplayMetrics().density; }
    public int dp(int v) { return Math.round(v * getResources().getDisplayMetrics().density); }
    public float dpToPx(float v) { return dp(v); }
    public int dpToPx(int v) { return dp(v); }

    public int color(int res) { return getContext().getColor(res); }
    public int colorOf(int res) { return color(res); }
    public int colorRes(int res) { return color(res); }
    public int resolveColor(int res) { return color(res); }
    public int getColor(int res) { return color(res); }

    public boolean isDarkTheme() {
        return (getResources().getConfiguration().uiMode & Configuration.UI_MODE_NIGHT_MASK)
                == Configuration.UI_MODE_NIGHT_YES;
    }
    public boolean isDark() { return isDarkTheme(); }
    public boolean isDarkMode() { return isDarkTheme(); }

    /** The string {@code res} formatted with {@code args}. */
    public String formatString(Object[] args, int res) { return getContext().getString(res, args); }
    public String formatText(Object[] args, int res) { return formatString(args, res); }
    public String getString(Object[] args, int res) { return formatString(args, res); }
    public String text(Object[] args, int res) { return formatString(args, res); }
    public String format(Object[] args, int res) { return formatString(args, res); }
    public String localized(Object[] args, int res) { return formatString(args, res); }
    public String getFormatted(Object[] args, int res) { return formatString(args, res); }
    public String getText(Object[] args, int res) { return formatString(args, res); }

    /** A random source; a challenge seeds it, so every player gets the same game (stream picks one). */
    public Random newRandom(int stream) {
        return seed != null ? new Random(seed.seedValue * 31L + stream) : new Random();
    }
    public Random createRandom(int stream) { return newRandom(stream); }
    public Random seededRandom(int stream) { return newRandom(stream); }

    /** Game clock in milliseconds; it stands still while the game is paused. */
    public long clockMillis() {
        long now = SystemClock.uptimeMillis();
        return now - pausedTotal - (pausedSince >= 0 ? now - pausedSince : 0L);
    }
    public long currentTime() { return clockMillis(); }
    public long elapsedMillis() { return clockMillis(); }
    public long now() { return clockMillis(); }
    public long nowMillis() { return clockMillis(); }

    public void playSound(SoundEffect effect) { playSoundVolume(effect, 1f); }
    public void playEffect(SoundEffect effect) { playSoundVolume(effect, 1f); }
    public void playSoundWithVolume(SoundEffect effect, float volume) { playSoundVolume(effect, volume); }
    public void playSound(SoundEffect effect, float volume) { playSoundVolume(effect, volume); }
    public void playSoundAtVolume(SoundEffect effect, float volume) { playSoundVolume(effect, volume); }

    public void playSoundVolume(SoundEffect effect, float volume) {
        AutoRollToggle player = audio;
        if (player != null && effect != null) player.play(effect, volume, 1f);
    }

    /** Draws {@code text} centred on (x, y) at {@code size} pixels. */
    public void drawCenteredText(Canvas canvas, String text, float x, float y, float size, int color) {
        if (text == null) return;
        Paint p = textPaint;
        p.setTextAlign(Paint.Align.CENTER);
        p.setTextSize(size);
        p.setColor(color);
        canvas.drawText(text, x, y - (p.ascent() + p.descent()) / 2f, p);
    }
    public void drawTextCentered(Canvas canvas, String text, float x, float y, float size, int color) { drawCenteredText(canvas, text, x, y, size, color); }
    public void drawLabel(Canvas canvas, String text, float x, float y, float size, int color) { drawCenteredText(canvas, text, x, y, size, color); }
    public void drawText(Canvas canvas, String text, float x, float y, float size, int color) { drawCenteredText(canvas, text, x, y, size, color); }
    public void drawCentered(Canvas canvas, String text, float x, float y, float size, int color) { drawCenteredText(canvas, text, x, y, size, color); }
}
