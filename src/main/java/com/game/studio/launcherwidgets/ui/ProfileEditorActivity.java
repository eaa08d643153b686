package com.game.studio.launcherwidgets.ui;

import android.app.Activity;
import android.os.Bundle;
import android.view.Gravity;
import android.widget.TextView;

import com.al.mansi.studio.winx2.launcher.two.R;

import unnamed.CollectionPredicate;
import unnamed.ComposeScope;
import unnamed.MutableValue;
import unnamed.ProfileState;
import unnamed.SettingsStore2;
import unnamed.ValueSupplier2;

import java.util.HashMap;

/**
 * The profile editor of the launcher widgets, started for one profile ("profile_id"). It keeps
 * the edited text fields (fieldValues, read as textEdits), raw values, and the picked image that
 * waits to be cropped. Its editor is drawn with Compose, which this build cannot run, so the
 * screen says that editing is not available and returns no result; the profile stays as it is.
 */
public class ProfileEditorActivity extends Activity {
    /** Profiles loaded so far, by id. */
    public static final HashMap profiles = new HashMap();
    /** Editor state kept across recreations, by profile id. */
    public static final HashMap stateCache = new HashMap();

    public final HashMap<String, String> fieldValues = new HashMap<>();
    public final HashMap<String, String> textEdits = fieldValues;
    public final HashMap<String, String> rawEdits = new HashMap<>();
    /** The picked image and its crop transform, as a pair, until it is cropped or dismissed. */
    public final MutableValue pendingImage = new MutableValue(null);
    public String profileId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        profileId = getIntent().getStringExtra("profile_id");
        setResult(RESULT_CANCELED);
        TextView message = new TextView(this);
        message.setText(R.string.pe_editor_unavailable);
        message.setGravity(Gravity.CENTER);
        int pad = Math.round(24 * getResources().getDisplayMetrics().density);
        message.setPadding(pad, pad, pad, pad);
        setContentView(message);
    }

    /** The editor's composable content: nothing is composed, as Compose cannot run here. */
    public void editorContent(SettingsStore2 settings, ProfileState profile, boolean showBanner,
                              CollectionPredicate onCallbacksEvent, CollectionPredicate onActivityEvent,
                              ValueSupplier2 onEditorAction, ValueSupplier2 onProfileAction,
                              ComposeScope composeScope, int changed) {
    }
}
