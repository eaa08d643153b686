/*
 * Reacts to edits in several search boxes, picking its behaviour from the mode byte. In mode 0,
 * each change sends a suggestion request for the trimmed text while the device is online. Mode 17
 * filters the widget picker's two adapters. Any other mode filters the launcher's app lists in
 * onTextChanged. The first non-empty query saves the adapter's unfiltered list in pendingApps, and
 * clearing the text puts it back, while the pinned page is rebuilt from installedApps instead. The
 * activity's searchPending flag makes the analytics event fire once each time typing starts after
 * the box was empty.
 */
package unnamed;

import android.net.Uri;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.TextView;

import com.al.mansi.studio.winx2.launcher.two.R;
import com.calroro.computerlauncher2.FileExplorerApp;
import com.calroro.computerlauncher2.activity.MainActivity;
import com.calroro.computerlauncher2.model.StartMenuApp;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Locale;

public final class SearchTextWatcher implements TextWatcher {

    /**
     * 0 and 17 have their own paths; any other value runs the app filter.
     */
    public final byte mode;
    public final MainActivity activity;
    /**
     * Only the picker constructor sets this, and filterWidgets reads it, so mode 17 needs that
     * constructor.
     */
    public WidgetPickerDialog picker;

    public SearchTextWatcher(MainActivity activity, byte mode) {
        this.mode = mode;
        this.activity = activity;
    }

    /** Mode 17: the widget picker's search filters both of its widget lists. */
    public SearchTextWatcher(WidgetPickerDialog picker, byte mode) {
        this(picker.activity, mode);
        this.picker = picker;
    }

    @Override
    public final void afterTextChanged(android.text.Editable s) {
        switch (this.mode) {
            case 0:
                // Blank or whitespace-only text, or no network, sends nothing.
                if (!s.toString().trim().isEmpty() && DialogUtils.isOnline(
                        this.activity.context)) {
                    String query = s.toString().trim();
                    // The query is URI-encoded so spaces and symbols survive. The response goes to
                    // an ApiResult bound to this query, and errors go to a ResponseErrorHandler.
                    String url = "https://google.com/complete/search?client=chrome&q=" +
                                 Uri.encode(query);
                    FileExplorerApp.getInstance()
                            .enqueue(new SuggestionRequest(0, url, new ApiResult(this.activity, query, (byte) 8),
                                             new ResponseErrorHandler((byte) 28)));
                }
            default:
        }
    }

    @Override
    public final void beforeTextChanged(CharSequence s, int start, int before, int count) {
        switch (this.mode) {
        }
    }

    @Override
    public final void onTextChanged(CharSequence s, int start, int before, int count) {
        // Index for the pinned-page filter loop below.
        int i = 0;
        switch (this.mode) {
            // Mode 0 does its work in afterTextChanged instead.
            case 0:
                return;
            case 17:
                filterWidgets(s);
                return;
        }
        // installedApps is the full source list; displayedApps is what the pinned page shows,
        // rebuilt from it on each change.
        ArrayList<StartMenuApp> displayApps = this.activity.installedApps;
        ArrayList<StartMenuApp> displayedApps = this.activity.displayedApps;
        StartMenuView menuView = this.activity.startMenuView;
        // The header reads the apps title while text is present and the pinned title once it is
        // cleared.
        if (menuView != null) {
            boolean isEmpty = s.toString().isEmpty();
            TextView textView = menuView.pinnedLabel;
            if (textView != null) {
                textView.setText(!isEmpty ? R.string.apps : R.string.pinned);
            }
        }
        if (!s.toString().isEmpty()) {
            if (this.activity.searchPending) {
                Analytics.logEvent("search");
            }
            this.activity.searchPending = false;
            String query = s.toString().toUpperCase();
            if (this.activity.allAppsMode) {
                // Page 0 of the start menu pager is the pinned page; the other pages use
                // filterApps and the all-apps adapter.
                if (menuView != null && menuView.pager.getCurrentItem() == 0) {
                    ArrayList<StartMenuApp> pinnedFiltered = new ArrayList<>();
                    // An app is kept when its upper-cased name contains the upper-cased query
                    // anywhere, so query "am" keeps "Camera"; null entries and null names are
                    // skipped.
                    while (i < displayApps.size()) {
                        if (displayApps.get(i) != null && displayApps.get(i).name !=
                                                          null && (displayApps.get(i).name
                                .toUpperCase().startsWith(query) || displayApps.get(i).name
                                .toUpperCase().contains(query))) {
                            pinnedFiltered.add(displayApps.get(i));
                        }
                        i++;
                    }
                    // Matches are sorted with an AppComparator, then replace displayedApps in
                    // place.
                    Collections.sort(pinnedFiltered, new AppComparator((byte) 17));
                    displayedApps.clear();
                    displayedApps.addAll(pinnedFiltered);
                    if (menuView != null) {
                        PinnedAppsFragment pinnedFragment = menuView.pinnedFragment;
                        if (pinnedFragment != null) {
                            CategoryAdapter baseRecyclerAdapter = pinnedFragment.pinnedAdapter;
                            if (baseRecyclerAdapter != null) {
                                baseRecyclerAdapter.refresh();
                            }
                        }
                    }
                } else {
                    ArrayList<StartMenuApp> filtered = this.activity.filterApps(query);
                    if (menuView != null) {
                        AllAppsFragment allAppsFragment = menuView.allAppsFragment;
                        if (allAppsFragment != null) {
                            AppsListAdapter adapter = allAppsFragment.appsAdapter;
                            if (adapter != null) {
                                // The unfiltered list is saved only on the first filtered
                                // keystroke. Later keystrokes keep that snapshot, so the restore
                                // below brings back the list as it was before the search.
                                if (adapter.pendingApps == null) {
                                    adapter.pendingApps =
                                            new ArrayList<>(adapter.visibleApps);
                                }
                                ArrayList<StartMenuApp> list =
                                        adapter.visibleApps;
                                list.clear();
                                list.addAll(filtered);
                                adapter.refresh();
                            }
                        }
                    }
                }
            } else {
                // Outside all-apps mode, the same snapshot-and-replace runs on the apps screen's
                // adapter.
                ArrayList<StartMenuApp> filtered = this.activity.filterApps(query);
                AppsScreen appsGroup = this.activity.appsScreen;
                if (appsGroup != null) {
                    AppsListAdapter adapter =
                            (AppsListAdapter) appsGroup.adapter;
                    if (adapter.pendingApps == null) {
                        adapter.pendingApps =
                                new ArrayList<>(
                                        ((AppsListAdapter) this.activity.appsScreen.adapter).visibleApps);
                    }
                    ArrayList<StartMenuApp> list =
                            ((AppsListAdapter) this.activity.appsScreen.adapter).visibleApps;
                    list.clear();
                    list.addAll(filtered);
                    ((AppsListAdapter) this.activity.appsScreen.adapter).refresh();
                }
            }
            return;
        } else if (this.activity.allAppsMode) {
            if (menuView != null && menuView.pager.getCurrentItem() == 0) {
                // The pinned page is rebuilt from the full installedApps list, without the sort
                // used while filtering.
                displayedApps.clear();
                displayedApps.addAll(displayApps);
                if (menuView != null) {
                    PinnedAppsFragment pinnedFragment = menuView.pinnedFragment;
                    if (pinnedFragment != null) {
                        CategoryAdapter baseRecyclerAdapter = pinnedFragment.pinnedAdapter;
                        if (baseRecyclerAdapter != null) {
                            baseRecyclerAdapter.refresh();
                        }
                    }
                }
            } else if (menuView != null) {
                AllAppsFragment allAppsFragment = menuView.allAppsFragment;
                if (allAppsFragment != null) {
                    AppsListAdapter adapter = allAppsFragment.appsAdapter;
                    // Restores only when a snapshot exists, then drops it so the next search takes
                    // a fresh one.
                    if (adapter != null && adapter.pendingApps != null) {
                        ArrayList<StartMenuApp> list =
                                adapter.visibleApps;
                        list.clear();
                        list.addAll(adapter.pendingApps);
                        adapter.refresh();
                        adapter.pendingApps = null;
                    }
                }
            }
        } else {
            AppsScreen appsGroup = this.activity.appsScreen;
            if (appsGroup != null) {
                AppsListAdapter adapter =
                        (AppsListAdapter) appsGroup.adapter;
                if (adapter != null && adapter.pendingApps != null) {
                    ArrayList<StartMenuApp> list =
                            adapter.visibleApps;
                    list.clear();
                    list.addAll(adapter.pendingApps);
                    adapter.refresh();
                    ((AppsListAdapter) this.activity.appsScreen.adapter).pendingApps = null;
                }
            }
        }
        // Reached only with empty text, since the non-empty path returns early; this arms the
        // analytics event for the next search.
        this.activity.searchPending = true;
    }

    private final void handleAfterText(android.text.Editable s) {
    }

    private final void handleBeforeText(int start, int count, int after,
                                        CharSequence s) {
    }

    private final void handleTextEdit(int start, int count, int after, CharSequence s) {
    }

    private final void handleTextChanged(int start, int count, int after,
                                         CharSequence s) {
    }

    /**
     * Lower-cases the trimmed query with the default locale and pushes it into both adapters, then
     * updates the empty state once both have filtered. The clear button follows the raw length, so
     * text of only spaces shows it while the query is empty.
     */
    private void filterWidgets(CharSequence s) {
        WidgetPickerDialog dialog = this.picker;
        String query = s.toString().trim().toLowerCase(Locale.getDefault());
        dialog.clearButton.setVisibility(s.length() == 0 ? View.GONE : View.VISIBLE);
        dialog.launcherAdapter.query = query;
        dialog.launcherAdapter.applyQuery();
        dialog.systemAdapter.query = query;
        dialog.systemAdapter.applyQuery();
        dialog.updateEmptyState();
    }
}
