package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;
import androidx.test.core.app.ApplicationProvider;

import com.al.mansi.studio.winx2.launcher.two.R;
import com.calroro.computerlauncher2.activity.MainActivity;
import com.calroro.computerlauncher2.activity.SplashActivity;
import com.calroro.computerlauncher2.activity.ThemeDetailActivity;
import com.calroro.computerlauncher2.activity.ThemesNewActivity;
import com.calroro.computerlauncher2.depth.BitmapLoader;
import com.calroro.computerlauncher2.depth.DepthWallpaper;
import com.calroro.computerlauncher2.model.StickerItem;
import com.calroro.computerlauncher2.model.ThemeItem;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.ArrayList;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

/** A theme applied from its store screen shows on the desktop when the user comes back to it. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w800dp-h480dp-land-mdpi")
public class ThemeApplyTest {
    private final Application app = ApplicationProvider.getApplicationContext();

    @Test
    public void themeAppliedFromItsScreenReplacesTheDepthWallpaperOnTheDesktop() throws Exception {
        ActivityController<MainActivity> home = start();
        // A depth wallpaper is applied first, as the depth preview applies it.
        DepthWallpaper depth = new DepthWallpaper();
        depth.id = "d1";
        depth.title = "Hills";
        depth.layers = new ArrayList<>();
        DepthWallpaper.Layer layer = new DepthWallpaper.Layer();
        layer.type = "image";
        layer.file = picture(new File(app.getFilesDir(), "hills.png"), Color.BLUE);
        depth.layers.add(layer);
        assertTrue(ButtonClickListener5.apply(app, depth));

        // A theme whose icon pack and wallpaper were downloaded already: nothing is fetched.
        ThemeItem theme = new ThemeItem();
        theme.id = "t1";
        theme.name = "Green";
        theme.widgetTextColor = "#FF00FF00";
        theme.iconPack = new ThemeItem.IconPack();
        theme.iconPack.id = "p1";
        theme.iconPack.updatedAt = "2026-12-01";
        File zip = new File(app.getExternalFilesDir("theme_packs"), "p1.zip");
        try (ZipOutputStream out = new ZipOutputStream(new FileOutputStream(zip))) {
            out.putNextEntry(new ZipEntry("appfilter.xml"));
            out.write("<resources><item component=\"ComponentInfo{a.b/a.b.Main}\" drawable=\"mail\"/></resources>"
                    .getBytes(StandardCharsets.UTF_8));
            out.closeEntry();
        }
        picture(ThemeDetailActivity.wallpaperFile(zip), Color.GREEN);
        app.getSharedPreferences("theme_prefs", 0).edit().putString("p1", "2026-12-01").apply();

        home.pause().stop();
        ThemeDetailActivity detail = Robolectric.buildActivity(ThemeDetailActivity.class, new Intent()
                .putExtra("item_json", new JsonParser((byte) 2).toJson(theme)).putExtra("position", 0)).setup().get();
        assertEquals(app.getString(R.string.apply), detail.actionButton.getText().toString());
        detail.actionButton.performClick();
        AlertDialog confirm = ShadowAlertDialog.getLatestAlertDialog();
        assertNotNull("no apply confirmation", confirm);
        confirm.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        for (int i = 0; i < 50 && !detail.isFinishing(); i++) {
            settle();
        }
        assertTrue("the theme was not applied", detail.isFinishing());
        assertEquals("p1", app.getSharedPreferences("theme_prefs", 0).getString("applied_local_icon_pack_id", null));
        assertEquals("#FF00FF00", AppPrefs.getWidgetTextColor(app));
        assertNull("the depth wallpaper is still applied", BitmapLoader.getAppliedWallpaper(app));

        // Back on the desktop, the theme's wallpaper shows and the depth wallpaper does not.
        MainActivity desktop = home.restart().resume().get();
        settle();
        assertEquals(View.GONE, desktop.findViewById(R.id.depth_wallpaper_view).getVisibility());
        Bitmap shown = ((BitmapDrawable) desktop.<ImageView>findViewById(R.id.iv_background).getDrawable()).getBitmap();
        int pixel = shown.getPixel(shown.getWidth() / 2, shown.getHeight() / 2);
        assertEquals(Integer.toHexString(pixel), Color.GREEN, pixel);
    }

    @Test
    public void themeListedByTheStoreIsDownloadedAndApplied() throws Exception {
        try (CatalogServer server = CatalogServer.start()) {
            ActivityController<MainActivity> home = start();
            home.pause().stop();
            ThemesNewActivity store = Robolectric.buildActivity(ThemesNewActivity.class,
                    new Intent(app, ThemesNewActivity.class)).setup().get();
            StoreFragment themes = null;
            for (int i = 0; i < 50 && (themes == null || themes.items.size() < 3); i++) {
                settle();
                for (Fragment fragment : store.getSupportFragmentManager().getFragments()) {
                    if (fragment instanceof StoreFragment && "Theme".equals(((StoreFragment) fragment).screen)) {
                        themes = (StoreFragment) fragment;
                    }
                }
            }
            assertNotNull("the theme store never opened", themes);
            assertEquals("the served themes are not listed", 3, themes.items.size());
            assertEquals("Ocean", ((ThemeItem) themes.items.get(0)).name);

            themes.itemsList.findViewHolderForAdapterPosition(0).itemView.performClick();
            ShadowActivity.IntentForResult opened = shadowOf(store).getNextStartedActivityForResult();
            ThemeDetailActivity detail = Robolectric.buildActivity(ThemeDetailActivity.class, opened.intent).setup().get();
            assertEquals(app.getString(R.string.download), detail.actionButton.getText().toString());
            detail.actionButton.performClick();
            // The icon pack, the wallpaper and the app filter are fetched, and the download is counted.
            for (int i = 0; i < 50 && detail.themeItem.downloadCount != 13; i++) {
                settle();
            }
            assertEquals("the download was not counted", 13, detail.themeItem.downloadCount);
            assertEquals(app.getString(R.string.apply), detail.actionButton.getText().toString());
            detail.actionButton.performClick();
            ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
            for (int i = 0; i < 50 && !detail.isFinishing(); i++) {
                settle();
            }
            assertEquals("ocean-pack", app.getSharedPreferences("theme_prefs", 0).getString("applied_local_icon_pack_id", null));

            // Back on the desktop, the theme's wallpaper shows.
            MainActivity desktop = home.restart().resume().get();
            settle();
            Bitmap shown = ((BitmapDrawable) desktop.<ImageView>findViewById(R.id.iv_background).getDrawable()).getBitmap();
            int pixel = shown.getPixel(shown.getWidth() / 2, shown.getHeight() / 2);
            assertEquals(Integer.toHexString(pixel), 0xFF1565C0, pixel);
        }
    }

    @Test
    public void downloadFinishedForAThemeWithoutIconPackEnablesTheButtonAgain() {
        ThemeItem theme = new ThemeItem();
        theme.name = "Plain";
        ThemeDetailActivity detail = Robolectric.buildActivity(ThemeDetailActivity.class, new Intent()
                .putExtra("item_json", new JsonParser((byte) 2).toJson(theme))).setup().get();
        detail.isDownloading = true;
        detail.downloadButton.setEnabled(false);

        new UiTaskRunner((byte) 9, detail, false).run();

        assertTrue(detail.downloadButton.isEnabled());
        assertEquals(app.getString(R.string.theme_download_complete), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void stickersDeepLinkOpensTheStickersPageWhoseTappedStickerIsSaved() throws Exception {
        try (CatalogServer server = CatalogServer.start()) {
            MainActivity home = start().get();
            ConnectionSpecBuilder link = new ConnectionSpecBuilder();
            link.cipherSuites = home;
            new BackgroundTask2(link, "stickers", (byte) 24).run();
            ThemesNewActivity store = Robolectric.buildActivity(ThemesNewActivity.class,
                    shadowOf(home).getNextStartedActivityForResult().intent).setup().get();
            StickersScreen page = null;
            for (int i = 0; i < 50 && (page == null || page.stickers.size() != 2); i++) {
                settle();
                for (Fragment fragment : store.getSupportFragmentManager().getFragments()) {
                    if (fragment instanceof StickersScreen) page = (StickersScreen) fragment;
                }
            }
            assertEquals(4, store.pager.getCurrentItem());
            assertEquals("the love stickers are not listed", 2, page.stickers.size());
            // The second category lists its own stickers.
            page.categoriesView.findViewHolderForAdapterPosition(1).itemView.performClick();
            for (int i = 0; i < 50 && page.stickers.size() != 1; i++) {
                settle();
            }
            assertEquals("leaf", ((StickerItem) page.stickers.get(0)).stickerId);
            page.stickersView.findViewHolderForAdapterPosition(0).itemView.performClick();
            File saved = new File(app.getExternalFilesDir(null), "stickers/leaf.png");
            for (int i = 0; i < 50 && ShadowToast.getLatestToast() == null; i++) {
                settle();
            }
            assertEquals(app.getString(R.string.ap_photokit_saved), ShadowToast.getTextOfLatestToast());
            assertTrue(saved.length() > 0);
        }
    }

    private static String picture(File file, int color) throws Exception {
        Bitmap bitmap = Bitmap.createBitmap(64, 64, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(color);
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file.getAbsolutePath();
    }

    private ActivityController<MainActivity> start() throws InterruptedException {
        ActivityController<MainActivity> home = open(new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER));
        if (home.get().isFinishing()) {
            home = open(shadowOf(app).getNextStartedActivity());
        }
        return home;
    }

    private static ActivityController<MainActivity> open(Intent launch) throws InterruptedException {
        Activity splash = Robolectric.buildActivity(SplashActivity.class, launch).setup().get();
        ActivityController<MainActivity> home = Robolectric.buildActivity(MainActivity.class,
                shadowOf(splash).getNextStartedActivity()).setup();
        settle();
        return home;
    }

    private static void settle() throws InterruptedException {
        for (int i = 0; i < 5; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
            Thread.sleep(100L);
        }
        shadowOf(Looper.getMainLooper()).idle();
    }
}
