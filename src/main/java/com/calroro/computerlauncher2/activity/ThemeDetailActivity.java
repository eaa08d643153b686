package com.calroro.computerlauncher2.activity;

import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.net.Uri;
import android.os.Bundle;
import android.util.Xml;
import android.view.View;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.FileProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.al.mansi.studio.winx2.launcher.two.R;
import com.calroro.computerlauncher2.model.ThemeItem;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.FileReader;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.Reader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

import org.xmlpull.v1.XmlPullParser;

import unnamed.AppPrefs;
import unnamed.BackgroundTask3;
import unnamed.BaseActivity;
import unnamed.ExecutorFactory;
import unnamed.JsonParser;
import unnamed.JsonTypeRef;
import unnamed.LauncherAdapter;
import unnamed.LauncherUtil;
import unnamed.Logger3;
import unnamed.PrefsHelper;
import unnamed.ShareDownloadTask;
import unnamed.TaskRunnable4;
import unnamed.ThemeActionListener;
import unnamed.ThemeDetailTask;
import unnamed.IconFileFinder;
import unnamed.ThemePackDirs;

/**
 * A store theme's screen: its desktop preview, the download (or update) of its icon pack, and
 * applying it. Opened with the theme as "item_json" and its store row as "position"; the result
 * carries the theme back, with its download count, as "updated_theme_json".
 */
public class ThemeDetailActivity extends BaseActivity {

    /** Downloads, extraction and applying run here, one at a time for every theme screen. */
    public static final ThreadPoolExecutor executor = ExecutorFactory.create(1, null);

    public Context context;
    public Resources resources;
    public ThemeItem themeItem;
    /** The same theme as themeItem, as the download task reads it. */
    public ThemeItem theme;
    public int position;

    /** Download, update or apply, by the state of the icon pack; the apply and download tasks
     * reach the same button as applyButton and downloadButton. */
    public Button actionButton;
    public Button applyButton;
    public Button downloadButton;
    /** Apply of a pack already downloaded, offered beside an update. */
    public Button secondaryButton;
    public Button openPackButton;
    public TextView nameView;
    public TextView statsText;
    /** Shown while applying; also reached as progress. */
    public ProgressBar applyProgress;
    public ProgressBar progress;
    /** Shown while the preview loads; also reached as progressBar. */
    public View loadingView;
    public View progressBar;
    public LauncherAdapter previewAdapter;

    public boolean hasUpdate;
    public boolean isApplying;
    public boolean isDownloading;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = this;
        resources = getResources();
        try {
            themeItem = new JsonParser((byte) 2).fromJson(getIntent().getStringExtra("item_json"),
                    new JsonTypeRef<>(ThemeItem.class));
        } catch (Exception e) {
            themeItem = null;
        }
        if (themeItem == null) {
            finish();
            return;
        }
        theme = themeItem;
        position = getIntent().getIntExtra("position", -1);
        setContentView(R.layout.activity_theme_detail);

        nameView = findViewById(R.id.tv_theme_name);
        statsText = findViewById(R.id.tv_theme_stats);
        actionButton = findViewById(R.id.btn_theme_action);
        applyButton = actionButton;
        downloadButton = actionButton;
        secondaryButton = findViewById(R.id.btn_theme_secondary);
        openPackButton = findViewById(R.id.btn_theme_open_pack);
        applyProgress = findViewById(R.id.pb_theme_apply);
        progress = applyProgress;
        loadingView = findViewById(R.id.pb_theme_loading);
        progressBar = loadingView;

        findViewById(R.id.iv_theme_back).setOnClickListener(v -> finish());
        secondaryButton.setOnClickListener(new ThemeActionListener(this, (byte) 1));
        findViewById(R.id.btn_theme_share).setOnClickListener(new ThemeActionListener(this, (byte) 2));
        openPackButton.setOnClickListener(new ThemeActionListener(this, (byte) 3));

        RecyclerView previewList = findViewById(R.id.rv_theme_preview);
        previewList.setLayoutManager(new LinearLayoutManager(this, RecyclerView.HORIZONTAL, false));
        previewAdapter = new LauncherAdapter(this, themeItem);
        previewList.setAdapter(previewAdapter);
        refreshPreview();
        updateViews();
    }

    /** The downloaded icon pack's zip. */
    public File packFile() {
        return new File(getExternalFilesDir("theme_packs"), themeItem.iconPack.id + ".zip");
    }

    /** Binds name and stats, hands the theme back as the result, and sets the action button by the
     * state of the icon pack. */
    public void updateViews() {
        nameView.setText(themeItem.name);
        if (themeItem.iconPack != null) {
            statsText.setText(getString(R.string.stats_format,
                    LauncherUtil.formatFileSize(themeItem.iconPack.iconPackSize),
                    String.valueOf(themeItem.downloadCount)));
        }
        Intent result = new Intent();
        result.putExtra("updated_theme_json", new JsonParser((byte) 2).toJson(themeItem));
        result.putExtra("updated_position", position);
        setResult(RESULT_OK, result);

        if (themeItem.iconPack == null) {
            hasUpdate = false;
            actionButton.setText(getString(R.string.apply));
            refreshActionButton();
            actionButton.setOnClickListener(new ThemeActionListener(this, (byte) 0));
            return;
        }
        File zip = packFile();
        String storedUpdatedAt = getSharedPreferences("theme_prefs", Context.MODE_PRIVATE)
                .getString(themeItem.iconPack.id, "");
        new BackgroundTask3(this, zip, zip.exists(), storedUpdatedAt).run();
        openPackButton.setVisibility(zip.exists() ? View.VISIBLE : View.GONE);
    }

    /** After the action button changed: it is usable unless a download or apply runs, and an
     * update also offers to apply the pack already downloaded. */
    public void refreshActionButton() {
        actionButton.setEnabled(!isDownloading && !isApplying);
        secondaryButton.setVisibility(hasUpdate ? View.VISIBLE : View.GONE);
    }

    /** The preview draws the pack's icons once it has been extracted. */
    public void refreshPreview() {
        if (themeItem.iconPack == null) return;
        File dir = ThemePackDirs.getExtractionDir(this, themeItem.iconPack.id);
        if (dir.isDirectory()) {
            previewAdapter.extra = dir;
            previewAdapter.refresh();
        }
    }

    /** The theme was unlocked: the screen is bound again and the apply confirmation offered. */
    public void showDetails() {
        updateViews();
        new ThemeActionListener(this, (byte) 0).onClick(actionButton);
    }

    /** With an update waiting, applies the pack already downloaded. */
    public void handleSecondaryAction() {
        new ThemeActionListener(this, (byte) 0).onClick(actionButton);
    }

    /** Starts applying: the pack is extracted on the executor, then applied there. */
    public void applyTheme() {
        if (isApplying) return;
        isApplying = true;
        applyProgress.setVisibility(View.VISIBLE);
        applyButton.setEnabled(false);
        executor.execute(() -> {
            File dir = null;
            if (themeItem.iconPack != null) {
                dir = ThemePackDirs.getExtractionDir(this, themeItem.iconPack.id);
                if (!extractIconPack(packFile(), dir)) {
                    runOnUiThread(new ThemeDetailTask(this, (byte) 5));
                    return;
                }
            }
            new TaskRunnable4(this, dir, (byte) 24).run();
        });
    }

    /**
     * Applies the theme with its icon pack extracted into packDir (null for a theme without one):
     * the pack and theme become the applied ones, the theme's wallpaper is set and its widget
     * colours are stored. Runs off the main thread; the outcome is posted to it.
     */
    public void applyTheme(File packDir) {
        try {
            if (packDir != null) {
                File appFilter = IconFileFinder.findIconFile(packDir, "appfilter");
                if (appFilter == null || countAppFilterItems(appFilter) == 0) {
                    runOnUiThread(new ThemeDetailTask(this, (byte) 6));
                    return;
                }
            }
            if (themeItem.iconPack != null) {
                File wallpaper = wallpaperFile(packFile());
                if (wallpaper.exists()) {
                    // The desktop draws the stored wallpaper path, as the wallpaper screen applies it.
                    AppPrefs.setWallpaperPath(this, wallpaper.getAbsolutePath());
                }
            }
            SharedPreferences.Editor editor = getSharedPreferences("theme_prefs", Context.MODE_PRIVATE).edit();
            if (packDir != null) {
                editor.putString("applied_local_icon_pack_id", themeItem.iconPack.id);
            } else {
                editor.remove("applied_local_icon_pack_id");
            }
            editor.putString("applied_local_theme_id", themeItem.id).apply();
            AppPrefs.clearWidgetBackPath(this);
            AppPrefs.setWidgetBackground1(this, themeItem.widgetBg1);
            AppPrefs.setWidgetEmptyColor(this, themeItem.widgetEmpty);
            AppPrefs.setWidgetFillColor(this, themeItem.widgetFill);
            AppPrefs.setWidgetTextColor(this, themeItem.widgetTextColor);
            runOnUiThread(new ThemeDetailTask(this, (byte) 7));
        } catch (Exception e) {
            Logger3.logError("ThemeDetailActivity", e);
            runOnUiThread(new TaskRunnable4(this, e, (byte) 25));
        }
    }

    /**
     * A locked theme: offers the share-to-unlock and, while it is unused today, the daily check-in
     * unlock. onUnlocked runs once unlocked; null shows the details again.
     */
    public void openUnlockScreen(Runnable onUnlocked, boolean offerCheckin) {
        Runnable done = onUnlocked != null ? onUnlocked : new ThemeDetailTask(this, (byte) 3);
        AlertDialog.Builder builder = new AlertDialog.Builder(this)
                .setTitle(themeItem.name)
                .setMessage(R.string.theme_locked)
                .setPositiveButton(R.string.unlock_theme, (dialog, which) ->
                        new ShareDownloadTask(this, "Theme", themeItem.id, themeItem.name, done).start())
                .setNegativeButton(R.string.cancel, null);
        if (offerCheckin && AppPrefs.isCheckinThemeUnlockAvailable(this)) {
            builder.setNeutralButton(R.string.use_checkin_unlock, (dialog, which) -> {
                PrefsHelper.getPrefs(getApplicationContext()).edit().putString("checkin_theme_unlocked_id", themeItem.id)
                        .putBoolean("checkin_theme_unlock_used", true).apply();
                done.run();
            });
        }
        builder.show();
    }

    /** Opens the downloaded icon pack's zip in an app that views archives. */
    public void openIconPackArchive(File zip) {
        if (!zip.exists()) return;
        try {
            Uri uri = FileProvider.getUriForFile(this, getPackageName() + ".fileprovider", zip);
            Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.setDataAndType(uri, "application/zip");
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            startActivity(Intent.createChooser(intent, themeItem.name));
        } catch (ActivityNotFoundException | IllegalArgumentException e) {
            Toast.makeText(this, R.string.failed_to_extract_icon_pack, Toast.LENGTH_SHORT).show();
        }
    }

    /** Where the theme's wallpaper is kept beside its pack's zip. */
    public static File wallpaperFile(File zip) {
        return new File(zip.getParentFile(), baseName(zip) + "_wallpaper");
    }

    /** Fetches the theme's wallpaper beside the pack's zip. */
    public static void downloadWallpaper(File zip, String url) throws Exception {
        download(url, wallpaperFile(zip));
    }

    /** Fetches the theme's appfilter into the folder that the pack is extracted into. */
    public static void downloadAppFilter(File zip, String url) throws Exception {
        File dir = new File(zip.getParentFile(), baseName(zip));
        dir.mkdirs();
        download(url, new File(dir, "appfilter.xml"));
    }

    private static String baseName(File zip) {
        String name = zip.getName();
        return name.endsWith(".zip") ? name.substring(0, name.length() - 4) : name;
    }

    private static void download(String url, File out) throws Exception {
        HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
        try {
            if (conn.getResponseCode() != HttpURLConnection.HTTP_OK) {
                throw new java.io.IOException("HTTP " + conn.getResponseCode() + " for " + url);
            }
            try (InputStream in = conn.getInputStream(); OutputStream os = new FileOutputStream(out)) {
                byte[] buffer = new byte[8192];
                for (int n; (n = in.read(buffer)) != -1; ) {
                    os.write(buffer, 0, n);
                }
            }
        } finally {
            conn.disconnect();
        }
    }

    /** Unzips the pack into dir; false when the zip is missing or can't be read. */
    public static boolean extractIconPack(File zip, File dir) {
        if (!zip.exists()) return false;
        try (ZipInputStream in = new ZipInputStream(new FileInputStream(zip))) {
            String root = dir.getCanonicalPath() + File.separator;
            byte[] buffer = new byte[8192];
            for (ZipEntry entry; (entry = in.getNextEntry()) != null; ) {
                File out = new File(dir, entry.getName());
                if (!out.getCanonicalPath().startsWith(root)) continue;
                if (entry.isDirectory()) {
                    out.mkdirs();
                    continue;
                }
                out.getParentFile().mkdirs();
                try (OutputStream os = new FileOutputStream(out)) {
                    for (int n; (n = in.read(buffer)) != -1; ) {
                        os.write(buffer, 0, n);
                    }
                }
            }
            return true;
        } catch (Exception e) {
            Logger3.logError("ThemeDetailActivity", e);
            return false;
        }
    }

    /** The number of item tags in an appfilter.xml. */
    public static int countAppFilterItems(File appFilter) throws Exception {
        int count = 0;
        try (Reader reader = new FileReader(appFilter)) {
            XmlPullParser parser = Xml.newPullParser();
            parser.setInput(reader);
            for (int event = parser.getEventType(); event != XmlPullParser.END_DOCUMENT; event = parser.next()) {
                if (event == XmlPullParser.START_TAG && "item".equals(parser.getName())) count++;
            }
        }
        return count;
    }
}
