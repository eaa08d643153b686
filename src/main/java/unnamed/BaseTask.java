package unnamed;

import androidx.activity.OnBackPressedCallback;

/**
 * A small UI action that can also stand as a back-press callback (enabled as given) or be posted
 * as a Runnable; both run {@link #run2}, which by default runs {@link #runTask}. The lifecycle
 * hooks do nothing unless overridden.
 */
public abstract class BaseTask extends OnBackPressedCallback implements Runnable {
    public BaseTask(boolean enabled) {
        super(enabled);
    }

    public void runTask() {
    }

    public void run2() {
        runTask();
    }

    @Override
    public void handleOnBackPressed() {
        run2();
    }

    @Override
    public void run() {
        run2();
    }

    public void onStart() {
    }

    public void onPause(UiEvent event) {
    }

    public void onStop(UiEvent event) {
    }
}
