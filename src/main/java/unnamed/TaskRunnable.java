/*
 * Runs one of many small jobs picked by a one-byte opcode fixed at construction: copying picked
 * images, applying loaded previews, tracking LAN game peers, camera and torch setup, tone
 * playback, dialogs, preference writes and finishing broadcasts. The three object slots carry that
 * job's inputs and are cast to the types each case expects, so the slot order set by the chosen
 * constructor must match the case. Many cases pass work on to another thread by building further
 * tasks. Two of those build this class again: case 13 posts opcode 8 to the UI thread, and case 24
 * posts opcode 25 to the main handler.
 */
package unnamed;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.content.res.XmlResourceParser;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.SurfaceTexture;
import android.graphics.drawable.GradientDrawable;
import android.hardware.camera2.CameraAccessException;
import android.hardware.camera2.CameraCharacteristics;
import android.hardware.camera2.CameraManager;
import android.media.AudioTrack;
import android.media.ImageReader;
import android.net.Uri;
import android.net.nsd.NsdServiceInfo;
import android.os.Handler;
import android.os.ParcelFileDescriptor;
import android.os.SystemClock;
import android.util.Log;
import android.util.Size;
import android.view.LayoutInflater;
import android.view.Surface;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.al.mansi.studio.winx2.launcher.two.R;
import com.calroro.computerlauncher2.FileExplorerApp;
import com.calroro.computerlauncher2.activity.MainActivity;
import com.calroro.computerlauncher2.activity.ThemeDetailActivity;
import com.calroro.computerlauncher2.model.Attributes;
import com.calroro.computerlauncher2.model.XMLParserObj;
import com.calroro.computerlauncher2.tools.AppReminders;

import desktop.Entity.ViewItem;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicInteger;

import org.json.JSONArray;
import org.json.JSONObject;

public final class TaskRunnable implements Runnable {
    /**
     * Selects the branch of run(). Any value without its own case falls to the default branch.
     */
    public final byte opcode;
    /**
     * Each case reads first, second and third as untyped arguments and casts them, so a wrong type
     * fails with ClassCastException only when run() executes.
     */
    public final Object first;
    public final Object third;
    public final Object second;

    /**
     * Stores the context in third, the string in first and the object in second, which is the
     * layout cases 2 and 27 read back.
     */
    public TaskRunnable(Context context, String str, Object obj, byte b) {
        this.opcode = b;
        this.third = context;
        this.first = str;
        this.second = obj;
    }

    /**
     * Stores the arguments in the slots first, second and third, in the order given.
     */
    public TaskRunnable(Object obj, Object obj2, Object obj3, byte b) {
        this.opcode = b;
        this.first = obj;
        this.second = obj2;
        this.third = obj3;
    }

    /**
     * Swaps the last two arguments: obj2 goes to third and obj3 goes to second. The boolean is not
     * stored.
     */
    public TaskRunnable(byte b, Object obj, Object obj2, Object obj3, boolean z) {
        this.opcode = b;
        this.first = obj;
        this.third = obj2;
        this.second = obj3;
    }

    @Override
    public final void run() {
        switch (this.opcode) {
            // Copies each picked Uri into the session cache and works out a display name for each
            // copy that succeeds, then hands the names and the Uri list to the main thread.
            case 0: {
                ImageResizePanel session = (ImageResizePanel) this.first;
                ArrayList uris = (ArrayList) this.second;
                Context context = (Context) this.third;
                ArrayList<String> names = new ArrayList<>();
                int size = uris.size();
                for (int i = 0; i < size; i++) {
                    Uri uri = (Uri) uris.get(i);
                    // The target file is named from the count of earlier successful copies, so
                    // failed copies leave no gaps. For Uris A, B and C where B fails, A goes to
                    // in0, B tries in1, and C then takes in1.
                    if (FileUtils.copyUri(context, uri, new File(session.cacheDir, "in" + names.size()))) {
                        // One-based position among successful copies, used only by the numbered
                        // fallback name.
                        int number = names.size() + 1;
                        String name = null;
                        Cursor cursor = null;
                        try {
                            // Asks the content provider for the display name column. A failed or
                            // empty query leaves the name null instead of aborting the copy.
                            cursor = context.getContentResolver()
                                    .query(uri, new String[]{"_display_name"}, null, null, null);
                            if (cursor != null && cursor.moveToFirst()) {
                                name = cursor.getString(0);
                            }
                        } catch (RuntimeException e) {
                            name = null;
                        } finally {
                            if (cursor != null) {
                                try {
                                    cursor.close();
                                } catch (RuntimeException e) {
                                }
                            }
                        }
                        // Removes the extension only when the dot comes after the first character.
                        // "IMG_1.jpg" becomes "IMG_1", and ".hidden" keeps its leading dot.
                        int dot = name == null ? -1 : name.lastIndexOf('.');
                        if (name == null) {
                            name = "";
                        } else if (dot > 0) {
                            name = name.substring(0, dot);
                        }
                        // fall back to a numbered name when the display name is blank or only digits
                        if (name.trim().isEmpty() || name.matches("\\d+")) {
                            name = FileNames.concat(number, "Photo ");
                        }
                        names.add(name);
                    }
                }
                // The names list can be shorter than uris when copies failed, so the receiving
                // task gets both lists and cannot pair them by index alone.
                FileUtils.runOnMainThread(new BackgroundTask(session, names, uris, context, (byte) 12));
                return;
            }
            // Applies frames and thumbnails loaded elsewhere to the preview animator. It touches
            // ImageViews, so it runs on the UI thread.
            case 1: {
                PreviewAnimator cycler = (PreviewAnimator) this.first;
                Bitmap[][] frames = (Bitmap[][]) this.second;
                Bitmap[] thumbs = (Bitmap[]) this.third;
                // Clears the loading flag before pages are set and the first page is shown.
                cycler.loading = false;
                cycler.pages = frames;
                ImageView[] views = cycler.thumbViews;
                // Fills at most five thumbnail views. A null bitmap leaves that view's current
                // image in place, and thumbs must have at least min(views.length, 5) entries.
                for (int i = 0; i < views.length && i < 5; i++) {
                    Bitmap bitmap = thumbs[i];
                    if (bitmap != null) {
                        views[i].setImageBitmap(bitmap);
                    }
                }
                cycler.showPage(cycler.currentIndex, false);
                // Auto-play restarts only here, with the first tick 1700 ms after the page is
                // shown.
                if (cycler.autoPlay) {
                    cycler.handler.postDelayed(cycler.tickRunnable, 1700L);
                }
                return;
            }
            // Writes the config through JsonCache, then deletes the older copy under the
            // preference key. commit() blocks until the removal is written.
            case 2: {
                Context context = (Context) this.third;
                String config = (String) this.first;
                SharedPreferences preferences = (SharedPreferences) this.second;
                JsonCache.saveCachedConfig(context, config);
                if (preferences.contains("cached_config_response")) {
                    preferences.edit().remove("cached_config_response").commit();
                }
                return;
            }
            // Handles a lost LAN service by removing every peer with that service name from the
            // game's list.
            case 3: {
                ControllerHolder scanHelper = (ControllerHolder) this.first;
                TaggedHolder taggedHolder = (TaggedHolder) this.second;
                String name = (String) this.third;
                // Does nothing once the scanner is stopped or has no listener.
                if (!scanHelper.controller.stopped && scanHelper.controller.listener != null) {
                    LanScanner scanner = (LanScanner) taggedHolder.primary;
                    GameHelper gameHelper = (GameHelper) taggedHolder.secondary;
                    // Ignores results from a scanner that is no longer the game helper's current
                    // discovery, so a replaced scan cannot change the list.
                    if (scanner == gameHelper.discovery) {
                        // Walks backwards so that removing an entry does not shift indexes that
                        // are still to be visited.
                        for (int i = gameHelper.peers.size() - 1; i >= 0; i--) {
                            if (gameHelper.peers.get(i).name.equals(name)) {
                                gameHelper.peers.remove(i);
                            }
                        }
                        GameMenuPanel lobbyView = gameHelper.menuPanel;
                        if (lobbyView != null) {
                            lobbyView.populateLanList(gameHelper.peers);
                        }
                    }
                }
                return;
            }
            // Records a found service and lets the scanner's dispatch take the next step. Unlike
            // cases 3 and 5, it does not check the stopped flag here.
            case 4: {
                ControllerHolder scanHelper = (ControllerHolder) this.first;
                NsdServiceInfo nsdServiceInfo = (NsdServiceInfo) this.second;
                TaggedHolder taggedHolder = (TaggedHolder) this.third;
                LanScanner scanner = scanHelper.controller;
                scanner.discovered.add(nsdServiceInfo);
                scanner.dispatch(taggedHolder);
                return;
            }
            // Turns a resolved service into a LanPeer, adds or replaces it in the game's peer
            // list, and then dispatches again.
            case 5: {
                ControllerHolder holder = (ControllerHolder) this.first;
                TaggedHolder taggedHolder = (TaggedHolder) this.second;
                NsdServiceInfo info = (NsdServiceInfo) this.third;
                LanScanner scanner = holder.controller;
                // Clears the resolving flag first, so it is reset even when the result is ignored
                // below.
                scanner.resolving = false;
                if (!scanner.stopped && holder.controller.listener != null) {
                    String serviceName = info.getServiceName();
                    // Strips the service type and one separator character from the front of the
                    // name. With a 3-character type, "abc-Room" becomes "Room". Math.min turns a
                    // name shorter than the prefix into an empty string instead of throwing.
                    String displayName = serviceName.substring(
                            Math.min(serviceName.length(), holder.controller.serviceType.length() + 1));
                    Map attributes = info.getAttributes();
                    int version = 0;
                    if (attributes != null) {
                        // A non-empty "n" TXT attribute, read as UTF-8, overrides the name taken
                        // from the service name.
                        byte[] nameBytes = (byte[]) attributes.get("n");
                        if (nameBytes != null && nameBytes.length > 0) {
                            displayName = new String(nameBytes, StandardCharsets.UTF_8);
                        }
                        byte[] versionBytes = (byte[]) attributes.get("v");
                        if (versionBytes != null) {
                            try {
                                // The "v" attribute is trimmed and parsed as an integer. Text that
                                // is not a number gives version 0, the same as a missing
                                // attribute.
                                version = Integer.parseInt(new String(versionBytes, StandardCharsets.UTF_8).trim());
                            } catch (NumberFormatException e) {
                                version = 0;
                            }
                        }
                    }
                    LanPeer peer = new LanPeer(serviceName, displayName, version, info);
                    GameHelper gameHelper = (GameHelper) taggedHolder.secondary;
                    // Like case 3, updates only when the result came from the current discovery
                    // scanner.
                    if (taggedHolder.primary == gameHelper.discovery) {
                        boolean replaced = false;
                        // Peers are unique by service name: an existing entry is replaced in
                        // place, keeping its list position, and only new names are appended.
                        for (int i = 0; i < gameHelper.peers.size(); i++) {
                            if (gameHelper.peers.get(i).name.equals(peer.name)) {
                                gameHelper.peers.set(i, peer);
                                replaced = true;
                                break;
                            }
                        }
                        if (!replaced) {
                            gameHelper.peers.add(peer);
                        }
                        if (gameHelper.menuPanel != null) {
                            gameHelper.menuPanel.populateLanList(gameHelper.peers);
                        }
                    }
                }
                // Dispatch happens whether or not the peer was accepted, so a stopped scanner
                // still gets control back.
                holder.controller.dispatch(taggedHolder);
                return;
            }
            // Handles a join code from the text field. A code must be exactly six characters after
            // trimming, and anything else is ignored without feedback.
            case 6: {
                TypingApp typingApp = (TypingApp) this.first;
                EditText editText = (EditText) this.second;
                OnActionListener onActionListener = (OnActionListener) this.third;
                String code = editText.getText().toString().trim();
                if (code.length() == 6) {
                    typingApp.onCodeEntered();
                    InputMethodManager inputMethodManager = (InputMethodManager) typingApp.getContext()
                            .getSystemService("input_method");
                    if (inputMethodManager != null) {
                        // Hides the keyboard using the field's window token. Without an input
                        // method service, this step is skipped and the join still goes ahead.
                        inputMethodManager.hideSoftInputFromWindow(editText.getWindowToken(), 0);
                    }
                    OnlineController controller = onActionListener.owner;
                    // Cancels pending work, sets state 2 and shows the joining status before the
                    // request is submitted, so the status text is up before any reply arrives.
                    controller.cancelPending();
                    controller.state = 2;
                    controller.showStatus(R.string.online_join,
                            controller.formatString(new Object[0], R.string.online_joining));
                    Context context = controller.rootView.getContext();
                    OnActionListener callback = new OnActionListener(controller, (byte) 7);
                    Context applicationContext = context.getApplicationContext();
                    // The join request gets the application context, not the view's context, and
                    // reports back to a new listener with opcode 7 that is bound to the same
                    // controller.
                    OnlineTasks.submit(callback, new ContextTask(applicationContext, code, (byte) 7));
                }
                return;
            }
            // Hides the keyboard, then always runs the given runnable, even when no input method
            // service is available.
            case 7: {
                View typingApp = (TypingApp) this.first;
                View editText = (EditText) this.second;
                Runnable runnable = (Runnable) this.third;
                InputMethodManager inputMethodManager = (InputMethodManager) typingApp.getContext()
                        .getSystemService("input_method");
                if (inputMethodManager != null) {
                    inputMethodManager.hideSoftInputFromWindow(editText.getWindowToken(), 0);
                }
                runnable.run();
                return;
            }
            // Delivers a result from case 13 to the consumer only while the activity is neither
            // finishing nor destroyed. The Boolean can be null when the read failed.
            case 8: {
                Activity mainActivity = (MainActivity) this.first;
                ResultConsumer resultConsumer = (ResultConsumer) this.second;
                Boolean bool = (Boolean) this.third;
                if (!mainActivity.isFinishing() && !mainActivity.isDestroyed()) {
                    resultConsumer.accept(bool);
                }
                return;
            }
            // Looks up an id for the spin dialog and passes it to the UI thread, but only if this
            // dialog is still the activity's current one.
            case 9: {
                MainActivity mainActivity = (MainActivity) this.first;
                SpinDialog spinDialog = (SpinDialog) this.second;
                String extra = (String) this.third;
                if (spinDialog == mainActivity.spinDialog) {
                    // The id defaults to an empty string when the lookup throws or returns null,
                    // so the later comparison never sees null.
                    String id = "";
                    try {
                        String value = IOUtils.getIdInfo(mainActivity.appContext).id;
                        if (value != null) {
                            id = value;
                        }
                    } catch (Exception e) {
                        Logger3.logError("MainActivity", e);
                    }
                    // An id equal to this fixed constant goes to the ActionRunnable path without
                    // the id. Any other id, including the empty default, goes to the
                    // BackgroundTask path with the id and the extra string.
                    if ("00000000-0000-0000-0000-000000000000".equals(id)) {
                        mainActivity.runOnUiThread(new ActionRunnable(mainActivity, spinDialog, (byte) 14));
                    } else {
                        mainActivity.runOnUiThread(new BackgroundTask(mainActivity, spinDialog, id, extra, (byte) 14));
                    }
                }
                return;
            }
            // Saves the changed desktop item, then refreshes the desktop from the given list. A
            // failed save is only logged, and the refresh still happens.
            case 10: {
                MainActivity mainActivity = (MainActivity) this.first;
                ViewItem item = (ViewItem) this.third;
                ArrayList items = (ArrayList) this.second;
                try {
                    FileExplorerApp.getInstance().getItemStore().update(item);
                } catch (Exception e) {
                    Logger3.logError("MainActivity", e);
                }
                mainActivity.refreshDesktop(items);
                return;
            }
            // Finds the first camera that reports a flash unit and registers a torch callback on
            // the given handler.
            case 11: {
                MainActivity mainActivity = (MainActivity) this.first;
                CameraManager cameraManager = (CameraManager) this.second;
                Handler handler = (Handler) this.third;
                String flashCameraId = null;
                try {
                    for (String cameraId : cameraManager.getCameraIdList()) {
                        // Boolean.TRUE.equals treats a missing characteristic as no flash. If no
                        // camera qualifies, or listing cameras throws, flashCameraId stays null
                        // and the task is still posted with that null.
                        if (Boolean.TRUE.equals(cameraManager.getCameraCharacteristics(cameraId)
                                .get(CameraCharacteristics.FLASH_INFO_AVAILABLE))) {
                            flashCameraId = cameraId;
                            break;
                        }
                    }
                } catch (Exception e) {
                    Logger3.logError("MainActivity", e);
                }
                TorchStateCallback torchStateCallback = new TorchStateCallback(mainActivity, (byte) 0);
                try {
                    // If registering the callback fails, the method returns without posting the
                    // follow-up task.
                    cameraManager.registerTorchCallback(torchStateCallback, handler);
                } catch (Exception e) {
                    Logger3.logError("MainActivity", e);
                    return;
                }
                handler.post(new BackgroundTask(mainActivity, cameraManager, torchStateCallback, flashCameraId, (byte) 13));
                return;
            }
            // Countdown step: only the call that brings the counter to exactly zero posts the
            // completion runnable. Later calls that go below zero post nothing.
            case 12: {
                Activity mainActivity = (MainActivity) this.first;
                AtomicInteger atomicInteger = (AtomicInteger) this.second;
                AtomicBoolean atomicBoolean = (AtomicBoolean) this.third;
                if (atomicInteger.decrementAndGet() == 0) {
                    mainActivity.runOnUiThread(new ActionRunnable(mainActivity, atomicBoolean, (byte) 20));
                }
                return;
            }
            // Runs the state query off the UI thread and sends its result back through opcode 8.
            case 13: {
                Activity mainActivity = (MainActivity) this.first;
                Callable callable = (Callable) this.second;
                ResultConsumer resultConsumer = (ResultConsumer) this.third;
                Boolean result = null;
                try {
                    // Any exception, including a failed cast when the callable returns something
                    // other than a Boolean, is logged and leaves the result null. The consumer is
                    // still called, via case 8.
                    result = (Boolean) callable.call();
                } catch (Exception e) {
                    Log.w("MainActivity", "Could not read system state: " + e.getMessage());
                }
                mainActivity.runOnUiThread(new TaskRunnable(mainActivity, resultConsumer, result, (byte) 8));
                return;
            }
            // Reads the "appfilter" XML resource from another installed package into a list of
            // parsed entries, then hands the entries and that package's Resources to the UI
            // thread.
            case 14: {
                Activity mainActivity = (MainActivity) this.first;
                PackageManager packageManager = (PackageManager) this.second;
                String packageName = (String) this.third;
                ArrayList<XMLParserObj> entries = new ArrayList<>();
                Resources resources;
                XmlResourceParser xml = null;
                try {
                    resources = packageManager.getResourcesForApplication(packageName);
                    // getIdentifier returns 0 when the package has no such resource. getXml then
                    // throws, and the catch logs it and posts nothing.
                    xml = resources.getXml(resources.getIdentifier("appfilter", "xml", packageName));
                    xml.next();
                    xml.next();
                    // Loops until END_DOCUMENT, whose event value is 1. The two next() calls
                    // before the loop skip the opening events.
                    while (xml.next() > 1) {
                        if (xml.getName() != null) {
                            // Only named events are examined. Two or more attributes make a
                            // two-value entry from the first two, exactly one makes a single-value
                            // entry, and end tags report no attributes, so they add nothing.
                            if (xml.getAttributeCount() > 1) {
                                entries.add(new XMLParserObj(xml.getAttributeValue(0), xml.getAttributeValue(1)));
                            } else if (xml.getAttributeCount() == 1) {
                                entries.add(new XMLParserObj(xml.getAttributeValue(0)));
                            }
                            // Advances an extra event after each named event, skipping the event
                            // that follows it.
                            xml.next();
                        }
                    }
                } catch (Exception e) {
                    Logger3.logError("MainActivity", e);
                    return;
                } finally {
                    // The parser is closed on both the success and the failure path. resources is
                    // always set after the try because the catch returns.
                    if (xml != null) {
                        xml.close();
                    }
                }
                mainActivity.runOnUiThread(new BackgroundTask(mainActivity, packageName, resources, entries, (byte) 15));
                return;
            }
            // Builds and shows a dialog for a contact, with a letter avatar, the name, the number,
            // and dial, shortcut and close buttons.
            case 15: {
                MainActivity mainActivity = (MainActivity) this.first;
                String name = (String) this.second;
                String number = (String) this.third;
                // Attributes stores the number in its pkg field, which is why the number view
                // below reads attributes.pkg.
                Attributes attributes = new Attributes(name, "ContactIcon", number, "");
                if (!mainActivity.isFinishing() && !mainActivity.isDestroyed()) {
                    ThemedContext themedContext = new ThemedContext(mainActivity, R.style.AlertDialogCustom);
                    View inflate = LayoutInflater.from(themedContext).inflate(R.layout.dialog_contact_actions, null, false);
                    DialogBuilder builder = new DialogBuilder(themedContext);
                    ((DialogParams) builder.params).view = inflate;
                    AlertDialog dialog = builder.create();
                    int color = mainActivity.getColor(R.color.sea_green);
                    TextView textView = (TextView) inflate.findViewById(R.id.tv_contact_avatar);
                    GradientDrawable drawable = PrefsUtil.createShape(1);
                    // The avatar background is the same sea-green as the text, at alpha 46 out of
                    // 255.
                    drawable.setColor(ColorUtils2.withAlpha(color, 46));
                    textView.setBackground(drawable);
                    textView.setTextColor(color);
                    // The avatar shows the first code point upper-cased in the default locale if
                    // it is a letter, and "#" otherwise. Using a code point keeps characters
                    // outside the Basic Multilingual Plane whole.
                    int codePointAt = attributes.name.codePointAt(0);
                    textView.setText(Character.isLetter(codePointAt)
                            ? new String(Character.toChars(codePointAt)).toUpperCase(Locale.getDefault()) : "#");
                    ((TextView) inflate.findViewById(R.id.tv_contact_name)).setText(attributes.name);
                    TextView textView2 = (TextView) inflate.findViewById(R.id.tv_contact_number);
                    // The number line is hidden (8 is View.GONE) when it is the same as the name,
                    // so the same text is not shown twice.
                    if (attributes.name.equals(attributes.pkg)) {
                        textView2.setVisibility(8);
                    } else {
                        textView2.setText(attributes.pkg);
                    }
                    // Both action buttons use the same listener class, which receives the dialog
                    // and the contact attributes and is told apart by its byte: 0 for dial, 1 for
                    // shortcut.
                    inflate.findViewById(R.id.btn_contact_dial)
                            .setOnClickListener(new TaskbarPopupClickListener(mainActivity, dialog, attributes, (byte) 0));
                    inflate.findViewById(R.id.btn_contact_shortcut)
                            .setOnClickListener(new TaskbarPopupClickListener(mainActivity, dialog, attributes, (byte) 1));
                    inflate.findViewById(R.id.ib_contact_close).setOnClickListener(new ClickDispatcher(dialog, (byte) 18));
                    dialog.setOnDismissListener(new DismissListener(mainActivity, (byte) 3));
                    // A failure to show the dialog is logged instead of being thrown.
                    try {
                        dialog.show();
                    } catch (Exception e) {
                        Logger3.logError("MainActivity", e);
                    }
                }
                return;
            }
            // Reports the result of an action: nothing happens unless canShowUi() allows it. A
            // null string means failure and shows an error. Otherwise the given runnable runs, or
            // onActionDone() when there is none.
            case 16: {
                MainActivity mainActivity = (MainActivity) this.first;
                String str = (String) this.second;
                Runnable runnable = (Runnable) this.third;
                if (mainActivity.canShowUi()) {
                    if (str == null) {
                        StringFormatter.showError(mainActivity, R.string.something_went_wrong, mainActivity.appContext, 1);
                    } else if (runnable != null) {
                        runnable.run();
                    } else {
                        mainActivity.onActionDone();
                    }
                }
                return;
            }
            // Plays a pattern of beeps on a blocking thread. Entries alternate between a tone
            // length and a pause length in milliseconds, and playback stops early once the flag is
            // cleared.
            case 17: {
                AudioTrack audioTrack = (AudioTrack) this.first;
                long[] durations = (long[]) this.second;
                AtomicBoolean playing = (AtomicBoolean) this.third;
                try {
                    audioTrack.play();
                    // 1102 samples is about 50 ms at the 22050 Hz rate used below, so the stop
                    // flag is checked at least that often.
                    short[] buffer = new short[1102];
                    double phase = 0.0;
                    long written = 0L;
                    // even entries are tone lengths in ms, odd entries are pauses
                    for (int i = 0; i < durations.length && playing.get(); i++) {
                        // Converts milliseconds to samples at 22050 per second. For 200 ms: 200 *
                        // 22050 / 1000 = 4410 samples, written as four 1102-sample chunks and a
                        // final chunk of 2.
                        int samples = (int) (durations[i] * 22050L / 1000L);
                        boolean tone = i % 2 == 0;
                        int offset = 0;
                        while (offset < samples && playing.get()) {
                            int count = Math.min(1102, samples - offset);
                            for (int j = 0; j < count; j++) {
                                if (tone) {
                                    int position = offset + j;
                                    // fade in and out at both ends of each tone
                                    double envelope = Math.min(1.0, Math.min(position, samples - 1 - position) / 110.0);
                                    // Peak amplitude is 0.6 of full scale, about 19660. The phase
                                    // is never reset, so the sine continues smoothly from one tone
                                    // into the next.
                                    buffer[j] = (short) (int) (Math.sin(phase) * envelope * 0.6 * 32767.0);
                                    phase += 0.1852186144973574;
                                } else {
                                    buffer[j] = 0;
                                }
                            }
                            audioTrack.write(buffer, 0, count);
                            offset += count;
                            written += count;
                        }
                    }
                    if (playing.get()) {
                        // let the queued samples play out, at most one more second
                        long deadline = SystemClock.uptimeMillis() + 1000L;
                        // The playback head is read as an unsigned 32-bit count so it can be
                        // compared with the long total. The loop waits until all written samples
                        // have played, the flag is cleared, or one second has passed.
                        while (playing.get() && (audioTrack.getPlaybackHeadPosition() & 0xffffffffL) < written
                                && SystemClock.uptimeMillis() < deadline) {
                            SystemClock.sleep(20L);
                        }
                        audioTrack.stop();
                    } else {
                        // When stopped early, pause and flush drop any queued audio instead of
                        // letting it play out.
                        audioTrack.pause();
                        audioTrack.flush();
                    }
                } catch (RuntimeException e) {
                } finally {
                    // The track is released on every path, including after a swallowed
                    // RuntimeException, so the caller must not reuse it.
                    audioTrack.release();
                }
                return;
            }
            // Checks that each saved entry's "u" Uri can still be opened for reading, and collects
            // those that cannot.
            case 18: {
                TagListView listCollection = (TagListView) this.first;
                JSONArray array = (JSONArray) this.second;
                Context context = (Context) this.third;
                ArrayList<String> missing = new ArrayList<>();
                for (int i = 0; i < array.length(); i++) {
                    String uri = array.optJSONObject(i).optString("u");
                    try {
                        ParcelFileDescriptor descriptor = context.getContentResolver()
                                .openFileDescriptor(Uri.parse(uri), "r");
                        // A null descriptor, an IOException or a RuntimeException (such as a
                        // revoked permission) all count as missing. Descriptors that do open are
                        // closed at once.
                        if (descriptor == null) {
                            missing.add(uri);
                        } else {
                            descriptor.close();
                        }
                    } catch (IOException | RuntimeException e) {
                        missing.add(uri);
                    }
                }
                if (!missing.isEmpty()) {
                    // Posts to the list's handler only when something is missing, so a fully
                    // readable list causes no UI work.
                    listCollection.handler.post(new TaskRunnable4(listCollection, missing, (byte) 1));
                }
                return;
            }
            // Installs freshly decoded source and edited bitmaps into the photo editor, or throws
            // them away if the editor is gone.
            case 19: {
                PhotoEditor photoEditor = (PhotoEditor) this.first;
                Bitmap bitmap = (Bitmap) this.second;
                Bitmap bitmap2 = (Bitmap) this.third;
                PhotoCanvasView photoCanvasView = photoEditor.canvasView;
                // Clears the loading flag on both paths, so a detached editor does not stay marked
                // as loading.
                photoEditor.loading = false;
                // An editor that is neither attached nor parented will never draw these bitmaps,
                // so they are recycled at once to free their pixel memory.
                if (!photoEditor.isAttachedToWindow() && photoEditor.getParent() == null) {
                    if (bitmap != null) {
                        bitmap.recycle();
                    }
                    if (bitmap2 != null) {
                        bitmap2.recycle();
                    }
                } else {
                    Bitmap oldSource = photoEditor.sourceBitmap;
                    Bitmap oldEdited = photoEditor.editedBitmap;
                    // Recycles the previous bitmaps before replacing the references. After this,
                    // nothing may still draw the old ones.
                    if (oldSource != null) {
                        oldSource.recycle();
                    }
                    if (oldEdited != null) {
                        oldEdited.recycle();
                    }
                    photoEditor.sourceBitmap = bitmap;
                    photoEditor.editedBitmap = bitmap2;
                    // A null source marks the canvas as failed, shows a toast and the empty state.
                    // A good load removes any empty view left from an earlier failure.
                    if (bitmap == null) {
                        photoCanvasView.loadFailed = true;
                        FileUtils.showToast(photoEditor.getContext(), R.string.ap_photokit_open_failed);
                        photoEditor.showEmptyState();
                    } else {
                        LinearLayout emptyView = photoEditor.emptyView;
                        if (emptyView != null) {
                            photoEditor.removeView(emptyView);
                            photoEditor.emptyView = null;
                        }
                    }
                    photoEditor.rebuildTools();
                    photoCanvasView.invalidate();
                }
                return;
            }
            // Completion step for a background work item: reads its result, drops it from the
            // processor's active set, and notifies every listener.
            case 20: {
                WorkProcessor processor = (WorkProcessor) this.first;
                WorkFuture futureHolder = (WorkFuture) this.second;
                WorkRunner workerHandle = (WorkRunner) this.third;
                // If waiting on the future is interrupted or the work threw, reschedule stays
                // true.
                boolean reschedule = true;
                try {
                    reschedule = (Boolean) futureHolder.task.get();
                } catch (InterruptedException | ExecutionException e) {
                }
                synchronized (processor.lock) {
                    WorkId workId = WorkIds.idOf(workerHandle.spec);
                    String id = workId.workSpecId;
                    // The worker is removed only if the processor still maps this id to this exact
                    // runner, so a newer runner with the same id is left alone.
                    if (processor.getWorker(id) == workerHandle) {
                        processor.removeWorker(id);
                    }
                    WorkLogger.get().debug(WorkProcessor.TAG,
                            WorkProcessor.class.getSimpleName() + " " + id + " executed; reschedule = " + reschedule);
                    ArrayList listeners = processor.listeners;
                    int size = listeners.size();
                    // Listeners are called while the processor lock is held, so a listener that
                    // blocks holds up other users of that lock.
                    for (int i = 0; i < size; i++) {
                        ((WorkDoneListener) listeners.get(i)).onWorkDone(workId, reschedule);
                    }
                }
                return;
            }
            // Refreshes widgets for a broadcast on a background thread and always finishes the
            // pending result, even when the refresh throws.
            case 21: {
                CollectionPredicate collectionPredicate = (CollectionPredicate) this.first;
                Context context = (Context) this.third;
                BroadcastReceiver.PendingResult pendingResult = (BroadcastReceiver.PendingResult) this.second;
                try {
                    collectionPredicate.refresh(context);
                } catch (Exception e) {
                    Log.e("ReceiverWork", "Widget repaint failed", e);
                } finally {
                    if (pendingResult != null) {
                        try {
                            // Finishing twice throws IllegalStateException. Here that is logged as
                            // a warning instead of crashing.
                            pendingResult.finish();
                        } catch (IllegalStateException e) {
                            Log.w("ReceiverWork", "Broadcast was already finished", e);
                        }
                    }
                }
                return;
            }
            // Deletes a reminder: cancels the scheduled alarm keyed "rem:" plus the reminder id,
            // removes the item, then saves before re-rendering so the stored list and the display
            // match.
            case 22: {
                CurrencyList panel = (CurrencyList) this.first;
                Context context = (Context) this.third;
                ReminderItem reminder = (ReminderItem) this.second;
                AppReminders.cancelReminder(context, "rem:" + reminder.id);
                ((ArrayList) panel.items).remove(reminder);
                panel.saveReminders();
                panel.renderReminders();
                return;
            }
            // Removes one entry from the JSON array and persists the change.
            case 23: {
                CurrencyList panel = (CurrencyList) this.first;
                JSONArray array = (JSONArray) this.second;
                JSONObject entry = (JSONObject) this.third;
                for (int i = 0; i < array.length(); i++) {
                    // Matches by identity, not by content, so only this exact object is removed
                    // even if another entry has equal fields. Only the first match goes.
                    if (array.optJSONObject(i) == entry) {
                        array.remove(i);
                        break;
                    }
                }
                // Saves and re-renders even when no entry matched.
                panel.saveEntries();
                panel.renderEntries();
                return;
            }
            // Opens a camera for a preview session on the session's handler thread.
            case 24: {
                CameraSensor sensor = (CameraSensor) this.first;
                CameraSession session = (CameraSession) this.second;
                SurfaceTexture texture = (SurfaceTexture) this.third;
                // A session closed before this ran is only marked as no longer opening and closed,
                // without touching the camera service.
                if (session.closed) {
                    session.opening = false;
                    session.close();
                } else {
                    CameraManager cameraManager = (CameraManager) sensor.context.getSystemService("camera");
                    CameraChoice camera = null;
                    if (cameraManager != null) {
                        try {
                            // Any access or runtime error while choosing a camera counts as no
                            // camera.
                            camera = sensor.findCamera(cameraManager);
                        } catch (CameraAccessException | RuntimeException e) {
                        }
                    }
                    if (camera == null) {
                        session.opening = false;
                        sensor.fail(session, R.string.tl_sensors_cam_none);
                    } else {
                        session.camera = camera;
                        // Publishes the chosen camera to the main thread through opcode 25 before
                        // the open is tried. That case checks the session is still active, so a
                        // stale session is ignored there.
                        sensor.mainHandler.post(new TaskRunnable(sensor, session, camera, (byte) 25));
                        // The texture's buffer is sized to the chosen preview size before the
                        // Surface is made from it.
                        texture.setDefaultBufferSize(camera.previewSize.getWidth(), camera.previewSize.getHeight());
                        session.surface = new Surface(texture);
                        // A still-capture reader is created only when an image listener is set and
                        // the camera has a capture size. Images are delivered on the session
                        // handler, with at most 3 held at once.
                        if (sensor.imageListener != null) {
                            Size captureSize = camera.captureSize;
                            if (captureSize != null) {
                                (session.reader = ImageReader.newInstance(captureSize.getWidth(),
                                        camera.captureSize.getHeight(), 35, 3))
                                        .setOnImageAvailableListener(sensor.imageListener, session.handler);
                            }
                        }
                        try {
                            cameraManager.openCamera(camera.id, new CameraOpenCallback(sensor, session), session.handler);
                        } catch (CameraAccessException | SecurityException | IllegalArgumentException e) {
                            session.opening = false;
                            sensor.fail(session, R.string.tl_sensors_cam_busy);
                        }
                    }
                }
                return;
            }
            // Main-thread half of case 24: sets the active camera and calls onCameraReady only if
            // this session is still the active one.
            case 25: {
                CameraSensor sensor = (CameraSensor) this.first;
                CameraSession session = (CameraSession) this.second;
                CameraChoice camera = (CameraChoice) this.third;
                if (sensor.activeSession == session) {
                    sensor.activeCamera = camera;
                    sensor.onCameraReady();
                }
                return;
            }
            // Saves the field's current text under the given key. apply() writes in the background
            // and does not report failure.
            case 26: {
                SharedPreferences preferences = (SharedPreferences) this.first;
                String key = (String) this.second;
                EditText editText = (EditText) this.third;
                preferences.edit().putString(key, editText.getText().toString()).apply();
                return;
            }
            // Applies a theme for a broadcast. The finally block finishes the pending result even
            // if applyTheme throws, and the exception still propagates afterwards.
            case 27: {
                Context context = (Context) this.third;
                String theme = (String) this.first;
                BroadcastReceiver.PendingResult pendingResult = (BroadcastReceiver.PendingResult) this.second;
                try {
                    ThemeApplier.applyTheme(context, theme);
                } finally {
                    if (pendingResult != null) {
                        pendingResult.finish();
                    }
                }
                return;
            }
            // Loads preview icons for a theme, reusing the per-theme folder under the external
            // "preview_icons_cache" directory when it already has files.
            case 28: {
                ThemeDetailActivity activity = (ThemeDetailActivity) this.first;
                String theme = (String) this.second;
                LauncherAdapter adapter = (LauncherAdapter) this.third;
                File dir = new File(activity.getExternalFilesDir("preview_icons_cache"), theme);
                File[] files = null;
                if (dir.isDirectory()) {
                    files = dir.listFiles();
                }
                // use the cached icons when present, otherwise load them in the background
                if (files != null && files.length > 0) {
                    activity.runOnUiThread(new TaskRunnable4(adapter, dir, (byte) 26));
                } else {
                    activity.runOnUiThread(new ActivityTask(activity, (byte) 10));
                    new Thread(new BackgroundTask(activity, theme, dir, adapter, (byte) 22)).start();
                }
                return;
            }
            // Handles every opcode without its own case. It hides the progress bar (View.GONE),
            // points the adapter at the icon folder and refreshes it. Because it changes views, it
            // must run on the UI thread.
            default: {
                ThemeDetailActivity activity = (ThemeDetailActivity) this.first;
                LauncherAdapter adapter = (LauncherAdapter) this.second;
                File dir = (File) this.third;
                activity.progressBar.setVisibility(8);
                adapter.extra = dir;
                adapter.refresh();
                return;
            }
        }
    }
}
