/*
 * Runs one of three background jobs on a single AsyncTask, chosen by the mode byte given at
 * construction, and treats target as whatever type that mode expects. Mode 0 generates an RSA key
 * pair into two app-private files under a shared lock, then closes the MainActivity loading
 * dialog. Mode 1 downloads an image to the external cache and opens a share chooser for it, with
 * onPreExecute locking the wallpaper screen's controls and onPostExecute unlocking them. Any other
 * mode assembles a URL from a WebHost's request parameters and loads it into that host's WebView.
 * Whatever doInBackground returns is what onPostExecute receives for the same mode.
 */
package unnamed;

import android.content.Intent;
import android.net.Uri;
import android.os.AsyncTask;
import android.view.View;
import android.webkit.WebView;
import android.widget.Toast;

import androidx.core.content.FileProvider;

import com.al.mansi.studio.winx2.launcher.two.R;
import com.calroro.computerlauncher2.activity.MainActivity;
import com.calroro.computerlauncher2.activity.WallpaperDetailActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.security.Key;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.SecureRandom;
import java.security.spec.PKCS8EncodedKeySpec;
import java.util.Set;
import java.util.TreeMap;

public final class AsyncJob extends AsyncTask {
   /**
    * Selects the branch in all three callbacks: 0 and 1 are specific jobs, and every other value
    * takes the URL-building branch.
    */
   public final byte mode;
   /**
    * Cast to MainActivity, WallpaperDetailActivity or WebHost depending on mode; pairing a mode
    * with the wrong target type fails with a ClassCastException at the first cast.
    */
   public final Object target;

   public AsyncJob(Object target, byte mode) {
      this.mode = mode;
      this.target = target;
   }

   /**
    * Fixes mode to 0 and hands the dialog to the activity up front, so onPostExecute can later
    * find it in activity.progressDialog.
    */
   public AsyncJob(MainActivity activity, LoadingDialog dialog) {
      this.mode = 0;
      this.target = activity;
      activity.progressDialog = dialog;
   }

   /**
    * Returns null for mode 0, the written File or null for mode 1, and the finished URL string for
    * any other mode.
    */
   @Override
   public final Object doInBackground(Object[] args) {
      switch (this.mode) {
         case 0: {
            // generate an RSA key pair and store both halves in private files
            synchronized (MainThreadBus.lock) {
               // While this thread holds MainThreadBus.lock, any other block synchronized on the
               // same lock waits until both files are written and closed.
               try {
                  // Mode 0 is Context.MODE_PRIVATE, so each run replaces both files' previous
                  // contents.
                  FileOutputStream publicOut = ((MainActivity) this.target).openFileOutput("pftpd-pub.bin", 0);
                  FileOutputStream privateOut = ((MainActivity) this.target).openFileOutput("pftpd-priv.pk8", 0);
                  try {
                     SecureRandom random = new SecureRandom();
                     KeyPairGenerator generator = KeyPairGenerator.getInstance("RSA");
                     generator.initialize(2048, random);
                     KeyPair pair = generator.generateKeyPair();
                     Key privateKey = pair.getPrivate();
                     // For RSA the public key's default encoding is X.509 SubjectPublicKeyInfo and
                     // the private key's is PKCS#8, which the spec below wraps before writing.
                     publicOut.write(pair.getPublic().getEncoded());
                     PKCS8EncodedKeySpec privateSpec = new PKCS8EncodedKeySpec(privateKey.getEncoded());
                     privateOut.write(privateSpec.getEncoded());
                  } finally {
                     publicOut.close();
                     privateOut.close();
                  }
               } catch (Exception e) {
                  // failures while generating or storing the keys are ignored
               }
            }
            return null;
         }
         case 1: {
            // The first task argument must be the image URL, so execute has to be given a String
            // array in this mode.
            String imageUrl = ((String[]) args)[0];
            HttpURLConnection connection = null;
            InputStream input = null;
            FileOutputStream output = null;

            try {
               connection = (HttpURLConnection) new URL(imageUrl).openConnection();
               connection.setDoInput(true);
               connection.connect();
               input = connection.getInputStream();
               File imagesDir = new File(((WallpaperDetailActivity) this.target).getExternalCacheDir(), "images");
               imagesDir.mkdirs();
               String contentType = connection.getContentType();
               // The extension follows the response's Content-Type: "image/jpeg" gives .jpg,
               // "image/webp" gives .webp, and anything else, including a missing header or
               // "image/gif", keeps .png.
               String extension = ".png";
               if (contentType != null) {
                  if (!contentType.contains("jpeg") && !contentType.contains("jpg")) {
                     if (contentType.contains("webp")) {
                        extension = ".webp";
                     }
                  } else {
                     extension = ".jpg";
                  }
               }

               String baseName = "shared_wallpaper";
               StringBuilder fileName = new StringBuilder();
               fileName.append(baseName);
               fileName.append(extension);
               // The name is fixed, so each share overwrites the previous download with the same
               // extension instead of adding files.
               File imageFile = new File(imagesDir, fileName.toString());
               output = new FileOutputStream(imageFile);
               // Copies in 8 KB chunks until read returns -1; a download interrupted by an
               // IOException yields null instead of the file.
               byte[] buffer = new byte[8192];

               while (true) {
                  int read = input.read(buffer);
                  if (read == -1) {
                     output.close();
                     input.close();
                     return imageFile;
                  }

                  output.write(buffer, 0, read);
               }
            } catch (IOException e) {
               ErrorLogger.error("WallpaperDetailActivity", e);
            } finally {
               // The finally block runs after the successful return as well, so the connection is
               // disconnected in every outcome.
               IoUtil.closeQuietly(output);
               IoUtil.closeQuietly(input);
               if (connection != null) {
                  connection.disconnect();
               }
            }
            return null;
         }
         default: {
            WebHost host = (WebHost) this.target;
            Uri.Builder builder = new Uri.Builder();
            builder.scheme("https://").appendEncodedPath((String) UrlConfig.endpoint.get());
            RequestParams requestParams = host.requestParams;
            String query = (String) requestParams.query;
            if (query != null) {
               builder.appendQueryParameter("query", query);
            }

            builder.appendQueryParameter("pubId", (String) requestParams.pubId);
            builder.appendQueryParameter("mappver", (String) requestParams.mappVersion);
            // TreeMap yields keys in sorted order: with no query, pubId "p", mappver "1" and map
            // {b=2, a=1}, the encoded query is "pubId=p&mappver=1&a=1&b=2".
            TreeMap paramMap = (TreeMap) requestParams.paramMap;
            for (String key : (Set<String>) paramMap.keySet()) {
               builder.appendQueryParameter(key, (String) paramMap.get(key));
            }

            Uri uri = builder.build();
            // Only the encoded query of the built Uri is used; it goes after a '#' on
            // host.baseUrl(), so the parameters travel in the fragment and the scheme and path set
            // above are dropped.
            StringBuilder url = new StringBuilder();
            url.append(host.baseUrl());
            url.append('#');
            url.append(uri.getEncodedQuery());
            return url.toString();
         }
      }
   }

   @Override
   public final void onPostExecute(Object result) {
      switch (this.mode) {
         case 0: {
            super.onPostExecute((Void) result);
            MainActivity activity = (MainActivity) this.target;
            // hideLoadingDialog runs first; the check below also dismisses progressDialog if it is
            // still showing and the activity is not finishing, and any exception there is logged,
            // not rethrown.
            activity.hideLoadingDialog();

            try {
               if (!activity.isFinishing()) {
                  LoadingDialog dialog = activity.progressDialog;
                  if (dialog != null && dialog.dialog.isShowing()) {
                     LauncherUtil.dismissDialog(activity.progressDialog);
                  }
               }
            } catch (Exception e) {
               ErrorLogger.error("GenKeysAsyncTask", e);
            }
            return;
         }
         case 1: {
            File file = (File) result;
            WallpaperDetailActivity activity = (WallpaperDetailActivity) this.target;
            // Undoes onPreExecute whatever the outcome: the progress view is hidden (8 is
            // View.GONE) and both buttons are enabled again.
            View progressView = activity.progressView;
            if (progressView != null) {
               progressView.setVisibility(8);
            }

            View shareButton = activity.shareButton;
            if (shareButton != null) {
               shareButton.setEnabled(true);
            }

            View downloadButton = activity.downloadButton;
            if (downloadButton != null) {
               downloadButton.setEnabled(true);
            }

            if (file == null) {
               ToastMaker.makeText(activity, R.string.failed_to_download_wallpaper_share, Toast.LENGTH_SHORT).show();
            } else {
               try {
                  // The authority is the package name plus ".fileprovider";
                  // FileProvider.getUriForFile throws when no provider with that authority covers
                  // the file's directory, which the catch turns into a logged error and a toast.
                  StringBuilder authority = new StringBuilder();
                  authority.append(activity.getPackageName());
                  authority.append(".fileprovider");
                  Uri uri = FileProvider.getUriForFile(activity, authority.toString(), file);

                  if (uri != null) {
                     Intent intent = new Intent();
                     intent.setAction("android.intent.action.SEND");
                     // Flag 1 is Intent.FLAG_GRANT_READ_URI_PERMISSION, letting the app picked in
                     // the chooser read the content URI.
                     intent.addFlags(1);
                     intent.setDataAndType(uri, activity.getContentResolver().getType(uri));
                     intent.putExtra("android.intent.extra.STREAM", uri);
                     activity.startActivity(Intent.createChooser(intent, activity.getString(R.string.share_wallpaper)));
                  }
               } catch (Exception e) {
                  ErrorLogger.error("WallpaperDetailActivity", e);
                  ToastMaker.makeText(activity, R.string.failed_to_share_wallpaper, Toast.LENGTH_SHORT).show();
               }
            }
            return;
         }
         default: {
            WebView webView = ((WebHost) this.target).webView;
            String url = (String) result;
            if (webView != null && url != null) {
               webView.loadUrl(url);
            }
            return;
         }
      }
   }

   /**
    * Only mode 1 changes the UI before the work starts; the other modes just call the superclass.
    */
   @Override
   public void onPreExecute() {
      switch (this.mode) {
         case 1: {
            super.onPreExecute();
            WallpaperDetailActivity activity = (WallpaperDetailActivity) this.target;
            View progressView = activity.progressView;
            if (progressView != null) {
               // 0 is View.VISIBLE; the share and download buttons stay disabled until
               // onPostExecute re-enables them, so neither can be pressed while a download runs.
               progressView.setVisibility(0);
            }

            View shareButton = activity.shareButton;
            if (shareButton != null) {
               shareButton.setEnabled(false);
            }

            View downloadButton = activity.downloadButton;
            if (downloadButton != null) {
               downloadButton.setEnabled(false);
            }
            return;
         }
         default:
            super.onPreExecute();
            return;
      }
   }
}
