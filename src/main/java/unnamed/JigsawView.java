/*
 * Holds a jigsaw game's state in arrays indexed by piece number i, whose home on the board is
 * column i % n and row i / n, with order as the stack used for both drawing and hit testing.
 * startNewGame resets that state and starts a thread that paints the picture. drawGame lays out
 * the buttons and the board on every frame and draws placed pieces first, then loose ones.
 * handleTouch picks the topmost loose piece and moves it by finger deltas, and drop either snaps
 * it home or stores where it lies in the tray as fractions.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.graphics.Shader;
import android.view.MotionEvent;

import com.al.mansi.studio.winx2.launcher.two.R;
import com.calroro.computerlauncher2.games.GameActivity;

import java.util.ArrayList;
import java.util.Random;

/**
 * Jigsaw: a picture cut into 3x3, 4x4 or 5x5 pieces lies scattered beside its frame; drag each
 * piece to its place, where it snaps in. The picture is a simple landscape of solid shapes made off
 * the UI thread for each game (TaskRunnable6 kind 20 hands it over and starts the clock). The
 * score is the time taken in seconds, lower is better.
 */
public final class JigsawView extends BaseGameView {

    /**
     * level indexes this: level 0, 1 and 2 give 3, 4 and 5 pieces per side.
     */
    public static final int[] SIZES = {3, 4, 5};
    /**
     * Side of the square picture in pixels; it divides evenly for every size, into pieces of 200,
     * 150 or 120 pixels.
     */
    public static final int PICTURE = 600;

    public final SharedPreferences prefs;
    public int level;
    /**
     * Raised by every new game; the picture thread carries the value it was started with, so a
     * picture can be matched to its game.
     */
    public int generation;
    public Bitmap sourceBitmap;
    public BitmapShader tileShader;
    /** The clock runs (this view's own flag; the frame loop keeps its own). */
    public boolean running;
    /**
     * Both are in currentTime() units; elapsed time is their difference, divided by 1000 for
     * seconds.
     */
    public long startTime, finishTime;
    /**
     * Counts every drop, whether or not the piece snaps in.
     */
    public int moves;
    public boolean solved;
    /** Per piece: x and y of its top-left corner as a fraction of the view, whether it is in place. */
    public float[] pieceX = new float[0], pieceY = new float[0];
    public boolean[] placed = new boolean[0];
    /** Drawing order, last on top. */
    public final ArrayList<Integer> order = new ArrayList<>();
    /**
     * Index of the piece under the finger, or -1 when none is held.
     */
    public int dragging = -1;
    /**
     * Screen position in pixels of the held piece's top-left corner while it is dragged.
     */
    public float grabX, grabY;
    /**
     * Recomputed by layoutBoard on every draw, so it always follows the current view size.
     */
    public final RectF board = new RectF();
    public final RectF[] levelButtons = {new RectF(), new RectF(), new RectF()};
    public final Paint linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public JigsawView(GameActivity activity) {
        super(activity);
        prefs = activity.getSharedPreferences("game_jigsaw", Context.MODE_PRIVATE);
        // A saved level picks the size from SIZES, and settings may replace it through
        // resolveLevel with the level names.
        level = prefs.getInt("level", 0);
        if (settings != null) level = settings.resolveLevel(level, new String[]{"easy", "medium", "hard"});
        linePaint.setStyle(Paint.Style.STROKE);
    }

    @Override
    public final boolean lowerIsBetter() {
        // The score is a time, so a smaller value wins.
        return true;
    }

    @Override
    public final void startNewGame() {
        generation++;
        // The clock stays stopped, and pieces cannot be grabbed, until the new picture has been
        // handed over.
        running = false;
        solved = false;
        moves = 0;
        dragging = -1;
        int n = SIZES[level];
        pieceX = new float[n * n];
        pieceY = new float[n * n];
        placed = new boolean[n * n];
        order.clear();
        // The scatter, the shuffle and the picture seed all come from this one generator, one
        // after another.
        Random random = newRandom(level);
        for (int i = 0; i < n * n; i++) {
            order.add(i);
            // scattered over the tray; layoutTray() places the tray
            pieceX[i] = random.nextFloat();
            // Fractions from 0 to 1 of the tray's size, not pixels, so loose pieces follow the
            // tray when the view is resized.
            pieceY[i] = random.nextFloat();
        }
        // Shuffling sets which loose pieces lie on top at the start.
        java.util.Collections.shuffle(order, random);
        reportScore(0);
        final int gen = generation;
        final long pictureSeed = random.nextLong();
        // The bitmap is painted on its own thread and then posted to the view together with gen.
        new Thread(() -> post(new TaskRunnable6(this, gen, paintPicture(new Random(pictureSeed)), (byte) 20)), "jigsaw").start();
    }

    /** A landscape of plain shapes: sky, sun, hills, trees and a house, in colours of the seed. */
    public static Bitmap paintPicture(Random random) {
        Bitmap bitmap = Bitmap.createBitmap(PICTURE, PICTURE, Bitmap.Config.ARGB_8888);
        Canvas c = new Canvas(bitmap);
        Paint p = new Paint(Paint.ANTI_ALIAS_FLAG);
        // The sky is a gradient from this hue to 30 degrees past it; hsv wraps hues beyond 360.
        float hue = random.nextFloat() * 360f;
        p.setShader(new LinearGradient(0, 0, 0, PICTURE, hsv(hue, 0.45f, 1f), hsv(hue + 30f, 0.2f, 1f), Shader.TileMode.CLAMP));
        c.drawRect(0, 0, PICTURE, PICTURE, p);
        p.setShader(null);
        p.setColor(0xFFFFC93C);
        // The sun lies between 20% and 80% across, 22% down, with a radius of 60 pixels.
        c.drawCircle(PICTURE * (0.2f + random.nextFloat() * 0.6f), PICTURE * 0.22f, PICTURE * 0.1f, p);
        // Three hills, each lower and darker than the one before: tops at 270, 348 and 426 pixels,
        // brightness 0.75, 0.6 and 0.45.
        for (int i = 0; i < 3; i++) {
            p.setColor(hsv(90f + random.nextFloat() * 60f, 0.55f, 0.75f - i * 0.15f));
            float top = PICTURE * (0.45f + i * 0.13f);
            c.drawOval(-PICTURE * 0.3f + random.nextFloat() * PICTURE * 0.6f, top, PICTURE * (0.7f + random.nextFloat() * 0.6f), top + PICTURE * 0.8f, p);
        }
        Path path = new Path();
        // Five trees, each a brown trunk under a triangular crown, with the ground line between
        // 70% and 95% down.
        for (int i = 0; i < 5; i++) {
            float x = random.nextFloat() * PICTURE, base = PICTURE * (0.7f + random.nextFloat() * 0.25f), size = PICTURE * 0.08f;
            p.setColor(0xFF6D4C41);
            c.drawRect(x - size * 0.12f, base - size * 0.4f, x + size * 0.12f, base, p);
            p.setColor(hsv(120f + random.nextFloat() * 40f, 0.7f, 0.45f));
            path.reset();
            path.moveTo(x, base - size * 2f);
            path.lineTo(x - size * 0.7f, base - size * 0.4f);
            path.lineTo(x + size * 0.7f, base - size * 0.4f);
            path.close();
            c.drawPath(path, p);
        }
        // The house is 132 pixels wide and 0.7 of that tall, with its top at 372 pixels; its roof
        // juts out 10% on each side and a door is drawn on top.
        float hx = PICTURE * (0.3f + random.nextFloat() * 0.3f), hy = PICTURE * 0.62f, hw = PICTURE * 0.22f;
        p.setColor(hsv(random.nextFloat() * 360f, 0.5f, 0.9f));
        c.drawRect(hx, hy, hx + hw, hy + hw * 0.7f, p);
        p.setColor(0xFFB23A2E);
        path.reset();
        path.moveTo(hx - hw * 0.1f, hy);
        path.lineTo(hx + hw / 2f, hy - hw * 0.5f);
        path.lineTo(hx + hw * 1.1f, hy);
        path.close();
        c.drawPath(path, p);
        p.setColor(0xFF5D4037);
        c.drawRect(hx + hw * 0.4f, hy + hw * 0.3f, hx + hw * 0.6f, hy + hw * 0.7f, p);
        return bitmap;
    }

    private static int hsv(float hue, float sat, float value) {
        // Brings any hue into 0 to 360: 390 gives 30, and -30 gives 330.
        return android.graphics.Color.HSVToColor(new float[]{(hue % 360f + 360f) % 360f, sat, value});
    }

    // ---- layout -----------------------------------------------------------------------

    public final boolean landscape() {
        // A square view counts as portrait.
        return getWidth() > getHeight();
    }

    public final void layoutBoard() {
        float w = getWidth(), h = getHeight();
        // Landscape puts the board at the left, at most half the width; portrait centres it, at
        // most 55% of the height below the 80dp reserved at the top. The top of 64dp leaves room
        // for the level buttons.
        float size = landscape() ? Math.min(h - dp(80f), w * 0.5f) : Math.min(w - dp(32f), (h - dp(80f)) * 0.55f);
        float left = landscape() ? dp(16f) : (w - size) / 2f;
        board.set(left, dp(64f), left + size, dp(64f) + size);
    }

    /** The tray the loose pieces lie in: right of the board, or under it. */
    public final void trayRect(RectF out) {
        float piece = board.width() / SIZES[level];
        // The tray ends one piece short of the right and bottom edges, because pieceX and pieceY
        // place a piece's top-left corner: a fraction of 1 still leaves the whole piece on screen.
        if (landscape()) out.set(board.right + dp(16f), dp(64f), getWidth() - dp(8f) - piece, getHeight() - dp(8f) - piece);
        else out.set(dp(8f), board.bottom + dp(16f), getWidth() - dp(8f) - piece, getHeight() - dp(8f) - piece);
    }

    public final void layoutButton(int i) {
        // Three equal buttons share at most 360dp, centred, with 4dp gaps, between 8dp and 46dp
        // down.
        float width = Math.min(getWidth(), dp(360f)) / 3f, start = (getWidth() - width * 3f) / 2f;
        levelButtons[i].set(start + i * width + dp(4f), dp(8f), start + (i + 1) * width - dp(4f), dp(46f));
    }

    private float screenX(int i) {
        // A placed piece sits in its own column; a loose one sits at its fraction of the tray, and
        // a tray of negative width collapses to its left edge.
        if (placed[i]) return board.left + (i % SIZES[level]) * board.width() / SIZES[level];
        trayRect(tempRect);
        return tempRect.left + pieceX[i] * Math.max(0f, tempRect.width());
    }

    private float screenY(int i) {
        // Row i / n, so with n = 4 piece 9 sits in row 2.
        if (placed[i]) return board.top + (i / SIZES[level]) * board.height() / SIZES[level];
        trayRect(tempRect);
        return tempRect.top + pieceY[i] * Math.max(0f, tempRect.height());
    }

    // ---- drawing ----------------------------------------------------------------------

    @Override
    public final void drawGame(Canvas canvas) {
        boolean dark = isDarkTheme();
        int w = getWidth(), h = getHeight();
        int[] bg = ColorUtils.backgroundGradient(PuzzleKind.PUZZLE, dark);
        painter.drawBackground(canvas, w, h, bg[0], bg[1]);
        String[] labels = {"3 \u00D7 3", "4 \u00D7 4", "5 \u00D7 5"};
        for (int i = 0; i < 3; i++) {
            layoutButton(i);
            CanvasUtil.drawPillLabel(canvas, this, levelButtons[i], labels[i], i == level, true, dp(13f));
        }
        layoutBoard();
        painter.drawShadow(canvas, board, dp(6f), dp(5f));
        painter.fillRoundRect(canvas, board, dp(4f), dark ? 0xFF2A3040 : 0xFFE9E4DA, false);
        int n = SIZES[level];
        float piece = board.width() / n;
        linePaint.setStrokeWidth(dp(1f));
        linePaint.setColor(dark ? 0x33FFFFFF : 0x33000000);
        // Draws n - 1 inner lines each way: 2 for a 3x3 board.
        for (int i = 1; i < n; i++) {
            canvas.drawLine(board.left + i * piece, board.top, board.left + i * piece, board.bottom, linePaint);
            canvas.drawLine(board.left, board.top + i * piece, board.right, board.top + i * piece, linePaint);
        }
        // Until a picture exists only the waiting text is drawn, with no pieces.
        if (sourceBitmap == null) {
            drawCenteredText(canvas, formatString(new Object[0], R.string.game_making), board.centerX(), board.centerY(), dp(16f), color(R.color.tg_text_secondary));
            return;
        }
        // On-screen piece size over source piece size: a 300-pixel board at n = 3 gives 100 / 200
        // = 0.5.
        float scale = piece / (PICTURE / (float) n);
        // Pass 0 draws placed pieces and pass 1 loose ones, so loose pieces always lie over the
        // board; within a pass, later entries in order lie on top.
        for (int pass = 0; pass < 2; pass++) {
            for (int i : order) {
                if (placed[i] != (pass == 0)) continue;
                float x = screenX(i), y = screenY(i);
                if (i == dragging) {
                    x = grabX;
                    y = grabY;
                }
                // The piece's square in the picture: with n = 3, piece 5 is column 2, row 1, so
                // 400, 200.
                float srcX = (i % n) * PICTURE / (float) n, srcY = (i / n) * PICTURE / (float) n;
                canvas.save();
                // Together, the translate, scale and translate steps map the source square at
                // srcX, srcY onto the piece's square at x, y on screen.
                canvas.translate(x, y);
                canvas.scale(scale, scale);
                canvas.translate(-srcX, -srcY);
                canvas.drawRect(srcX, srcY, srcX + PICTURE / (float) n, srcY + PICTURE / (float) n, fillPaint);
                canvas.restore();
                // Only loose pieces get an outline, thicker and in the accent colour while held.
                if (!placed[i]) {
                    linePaint.setColor(i == dragging ? color(R.color.tg_accent) : 0xCCFFFFFF);
                    linePaint.setStrokeWidth(dp(i == dragging ? 3f : 1.5f));
                    rect.set(x, y, x + piece, y + piece);
                    canvas.drawRect(rect, linePaint);
                }
            }
        }
        // Solved shows the fixed time taken, running shows the live time, and anything else shows
        // 0.
        long elapsed = solved ? finishTime - startTime : running ? currentTime() - startTime : 0L;
        String status = formatString(new Object[]{elapsed / 1000L}, R.string.game_seconds) + "  ·  "
                + formatString(new Object[]{moves}, R.string.game_moves);
        // The status line sits under the board in portrait; in landscape it is moved up by the
        // board's height plus 12dp, to 8dp above the board.
        CanvasUtil.drawFittedText(board.centerX(), board.bottom + dp(4f) + (landscape() ? -board.height() - dp(12f) : 0f),
                board.width(), dp(12f), color(R.color.tg_text_secondary), this, canvas, status);
        // Redraws twice a second while the clock runs, so the seconds keep counting.
        if (running) postInvalidateDelayed(500L);
    }

    // ---- touches ----------------------------------------------------------------------

    @Override
    public final void handleTouch(MotionEvent e) {
        float x = e.getX(), y = e.getY();
        switch (e.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // Touches in the top 52dp only reach the level buttons; tapping the current level,
                // or any level while settings are locked, does nothing.
                if (y < dp(52f)) {
                    for (int i = 0; i < 3; i++) {
                        layoutButton(i);
                        if (levelButtons[i].contains(x, y) && i != level && !settingsLocked()) {
                            playSound(SoundEffect.TAP);
                            level = i;
                            prefs.edit().putInt("level", level).apply();
                            restart();
                            return;
                        }
                    }
                    return;
                }
                // Nothing can be grabbed before the clock starts or once the puzzle is solved.
                if (!running || solved) return;
                float piece = board.width() / SIZES[level];
                // Searches from the end of order, the top of the stack, so the piece drawn over
                // the others under the finger is the one taken; placed pieces cannot be moved
                // again.
                for (int k = order.size() - 1; k >= 0; k--) {
                    int i = order.get(k);
                    if (placed[i]) continue;
                    float px = screenX(i), py = screenY(i);
                    if (x >= px && x <= px + piece && y >= py && y <= py + piece) {
                        dragging = i;
                        grabX = px;
                        grabY = py;
                        // Moving the piece to the end of order draws it on top and keeps it there
                        // after the drop.
                        order.remove(k);
                        order.add(i);
                        playSound(SoundEffect.CARD_FLIP, 0.5f);
                        // Later moves add finger deltas, so the piece keeps its offset from the
                        // finger instead of jumping to it.
                        lastX = x;
                        lastY = y;
                        return;
                    }
                }
                return;
            case MotionEvent.ACTION_MOVE:
                if (dragging >= 0) {
                    grabX += x - lastX;
                    grabY += y - lastY;
                    lastX = x;
                    lastY = y;
                }
                return;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // A cancelled gesture also drops the piece, which counts as a move and may still
                // snap it in.
                if (dragging >= 0) drop(dragging);
                dragging = -1;
                return;
            default:
                break;
        }
    }

    public float lastX, lastY;

    /** Lets go of piece {@code i}: near its place it snaps in, else it stays in the tray where it was left. */
    public final void drop(int i) {
        int n = SIZES[level];
        float piece = board.width() / n;
        float homeX = board.left + (i % n) * piece, homeY = board.top + (i / n) * piece;
        moves++;
        // Snaps in only when within 30% of a piece on both axes: for 100-pixel pieces, under 30
        // pixels off in x and in y.
        if (Math.abs(grabX - homeX) < piece * 0.3f && Math.abs(grabY - homeY) < piece * 0.3f) {
            placed[i] = true;
            playSound(SoundEffect.CARD_PLACE);
            effects.burst(homeX + piece / 2f, homeY + piece / 2f, 90f, 0xFFFFFFFF, 8);
            // Any piece still loose ends the check; the game is won only once all are placed.
            for (boolean p : placed) if (!p) return;
            solved = true;
            running = false;
            finishTime = currentTime();
            // Whole seconds, rounded down and never less than 1: 4.7 seconds scores 4.
            int seconds = (int) Math.max(1L, (finishTime - startTime) / 1000L);
            showResult(seconds, formatString(new Object[0], R.string.game_won), formatString(new Object[]{seconds}, R.string.game_seconds), SoundEffect.WIN);
            return;
        }
        trayRect(tempRect);
        // The drop point becomes a tray fraction clamped to 0..1, so a piece let go over the board
        // away from its place ends up on the tray's nearest edge; a tray with no width gives 0.
        pieceX[i] = tempRect.width() <= 0f ? 0f : Math.max(0f, Math.min(1f, (grabX - tempRect.left) / tempRect.width()));
        pieceY[i] = tempRect.height() <= 0f ? 0f : Math.max(0f, Math.min(1f, (grabY - tempRect.top) / tempRect.height()));
        playSound(SoundEffect.CARD_SLIDE, 0.5f);
    }

    @Override
    public final GameState getResult() {
        // Uses the same elapsed rule as the status line; the last field is always 0.
        long elapsed = solved ? finishTime - startTime : running ? currentTime() - startTime : 0L;
        return new GameState(solved, elapsed, moves, 0L);
    }
}
