/*
 * Runs the join-by-code path against an HTTP server on loopback. The base_url setting points at
 * it, the games screen's Join opens ChallengesActivity, and the code typed there is posted; the
 * challenge in the answer is then saved, listed and marked. Clicking its row starts a game
 * carrying the challenge's id, seed and settings, and back in that game shows a leave dialog
 * instead of finishing. Reopening the challenges for that id marks it again with no code field.
 * Helpers find the first view matching a text or content description, and the first EditText in a
 * tree.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.test.core.app.ApplicationProvider;

import com.al.mansi.studio.winx2.launcher.two.R;
import com.calroro.computerlauncher2.games.ChallengesActivity;
import com.calroro.computerlauncher2.games.GameActivity;
import com.calroro.computerlauncher2.games.GamesActivity;
import com.sun.net.httpserver.HttpServer;

import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.ArrayList;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The games screen's Join opens the challenges to join one by its code, through the game service. */
@RunWith(RobolectricTestRunner.class)
public class ChallengesJoinTest {
    private final Context app = ApplicationProvider.getApplicationContext();

    /**
     * The flags pick text or content description matching; the first match is used, and get(0)
     * throws when nothing matches.
     */
    private static View withText(View root, CharSequence text, int flags) {
        ArrayList<View> found = new ArrayList<>();
        root.findViewsWithText(found, text, flags);
        return found.get(0);
    }

    /**
     * Depth-first search for the first EditText, or null when the tree has none; the loop
     * condition makes non-group views return null.
     */
    private static EditText field(View view) {
        if (view instanceof EditText) {
            return (EditText) view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            EditText found = field(((ViewGroup) view).getChildAt(i));
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    private ChallengesActivity openStarted(android.app.Activity from) {
        // Robolectric records started activities without launching them, so the recorded Intent is
        // used to build and set up the challenges screen.
        Intent started = shadowOf(from).getNextStartedActivity();
        return Robolectric.buildActivity(ChallengesActivity.class, started).setup().get();
    }

    @Test
    public void aCodeJoinsTheServicesChallengeWhichIsMarkedAndPlaysWithItsSeed() throws Exception {
        // A game service on this machine, which the "base_url" setting points at.
        StringBuilder asked = new StringBuilder();
        // Port 0 on loopback lets the system pick the port, read back below for base_url; a
        // backlog of 0 means the system default.
        HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        // The handler keeps the request body for the code check and answers with one challenge
        // whose id c7, seed 42 and settings level=hard are checked later in the play Intent.
        server.createContext("/challenges/join", exchange -> {
            asked.append(new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8));
            byte[] answer = ("{\"challenge\":{\"id\":\"c7\",\"game\":\"SUDOKU\",\"name\":\"Ann's sudoku\","
                    + "\"rule\":\"time_asc\",\"seed\":42,\"settings\":\"level=hard\"}}").getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(200, answer.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(answer);
            }
        });
        server.start();
        try {
            // commit writes synchronously, so the URL is stored before the games screen is built.
            BackgroundExecutors.getSettings(app).edit()
                    .putString("base_url", "http://localhost:" + server.getAddress().getPort()).commit();
            GamesActivity games = Robolectric.buildActivity(GamesActivity.class).setup().get();
            // The Join control is matched by its content description, not its text.
            withText(games.getWindow().getDecorView(), games.getString(R.string.chl_join),
                    View.FIND_VIEWS_WITH_CONTENT_DESCRIPTION).performClick();
            ChallengesActivity screen = openStarted(games);
            View root = screen.getWindow().getDecorView();
            // The only EditText on the screen is the code field, identified by its hint.
            assertEquals(screen.getString(R.string.chl_entry_hint), field(root).getHint().toString());
            field(root).setText("AB12CD");
            withText(root, screen.getString(R.string.chl_join_button), View.FIND_VIEWS_WITH_TEXT).performClick();
            // The join finishes off the main thread, so this polls up to 50 times, 100 ms apart
            // (about five seconds), running the main looper each time, until a SUDOKU challenge is
            // saved.
            for (int i = 0; i < 50 && ChallengeUtils.loadEntries(app, GameApp.SUDOKU).isEmpty(); i++) {
                Thread.sleep(100L);
                shadowOf(Looper.getMainLooper()).idle();
            }
            // The request body must carry the typed code as a JSON "code" field.
            assertTrue(asked.toString(), asked.toString().contains("\"code\":\"AB12CD\""));
            TextView row = (TextView) withText(root, "Ann's sudoku", View.FIND_VIEWS_WITH_TEXT);
            // A background on the row is what marks it as the joined challenge.
            assertTrue("the joined challenge is not marked", row.getBackground() != null);

            row.performClick();
            Intent play = shadowOf(screen).getNextStartedActivity();
            // The extras carry id, seed and settings as text, the seed 42 becoming "42".
            assertEquals("c7", play.getStringExtra("challenge_id"));
            assertEquals("42", play.getStringExtra("challenge_seed"));
            assertEquals("level=hard", play.getStringExtra("challenge_settings"));
            // Back in the challenge asks before leaving.
            GameActivity game = Robolectric.buildActivity(GameActivity.class, play).setup().get();
            // Back goes through the dispatcher; the game must stay open and show the leave dialog
            // with its title.
            game.getOnBackPressedDispatcher().onBackPressed();
            assertEquals(game.getString(R.string.chl_leave_title), game.leaveDialog.title.getText().toString());
            assertEquals(View.VISIBLE, game.leaveDialog.getVisibility());
            assertFalse(game.isFinishing());

            // Reopened at it from its game, the challenge is marked again, with no code to enter.
            ChallengesActivity.start(games, "c7", false);
            View again = openStarted(games).getWindow().getDecorView();
            assertNull(field(again));
            assertTrue(withText(again, "Ann's sudoku", View.FIND_VIEWS_WITH_TEXT).getBackground() != null);
        } finally {
            // stop(0) shuts the server without waiting for exchanges, inside finally so a failed
            // assert still frees the port.
            server.stop(0);
        }
    }
}
