/*
 * Turns the fixed kind byte into one launch-and-parse pair. createIntent builds what the result
 * registry starts, getSynchronousResult may answer before any launch, and parseResult turns the
 * returned code and intent into that kind's output type. Because the kind is set once in the
 * constructor, one instance serves one kind. The input must be the type that kind casts it to, or
 * createIntent throws a ClassCastException.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.provider.MediaStore;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.contract.ActivityResultContract;

import java.util.ArrayList;
import java.util.List;

/**
 * The activity-result contracts that the tool screens and the themes page start, chosen by
 * kind: 0 picks pictures (input a ViewState with the most items; output the picked uris), 2 asks
 * for one runtime permission (input its name; output whether it was granted), 3 starts an intent
 * for its result (output the ActivityResult), 5 creates a document of the given name (output its
 * uri, null when cancelled).
 */
public final class PhotoPickContract extends ActivityResultContract<Object, Object> {

    public final byte kind;

    public PhotoPickContract(byte kind) {
        this.kind = kind;
    }

    @Override
    public Intent createIntent(Context context, Object input) {
        switch (kind) {
            case 0: {
                // Any input that is not a ViewState counts as a single pick, so no multi-select
                // extra is added.
                int max = input instanceof ViewState ? ((ViewState) input).maxItems : 1;
                Intent intent;
                // The system photo picker gets a cap only for multi-pick, clamped to the platform
                // limit: a max of 200 against a limit of 100 sends 100.
                if (Build.VERSION.SDK_INT >= 33) {
                    intent = new Intent(MediaStore.ACTION_PICK_IMAGES);
                    if (max > 1) {
                        intent.putExtra(MediaStore.EXTRA_PICK_IMAGES_MAX,
                                Math.min(max, MediaStore.getPickImagesMaxLimit()));
                    }
                } else {
                    // Older platforms use the generic content chooser, where multiple selection is
                    // only the EXTRA_ALLOW_MULTIPLE flag.
                    intent = new Intent(Intent.ACTION_GET_CONTENT)
                            .addCategory(Intent.CATEGORY_OPENABLE)
                            .putExtra(Intent.EXTRA_ALLOW_MULTIPLE, max > 1);
                }
                return intent.setType("image/*");
            }
            case 2:
                // These action and extra strings are the ones androidx's permission contracts use,
                // so ComponentActivity's registry runs them as a runtime permission request rather
                // than starting an activity.
                return new Intent("androidx.activity.result.contract.action.REQUEST_PERMISSIONS")
                        .putExtra("androidx.activity.result.contract.extra.PERMISSIONS",
                                new String[]{(String) input});
            case 5:
                return new Intent(Intent.ACTION_CREATE_DOCUMENT)
                        .addCategory(Intent.CATEGORY_OPENABLE)
                        .setType("*/*")
                        .putExtra(Intent.EXTRA_TITLE, (String) input);
            // Kind 3, and any other unlisted kind, expects the input to be the Intent to start.
            default:
                return (Intent) input;
        }
    }

    /** A permission that is held already is answered at once, without starting anything. */
    @Override
    public SynchronousResult<Object> getSynchronousResult(Context context, Object input) {
        // A non-null result skips the launch entirely. Returning null lets the permission request
        // go ahead.
        if (kind == 2 && input != null && context.checkSelfPermission((String) input)
                == PackageManager.PERMISSION_GRANTED) {
            return new SynchronousResult<>(Boolean.TRUE);
        }
        return null;
    }

    @Override
    public Object parseResult(int resultCode, Intent intent) {
        switch (kind) {
            case 0: {
                List<Uri> uris = new ArrayList<>();
                // A cancelled or empty pick yields an empty list rather than null, so callers can
                // iterate without a check.
                if (resultCode != android.app.Activity.RESULT_OK || intent == null) {
                    return uris;
                }
                // ClipData is read first. When it is present, getData is not added, so a single
                // item carried in both is not counted twice.
                if (intent.getClipData() != null) {
                    for (int i = 0; i < intent.getClipData().getItemCount(); i++) {
                        uris.add(intent.getClipData().getItemAt(i).getUri());
                    }
                } else if (intent.getData() != null) {
                    uris.add(intent.getData());
                }
                return uris;
            }
            case 2: {
                if (resultCode != android.app.Activity.RESULT_OK || intent == null) {
                    return Boolean.FALSE;
                }
                // Only one permission is ever requested, so only the first grant result is read. A
                // missing or empty array counts as denied.
                int[] grants = intent.getIntArrayExtra(
                        "androidx.activity.result.contract.extra.PERMISSION_GRANT_RESULTS");
                return grants != null && grants.length > 0
                        && grants[0] == PackageManager.PERMISSION_GRANTED;
            }
            case 5:
                // Gives null when the user cancels or no intent comes back.
                return resultCode == android.app.Activity.RESULT_OK && intent != null
                        ? intent.getData() : null;
            default:
                return new ActivityResult(resultCode, intent);
        }
    }
}
