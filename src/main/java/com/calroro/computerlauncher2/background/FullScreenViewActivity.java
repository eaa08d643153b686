/*
 * Shows one wallpaper image full screen and lets the user apply, save or share it. onCreate reads
 * the image name from the launching intent, sets up edge-to-edge drawing, wires the three action
 * buttons to onClick and starts a Glide load. The loaded bitmap is kept in imageBitmap, which each
 * action reads, and the buttons stay hidden during the load. Saving can first go through an
 * EasyPermissions storage request whose grant callback resumes the save. Saving and sharing do
 * their file work on a background thread and return to the main thread to close their progress
 * dialogs.
 */
package com.calroro.computerlauncher2.background;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.ContextThemeWrapper;
import android.view.View;
import android.view.Window;
import android.view.WindowInsets;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.Toast;

import androidx.activity.EdgeToEdge;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.FileProvider;
import androidx.core.view.TransparentSystemBars;
import androidx.core.view.WindowCompat;

import com.al.mansi.studio.winx2.launcher.two.R;
import com.calroro.computerlauncher2.activity.MainActivity;
import com.calroro.computerlauncher2.dialogs.ApplyWallpaperDialog;
import com.calroro.computerlauncher2.dialogs.OnOkListener;
import com.calroro.computerlauncher2.util.ActivityUtils;
import com.calroro.computerlauncher2.util.WallpaperPrefs;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.List;

import pub.devrel.easypermissions.AppSettingsDialog;
import pub.devrel.easypermissions.EasyPermissions;

public class FullScreenViewActivity extends AppCompatActivity implements View.OnClickListener, EasyPermissions.PermissionCallbacks {

    private static final String TAG = "FullScreenViewActivity";
    private ImageView iv_preview;
    /**
     * Image name from the "image_name" extra; it builds the load URL and is handed to the saver.
     * When it is null, no load is started and only a toast is shown.
     */
    private String selectedPhoto;
    private LinearLayout llSetWallpaper, llDownloadWallpaper, llshare;
    /**
     * Set to this in onCreate; used as the context for the apply dialog, WallpaperPrefs and the
     * screen size lookup.
     */
    private Activity mContext;
    /**
     * Spinner dialog built once in onCreate and reused; it is opened only through
     * showProgressDialog and closed only through dismissProgressDialog.
     */
    private ProgressDialog pd_progressDialog;
    /**
     * Null until Glide delivers the image; written on the main thread in onResourceReady and read
     * by apply, download and share.
     */
    private Bitmap imageBitmap;
    private ProgressBar pbLoader;
    /**
     * Created in onCreate with this activity and called from a background thread in
     * downloadWallpaper.
     */
    private WallpaperSaver utils;


    private void dismissProgressDialog() {
        try {
            // The dialog must be showing and the activity alive, because dismissing a dialog whose
            // window is gone can throw; anything still thrown is printed and swallowed so a
            // dismiss never breaks the caller.
            if (pd_progressDialog != null && pd_progressDialog.isShowing() && !isFinishing()) {
                pd_progressDialog.dismiss();
            }
        } catch (Exception e2) {
            e2.printStackTrace();
        }
    }

    /**
     * Loads the named image from the server as a bitmap sized to the screen and shows it in
     * {@code iv_preview}. While loading, the progress indicator is shown and the action buttons
     * are hidden; they are shown again once the image is ready.
     *
     * @param imageName The name of the image file to be fetched from the server.
     */
    private void fetchFullResolutionImage(String imageName) {
        String imageUrl = "https://wallpapers.example/images/" + imageName;

        // The value named height is requested with false and width with true, and both go to
        // override in width, height order, so the bitmap is decoded at screen size and centerCrop
        // trims whatever overflows.
        int height = ActivityUtils.getHeightOrWidth(mContext, false);
        int width = ActivityUtils.getHeightOrWidth(mContext, true);

        pbLoader.setVisibility(View.VISIBLE);
        // The buttons are hidden before the request so none of them can act on a missing or
        // earlier bitmap while the load runs.
        llSetWallpaper.setVisibility(View.GONE);
        llDownloadWallpaper.setVisibility(View.GONE);
        llshare.setVisibility(View.GONE);
        // Glide.with(this) ties the request to this activity's lifecycle, so it is dropped when
        // the activity is destroyed.
        com.bumptech.glide.Glide.with(this)
                .asBitmap()
                .load(imageUrl)
                .override(width, height)
                .centerCrop()
                .into(new com.bumptech.glide.request.target.CustomTarget<Bitmap>() {
                    @Override
                    public void onResourceReady(@NonNull Bitmap bitmap, @Nullable com.bumptech.glide.request.transition.Transition<? super Bitmap> transition) {
                        // Stored before the buttons reappear, so any click after this point finds
                        // a bitmap.
                        imageBitmap = bitmap;
                        iv_preview.setImageBitmap(bitmap);
                        pbLoader.setVisibility(View.GONE);
                        llSetWallpaper.setVisibility(View.VISIBLE);
                        llDownloadWallpaper.setVisibility(View.VISIBLE);
                        llshare.setVisibility(View.VISIBLE);
                    }

                    @Override
                    public void onLoadFailed(@Nullable Drawable errorDrawable) {
                        // On failure only the loader is hidden; the buttons stay gone, so a failed
                        // image offers no action.
                        pbLoader.setVisibility(View.GONE);
                        super.onLoadFailed(errorDrawable);
                    }

                    @Override
                    public void onLoadCleared(@Nullable Drawable placeholder) {

                    }
                });
    }

    /**
     * Writes the bitmap as a JPEG at quality 100 to "unsent/Shared_Wallpaper.jpg" under internal
     * storage. There is only one such file, so each call replaces the previous image. A write error
     * is logged and null is returned.
     */
    private File getOutPutMediaFile(Bitmap image) {
        // Create the folder and the media file
        String mydir = getFilesDir().getAbsolutePath() + File.separator + "unsent" + File.separator;
        File folder = new File(mydir);
        // The result of mkdirs is not checked; if the folder cannot be made, the write below fails
        // and the method returns null.
        folder.mkdirs();

        String fileName = "Shared_Wallpaper.jpg";

        File file = new File(folder, fileName);
        if (file.exists()) {
            file.delete();
        }
        try (FileOutputStream out = new FileOutputStream(file)) {
            // compress reports failure by returning false rather than throwing, so it is turned
            // into an exception to reach the same cleanup path.
            if (!image.compress(Bitmap.CompressFormat.JPEG, 100, out)) {
                throw new IOException("compress failed");
            }
            out.flush();
        } catch (Exception e) {
            e.printStackTrace();
            // Removes the partly written file so a broken JPEG is not left behind for a later
            // share.
            file.delete();
            return null;
        }

        return file;
    }

    /**
     * Shows a non-cancelable dialog, hands selectedPhoto and imageBitmap to
     * WallpaperSaver.saveImageToSDCard on a new thread, then posts the dismiss back to the main
     * thread; any result of the save is left to the saver to report.
     */
    public void downloadWallpaper() {
        final ProgressDialog progress = new ProgressDialog(this, R.style.AlertDialogCustom);
        progress.setTitle("Downloading Wallpaper");
        progress.setMessage("Please Wait...");
        progress.setCancelable(false);
        progress.show();
        new Thread(new Runnable() {
            @Override
            public void run() {
                utils.saveImageToSDCard(selectedPhoto, imageBitmap, FullScreenViewActivity.this);
                // Dialogs belong to the main thread, so the dismiss is posted there once the save
                // returns.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            // The activity may have finished during the save; dismissing on a dead
                            // window can throw.
                            if (progress.isShowing() && !isFinishing()) {
                                progress.dismiss();
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
            }
        }).start();
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.llDownloadWallpaper) {
            // From API 31 up the save runs without asking for storage permission. For example, on
            // API 30 without the permission, request code 37 is sent and onPermissionsGranted
            // resumes the save.
            if (ActivityUtils.hasPermissions(this, MainActivity.STORAGE_PERMISSION) || Build.VERSION.SDK_INT >= 31)
                downloadWallpaper();
            else
                EasyPermissions.requestPermissions(this, getString(R.string.rationale_storage_save), 37, MainActivity.STORAGE_PERMISSION);

        } else if (id == R.id.llSetWallpaper) {
            // The dialog gets the current bitmap, and onOk runs after the user confirms.
            new ApplyWallpaperDialog(mContext, imageBitmap, new OnOkListener() {
                @Override
                public void onOk() {
                    // This writes to "unsent/Wallpaper.jpg", a different file from the one sharing
                    // writes, so sharing does not change the set wallpaper.
                    File path = new File(getFilesDir().getAbsolutePath() + File.separator + "unsent" + File.separator);
                    if (!path.exists()) {
                        path.mkdirs();
                    }
                    File file = ActivityUtils.saveImage(imageBitmap, path, "Wallpaper.jpg");
                    // A null file means the save failed, so the user sees a toast and the stored
                    // path is left unchanged.
                    if (file == null) {
                        Toast.makeText(getApplicationContext(), getString(R.string.something_went_wrong), Toast.LENGTH_SHORT).show();
                        return;
                    }
                    Intent data = new Intent();
                    data.putExtra("wallpaper_path", file.getAbsolutePath());
                    // Only the absolute file path is persisted; the bitmap itself is not kept past
                    // this activity.
                    WallpaperPrefs.setWallpaperPath(mContext, file.getAbsolutePath());
                    // Guarded by dismissProgressDialog, so this does nothing when the dialog is
                    // not showing.
                    dismissProgressDialog();
                }
            }).showDialog();
        } else if (id == R.id.llShare) {
            shareWallpaper();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Enabled before setContentView so the layout is inflated into the edge-to-edge window.
        EdgeToEdge.enable(this);
        setContentView(R.layout.activity_full_screen_view);
        mContext = this;
        pd_progressDialog = new ProgressDialog(new ContextThemeWrapper(this, R.style.AlertDialogCustom));
        pd_progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        pd_progressDialog.setTitle("Applying Wallpaper");
        pd_progressDialog.setMessage("Please Wait...");
        pd_progressDialog.setCancelable(false);
        Window window = getWindow();
        // From API 35 the decor no longer fits system windows, so content draws behind the bars.
        // The listener clears the root background each time insets arrive and returns them
        // unchanged so child views still receive them.
        if (Build.VERSION.SDK_INT >= 35) {
            WindowCompat.setDecorFitsSystemWindows(window, false);
            TransparentSystemBars.f(window);

            View rootView = findViewById(android.R.id.content);
            rootView.setOnApplyWindowInsetsListener(new View.OnApplyWindowInsetsListener() {
                @NonNull
                @Override
                public WindowInsets onApplyWindowInsets(@NonNull View v, @NonNull WindowInsets insets) {
                    v.setBackgroundColor(0x00000000);
                    return insets;
                }
            });
        } else {
            // Before API 35 the window may extend past the screen edges. A transparent status bar
            // colour only takes effect with FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS set and
            // FLAG_TRANSLUCENT_STATUS cleared, so both are handled before the colour is set.
            window.setFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS,
                    WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
            try {
                window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            } catch (Exception e) {
                e.printStackTrace();
            }

            try {
                window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            } catch (Resources.NotFoundException e) {
                e.printStackTrace();
            }

            try {
                window.setStatusBarColor(0x00000000);
            } catch (Resources.NotFoundException e) {
                e.printStackTrace();
            }

            // LAYOUT_STABLE with LAYOUT_FULLSCREEN lays content under the status bar while keeping
            // the bar visible.
            window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
        }

        iv_preview = (ImageView) findViewById(R.id.iv_preview);
        llSetWallpaper = (LinearLayout) findViewById(R.id.llSetWallpaper);
        llDownloadWallpaper = (LinearLayout) findViewById(R.id.llDownloadWallpaper);
        llshare = (LinearLayout) findViewById(R.id.llShare);
        pbLoader = (ProgressBar) findViewById(R.id.pbLoader);

        utils = new WallpaperSaver(this);

        // All three buttons share onClick, which dispatches on the view id.
        llSetWallpaper.setOnClickListener(this);
        llDownloadWallpaper.setOnClickListener(this);
        llshare.setOnClickListener(this);

        // An alpha of 70 out of 255 is roughly 27 percent opaque, so the image shows through the
        // button backgrounds.
        llSetWallpaper.getBackground().setAlpha(70);
        llDownloadWallpaper.getBackground().setAlpha(70);
        llshare.getBackground().setAlpha(70);

        getIntent();
        selectedPhoto = getIntent().getStringExtra("image_name");

        if (selectedPhoto != null) {
            fetchFullResolutionImage(selectedPhoto);
        } else {
            Toast.makeText(getApplicationContext(), getString(R.string.something_went_wrong), Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onPermissionsDenied(int requestCode, @NonNull List<String> perms) {
        // Once a permission is permanently denied, the system will not prompt again, so the user
        // is sent to the app settings screen instead.
        if (EasyPermissions.somePermissionPermanentlyDenied(this, perms)) {
            new AppSettingsDialog.Builder(this)
                    .setThemeResId(R.style.AlertDialogCustom)
                    .build()
                    .show();
        } else {
            Toast.makeText(mContext, "Required permission is not granted.!", Toast.LENGTH_LONG).show();
        }
    }

    @Override
    public void onPermissionsGranted(int requestCode, @NonNull List<String> perms) {
        // 37 matches the code sent from onClick. Permissions are checked again because this
        // callback can fire when only some of the requested permissions were granted.
        if (requestCode == 37) {
            if (ActivityUtils.hasPermissions(mContext, MainActivity.STORAGE_PERMISSION)) {
                downloadWallpaper();
            }
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Forwarding the result to EasyPermissions is what triggers onPermissionsGranted or
        // onPermissionsDenied.
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }

    /**
     * Shares the current wallpaper image with other applications.
     * A progress dialog is shown while the bitmap is saved to a file on a background thread.
     * Back on the main thread, the system share chooser is opened with a content URI for that
     * file and the progress dialog is dismissed.
     */
    public void shareWallpaper() {
        // Copied into a final local so the background thread works on the bitmap present at click
        // time.
        final Bitmap bitmap = imageBitmap;
        final ProgressDialog progress = new ProgressDialog(this, R.style.AlertDialogCustom);
        progress.setTitle("Sharing Wallpaper");
        progress.setMessage("Please Wait...");
        progress.setCancelable(false);
        progress.show();
        new Thread(new Runnable() {
            @Override
            public void run() {
                final Intent share = new Intent(Intent.ACTION_SEND);
                // The quality 100 JPEG is encoded here, off the main thread. On null the dialog is
                // closed, a toast is shown and the thread returns, so no URI is built for a
                // missing file.
                final File file = getOutPutMediaFile(bitmap);
                if (file == null) {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            if (progress.isShowing() && !isFinishing()) {
                                progress.dismiss();
                            }
                            Toast.makeText(getApplicationContext(), getString(R.string.something_went_wrong), Toast.LENGTH_SHORT).show();
                        }
                    });
                    return;
                }
                // Lets the receiving app read the content URI without holding any storage
                // permission.
                share.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                // The authority, package name plus ".fileprovider", must match a FileProvider
                // declared for the app whose paths cover the unsent folder, or getUriForFile
                // throws IllegalArgumentException.
                final Uri uri = FileProvider.getUriForFile(FullScreenViewActivity.this, getPackageName() + ".fileprovider", file);
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        share.setType("image/jpeg");
                        share.putExtra(Intent.EXTRA_STREAM, uri);
                        // The chooser is started before the dialog is dismissed, and both happen
                        // on the main thread.
                        startActivity(Intent.createChooser(share, "Select"));
                        try {
                            if (progress.isShowing() && !isFinishing()) {
                                progress.dismiss();
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
            }
        }).start();
    }

    public void showProgressDialog() {
        try {
            // Shows the dialog only when it is not already showing and the activity is alive, so
            // repeated calls do not stack or throw.
            if (pd_progressDialog != null && !pd_progressDialog.isShowing() && !isFinishing()) {
                pd_progressDialog.show();
            }
        } catch (Exception e2) {
            e2.printStackTrace();
        }
    }

}
