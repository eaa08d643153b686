package unnamed;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.os.Build;
import android.widget.Toast;

import com.al.mansi.studio.winx2.launcher.two.R;

import java.util.ArrayList;

/**
 * Online play for a game view that offers it: keeps who plays which seat in the current match,
 * sends the local moves through the match session and hands moves, states and the end of the
 * match to the game (its GameListener), opens the game menu panel, and draws the players strip
 * the games show over their boards. The games call many of its methods by several names.
 */
public final class GameHelper {

    public final BaseGameView view;
    /** The same view; the menu and the permission check reach the context through it. */
    public final BaseGameView hostView;
    public final GameListener listener;
    /** The match session with the match service. */
    public final GameSession session;
    /** The latest state of the current match; idle while there is none. */
    public GameState2 state = GameState2.IDLE;
    public final OnlineConnection connection;
    /** This helper; the local network hello reports its current state. */
    public final GameHelper tracker;
    public GameMenuPanel menuPanel;

    // local network play
    public LanScanner discovery;
    public final ArrayList<LanPeer> peers = new ArrayList<>();
    public OperationTask activeTask;
    /** The last local network request succeeded and waits for the other side. */
    public boolean pending;
    /** The local network permission was asked for; the lobby opens once it is granted. */
    public boolean permissionPending;
    public boolean paused;

    /** Whether a match is on, and the local player's seat in it (1-based). */
    public boolean online;
    public int seat = 1;
    /** Seat numbers taking part, and the players' names and photos by seat (index 0 unused). */
    public int[] seats = {1, 2};
    public final String[] names = new String[5];
    public final Bitmap[] avatars = new Bitmap[5];

    public GameHelper(BaseGameView view, GameListener listener) {
        this.view = view;
        this.hostView = view;
        this.listener = listener;
        this.tracker = this;
        view.onlineHelper = this;
        connection = new OnlineConnection(this);
        session = new GameSession(view, this);
    }

    public final Context context() {
        return view.getContext();
    }

    public final String formatString(Object[] args, int res) {
        return context().getString(res, args);
    }

    /** The phone's model, for the local network hello. */
    public static String describe(Context context) {
        String model = Build.MODEL == null ? "" : Build.MODEL.trim();
        return model.isEmpty() ? context.getString(R.string.lan_you) : model.replace(' ', '_');
    }

    /** The hello's state word: "idle", "match" or "paused". */
    public final String currentState() {
        return paused ? "paused" : online ? "match" : "idle";
    }

    // ---- match ----------------------------------------------------------------------------

    /**
     * A match begins: the local player holds {@code seat} among {@code seats}, whose names are
     * given by seat; {@code tag} carries the match options.
     */
    public final void begin(int seat, int[] seats, String[] names, String tag) {
        online = true;
        this.seat = seat;
        this.seats = seats;
        for (int i = 0; i < seats.length && i < names.length; i++) {
            if (seats[i] >= 1 && seats[i] < this.names.length) this.names[seats[i]] = names[i];
        }
        listener.startOnline(seat, tag);
        view.invalidate();
    }

    /** The match is over or was left: the game goes back to offline play. */
    public final void end() {
        if (!online) return;
        online = false;
        state = connection.state = GameState2.IDLE;
        heldMove = null;
        listener.stopOnline();
        view.invalidate();
    }

    /** The other side's move that arrived while the result sheet was up; played after Play again. */
    public String heldMove;

    /** A move arrived from the match service; own moves come back as confirmations. */
    public final boolean receive(int fromSeat, String move) {
        if (view.finishing && fromSeat != seat) {
            heldMove = move;
            return false;
        }
        boolean applied = fromSeat == seat ? listener.localMove(move) : listener.applyRemote(move);
        view.invalidate();
        return applied;
    }

    /** A whole match state arrived; while the result sheet is up it waits until it closes. */
    public final void applyState(GameState2 matchState) {
        state = connection.state = matchState;
        if (view.finishing) {
            view.pendingState = matchState;
            return;
        }
        listener.applyState(matchState);
        view.invalidate();
    }

    public final boolean isConnected() { return online; }
    public final boolean isActive() { return online; }
    public final boolean isReady() { return online; }
    public final boolean canSend() { return online && !paused; }
    public final boolean canSendMove() { return canSend(); }
    public final boolean canRequestRoll() { return canSend(); }
    public final boolean canMove() { return canSend(); }

    /** More than two seats: a party match. */
    public final boolean isRemote() { return online && seats.length > 2; }
    public final boolean isParty() { return isRemote(); }
    public final boolean hasSeatList() { return isRemote(); }

    public final int localSeat() { return seat; }
    public final int localPlayer() { return seat; }
    public final int myPlayer() { return seat; }
    public final int localPlayerNumber() { return seat; }
    public final int getMySide() { return seat; }

    public final int[] activeSeatNumbers() { return seats; }
    public final int[] seatList() { return seats; }
    public final int[] getPartySeats() { return seats; }

    /** Whether the match waits on the local player (the game keeps whose turn it is). */
    public final boolean isLocalTurn() { return online && !paused; }

    public final String playerName(int seatNumber) {
        if (seatNumber == seat) return formatString(new Object[0], R.string.lan_you);
        String name = seatNumber >= 0 && seatNumber < names.length ? names[seatNumber] : null;
        return name == null || name.isEmpty() ? formatString(new Object[0], R.string.online_nobody_yet) : name;
    }

    /** The other player of a two-seat match. */
    public final String opponentName() { return playerName(seat == 1 ? 2 : 1); }
    /** The LAN host being joined, set when its game is picked; null otherwise. */
    public String remoteName;

    public final String remoteName() { return remoteName != null ? remoteName : opponentName(); }

    public final Bitmap avatarFor(int seatNumber) {
        return seatNumber >= 0 && seatNumber < avatars.length ? avatars[seatNumber] : null;
    }

    /** "Name wins" for the seat that won; "You win" when it is the local one. */
    public final String winnerTextFor(int seatNumber) {
        if (seatNumber == seat) return formatString(new Object[0], R.string.game_you_win);
        return formatString(new Object[]{playerName(seatNumber)}, R.string.g_ludo_wins);
    }
    public final String getWinnerTitle(int seatNumber) { return winnerTextFor(seatNumber); }
    public final String winnerName(int seatNumber) { return playerName(seatNumber); }
    public final String getOpponentWinText() { return winnerTextFor(seat == 1 ? 2 : 1); }
    public final String opponentWinText() { return getOpponentWinText(); }
    public final String opponentWinsText() { return getOpponentWinText(); }
    public final String loseText() { return getOpponentWinText(); }
    /** FOUR's title when the other side wins. */
    public final String getOpponentName() { return getOpponentWinText(); }

    /**
     * The line under a result: who played whom. {@code result} is the winning seat (0 for a draw;
     * for the games that count from the local side 1 is a win and 2 a loss).
     */
    public final String getResultDetail(int result) {
        return formatString(new Object[0], R.string.lan_you) + " \u2013 " + opponentName();
    }
    public final String subtitleFor(int result) { return getResultDetail(result); }
    public final String getResultTag(int result) { return getResultDetail(result); }
    public final String scoreSummary(int result) { return getResultDetail(result); }
    public final String getResultText(int result) { return getResultDetail(result); }

    /** The result's title from the local side: 0 draw, 1 won, 2 lost. */
    public final String resultText(int result) {
        if (result == 0) return formatString(new Object[0], R.string.game_draw);
        return result == 1 ? formatString(new Object[0], R.string.game_you_win) : getOpponentWinText();
    }

    /** The result's title for the winning seat (0 for a draw), as GOMOKU gives it. */
    public final String resultLabel(int seatNumber) {
        return seatNumber == 0 ? resultText(0) : winnerTextFor(seatNumber);
    }

    /** The turn line: "your move" or who the match waits for. */
    public final String statusText(boolean myTurn) {
        return myTurn ? formatString(new Object[0], R.string.online_sea_your_shot)
                : formatString(new Object[]{opponentName()}, R.string.online_ludo_their_move);
    }
    public final String turnStatus(boolean myTurn) { return statusText(myTurn); }

    // ---- actions --------------------------------------------------------------------------

    /** Sends a local move to the match: over the local network in a LAN match, else to the service. */
    public final void sendMove(String move) {
        if (!canSend()) return;
        if (activeTask != null) activeTask.sendCommand("M " + move);
        else session.send(move);
    }
    public final void send(String move) { sendMove(move); }

    /** Sends the local player's match options again (the game changed them). */
    public final void sendSettings() {
        sendMove("settings " + listener.description());
    }

    /** Asks the match service for the whole state again. */
    public final void requestResync() {
        if (online) session.sync();
    }

    /** Opens the game menu: the online choices, or the match menu while a match is on. */
    public final void openOnline() {
        GameMenuPanel panel = menuPanel;
        if (panel == null) return;
        if (online) session.sync();
        panel.showLobby(lobbyState());
    }
    public final void openOnlineLobby() { openOnline(); }
    public final void openLobby() { openOnline(); }
    public final void showOnlineDialog() { openOnline(); }
    public final void showOnlineMenu() { openOnline(); }
    public final void onOnlineTapped() { openOnline(); }
    public final void onPlayersTapped() { openOnline(); }
    public final void startOnline() { openOnline(); }
    public final void showInfo() { openOnline(); }

    /** What the lobby shows: 0 no match, 1 a match in play (local or with the service), 2 the match is paused. */
    public final int lobbyState() {
        return !online && !session.inMatch() ? 0 : paused ? 2 : 1;
    }

    /** Leaves the match, or the local network session. */
    public final void leave() {
        if (online && activeTask == null) session.leave();
        stopLan();
        end();
    }

    /** Hosts a game on the local network, or looks for one to join (the scanner lists them). */
    public final void startLan(boolean host) {
        stopLan();
        OperationTask task = activeTask = new OperationTask(this);
        if (host) {
            task.host();
            return;
        }
        peers.clear();
        discovery = new LanScanner(context(), listener.name());
        discovery.listener = this;
        task.join();
        discovery.registration = task.discoveryListener;
    }

    /** Ends the local network session, if any. */
    public final void stopLan() {
        if (discovery != null) discovery.stopped = true;
        discovery = null;
        if (activeTask != null) activeTask.stop();
        activeTask = null;
        pending = false;
    }
    public final void leaveOnline() { leave(); }
    public final void resetMatch() { leave(); }

    /** Brings the menu up to date after the game came back from a pause. */
    public final void refresh() {
        if (online) session.sync();
        view.invalidate();
    }

    public final void showNotice(String text) {
        GameMenuPanel panel = menuPanel;
        if (panel != null) panel.showToast(text);
        else Toast.makeText(context(), text, Toast.LENGTH_SHORT).show();
    }
    public final void showToast(String text) { showNotice(text); }
    public final void showMessage(String text) { showNotice(text); }
    public final void show(String text) { showNotice(text); }
    public final void announce(String text) { showNotice(text); }

    // ---- the players strip ----------------------------------------------------------------

    /**
     * Two players side by side over a board, "you" in {@code mine} and the other in {@code theirs},
     * centred on {@code cx} at {@code y}, at most {@code width} wide and scaled by {@code scale};
     * {@code turn} 1 lights the local side, 2 the other, 0 neither.
     */
    public static void drawTurnIndicator(Canvas canvas, BaseGameView view, GameHelper helper, float cx, float y,
                                         float width, float scale, int mine, int theirs, int turn) {
        String you = helper.playerName(helper.seat);
        String other = helper.opponentName();
        drawPair(canvas, view, cx, y, width, scale, you, other, mine, theirs, turn);
    }

    public static void drawOnlineStatus(Canvas canvas, BaseGameView view, GameHelper helper, float cx, float y,
                                        float width, float scale, int mine, int theirs, int turn) {
        drawTurnIndicator(canvas, view, helper, cx, y, width, scale, mine, theirs, turn);
    }

    public static void drawBanner(Canvas canvas, BaseGameView view, GameHelper helper, float cx, float y,
                                  float width, float scale, int mine, int theirs, int turn) {
        drawTurnIndicator(canvas, view, helper, cx, y, width, scale, mine, theirs, turn);
    }

    public static void drawControls(Canvas canvas, BaseGameView view, GameHelper helper, float cx, float y,
                                    float width, float scale, int mine, int theirs, int turn) {
        drawTurnIndicator(canvas, view, helper, cx, y, width, scale, mine, theirs, turn);
    }

    public static void drawDuelStrip(Canvas canvas, BaseGameView view, GameHelper helper, float cx, float y,
                                     float width, float scale, int mine, int theirs, int turn) {
        drawTurnIndicator(canvas, view, helper, cx, y, width, scale, mine, theirs, turn);
    }

    public static void drawStatusBubble(Canvas canvas, BaseGameView view, GameHelper helper, float cx, float y,
                                        float width, float scale, int mine, int theirs, int turn) {
        drawTurnIndicator(canvas, view, helper, cx, y, width, scale, mine, theirs, turn);
    }

    /** As drawTurnIndicator, for a dice game: {@code kind} 1 is the local turn, 2 the other's. */
    public static void drawSeat(Canvas canvas, BaseGameView view, GameHelper helper, float cx, float y,
                                float width, float scale, int mine, int theirs, int kind) {
        drawTurnIndicator(canvas, view, helper, cx, y, width, scale, mine, theirs, kind);
    }

    /**
     * All seats of a party match in a row: {@code seatNumbers} per slot (0 for an empty slot), in
     * {@code colors}; unclaimed ones are faded; {@code turn} is the slot to move, or -1.
     */
    public static void drawSeats(Canvas canvas, BaseGameView view, GameHelper helper, float cx, float y, float width,
                                 float scale, int[] seatNumbers, int[] colors, boolean[] unclaimed, int turn) {
        int count = 0;
        for (int n : seatNumbers) if (n != 0) count++;
        if (count == 0) return;
        float slot = width / count;
        float x = cx - width / 2f + slot / 2f;
        for (int i = 0; i < seatNumbers.length; i++) {
            if (seatNumbers[i] == 0) continue;
            int color = colors[i % colors.length];
            if (unclaimed != null && unclaimed[i]) color = Easing.withAlpha(0.4f, color);
            drawChip(canvas, view, x, y, slot - view.dp(6f) * scale, scale, helper.playerName(seatNumbers[i]), color, i == turn);
            x += slot;
        }
    }

    /** The party strip of a card game: as drawSeats. */
    public static void drawPartyStrip(Canvas canvas, BaseGameView view, GameHelper helper, float cx, float y, float width,
                                      float scale, int[] seatNumbers, int[] colors, boolean[] unclaimed, int turn) {
        drawSeats(canvas, view, helper, cx, y, width, scale, seatNumbers, colors, unclaimed, turn);
    }

    public static void drawPair(Canvas canvas, BaseGameView view, float cx, float y, float width, float scale,
                                String left, String right, int leftColor, int rightColor, int turn) {
        float half = width / 2f;
        float gap = view.dp(24f) * scale;
        drawChip(canvas, view, cx - half / 2f - gap / 4f, y, half - gap / 2f, scale, left, leftColor, turn == 1);
        drawChip(canvas, view, cx + half / 2f + gap / 4f, y, half - gap / 2f, scale, right, rightColor, turn == 2);
        view.drawCenteredText(canvas, "vs", cx, y, view.dp(13f) * scale, view.color(R.color.tg_text_secondary));
    }

    /** A name in a pill of the player's colour; the one to move is outlined. */
    public static void drawChip(Canvas canvas, BaseGameView view, float cx, float cy, float width, float scale,
                                String name, int color, boolean lit) {
        float h = view.dp(34f) * scale;
        RectF r = view.pillRect;
        r.set(cx - width / 2f, cy - h / 2f, cx + width / 2f, cy + h / 2f);
        Paint p = view.fillPaint;
        p.setStyle(Paint.Style.FILL);
        p.setColor(color);
        canvas.drawRoundRect(r, h / 2f, h / 2f, p);
        if (lit) {
            p.setStyle(Paint.Style.STROKE);
            p.setStrokeWidth(view.dp(2.5f) * scale);
            p.setColor(0xFFFFFFFF);
            canvas.drawRoundRect(r, h / 2f, h / 2f, p);
            p.setStyle(Paint.Style.FILL);
        }
        Paint t = view.labelPaint;
        t.setTypeface(Typeface.DEFAULT_BOLD);
        t.setTextSize(view.dp(14f) * scale);
        float w = t.measureText(name);
        float max = width - h * 0.6f;
        if (w > max && w > 0f) t.setTextSize(t.getTextSize() * max / w);
        t.setColor(isLight(color) ? 0xFF1E1E1E : 0xFFFFFFFF);
        canvas.drawText(name, cx, cy - (t.ascent() + t.descent()) / 2f, t);
        t.setTypeface(Typeface.DEFAULT);
    }

    public static boolean isLight(int color) {
        return (0.299 * ((color >> 16) & 255) + 0.587 * ((color >> 8) & 255) + 0.114 * (color & 255)) > 170;
    }
}
