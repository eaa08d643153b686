/*
 * Handles one kind of click per instance on one of two targets. With a desktop folder as target,
 * kind 0 passes the tapped item to the home view's listener, and every kind then closes the
 * folder. Any other target is a text tool panel, and its kind picks a branch of the switch: new,
 * previous or next match, replace, replace all, open, save, save as, or show and hide the find
 * panel.
 */
package unnamed;

import android.text.Editable;
import android.view.View;
import android.widget.EditText;

import com.calroro.computerlauncher2.home.HomeScreenView;
import com.calroro.computerlauncher2.tools.ToolActivity;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Clicks of a desktop folder (kind 0 an icon, which opens its item; 1 the scrim and 2 the close
 * button, which close it) and of the text editor's buttons (0 a new note, 1 and 2 the previous
 * and next match, 3 and 4 replace and replace all, 5 open, 6 save, 7 save as, 8 find).
 */
public final class ClickListener2 implements View.OnClickListener {
    public final Object target;
    public final byte kind;

    public ClickListener2(Object target, byte kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        if (target instanceof DesktopChildView) {
            DesktopChildView folder = (DesktopChildView) target;
            if (kind == 0) {
                HomeItem item = view instanceof DesktopItemView ? ((DesktopItemView) view).getItem() : null;
                HomeScreenView home = folder.homeView;
                Object listener = home.itemListener;
                // Nothing opens if the view is not an item view or the listener is not a
                // HomeCallback, yet the folder still closes.
                if (item != null && listener instanceof HomeCallback) {
                    ((HomeCallback) listener).onItemClick(item);
                }
            }
            folder.close();
            return;
        }
        ToolPanelView2 panel = (ToolPanelView2) target;
        EditText editor = (EditText) panel.mainView;
        switch (kind) {
            case 0:
                panel.confirmDiscard(() -> editor.setText(""));
                break;
            case 1:
                panel.findMatch(false);
                break;
            case 2:
                panel.findMatch(true);
                break;
            case 3: {
                Pattern pattern = panel.buildSearchPattern();
                int start = editor.getSelectionStart();
                int end = editor.getSelectionEnd();
                // Replace acts only when the selection is non-empty and wholly matches the
                // pattern, so a stale selection is left alone; either way it then moves to the
                // next match.
                if (pattern != null && start >= 0 && end > start
                        && pattern.matcher(editor.getText().subSequence(start, end)).matches()) {
                    editor.getText().replace(start, end, panel.replaceOrToView.getText());
                }
                panel.findMatch(true);
                break;
            }
            case 4: {
                Pattern pattern = panel.buildSearchPattern();
                if (pattern != null) {
                    Editable text = editor.getText();
                    Matcher matcher = pattern.matcher(text);
                    // quoteReplacement makes $ and \ in the replacement text literal rather than
                    // group references.
                    editor.setText(matcher.replaceAll(Matcher.quoteReplacement(panel.replaceOrToView.getText().toString())));
                }
                // The match count is refreshed even when no pattern could be built.
                panel.updateMatchCount();
                break;
            }
            case 5:
                panel.confirmDiscard(() -> ((ToolActivity) panel.getContext()).launchOpenDocument(91, "text/*"));
                break;
            case 6:
                panel.saveDraft();
                break;
            case 7:
                panel.launchSaveAs();
                break;
            // Kind 8, and any other kind not listed, toggles the find panel between visible and
            // gone.
            default:
                View findPanel = panel.panelView;
                findPanel.setVisibility(findPanel.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE);
                break;
        }
    }
}
