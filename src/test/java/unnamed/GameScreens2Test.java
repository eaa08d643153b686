/*
 * Drives each game screen through GameActivity just as a launch with a "game" extra would, then
 * checks the recorded result. Each test sets the view's state directly to a point just before the
 * end and makes the final move through the view's own methods. The open helper builds the
 * activity, runs the main looper so the game starts, and draws once. assertRecorded then checks
 * finishing and reportedScore, draws again and advances the clock so the result sheet appears.
 * Delayed steps are reached by advancing the main looper with idle, and frame logic by calling
 * update methods directly.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.os.SystemClock;
import android.widget.TextView;

import androidx.test.core.app.ApplicationProvider;

import com.al.mansi.studio.winx2.launcher.two.R;
import com.calroro.computerlauncher2.games.GameActivity;

import java.time.Duration;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * The game screens of game-screens 2, each opened as the games list opens it (GameActivity with
 * the game's name), played by its own moves to the end its rules give, and its result recorded.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w400dp-h800dp-port-mdpi")
public class GameScreens2Test {

    /**
     * Set anew by each open call and by the match-link test; assertRecorded reads reportedScore
     * and resultOverlay from it.
     */
    private GameActivity activity;

    /**
     * The generic return lets each test assign the view to its concrete type; a game name that
     * builds a different view class fails with ClassCastException at that assignment, not inside
     * this method.
     */
    @SuppressWarnings("unchecked")
    private <T extends BaseGameView> T open(String game) {
        Intent intent = new Intent(ApplicationProvider.getApplicationContext(), GameActivity.class).putExtra("game", game);
        activity = Robolectric.buildActivity(GameActivity.class, intent).setup().get();
        // GameViewTask kind 0 starts the game once the screen is up
        shadowOf(Looper.getMainLooper()).idle();
        // Drawing right after the start catches a drawing fault on the fresh board before any test
        // changes its state.
        draw(activity.gameView);
        return (T) activity.gameView;
    }

    /** Draws the screen as it is now, so a drawing fault shows. */
    private static void draw(BaseGameView view) {
        // Bitmap.createBitmap rejects a zero width or height, so this assertion turns a view that
        // was never laid out into a clear failure instead of an exception from the bitmap.
        assertTrue("the game screen has no size", view.getWidth() > 0 && view.getHeight() > 0);
        view.draw(new Canvas(Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888)));
    }

    private static void idle(long millis) {
        // Advances the main looper's clock by millis, running every posted task that falls due
        // within that span without any real waiting.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    /** The game ended with {@code score}, and the screen kept it as a best when it counts. */
    private void assertRecorded(BaseGameView view, int score) {
        // Checked straight after the final move and before any idling, so finishing and
        // reportedScore must be set synchronously by that move.
        assertTrue("the game did not end", view.finishing);
        assertEquals(score, activity.reportedScore);
        draw(view);
        // The result sheet appears some time after the game ends, so one simulated second passes
        // before it is checked.
        idle(1000);
        assertTrue("no result sheet", activity.resultOverlay.showing);
    }

    @Test
    public void lightsOutIsSolvedByItsLastSwitch() {
        LightsView view = open("LIGHTS");
        assertTrue(view.countLit() > 0);
        // toggle works on the array directly, so starting from all dark it lights just the pattern
        // of switch 6. press(6) then undoes that pattern and is the single move behind the score
        // and best of 1.
        Arrays.fill(view.lit, false);
        LightsView.toggle(6, view.lit, view.size);
        view.press(6);
        assertRecorded(view, 1);
        assertEquals(1, activity.bestScores.getInt("LIGHTS", -1));
    }

    @Test
    public void backClosesTheSettingsPanelThenLeavesTheGame() {
        open("LIGHTS");
        // the header's settings button
        activity.headerContainer.getChildAt(0).performClick();
        assertTrue(activity.settingsPanel.panelVisible);
        // The first back press is taken by the open panel and leaves the activity running; only
        // the second one finishes it.
        activity.getOnBackPressedDispatcher().onBackPressed();
        assertFalse(activity.settingsPanel.panelVisible);
        assertFalse(activity.isFinishing());
        activity.getOnBackPressedDispatcher().onBackPressed();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void memoryEndsWhenEveryPairIsFound() {
        MemoryView view = open("MEMORY");
        int n = view.faces.length;
        // a wrong pair turns back
        int other = 1;
        while (view.faces[other] == view.faces[0]) other++;
        // other is the first card after card 0 with a different face, so this pair can never
        // match.
        view.flip(0);
        view.flip(other);
        // Waiting past SHOW_MS and then calling update lets the mismatched cards turn face down
        // before the real pairs are flipped.
        idle(MemoryView.SHOW_MS + 50);
        view.update();
        assertFalse(view.up[0]);
        // Each unmatched card is flipped together with the first later card of the same face.
        // Cards already matched through an earlier partner are skipped by the check below.
        for (int i = 0; i < n; i++) {
            if (view.matched[i]) continue;
            for (int j = i + 1; j < n; j++) {
                if (view.faces[j] == view.faces[i]) {
                    view.flip(i);
                    view.flip(j);
                    break;
                }
            }
        }
        // The expected score counts one try per pair plus the wrong try above; for 16 cards that
        // is 8 + 1 = 9.
        assertRecorded(view, n / 2 + 1);
    }

    @Test
    public void mergeJoinsEqualTilesAndEndsWithNoMoves() {
        // The four rows of four slide together. Row 0 (2,2,4,4) becomes 4,8 and gains 4 + 8, row 1
        // is empty, row 2 (8,_,8,8) becomes 16,8 and gains 16, and row 3 is empty, so the call
        // returns 28.
        int[] row = {2, 2, 4, 4, 0, 0, 0, 0, 8, 0, 8, 8, 0, 0, 0, 0};
        assertEquals(4 + 8 + 16, MergeView.slide(row, 0, null));
        assertEquals(4, row[0]);
        assertEquals(8, row[1]);
        assertEquals(16, row[8]);
        assertEquals(8, row[9]);
        MergeView view = open("MERGE");
        // one merge left that fills the board with nothing to join
        int[] full = {2, 4, 2, 4, 4, 2, 4, 2, 2, 4, 2, 8, 4, 2, 8, 8};
        System.arraycopy(full, 0, view.grid, 0, 16);
        // The two 8s at the end of the bottom row are the only equal neighbours, so move(0) must
        // be the direction that joins them. Their 16 is both the score and the recorded result.
        view.move(0);
        assertEquals(16, view.score);
        assertFalse(MergeView.canMove(view.grid));
        assertRecorded(view, 16);
    }

    @Test
    public void ticTacToePhoneBlocksAndTwoPlayersFinish() {
        int[] board = {1, 1, 0, 0, 2, 0, 0, 0, 0};
        // X holds cells 0 and 1 of the top row, so the move chosen for player 2 must be cell 2,
        // which blocks it.
        assertEquals(2, TicTacToeView.chooseMove(board, 2, null));
        TicTacToeView view = open("TIC_TAC_TOE");
        // mode is set before newGame so that the fresh board starts in mode 0.
        view.mode = 0;
        view.newGame();
        // Moves alternate between players 1 and 2, so player 1 takes 0, 1 and 2 and completes the
        // top row on the fifth move; play must return true for each of these moves.
        for (int cell : new int[]{0, 3, 1, 4, 2}) assertTrue(view.play(cell));
        assertEquals(1, view.winner);
        // In this mode the recorded result is -1 rather than a positive score.
        assertRecorded(view, -1);
    }

    @Test
    public void aMatchLinkWithNoGameServerIsToldInTheLeaderboardsWords() throws InterruptedException {
        // The match extra makes the activity try to join match m1 over the network. This test sets
        // no server address, so the request can only fail.
        Intent link = new Intent(ApplicationProvider.getApplicationContext(), GameActivity.class)
                .putExtra("game", "TIC_TAC_TOE").putExtra("match", "m1");
        activity = Robolectric.buildActivity(GameActivity.class, link).setup().get();
        TextView toast = activity.gameView.onlineHelper.menuPanel.toastView;
        // the request fails on the network thread and is answered on the main thread
        for (int i = 0; i < 50 && toast.getText().length() == 0; i++) {
            Thread.sleep(50L);
            idle(10);
        }
        assertEquals(activity.getString(R.string.lb_offline), toast.getText().toString());
    }

    @Test
    public void pegJumpEndsWithOnePeg() {
        PegJumpView view = open("PEG_JUMP");
        assertEquals(32, view.pegsLeft());
        assertFalse(view.jump(24, 26));
        // With every hole emptied and pegs only at 22 and 23, the jump from 22 to 24 leaves a
        // single peg, which ends the game with a score of 1.
        Arrays.fill(view.pegs, false);
        view.pegs[22] = view.pegs[23] = true;
        assertTrue(view.jump(22, 24));
        assertRecorded(view, 1);
    }

    @Test
    public void slidePuzzleIsSolvedByTheLastSlide() {
        RippleView view = open("SLIDE_PUZZLE");
        int n = view.tiles.length;
        // The tiles become 1 to n-2 in order, then the blank (0), then tile n-1; for a 4 by 4
        // board that is 1..14, 0, 15.
        for (int i = 0; i < n - 2; i++) view.tiles[i] = i + 1;
        view.tiles[n - 2] = 0;
        view.tiles[n - 1] = n - 1;
        // slide(0) is refused, while slide(n - 1) moves the last tile into the blank and gives
        // 1..n-1 with the blank last; that one slide is the score.
        assertFalse(view.slide(0));
        assertTrue(view.slide(n - 1));
        assertRecorded(view, 1);
    }

    @Test
    public void pictureCrossIsDoneWhenTheCluesMatch() {
        PictureCrossView view = open("PICTURE_CROSS");
        // Setting state 1 on every cell of the picture makes each row and column clue match, and
        // solved is already true after the last setCell.
        for (int i = 0; i < view.picture.length; i++) if (view.picture[i]) view.setCell(i, 1);
        assertTrue(view.solved);
        assertRecorded(view, 0);
    }

    @Test
    public void pipesAreDoneWhenAllJoinTheSource() {
        PipesView view = open("PIPES");
        int n = view.size;
        for (int i = 0; i < n * n; i++) {
            // Every cell joins its row neighbours, and the middle column also joins up and down,
            // so all rows link through it; for n = 5 that is column 2.
            int r = i / n, c = i % n, p = 0;
            if (c > 0) p |= PipesView.LEFT;
            if (c < n - 1) p |= PipesView.RIGHT;
            if (c == n / 2 && r > 0) p |= PipesView.UP;
            if (c == n / 2 && r < n - 1) p |= PipesView.DOWN;
            view.pipes[i] = p;
        }
        // Cell 0 is left with only UP, which on the top row connects to nothing. flow therefore
        // leaves it cut off and the board unsolved until one turn of cell 0 joins it again.
        view.pipes[0] = PipesView.UP;
        view.flow();
        assertFalse(view.solved);
        view.turn(0);
        assertRecorded(view, 0);
    }

    @Test
    public void mazeBallRollsToTheExit() {
        MazeView view = open("MAZE");
        int exit = view.exitCell();
        // the way out, found from the exit back
        int[] prev = new int[view.open.length];
        Arrays.fill(prev, -1);
        ArrayDeque<Integer> queue = new ArrayDeque<>();
        queue.add(exit);
        prev[exit] = exit;
        while (!queue.isEmpty()) {
            int cell = queue.poll();
            // dir runs over the four wall bits 1, 2, 4 and 8. A neighbour is queued only if the
            // current cell is open on that side and the neighbour has no prev yet.
            for (int dir = 1; dir <= 8; dir <<= 1) {
                int next = view.neighbour(cell, dir);
                if ((view.open[cell] & dir) != 0 && prev[next] < 0) {
                    prev[next] = cell;
                    queue.add(next);
                }
            }
        }
        // Because prev covers every reachable cell, the step is recomputed from wherever the ball
        // stops after each roll. The guard caps the loop at 500 rolls.
        for (int guard = 0; guard < 500 && !view.solved; guard++) {
            int at = view.ballCell, next = prev[at];
            // The direction is found by comparing next with the cells above, below and to the
            // left; any other cell is taken as right.
            int dir = next == at - view.cols ? MazeView.UP : next == at + view.cols ? MazeView.DOWN : next == at - 1 ? MazeView.LEFT : MazeView.RIGHT;
            // roll must report a positive move. update is then called until the ball's path is
            // used up, so the next roll starts from the cell where the ball rests.
            assertTrue(view.roll(dir) > 0);
            while (!view.path.isEmpty()) view.update();
        }
        assertTrue(view.solved);
        assertTrue(view.finishing);
    }

    @Test
    public void quickMathsScoresRightAnswersUntilTimeIsUp() {
        QuickMathsGame view = open("QUICK_MATHS");
        int right = 0;
        while (view.choices[right] != view.answer) right++;
        // choices is searched first for the index holding the answer, and below for the first
        // index that does not.
        view.pick(right);
        int wrong = 0;
        while (view.choices[wrong] == view.answer) wrong++;
        float before = view.timeLeft;
        view.pick(wrong);
        assertTrue(view.timeLeft <= before - 2f);
        // A wrong pick must cost at least 2 seconds. Setting timeLeft just above zero lets one
        // update run the clock out, and with one right pick the recorded score is 6.
        view.timeLeft = 0.001f;
        view.update();
        assertRecorded(view, 6);
    }

    @Test
    public void molesEndWhenThreeGetAway() {
        VigilGameView view = open("MOLES");
        view.started = true;
        view.playing = true;
        // Frames run until at least one of the nine holes holds a mole, because whack needs an
        // active hole.
        while (!view.active[0] && !view.active[1] && !view.active[2] && !view.active[3] && !view.active[4]
                && !view.active[5] && !view.active[6] && !view.active[7] && !view.active[8]) view.onUpdate();
        int hole = 0;
        while (!view.active[hole]) hole++;
        assertTrue(view.whack(hole));
        // points is read right after the single whack. The game then runs to its end with no more
        // hits, so the moles that get away cost only lives and the final score equals this value.
        int points = view.points;
        for (int guard = 0; guard < 20000 && !view.finishing; guard++) view.step();
        assertEquals(0, view.lives);
        assertRecorded(view, points);
    }

    @Test
    public void paddleDuelBallBouncesAndSevenPointsWin() {
        PaddleDuelView view = open("PADDLE_DUEL");
        view.started = true;
        view.serveDelay = 0f;
        // The ball starts 20 dp above the centred player paddle, falling straight down at 300 dp
        // per second. 30 frames must carry it onto the paddle and turn it upward.
        view.playerX = view.getWidth() / 2f;
        view.ballX = view.playerX;
        view.ballY = view.playerY() - view.dp(20f);
        view.velX = 0f;
        view.velY = view.dp(300f);
        for (int k = 0; k < 30; k++) view.onUpdate();
        assertTrue(view.velY < 0f);
        // Seven points for the player end the match, and the result recorded for it is 14.
        for (int k = 0; k < 7; k++) view.point(true);
        assertRecorded(view, 14);
    }

    @Test
    public void targetThrowScoresTheBullAndEndsAfterTenDarts() {
        TargetThrowView view = open("TARGET_THROW");
        view.started = true;
        view.playing = true;
        // The centre scores the bull's 50, and a point 1.5 radii out lies off the board and scores
        // 0.
        assertEquals(50, view.scoreAt(view.centerX(), view.centerY()));
        assertEquals(0, view.scoreAt(view.centerX() + view.radius() * 1.5f, view.centerY()));
        for (int dart = 0; dart < TargetThrowView.DARTS; dart++) {
            assertTrue(view.throwDart(view.getWidth() / 2f, view.getHeight(), view.centerX(), view.centerY()));
            // flight[4] is set to FLIGHT before land is called at the centre. Every dart scoring
            // 50 gives the 500 recorded after all DARTS throws.
            view.flight[4] = TargetThrowView.FLIGHT;
            view.land(view.centerX(), view.centerY());
        }
        assertRecorded(view, 500);
    }

    @Test
    public void targetRangeHitsATargetAndEndsWithTheClock() {
        ThrowView view = open("TARGETS");
        view.started = true;
        view.playing = true;
        view.spawnTimer = 100f;
        // One target is placed at the top centre and the ball is thrown straight up. At most 240
        // frames run until it is hit, and that hit is worth 10 points.
        view.targets.add(new float[]{view.getWidth() / 2f, 0, 0f, 2});
        assertTrue(view.throwBall(0f, -1f));
        for (int k = 0; k < 240 && view.hits == 0; k++) view.onUpdate();
        assertEquals(1, view.hits);
        assertEquals(10, view.points);
        // Running the clock out ends the round with those 10 points as the result.
        view.timeLeft = 0.001f;
        view.onUpdate();
        assertRecorded(view, 10);
    }

    @Test
    public void sketchScoresRightGuessesOverTenPictures() {
        SketchView view = open("SKETCH");
        for (int round = 0; round < SketchView.ROUNDS; round++) {
            int right = 0;
            while (view.choices[right] != view.picture) right++;
            // guess must return at least 10 for the right choice. update then runs until the round
            // number moves on, at most 200 frames per round.
            assertTrue(view.guess(right) >= 10);
            for (int k = 0; k < 200 && view.round == round; k++) view.update();
        }
        // Every one of the ROUNDS guesses was right, and whatever points they added up to is the
        // recorded result.
        assertEquals(SketchView.ROUNDS, view.right);
        assertRecorded(view, view.points);
    }

    @Test
    public void solitaireIsWonWhenTheLastKingGoesHome() {
        SolitaireView view = open("SOLITAIRE");
        assertEquals(24, view.deal.stock.size());
        // The new Deal has the first foundation at 11, the other three at 12, and only card 12 in
        // column 3. fitsColumn(11, 4) must be refused, and playColumn(3, 0) plays that card and
        // ends the game.
        SolitaireView.Deal deal = new SolitaireView.Deal();
        deal.foundations[0] = 11;
        deal.foundations[1] = deal.foundations[2] = deal.foundations[3] = 12;
        deal.columns.get(3).add(12);
        view.deal = deal;
        assertFalse(view.fitsColumn(11, 4));
        assertTrue(view.playColumn(3, 0));
        assertTrue(view.solved);
        assertTrue(view.finishing);
    }

    @Test
    public void spiderTakesOffTheEighthRun() {
        SpiderView view = open("SPIDER");
        assertEquals(50, view.table.stock.size());
        // Seven runs are already done and column 0 holds 12 down to 1. Moving the 0 from column 5
        // onto it completes the eighth run, which is taken off and wins.
        SpiderView.Table table = new SpiderView.Table();
        for (int k = 0; k < 7; k++) table.done.add(0);
        for (int r = 12; r >= 1; r--) table.columns.get(0).add(r);
        table.columns.get(5).add(0);
        view.table = table;
        assertTrue(view.moveRun(5, 0));
        assertEquals(8, view.table.done.size());
        assertTrue(view.solved);
        assertTrue(view.finishing);
    }

    @Test
    public void snakesTokenClimbsAndWinsOnTheLastSquare() {
        // Square 4 climbs to 14 and square 17 slides to 7. A roll of 5 from 98 walks to 100 and
        // back 3, ending on 97.
        assertEquals(14, SnakesGame.settle(4));
        assertEquals(7, SnakesGame.settle(17));
        assertEquals(97, SnakesGame.walkTarget(98, 5));
        SnakesGame view = open("SNAKES");
        view.turn = 0;
        view.playerCount = 1;
        view.squares[0] = 97;
        // From 97 a roll of 3 lands on 100. checkProgress is stepped 0.05 at a time, up to 100
        // times, until the token arrives and the game ends.
        view.die1 = 3;
        view.applyRoll();
        for (int k = 0; k < 100 && !view.ended; k++) view.checkProgress(0.05f);
        assertTrue(view.ended);
        assertEquals(100, view.squares[0]);
        assertTrue(view.finishing);
    }

    @Test
    public void poolPotsAGroupBallAndWinsOnTheEight() {
        OptionsFragment view = open("POOL");
        // A new BallPhysics replaces the view's own, with every ball pocketed except 0, 1 and 9.
        // speed and spin hold the values from which the aim below is computed.
        BallPhysics table = new BallPhysics(OptionsFragment.BALLS);
        Arrays.fill(table.pocketed, true);
        table.pocketed[0] = table.pocketed[1] = table.pocketed[9] = false;
        table.speed[0] = 1.5f;
        table.spin[0] = 0.5f;
        table.speed[1] = 1.8f;
        table.spin[1] = 0.8f;
        table.speed[9] = 0.3f;
        table.spin[9] = 0.3f;
        view.physics = table;
        view.breakShot = false;
        view.currentPlayer = 0;
        // The angle comes from the differences between ball 1's and ball 0's values, each less
        // 0.012. The second shot reuses it because ball 8 later gets ball 1's values and ball 0
        // gets its own values back.
        float angle = (float) Math.atan2(0.8f - 0.5f - 0.012f, 1.8f - 1.5f - 0.012f);
        view.shoot(angle, 0.5f);
        // Eight simulated seconds let the shot finish. Potting ball 1 scores for player 0, who
        // keeps the turn, and phase stays 0.
        idle(8000);
        assertTrue(view.physics.pocketed[1]);
        assertEquals(1, view.scores[0]);
        assertEquals(0, view.currentPlayer);
        assertEquals(0, view.phase);
        // solids cleared: the eight wins it
        view.physics.pocketed[8] = false;
        view.physics.speed[8] = 1.8f;
        view.physics.spin[8] = 0.8f;
        view.physics.speed[0] = 1.5f;
        view.physics.spin[0] = 0.5f;
        // The foul and cue-lock flags are cleared before the second shot. Potting the eight then
        // moves phase to 4 and records 1.
        view.foulPending = false;
        view.cueLocked = false;
        view.shoot(angle, 0.5f);
        idle(8000);
        assertEquals(4, view.phase);
        assertRecorded(view, 1);
    }
}
