package unnamed;

import com.calroro.computerlauncher2.home.HomeScreenView;

/**
 * Runs when work on a target is done. Kind 15: a home screen's icons were restyled, so it is
 * redrawn and its callback told. Other kinds pass the finished work on to the target's runnable.
 */
public final class DropAction implements Runnable, IconLoadListener {
    public final byte kind;
    public final Object target;
    public final Object payload;

    public DropAction(HomeScreenView home, Callback callback, byte kind) {
        this.kind = kind;
        this.target = home;
        this.payload = callback;
    }

    public DropAction(Object target, Object payload, byte kind) {
        this.kind = kind;
        this.target = target;
        this.payload = payload;
    }

    @Override
    public void refreshView() {
        run();
    }

    @Override
    public void run() {
        if (kind == 15) {
            ((HomeScreenView) target).invalidate();
            ((Callback) payload).run();
            return;
        }
        if (payload instanceof Runnable) {
            ((Runnable) payload).run();
        }
    }
}
