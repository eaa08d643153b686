/*
 * update runs once per fixed STEP. It moves each mallet toward the target that handleTouch set, at
 * a capped speed and kept in its own half. It then moves the puck with drag, wall bounces and
 * mallet hits, and detects goals. Arrays indexed by side (0 bottom, 1 top) carry state between
 * touch, physics and drawing. goal keeps the score, reports it and starts the next face-off or
 * ends the game. Before a game starts, onTouchEvent lets the pill drawn by drawGame switch between
 * playing the phone and two players.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.view.MotionEvent;

import com.al.mansi.studio.winx2.launcher.two.R;
import com.calroro.computerlauncher2.games.GameActivity;

/**
 * Air hockey: drag your mallet in your half of the table and shoot the puck into the goal at the
 * far end. The first to seven goals wins. Against the phone the player holds the bottom half; two
 * players share the phone, one a half each (each half follows its own finger). A win against the
 * phone scores the goal difference.
 */
public final class HockeyView extends GameView {

    public static final int TO_WIN = 7;

    public final SharedPreferences prefs;
    public boolean vsPhone;
    public float puckX, puckY, puckVX, puckVY, puckR;
    /** Mallets: [0] bottom, [1] top; position, velocity and the finger's target. */
    public final float[] malletX = new float[2], malletY = new float[2], malletVX = new float[2], malletVY = new float[2];
    public final float[] targetX = new float[2], targetY = new float[2];
    /**
     * The pointer id driving each mallet, or -1 when no finger holds it.
     */
    public final int[] pointerOf = {-1, -1};
    public float malletR;
    public final int[] goals = new int[2];
    /** Steps until play resumes after a goal. */
    public int pause;
    public final RectF table = new RectF();
    /**
     * Set by drawGame and read by onTouchEvent, so a tap before the first draw never matches it.
     */
    public final RectF modeRect = new RectF();
    public final Paint linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public HockeyView(GameActivity activity) {
        super(activity, null);
        prefs = activity.getSharedPreferences("game_hockey", Context.MODE_PRIVATE);
        vsPhone = prefs.getBoolean("vs_phone", true);
        linePaint.setStyle(Paint.Style.STROKE);
    }

    @Override
    public final String getHint() {
        return formatString(new Object[0], vsPhone ? R.string.g_hockey_hint : R.string.g_hockey_hint_two);
    }

    @Override
    public final void startNewGame() {
        goals[0] = goals[1] = 0;
        layoutTable();
        // The first face-off puts the puck in the top half.
        faceOff(1);
        reportScore(0);
    }

    public final void layoutTable() {
        float w = getWidth(), h = getHeight();
        // The table leaves a 60dp strip at the top for the mode pill. Sizes follow its width: a
        // width of 400 gives a puck radius of 18 and a mallet radius of 30.
        table.set(dp(10f), dp(60f), w - dp(10f), h - dp(10f));
        puckR = table.width() * 0.045f;
        malletR = table.width() * 0.075f;
    }

    /** Puts the mallets home and the puck in the half of {@code side} (0 bottom, 1 top), which lost the last goal. */
    public final void faceOff(int side) {
        puckX = table.centerX();
        // With a table height of 1000, the puck starts 200 below centre for side 0 and 200 above
        // for side 1.
        puckY = table.centerY() + (side == 0 ? 1 : -1) * table.height() * 0.2f;
        puckVX = puckVY = 0f;
        for (int s = 0; s < 2; s++) {
            malletX[s] = targetX[s] = table.centerX();
            malletY[s] = targetY[s] = s == 0 ? table.bottom - table.height() * 0.12f : table.top + table.height() * 0.12f;
            malletVX[s] = malletVY[s] = 0f;
        }
        // For 60 steps the mallets can move but the puck stays still.
        pause = 60;
    }

    public final float goalHalfWidth() {
        // The same half width marks the gap the puck can leave through and the drawn goal.
        return table.width() * 0.18f;
    }

    @Override
    public final void update() {
        if (getWidth() <= 0) return;
        // A zero puck radius means no layout has happened yet, so a game is started to size the
        // table.
        if (puckR <= 0f || table.width() <= 0f) startNewGame();
        float dt = STEP;
        if (vsPhone) phoneAim();
        float maxSpeed = table.height() * 3.2f;
        for (int s = 0; s < 2; s++) {
            float dx = targetX[s] - malletX[s], dy = targetY[s] - malletY[s];
            float len = (float) Math.hypot(dx, dy), step = maxSpeed * dt;
            // A target closer than one step is reached at once; a farther one is approached by
            // exactly one step along the line to it.
            float mx = len > step ? dx / len * step : dx, my = len > step ? dy / len * step : dy;
            float nx = Math.max(table.left + malletR, Math.min(table.right - malletR, malletX[s] + mx));
            float half = table.centerY();
            // Each mallet is kept between the centre line and its own end, one mallet radius from
            // every edge.
            float ny = s == 0 ? Math.max(half + malletR, Math.min(table.bottom - malletR, malletY[s] + my))
                    : Math.max(table.top + malletR, Math.min(half - malletR, malletY[s] + my));
            // Velocities come from the clamped move, so a mallet pinned at a wall gives no push.
            // strike uses these velocities.
            malletVX[s] = (nx - malletX[s]) / dt;
            malletVY[s] = (ny - malletY[s]) / dt;
            malletX[s] = nx;
            malletY[s] = ny;
        }
        // Mallets were already moved above, so they can take position while the puck waits.
        if (pause > 0) {
            pause--;
            return;
        }
        puckX += puckVX * dt;
        puckY += puckVY * dt;
        // Each step removes 0.35 times dt of the puck's speed.
        float drag = 1f - 0.35f * dt;
        puckVX *= drag;
        puckVY *= drag;
        // Using abs makes the speed point away from the wall even if it was already reversed, so
        // the puck cannot stick. Each bounce keeps 90% of the speed.
        if (puckX < table.left + puckR) { puckX = table.left + puckR; puckVX = Math.abs(puckVX) * 0.9f; playSound(SoundEffect.PUCK, 0.3f); }
        if (puckX > table.right - puckR) { puckX = table.right - puckR; puckVX = -Math.abs(puckVX) * 0.9f; playSound(SoundEffect.PUCK, 0.3f); }
        // Inside the goal mouth the end walls do not bounce, which lets the puck leave the table.
        boolean inMouth = Math.abs(puckX - table.centerX()) < goalHalfWidth();
        if (puckY < table.top + puckR && !inMouth) { puckY = table.top + puckR; puckVY = Math.abs(puckVY) * 0.9f; playSound(SoundEffect.PUCK, 0.3f); }
        if (puckY > table.bottom - puckR && !inMouth) { puckY = table.bottom - puckR; puckVY = -Math.abs(puckVY) * 0.9f; playSound(SoundEffect.PUCK, 0.3f); }
        for (int s = 0; s < 2; s++) strike(s);
        // The puck is capped at 3.5 table heights, above the mallet's 3.2, and scaling both parts
        // keeps its direction.
        float cap = table.height() * 3.5f, sp = (float) Math.hypot(puckVX, puckVY);
        if (sp > cap) {
            puckVX *= cap / sp;
            puckVY *= cap / sp;
        }
        // A goal counts only once the puck is fully past an end. Leaving past the top scores for
        // the bottom player, 0.
        if (puckY < table.top - puckR) goal(0);
        else if (puckY > table.bottom + puckR) goal(1);
    }

    /** Mallet s meets the puck: the puck bounces off it and takes on its speed. */
    public final void strike(int s) {
        float dx = puckX - malletX[s], dy = puckY - malletY[s];
        float dist = (float) Math.hypot(dx, dy), min = puckR + malletR;
        // Without overlap there is nothing to do. Coinciding centres are skipped because the
        // normal would need a division by zero.
        if (dist >= min || dist == 0f) return;
        float nx = dx / dist, ny = dy / dist;
        // The puck is pushed out along the normal until it just touches the mallet.
        puckX = malletX[s] + nx * min;
        puckY = malletY[s] + ny * min;
        // rel is the puck's speed relative to the mallet along the normal; a negative value means
        // the two are closing.
        float rel = (puckVX - malletVX[s]) * nx + (puckVY - malletVY[s]) * ny;
        if (rel < 0f) {
            // Subtracting 1.9 rel turns rel into -0.9 rel. With rel -100, the puck leaves at 90
            // relative to the mallet.
            puckVX -= 1.9f * rel * nx;
            puckVY -= 1.9f * rel * ny;
            playSound(SoundEffect.PUCK, Math.min(1f, -rel / table.height()));
        }
    }

    /** The phone guards its goal, and goes for the puck when it is in its half. */
    public final void phoneAim() {
        float half = table.centerY();
        // The phone attacks when the puck is in its half and not heading down at 0.4 table heights
        // or faster; otherwise it defends.
        if (puckY < half && (puckVY < table.height() * 0.4f)) {
            // comes at the puck from behind, towards the player's goal
            targetX[1] = puckX + (puckX - table.centerX()) * 0.15f;
            targetY[1] = puckY - puckR;
        } else {
            // Defending, it stays on its home line halfway between the centre and the puck's x.
            targetX[1] = table.centerX() + (puckX - table.centerX()) * 0.5f;
            targetY[1] = table.top + table.height() * 0.12f;
        }
    }

    public final void goal(int scorer) {
        goals[scorer]++;
        // Against the phone, a phone goal plays the wrong sound.
        playSound(scorer == 0 || !vsPhone ? SoundEffect.GOAL : SoundEffect.WRONG);
        effects.burst(table.centerX(), scorer == 0 ? table.top : table.bottom, 260f, scorer == 0 ? 0xFF42A5F5 : 0xFFEF5350, 30);
        shake.magnitude = dp(5f);
        shake.duration = 0.3f;
        // Against the phone, only the player's goals are reported.
        if (vsPhone) reportScore(goals[0]);
        if (goals[scorer] >= TO_WIN) {
            String detail = goals[0] + " \u2013 " + goals[1];
            if (!vsPhone) {
                showResult(0, formatString(new Object[0], scorer == 0 ? R.string.g_hockey_blue_wins : R.string.g_hockey_red_wins), detail, SoundEffect.WIN);
            } else if (scorer == 0) {
                // The reported score is the goal difference, so 7 to 4 scores 3. Two-player games
                // and losses score 0.
                showResult(goals[0] - goals[1], formatString(new Object[0], R.string.game_you_win), detail, SoundEffect.WIN);
            } else {
                showResult(0, formatString(new Object[0], R.string.game_phone_wins), detail, SoundEffect.LOSE);
            }
            return;
        }
        // The side that conceded gets the puck for the next face-off.
        faceOff(scorer == 0 ? 1 : 0);
    }

    @Override
    public final void handleTouch(MotionEvent e) {
        int action = e.getActionMasked();
        int index = e.getActionIndex();
        int id = e.getPointerId(index);
        if (action == MotionEvent.ACTION_DOWN || action == MotionEvent.ACTION_POINTER_DOWN) {
            float y = e.getY(index);
            // A finger below the centre takes the bottom mallet; against the phone, touches in the
            // top half are ignored.
            int side = y > table.centerY() ? 0 : 1;
            if (side == 1 && vsPhone) return;
            // A new finger in a half takes that mallet from any earlier finger.
            pointerOf[side] = id;
        } else if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_POINTER_UP || action == MotionEvent.ACTION_CANCEL) {
            // A cancel releases both mallets, whatever the pointer.
            for (int s = 0; s < 2; s++) if (pointerOf[s] == id || action == MotionEvent.ACTION_CANCEL) pointerOf[s] = -1;
            return;
        }
        for (int s = 0; s < 2; s++) {
            // After a down or a move, each held mallet follows its finger. A finger no longer in
            // the event is skipped.
            int p = pointerOf[s] < 0 ? -1 : e.findPointerIndex(pointerOf[s]);
            if (p < 0) continue;
            targetX[s] = e.getX(p);
            // the mallet sits a little above the finger so it can be seen
            targetY[s] = e.getY(p) + (s == 0 ? -dp(24f) : dp(24f));
        }
    }

    @Override
    public final boolean onTouchEvent(MotionEvent event) {
        // the mode switch works between games, before the start tap
        if (!started && event.getActionMasked() == MotionEvent.ACTION_UP && modeRect.contains(event.getX(), event.getY())) {
            vsPhone = !vsPhone;
            prefs.edit().putBoolean("vs_phone", vsPhone).apply();
            playSound(SoundEffect.TAP);
            // The new mode takes effect through a fresh game.
            restart();
            return true;
        }
        return super.onTouchEvent(event);
    }

    @Override
    public final void drawGame(Canvas canvas) {
        float w = getWidth(), h = getHeight();
        boolean dark = isDarkTheme();
        painter.drawBackground(canvas, w, h, dark);
        // Drawing can run before update has laid out the table.
        if (table.width() <= 0f) layoutTable();
        painter.fillRoundRect(canvas, table, dp(18f), dark ? 0xFF1F3B57 : 0xFFE3F2FD, true);
        linePaint.setStrokeWidth(dp(2f));
        linePaint.setColor(0x66EF5350);
        canvas.drawLine(table.left, table.centerY(), table.right, table.centerY(), linePaint);
        canvas.drawCircle(table.centerX(), table.centerY(), table.width() * 0.15f, linePaint);
        fillPaint.setColor(0xFF263238);
        float g = goalHalfWidth();
        canvas.drawRect(table.centerX() - g, table.top - dp(6f), table.centerX() + g, table.top + dp(3f), fillPaint);
        canvas.drawRect(table.centerX() - g, table.bottom - dp(3f), table.centerX() + g, table.bottom + dp(6f), fillPaint);
        painter.drawDisc(canvas, puckX, puckY, puckR, 0xFF212121, true);
        painter.drawDisc(canvas, malletX[0], malletY[0], malletR, 0xFF42A5F5, true);
        painter.drawDisc(canvas, malletX[1], malletY[1], malletR, 0xFFEF5350, true);
        painter.drawCircle(canvas, malletX[0], malletY[0], malletR * 0.4f, 0xFF1565C0, false);
        painter.drawCircle(canvas, malletX[1], malletY[1], malletR * 0.4f, 0xFFC62828, false);
        // The top player's score sits above the centre line and the bottom player's below it, both
        // near the right rail.
        drawCenteredText(canvas, String.valueOf(goals[1]), table.right - dp(28f), table.centerY() - dp(26f), dp(26f), 0xAAEF5350);
        drawCenteredText(canvas, String.valueOf(goals[0]), table.right - dp(28f), table.centerY() + dp(26f), dp(26f), 0xAA42A5F5);
        // Recomputed on every draw: the pill is at most 45% of the width or 170dp, whichever is
        // smaller.
        modeRect.set(dp(12f), dp(10f), dp(12f) + Math.min(w * 0.45f, dp(170f)), dp(48f));
        if (!started) {
            CanvasUtil.drawPillLabel(canvas, this, modeRect, formatString(new Object[0], vsPhone ? R.string.game_vs_phone : R.string.game_two_players), true, true, dp(13f));
        }
    }
}
