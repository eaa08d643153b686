package unnamed;

import android.app.Activity;
import android.view.View;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import androidx.core.view.OnApplyWindowInsetsListener;
import androidx.core.view.WindowInsetsCompat;

import com.calroro.computerlauncher2.games.GameActivity;

/**
 * Answers for the game screen: kinds 0 and 1 take the result of the profile screen opened before
 * a first score submit (a name was set: the score goes out now), kind 2 applies the window insets.
 */
public final class GameActivityListener implements ActivityResultCallback<Object>, OnApplyWindowInsetsListener {

    public final byte kind;
    public final GameActivity activity;

    public GameActivityListener(GameActivity activity, byte kind) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public final void onActivityResult(Object result) {
        boolean ok = result instanceof ActivityResult
                ? ((ActivityResult) result).getResultCode() == Activity.RESULT_OK
                : Boolean.TRUE.equals(result);
        if (ok && !activity.isFinishing()) activity.submitLeaderboardScore();
    }

    @Override
    public final WindowInsetsCompat onApplyWindowInsets(View v, WindowInsetsCompat insets) {
        return activity.applyWindowInsets(insets);
    }
}
