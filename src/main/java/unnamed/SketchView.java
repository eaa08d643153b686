/*
 * Runs a picture-guessing game. startNewGame shuffles the sixteen pictures, and each of the ten
 * rounds takes the next one, turns it into polylines and fills four tiles with its word and three
 * distinct distractors. update raises progress until the picture is fully drawn. drawGame spends
 * progress times the total line length along the strokes in order, so the picture looks traced. A
 * guess, or the drawing running out, sets picked and starts a short reveal. When revealTimer runs
 * down, nextRound moves on, or shows the result after the tenth round.
 */
package unnamed;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.view.MotionEvent;

import com.al.mansi.studio.winx2.launcher.two.R;
import com.calroro.computerlauncher2.games.GameActivity;

import java.util.ArrayList;
import java.util.Random;

/**
 * Sketch: the phone draws a picture line by line and the player guesses it from four words. A
 * right guess scores more the less of the picture was drawn; a wrong guess, or a picture that is
 * finished without a guess, scores nothing. Ten pictures make a game.
 */
public final class SketchView extends BaseGameView {

    public static final int ROUNDS = 10;
    /** Seconds the phone takes to draw a whole picture. */
    public static final float DRAW_SECONDS = 9f;
    public static final int[] WORDS = {R.string.g_sketch_house, R.string.g_sketch_tree, R.string.g_sketch_sun,
            R.string.g_sketch_fish, R.string.g_sketch_car, R.string.g_sketch_star, R.string.g_sketch_flower,
            R.string.g_sketch_boat, R.string.g_sketch_cup, R.string.g_sketch_key, R.string.g_sketch_umbrella,
            R.string.g_sketch_heart, R.string.g_sketch_moon, R.string.g_sketch_mountain, R.string.g_sketch_glasses,
            R.string.g_sketch_clock};

    public Random random = new Random();
    public int[] order = new int[WORDS.length];
    public int round;
    public int picture;
    public final int[] choices = new int[4];
    /** The picture's lines, each a polyline of x, y pairs in a unit square. */
    public ArrayList<float[]> strokes = new ArrayList<>();
    public float totalLength;
    public float progress;
    /** The pressed choice and whether it was right, shown until the next picture; -1 while guessing. */
    public int picked = -1;
    public float revealTimer;
    public int points, right;
    public float elapsed;
    public final RectF canvasRect = new RectF();
    public final RectF[] choiceRects = {new RectF(), new RectF(), new RectF(), new RectF()};
    public final Paint inkPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public SketchView(GameActivity activity) {
        super(activity);
        inkPaint.setStyle(Paint.Style.STROKE);
        inkPaint.setStrokeCap(Paint.Cap.ROUND);
        inkPaint.setStrokeJoin(Paint.Join.ROUND);
    }

    @Override
    public final void startNewGame() {
        // The shuffle below and every tile choice of the game draw from this generator.
        random = newRandom(0);
        for (int i = 0; i < order.length; i++) order[i] = i;
        // This is a Fisher-Yates shuffle of the sixteen word indices. The ten rounds take
        // order[0..9], so no picture repeats within a game.
        for (int i = order.length - 1; i > 0; i--) {
            int j = random.nextInt(i + 1);
            int t = order[i];
            order[i] = order[j];
            order[j] = t;
        }
        round = 0;
        points = right = 0;
        elapsed = 0f;
        reportScore(0);
        startRound();
    }

    public final void startRound() {
        // startRound runs only while round is below ROUNDS, which is under 16, so the modulo never
        // wraps within a game.
        picture = order[round % order.length];
        strokes = drawing(picture);
        totalLength = 0f;
        // This total ink length, in unit-square units, is the quantity progress is a fraction of;
        // the tree's two trunk lines add 0.35 each.
        for (float[] s : strokes) totalLength += length(s, s.length);
        progress = 0f;
        picked = -1;
        revealTimer = 0f;
        // The right word lands in one random tile of the four.
        int answerSlot = random.nextInt(4);
        for (int i = 0; i < 4; i++) {
            if (i == answerSlot) {
                choices[i] = picture;
                continue;
            }
            int pick;
            do {
                pick = random.nextInt(WORDS.length);
            } while (pick == picture || contains(choices, i, pick));
            choices[i] = pick;
        }
    }

    /**
     * Reports whether value occurs among the first count entries of values.
     */
    public static boolean contains(int[] values, int count, int value) {
        for (int i = 0; i < count; i++) if (values[i] == value) return true;
        return false;
    }

    public static float length(float[] line, int upTo) {
        float sum = 0f;
        // Sums the distances between successive x, y pairs among the first upTo floats; a single
        // point gives 0.
        for (int i = 2; i + 1 < upTo; i += 2) sum += (float) Math.hypot(line[i] - line[i - 2], line[i + 1] - line[i - 1]);
        return sum;
    }

    @Override
    public final void update() {
        elapsed += STEP;
        // During the reveal nothing more is drawn. The countdown, 1.2 s after a guess and 1.4 s
        // after a miss, then advances the round.
        if (picked >= 0) {
            revealTimer -= STEP;
            if (revealTimer <= 0f) nextRound();
            return;
        }
        // progress rises by STEP / DRAW_SECONDS per update, so the whole picture takes
        // DRAW_SECONDS to draw.
        progress = Math.min(1f, progress + STEP / DRAW_SECONDS);
        if (progress >= 1f) {
            // drawn to the end with no guess
            picked = 4;
            revealTimer = 1.4f;
            playSound(SoundEffect.WRONG);
        }
    }

    /** The player picks word tile {@code index}; returns the points it scored. */
    public final int guess(int index) {
        // A guess is ignored while a reveal is showing, which blocks a second guess on the same
        // picture, and for indices outside the four tiles.
        if (picked >= 0 || index < 0 || index > 3) return 0;
        picked = index;
        revealTimer = 1.2f;
        if (choices[index] != picture) {
            playSound(SoundEffect.WRONG);
            shake.amplitude = dp(4f);
            shake.duration = 0.2f;
            return 0;
        }
        // Faster guesses score more: progress 0 gives 100, progress 0.25 gives 10 + round(67.5) =
        // 78, and progress near 1 gives 10.
        int gained = 10 + Math.round(90f * (1f - progress));
        points += gained;
        right++;
        reportScore(points);
        playSound(SoundEffect.POINT);
        RectF r = choiceRects[index];
        effects.burst(r.centerX(), r.centerY(), 140f, 0xFF2BB673, 12);
        effects.floatText(r.centerX(), r.top, "+" + gained, 0xFF2BB673);
        return gained;
    }

    public final void nextRound() {
        round++;
        // After the tenth picture, round equals ROUNDS, which getGameState reports as finished.
        // The win sound needs more than half right, so at least 6 of 10.
        if (round >= ROUNDS) {
            showResult(points, formatString(new Object[0], R.string.g_sketch_done),
                    formatString(new Object[]{right}, R.string.g_sketch_right), right > ROUNDS / 2 ? SoundEffect.WIN : SoundEffect.LOSE);
            return;
        }
        startRound();
    }

    public final void layout() {
        float w = getWidth(), h = getHeight();
        // The drawing square fills the width less 32 dp of margin and leaves 200 dp of height for
        // the tiles and label. It is never smaller than 120 dp.
        float side = Math.max(dp(120f), Math.min(w - dp(32f), h - dp(200f)));
        canvasRect.set((w - side) / 2f, dp(30f), (w + side) / 2f, dp(30f) + side);
        float gap = dp(10f);
        // The tiles sit two by two, each up to 200 dp wide; a 400 dp wide view gives (400 - 32 -
        // 10) / 2 = 179 dp tiles.
        float tw = Math.min(dp(200f), (w - dp(32f) - gap) / 2f), th = dp(50f);
        float top = canvasRect.bottom + dp(16f), left = (w - 2f * tw - gap) / 2f;
        for (int i = 0; i < 4; i++) {
            // i % 2 picks the column and i / 2 the row, so tiles 0 and 1 form the top row.
            float x = left + (i % 2) * (tw + gap), y = top + (i / 2) * (th + gap);
            choiceRects[i].set(x, y, x + tw, y + th);
        }
    }

    @Override
    public final void drawGame(Canvas canvas) {
        // Recomputed every frame so the rectangles match the current view size.
        layout();
        boolean dark = isDarkTheme();
        painter.drawBackground(canvas, getWidth(), getHeight(), dark);
        // After the last round, round equals ROUNDS, so the label is capped and shows 10 of 10.
        drawCenteredText(canvas, formatString(new Object[]{Math.min(round + 1, ROUNDS), ROUNDS}, R.string.g_sketch_round),
                getWidth() / 2f, dp(15f), dp(14f), color(R.color.tg_text_secondary));
        painter.fillRoundRect(canvas, canvasRect, dp(16f), 0xFFFFFDF6, true);
        inkPaint.setColor(0xFF2A3142);
        inkPaint.setStrokeWidth(Math.max(dp(3f), canvasRect.width() * 0.012f));
        // A 10% margin goes on each side, and unit-square points are scaled into the inner 80%.
        float pad = canvasRect.width() * 0.1f, size = canvasRect.width() - 2f * pad;
        // After a guess or a miss, the whole picture is shown.
        float budget = (picked >= 0 ? 1f : progress) * totalLength;
        for (float[] s : strokes) {
            if (budget <= 0f) break;
            for (int i = 2; i + 1 < s.length && budget > 0f; i += 2) {
                float x0 = s[i - 2], y0 = s[i - 1], x1 = s[i], y1 = s[i + 1];
                float seg = (float) Math.hypot(x1 - x0, y1 - y0);
                // The segment where the budget runs out is drawn as a fraction f of its length. A
                // zero-length segment counts as whole so nothing divides by zero. A budget of 0.1
                // on a 0.35 segment draws about 29% of it.
                float f = seg <= 0f ? 1f : Math.min(1f, budget / seg);
                // The budget turns negative after a partial segment, which stops both loops.
                budget -= seg;
                canvas.drawLine(canvasRect.left + pad + x0 * size, canvasRect.top + pad + y0 * size,
                        canvasRect.left + pad + (x0 + (x1 - x0) * f) * size, canvasRect.top + pad + (y0 + (y1 - y0) * f) * size, inkPaint);
            }
        }
        for (int i = 0; i < 4; i++) {
            RectF r = choiceRects[i];
            int fill = color(R.color.tg_accent);
            // Once answered, the right tile is green and a wrong pick is red; testing for the
            // right word first keeps a correct pick green.
            if (picked >= 0 && choices[i] == picture) fill = 0xFF2BB673;
            else if (i == picked) fill = 0xFFE5484D;
            painter.fillRoundRect(canvas, r, r.height() / 2f, fill, true);
            drawCenteredText(canvas, formatString(new Object[0], WORDS[choices[i]]), r.centerX(), r.centerY(), dp(16f), 0xFFFFFFFF);
        }
        // The how-to hint shows only while the first picture is being guessed.
        if (round == 0 && picked < 0) {
            drawCenteredText(canvas, formatString(new Object[0], R.string.g_sketch_how), getWidth() / 2f,
                    choiceRects[3].bottom + dp(20f), dp(12f), color(R.color.tg_text_secondary));
        }
    }

    @Override
    public final void handleTouch(MotionEvent event) {
        // Only the finger going down counts, so a held or moving finger cannot pick again.
        if (event.getActionMasked() != MotionEvent.ACTION_DOWN) return;
        // The rectangles are refreshed before hit-testing in case a touch arrives before the first
        // draw.
        layout();
        for (int i = 0; i < 4; i++) {
            if (choiceRects[i].contains(event.getX(), event.getY())) {
                guess(i);
                return;
            }
        }
    }

    @Override
    public final GameState getGameState() {
        // The game is finished once round reaches ROUNDS; elapsed seconds become milliseconds.
        return new GameState(round >= ROUNDS, (long) (elapsed * 1000f), right, points);
    }

    // ---- the pictures ----------------------------------------------------------------------

    public static float[] circle(float cx, float cy, float rx, float ry, float from, float to) {
        // Returns 25 points, that is 24 segments, from angle from to angle to in degrees. y grows
        // downward on screen, so angles run clockwise and 90 is the bottom.
        int n = 24;
        float[] out = new float[(n + 1) * 2];
        for (int i = 0; i <= n; i++) {
            double a = Math.toRadians(from + (to - from) * i / n);
            out[i * 2] = cx + (float) Math.cos(a) * rx;
            out[i * 2 + 1] = cy + (float) Math.sin(a) * ry;
        }
        return out;
    }

    public static float[] line(float... points) {
        // Returns the varargs array itself as the polyline.
        return points;
    }

    /** Picture {@code index} of WORDS as polylines in a unit square. */
    public static ArrayList<float[]> drawing(int index) {
        ArrayList<float[]> s = new ArrayList<>();
        // The cases follow the order of WORDS; default covers index 15, the clock.
        switch (index) {
            case 0: // house
                s.add(line(0.15f, 0.45f, 0.15f, 0.95f, 0.85f, 0.95f, 0.85f, 0.45f, 0.15f, 0.45f));
                s.add(line(0.08f, 0.5f, 0.5f, 0.1f, 0.92f, 0.5f));
                s.add(line(0.42f, 0.95f, 0.42f, 0.7f, 0.58f, 0.7f, 0.58f, 0.95f));
                s.add(line(0.22f, 0.55f, 0.34f, 0.55f, 0.34f, 0.67f, 0.22f, 0.67f, 0.22f, 0.55f));
                break;
            case 1: // tree
                s.add(line(0.45f, 0.95f, 0.45f, 0.6f));
                s.add(line(0.55f, 0.95f, 0.55f, 0.6f));
                // Starting at 90 degrees, the bottom of the crown, the outline begins and ends
                // just above the trunk.
                s.add(circle(0.5f, 0.4f, 0.3f, 0.26f, 90f, 450f));
                break;
            case 2: // sun
                s.add(circle(0.5f, 0.5f, 0.2f, 0.2f, 0f, 360f));
                for (int k = 0; k < 8; k++) {
                    double a = Math.toRadians(k * 45);
                    s.add(line(0.5f + (float) Math.cos(a) * 0.28f, 0.5f + (float) Math.sin(a) * 0.28f,
                            0.5f + (float) Math.cos(a) * 0.42f, 0.5f + (float) Math.sin(a) * 0.42f));
                }
                break;
            case 3: // fish
                s.add(circle(0.45f, 0.5f, 0.3f, 0.18f, 0f, 360f));
                s.add(line(0.75f, 0.5f, 0.95f, 0.35f, 0.95f, 0.65f, 0.75f, 0.5f));
                s.add(circle(0.3f, 0.46f, 0.03f, 0.03f, 0f, 360f));
                break;
            case 4: // car
                s.add(line(0.05f, 0.7f, 0.05f, 0.52f, 0.25f, 0.5f, 0.35f, 0.32f, 0.68f, 0.32f, 0.8f, 0.5f, 0.95f, 0.54f, 0.95f, 0.7f, 0.05f, 0.7f));
                s.add(circle(0.27f, 0.72f, 0.09f, 0.09f, 0f, 360f));
                s.add(circle(0.73f, 0.72f, 0.09f, 0.09f, 0f, 360f));
                s.add(line(0.5f, 0.32f, 0.5f, 0.5f));
                break;
            case 5: { // star
                float[] star = new float[22];
                // Eleven points alternate an outer radius of 0.45 and an inner one of 0.18 every
                // 36 degrees from the top; the eleventh repeats the first and closes the star.
                for (int k = 0; k <= 10; k++) {
                    double a = Math.toRadians(-90 + k * 36);
                    float r = k % 2 == 0 ? 0.45f : 0.18f;
                    star[k * 2] = 0.5f + (float) Math.cos(a) * r;
                    star[k * 2 + 1] = 0.52f + (float) Math.sin(a) * r;
                }
                s.add(star);
                break;
            }
            case 6: // flower
                s.add(line(0.5f, 0.5f, 0.5f, 0.95f));
                s.add(line(0.5f, 0.78f, 0.66f, 0.68f));
                for (int k = 0; k < 6; k++) {
                    double a = Math.toRadians(k * 60);
                    s.add(circle(0.5f + (float) Math.cos(a) * 0.16f, 0.32f + (float) Math.sin(a) * 0.16f, 0.09f, 0.09f, 0f, 360f));
                }
                s.add(circle(0.5f, 0.32f, 0.07f, 0.07f, 0f, 360f));
                break;
            case 7: // boat
                s.add(line(0.08f, 0.68f, 0.92f, 0.68f, 0.78f, 0.88f, 0.22f, 0.88f, 0.08f, 0.68f));
                s.add(line(0.5f, 0.68f, 0.5f, 0.08f));
                s.add(line(0.5f, 0.12f, 0.82f, 0.6f, 0.5f, 0.6f));
                break;
            case 8: // cup
                s.add(line(0.2f, 0.25f, 0.26f, 0.85f, 0.64f, 0.85f, 0.7f, 0.25f, 0.2f, 0.25f));
                s.add(circle(0.72f, 0.52f, 0.14f, 0.16f, -80f, 80f));
                s.add(line(0.42f, 0.18f, 0.4f, 0.08f));
                s.add(line(0.5f, 0.18f, 0.52f, 0.08f));
                break;
            case 9: // key
                s.add(circle(0.25f, 0.5f, 0.15f, 0.15f, 0f, 360f));
                s.add(line(0.4f, 0.5f, 0.92f, 0.5f));
                s.add(line(0.8f, 0.5f, 0.8f, 0.64f));
                s.add(line(0.9f, 0.5f, 0.9f, 0.62f));
                break;
            case 10: // umbrella
                s.add(circle(0.5f, 0.45f, 0.42f, 0.32f, 180f, 360f));
                s.add(line(0.08f, 0.45f, 0.92f, 0.45f));
                s.add(line(0.5f, 0.13f, 0.5f, 0.85f));
                s.add(circle(0.42f, 0.85f, 0.08f, 0.08f, 0f, 180f));
                break;
            case 11: { // heart
                float[] heart = new float[66];
                for (int k = 0; k <= 32; k++) {
                    // This is the parametric heart curve, 33 points over one full turn. Dividing
                    // by 38 fits its 32-unit width inside the square, and y is negated because
                    // screen y points down.
                    double t = Math.PI * 2 * k / 32;
                    double x = 16 * Math.pow(Math.sin(t), 3);
                    double y = 13 * Math.cos(t) - 5 * Math.cos(2 * t) - 2 * Math.cos(3 * t) - Math.cos(4 * t);
                    heart[k * 2] = 0.5f + (float) x / 38f;
                    heart[k * 2 + 1] = 0.48f - (float) y / 38f;
                }
                s.add(heart);
                break;
            }
            case 12: // moon
                // The outer arc from 60 to 300 degrees leaves the right side open, and the inner
                // arc closes the crescent.
                s.add(circle(0.5f, 0.5f, 0.38f, 0.38f, 60f, 300f));
                s.add(circle(0.68f, 0.5f, 0.3f, 0.33f, 118f, 242f));
                break;
            case 13: // mountain
                s.add(line(0.02f, 0.9f, 0.38f, 0.2f, 0.6f, 0.6f, 0.72f, 0.42f, 0.98f, 0.9f, 0.02f, 0.9f));
                s.add(line(0.28f, 0.4f, 0.34f, 0.36f, 0.4f, 0.42f, 0.46f, 0.36f));
                break;
            case 14: // glasses
                s.add(circle(0.27f, 0.5f, 0.17f, 0.14f, 0f, 360f));
                s.add(circle(0.73f, 0.5f, 0.17f, 0.14f, 0f, 360f));
                s.add(line(0.44f, 0.48f, 0.5f, 0.44f, 0.56f, 0.48f));
                s.add(line(0.1f, 0.48f, 0.02f, 0.4f));
                s.add(line(0.9f, 0.48f, 0.98f, 0.4f));
                break;
            default: // clock
                s.add(circle(0.5f, 0.5f, 0.42f, 0.42f, 0f, 360f));
                s.add(line(0.5f, 0.5f, 0.5f, 0.22f));
                s.add(line(0.5f, 0.5f, 0.7f, 0.58f));
                // Ticks sit at k = 0, 3, 6 and 9, which is 0, 90, 180 and 270 degrees: the 3, 6, 9
                // and 12 o'clock marks.
                for (int k = 0; k < 12; k += 3) {
                    double a = Math.toRadians(k * 30);
                    s.add(line(0.5f + (float) Math.cos(a) * 0.36f, 0.5f + (float) Math.sin(a) * 0.36f,
                            0.5f + (float) Math.cos(a) * 0.42f, 0.5f + (float) Math.sin(a) * 0.42f));
                }
                break;
        }
        return s;
    }
}
