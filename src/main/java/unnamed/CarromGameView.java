/*
 * Runs a carrom board on one view. It lays the pieces out, lets the shooter slide the striker
 * along its baseline and pull back from it, and computes each whole shot at once in simulate(). It
 * keeps the recorded frames for drawGame to play back. boardState holds the resting positions,
 * shotFrames and pendingMatch hold the shot in flight, and playState gates touches and the phone's
 * shot. The order is resetBoard, then endTurn to set the striker, then shoot, then playback.
 * requestToken lets work started before a reset recognise itself as stale. Online, a local shot is
 * played and sent as text via encodeShot, and other seats' shots arrive through onLocalMove.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.os.SystemClock;
import android.view.MotionEvent;

import com.al.mansi.studio.winx2.launcher.two.R;
import com.calroro.computerlauncher2.games.GameActivity;

import org.json.JSONArray;

import java.util.ArrayList;
import java.util.Random;

/**
 * Carrom on a square board. Piece 0 is the red queen, 1 to 9 the white pieces of side 0, 10 to 18
 * the black pieces of side 1 and 19 the striker. The shooter slides the striker along its
 * baseline, then pulls back from it and lets go. Each shot is simulated at once (1/120 s steps);
 * ViewTask kind 12 plays it back with its sounds and then applies the rules: own pieces or the
 * queen pocketed give another shot, the queen must be covered by a piece in the next shot, a
 * pocketed striker is a foul that costs a piece. The side that pockets all nine of its pieces wins
 * the board and scores one point per piece the other side has left, plus three for a covered
 * queen. Up to four seats play (two sides, partners sit opposite) online; offline it is against
 * the phone or two players on one phone.
 */
public final class CarromGameView extends BaseBoardView implements GameListener {

    /**
     * Piece ids index every BallPhysics array; PIECES is their length, so STRIKER is the last
     * index and loops up to PIECES include it unless they skip it.
     */
    public static final int QUEEN = 0, STRIKER = 19, PIECES = 20;
    /** Board units: the playing surface is 1 by 1. */
    public static final float COIN_R = 0.0215f, STRIKER_R = 0.029f, POCKET_R = 0.04f, POCKET_AT = 0.045f;
    /**
     * The baseline lies 0.135 in from a seat's edge, and the striker slides on it from 0.27 to
     * 0.73; along 0.5 maps to 0.5, the middle.
     */
    public static final float BASELINE = 0.135f, BASE_FROM = 0.27f, BASE_TO = 0.73f;
    /**
     * This is the striker speed at power 1; shoot clamps power to at least 0.05, so the gentlest
     * shot starts at 0.21.
     */
    public static final float MAX_SPEED = 4.2f;
    /**
     * These constants are also the indices of modeButtons; the constructor and onOnlineEnd clamp
     * the saved value to MODE_TWO at most, so a stored mode never brings back online play.
     */
    public static final int MODE_PHONE = 0, MODE_TWO = 1, MODE_ONLINE = 2;

    /**
     * In the shown code, this store holds only the "mode" key.
     */
    public final SharedPreferences prefs;
    public int mode;
    /** The pieces at rest: x in speed[], y in spin[] (board units). */
    public BallPhysics boardState = new BallPhysics(PIECES);
    /** The pocketed pieces of each side (piece ids), index 0 white and 1 black. */
    public final ArrayList playerPieces = new ArrayList();
    /** 0 no queen owed, 1 pocketed and owed a cover by queenOwner's side, 2 covered by queenOwner. */
    public int queenState;
    /**
     * This is the side (0 or 1) tied to the queen, and -1 when there is none; startTurn adds three
     * points only when queenState is 2 and this equals the winner.
     */
    public int queenOwner = -1;
    /** The seat to shoot (0 to 3); seats 0 and 2 play white, 1 and 3 black. */
    public int turn;
    /** 1 for each seat that takes part. */
    public final int[] seatActive = {1, 1, 0, 0};
    /** 0 aiming, 1 the phone or the other player is about to shoot, 2 a shot is being played back, 3 over. */
    public int playState;
    /**
     * This holds the result of the shot being played back; resetBoard drops it so a new board
     * shows no stale shot.
     */
    public CarromMatch pendingMatch;
    /** The positions of every piece for each frame of the shot being played back. */
    public float[][] shotFrames;
    /**
     * This is the uptime at which playback began; drawGame turns the elapsed milliseconds into a
     * frame index at 120 frames per second.
     */
    public long startMillis;
    /**
     * shoot sets this to 0 for each new shot, so counting through pendingMatch's events starts
     * from the first.
     */
    public int eventIndex;
    /**
     * While messageUntil has not passed, this text replaces the status line, and drawGame keeps
     * redrawing until it expires.
     */
    public String message;
    public long messageUntil;
    /** An online roster that arrived during a shot: applied, with a fresh board, once it settles. */
    public boolean pendingReset;
    /**
     * This roster waits here while pendingReset is set, because a shot was in playback when it
     * arrived.
     */
    public JSONArray pendingState;
    /**
     * reset increments this; the phone's shot and the delayed result both capture it, and the
     * phone's shot is dropped when the value has changed.
     */
    public int requestToken;
    /**
     * onOnlineEnd sets this and reset clears it.
     */
    public boolean cancelled;
    /** The local player's seat online (0-based); 0 offline. */
    public int mySeat;
    public String matchId = "";
    /**
     * These are game points per side; reset zeroes them but resetBoard does not, so points add up
     * across boards.
     */
    public final int[] boardPoints = new int[2];

    // aiming
    public float strikerX = 0.5f;
    /**
     * aiming means the drag began on the striker and will shoot on release; placing means it began
     * near the baseline and slides the striker.
     */
    public boolean aiming, placing;
    /**
     * These hold the last touch in screen pixels, used for the aim lines and as the release point.
     */
    public float aimX, aimY;
    public final float[] seatCosSin = new float[2];
    /**
     * This is the playing surface in pixels; drawGame sets it and bx, by and the touch code read
     * it.
     */
    public final RectF boardRect = new RectF();
    /**
     * layoutButton fills these both when drawing and when hit-testing, so taps test the same
     * rectangles that were drawn.
     */
    public final RectF[] modeButtons = {new RectF(), new RectF(), new RectF()};
    public final Paint linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * This only seeds each phone search, which then runs on its own Random on the worker thread.
     */
    public final Random random = new Random();

    public CarromGameView(GameActivity activity) {
        super(activity);
        prefs = activity.getSharedPreferences("game_carrom", Context.MODE_PRIVATE);
        // The saved mode is capped at MODE_TWO, so a new view never opens in online mode.
        mode = Math.min(MODE_TWO, prefs.getInt("mode", MODE_PHONE));
        secondary = new GameHelper(this, this);
        linePaint.setStyle(Paint.Style.STROKE);
        linePaint.setStrokeCap(Paint.Cap.ROUND);
        // These are the two pocketed-piece lists, white first; they stay for the view's life and
        // are only cleared.
        playerPieces.add(new ArrayList<Integer>());
        playerPieces.add(new ArrayList<Integer>());
    }

    // ---- game life --------------------------------------------------------------------

    @Override
    public final void reset() {
        // Bumping the token first makes a phone shot still being worked out fail its token check
        // and give up.
        requestToken++;
        cancelled = false;
        // Game points are cleared here only; a new board inside the same game keeps them.
        boardPoints[0] = boardPoints[1] = 0;
        // Online, the roster and mySeat stay as applyState and the network callbacks set them;
        // offline, seats 0 and 1 are forced to play.
        if (mode != MODE_ONLINE) {
            seatActive[0] = seatActive[1] = 1;
            seatActive[2] = seatActive[3] = 0;
            mySeat = 0;
        }
        playState = 0;
        pendingReset = false;
        pendingState = null;
        resetBoard();
        reportScore(0);
    }

    /** Sets the pieces out in the centre for a new board; white (seat 0) breaks. */
    public final void resetBoard() {
        pendingMatch = null;
        shotFrames = null;
        BallPhysics b = new BallPhysics(PIECES);
        // The queen starts at the centre; x lives in speed[] and y in spin[].
        b.speed[QUEEN] = 0.5f;
        b.spin[QUEEN] = 0.5f;
        int white = 1, black = 10;
        // Neighbours are 2.02 radii apart, a 1% gap so the break starts without overlaps; d is
        // 0.04343.
        float d = COIN_R * 2.02f;
        // Each of the six 60° directions adds three pieces: one at d, one at 2d, and one at d·√3
        // turned 30°. That is 18 pieces, and white takes exactly ids 1 to 9 and black ids 10 to
        // 18.
        for (int k = 0; k < 6; k++) {
            double a = Math.PI / 3 * k;
            // inner ring alternates; the outer ring's straight places take the other colour
            int inner = k % 2 == 0 ? white++ : black++;
            place(b, inner, 0.5f + d * (float) Math.cos(a), 0.5f + d * (float) Math.sin(a));
            int outer = k % 2 == 0 ? black++ : white++;
            place(b, outer, 0.5f + 2 * d * (float) Math.cos(a), 0.5f + 2 * d * (float) Math.sin(a));
            double m = a + Math.PI / 6;
            int middle = k % 2 == 0 ? white++ : black++;
            // 1.732 is √3; at 30° off the axis, this spot fits between two of the 2d pieces,
            // completing the second hexagonal ring.
            place(b, middle, 0.5f + d * 1.732f * (float) Math.cos(m), 0.5f + d * 1.732f * (float) Math.sin(m));
        }
        boardState = b;
        for (Object list : playerPieces) ((ArrayList) list).clear();
        queenState = 0;
        queenOwner = -1;
        // Turn 0 is seat 0, white; in phone mode that is the human, so endTurn starts no phone
        // shot here.
        turn = 0;
        message = null;
        endTurn();
    }

    /**
     * Only the position and the on-board flag are set; no velocity is kept in the board state.
     */
    private static void place(BallPhysics b, int id, float x, float y) {
        b.speed[id] = x;
        b.spin[id] = y;
        b.pocketed[id] = false;
    }

    /** Side 0 (white) or 1 (black) of a seat. */
    public final int seatOf(int seat) {
        // Seats 0 and 2 give side 0 (white), and seats 1 and 3 give side 1 (black).
        return seat % 2;
    }

    /** Puts piece {@code id} back on the board, at the centre or the nearest free spot to it. */
    public final void pocket(int id) {
        // Despite the name, this returns a piece to the board. It searches rings outward from the
        // centre: ring 0 is the centre, ring n has 6n evenly spaced spots 2.05 radii further out,
        // and the first free spot wins.
        BallPhysics b = boardState;
        for (int ring = 0; ring < 12; ring++) {
            int steps = ring == 0 ? 1 : ring * 6;
            for (int s = 0; s < steps; s++) {
                double a = Math.PI * 2 * s / steps;
                float x = 0.5f + ring * COIN_R * 2.05f * (float) Math.cos(a);
                float y = 0.5f + ring * COIN_R * 2.05f * (float) Math.sin(a);
                if (isFree(b, x, y, COIN_R, id)) {
                    place(b, id, x, y);
                    return;
                }
            }
        }
        // After all 12 rings (397 spots), the piece goes to the centre even if that spot is taken.
        place(b, id, 0.5f, 0.5f);
    }

    private static boolean isFree(BallPhysics b, float x, float y, float r, int self) {
        for (int i = 0; i < PIECES; i++) {
            // The striker and pocketed pieces never block a spot, and neither does the piece being
            // placed, so the striker is not tested against itself.
            if (i == self || b.pocketed[i] || i == STRIKER) continue;
            float dx = b.speed[i] - x, dy = b.spin[i] - y;
            float min = r + COIN_R;
            // Other pieces always count with COIN_R, so a striker test needs 0.0505 of clearance
            // and a coin test 0.043.
            if (dx * dx + dy * dy < min * min) return false;
        }
        return true;
    }

    /**
     * The side {@code winner} has all nine of its pieces down: the board is over. It scores a point
     * for each piece the other side still has on the board, and three more for a queen it covered.
     */
    public final void startTurn(int winner) {
        // As an example, if the loser has 3 pieces pocketed, 9 − 3 = 6 remain; with a queen
        // covered by the winner that is 9 points.
        int loser = 1 - winner;
        int left = 9 - ((ArrayList) playerPieces.get(loser)).size();
        int points = left + (queenState == 2 && queenOwner == winner ? 3 : 0);
        boardPoints[winner] += points;
        // playState 3 ends the board, so canShoot refuses touches.
        playState = 3;
        int token = requestToken;
        String title;
        SoundEffect sound;
        // Online and two-player results are posted after 300 ms with the current token; phone mode
        // shows its result at once.
        if (mode == MODE_ONLINE) {
            boolean won = winner == seatOf(mySeat);
            title = won ? formatString(new Object[0], R.string.game_you_win) : secondary.opponentWinText();
            sound = won ? SoundEffect.WIN : SoundEffect.LOSE;
        } else if (mode == MODE_TWO) {
            title = formatString(new Object[0], winner == 0 ? R.string.g_carrom_white_wins : R.string.g_carrom_black_wins);
            sound = SoundEffect.WIN;
        } else {
            boolean won = winner == 0;
            title = formatString(new Object[0], won ? R.string.game_you_win : R.string.game_phone_wins);
            sound = won ? SoundEffect.WIN : SoundEffect.LOSE;
            // Against the phone, a loss reports 0 points to showResult; only the human's win
            // counts.
            showResult(won ? points : 0, title, formatString(new Object[]{points}, R.string.game_points), sound);
            return;
        }
        String detail = formatString(new Object[]{points}, R.string.game_points);
        postDelayed(new DeferredAction2(this, title, detail, sound, token, (byte) 2), 300L);
    }

    /** Hands the shot to the seat in {@code turn}: the striker goes back on its baseline. */
    public final void endTurn() {
        BallPhysics b = boardState;
        // The striker starts in the middle of the baseline of the seat in turn, then nudgeStriker
        // moves it clear of any coin there.
        strikerX = 0.5f;
        float[] p = toBoard(turn, strikerX, 0f);
        place(b, STRIKER, p[0], p[1]);
        nudgeStriker();
        aiming = placing = false;
        playState = 0;
        // In phone mode, seat 1 is the phone; playState 1 blocks the human's touches while the
        // worker thread picks a shot.
        if (mode == MODE_PHONE && turn == 1) {
            playState = 1;
            startPhoneShot();
        }
        invalidate();
    }

    /** Applies a match roster: 1 for each seat that takes part. */
    public final void applyState(JSONArray seats) {
        // Entries missing from the array count as seats out.
        for (int i = 0; i < 4; i++) seatActive[i] = i < seats.length() ? seats.optInt(i, 0) : 0;
        // When neither seat 0 nor seat 1 plays, both are switched on.
        if (seatActive[0] == 0 && seatActive[1] == 0) {
            seatActive[0] = seatActive[1] = 1;
        }
    }

    // ---- shots ------------------------------------------------------------------------

    /** The seat's baseline position {@code along} (0..1 from left to right as it sits) and {@code out} from it. */
    public final float[] toBoard(int seat, float along, float out) {
        // u runs along the seat's baseline and v is its distance from the top. For example, along
        // 0.5 and out 0 gives (0.5, 0.865), the bottom baseline's middle; a positive out moves
        // toward the centre.
        float u = BASE_FROM + (BASE_TO - BASE_FROM) * along;
        float v = 1f - BASELINE - out;
        // seat 0 sits at the bottom; others are turned a quarter round each (two players face each other)
        int quarter = seatQuarter(seat);
        float x = u, y = v;
        // Each step maps (x, y) to (1 − y, x), a quarter turn about the centre. The point (0.5,
        // 0.865) goes to (0.135, 0.5) and then to (0.5, 0.135).
        for (int i = 0; i < quarter; i++) {
            float nx = 1f - y, ny = x;
            x = nx;
            y = ny;
        }
        return new float[]{x, y};
    }

    public final int seatQuarter(int seat) {
        int active = 0;
        for (int s : seatActive) active += s;
        // With two or fewer seats in play, seat 1 gets quarter 2, across from seat 0; with three
        // or four, each seat has its own quarter.
        return active > 2 ? seat : seat * 2;
    }

    /** Moves the striker along the baseline until it touches no piece. */
    private void nudgeStriker() {
        BallPhysics b = boardState;
        for (int i = 0; i <= 20; i++) {
            // The offsets tried are 0, 0, +0.05, −0.05, +0.10, and so on out to +0.5, clamped to
            // the baseline; if no spot is free, the striker stays where endTurn put it.
            float along = Math.max(0f, Math.min(1f, strikerX + (i % 2 == 0 ? 1 : -1) * (i / 2) * 0.05f));
            float[] p = toBoard(turn, along, 0f);
            if (isFree(b, p[0], p[1], STRIKER_R, STRIKER)) {
                strikerX = along;
                place(b, STRIKER, p[0], p[1]);
                return;
            }
        }
    }

    /** Plays a shot of the striker at {@code along} on the baseline, in direction {@code angle} at {@code power} (0..1). */
    public final void shoot(float along, float angle, float power) {
        strikerX = along;
        // The striker is put at the given spot without an isFree check; a received shot from
        // another seat goes through this same path.
        float[] p = toBoard(turn, along, 0f);
        place(boardState, STRIKER, p[0], p[1]);
        // For example, power 0.5 gives speed 2.1, and power 0.01 is raised to 0.05.
        float speed = MAX_SPEED * Math.max(0.05f, Math.min(1f, power));
        ArrayList<float[]> frames = new ArrayList<>();
        CarromMatch match = simulate(boardState, (float) Math.cos(angle) * speed, (float) Math.sin(angle) * speed, frames);
        // boardState is left unchanged here; the resting result of the shot travels in
        // pendingMatch.
        shotFrames = frames.toArray(new float[0][]);
        pendingMatch = match;
        playState = 2;
        eventIndex = 0;
        startMillis = SystemClock.uptimeMillis();
        aiming = false;
        // The volume is 0.3 plus power, capped at 1.
        playSound(SoundEffect.WOOD_MOVE, Math.min(1f, 0.3f + power));
        postOnAnimation(new ViewTask(this, (byte) 12));
    }

    /**
     * Runs a shot from {@code start} with the striker's velocity (vx, vy) until everything rests,
     * recording the sound events and, when {@code frames} is given, every frame's positions.
     */
    public static CarromMatch simulate(BallPhysics start, float vx, float vy, ArrayList<float[]> frames) {
        // The simulation works on a copy, so the caller's board is untouched; the phone search
        // relies on that to try many shots from one board.
        BallPhysics b = start.copy();
        float[] x = b.speed, y = b.spin;
        boolean[] gone = b.pocketed;
        float[] velX = new float[PIECES], velY = new float[PIECES];
        velX[STRIKER] = vx;
        velY[STRIKER] = vy;
        // There is room for 200 events as (tick·5, type, strength) triples: type 0 is a collision,
        // 1 a cushion and 2 a pocket. addEvent drops any beyond that.
        int[] events = new int[600];
        int eventCount = 0;
        // Pocketed pieces are skipped from then on, so each id goes down at most once and 20 slots
        // suffice.
        int[] pockets = new int[PIECES];
        int shotCount = 0;
        float dt = STEP;
        int tick = 0;
        // The loop runs at most 1800 steps and stops after the first step in which nothing moved.
        for (; tick < 1800; tick++) {
            boolean moving = false;
            for (int i = 0; i < PIECES; i++) {
                if (gone[i]) continue;
                float sp = (float) Math.hypot(velX[i], velY[i]);
                if (sp <= 0f) continue;
                // rolling friction slows a piece by a fixed amount each step, plus a little drag
                float slowed = Math.max(0f, sp - 0.75f * dt) * (1f - 0.25f * dt);
                velX[i] *= slowed / sp;
                velY[i] *= slowed / sp;
                // A piece below 0.004 stops outright and does not count as moving.
                if (slowed < 0.004f) {
                    velX[i] = velY[i] = 0f;
                    continue;
                }
                moving = true;
                x[i] += velX[i] * dt;
                y[i] += velY[i] * dt;
                float r = i == STRIKER ? STRIKER_R : COIN_R;
                // pockets sit in the corners
                float px = x[i] < 0.5f ? POCKET_AT : 1f - POCKET_AT, py = y[i] < 0.5f ? POCKET_AT : 1f - POCKET_AT;
                if (Math.hypot(x[i] - px, y[i] - py) < POCKET_R * 0.92f) {
                    gone[i] = true;
                    velX[i] = velY[i] = 0f;
                    pockets[shotCount++] = i;
                    eventCount = addEvent(events, eventCount, tick, 2, 1000);
                    continue;
                }
                float hit = 0f;
                // At a cushion, the piece is clamped inside and bounces back with 70% of its
                // normal speed. The strength is the speed before the bounce; at a corner, the last
                // wall tested sets it.
                if (x[i] < r) { x[i] = r; hit = Math.abs(velX[i]); velX[i] = Math.abs(velX[i]) * 0.7f; }
                if (x[i] > 1f - r) { x[i] = 1f - r; hit = Math.abs(velX[i]); velX[i] = -Math.abs(velX[i]) * 0.7f; }
                if (y[i] < r) { y[i] = r; hit = Math.abs(velY[i]); velY[i] = Math.abs(velY[i]) * 0.7f; }
                if (y[i] > 1f - r) { y[i] = 1f - r; hit = Math.abs(velY[i]); velY[i] = -Math.abs(velY[i]) * 0.7f; }
                if (hit > 0f) eventCount = addEvent(events, eventCount, tick, 1, (int) (hit * 1000));
            }
            // Collisions are resolved after every piece has moved this step, each unordered pair
            // once; coincident centres are skipped because they give no normal.
            for (int i = 0; i < PIECES; i++) {
                if (gone[i]) continue;
                for (int j = i + 1; j < PIECES; j++) {
                    if (gone[j]) continue;
                    float ri = i == STRIKER ? STRIKER_R : COIN_R, rj = j == STRIKER ? STRIKER_R : COIN_R;
                    float dx = x[j] - x[i], dy = y[j] - y[i];
                    float dist2 = dx * dx + dy * dy, min = ri + rj;
                    if (dist2 >= min * min || dist2 == 0f) continue;
                    float dist = (float) Math.sqrt(dist2);
                    float nx = dx / dist, ny = dy / dist;
                    float rel = (velX[i] - velX[j]) * nx + (velY[i] - velY[j]) * ny;
                    // The striker weighs 1.6 coins.
                    float mi = i == STRIKER ? 1.6f : 1f, mj = j == STRIKER ? 1.6f : 1f;
                    // pull the two apart so they only touch
                    float overlap = min - dist;
                    // The overlap is split inversely to mass; against the striker, a coin moves
                    // 1.6/2.6 of it and the striker 1/2.6.
                    x[i] -= nx * overlap * mj / (mi + mj);
                    y[i] -= ny * overlap * mj / (mi + mj);
                    x[j] += nx * overlap * mi / (mi + mj);
                    y[j] += ny * overlap * mi / (mi + mj);
                    // Pairs already moving apart are only separated and get no impulse.
                    if (rel <= 0f) continue;
                    // Restitution is 0.9. For two coins closing at 1, the impulse is 1.9/2 = 0.95,
                    // so one loses and the other gains 0.95 along the normal.
                    float impulse = (1f + 0.9f) * rel / (1f / mi + 1f / mj);
                    velX[i] -= impulse / mi * nx;
                    velY[i] -= impulse / mi * ny;
                    velX[j] += impulse / mj * nx;
                    velY[j] += impulse / mj * ny;
                    // A collision keeps the loop going even when both pieces were at rest during
                    // the move pass.
                    moving = true;
                    eventCount = addEvent(events, eventCount, tick, 0, (int) (rel * 1000));
                }
            }
            if (frames != null) {
                float[] frame = new float[PIECES * 2];
                for (int i = 0; i < PIECES; i++) {
                    // A pocketed piece is written with x = −1, which drawGame skips; the frame for
                    // the final still step is recorded as well.
                    frame[i * 2] = gone[i] ? -1f : x[i];
                    frame[i * 2 + 1] = y[i];
                }
                frames.add(frame);
            }
            if (!moving) break;
        }
        CarromMatch match = new CarromMatch();
        match.events = events;
        match.eventCount = eventCount;
        // This is the index of the still step, or 1800 when the limit was reached; finalBoard
        // holds the copy's final positions and pocketed flags.
        match.length = match.totalTicks = tick;
        match.finalBoard = b;
        match.simulator = b;
        match.pocketIds = pockets;
        match.shotCount = shotCount;
        return match;
    }

    private static int addEvent(int[] events, int count, int tick, int type, int strength) {
        // When the array is full, the count comes back unchanged and the event is lost.
        if ((count + 1) * 3 > events.length) return count;
        events[count * 3] = tick * 5;
        events[count * 3 + 1] = type;
        events[count * 3 + 2] = strength;
        return count + 1;
    }

    /** The phone picks its shot off the UI thread: it tries shots at its pieces and keeps the best. */
    private void startPhoneShot() {
        final int token = requestToken;
        // The board is copied and the seat, token and seed captured, so the worker reads no fields
        // that the UI thread may change.
        final BallPhysics board = boardState.copy();
        final int side = seatOf(turn), seat = turn;
        final long seed = random.nextLong();
        new Thread(() -> {
            float[] best = choosePhoneShot(board, side, seat, new Random(seed));
            postDelayed(() -> {
                // After 500 ms on the view's thread, the shot is dropped if a reset, mode change
                // or other shot has happened since.
                if (token != requestToken || playState != 1 || mode != MODE_PHONE) return;
                shoot(best[0], best[1], best[2]);
            }, 500L);
        }, "carrom-phone").start();
    }

    public final float[] choosePhoneShot(BallPhysics board, int side, int seat, Random rnd) {
        // The default shot is from the baseline's middle, toward negative y (straight up for seat
        // 0), at power 0.7; it is used if no attempt scores.
        float[] best = {0.5f, (float) -Math.PI / 2, 0.7f};
        float bestScore = -1e9f;
        int firstOwn = side == 0 ? 1 : 10;
        for (int attempt = 0; attempt < 48; attempt++) {
            int target = -1;
            for (int tries = 0; tries < 20 && target < 0; tries++) {
                // One pick in ten aims at the queen, the rest at a random piece of the phone's
                // side; after 20 misses on pocketed pieces, the search stops.
                int id = rnd.nextInt(10) == 0 ? QUEEN : firstOwn + rnd.nextInt(9);
                if (!board.pocketed[id]) target = id;
            }
            if (target < 0) break;
            float along = rnd.nextFloat();
            float[] from = toBoard(seat, along, 0f);
            // aim so that the target is driven to the pocket nearest to it
            float tx = board.speed[target], ty = board.spin[target];
            float px = tx < 0.5f ? POCKET_AT : 1f - POCKET_AT, py = ty < 0.5f ? POCKET_AT : 1f - POCKET_AT;
            float dx = px - tx, dy = py - ty, len = (float) Math.hypot(dx, dy);
            // This is the contact point behind the target, opposite its nearest pocket by one coin
            // and one striker radius, so that hitting there drives the target toward the pocket.
            float cx = tx - dx / len * (COIN_R + STRIKER_R), cy = ty - dy / len * (COIN_R + STRIKER_R);
            // A random spread of ±0.01 rad makes repeated attempts differ slightly.
            float angle = (float) Math.atan2(cy - from[1], cx - from[0]) + (rnd.nextFloat() - 0.5f) * 0.02f;
            // For example, a striker-to-contact distance of 0.4 and a target-to-pocket distance of
            // 0.3 give 0.35 + 0.2 + 0.12 = 0.67.
            float power = Math.min(1f, 0.35f + (float) Math.hypot(cx - from[0], cy - from[1]) * 0.5f + len * 0.4f);
            BallPhysics start = board.copy();
            if (!isFree(start, from[0], from[1], STRIKER_R, STRIKER)) continue;
            place(start, STRIKER, from[0], from[1]);
            float speed = MAX_SPEED * power;
            CarromMatch m = simulate(start, (float) Math.cos(angle) * speed, (float) Math.sin(angle) * speed, null);
            // The random start in 0 to 1 breaks ties; each pocketed striker costs 30, the queen
            // adds 6, an own piece adds 10 and an opponent's piece costs 12.
            float score = rnd.nextFloat();
            for (int i = 0; i < m.shotCount; i++) {
                int id = m.pocketIds[i];
                if (id == STRIKER) score -= 30f;
                else if (id == QUEEN) score += 6f;
                else score += (id >= 10 ? 1 : 0) == side ? 10f : -12f;
            }
            if (score > bestScore) {
                bestScore = score;
                best = new float[]{along, angle, power};
            }
        }
        return best;
    }

    // ---- drawing ----------------------------------------------------------------------

    @Override
    public final void drawGame(Canvas canvas) {
        boolean dark = isDarkTheme();
        int w = getWidth(), h = getHeight();
        painter.drawBackground(canvas, w, h, dark);
        String[] labels = {formatString(new Object[0], R.string.game_vs_phone),
                formatString(new Object[0], R.string.game_two_players),
                formatString(new Object[0], R.string.game_online)};
        for (int i = 0; i < 3; i++) {
            layoutButton(i);
            CanvasUtil.drawPillLabel(canvas, this, modeButtons[i], labels[i], i == mode, true, dp(13f));
        }
        // The board is the largest square that fits the width less 16dp and the height less 150dp,
        // placed 64dp down and centred in the space left.
        float size = Math.min(w - dp(16f), h - dp(150f));
        float left = (w - size) / 2f, top = dp(64f) + Math.max(0f, (h - dp(150f) - size) / 2f);
        boardRect.set(left, top, left + size, top + size);
        RectF frame = tmpRect;
        frame.set(left - dp(10f), top - dp(10f), left + size + dp(10f), top + size + dp(10f));
        painter.drawShadow(canvas, frame, dp(10f), dp(6f));
        painter.fillRoundRect(canvas, frame, dp(10f), 0xFF6D3B1E, true);
        painter.fillRoundRect(canvas, boardRect, dp(4f), 0xFFF1D7A6, false);
        linePaint.setStrokeWidth(dp(1.2f));
        linePaint.setColor(0xAA7A4A22);
        // All four baselines are drawn by quarter, whoever is seated.
        for (int seat = 0; seat < 4; seat++) {
            float[] a = toBoardFixed(seat, 0f), b = toBoardFixed(seat, 1f);
            canvas.drawLine(bx(a[0]), by(a[1]), bx(b[0]), by(b[1]), linePaint);
        }
        canvas.drawCircle(bx(0.5f), by(0.5f), size * 0.12f, linePaint);
        canvas.drawCircle(bx(0.5f), by(0.5f), size * 0.02f, linePaint);
        for (int c = 0; c < 4; c++) {
            // Pocket c lies at the top for c below 2 and at the left for even c.
            float px = c % 2 == 0 ? POCKET_AT : 1f - POCKET_AT, py = c < 2 ? POCKET_AT : 1f - POCKET_AT;
            GamePainter.drawDisc(bx(px), by(py), POCKET_R * size, dp(2f), 0xFF2B1A10, canvas);
        }
        float[] frameNow = null;
        boolean animating = false;
        if (playState == 2 && shotFrames != null && shotFrames.length > 0) {
            // Elapsed time maps to frames at 120 per second, clamped, so once playback runs past
            // the end the last frame stays on screen.
            int tick = (int) ((SystemClock.uptimeMillis() - startMillis) * 120L / 1000L);
            frameNow = shotFrames[Math.min(shotFrames.length - 1, Math.max(0, tick))];
            animating = true;
        }
        BallPhysics board = boardState;
        for (int i = 0; i < PIECES; i++) {
            float x, y;
            if (frameNow != null) {
                x = frameNow[i * 2];
                y = frameNow[i * 2 + 1];
                if (x < 0f) continue;
            } else {
                if (board.pocketed[i]) continue;
                x = board.speed[i];
                y = board.spin[i];
            }
            // Ids below 10 other than the queen are white and 10 to 18 are black.
            int color = i == QUEEN ? 0xFFD32F2F : i == STRIKER ? 0xFF4FA3E0 : i < 10 ? 0xFFFFF8E7 : 0xFF2E2E2E;
            painter.drawDisc(canvas, bx(x), by(y), (i == STRIKER ? STRIKER_R : COIN_R) * size, color, true);
        }
        if (playState == 0 && aiming && canShoot()) {
            float sx = bx(board.speed[STRIKER]), sy = by(board.spin[STRIKER]);
            float dx = sx - aimX, dy = sy - aimY;
            // Power grows with the drag distance and is capped at 1 at 35% of the board width; the
            // white line points away from the finger, along the shot, up to half a board long.
            float power = Math.min(1f, (float) Math.hypot(dx, dy) / (size * 0.35f));
            if (power > 0.03f) {
                float len = (float) Math.hypot(dx, dy);
                linePaint.setColor(GamePainter.withAlpha(0.8f, 0xFFFFFFFF));
                linePaint.setStrokeWidth(dp(2.5f));
                canvas.drawLine(sx, sy, sx + dx / len * size * 0.5f * power, sy + dy / len * size * 0.5f * power, linePaint);
                linePaint.setColor(0xCCE65100);
                canvas.drawLine(sx, sy, aimX, aimY, linePaint);
            }
        }
        float cx = w / 2f, statusY = boardRect.bottom + dp(30f);
        String status = statusText();
        int textColor = color(R.color.tg_text_primary);
        if (mode == MODE_ONLINE && secondary.isConnected()) {
            GameHelper.drawTurnIndicator(canvas, this, secondary, cx, statusY, Math.min(w - dp(32f), dp(340f)), 1f,
                    seatOf(mySeat) == 0 ? 0xFFFFF8E7 : 0xFF2E2E2E, seatOf(mySeat) == 0 ? 0xFF2E2E2E : 0xFFFFF8E7,
                    playState == 3 ? 0 : turn == mySeat ? 1 : 2);
            statusY += dp(30f);
        }
        CanvasUtil.drawFittedText(cx, statusY, w - dp(32f), dp(15f), textColor, this, canvas, status);
        int white = ((ArrayList) playerPieces.get(0)).size(), black = ((ArrayList) playerPieces.get(1)).size();
        CanvasUtil.drawFittedText(cx, statusY + dp(22f), w - dp(32f), dp(13f), color(R.color.tg_text_secondary), this, canvas,
                formatString(new Object[]{white, black}, R.string.g_carrom_count));
        // Frames are requested only while a shot plays or a message is live; otherwise the view
        // waits for invalidate.
        if (animating || message != null && SystemClock.uptimeMillis() < messageUntil) postInvalidateOnAnimation();
    }

    private float[] toBoardFixed(int quarter, float along) {
        // Unlike toBoard, this takes the quarter directly and ignores the roster, so all four
        // lines are always drawn.
        float u = BASE_FROM + (BASE_TO - BASE_FROM) * along, v = 1f - BASELINE;
        float x = u, y = v;
        for (int i = 0; i < quarter; i++) {
            float nx = 1f - y, ny = x;
            x = nx;
            y = ny;
        }
        return new float[]{x, y};
    }

    private String statusText() {
        // Checks run in priority order: a live message, the online hint, game over, the phone
        // thinking, an empty line during playback, then whose turn it is.
        if (message != null && SystemClock.uptimeMillis() < messageUntil) return message;
        if (mode == MODE_ONLINE && !secondary.isConnected()) return formatString(new Object[0], R.string.g_carrom_online_hint);
        if (playState == 3) return formatString(new Object[0], R.string.game_over);
        if (playState == 1 || mode == MODE_PHONE && turn == 1) return formatString(new Object[0], R.string.game_phone_thinking);
        if (playState == 2) return "";
        if (mode == MODE_ONLINE) return secondary.statusText(turn == mySeat);
        return formatString(new Object[0], seatOf(turn) == 0 ? R.string.g_carrom_white_turn : R.string.g_carrom_black_turn);
    }

    /**
     * These convert board units (0 to 1) to pixels inside boardRect.
     */
    public final float bx(float x) { return boardRect.left + x * boardRect.width(); }
    public final float by(float y) { return boardRect.top + y * boardRect.height(); }

    public final void layoutButton(int i) {
        // There are three equal buttons across at most 420dp, centred, from 8dp to 46dp high, with
        // 4dp gaps at each side.
        float width = Math.min(getWidth(), dp(420f)) / 3f, start = (getWidth() - width * 3f) / 2f;
        modeButtons[i].set(start + i * width + dp(4f), dp(8f), start + (i + 1) * width - dp(4f), dp(46f));
    }

    // ---- touches ----------------------------------------------------------------------

    public final boolean canShoot() {
        if (playState != 0) return false;
        // In phone mode, the human is always seat 0.
        if (mode == MODE_PHONE) return turn == 0;
        if (mode == MODE_ONLINE) return secondary.canSend() && turn == mySeat;
        return true;
    }

    @Override
    public final void handleTouch(MotionEvent e) {
        float x = e.getX(), y = e.getY();
        int action = e.getActionMasked();
        // A touch that starts in the top 52dp only selects a mode, even if it misses every button.
        if (action == MotionEvent.ACTION_DOWN && y < dp(52f)) {
            for (int i = 0; i < 3; i++) {
                layoutButton(i);
                if (modeButtons[i].contains(x, y)) {
                    playSound(SoundEffect.TAP);
                    // The online button opens the lobby and leaves mode alone; startNetworkGame
                    // switches to online later.
                    if (i == MODE_ONLINE) {
                        secondary.openOnlineLobby();
                        return;
                    }
                    // Leaving online first notifies the helper, then saves the new mode and
                    // restarts.
                    if (mode == MODE_ONLINE) secondary.leaveOnline();
                    mode = i;
                    prefs.edit().putInt("mode", mode).apply();
                    restart();
                    return;
                }
            }
            return;
        }
        if (!canShoot()) return;
        BallPhysics b = boardState;
        float sx = bx(b.speed[STRIKER]), sy = by(b.spin[STRIKER]);
        float size = boardRect.width();
        switch (action) {
            case MotionEvent.ACTION_DOWN:
                aimX = x;
                aimY = y;
                // The grab radius is the larger of 36dp and the striker's diameter, so a small
                // board still gives a finger-sized target.
                if (Math.hypot(x - sx, y - sy) < Math.max(dp(36f), STRIKER_R * size * 2f)) {
                    aiming = true;
                } else if (nearBaseline(x, y)) {
                    placing = true;
                    slideStriker(x, y);
                }
                break;
            case MotionEvent.ACTION_MOVE:
                aimX = x;
                aimY = y;
                if (placing) slideStriker(x, y);
                break;
            case MotionEvent.ACTION_UP:
                if (aiming) {
                    // The shot goes from the finger toward the striker and beyond, opposite the
                    // pull; a pull of 0.175 of the board width gives power 0.5.
                    float dx = sx - x, dy = sy - y;
                    float power = Math.min(1f, (float) Math.hypot(dx, dy) / (size * 0.35f));
                    aiming = false;
                    // Releases shorter than 3% of full power cancel the aim without shooting.
                    if (power > 0.03f) {
                        float angle = (float) Math.atan2(dy, dx);
                        float along = strikerX;
                        shoot(along, angle, power);
                        // Online, the shot is played locally first and then sent with the seat
                        // that took it.
                        if (mode == MODE_ONLINE) secondary.sendMove(encodeShot(turn, along, angle, power));
                    }
                }
                placing = false;
                break;
            case MotionEvent.ACTION_CANCEL:
                aiming = placing = false;
                break;
            default:
                break;
        }
    }

    private boolean nearBaseline(float x, float y) {
        float[] a = toBoard(turn, 0f, 0f), b = toBoard(turn, 1f, 0f);
        float ax = bx(a[0]), ay = by(a[1]), bxx = bx(b[0]), byy = by(b[1]);
        float len2 = (bxx - ax) * (bxx - ax) + (byy - ay) * (byy - ay);
        // The projection may run 10% past either end, so touches just beyond the baseline still
        // count when within 40dp of the line.
        float t = Math.max(-0.1f, Math.min(1.1f, ((x - ax) * (bxx - ax) + (y - ay) * (byy - ay)) / len2));
        float px = ax + (bxx - ax) * t, py = ay + (byy - ay) * t;
        return Math.hypot(x - px, y - py) < dp(40f);
    }

    private void slideStriker(float x, float y) {
        float[] a = toBoard(turn, 0f, 0f), b = toBoard(turn, 1f, 0f);
        float ax = bx(a[0]), ay = by(a[1]), bxx = bx(b[0]), byy = by(b[1]);
        float len2 = (bxx - ax) * (bxx - ax) + (byy - ay) * (byy - ay);
        // The striker only moves to a spot where it touches no coin, so a drag stops it short of
        // any piece on the line.
        float t = Math.max(0f, Math.min(1f, ((x - ax) * (bxx - ax) + (y - ay) * (byy - ay)) / len2));
        float[] p = toBoard(turn, t, 0f);
        if (isFree(boardState, p[0], p[1], STRIKER_R, STRIKER)) {
            strikerX = t;
            place(boardState, STRIKER, p[0], p[1]);
        }
    }

    // ---- online -----------------------------------------------------------------------

    public static String encodeShot(int seat, float along, float angle, float power) {
        // The fields are seat, along, angle and power, separated by single spaces in Java's float
        // text; onLocalMove parses them in that order.
        return seat + " " + along + " " + angle + " " + power;
    }

    @Override
    public final String getGameId() {
        return "CARROM";
    }

    @Override
    public final int getSeatCount() {
        return 4;
    }

    @Override
    public final void startNetworkGame(int seat, String tag) {
        mode = MODE_ONLINE;
        JSONArray roster = new JSONArray();
        // Helper seat numbers start at 1; the roster marks indices 0 to 3 with 1 for each seat
        // present.
        int[] seats = secondary.activeSeatNumbers();
        for (int i = 0; i < 4; i++) {
            boolean in = false;
            for (int s : seats) in |= s == i + 1;
            roster.put(in ? 1 : 0);
        }
        // Seat numbers below 1 clamp to seat 0.
        mySeat = Math.max(0, seat - 1);
        // A roster that arrives mid-shot is parked so the shot being played back is not cut off.
        if (playState == 2) {
            pendingReset = true;
            pendingState = roster;
            return;
        }
        applyState(roster);
        restartOnline();
    }

    private void restartOnline() {
        reset();
        invalidate();
    }

    @Override
    public final void onOnlineEnd() {
        cancelled = true;
        // The saved offline mode returns, capped at MODE_TWO.
        mode = Math.min(MODE_TWO, prefs.getInt("mode", MODE_PHONE));
        restart();
    }

    @Override
    public final boolean onRemoteMove(String move) {
        // the local shot was played when it was taken; the service only confirms it
        return true;
    }

    @Override
    public final boolean onLocalMove(String move) {
        // This applies another seat's shot. It is rejected when not online, when fewer than four
        // fields arrive, when no aim is in progress, or when the seat is not in turn. Shots from
        // mySeat are also rejected, because those were played when they were taken.
        String[] parts = move.trim().split(" ");
        if (mode != MODE_ONLINE || parts.length < 4 || playState != 0) return false;
        try {
            int seat = Integer.parseInt(parts[0]);
            if (seat != turn || seat == mySeat) return false;
            shoot(Float.parseFloat(parts[1]), Float.parseFloat(parts[2]), Float.parseFloat(parts[3]));
            return true;
        } catch (NumberFormatException e) {
            return false;
        }
    }

    /** A match state with a new match id and its roster starts that match afresh. */
    @Override
    public final void applyRemoteState(GameState2 state) {
        JSONArray seats = state.data.optJSONArray("seats");
        // A state carrying the current match id is ignored, so repeats of the same match do not
        // reset the board.
        if (seats == null || !state.isPlaying() || state.matchId.equals(matchId)) return;
        matchId = state.matchId;
        mySeat = Math.max(0, state.seat - 1);
        // As in startNetworkGame, a mid-shot roster waits in pendingState.
        if (playState == 2) {
            pendingReset = true;
            pendingState = seats;
            return;
        }
        applyState(seats);
        restartOnline();
    }
}
