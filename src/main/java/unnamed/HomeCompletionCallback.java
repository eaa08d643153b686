package unnamed;

import com.calroro.computerlauncher2.home.HomeScreenView;

/** Runs once a home screen page has loaded: it redraws that page. */
public final class HomeCompletionCallback implements Runnable {
    public final byte kind;
    public final ActivityActionTask task;
    public final HomeScreenView view;
    public final boolean flag;

    public HomeCompletionCallback(byte kind, ActivityActionTask task, HomeScreenView view, boolean flag) {
        this.kind = kind;
        this.task = task;
        this.view = view;
        this.flag = flag;
    }

    @Override
    public void run() {
        view.refreshView();
    }
}
