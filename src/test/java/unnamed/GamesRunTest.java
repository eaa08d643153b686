/*
 * Opens every GameApp entry through its tile on the games list, and a few hub destinations through
 * their buttons. Each time it takes the intent that GamesActivity started, checks that the
 * manifest resolves it, and builds that activity. Each game then gets 25 random down, move and up
 * gestures, with looper time and a draw after each. Any throwable, on the test thread or on a
 * worker thread, goes into one report, and the test passes only if that report stays empty.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import com.calroro.computerlauncher2.games.GameActivity;
import com.calroro.computerlauncher2.games.GamesActivity;

import java.io.PrintWriter;
import java.io.StringWriter;
import java.time.Duration;
import java.util.Random;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** Every game, and every screen of the games hub, opens from the games list and runs without a crash. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w400dp-h800dp-port-mdpi")
public class GamesRunTest {

    /**
     * Collects every crash as its source followed by its stack trace. It is appended under a lock
     * because the uncaught handler runs on whichever thread crashed.
     */
    private final StringBuilder crashes = new StringBuilder();

    private void crashed(Object where, Throwable e) {
        StringWriter trace = new StringWriter();
        e.printStackTrace(new PrintWriter(trace));
        synchronized (crashes) {
            crashes.append(where).append(": ").append(trace).append('\n');
        }
    }

    /** The activity that {@code from} started last, registered in the manifest, set up. */
    private static Activity openStarted(Activity from) {
        // getNextStartedActivity removes the most recent start request, so each call consumes one
        // intent. A null from resolveActivity means the target is not declared in the manifest.
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertNotNull("nothing started", intent);
        assertNotNull(intent.getComponent() + " is not in the manifest", from.getPackageManager().resolveActivity(intent, 0));
        try {
            Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
            Activity activity = Robolectric.buildActivity(type, intent).setup().get();
            shadowOf(Looper.getMainLooper()).idle();
            return activity;
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    @Test
    public void everyGameOpensFromTheListAndPlaysTouches() {
        // a crash on a worker thread counts too
        Thread.UncaughtExceptionHandler before = Thread.getDefaultUncaughtExceptionHandler();
        // Replaces the default handler for the run and restores the saved one afterwards, so
        // crashes on other threads are reported under the thread's name.
        Thread.setDefaultUncaughtExceptionHandler((thread, e) -> crashed(thread.getName(), e));
        GamesActivity games = Robolectric.buildActivity(GamesActivity.class).setup().get();
        for (GameApp app : GameApp.values()) {
            try {
                // the list's tile
                new ClickHandler(games, "grid", app, (byte) 10).onClick(null);
                // The tile's click must start GameActivity; openStarted fails the game if nothing
                // was started or the manifest lacks the target.
                GameActivity activity = (GameActivity) openStarted(games);
                BaseGameView view = activity.gameView;
                int w = view.getWidth(), h = view.getHeight();
                assertTrue("no size", w > 0 && h > 0);
                Canvas canvas = new Canvas(Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888));
                // Seeding with the ordinal gives each game the same taps on every run, so a crash
                // repeats.
                Random random = new Random(app.ordinal());
                for (int k = 0; k < 25; k++) {
                    float x = w * random.nextFloat(), y = h * random.nextFloat();
                    long t = SystemClock.uptimeMillis();
                    for (int action : new int[]{MotionEvent.ACTION_DOWN, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_UP}) {
                        // The down lands at (x, y), while the move and up drift up to 20 pixels
                        // either side horizontally, so both taps and short drags are exercised.
                        MotionEvent e = MotionEvent.obtain(t, t, action, action == MotionEvent.ACTION_DOWN ? x : x + 40 * random.nextFloat() - 20, y, 0);
                        view.dispatchTouchEvent(e);
                        e.recycle();
                    }
                    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(250));
                    view.draw(canvas);
                }
                activity.finish();
            } catch (Throwable e) {
                // A failure in one game is recorded and the loop goes on, so a single run lists
                // every broken game.
                crashed(app, e);
            }
        }
        Thread.setDefaultUncaughtExceptionHandler(before);
        assertEquals("", crashes.toString());
    }

    @Test
    public void hubScreensOpen() {
        GamesActivity games = Robolectric.buildActivity(GamesActivity.class).setup().get();
        // Button codes 0, 5 and 6 must open the challenges, badges and profile screens. A long
        // press on the SUDOKU tile with code 1 must open the leaderboard.
        new GamesClickListener(games, (byte) 0).onClick(null);
        assertEquals("com.calroro.computerlauncher2.games.ChallengesActivity", openStarted(games).getClass().getName());
        new GamesClickListener(games, (byte) 5).onClick(null);
        assertEquals("com.calroro.computerlauncher2.games.BadgesActivity", openStarted(games).getClass().getName());
        new GamesClickListener(games, (byte) 6).onClick(null);
        assertEquals("com.calroro.computerlauncher2.games.PlayerProfileActivity", openStarted(games).getClass().getName());
        new LongClickHandler(games, GameApp.SUDOKU, (byte) 1).onLongClick(new View(games));
        assertEquals("com.calroro.computerlauncher2.games.LeaderboardActivity", openStarted(games).getClass().getName());
    }
}
