/*
 * Builds the app picker in code: a search field, a progress bar, the list and, in multi-select
 * mode only, a done button. At the end of onCreate, a new thread runs a UiTaskRunner. onListReady
 * copies appCount into roomLeft and updates the button. Every edit to the search text rebuilds the
 * shown list from primaryApps followed by secondaryApps. addSelected writes each picked app as an
 * item in ViewItemTable on a background thread, then returns RESULT_OK.
 */
package com.calroro.computerlauncher2.activity;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.al.mansi.studio.winx2.launcher.two.R;
import com.calroro.computerlauncher2.FileExplorerApp;
import com.calroro.computerlauncher2.model.AppDetail;

import desktop.Entity.ViewItem;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Locale;

import unnamed.AppListAdapter;
import unnamed.BaseActivity;
import unnamed.Logger3;
import unnamed.UiTaskRunner;

/**
 * Picks apps. With "isAddApps" several, up to the room left in the folder ("folderName" on page
 * "pageNo"), which are added to it; otherwise one, which goes back to the caller with the slot it
 * is for ("position", "name", "isTaskBar", "section"). The list loads off the main thread and can
 * be searched by name.
 */
public class AppsListActivity extends BaseActivity {
    /**
     * filterApps shows these apps before secondaryApps.
     */
    public final ArrayList primaryApps = new ArrayList();
    public final ArrayList secondaryApps = new ArrayList();
    public final HashMap appsByGroup = new HashMap();
    /**
     * refresh and addSelected read this set, but nothing in this class adds to it.
     */
    public final HashSet selectedApps = new HashSet();
    public ArrayList appList = new ArrayList();
    public AppListAdapter appAdapter;
    public int appCount;
    public int roomLeft;
    public boolean multiSelect;
    public boolean isTaskBar;
    public String name;
    public String parentFolder;
    public int pageNo;
    public int position;
    public int section;
    public View progressView;
    public EditText searchInput;
    private RecyclerView listView;
    private Button doneButton;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // When the extras are missing, this is a single pick with position -1, section 0 and page
        // 0.
        multiSelect = getIntent().getBooleanExtra("isAddApps", false);
        isTaskBar = getIntent().getBooleanExtra("isTaskBar", false);
        name = getIntent().getStringExtra("name");
        parentFolder = getIntent().getStringExtra("folderName");
        pageNo = getIntent().getIntExtra("pageNo", 0);
        position = getIntent().getIntExtra("position", -1);
        section = getIntent().getIntExtra("section", 0);

        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        searchInput = new EditText(this);
        searchInput.setHint(R.string.explore_search_hint);
        searchInput.setSingleLine(true);
        searchInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Runs after every edit, so each keystroke builds a new list and a new adapter.
                filterApps(s.toString());
            }
        });
        // -1 is MATCH_PARENT and -2 is WRAP_CONTENT. The list's height 0 with weight 1 makes it
        // fill the space the other views leave.
        root.addView(searchInput, new LinearLayout.LayoutParams(-1, -2));
        progressView = new ProgressBar(this);
        root.addView(progressView, new LinearLayout.LayoutParams(-2, -2));
        listView = new RecyclerView(this);
        listView.setId(R.id.app_picker_list);
        listView.setLayoutManager(new LinearLayoutManager(this));
        root.addView(listView, new LinearLayout.LayoutParams(-1, 0, 1.0f));
        if (multiSelect) {
            doneButton = new Button(this);
            doneButton.setText(R.string.done);
            doneButton.setOnClickListener(v -> addSelected());
            root.addView(doneButton, new LinearLayout.LayoutParams(-1, -2));
        }
        setContentView(root);
        // The thread starts only after setContentView, so the views it may touch already exist.
        new Thread(new UiTaskRunner((byte) 0, this, false)).start();
    }

    /** Shows the apps whose name holds the text; all of them for empty text. */
    public void filterApps(String text) {
        // For example, "  Mail " becomes "mail" and matches an app labelled "Gmail". An app with a
        // null label only shows when the text is empty.
        String wanted = text.trim().toLowerCase(Locale.getDefault());
        ArrayList shown = new ArrayList();
        ArrayList all = new ArrayList(primaryApps);
        all.addAll(secondaryApps);
        for (Object item : all) {
            AppDetail app = (AppDetail) item;
            if (wanted.isEmpty() || (app.label != null && app.label.toLowerCase(Locale.getDefault()).contains(wanted))) {
                shown.add(app);
            }
        }
        appList = shown;
        // A new adapter is set on each call instead of updating the old one.
        appAdapter = new AppListAdapter(this, appList, appsByGroup);
        listView.setAdapter(appAdapter);
    }

    /** The list has loaded: in a folder, as many apps can be picked as it has room for. */
    public void onListReady() {
        roomLeft = appCount;
        refresh();
    }

    /** Shows how many apps are picked. */
    public void refresh() {
        if (doneButton != null) {
            // With three apps picked this reads "Done (3)". With none picked the button is
            // disabled.
            doneButton.setText(getString(R.string.done) + " (" + selectedApps.size() + ")");
            doneButton.setEnabled(!selectedApps.isEmpty());
        }
    }

    /** Puts the picked apps into the folder and goes back. */
    private void addSelected() {
        // The selection is copied on the main thread, so the background loop does not see changes
        // made after the tap.
        final ArrayList picked = new ArrayList(selectedApps);
        new Thread(() -> {
            for (Object item : picked) {
                AppDetail app = (AppDetail) item;
                ViewItem viewItem = new ViewItem(app.userId, app.label, "", "AppIcon", app.pkg,
                        app.activityInfoName, false, app.isLocked, 0, app.isCurrentUser, pageNo);
                // Without a folder name, the items go to "Desktop".
                viewItem.parentFolder = parentFolder == null ? "Desktop" : parentFolder;
                try {
                    // A failed insert is logged and the loop continues, so one bad app does not
                    // stop the others.
                    FileExplorerApp.getDatabase().viewItemDao().insertItem(viewItem);
                } catch (RuntimeException e) {
                    Logger3.d("AppsListActivity", e);
                }
            }
            runOnUiThread(() -> {
                // The result is RESULT_OK even when some inserts failed.
                setResult(RESULT_OK);
                finish();
            });
        }).start();
    }
}
