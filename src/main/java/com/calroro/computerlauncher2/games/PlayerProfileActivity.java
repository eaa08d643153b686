/*
 * Builds a player profile screen in code: a header with a back button, then a scrolling form with
 * the avatar and photo buttons, a name field, a save button, a note, an achievements card and a
 * delete entry. Taps go to ProfileClickListener instances and background results to LaunchTask
 * instances, each chosen by a byte kind. A picked image goes from the GetContent launcher to
 * processPickedPhoto, then to decodeAndFit on the shared single-thread executor, which posts the
 * JPEG bytes, or null, back with runOnUiThread. The saving flag is shared state: onCreate,
 * saveName and processPickedPhoto set it, and saveName and pickPhoto do nothing while it is true.
 */
package com.calroro.computerlauncher2.games;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.ImageDecoder;
import android.graphics.Typeface;
import android.graphics.drawable.GradientDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.InputFilter;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.GridLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import com.al.mansi.studio.winx2.launcher.two.R;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import unnamed.BaseActivity;
import unnamed.GameStateHolder;
import unnamed.PlayerProfile;
import unnamed.BackgroundExecutors;
import unnamed.LaunchTask;
import unnamed.BarFactory;
import unnamed.LocaleHelper;
import unnamed.WeatherBadgeUtils;
import unnamed.ProfileClickListener;
import unnamed.TaskRunnable4;
import unnamed.ChallengeListFetcher;
import unnamed.AppLoadRequest;
import unnamed.EditorActionListener;
import unnamed.BitmapDecodeListener;
import unnamed.PhotoPickerLauncher;
import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.contract.ActivityResultContracts;
import unnamed.GridMath;

/**
 * Edit the public player profile: avatar, name (up to 20 characters, not empty),
 * delete account, and the achievements card.
 */
public final class PlayerProfileActivity extends BaseActivity {

    /**
     * Static, so every instance of this activity shares one worker thread, and photo decodes run
     * one at a time in the order they were submitted.
     */
    public static final ExecutorService backgroundExecutor = Executors.newSingleThreadExecutor();

    public ImageView avatarView;
    public EditText nameInput;
    public TextView saveButton;
    public TextView removePhotoButton;
    public GridLayout avatarGrid;
    public TextView pickAvatarLabel;
    /**
     * Set to true in onCreate, saveName and processPickedPhoto; while it is true, saveName and
     * pickPhoto return at once, so a second save or pick cannot start.
     */
    public boolean saving;

    /**
     * Created in the constructor, so registration happens before onCreate runs; the launcher is
     * final and reused for every pick.
     */
    public final PhotoPickerLauncher photoPickerLauncher;

    public PlayerProfileActivity() {
        super();
        LaunchTask launchTask = new LaunchTask(this, (byte) 0);
        // GetContent takes a MIME type string and returns the chosen content Uri, or null when the
        // picker is dismissed; that result goes to the LaunchTask built above.
        this.photoPickerLauncher = PhotoPickerLauncher.register(this,
                (ActivityResultCallback<Uri>) launchTask::onResult,
                new ActivityResultContracts.GetContent());
    }

    /** Downsamples large images while decoding and forces a software bitmap. */
    public static void configureDecoder(ImageDecoder decoder, ImageDecoder.ImageInfo info) {
        // The shorter side decides sampling. For 4000x3000 the value is 3000, so the sample size
        // is 3000/512 = 5 by integer division, giving roughly 800x600.
        int min = Math.min(info.getSize().getWidth(), info.getSize().getHeight());
        // At exactly 1024 or below, the image decodes at full size; 1025 gives a sample size of 2.
        if (min > 1024) {
            decoder.setTargetSampleSize(min / 512);
        }
        // The software allocator gives a bitmap whose pixels can be read, which the cropping and
        // JPEG compression in decodeAndFit rely on.
        decoder.setAllocator(ImageDecoder.ALLOCATOR_SOFTWARE);
    }

    public final int dp(float value) {
        // Converts dp to whole pixels with the screen density; at density 2.75, dp(18) = 49.5,
        // which Math.round turns into 50.
        return Math.round(value * getResources().getDisplayMetrics().density);
    }

    /** Decodes the picked image, crops it to a centred square and hands a 256px JPEG to the UI thread. */
    public final void decodeAndFit(Uri uri) {
        // Stays null if decoding fails or returns no bitmap, and the UI-thread task still receives
        // it.
        byte[] result = null;
        try {
            final Bitmap bitmap;
            // API 28 and later use ImageDecoder, which lets the decode listener downsample large
            // images; older versions decode the full stream with BitmapFactory.
            if (Build.VERSION.SDK_INT >= 28) {
                android.content.ContentResolver resolver = getContentResolver();
                ImageDecoder.Source source = ImageDecoder.createSource(resolver, uri);
                BitmapDecodeListener listener = new BitmapDecodeListener((byte) 1);
                bitmap = ImageDecoder.decodeBitmap(source, listener);
            } else {
                // try-with-resources closes the stream even when decoding throws.
                try (InputStream stream = getContentResolver().openInputStream(uri)) {
                    bitmap = BitmapFactory.decodeStream(stream);
                }
            }
            if (bitmap != null) {
                final int widthLimit = 256;

                int w = bitmap.getWidth();
                int h = bitmap.getHeight();
                // A centred square of side min(w, h). For 1200x800, size is 800, x = (1200-800)/2
                // = 200 and y = 0, so the crop takes columns 200 to 999.
                int size = Math.min(w,h);

                int x;
                x = (w - size) / 2;
                int y = (h - size) / 2;

                Bitmap bmp = Bitmap.createBitmap(bitmap, x, y, size, size);
                // Filtering is on, so the square is resampled smoothly to 256x256 whatever its
                // original size.
                Bitmap scaled = Bitmap.createScaledBitmap(bmp, widthLimit, widthLimit, true);
                ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
                // JPEG at quality 85; the byte array becomes the result posted below.
                scaled.compress(Bitmap.CompressFormat.JPEG, 85, byteArrayOutputStream);
                result = byteArrayOutputStream.toByteArray();
            }
        } catch (Exception | OutOfMemoryError e) {
        }
        // Runs on the calling worker thread, so the bytes are handed to the UI thread instead of
        // touching views here.
        runOnUiThread(new TaskRunnable4(this, result, (byte) 3));
    }

    @Override
    public final void attachBaseContext(Context base) {
        // The context returned by LocaleHelper.wrapContext becomes this activity's base, so later
        // getString and getColor calls resolve through it.
        super.attachBaseContext(LocaleHelper.wrapContext(base));
    }

    @Override
    public final void onCreate(Bundle b) {
        super.onCreate(b);

        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        // Lets the root take system-window insets as padding, so the header is not drawn under the
        // status bar.
        root.setFitsSystemWindows(true);
        root.setBackgroundColor(getColor(R.color.tg_picker_background));

        LinearLayout headerRow = new LinearLayout(this);
        headerRow.setGravity(Gravity.CENTER_VERTICAL);
        int headerPadStart = dp(4);
        int headerPadTop = dp(8);
        int headerPadEnd = dp(12);
        int headerPadBottom = dp(8);
        headerRow.setPadding(headerPadStart, headerPadTop, headerPadEnd, headerPadBottom);

        ImageView backButton = new ImageView(this);
        backButton.setImageResource(R.drawable.tg_ic_back);
        backButton.setContentDescription(getString(R.string.games_back));
        int backPadTop = dp(12);
        int backPadStart = dp(12);
        int backPadEnd = dp(12);
        int backPadBottom = dp(12);
        backButton.setPadding(backPadTop, backPadStart, backPadEnd, backPadBottom);
        TypedValue outValue = new TypedValue();
        // Resolves the theme's borderless ripple drawable so the back icon shows touch feedback
        // without a box.
        getTheme().resolveAttribute(android.R.attr.selectableItemBackgroundBorderless, outValue, true);
        backButton.setBackgroundResource(outValue.resourceId);
        backButton.setColorFilter(getColor(R.color.tg_text_primary));
        ProfileClickListener backListener = new ProfileClickListener(this, (byte) 1);
        backButton.setOnClickListener(backListener);
        LinearLayout.LayoutParams backParams = new LinearLayout.LayoutParams(dp(48), dp(48));
        headerRow.addView(backButton, backParams);

        TextView headerTitle = createLabel(20, R.color.tg_text_primary, true);
        headerTitle.setText(R.string.lb_profile);
        int titlePadStart = dp(8);
        headerTitle.setPadding(titlePadStart, 0, 0, 0);
        headerRow.addView(headerTitle);
        root.addView(headerRow);

        LinearLayout form = new LinearLayout(this);
        form.setOrientation(LinearLayout.VERTICAL);
        form.setGravity(Gravity.CENTER_HORIZONTAL);
        int formPadStart = dp(20);
        int formPadTop = dp(8);
        int formPadEnd = dp(20);
        int formPadBottom = dp(32);
        form.setPadding(formPadStart, formPadTop, formPadEnd, formPadBottom);

        avatarView = new ImageView(this);
        LinearLayout.LayoutParams avatarParams = new LinearLayout.LayoutParams(dp(104), dp(104));
        form.addView(avatarView, avatarParams);

        LinearLayout photoButtons = new LinearLayout(this);
        photoButtons.setGravity(Gravity.CENTER);
        TextView choosePhotoButton = createPillButton(R.string.lb_choose_photo, true);
        ProfileClickListener choosePhotoListener = new ProfileClickListener(this, (byte) 2);
        choosePhotoButton.setOnClickListener(choosePhotoListener);
        photoButtons.addView(choosePhotoButton);

        removePhotoButton = createPillButton(R.string.lb_remove_photo, false);
        ProfileClickListener removePhotoListener = new ProfileClickListener(this, (byte) 3);
        removePhotoButton.setOnClickListener(removePhotoListener);
        // -2 is WRAP_CONTENT and -1 is MATCH_PARENT in these LayoutParams.
        LinearLayout.LayoutParams removeParams = new LinearLayout.LayoutParams(-2, -2);
        int removeLeftMargin = dp(8);
        removeParams.leftMargin = removeLeftMargin;
        photoButtons.addView(removePhotoButton, removeParams);

        LinearLayout.LayoutParams photoBtnParams = new LinearLayout.LayoutParams(-2, -2);
        int photoBtnTopMargin = dp(12);
        photoBtnParams.topMargin = photoBtnTopMargin;
        form.addView(photoButtons, photoBtnParams);

        pickAvatarLabel = createLabel(14, R.color.tg_text_secondary, false);
        pickAvatarLabel.setText(R.string.lb_pick_avatar);
        pickAvatarLabel.setVisibility(View.GONE);
        int labelPadTop = dp(20);
        int labelPadBottom = dp(8);
        pickAvatarLabel.setPadding(0, labelPadTop, 0, labelPadBottom);
        form.addView(pickAvatarLabel);
        avatarGrid = new GridLayout(this);
        // Five columns; GridLayout wraps children added later onto new rows.
        avatarGrid.setColumnCount(5);
        form.addView(avatarGrid);

        TextView nameLabel = createLabel(14, R.color.tg_text_secondary, false);
        nameLabel.setText(R.string.lb_name);
        int nameLabelTopPad = dp(20);
        int nameLabelBottomPad = dp(6);
        nameLabel.setPadding(0, nameLabelTopPad, 0, nameLabelBottomPad);
        LinearLayout.LayoutParams nameLabelParams = new LinearLayout.LayoutParams(-1, -2);
        form.addView(nameLabel, nameLabelParams);

        nameInput = new EditText(this);
        nameInput.setSingleLine(true);
        InputFilter[] filters = new InputFilter[1];
        // LengthFilter cuts typed or pasted text at 20 characters, so the name can never be
        // longer.
        filters[0] = new InputFilter.LengthFilter(20);
        nameInput.setFilters(filters);
        // Shows a Done key, and the listener below receives that editor action.
        nameInput.setImeOptions(EditorInfo.IME_ACTION_DONE);
        nameInput.setTextColor(getColor(R.color.tg_text_primary));
        int inputPadTop = dp(16);
        int inputPadStart = dp(12);
        int inputPadEnd = dp(16);
        int inputPadBottom = dp(12);
        nameInput.setPadding(inputPadTop, inputPadStart, inputPadEnd, inputPadBottom);
        GradientDrawable inputBg = new GradientDrawable();
        inputBg.setCornerRadius(dp(14));
        inputBg.setColor(getColor(R.color.tg_sheet_group));
        nameInput.setBackground(inputBg);
        EditorActionListener editorListener = new EditorActionListener(this, (byte) 4);
        nameInput.setOnEditorActionListener(editorListener);
        LinearLayout.LayoutParams nameInputParams = new LinearLayout.LayoutParams(-1, -2);
        form.addView(nameInput, nameInputParams);

        int saveWidth = -1;
        saveButton = createPillButton(R.string.lb_save, true);
        saveButton.setGravity(Gravity.CENTER);
        ProfileClickListener saveListener = new ProfileClickListener(this, (byte) 4);
        saveButton.setOnClickListener(saveListener);
        // Full width and a fixed 48dp height; the label is centred by the gravity set above.
        LinearLayout.LayoutParams saveParams = new LinearLayout.LayoutParams(saveWidth, dp(48));
        int saveTopMargin = dp(12);
        saveParams.topMargin = saveTopMargin;
        form.addView(saveButton, saveParams);

        TextView hint = createLabel(13, R.color.tg_text_secondary, false);
        hint.setText(R.string.lb_public_note);
        int hintTopPad = dp(16);
        hint.setPadding(0, hintTopPad, 0, 0);
        form.addView(hint, nameLabelParams);

        // Achievements card: level, current and best streak, badge count.
        GameStateHolder stateHolder = new GameStateHolder(this);
        LinearLayout badgeCard = new LinearLayout(this);
        badgeCard.setOrientation(LinearLayout.VERTICAL);
        int cardPadStart = dp(16);
        int cardPadTop = dp(14);
        int cardPadEnd = dp(16);
        int cardPadBottom = dp(14);
        badgeCard.setPadding(cardPadStart, cardPadTop, cardPadEnd, cardPadBottom);
        badgeCard.setBackground(BarFactory.createBackground(this));

        TextView levelLine = createLabel(17, R.color.tg_text_primary, true);
        // Passed as a format argument to eng_level, so its string form appears in the text.
        Object levelNum = stateHolder.getLevel();
        levelLine.setText(getString(R.string.eng_level, levelNum));
        badgeCard.addView(levelLine);

        int streak = stateHolder.getStreak();
        // Reads the holder's payload as SharedPreferences; best_streak is 0 when the key has never
        // been written.
        SharedPreferences stateHolderStore = (SharedPreferences) stateHolder.payload;
        int best = stateHolderStore.getInt("best_streak", 0);
        TextView streakLine = createLabel(14, R.color.tg_text_secondary, false);
        StringBuilder statsBuild = new StringBuilder();
        String currentStr = "";
        // Only a positive current streak uses the plural form, while zero or below shows
        // eng_streak_none. Best always uses the plural, even at 0. For streak 3 and best 7 the
        // text is the two plural strings on separate lines.
        if (streak > 0) {
            android.content.res.Resources res = getResources();
            Object[] fmtArgs = new Object[1];
            fmtArgs[0] = Integer.valueOf(streak);
            String streakPlural = res.getQuantityString(R.plurals.eng_streak, streak, fmtArgs);
            currentStr = streakPlural;
        } else {
            currentStr = getString(R.string.eng_streak_none);
        }
        statsBuild.append(currentStr).append("\n");
        String bestPlural = getResources().getQuantityString(R.plurals.eng_best_streak, best, new Object[]{best});
        statsBuild.append(bestPlural);
        streakLine.setText(statsBuild.toString());
        int streakPadTop = dp(4);
        streakLine.setPadding(0, streakPadTop, 0, 0);
        badgeCard.addView(streakLine);

        TextView badgesLine = createLabel(14, R.color.tg_accent, true);
        String badgesLabel = getString(R.string.eng_badges);
        // owned and total fill eng_badges_count in that order; for example, 4 owned of 12 listed
        // badges.
        int owned = stateHolder.getBadges().length();
        int total = WeatherBadgeUtils.buildBadgeList().size();
        String badgesValue = getString(R.string.eng_badges_count, owned, total);
        badgesLine.setText(badgesLabel + " · " + badgesValue);
        int badgesPadTop = dp(10);
        badgesLine.setPadding(0, badgesPadTop, 0, 0);
        badgeCard.addView(badgesLine);
        ProfileClickListener badgeCardListener = new ProfileClickListener(this, (byte) 0);
        badgeCard.setOnClickListener(badgeCardListener);

        LinearLayout.LayoutParams cardParams = new LinearLayout.LayoutParams(-1, -2);
        int cardTopMargin = dp(20);
        cardParams.topMargin = cardTopMargin;
        badgeCard.setLayoutParams(cardParams);
        form.addView(badgeCard);

        TextView deleteBtn = createLabel(14, R.color.tg_text_secondary, true);
        deleteBtn.setText(R.string.lb_delete);
        int deletePadStart = dp(24);
        int deletePadBottom = dp(8);
        deleteBtn.setPadding(0, deletePadStart, 0, deletePadBottom);
        ProfileClickListener deleteListener = new ProfileClickListener(this, (byte) 5);
        deleteBtn.setOnClickListener(deleteListener);
        form.addView(deleteBtn);

        ScrollView scroll = new ScrollView(this);
        scroll.addView(form);
        // Height 0 with weight 1 makes the scroll view fill whatever space is left below the
        // header.
        LinearLayout.LayoutParams scrollParams = new LinearLayout.LayoutParams(-1, 0, 1f);
        root.addView(scroll, scrollParams);

        setContentView(root);

        // Fills the form from the cached profile at once; without one, the avatar loads with a
        // null URL at 104dp.
        PlayerProfile cached = BackgroundExecutors.loadProfile(this);
        if (cached != null) {
            bindProfile(cached);
        } else {
            LeaderboardActivity.loadAvatar(avatarView, null, 104);
        }

        // Set before the two background loads start, so the name cannot be saved and no photo can
        // be picked until the flag is cleared.
        saving = true;
        LaunchTask launchTask = new LaunchTask(this, (byte) 4);
        Context context = getApplicationContext();
        // Two independent loads, each pairing a fetcher kind with the LaunchTask kind that
        // receives its result.
        BackgroundExecutors.launch(launchTask, new ChallengeListFetcher(context, (byte) 8));
        LaunchTask launchTask1 = new LaunchTask(this, (byte) 5);
        Context context1 = getApplicationContext();
        BackgroundExecutors.launch(launchTask1, new ChallengeListFetcher(context1, (byte) 7));
    }

    @Override
    public final void onPostCreate(Bundle b) {
        super.onPostCreate(b);
        // Runs after super.onPostCreate, once the content view set in onCreate exists.
        LocaleHelper.applyLocale(this);
    }

    public final TextView createLabel(float sp, int colorRes, boolean medium) {
        TextView t = new TextView(this);
        // Sizes in sp, so labels follow the user's font scale setting.
        t.setTextSize(TypedValue.COMPLEX_UNIT_SP, sp);
        t.setTextColor(getColor(colorRes));
        // Only medium labels get a typeface; the others keep the TextView default.
        if (medium) t.setTypeface(Typeface.create("sans-serif-medium", Typeface.NORMAL));
        return t;
    }

    public final TextView createPillButton(int labelRes, boolean filled) {
        // Filled pills take the accent background with on-accent text; outlined ones take the
        // sheet-group background with primary text.
        TextView pill = createLabel(14, filled ? R.color.tg_on_accent : R.color.tg_text_primary, true);
        pill.setText(labelRes);
        // The GradientDrawable from GridMath.paddedBackground gets its corner radius and colour
        // set here before it becomes the background.
        GradientDrawable bg = GridMath.paddedBackground(pill, dp(18), dp(10), dp(18), dp(10));
        bg.setCornerRadius(dp(24));
        bg.setColor(getColor(filled ? R.color.tg_accent : R.color.tg_sheet_group));
        pill.setBackground(bg);
        return pill;
    }

    public final void bindProfile(PlayerProfile p) {
        LeaderboardActivity.loadAvatar(avatarView, p.avatarUrl, 104);
        // "none".equals is null-safe: a null avatarState leaves the remove button visible, and
        // only "none" hides it.
        removePhotoButton.setVisibility("none".equals(p.avatarState) ? View.GONE : View.VISIBLE);
        // Skipped while the field has focus, so a late refresh does not overwrite what the user is
        // typing.
        if (!nameInput.hasFocus()) nameInput.setText(p.name);
        // A locked name makes the field read-only, but saveName still runs and takes the locked
        // branch.
        nameInput.setEnabled(!p.nameLocked);
    }

    public final void saveName() {
        if (saving) return;
        // Surrounding spaces are trimmed, so "  Ann " is compared and sent as "Ann".
        String name = nameInput.getText().toString().trim();
        PlayerProfile existing = BackgroundExecutors.loadProfile(this);
        // A locked or unchanged name only sets the "named" flag, with no request. This check runs
        // before the empty check, so a locked profile with a blank field still counts as saved.
        if (existing != null && (existing.nameLocked || name.equals(existing.name))) {
            SharedPreferences prefs = BackgroundExecutors.prefs(this);
            prefs.edit().putBoolean("named", true).apply();
            // A true before_submit extra means the caller expects a result, so the activity
            // returns RESULT_OK and closes. Otherwise it stays open and shows lb_saved.
            boolean isForced = getIntent().getBooleanExtra("before_submit", false);
            if (isForced) {
                setResult(RESULT_OK);
                finish();
            } else {
                String savedStr = getString(R.string.lb_saved);
                showToast(savedStr);
            }
            return;
        }
        // Reached only when there is no cached profile or the name changed; an empty name shows
        // lb_name_invalid, and saving stays false.
        if (name.isEmpty()) { showToast(getString(R.string.lb_name_invalid)); return; }
        saving = true;
        // Dims the button to show a request is running; saving blocks repeat taps meanwhile.
        saveButton.setAlpha(0.5f);
        LaunchTask launchTask = new LaunchTask(this, (byte) 2);
        Context context = getApplicationContext();
        // The trimmed name travels in the AppLoadRequest, and LaunchTask kind 2 receives the
        // outcome.
        BackgroundExecutors.launch(launchTask, new AppLoadRequest(context, name, (byte) 4));
    }

    /** Opens the system picker for an image; the chosen Uri comes back to LaunchTask kind 0. */
    public final void pickPhoto() {
        if (saving) return;
        try {
            // Launching throws ActivityNotFoundException when no app on the device can handle the
            // request, and that case shows lb_photo_invalid.
            photoPickerLauncher.launch("image/*");
        } catch (android.content.ActivityNotFoundException e) {
            showToast(getString(R.string.lb_photo_invalid));
        }
    }

    /** Decodes a picked photo off the UI thread; null (the picker was closed) does nothing. */
    public final void processPickedPhoto(Uri uri) {
        if (uri == null) return;
        // Set before the decode is queued, so further picks and saves are refused while it runs.
        saving = true;
        // decodeAndFit does blocking I/O and bitmap work, so it runs on the shared worker and
        // posts its result back itself.
        backgroundExecutor.execute(() -> decodeAndFit(uri));
    }

    /**
     * Every message here uses Toast.LENGTH_LONG.
     */
    public final void showToast(String msg) { Toast.makeText(this, msg, Toast.LENGTH_LONG).show(); }

}
