/*
 * Runs one deferred action on a SearchPanel, chosen by mode. The actions are queuing an idle task,
 * reapplying or setting the result mode, fitting the search hint to the input width, lifting the
 * panel above the keyboard, or clearing stored recent searches.
 */
package unnamed;

import android.os.Looper;
import android.text.SpannableString;
import android.text.style.RelativeSizeSpan;
import android.view.View;

import com.al.mansi.studio.winx2.launcher.two.R;
import com.calroro.computerlauncher2.panel.SearchPanel;

public final class SearchPanelTask
implements Runnable {
    public final byte mode;
    public final SearchPanel panel;

    public SearchPanelTask(SearchPanel searchPanel, byte b) {
        this.mode = b;
        this.panel = searchPanel;
    }

    @Override
    public final void run() {
        byte by = this.mode;
        SearchPanel searchPanel = this.panel;
        switch (by) {
            // Unlisted modes, such as 5, switch the panel to result mode 2.
            default: {
                String[] quickAppKeywords = SearchPanel.quickAppKeywords;
                searchPanel.setResultMode(2);
                return;
            }
            case 4: {
                String[] quickAppKeywords = SearchPanel.quickAppKeywords;
                // Removes "recent_searches" from the "search_panel" preferences with an
                // asynchronous apply, then calls refreshResults.
                searchPanel.getContext().getSharedPreferences("search_panel", 0).edit().remove("recent_searches").apply();
                searchPanel.refreshResults();
                return;
            }
            case 3: {
                String[] quickAppKeywords = SearchPanel.quickAppKeywords;
                // How far the bottom of the panel is covered by the keyboard
                int n = 0;
                // Overlap is the panel's bottom edge minus the top of the keyboard area. For a
                // panel at y 1000 with height 800, a root height of 2000 and a 600 keyboard, n =
                // 1800 - 1400 = 400. It stays 0 when no keyboard height is known or the panel is
                // detached.
                if (searchPanel.keyboardHeight > 0 && searchPanel.isAttachedToWindow()) {
                    int[] nArray = new int[2];
                    searchPanel.getLocationOnScreen(nArray);
                    n = nArray[1] + searchPanel.getHeight() - (searchPanel.getRootView().getHeight() - searchPanel.keyboardHeight);
                }
                int n2 = Math.max(0, (searchPanel.getHeight() - searchPanel.dp(120.0f)));
                // The overlap is clamped between 0 and n2, then added to the base padding; with n
                // = 400 and n2 = 500 the bottom padding becomes panelPadding + 400.
                int n3 = searchPanel.panelPadding + Math.max(0, Math.min(n, n2));
                View view = searchPanel.unusedLayoutK;
                int visibility = searchPanel.pendingFlag || n3 > searchPanel.panelPadding ? View.GONE : View.VISIBLE;
                view.setVisibility(visibility);
                if (searchPanel.getPaddingBottom() == n3) return;
                searchPanel.setPadding(searchPanel.getPaddingLeft(), searchPanel.getPaddingTop(), searchPanel.getPaddingRight(), n3);
                return;
            }
            case 2: {
                String[] quickAppKeywords = SearchPanel.quickAppKeywords;
                // Shrink the hint to fit the input, or fall back to the short hint
                String object = searchPanel.getStringRes(R.string.search_panel_hint);
                // f is the input width divided by the hint text width, taken as 1 while the input
                // has no width. For example, 300 over 350 gives about 0.86, which lands in the
                // scaled case at size 0.84.
                float f = searchPanel.searchInput.getWidth() <= 0 ? 1.0f : (float)searchPanel.searchInput.getWidth() / Math.max(1.0f, searchPanel.searchInput.getPaint().measureText(object));
                if (f < 0.76f) {
                    searchPanel.searchInput.setHint(searchPanel.getStringRes(R.string.search));
                    return;
                }
                if (f < 1.0f) {
                    SpannableString spannableString = new SpannableString(object);
                    spannableString.setSpan(new RelativeSizeSpan(f * 0.98f), 0, object.length(), 0);
                    searchPanel.searchInput.setHint((CharSequence)spannableString);
                    return;
                }
                searchPanel.searchInput.setHint(object);
                return;
            }
            case 1: {
                String[] quickAppKeywords = SearchPanel.quickAppKeywords;
                searchPanel.setResultMode(searchPanel.resultMode);
                return;
            }
            case 0: 
        }
        // Mode 0 falls through to here and queues a PanelIdleTask with mode 4, which runs when
        // this thread's message queue goes idle.
        String[] quickAppKeywords = SearchPanel.quickAppKeywords;
        Looper.myQueue().addIdleHandler(new PanelIdleTask(searchPanel, (byte)4));
    }
}
