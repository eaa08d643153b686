/*
 * A single function object whose kind byte chooses which part of an AndroidComposeView it returns,
 * or which action it runs on it. Kinds 3 to 8 and the default cast the argument to lv4 and return
 * one of the view's services without using the argument further. Kind 0 creates a session object,
 * kind 1 runs a callback on the view's looper and kind 2 moves focus; kinds 1 and 2 return
 * KotlinUnit.a.
 */
package unnamed;

import android.os.Handler;
import android.os.Looper;

public final class OwnerPropertyGetter implements UnaryFunction {

    public final byte kind;
    public final AndroidComposeView owner;

    public OwnerPropertyGetter(AndroidComposeView owner, byte kind) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public final Object g(Object arg) {
        byte kind = this.kind;
        KotlinUnit unit = KotlinUnit.a;
        AndroidComposeView view = this.owner;

        switch (kind) {

            // Builds an AndroidPlatformTextInputSession from owner, its text input service and the passed scope.
            case 0: {
                CoroutineScope scope = (CoroutineScope) arg;
                return new AndroidPlatformTextInputSession(view,
                        view.getTextInputService(),
                        scope);
            }
            case 1: {
                Function0 computeSnapshot = (Function0) arg;
                Handler rootForTest = view.getHandler();
                Looper rootOfTest = rootForTest != null ? rootForTest.getLooper() : null;
                Looper currentLooper = Looper.myLooper();
                // Runs the callback inline when the current thread's looper is the view's looper;
                // when the view has no handler and the thread has no looper, both values are null
                // and it also runs inline.
                if (rootOfTest == currentLooper) {
                    computeSnapshot.a();
                } else {
                    Handler rootForTest2 = view.getHandler();
                    // Otherwise the callback is posted to the view's handler, and a view with no
                    // handler drops it.
                    if (rootForTest2 != null) {
                        rootForTest2.post(new FunctionRunnable(
                                computeSnapshot,
                                (byte) 0));
                    }
                }
                return unit;
            }
            case 2: {
                FocusDirection direction = (FocusDirection) arg;
                ComposeViewFocusOwner focusOwner = view.getFocusOwner();
                int i = direction.a;
                FocusOwnerImpl focusTransactionManager = (FocusOwnerImpl) focusOwner;
                // Whatever g returns is discarded, and the caller gets unit.
                focusTransactionManager.g(i, false);
                return unit;
            }
            case 3: {
                // The argument is only cast, so a value that is not an lv4 throws
                // ClassCastException; otherwise its value is unused.
                lv4 owner = (lv4) arg;
                return view.getSavedStateRegistry();
            }
            case 4: {
                lv4 owner2 = (lv4) arg;
                return view.getScrollCaptureInProgress();
            }
            case 5: {
                lv4 owner3 = (lv4) arg;
                return view.getInputModeManager();
            }
            case 6: {
                lv4 owner4 = (lv4) arg;
                return view.getTextInputService();
            }
            case 7: {
                lv4 owner5 = (lv4) arg;
                return view.getSoftwareKeyboardController();
            }
            case 8: {
                lv4 owner6 = (lv4) arg;
                return view.getTextToolbar();
            }
            // Any kind above 8 also ends up here and returns the pointer icon service.
            default: {
                lv4 owner7 = (lv4) arg;
                return view.getPointerIconService();
            }
        }
    }
}
