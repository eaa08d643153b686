package unnamed;

import android.content.Context;

import androidx.activity.OnBackPressedCallback;
import androidx.activity.OnBackPressedDispatcher;

import com.google.android.material.bottomsheet.BottomSheetDialog;

/**
 * Stand-in for a bottom-sheet dialog of a newer Material library (a ComponentDialog there): d() is
 * its back-press dispatcher, whose b adds a callback. A back press goes to the enabled callbacks
 * first, and cancels the dialog when none takes it.
 */
public class ComponentBottomSheetDialog extends BottomSheetDialog {
    /** The dialog's back-press dispatcher. */
    public final class Dispatcher {
        final OnBackPressedDispatcher dispatcher = new OnBackPressedDispatcher(ComponentBottomSheetDialog.super::onBackPressed);

        public void b(OnBackPressedCallback callback) {
            dispatcher.addCallback(callback);
        }
    }

    private final Dispatcher backDispatcher = new Dispatcher();

    public ComponentBottomSheetDialog(Context context, int theme) {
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
