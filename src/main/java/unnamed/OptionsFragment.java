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
 * Pool (eight ball) on a table 2 by 1 in table units with six pockets: the cue ball (0), solids
 * (1 to 7), the eight and stripes (9 to 15). A shot is simulated at once in 1/120 s frames
 * (simulate) and played back by DispatchTask3 kind 22, which then judges it by the rules
 * (simulateShot) and hands the turn on: potting one of your group plays again, a foul gives the
 * other side the ball in hand, and the eight ball wins once your group is cleared (and loses
 * before). Modes: against the phone (gameType 0), two players (1) and online (3). The phone shows
 * its aim for 1.3 s before it shoots (FlashRunnable).
 */
public final class OptionsFragment extends BaseGameView implements GameListener {

    public static final int BALLS = 16;
    public static final float R_BALL = BallPhysics.RADIUS;
    public static final float POCKET = 0.05f;
    public static final float[][] POCKETS = {{0f, 0f}, {1f, 0f}, {2f, 0f}, {0f, 1f}, {1f, 1f}, {2f, 1f}};
    public static final float MAX_SPEED = 4.5f;
    public static final float FRICTION = 1.1f;
    public static final int MAX_TICKS = 2400;
    public static final int[] BALL_COLORS = {0xFFFFFFFF, 0xFFF5C400, 0xFF1E5BD6, 0xFFE02020, 0xFF6A2DB8, 0xFFF07800,
            0xFF1E8C3A, 0xFF8A1C1C, 0xFF111111};
    public static final int[] MODE_LABELS = {R.string.game_vs_phone, R.string.game_two_players, R.string.game_online};

    /** Positions of the balls as drawn (xs, ys in table units); ball 0 is the cue ball. */
    public static final class BallPositions {
        public final float[] xs = new float[BALLS];
        public final float[] ys = new float[BALLS];
    }

    public final SharedPreferences prefs;
    /** 0 against the phone, 1 two players, 3 online. */
    public int gameType;
    /** 0 aiming, 2 a shot rolls, 4 the game is over. */
    public int phase;
    /** The shot being played back, its frames, and when it started. */
    public CarromMatch match;
    public final ArrayList<float[]> frames = new ArrayList<>();
    public long startTime;
    public int shotIndex;
    /** Each player's group: 0 open, 1 solids, 2 stripes. */
    public final int[] scores = new int[2];
    public BallPhysics physics = new BallPhysics(BALLS);
    /** The table as it was before the shot that rolls. */
    public BallPhysics nextPhysics;
    public int currentPlayer;
    public boolean breakShot;
    /** The message on show (the "again" call is not repeated over it) and until when. */
    public String againSource;
    public long againUntil;
    /** A whole online table that came while a shot rolled. */
    public JSONArray pendingState;
    public boolean foulPending;
    public boolean cueLocked;
    /** The phone's aim: its turn id, state 1 while it aims, the shot it will play and where it starts. */
    public int activeId;
    public int state;
    public float[] pendingValues;
    public float startX, startY;
    public final BallPositions pointers = new BallPositions();
    /** A result on its way; a new game cancels it. */
    public int requestToken;
    public boolean cancelled;
    /** The last shot as played, for the online turn rules. */
    public BallPhysics shotBefore;
    public CarromMatch shotMatch;
    public int shotGroup;
    public boolean shotWasBreak;
    /** The local player's index online (0 or 1). */
    public int localSide;
    public int streak;
    public Random random = new Random();

    // touch
    public float aimAngle;
    public float aimPower;
    public boolean aiming, movingCue;
    public float downX, downY;
    public final RectF tableRect = new RectF();
    public final RectF[] modeButtons = {new RectF(), new RectF(), new RectF()};
    public final Paint linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public OptionsFragment(GameActivity activity) {
        super(activity);
        gh = new GameHelper(this, this);
        prefs = activity.getSharedPreferences("game_pool", Context.MODE_PRIVATE);
        gameType = prefs.getInt("mode", 0) == 1 ? 1 : 0;
        streak = prefs.getInt("streak", 0);
        linePaint.setStyle(Paint.Style.STROKE);
        linePaint.setStrokeCap(Paint.Cap.ROUND);
    }

    // ---- rules and physics ------------------------------------------------------------------

    /** The rack: the cue ball on the head spot and the fifteen in a triangle on the foot spot. */
    public static BallPhysics rack(Random random) {
        BallPhysics b = new BallPhysics(BALLS);
        b.speed[0] = 0.5f;
        b.spin[0] = 0.5f;
        ArrayList<Integer> others = new ArrayList<>();
        for (int id = 1; id < BALLS; id++) if (id != 8) others.add(id);
        java.util.Collections.shuffle(others, random);
        float d = R_BALL * 2.02f;
        int k = 0;
        for (int row = 0; row < 5; row++) {
            for (int i = 0; i <= row; i++) {
                int id = row == 2 && i == 1 ? 8 : others.get(k++);
                b.speed[id] = 1.5f + row * d * 0.866f;
                b.spin[id] = 0.5f + (i - row / 2f) * d;
            }
        }
        return b;
    }

    /** Group of a ball id: 1 solids, 2 stripes, 0 for the cue ball and the eight. */
    public static int groupOf(int id) {
        return id >= 1 && id <= 7 ? 1 : id >= 9 ? 2 : 0;
    }

    /** Whether every ball of {@code group} is down on table {@code b}. */
    public static boolean cleared(BallPhysics b, int group) {
        if (group == 0) return false;
        for (int id = 1; id < BALLS; id++) if (groupOf(id) == group && !b.pocketed[id]) return false;
        return true;
    }

    /**
     * Plays the cue ball away at (vx, vy) from table {@code start}: returns the shot with its sound
     * events (type 3 marks the cue ball's first contact, the ball's id as its strength), the
     * frames (positions after each 1/120 s, NaN for a ball down) and the balls potted.
     */
    public static CarromMatch simulate(BallPhysics start, float vx, float vy, ArrayList<float[]> frames) {
        BallPhysics b = start.copy();
        float[] x = b.speed, y = b.spin;
        boolean[] gone = b.pocketed;
        float[] vxs = new float[BALLS], vys = new float[BALLS];
        vxs[0] = vx;
        vys[0] = vy;
        int[] ev = new int[96];
        int count = 0;
        ArrayList<Integer> potted = new ArrayList<>();
        boolean contact = false;
        int tick = 0;
        float dt = 1f / 480f;
        for (; tick < MAX_TICKS; tick++) {
            for (int sub = 0; sub < 4; sub++) {
                int time = tick * 5 + sub;
                for (int i = 0; i < BALLS; i++) {
                    if (gone[i] || vxs[i] == 0f && vys[i] == 0f) continue;
                    x[i] += vxs[i] * dt;
                    y[i] += vys[i] * dt;
                    for (float[] p : POCKETS) {
                        float dx = x[i] - p[0], dy = y[i] - p[1];
                        if (dx * dx + dy * dy < POCKET * POCKET) {
                            gone[i] = true;
                            vxs[i] = vys[i] = 0f;
                            potted.add(i);
                            ev = event(ev, count++, time, 2, 1000);
                            break;
                        }
                    }
                    if (gone[i]) continue;
                    float speed = (float) Math.sqrt(vxs[i] * vxs[i] + vys[i] * vys[i]);
                    if (x[i] < R_BALL && vxs[i] < 0f || x[i] > 2f - R_BALL && vxs[i] > 0f) {
                        x[i] = Math.max(R_BALL, Math.min(2f - R_BALL, x[i]));
                        vxs[i] = -vxs[i] * 0.8f;
                        ev = event(ev, count++, time, 1, (int) (speed * 1000f));
                    }
                    if (y[i] < R_BALL && vys[i] < 0f || y[i] > 1f - R_BALL && vys[i] > 0f) {
                        y[i] = Math.max(R_BALL, Math.min(1f - R_BALL, y[i]));
                        vys[i] = -vys[i] * 0.8f;
                        ev = event(ev, count++, time, 1, (int) (speed * 1000f));
                    }
                }
                for (int i = 0; i < BALLS; i++) {
                    if (gone[i]) continue;
                    for (int j = i + 1; j < BALLS; j++) {
                        if (gone[j]) continue;
                        float dx = x[j] - x[i], dy = y[j] - y[i];
                        float d2 = dx * dx + dy * dy, min = R_BALL * 2f;
                        if (d2 >= min * min || d2 == 0f) continue;
                        float d = (float) Math.sqrt(d2);
                        float nx = dx / d, ny = dy / d;
                        float rel = (vxs[i] - vxs[j]) * nx + (vys[i] - vys[j]) * ny;
                        float push = (min - d) / 2f;
                        x[i] -= nx * push;
                        y[i] -= ny * push;
                        x[j] += nx * push;
                        y[j] += ny * push;
                        if (rel <= 0f) continue;
                        float impulse = rel * 0.975f;
                        vxs[i] -= impulse * nx;
                        vys[i] -= impulse * ny;
                        vxs[j] += impulse * nx;
                        vys[j] += impulse * ny;
                        ev = event(ev, count++, time, 0, (int) (rel * 1000f));
                        if (!contact && (i == 0 || j == 0)) {
                            contact = true;
                            ev = event(ev, count++, time, 3, i == 0 ? j : i);
                        }
                    }
                }
            }
            boolean moving = false;
            float slow = FRICTION / 120f;
            for (int i = 0; i < BALLS; i++) {
                float speed = (float) Math.sqrt(vxs[i] * vxs[i] + vys[i] * vys[i]);
                if (speed <= slow) {
                    vxs[i] = vys[i] = 0f;
                    continue;
                }
                float f = (speed - slow) / speed;
                vxs[i] *= f;
                vys[i] *= f;
                moving = true;
            }
            if (frames != null) {
                float[] frame = new float[BALLS * 2];
                for (int i = 0; i < BALLS; i++) {
                    frame[i * 2] = gone[i] ? Float.NaN : x[i];
                    frame[i * 2 + 1] = gone[i] ? Float.NaN : y[i];
                }
                frames.add(frame);
            }
            if (!moving) break;
        }
        CarromMatch m = new CarromMatch();
        m.events = ev;
        m.eventCount = count;
        m.totalTicks = m.length = tick + 1;
        m.simulator = b;
        m.finalBoard = b;
        m.shotCount = potted.size();
        m.pocketIds = new int[potted.size()];
        for (int i = 0; i < potted.size(); i++) m.pocketIds[i] = potted.get(i);
        return m;
    }

    public static int[] event(int[] ev, int index, int time, int type, int strength) {
        if (index * 3 + 3 > ev.length) ev = java.util.Arrays.copyOf(ev, ev.length * 2);
        ev[index * 3] = time;
        ev[index * 3 + 1] = type;
        ev[index * 3 + 2] = strength;
        return ev;
    }

    /**
     * Judges a shot by the eight-ball rules: {@code before} is the table before it, {@code group}
     * the shooter's group then. An open table goes to the group of the first ball potted after the
     * break. Fouls: the cue ball down (1), no ball hit (2), the wrong ball hit first (3), nothing
     * potted and no ball at a rail after the hit (4). The eight on the break is spotted again;
     * later it wins for a shooter whose group was cleared, with no foul, and loses otherwise.
     */
    public static ShotResult simulateShot(BallPhysics before, CarromMatch m, int group, boolean breakShot) {
        int firstHit = -1, contactTime = -1;
        boolean rail = false;
        for (int e = 0; e < m.eventCount; e++) {
            int time = m.events[e * 3], type = m.events[e * 3 + 1];
            if (type == 3 && firstHit < 0) {
                firstHit = m.events[e * 3 + 2];
                contactTime = time;
            } else if (type == 1 && contactTime >= 0 && time >= contactTime) {
                rail = true;
            }
        }
        boolean wasCleared = cleared(before, group);
        int newGroup = group;
        if (group == 0 && !breakShot) {
            for (int i = 0; i < m.shotCount; i++) {
                int g = groupOf(m.pocketIds[i]);
                if (g != 0) {
                    newGroup = g;
                    break;
                }
            }
        }
        byte foul = 0;
        if (m.has(0)) foul = 1;
        else if (firstHit < 0) foul = 2;
        else if (group == 0 ? firstHit == 8 && !breakShot : wasCleared ? firstHit != 8 : groupOf(firstHit) != group) foul = 3;
        else if (m.shotCount == 0 && !rail) foul = 4;
        int outcome = 0;
        if (m.has(8)) outcome = breakShot ? 1 : group != 0 && wasCleared && foul == 0 ? 2 : 3;
        boolean extra = false;
        if (foul == 0) {
            for (int i = 0; i < m.shotCount; i++) {
                int g = groupOf(m.pocketIds[i]);
                if (g != 0 && (newGroup == 0 || g == newGroup)) extra = true;
            }
        }
        return new ShotResult(newGroup, outcome, foul, extra);
    }

    // ---- game flow --------------------------------------------------------------------------

    @Override
    public final void newGame() {
        requestToken++;
        requestId++;
        activeId++;
        random = newRandom(0);
        physics = rack(random);
        nextPhysics = null;
        match = null;
        frames.clear();
        scores[0] = scores[1] = 0;
        currentPlayer = 0;
        breakShot = true;
        foulPending = false;
        cueLocked = false;
        pendingState = null;
        state = 0;
        pendingValues = null;
        againSource = null;
        phase = 0;
        aiming = movingCue = false;
        aimPower = 0f;
        aimAngle = 0f;
        syncPositions();
        cancelled = false;
        reportScore(gameType == 0 ? streak : 0);
        startNextTurn();
    }

    public final void syncPositions() {
        for (int i = 0; i < BALLS; i++) {
            pointers.xs[i] = physics.pocketed[i] ? Float.NaN : physics.speed[i];
            pointers.ys[i] = physics.pocketed[i] ? Float.NaN : physics.spin[i];
        }
    }

    public final boolean isPhoneTurn() {
        return gameType == 0 && currentPlayer == 1;
    }

    public final boolean isLocalTurn() {
        if (gameType == 3) return gh.isReady() && currentPlayer == localSide;
        return !isPhoneTurn();
    }

    /** Plays the cue ball at {@code angle} (radians, table units) with {@code power} 0 to 1. */
    public final void shoot(float angle, float power) {
        if (phase != 0) return;
        float speed = MAX_SPEED * Math.max(0.05f, Math.min(1f, power));
        nextPhysics = physics.copy();
        frames.clear();
        match = simulate(nextPhysics, (float) Math.cos(angle) * speed, (float) Math.sin(angle) * speed, frames);
        shotBefore = nextPhysics;
        shotMatch = match;
        shotGroup = scores[currentPlayer];
        shotWasBreak = breakShot;
        shotIndex = 0;
        startTime = SystemClock.uptimeMillis();
        phase = 2;
        state = 0;
        pendingValues = null;
        cueLocked = true;
        aimPower = 0f;
        playEffect(SoundEffect.BALL_HIT, 0.4f + power * 0.6f);
        postOnAnimation(new DispatchTask3(this, (byte) 22));
        invalidate();
    }

    /**
     * Puts the cue ball on (x, y) when the shooter has it in hand (or leaves it where it is when
     * (x, y) is its place) and shoots at {@code angle} with {@code power}. Returns false, shooting
     * nothing, when (x, y) is no free spot for it.
     */
    public final boolean applyLine(float x, float y, float angle, float power) {
        if (phase != 0) return false;
        boolean inPlace = Math.abs(x - physics.speed[0]) < 1e-4f && Math.abs(y - physics.spin[0]) < 1e-4f && !physics.pocketed[0];
        if (!inPlace) {
            if (!foulPending || !isFreeSpot(x, y)) return false;
            physics.speed[0] = x;
            physics.spin[0] = y;
            physics.pocketed[0] = false;
        }
        state = 0;
        shoot(angle, power);
        return true;
    }

    public final boolean isFreeSpot(float x, float y) {
        return x >= R_BALL && x <= 2f - R_BALL && y >= R_BALL && y <= 1f - R_BALL && physics.canSetVelocity(x, y, 0);
    }

    /** Puts the cue ball back on the head spot, or the nearest free place along the head line. */
    public final void resetCueBall() {
        for (int k = 0; k < 60; k++) {
            float y = 0.5f + (k % 2 == 0 ? 1 : -1) * (k / 2) * R_BALL * 2f;
            if (isFreeSpot(0.5f, y)) {
                physics.speed[0] = 0.5f;
                physics.spin[0] = y;
                physics.pocketed[0] = false;
                break;
            }
        }
        syncPositions();
    }

    /** The turn after an online shot, by the same rules as offline play. */
    public final void resetTurn() {
        if (shotMatch == null || shotBefore == null) return;
        ShotResult r = simulateShot(shotBefore, shotMatch, shotGroup, shotWasBreak);
        shotMatch = null;
        if (r.outcome == 2 || r.outcome == 3) {
            int shooter = currentPlayer;
            declareWinner(r.outcome == 2 ? shooter : 1 - shooter, formatString(new Object[0], R.string.g_pool_eight_down));
            return;
        }
        if (r.outcome == 1) respotEight();
        if (r.foulType != 0) {
            currentPlayer = 1 - currentPlayer;
            foulPending = true;
        } else {
            foulPending = false;
            if (!r.extraTurn) currentPlayer = 1 - currentPlayer;
        }
        cueLocked = false;
        startNextTurn();
    }

    public final void respotEight() {
        for (int k = 0; k < 40; k++) {
            float x = 1.5f + k * R_BALL * 2f;
            if (x > 2f - R_BALL * 2f) x = 1.5f - (x - (2f - R_BALL * 2f));
            if (physics.canSetVelocity(x, 0.5f, 8)) {
                physics.speed[8] = x;
                physics.spin[8] = 0.5f;
                physics.pocketed[8] = false;
                return;
            }
        }
    }

    /** Starts the next shot: the cue ball back on the table, and the phone's aim when it plays. */
    public final void startNextTurn() {
        if (physics.pocketed[0]) resetCueBall();
        phase = 0;
        activeId++;
        state = 0;
        syncPositions();
        if (isPhoneTurn()) {
            final int turnId = activeId;
            postDelayed(() -> {
                if (turnId != activeId || phase != 0) return;
                float[] shot = choosePhoneShot();
                state = 1;
                post(new FlashRunnable(this, turnId, shot, (byte) 0));
            }, 500L);
        }
        invalidate();
    }

    /** The phone's shot: cue x, y, angle and power, the best of a set of tried shots. */
    public final float[] choosePhoneShot() {
        float cx = physics.speed[0], cy = physics.spin[0];
        if (foulPending) {
            // in hand: it plays from the head spot line
            for (int k = 0; k < 30; k++) {
                float y = 0.5f + (k % 2 == 0 ? 1 : -1) * (k / 2) * 0.05f;
                if (isFreeSpot(0.45f, y)) {
                    cx = 0.45f;
                    cy = y;
                    break;
                }
            }
        }
        BallPhysics from = physics.copy();
        from.speed[0] = cx;
        from.spin[0] = cy;
        from.pocketed[0] = false;
        int group = scores[1];
        boolean onEight = cleared(from, group);
        float bestScore = -1e9f;
        float[] best = {cx, cy, random.nextFloat() * 6.28f, 0.6f};
        for (int id = 1; id < BALLS; id++) {
            if (from.pocketed[id]) continue;
            boolean legal = onEight ? id == 8 : group == 0 ? id != 8 : groupOf(id) == group;
            if (!legal) continue;
            for (float[] p : POCKETS) {
                float bx = from.speed[id], by = from.spin[id];
                float px = p[0] - bx, py = p[1] - by;
                float pl = (float) Math.sqrt(px * px + py * py);
                float gx = bx - px / pl * R_BALL * 2f, gy = by - py / pl * R_BALL * 2f;
                float ax = gx - cx, ay = gy - cy;
                float cut = (ax * px + ay * py) / ((float) Math.sqrt(ax * ax + ay * ay) * pl);
                if (cut < 0.3f) continue;
                for (float power : new float[]{0.45f, 0.8f}) {
                    // a little unsteady, as a player is
                    float angle = (float) Math.atan2(ay, ax) + (random.nextFloat() - 0.5f) * 0.02f;
                    CarromMatch m = simulate(from, (float) Math.cos(angle) * MAX_SPEED * power, (float) Math.sin(angle) * MAX_SPEED * power, null);
                    ShotResult r = simulateShot(from, m, group, breakShot);
                    float score = (r.outcome == 2 ? 1000f : r.outcome == 3 ? -1000f : 0f) + (r.foulType != 0 ? -200f : 0f)
                            + (r.extraTurn ? 120f : 0f) + cut * 10f - power * 5f;
                    for (int i = 0; i < m.shotCount; i++) {
                        int g = groupOf(m.pocketIds[i]);
                        if (g != 0 && g != r.group) score -= 40f;
                    }
                    if (score > bestScore) {
                        bestScore = score;
                        best = new float[]{cx, cy, angle, power};
                    }
                }
            }
        }
        if (bestScore < -100f && breakShot) best = new float[]{cx, cy, 0f, 1f};
        return best;
    }

    /** Ends the game: {@code winner} (a player index) takes it, {@code text} says how. */
    public final void declareWinner(int winner, String text) {
        phase = 4;
        cueLocked = true;
        int token = ++requestToken;
        SoundEffect sound;
        String title;
        if (gameType == 3) {
            boolean won = winner == localSide;
            title = won ? formatString(new Object[0], R.string.game_you_win) : gh.opponentWinsText();
            sound = won ? SoundEffect.WIN : SoundEffect.LOSE;
            postDelayed(new DeferredAction2(this, token, title, text, sound, (byte) 10), 700L);
            return;
        }
        int score;
        if (gameType == 0) {
            boolean won = winner == 0;
            streak = won ? streak + 1 : 0;
            prefs.edit().putInt("streak", streak).apply();
            title = formatString(new Object[0], won ? R.string.game_you_win : R.string.game_phone_wins);
            sound = won ? SoundEffect.WIN : SoundEffect.LOSE;
            score = won ? streak : 0;
        } else {
            title = formatString(new Object[]{playerName(winner)}, R.string.g_pool_wins);
            sound = SoundEffect.WIN;
            score = -1;
        }
        postDelayed(new DeferredUpdate(this, requestId, score, title, text, sound, (byte) 4), 700L);
    }

    public final void showMessage(String text) {
        againSource = text;
        againUntil = SystemClock.uptimeMillis() + 1600L;
        invalidate();
    }

    public final String playerName(int player) {
        if (gameType == 3) return player == localSide ? formatString(new Object[0], R.string.lan_you) : gh.opponentName();
        if (gameType == 0) return formatString(new Object[0], player == 0 ? R.string.g_dotsboxes_you : R.string.g_dotsboxes_phone);
        return formatString(new Object[]{player + 1}, R.string.g_pool_player);
    }

    public final String groupName(int group) {
        return formatString(new Object[0], group == 1 ? R.string.g_pool_solids : R.string.g_pool_stripes);
    }

    public final void playEffect(SoundEffect effect, float volume) {
        playSoundVolume(effect, volume);
    }

    public final void playSoundEffect(SoundEffect effect) {
        playSound(effect);
    }

    /** A whole table from the match: x, y and down (1 or 0) per ball, then the player to shoot and both groups. */
    public final void applyRemoteState(JSONArray table) {
        if (table == null || table.length() < BALLS * 3 + 3) return;
        for (int i = 0; i < BALLS; i++) {
            physics.speed[i] = (float) table.optDouble(i * 3, physics.speed[i]);
            physics.spin[i] = (float) table.optDouble(i * 3 + 1, physics.spin[i]);
            physics.pocketed[i] = table.optInt(i * 3 + 2) == 1;
        }
        currentPlayer = table.optInt(BALLS * 3) == 1 ? 1 : 0;
        scores[0] = table.optInt(BALLS * 3 + 1);
        scores[1] = table.optInt(BALLS * 3 + 2);
        breakShot = false;
        if (phase == 0) startNextTurn();
    }

    // ---- drawing ---------------------------------------------------------------------------

    public final boolean portrait() {
        return getHeight() > getWidth();
    }

    public final void layout() {
        float w = getWidth(), h = getHeight();
        float top = dp(64f), bottom = h - dp(64f);
        boolean tall = portrait();
        float longSide = tall ? bottom - top : w - dp(24f);
        float shortSide = tall ? w - dp(40f) : bottom - top;
        float scale = Math.min(longSide / 2f, shortSide);
        float tw = tall ? scale : scale * 2f, th = tall ? scale * 2f : scale;
        tableRect.set((w - tw) / 2f, top + (bottom - top - th) / 2f, (w + tw) / 2f, top + (bottom - top + th) / 2f);
        float bw = Math.min(dp(120f), (w - dp(40f)) / 3f), by = h - dp(52f);
        for (int i = 0; i < 3; i++) {
            float x = w / 2f + (i - 1.5f) * (bw + dp(6f)) + dp(3f);
            modeButtons[i].set(x, by, x + bw, by + dp(40f));
        }
    }

    public final float scale() {
        return portrait() ? tableRect.width() : tableRect.height();
    }

    /** Table units to the screen; in portrait the table stands on its end. */
    public final float sx(float tx, float ty) {
        return portrait() ? tableRect.left + ty * scale() : tableRect.left + tx * scale();
    }

    public final float sy(float tx, float ty) {
        return portrait() ? tableRect.top + tx * scale() : tableRect.top + ty * scale();
    }

    public final float tableX(float x, float y) {
        return portrait() ? (y - tableRect.top) / scale() : (x - tableRect.left) / scale();
    }

    public final float tableY(float x, float y) {
        return portrait() ? (x - tableRect.left) / scale() : (y - tableRect.top) / scale();
    }

    @Override
    public final void drawGame(Canvas canvas) {
        layout();
        boolean dark = isDarkTheme();
        painter.drawBackground(canvas, getWidth(), getHeight(), dark ? 0xFF1C1410 : 0xFF3B2A20, dark ? 0xFF0E0A08 : 0xFF22170F);
        float s = scale();
        tmpRect.set(tableRect.left - s * 0.06f, tableRect.top - s * 0.06f, tableRect.right + s * 0.06f, tableRect.bottom + s * 0.06f);
        painter.fillRoundRect(canvas, tmpRect, s * 0.05f, 0xFF6B3E1F, true);
        painter.fillRoundRect(canvas, tableRect, s * 0.01f, 0xFF167A45, false);
        for (float[] p : POCKETS) painter.drawCircle(canvas, sx(p[0], p[1]), sy(p[0], p[1]), POCKET * s, 0xFF0B0B0B, false);
        // balls: played back from the shot's frames while it rolls
        if (phase == 2 && !frames.isEmpty()) {
            int tick = (int) ((SystemClock.uptimeMillis() - startTime) * 120L / 1000L);
            float[] frame = frames.get(Math.max(0, Math.min(frames.size() - 1, tick)));
            for (int i = 0; i < BALLS; i++) {
                pointers.xs[i] = frame[i * 2];
                pointers.ys[i] = frame[i * 2 + 1];
            }
        } else {
            syncPositions();
        }
        if (phase == 0 && !physics.pocketed[0]) drawAim(canvas, s);
        for (int i = BALLS - 1; i >= 0; i--) {
            float x = pointers.xs[i], y = pointers.ys[i];
            if (Float.isNaN(x)) continue;
            drawBall(canvas, i, sx(x, y), sy(x, y), R_BALL * s);
        }
        // the groups, the turn and the message
        int text = 0xFFFFFFFF;
        String status = againSource != null && SystemClock.uptimeMillis() < againUntil ? againSource
                : formatString(new Object[]{playerName(currentPlayer)}, foulPending ? R.string.g_pool_in_hand : R.string.g_pool_turn);
        drawCenteredText(canvas, status, getWidth() / 2f, tableRect.top - s * 0.1f - dp(4f), dp(15f), text);
        for (int p = 0; p < 2; p++) {
            if (scores[p] == 0) continue;
            String label = playerName(p) + ": " + groupName(scores[p]);
            drawCenteredText(canvas, label, getWidth() / 2f + (p == 0 ? -1 : 1) * getWidth() / 4f,
                    tableRect.bottom + s * 0.06f + dp(12f), dp(12f), p == currentPlayer ? 0xFFFFD24A : 0xCCFFFFFF);
        }
        if (breakShot && phase == 0 && isLocalTurn()) {
            drawCenteredText(canvas, formatString(new Object[0], R.string.g_pool_how), getWidth() / 2f,
                    tableRect.centerY(), dp(13f), 0xCCFFFFFF);
        }
        int[] modes = {0, 1, 3};
        for (int i = 0; i < 3; i++) {
            RectF r = modeButtons[i];
            boolean on = gameType == modes[i];
            painter.fillRoundRect(canvas, r, r.height() / 2f, on ? color(R.color.tg_accent) : 0xFF4A4038, true);
            drawCenteredText(canvas, formatString(new Object[0], MODE_LABELS[i]), r.centerX(), r.centerY(), dp(13f), 0xFFFFFFFF);
        }
    }

    public final void drawBall(Canvas canvas, int id, float x, float y, float r) {
        int color = BALL_COLORS[id > 8 ? id - 8 : id];
        if (id > 8) {
            painter.drawBall(canvas, x, y, r, 0xFFF4F1E8, false);
            canvas.save();
            canvas.clipRect(x - r, y - r * 0.5f, x + r, y + r * 0.5f);
            painter.drawCircle(canvas, x, y, r * 0.98f, color, false);
            canvas.restore();
        } else {
            painter.drawBall(canvas, x, y, r, color, false);
        }
    }

    public final void drawAim(Canvas canvas, float s) {
        float cx = physics.speed[0], cy = physics.spin[0];
        float angle = aimAngle, power = aimPower;
        if (state == 1 && pendingValues != null) {
            cx = startX;
            cy = startY;
            angle = pendingValues[2];
            power = pendingValues[3] * Math.min(1f, (SystemClock.uptimeMillis() - startTime) / 900f);
        } else if (!aiming) {
            return;
        }
        float dx = (float) Math.cos(angle), dy = (float) Math.sin(angle);
        // the line runs to the first ball in the way (or to a cushion)
        float reach = 3f;
        for (int i = 1; i < BALLS; i++) {
            if (physics.pocketed[i]) continue;
            float ox = physics.speed[i] - cx, oy = physics.spin[i] - cy;
            float along = ox * dx + oy * dy;
            float side2 = ox * ox + oy * oy - along * along, min = R_BALL * 2f;
            if (along > 0f && side2 < min * min) reach = Math.min(reach, along - (float) Math.sqrt(min * min - side2));
        }
        float tx = cx + dx * reach, ty = cy + dy * reach;
        float k = 1f;
        if (tx < R_BALL) k = Math.min(k, (R_BALL - cx) / (tx - cx));
        if (tx > 2f - R_BALL) k = Math.min(k, (2f - R_BALL - cx) / (tx - cx));
        if (ty < R_BALL) k = Math.min(k, (R_BALL - cy) / (ty - cy));
        if (ty > 1f - R_BALL) k = Math.min(k, (1f - R_BALL - cy) / (ty - cy));
        tx = cx + (tx - cx) * k;
        ty = cy + (ty - cy) * k;
        linePaint.setColor(0xAAFFFFFF);
        linePaint.setStrokeWidth(dp(1.5f));
        canvas.drawLine(sx(cx, cy), sy(cx, cy), sx(tx, ty), sy(tx, ty), linePaint);
        canvas.drawCircle(sx(tx, ty), sy(tx, ty), R_BALL * s, linePaint);
        // the cue, drawn back from the ball by the power
        float back = R_BALL * 2f + power * 0.25f;
        linePaint.setColor(0xFFE8C58A);
        linePaint.setStrokeWidth(R_BALL * s * 0.7f);
        canvas.drawLine(sx(cx - dx * back, cy - dy * back), sy(cx - dx * back, cy - dy * back),
                sx(cx - dx * (back + 0.7f), cy - dy * (back + 0.7f)), sy(cx - dx * (back + 0.7f), cy - dy * (back + 0.7f)), linePaint);
    }

    // ---- touch -------------------------------------------------------------------------------

    @Override
    public final void handleTouch(MotionEvent event) {
        layout();
        float x = event.getX(), y = event.getY();
        int action = event.getActionMasked();
        if (action == MotionEvent.ACTION_DOWN) {
            int[] modes = {0, 1, 3};
            for (int i = 0; i < 3; i++) {
                if (!modeButtons[i].contains(x, y)) continue;
                playSound(SoundEffect.TAP);
                if (modes[i] == 3) {
                    gh.openOnline();
                } else if (modes[i] != gameType) {
                    if (gameType == 3) gh.leaveOnline();
                    gameType = modes[i];
                    prefs.edit().putInt("mode", gameType).apply();
                    newGame();
                }
                return;
            }
            if (phase != 0 || !isLocalTurn() || cueLocked) return;
            float tx = tableX(x, y), ty = tableY(x, y);
            float cx = physics.speed[0], cy = physics.spin[0];
            float dist = (float) Math.hypot(tx - cx, ty - cy);
            if (foulPending && dist < R_BALL * 4f) {
                movingCue = true;
                return;
            }
            if (dist < R_BALL) return;
            aimAngle = (float) Math.atan2(ty - cy, tx - cx);
            aimPower = 0f;
            aiming = true;
            downX = x;
            downY = y;
        } else if (action == MotionEvent.ACTION_MOVE) {
            if (movingCue) {
                float tx = tableX(x, y), ty = tableY(x, y);
                if (isFreeSpot(tx, ty)) {
                    physics.speed[0] = tx;
                    physics.spin[0] = ty;
                }
            } else if (aiming) {
                aimPower = Math.min(1f, (float) Math.hypot(x - downX, y - downY) / (scale() * 0.6f));
            }
        } else if (action == MotionEvent.ACTION_UP) {
            if (movingCue) {
                movingCue = false;
                return;
            }
            if (!aiming) return;
            aiming = false;
            if (aimPower < 0.05f) return;
            float power = aimPower;
            if (gameType == 3) gh.sendMove(physics.speed[0] + "," + physics.spin[0] + "," + aimAngle + "," + power);
            shoot(aimAngle, power);
        } else if (action == MotionEvent.ACTION_CANCEL) {
            aiming = movingCue = false;
            aimPower = 0f;
        }
    }

    @Override
    public final GameState getGameState() {
        return new GameState(phase == 4, now() - startTime, activeId, streak);
    }

    @Override
    public final void onDetachedFromWindow() {
        // a result still on its way is dropped with the screen
        cancelled = true;
        super.onDetachedFromWindow();
    }

    // ---- online --------------------------------------------------------------------------

    @Override
    public final String getGameName() {
        return "POOL";
    }

    @Override
    public final void startNetworkGame(int seat, String tag) {
        gameType = 3;
        localSide = seat == 1 ? 0 : 1;
        newGame();
    }

    @Override
    public final boolean tryRemoteMove(String move) {
        return gameType == 3;
    }

    /** The other player's shot: "x,y,angle,power", the cue ball's place and the stroke. */
    @Override
    public final boolean tryMove(String move) {
        if (gameType != 3 || phase != 0 || currentPlayer == localSide) return false;
        String[] parts = move.split(",");
        if (parts.length != 4) return false;
        try {
            float x = Float.parseFloat(parts[0]), y = Float.parseFloat(parts[1]);
            float angle = Float.parseFloat(parts[2]), power = Float.parseFloat(parts[3]);
            return applyLine(x, y, angle, power);
        } catch (NumberFormatException e) {
            return false;
        }
    }

    @Override
    public final void applyRemoteState(GameState2 remote) {
        JSONArray table = remote.data == null ? null : remote.data.optJSONArray("table");
        if (table == null) return;
        if (phase == 2) pendingState = table;
        else applyRemoteState(table);
    }

    @Override
    public final void reloadPreferences() {
        gameType = prefs.getInt("mode", 0) == 1 ? 1 : 0;
        newGame();
    }
}
