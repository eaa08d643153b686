package unnamed;

import android.content.Context;

import androidx.activity.OnBackPressedCallback;
import androidx.activity.OnBackPressedDispatcher;

import com.google.android.material.bottomsheet.BottomSheetDialog;

/**
 * Stand-in for a renamed bottom-sheet dialog of a newer Material library: d() is its back-press
 * dispatcher, whose b adds a callback. A back press goes to the enabled callbacks first, and
 * cancels the dialog when none takes it.
 */
public class p30 extends BottomSheetDialog {
    /** The dialog's back-press dispatcher. */
    public final class Dispatcher {
        final OnBackPressedDispatcher dispatcher = new OnBackPressedDispatcher(p30.super::onBackPressed);

        public void b(OnBackPressedCallback callback) {
            dispatcher.addCallback(callback);
        }
    }

    private final Dispatcher backDispatcher = new Dispatcher();

    public p30(Context context, int theme) {
        super(context, theme);
    }

    public Dispatcher d() {
        return backDispatcher;
    }

    @Override
    public void onBackPressed() {
        backDispatcher.dispatcher.onBackPressed();
    }
}
