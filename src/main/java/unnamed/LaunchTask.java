package unnamed;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import com.al.mansi.studio.winx2.launcher.two.R;
import com.calroro.computerlauncher2.games.PlayerProfileActivity;

/**
 * Takes the result of background work for the player profile screen, or starts a launch request;
 * kind says which. For the profile screen: kind 0 gets the picked photo and decodes it off the UI
 * thread; kinds 1 and 2 get the outcome of saving the photo or the name; kinds 4 and 5 get the
 * profile loaded when the screen opens. A PlayerProfile result means success.
 */
public class LaunchTask implements Runnable {

    public final byte kind;
    public final Object target;
    public Object result;

    public LaunchTask(PlayerProfileActivity activity, byte kind) {
        this.kind = kind;
        this.target = activity;
    }

    public LaunchTask(LaunchRequest request, byte kind) {
        this.kind = kind;
        this.target = request;
    }

    /** Keeps the result and handles it on the screen's UI thread. */
    public void onResult(Object result) {
        this.result = result;
        if (target instanceof Activity) {
            ((Activity) target).runOnUiThread(this);
        } else {
            run();
        }
    }

    @Override
    public void run() {
        if (target instanceof LaunchRequest) {
            // A request that no prompt intercepted opens what it names.
            LaunchRequest request = (LaunchRequest) target;
            Intent intent = new Intent(request.name);
            if (request.params != null) {
                intent.putExtras(request.params);
            }
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            try {
                request.context.startActivity(intent);
            } catch (RuntimeException e) {
                Logger3.logError("LaunchTask", e);
            }
            return;
        }
        PlayerProfileActivity activity = (PlayerProfileActivity) target;
        if (activity.isFinishing() || activity.isDestroyed()) {
            return;
        }
        switch (kind) {
            case 0: {
                Uri uri = (Uri) result;
                if (uri != null) {
                    activity.saving = true;
                    PlayerProfileActivity.backgroundExecutor.execute(() -> activity.decodeAndFit(uri));
                }
                return;
            }
            case 1:
            case 2: {
                activity.saving = false;
                activity.saveButton.setAlpha(1.0f);
                if (!(result instanceof PlayerProfile)) {
                    activity.showToast(activity.getString(R.string.lb_error));
                    return;
                }
                activity.bindProfile((PlayerProfile) result);
                BackgroundExecutors.prefs(activity).edit().putBoolean("named", true).apply();
                if (kind == 2 && activity.getIntent().getBooleanExtra("before_submit", false)) {
                    activity.setResult(Activity.RESULT_OK);
                    activity.finish();
                    return;
                }
                activity.showToast(activity.getString(R.string.lb_saved));
                return;
            }
            default:
                activity.saving = false;
                if (result instanceof PlayerProfile) {
                    activity.bindProfile((PlayerProfile) result);
                }
        }
    }
}
