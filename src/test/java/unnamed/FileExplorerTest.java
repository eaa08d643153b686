/*
 * Drives the launcher as a user would. setUp registers a primary storage volume and the
 * StorageDocuments provider, then creates Docs (a.txt, b.txt, sub) and an empty Out. open starts
 * the home screen through the splash screen and opens an explorer window on a folder. Each test
 * then selects rows by name, clicks command buttons or calls the fragment, answers the folder
 * picker and confirmation dialogs, and checks the files on disk. The helpers share storage, docs,
 * out and home, so open must run before pickFolder, and each step that starts background work is
 * followed by settle.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.os.Process;
import android.os.storage.StorageManager;
import android.provider.DocumentsContract;
import android.view.View;
import android.widget.EditText;

import androidx.test.core.app.ApplicationProvider;

import com.al.mansi.studio.winx2.launcher.two.R;
import com.calroro.computerlauncher2.activity.MainActivity;
import com.calroro.computerlauncher2.activity.SplashActivity;
import com.calroro.computerlauncher2.model.FileListEntry;

import desktop.Entity.ViewItem;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.Random;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.StorageVolumeBuilder;

/**
 * The file explorer window as the launcher opens it (MainActivity.openExplorer) on a folder of
 * Robolectric's shared storage. Writes go through the folder the user grants in the system folder
 * picker, as on Android 11 and later; StorageDocuments plays the system's documents provider.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w800dp-h480dp-land-mdpi")
public class FileExplorerTest {
    /**
     * Root of external storage; picking it in the folder picker covers both docs and out.
     */
    private File storage;
    private File docs;
    private File out;
    /**
     * Set by open; pickFolder and the window tests read it, so open must run first.
     */
    private MainActivity home;

    @Before
    public void setUp() throws IOException {
        storage = Environment.getExternalStorageDirectory();
        docs = new File(storage, "Docs");
        out = new File(storage, "Out");
        // The device's shared storage and its documents provider, which the folder picker uses.
        Application app = ApplicationProvider.getApplicationContext();
        shadowOf(app.getSystemService(StorageManager.class)).addStorageVolume(new StorageVolumeBuilder("primary", storage,
                "Internal storage", Process.myUserHandle(), Environment.MEDIA_MOUNTED).setIsPrimary(true).setIsEmulated(true).build());
        StorageDocuments.install();
        // The && chain stops at the first false, and mkdirs or mkdir return false for a folder
        // that already exists, so this asserts that all three are newly made.
        assertTrue(docs.mkdirs() && out.mkdirs() && new File(docs, "sub").mkdir());
        // Both texts are five bytes long, so a.txt and b.txt tie on size.
        write(new File(docs, "a.txt"), "alpha");
        write(new File(docs, "b.txt"), "beta!");
    }

    /**
     * Overwrites any existing file; try-with-resources closes the stream even when the write
     * throws.
     */
    private static void write(File file, String text) throws IOException {
        try (FileOutputStream stream = new FileOutputStream(file)) {
            stream.write(text.getBytes(StandardCharsets.UTF_8));
        }
    }

    private static String read(File file) throws IOException {
        return new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8);
    }

    /** Runs the main looper while the explorer's worker threads finish. */
    private static void settle() throws InterruptedException {
        // Six rounds move the looper clock 4.2 s in 700 ms steps, with 150 ms of real sleep after
        // each, so worker threads get about 0.9 s of wall time to post their results.
        for (int i = 0; i < 6; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(700));
            Thread.sleep(150L);
        }
        // A last idle runs whatever the final sleep let the workers post, without moving the
        // clock.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private FileListFragment open(File dir) throws InterruptedException {
        home = start(new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER));
        // The first start finds the desktop empty and starts again through the splash screen.
        if (home.isFinishing()) {
            // The finishing home screen's next started intent is passed back through start, so it
            // goes through the splash screen again.
            home = start(shadowOf((Application) ApplicationProvider.getApplicationContext()).getNextStartedActivity());
        }
        assertFalse(home.isFinishing());
        // The explorer asks for storage access, which the user grants.
        shadowOf((Application) ApplicationProvider.getApplicationContext()).grantPermissions(
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_MEDIA_IMAGES, Manifest.permission.READ_MEDIA_VIDEO, Manifest.permission.READ_MEDIA_AUDIO);
        // Opened by folder name and absolute path; settle lets the listing finish before
        // firstExplorer is read.
        home.openExplorer(dir.getName(), dir.getAbsolutePath());
        settle();
        FileListFragment explorer = home.firstExplorer;
        assertNotNull(explorer);
        return explorer;
    }

    /** The launcher's start: the splash screen opens the home screen. */
    private static MainActivity start(Intent launch) throws InterruptedException {
        // The launch intent goes to SplashActivity, and the intent that the splash screen starts
        // becomes MainActivity's.
        Activity splash = Robolectric.buildActivity(SplashActivity.class, launch).setup().get();
        MainActivity started = Robolectric.buildActivity(MainActivity.class, shadowOf(splash).getNextStartedActivity()).setup().get();
        // Five one-second looper steps, with short real sleeps between them, move the clock past
        // posts that startup delays.
        for (int i = 0; i < 5; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
            Thread.sleep(100L);
        }
        settle();
        return started;
    }

    /**
     * Names come in adapter order, so the search and sort tests see the rows as the list holds
     * them.
     */
    private static List<String> names(FileListFragment explorer) {
        ArrayList<String> names = new ArrayList<>();
        for (Object entry : explorer.adapter.entries) {
            names.add(((FileListEntry) entry).getName());
        }
        return names;
    }

    /**
     * Each name is looked up again and toggled once. A missing name fails with the current list in
     * the message, and a name given twice is toggled twice.
     */
    private static void select(FileListFragment explorer, String... wanted) {
        for (String name : wanted) {
            int position = names(explorer).indexOf(name);
            assertTrue(name + " in " + names(explorer), position >= 0);
            explorer.toggleSelection(position);
        }
    }

    /**
     * Clicks a button inside this window's own root view, then settles so that any dialog or work
     * the button starts has landed.
     */
    private static void click(FileListFragment explorer, int id) throws InterruptedException {
        explorer.rootView.findViewById(id).performClick();
        settle();
    }

    /** The user picks dir in the system folder picker that the explorer has just opened. */
    private void pickFolder(File dir) throws InterruptedException {
        // Fails unless the newest activity started for a result is the document tree picker, so
        // call this only right after a step that should open it.
        ShadowActivity.IntentForResult picker = shadowOf(home).getNextStartedActivityForResult();
        assertNotNull("the explorer opens the folder picker", picker);
        assertEquals(Intent.ACTION_OPEN_DOCUMENT_TREE, picker.intent.getAction());
        // Builds the tree URI from StorageDocuments' authority and document id for dir, in the
        // form the picker's result carries.
        Uri tree = DocumentsContract.buildTreeDocumentUri(StorageDocuments.AUTHORITY, StorageDocuments.id(dir));
        shadowOf(home).receiveResult(picker.intent, Activity.RESULT_OK, new Intent().setData(tree));
        settle();
    }

    /** Grants the whole shared storage through the explorer's "show all files" step. */
    private void grantStorage(FileListFragment explorer) throws InterruptedException {
        // Picks the storage root, so later writes in docs or out open no further picker.
        explorer.requestFolderAccess();
        pickFolder(storage);
    }

    /**
     * The cast expects that the last step has shown an AlertDialog.
     */
    private static AlertDialog latestDialog() {
        return (AlertDialog) ShadowDialog.getLatestDialog();
    }

    private static void pressOk(AlertDialog dialog) throws InterruptedException {
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        settle();
    }

    @Test
    public void listShowsTheFolder() throws InterruptedException {
        FileListFragment explorer = open(docs);
        assertEquals(docs, explorer.currentDir);
        List<String> names = names(explorer);
        // Exactly the three entries made in setUp.
        assertEquals(names.toString(), 3, names.size());
        assertTrue(names.containsAll(List.of("a.txt", "b.txt", "sub")));
        // The rows are on screen.
        explorer.recyclerView.measure(View.MeasureSpec.makeMeasureSpec(600, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.EXACTLY));
        // Measured at exactly 600 by 400 and laid out, the RecyclerView binds its rows; three
        // children means all three were laid out.
        explorer.recyclerView.layout(0, 0, 600, 400);
        assertEquals(3, explorer.recyclerView.getChildCount());
        // The window stays shown once the reveal that opens it has ended.
        assertTrue(explorer.rootView.isShown());
    }

    @Test
    public void copyAndPasteWritesACopyAfterTheFolderIsGranted() throws Exception {
        FileListFragment explorer = open(docs);
        select(explorer, "a.txt");
        click(explorer, R.id.cmd_copy);
        // openFile on a folder moves the window into Out, where the paste writes.
        explorer.openFile(out);
        settle();
        // Copy needed no grant; paste opens the picker first and shows its confirmation dialog
        // only after the folder is granted.
        click(explorer, R.id.cmd_paste);
        pickFolder(storage);
        pressOk(latestDialog());
        assertEquals("alpha", read(new File(out, "a.txt")));
        assertEquals("alpha", read(new File(docs, "a.txt")));
        // The window now shows Out, so a.txt in its listing is the new copy.
        assertTrue(names(explorer).contains("a.txt"));
    }

    @Test
    public void pasteIntoTheSameFolderKeepsTheOriginal() throws Exception {
        FileListFragment explorer = open(docs);
        // With the grant made up front, paste goes straight to its confirmation dialog.
        grantStorage(explorer);
        select(explorer, "a.txt");
        click(explorer, R.id.cmd_copy);
        click(explorer, R.id.cmd_paste);
        pressOk(latestDialog());
        assertEquals("alpha", read(new File(docs, "a.txt")));
        // A name clash in the same folder gives the copy the name a (1).txt and keeps the
        // original.
        assertEquals("alpha", read(new File(docs, "a (1).txt")));
    }

    @Test
    public void cutAndPasteMovesTheFile() throws Exception {
        FileListFragment explorer = open(docs);
        select(explorer, "b.txt");
        click(explorer, R.id.cmd_cut);
        // For a cut, the picker opens right after the cut command, before the window moves to Out.
        pickFolder(storage);
        explorer.openFile(out);
        settle();
        click(explorer, R.id.cmd_paste);
        pressOk(latestDialog());
        assertEquals("beta!", read(new File(out, "b.txt")));
        assertFalse(new File(docs, "b.txt").exists());
    }

    /**
     * Native graphics make View.draw paint real pixels, which the alpha checks need.
     */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void theWindowsMaximizeMinimizeAndCloseButtonsWork() throws Exception {
        FileListFragment explorer = open(docs);
        View desktop = home.getHomeScreenView();
        // The window first goes half width beside the desktop, then fills the screen over it.
        click(explorer, R.id.max_btn);
        assertEquals(View.VISIBLE, desktop.getVisibility());
        assertEquals(View.INVISIBLE, home.secondWindow.getVisibility());
        // The explorer's frame paints nothing over the freed half, where the desktop shows.
        Bitmap frame = Bitmap.createBitmap(home.popupView.getWidth(), home.popupView.getHeight(), Bitmap.Config.ARGB_8888);
        home.popupView.draw(new Canvas(frame));
        // Sampled at mid height: in an 800 px wide frame, x = 600 falls in the right half, which
        // must be fully transparent, and x = 200 in the left half, which must be opaque.
        assertEquals(0, Color.alpha(frame.getPixel(frame.getWidth() * 3 / 4, frame.getHeight() / 2)));
        assertEquals(255, Color.alpha(frame.getPixel(frame.getWidth() / 4, frame.getHeight() / 2)));
        click(explorer, R.id.max_btn);
        assertEquals(View.GONE, desktop.getVisibility());
        click(explorer, R.id.min_btn);
        // Minimizing hides the first window and shows the desktop again; closing then clears
        // firstExplorer.
        assertEquals(View.GONE, home.firstWindow.getVisibility());
        assertEquals(View.VISIBLE, desktop.getVisibility());
        click(explorer, R.id.cross_btn);
        assertEquals(null, home.firstExplorer);
    }

    @Test
    public void theExplorerOpensAgainAfterACloseAndTheTaskbarButtonBringsBackAMinimizedWindow() throws Exception {
        click(open(docs), R.id.cross_btn);
        home.explorerButton.performClick();
        settle();
        FileListFragment reopened = home.firstExplorer;
        assertTrue(reopened.rootView.isShown());
        // Minimized at half width, it comes back at full width, and its maximize press halves it again.
        click(reopened, R.id.max_btn);
        click(reopened, R.id.min_btn);
        home.explorerButton.performClick();
        settle();
        // The same fragment comes back in the first slot, no second explorer is made, and the
        // second slot stays GONE.
        assertEquals(reopened, home.firstExplorer);
        assertEquals(null, home.secondExplorer);
        assertTrue(reopened.rootView.isShown());
        assertEquals(View.GONE, home.secondWindow.getVisibility());
        click(reopened, R.id.max_btn);
        assertEquals(View.INVISIBLE, home.secondWindow.getVisibility());
        // Closed and opened again before the closing reveal has ended: the reopen wins.
        reopened.rootView.findViewById(R.id.cross_btn).performClick();
        home.explorerButton.performClick();
        settle();
        assertTrue(home.firstExplorer.rootView.isShown());
    }

    @Test
    public void aWindowLeftAloneAtFullWidthHalvesOnItsFirstMaximizePress() throws Exception {
        FileListFragment first = open(docs);
        View desktop = home.getHomeScreenView();
        // Two windows, the first's maximize pressed; the second is closed.
        home.openExplorer(out.getName(), out.getAbsolutePath());
        settle();
        click(first, R.id.max_btn);
        click(home.secondExplorer, R.id.cross_btn);
        // With the second window closed, the first, which is still at full width, takes half width
        // on this press, leaving the second slot INVISIBLE and the desktop showing.
        click(first, R.id.max_btn);
        assertEquals(View.INVISIBLE, home.secondWindow.getVisibility());
        assertEquals(View.VISIBLE, desktop.getVisibility());
        // Full width again; a second window opens, the first's maximize is pressed, the second is minimized.
        click(first, R.id.max_btn);
        home.openExplorer(out.getName(), out.getAbsolutePath());
        settle();
        FileListFragment second = home.secondExplorer;
        click(first, R.id.max_btn);
        click(second, R.id.min_btn);
        // A minimized second window gives the same result as a closed one: the first halves and
        // the desktop stays visible.
        click(first, R.id.max_btn);
        assertEquals(View.INVISIBLE, home.secondWindow.getVisibility());
        assertEquals(View.VISIBLE, desktop.getVisibility());
        // The taskbar button still brings the minimized window back beside it.
        home.explorerButton.performClick();
        settle();
        assertEquals(View.VISIBLE, home.secondWindow.getVisibility());
        assertEquals(second, home.secondExplorer);
    }

    @Test
    public void deleteMovesToTheRecycleBinAndDeletingThereRemovesForGood() throws Exception {
        // The launcher's start sets up the bin; the start button was never pressed.
        FileListFragment explorer = open(docs);
        File bin = LauncherUtil.getRecycleBinDir();
        assertTrue(bin.isDirectory());
        // Adds a Recycle Bin icon under the id computer.recycle.bin so that its icon name can be
        // checked once the bin fills.
        home.addDesktopItem(new ViewItem(home.getString(R.string.recycle_bin), "SystemIcon", "recycle_bin",
                "computer.recycle.bin", 0), null);
        select(explorer, "a.txt");
        click(explorer, R.id.cmd_delete);
        // A delete in Docs first opens the picker; once storage is granted, the file moves into
        // the bin with its text intact.
        pickFolder(storage);
        assertFalse(new File(docs, "a.txt").exists());
        assertEquals("alpha", read(new File(bin, "a.txt")));
        // The desktop's Recycle Bin icon shows it full.
        settle();
        assertEquals("recycle_bin_filled", home.getHomeScreenView(0).findItemView("computer.recycle.bin").getItem().iconName);

        // Inside the bin a delete asks for confirmation and removes the file for good, but the bin
        // folder stays.
        explorer.openRecycleBin();
        settle();
        select(explorer, "a.txt");
        click(explorer, R.id.cmd_delete);
        pressOk(latestDialog());
        assertFalse(new File(bin, "a.txt").exists());
        assertTrue(bin.isDirectory());
    }

    @Test
    public void renameRenamesOnDisk() throws Exception {
        FileListFragment explorer = open(docs);
        // Granted up front, so the rename dialog is the latest dialog after the click.
        grantStorage(explorer);
        select(explorer, "a.txt");
        click(explorer, R.id.cmd_rename);
        AlertDialog dialog = latestDialog();
        ((EditText) dialog.findViewById(R.id.et_userName)).setText("c.txt");
        pressOk(dialog);
        assertFalse(new File(docs, "a.txt").exists());
        assertEquals("alpha", read(new File(docs, "c.txt")));
    }

    @Test
    public void shareSendsOneFileWithTheTypeOfItsName() throws Exception {
        // The file holds only the text png, so the image/png type can come only from its .png
        // name.
        write(new File(docs, "c.png"), "png");
        FileListFragment explorer = open(docs);
        select(explorer, "c.png");
        click(explorer, R.id.cmd_share);
        Intent started;
        // Skips any other activities started along the way and stops at the chooser, or at null
        // when none are left.
        do {
            started = shadowOf(home).getNextStartedActivity();
        } while (started != null && !Intent.ACTION_CHOOSER.equals(started.getAction()));
        assertNotNull("the share chooser opens", started);
        // The chooser carries the send intent in EXTRA_INTENT, and the type is read from that
        // intent.
        assertEquals("image/png", ((Intent) started.getParcelableExtra(Intent.EXTRA_INTENT)).getType());
    }

    @Test
    public void newFolderIsCreatedAndListed() throws Exception {
        FileListFragment explorer = open(docs);
        click(explorer, R.id.cmd_new);
        AlertDialog dialog = latestDialog();
        ((EditText) dialog.findViewById(R.id.et_userName)).setText("  Notes ");
        pressOk(dialog);
        // The typed name has spaces on both sides, and the folder is made as Notes, trimmed.
        assertTrue(new File(docs, "Notes").isDirectory());
        assertTrue(names(explorer).toString(), names(explorer).contains("Notes"));
    }

    @Test
    public void zipThenUnzipGivesTheFilesBack() throws Exception {
        FileListFragment explorer = open(docs);
        grantStorage(explorer);
        select(explorer, "a.txt", "b.txt");
        // Action 0 zips the selected a.txt and b.txt into Docs, under a name that starts with
        // Zipped- and ends with .zip; the loop keeps the last such file.
        explorer.runAction(0, false);
        settle();
        File zip = null;
        for (File file : docs.listFiles()) {
            if (file.getName().startsWith("Zipped-") && file.getName().endsWith(".zip")) {
                zip = file;
            }
        }
        assertNotNull(List.of(docs.list()).toString(), zip);
        // Reloads Docs so that the new archive is in the adapter and can be selected by name.
        explorer.loadDirectory(docs, null);
        settle();
        select(explorer, zip.getName());
        explorer.runAction(1, false);
        settle();
        // Action 1 unpacks into a folder named after the archive without its four-character .zip
        // ending, so broken.zip would unpack into broken.
        File unpacked = new File(docs, zip.getName().substring(0, zip.getName().length() - 4));
        assertEquals("alpha", read(new File(unpacked, "a.txt")));
        assertEquals("beta!", read(new File(unpacked, "b.txt")));
    }

    @Test
    public void unzipOfACutOffZipLeavesNoPartOfItsFile() throws Exception {
        byte[] data = new byte[200_000];
        // Seed 7 gives the same 200,000 bytes on every run.
        new Random(7).nextBytes(data);
        File whole = new File(out, "whole.zip");
        try (ZipOutputStream zip = new ZipOutputStream(new FileOutputStream(whole))) {
            zip.putNextEntry(new ZipEntry("big.bin"));
            zip.write(data);
        }
        // A download that broke off halfway.
        byte[] bytes = Files.readAllBytes(whole.toPath());
        // copyOf keeps only bytes.length / 2 bytes, so the entry's data stops partway through.
        Files.write(new File(docs, "broken.zip").toPath(), java.util.Arrays.copyOf(bytes, bytes.length / 2));
        FileListFragment explorer = open(docs);
        grantStorage(explorer);
        select(explorer, "broken.zip");
        explorer.runAction(1, false);
        settle();
        // After the failed unpack, no part of big.bin may be left in the broken folder.
        assertFalse(new File(docs, "broken/big.bin").exists());
    }

    @Test
    public void searchShowsOnlyMatchingNames() throws InterruptedException {
        FileListFragment explorer = open(docs);
        // Only b.txt contains b.t when case is ignored, so an upper-case query must still find it;
        // clearing the field brings back all three rows.
        explorer.searchField.setText("B.T");
        settle();
        assertEquals(List.of("b.txt"), names(explorer));
        explorer.searchField.setText("");
        settle();
        assertEquals(3, names(explorer).size());
    }

    @Test
    public void sortBySizeFollowsTheChosenDirection() throws Exception {
        // c.txt is 13 bytes against five for a.txt and b.txt, so the test checks only c.txt's
        // place, because a and b tie.
        write(new File(docs, "c.txt"), "a longer text");
        FileListFragment explorer = open(docs);
        // true puts the largest file first and false puts it last; the names are read with no
        // settle, so the order must be in place when setSortOrder returns.
        explorer.setSortOrder("size", true);
        List<String> names = names(explorer);
        assertTrue(names.toString(), names.indexOf("c.txt") < Math.min(names.indexOf("a.txt"), names.indexOf("b.txt")));
        explorer.setSortOrder("size", false);
        names = names(explorer);
        assertTrue(names.toString(), names.indexOf("c.txt") > Math.max(names.indexOf("a.txt"), names.indexOf("b.txt")));
    }
}
