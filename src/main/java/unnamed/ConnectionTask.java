package unnamed;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.text.InputType;
import android.widget.EditText;
import android.widget.Toast;

import androidx.activity.ComponentActivity;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;

import com.al.mansi.studio.winx2.launcher.two.R;
import com.calroro.computerlauncher2.activity.HideAppSetPin;

/**
 * The hidden-apps PIN gate: execute asks for the PIN and runs the callback (a Runnable, or a
 * Dispatchable that refreshes) once it is entered right. With no PIN yet, or in "set_pin" mode,
 * it opens the PIN setup instead, and the callback runs once that has stored a PIN. The other
 * fields serve the event uploader, whose server is not part of this build.
 */
public final class ConnectionTask {
    public final Object context;
    public final Object callback;
    public final String mode;
    public Object eventRepository;
    public Object scheduler;
    public Object taskQueue;
    public Object provider;

    public ConnectionTask(Activity activity, Object callback) {
        this.context = activity;
        this.callback = callback;
        this.mode = null;
    }

    public ConnectionTask(Activity activity, String mode) {
        this.context = activity;
        this.callback = null;
        this.mode = mode;
    }

    /** The app's one consent information (a stand-in: consent forms are not served here). */
    private static final ConsentInfoClient CONSENT_INFO = new ConsentInfoClient();

    /** A client whose provider hands out the consent information. */
    public static ConnectionTask connect(Activity activity) {
        ConnectionTask task = new ConnectionTask(activity, (Object) null);
        task.provider = new ServiceProvider() {
            @Override
            public Object get() {
                return CONSENT_INFO;
            }

            @Override
            public Object getConsentInfo() {
                return CONSENT_INFO;
            }
        };
        return task;
    }

    public void execute() {
        Activity activity = (Activity) context;
        String pin = AppPrefs.getHideAppPin(activity);
        if ("set_pin".equals(mode) || pin.isEmpty()) {
            connect();
            return;
        }
        EditText input = new EditText(activity);
        input.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_VARIATION_PASSWORD);
        new AlertDialog.Builder(activity, R.style.AlertDialogCustom)
                .setTitle(R.string.set_pin)
                .setView(input)
                .setPositiveButton(android.R.string.ok, (dialog, which) -> {
                    if (pin.equals(input.getText().toString())) {
                        onUnlocked();
                    } else {
                        Toast.makeText(activity, R.string.incorrect_old_pin, Toast.LENGTH_SHORT).show();
                    }
                })
                .setNegativeButton(android.R.string.cancel, null)
                .show();
    }

    public void start() {
        execute();
    }

    /**
     * Opens the PIN setup, in its set or change mode. The callback runs when the setup returns
     * with a PIN stored.
     */
    public void connect() {
        Activity activity = (Activity) context;
        String screen = mode != null ? mode : AppPrefs.getHideAppPin(activity).isEmpty() ? "set_pin" : "change_pin";
        Intent intent = new Intent(activity, HideAppSetPin.class).putExtra("screen", screen);
        if (callback == null || !(activity instanceof ComponentActivity)) {
            activity.startActivity(intent);
            return;
        }
        ActivityResultLauncher<Intent>[] setup = new ActivityResultLauncher[1];
        setup[0] = ((ComponentActivity) activity).getActivityResultRegistry().register("pin_setup",
                new ActivityResultContracts.StartActivityForResult(), result -> {
                    setup[0].unregister();
                    if (!AppPrefs.getHideAppPin(activity).isEmpty()) {
                        onUnlocked();
                    }
                });
        setup[0].launch(intent);
    }

    private void onUnlocked() {
        if (callback instanceof Runnable) {
            ((Runnable) callback).run();
        } else if (callback instanceof Dispatchable) {
            ((Dispatchable) callback).refreshState();
        }
    }

    /** Sends queued events; with no event server in this build they stay queued. */
    public void upload(Object request, int attempt) {
        android.util.Log.d("ConnectionTask", "event upload skipped, attempt " + attempt);
    }

    public void send(Object request, int attempt) {
        upload(request, attempt);
    }
}
