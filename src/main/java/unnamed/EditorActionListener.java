package unnamed;

import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import com.calroro.computerlauncher2.games.PlayerProfileActivity;

/**
 * The keyboard's action key on a one-line field; kind picks the owner. Kind 1: the file list's
 * search field, which filters as it is typed, so the action only closes the keyboard. Kind 4: the
 * player profile's name field saves the name. Kind 8: the to-do list's add field adds the item.
 * The enter key of a hardware keyboard counts as the action.
 */
public final class EditorActionListener implements TextView.OnEditorActionListener {

    public final byte kind;
    public final Object owner;

    public EditorActionListener(Object owner, byte kind) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public final boolean onEditorAction(TextView view, int actionId, KeyEvent event) {
        boolean enter = event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER;
        if (enter && event.getAction() != KeyEvent.ACTION_DOWN) {
            // The key's release after a handled press.
            return true;
        }
        boolean action = enter || actionId == EditorInfo.IME_ACTION_DONE
                || actionId == EditorInfo.IME_ACTION_SEARCH || actionId == EditorInfo.IME_ACTION_GO
                || actionId == EditorInfo.IME_ACTION_SEND;
        if (!action) return false;
        switch (kind) {
            case 1:
                ((FileListFragment) owner).hideKeyboard();
                return true;
            case 4:
                ((PlayerProfileActivity) owner).saveName();
                return true;
            case 8:
                ((PrefsHolder) owner).addTodoItem();
                return true;
            default:
                return false;
        }
    }
}
