package unnamed;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.RectF;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;

import androidx.test.core.app.ApplicationProvider;

import com.al.mansi.studio.winx2.launcher.two.R;
import com.calroro.computerlauncher2.games.GameActivity;

import com.sun.net.httpserver.HttpServer;

import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.ArrayList;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

/** Win detection and scoring of game screens 1, and how GameActivity records a result for the games list. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w400dp-h800dp-port-mdpi")
public class GameResultsTest {

    private GameActivity activity;

    @SuppressWarnings("unchecked")
    private <T extends BaseGameView> T open(String game) {
        Intent intent = new Intent(ApplicationProvider.getApplicationContext(), GameActivity.class).putExtra("game", game);
        activity = Robolectric.buildActivity(GameActivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        draw(activity.gameView);
        return (T) activity.gameView;
    }

    private static void draw(BaseGameView view) {
        view.draw(new Canvas(Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888)));
    }

    private static void tap(BaseGameView view, RectF where) {
        long t = SystemClock.uptimeMillis();
        MotionEvent down = MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, where.centerX(), where.centerY(), 0);
        view.dispatchTouchEvent(down);
        MotionEvent up = MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, where.centerX(), where.centerY(), 0);
        view.dispatchTouchEvent(up);
    }

    /** Sets the tubes, then taps the given tubes in turn (a pour is a tap on its source, then on its target). */
    private void sortByTouch(ColourSortView view, int[][] tubes, int... pours) {
        view.tubes = tubes;
        draw(view);
        for (int i = 0; i < pours.length; i++) tap(view, view.tubeRects.get(pours[i]));
    }

    @Test
    public void colourSortKeepsTheFewestMovesAndTheListSeesThePlay() {
        ColourSortView view = open("COLOUR_SORT");
        // a session that ends with no score does not count, so the first play's bonus still waits
        activity.recordGameResult(0, false);
        // pouring a run moves every layer of it that fits
        int[][] mixed = mixed();
        assertEquals(2, ColourSortView.pourable(mixed, 0, 1));
        assertEquals(0, ColourSortView.pourable(mixed, 1, 2));
        sortByTouch(view, mixed, 0, 1, 0, 2);
        assertTrue(view.solved);
        assertEquals(2, activity.reportedScore);
        assertEquals(2, activity.bestScores.getInt("COLOUR_SORT", -1));
        SharedPreferences progress = ApplicationProvider.getApplicationContext().getSharedPreferences("games_progress", 0);
        assertEquals("COLOUR_SORT", progress.getString("recent", ""));
        assertTrue(progress.getStringSet("played", null).contains("COLOUR_SORT"));
        // a new best (25) on a first play (20)
        assertEquals(45, progress.getInt("xp", 0));
        // the new best earns its badge; a flag badge waits for its flag (the leaderboard's, the hour's)
        JSONObject badges = new GameStateHolder(activity).getBadges();
        assertTrue(badges.has("bests_1"));
        for (String id : new String[]{"top_100", "top_10", "rank_1", "event_top"}) assertFalse(id, badges.has(id));
        assertEquals(progress.getBoolean("night", false), badges.has("night"));
        // fewer moves are better: a one-move win replaces the best of two, and a later two-move win leaves it
        playAgain();
        sortByTouch(view, new int[][]{{1, 1, 1, 0}, {1, 0, 0, 0}, {2, 2, 2, 2}, {3, 3, 3, 3}, {4, 4, 4, 4}, new int[4]}, 1, 0);
        assertEquals(1, activity.bestScores.getInt("COLOUR_SORT", -1));
        playAgain();
        sortByTouch(view, mixed(), 0, 1, 0, 2);
        assertEquals(2, activity.reportedScore);
        assertEquals(1, activity.bestScores.getInt("COLOUR_SORT", -1));
        assertEquals(3, progress.getInt("games", 0));
    }

    /** The game service refuses a submitted score: its answer shows, not "offline". */
    @Test
    public void aRefusedScoreShowsTheServicesAnswer() throws Exception {
        HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/scores", exchange -> {
            byte[] body = "{\"error\":\"rate_limited\"}".getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(429, body.length);
            exchange.getResponseBody().write(body);
            exchange.close();
        });
        server.start();
        android.content.Context context = ApplicationProvider.getApplicationContext();
        context.getSharedPreferences("online_match", 0).edit()
                .putString("base_url", "http://127.0.0.1:" + server.getAddress().getPort()).apply();
        context.getSharedPreferences("leaderboard", 0).edit().putBoolean("named", true).apply();
        try {
            ColourSortView view = open("COLOUR_SORT");
            sortByTouch(view, mixed(), 0, 1, 0, 2);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1000));
            activity.resultOverlay.submitButton.performClick();
            String limited = activity.getString(R.string.lb_rate_limited);
            for (int i = 0; i < 100 && !limited.equals(ShadowToast.getTextOfLatestToast()); i++) {
                Thread.sleep(50L);
                shadowOf(Looper.getMainLooper()).idle();
            }
            assertEquals(limited, ShadowToast.getTextOfLatestToast());
        } finally {
            server.stop(0);
        }
    }

    /** The result sheet comes up, and its play again button starts over. */
    private void playAgain() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1000));
        assertTrue("no result sheet", activity.resultOverlay.showing);
        activity.resultOverlay.opponentButton.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * FOUR and GOMOKU: a game begun from a mode button (not a restart) still ends with its result
     * sheet, and its Play again starts a new board that takes the next touch.
     */
    @Test
    public void fourAndGomokuShowTheirResultAfterAModeButtonAndPlayAgain() {
        FourInRowView four = open("FOUR");
        tapAt(four, four.getWidth() / 6f, four.dp(28));
        float cell = four.getCellSize(), left = four.getBoardLeft(cell), y = four.getHeight() / 2f;
        for (int col : new int[]{0, 1, 0, 1, 0, 1, 0}) tapAt(four, left + cell * (col + 0.5f), y);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2500));
        assertTrue("no result sheet for FOUR", activity.resultOverlay.showing);
        assertEquals(activity.getString(R.string.game_blue_wins), activity.gameOverMessage);
        playAgain();
        assertEquals(0, four.board[4][0]);
        tapAt(four, left + cell * 0.5f, y);
        assertEquals(1, four.board[5][0]);
        assertEquals(2, four.currentPlayer);

        GomokuView gomoku = open("GOMOKU");
        tapAt(gomoku, gomoku.getWidth() / 8f, gomoku.dp(28));
        for (int i = 0; i < 9; i++) tapAt(gomoku, gomoku.cellToX(i / 2), gomoku.cellToY(i % 2 == 0 ? 7 : 8));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2500));
        assertTrue("no result sheet for GOMOKU", activity.resultOverlay.showing);
        assertEquals(activity.getString(R.string.g_gomoku_black_wins), activity.gameOverMessage);
        playAgain();
        assertEquals(0, gomoku.stoneCount);
        tapAt(gomoku, gomoku.cellToX(3), gomoku.cellToY(3));
        assertEquals(1, gomoku.board[3 * 15 + 3]);
    }

    private static void tapAt(BaseGameView view, float x, float y) {
        tap(view, new RectF(x, y, x, y));
    }

    private static int[][] mixed() {
        return new int[][]{{1, 2, 2, 0}, {2, 2, 0, 0}, {1, 1, 1, 0}, {3, 3, 3, 3}, {4, 4, 4, 4}, new int[4]};
    }

    @Test
    public void freeCellsBuildsDownInAlternateColoursAndWinsWithTheLastCardUp() {
        FreeCellsView view = open("FREE_CELLS");
        // everything is up but the queen and king of spades (0 to 12) and the king of hearts (13 to 25)
        java.util.Arrays.fill(view.foundations, 12);
        view.foundations[0] = 10;
        view.foundations[1] = 11;
        for (int c = 0; c < 8; c++) view.columns.get(c).clear();
        view.columns.get(0).add(25);
        view.columns.get(1).add(11);
        view.columns.get(2).add(12);
        draw(view);
        // a king can't go on a queen; the tap picks up the queen instead, and it goes on the red king
        tapColumn(view, 0);
        tapColumn(view, 1);
        assertEquals(1, view.columns.get(1).size());
        tapColumn(view, 0);
        assertTrue(view.solved);
        assertEquals(1, activity.reportedScore);
    }

    private static void tapColumn(FreeCellsView view, int c) {
        float x = view.columnX(c) + view.cardW / 2f, y = view.columnsY + view.stepY / 2f;
        tap(view, new RectF(x, y, x, y));
    }

    @Test
    public void checkersForcesTheLongestJumpAndTakingTheLastPieceWins() {
        int[] board = new int[64];
        board[42] = 1;   // red man, row 5
        board[35] = -1;  // white men on its diagonal
        board[21] = -1;
        board[63] = 1;   // a red man that could only step
        ArrayList<int[]> moves = CheckersView.legalMovesFor(board, 1);
        assertEquals(1, moves.size());
        assertArrayEquals(new int[]{42, 28, 14}, moves.get(0));
        int[] played = board.clone();
        assertEquals(2, CheckersView.apply(played, moves.get(0)));
        assertEquals(0, CheckersView.countPieces(played, -1));
        // a man reaching the far row is crowned
        int[] crown = new int[64];
        crown[9] = 1;
        CheckersView.apply(crown, new int[]{9, 0});
        assertEquals(2, crown[0]);

        CheckersView view = open("CHECKERS");
        view.vsPhone = true;
        view.board = board;
        view.advanceTurn(1);
        view.playMove(view.legalMoves.get(0));
        assertTrue(view.finishing);
        assertEquals(activity.getString(R.string.game_you_win), activity.gameOverMessage);
        // the score is the red pieces left
        assertEquals(2, activity.reportedScore);
    }

    @Test
    public void checkersKingsJumpRoundBackToItsOwnSquareIsTappedIn() {
        CheckersView view = open("CHECKERS");
        view.vsPhone = false;
        view.board = new int[64];
        view.board[27] = 2;  // a red king with four white men round it
        for (int cell : new int[]{20, 22, 36, 38}) view.board[cell] = -1;
        view.advanceTurn(1);
        for (int cell : new int[]{27, 13, 31, 45, 27}) view.makeMove(cell >> 3, cell & 7);
        assertEquals(2, view.board[27]);
        assertEquals(0, CheckersView.countPieces(view.board, -1));
    }

    /** Lets the phone's search thread finish and its move land. */
    private static void awaitPhone(BoardGameView view) throws InterruptedException {
        for (int i = 0; i < 300 && view.aiThinking; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }
    }

    @Test
    public void flipDiscsPhoneWeighsCellsAsTheGameDoes() throws InterruptedException {
        FlipDiscsGame view = open("FLIP_DISCS");
        view.vsPhone = true;
        view.levelIndex = 0;
        view.board = new int[64];
        for (int cell : new int[]{19, 27, 31, 35, 39, 47, 53, 54, 55}) view.board[cell] = 1;
        for (int cell : new int[]{20, 28, 36, 37, 38, 45}) view.board[cell] = -1;
        view.advanceTurn(-1);
        awaitPhone(view);
        // by POSITION_WEIGHTS and mobility the corner (70) beats 26 (67)
        assertEquals(-1, view.board[63]);
    }

    @Test
    public void checkersPhoneSeesTheCaptureItWouldStepInto() throws InterruptedException {
        CheckersView view = open("CHECKERS");
        view.vsPhone = true;
        view.levelIndex = 0;
        view.board = new int[64];
        view.board[18] = -1;
        view.board[36] = 1;
        // with this seed the easy level's noise favours 18-27, where red would jump the man
        view.random.setSeed(2);
        view.advanceTurn(-1);
        awaitPhone(view);
        assertEquals(-1, view.board[25]);
    }

    @Test
    public void backgammonDoublesOfferThePlaysOfEveryChecker() {
        int[] p = new int[28];
        for (int point = 8; point <= 22; point++) p[point] = 1;  // white spread over 15 points
        p[0] = -15;
        ArrayList<ArrayList<int[]>> plays = BackgammonView.sequencesFor(p, 1, new ArrayList<>(java.util.List.of(1, 1, 1, 1)));
        boolean backChecker = false;
        for (ArrayList<int[]> play : plays) if (play.get(0)[0] == 22) backChecker = true;
        assertTrue("no play starts with the back checker", backChecker);
    }
}
