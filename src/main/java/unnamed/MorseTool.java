/*
 * Two-way Morse translator, playback controller and tap key, built as one scrollable view with a
 * black overlay on top. The two lookup maps are filled from PAIRS once, when the class loads. The
 * text and code fields are wired to MorseTextWatcher instances, and the check boxes and speed bar
 * persist their choices to the "tool_morse" preferences. Buttons, the key and the overlay all
 * route through a few listener and task classes, each told by a byte code which action it
 * performs. The key collects dots and dashes in pendingCode, and flushLetter turns them into a
 * character in decodedText. stopAll and onRelease undo the torch, the overlay, the audio and any
 * scheduled tasks.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.GradientDrawable;
import android.hardware.camera2.CameraAccessException;
import android.hardware.camera2.CameraCharacteristics;
import android.hardware.camera2.CameraManager;
import android.media.AudioTrack;
import android.os.Handler;
import android.os.Looper;
import android.text.InputType;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.SeekBar;
import android.widget.TextView;

import com.al.mansi.studio.winx2.launcher.two.R;
import com.calroro.computerlauncher2.tools.ToolActivity;

import java.util.HashMap;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Morse code translator with sound, torch and screen playback and a tap key
 * for entering code.
 */
public final class MorseTool extends ScalableFrameLayout
{

    // ---- international morse table ----

    private static final String[][] PAIRS = {
            {"A", ".-"}, {"B", "-..."}, {"C", "-.-."}, {"D", "-.."}, {"E", "."},
            {"F", "..-."}, {"G", "--."}, {"H", "...."}, {"I", ".."}, {"J", ".---"},
            {"K", "-.-"}, {"L", ".-.."}, {"M", "--"}, {"N", "-."}, {"O", "---"},
            {"P", ".--."}, {"Q", "--.-"}, {"R", ".-."}, {"S", "..."}, {"T", "-"},
            {"U", "..-"}, {"V", "...-"}, {"W", ".--"}, {"X", "-..-"}, {"Y", "-.--"},
            {"Z", "--.."},
            {"0", "-----"}, {"1", ".----"}, {"2", "..---"}, {"3", "...--"},
            {"4", "....-"}, {"5", "....."}, {"6", "-...."}, {"7", "--..."},
            {"8", "---.."}, {"9", "----."},
            {".", ".-.-.-"}, {",", "--..--"}, {"?", "..--.."}, {"'", ".----."},
            {"!", "-.-.--"}, {"/", "-..-."}, {"(", "-.--."}, {")", "-.--.-"},
            {"&", ".-..."}, {":", "---..."}, {";", "-.-.-."}, {"=", "-...-"},
            {"+", ".-.-."}, {"-", "-....-"}, {"_", "..--.-"}, {"\"", ".-..-."},
            {"$", "...-..-"}, {"@", ".--.-."}
    };
    /**
     * Keys are upper-case letters, digits and punctuation, so lookups are case-sensitive; a
     * lower-case letter is not found here.
     */
    public static final HashMap<Character, String> charToMorse = new HashMap<>();
    /**
     * Reverse of charToMorse, used by flushLetter; if two pairs ever shared a code, the later pair
     * would overwrite the earlier one.
     */
    public static final HashMap<String, Character> morseToChar = new HashMap<>();

    /**
     * Runs once at class load, before any instance exists, so both maps are complete by the time
     * the constructor builds the UI.
     */
    static
    {
        for (String[] pair : PAIRS)
        {
            // Only the first char of each key string is used, which is enough since every key in
            // PAIRS is one character long.
            charToMorse.put(pair[0].charAt(0), pair[1]);
            morseToChar.put(pair[1], pair[0].charAt(0));
        }
    }

    // ---- views ----

    public final SharedPreferences prefs;
    public final EditText textInput;
    public final EditText morseInput;
    public final TextView hintLabel;
    public final CheckBox soundCheck;
    public final CheckBox torchCheck;
    public final CheckBox screenCheck;
    public final TextView speedLabel;
    public final TextView playButton;
    public final TextView keyButton;
    public final TextView morseDisplay;
    public final TextView textDisplay;
    /**
     * Full-screen black view, added after the scroll view so it draws above everything; stopAll
     * hides it and resets its colour.
     */
    public final View overlay;

    // ---- state ----

    public final Handler uiHandler = new Handler(Looper.getMainLooper());

    /**
     * Can be null, so every torch call checks it together with torchCameraId.
     */
    public final CameraManager cameraManager;
    /**
     * Stays null when no back-facing camera with a flash is found or the camera query throws; the
     * torch check box is then disabled.
     */
    public String torchCameraId;
    /**
     * The seek bar stores this value minus 5 as its progress, so progress 0..30 covers 5..35 wpm.
     */
    public int wordsPerMinute;

    // keying state
    public boolean sending;
    public boolean playing;
    public long lastEventTime;
    /**
     * Records whether the torch was switched on, so stopAll only calls setTorchMode when there is
     * something to turn off.
     */
    public boolean torchOn;
    // set while one field's watcher writes the other field
    public boolean translating;
    /**
     * Holds the playback run flag and the AudioTrack as untyped fields, which stopAll and
     * onRelease cast back before use.
     */
    public final AudioState audioState = new AudioState();


    /**
     * Dots and dashes of the letter being keyed; it is emptied each time flushLetter commits a
     * character.
     */
    public final StringBuilder pendingCode = new StringBuilder();
    /**
     * Decoded characters from the key, shown in textDisplay and only ever appended to by
     * flushLetter.
     */
    public final StringBuilder decodedText = new StringBuilder();


    public MorseTool(ToolActivity ctx)
    {
        // The task fields declared further down are initialised right after this super call,
        // before the rest of the constructor runs, so the listeners created below can reach them.
        super(ctx);
        prefs = ctx.getSharedPreferences("tool_morse", Context.MODE_PRIVATE);
        wordsPerMinute = PrefsUtil.intPref(prefs, "wpm", 12, 35, 5);

        cameraManager = (CameraManager) ctx.getSystemService(Context.CAMERA_SERVICE);
        if (cameraManager != null)
        {
            try
            {
                // Takes the first camera that reports a flash and faces back, and the break stops
                // the search there.
                for (String id : cameraManager.getCameraIdList())
                {
                    android.hardware.camera2.CameraCharacteristics c = cameraManager.getCameraCharacteristics(id);
                    Integer facing = c.get(android.hardware.camera2.CameraCharacteristics.LENS_FACING);
                    if (Boolean.TRUE.equals(
                            c.get(android.hardware.camera2.CameraCharacteristics.FLASH_INFO_AVAILABLE))
                            && facing != null
                            && facing ==
                            android.hardware.camera2.CameraCharacteristics.LENS_FACING_BACK)
                    {
                        torchCameraId = id;
                        break;
                    }
                }
            } catch (CameraAccessException | RuntimeException ignored)
            {
                // Any failure while querying cameras leaves the tool without a torch rather than
                // half-configured.
                torchCameraId = null;
            }
        }

        ScrollView scroll = new ScrollView(ctx);
        LinearLayout root =
                LayoutFactory.linear(ctx, LinearLayout.VERTICAL);
        root.setPadding(dpToPx(16.0F), dpToPx(4.0F), dpToPx(16.0F), dpToPx(24.0F));
        scroll.addView(root);
        // The scroll view is added first so that the overlay added later sits above it in this
        // frame.
        addView(scroll);

        // ---- translator (two-way) ----

        LinearLayout translator =
                ViewFactory2.column(ctx);
        root.addView(translator);

        TextView textLabel = ViewFactory2.text(ctx,
                14.0F, R.color.tg_text_secondary, false);
        textLabel.setText(R.string.tl_morse_text);
        textLabel.setPadding(0, ViewFactory2.toPx(8.0F, ctx), 0, 0);
        translator.addView(textLabel);
        textInput = createInput(ctx, R.string.tl_morse_text_hint);
        textInput.setInputType(InputType.TYPE_CLASS_TEXT |
                InputType.TYPE_TEXT_FLAG_NO_SUGGESTIONS | InputType.TYPE_TEXT_FLAG_MULTI_LINE);
        translator.addView(textInput);

        TextView morseLabel = ViewFactory2.text(ctx,
                14.0F, R.color.tg_text_secondary, false);
        morseLabel.setText(R.string.tl_morse_code);
        morseLabel.setPadding(0, ViewFactory2.toPx(8.0F, ctx), 0, 0);
        translator.addView(morseLabel);
        morseInput = createInput(ctx, R.string.tl_morse_code_hint);
        // Monospace type in the code field keeps dots and dashes evenly spaced.
        morseInput.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD |
                InputType.TYPE_TEXT_FLAG_NO_SUGGESTIONS | InputType.TYPE_TEXT_FLAG_MULTI_LINE);
        morseInput.setTypeface(Typeface.MONOSPACE);
        translator.addView(morseInput);

        hintLabel = ViewFactory2.text(ctx,
                13.0F, R.color.tg_text_secondary, false);
        hintLabel.setPadding(0, 0, 0, dpToPx(8.0F));
        hintLabel.setVisibility(GONE);
        translator.addView(hintLabel);

        // ---- playback ----

        root.addView(ViewFactory2.header(ctx, ctx.getString(R.string.tl_morse_play_as)));
        LinearLayout playCard = ViewFactory2.column(ctx);
        root.addView(playCard);

        // Each box restores its checked state from the preference named by its key, falling back
        // to the given default.
        soundCheck = createCheckBox(ctx, playCard, R.string.tl_morse_sound, "sound", true);
        torchCheck = createCheckBox(ctx, playCard, R.string.tl_morse_torch, "torch", false);
        // Without a usable torch the box is forced off, disabled and relabelled, so torch playback
        // cannot be chosen.
        if (torchCameraId == null)
        {
            torchCheck.setChecked(false);
            torchCheck.setEnabled(false);
            torchCheck.setText(R.string.tl_morse_no_torch);
        }
        screenCheck = createCheckBox(ctx, playCard, R.string.tl_morse_screen,
                "screen", false);

        speedLabel = ViewFactory2.text(ctx,
                14.0F, R.color.tg_text_secondary, false);
        speedLabel.setPadding(0, dpToPx(8.0F), 0, 0);
        playCard.addView(speedLabel);

        SeekBar speedSeek = new SeekBar(ctx);
        speedSeek.setMax(30); // 5..35 wpm
        // Converts the stored speed to progress; for example 12 wpm gives progress 7.
        speedSeek.setProgress(wordsPerMinute - 5);
        speedSeek.setOnSeekBarChangeListener(new SeekBarHandler(this, (byte) 3));
        playCard.addView(speedSeek);

        LinearLayout playRow = new LinearLayout(ctx);
        playRow.setGravity(Gravity.CENTER);
        playRow.setPadding(0, dpToPx(8.0F), 0, dpToPx(8.0F));
        playButton = ViewFactory2.button(ctx,
                ctx.getString(R.string.tl_morse_play), new MorseKeyListener(MorseTool.this, (byte) 0));
        playRow.addView(playButton);
        playCard.addView(playRow);
        root.addView(ViewFactory2.note(ctx, ctx.getString(R.string.tl_morse_screen_note)));

        // ---- morse key ----

        root.addView(ViewFactory2.header(ctx, ctx.getString(R.string.tl_morse_key)));
        LinearLayout keyCard = ViewFactory2.column(ctx);
        root.addView(keyCard);

        keyButton = ViewFactory2.text(ctx,
                18.0F, R.color.tg_on_accent, true);
        keyButton.setText(R.string.tl_morse_key_hint);
        keyButton.setGravity(Gravity.CENTER);
        keyButton.setContentDescription(ctx.getString(R.string.tl_morse_key_hint));
        // Paints the key's initial released background; it needs keyButton to be assigned before
        // it is called.
        setKeyPressed(false);
        keyButton.setOnTouchListener(new ToolTouchListener(MorseTool.this, (byte) 2));
        LinearLayout.LayoutParams keyLp = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, dpToPx(120.0F));
        keyLp.setMargins(0, dpToPx(8.0F), 0, dpToPx(8.0F));
        keyCard.addView(keyButton, keyLp);

        morseDisplay = ViewFactory2.text(ctx,
                20.0F, R.color.tg_accent, true);
        morseDisplay.setTypeface(Typeface.MONOSPACE, Typeface.BOLD);
        morseDisplay.setMinHeight(dpToPx(28.0F));
        keyCard.addView(morseDisplay);
        textDisplay = ViewFactory2.text(ctx,
                22.0F, R.color.tg_text_primary, true);
        textDisplay.setTextIsSelectable(true);
        textDisplay.setMinHeight(dpToPx(32.0F));
        keyCard.addView(textDisplay);

        OptionPicker templates = new OptionPicker(ctx);
        templates.setPadding(0, dpToPx(4.0F), 0, dpToPx(8.0F));
        // The space, backspace, clear and use-text buttons share one listener class and differ
        // only by byte codes 1 to 4.
        templates.addView(OptionPicker.create(ctx, ctx.getString(R.string.tl_morse_space),
                false,
                new MorseKeyListener(MorseTool.this,
                        (byte) 1)));
        templates.addView(OptionPicker.create(ctx,
                ctx.getString(R.string.tl_morse_backspace), false,
                new MorseKeyListener(MorseTool.this,
                        (byte) 2)));
        templates.addView(OptionPicker.create(ctx, ctx.getString(R.string.tl_morse_clear),
                false,
                new MorseKeyListener(MorseTool.this,
                        (byte) 3)));
        templates.addView(OptionPicker.create(ctx, ctx.getString(R.string.tl_morse_use_text),
                false,
                new MorseKeyListener(MorseTool.this,
                        (byte) 4)));
        keyCard.addView(templates);
        root.addView(ViewFactory2.note(ctx, ctx.getString(R.string.tl_morse_key_note)));

        // full-screen black overlay
        overlay = new View(ctx);
        overlay.setBackgroundColor(Color.BLACK);
        overlay.setVisibility(GONE);
        // Code 5 lets a tap on the overlay act during screen playback.
        overlay.setOnClickListener(new MorseKeyListener(MorseTool.this, (byte) 5));
        addView(overlay, new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));

        // The boolean tells each watcher which field it listens to: true for plain text, false for
        // Morse code.
        textInput.addTextChangedListener(new MorseTextWatcher(MorseTool.this,
                true, (byte) 0));
        morseInput.addTextChangedListener(new MorseTextWatcher(MorseTool.this,
                false, (byte) 0));
        // The watchers are already attached, so setting the saved text (default "SOS") also fills
        // the Morse field.
        textInput.setText(prefs.getString("text", "SOS"));
        // The second value is the dot length in milliseconds, found by integer division: 1200 / 12
        // wpm gives 100 ms, and 1200 / 35 gives 34 ms.
        speedLabel.setText(getContext().getString(R.string.tl_morse_speed, wordsPerMinute,
                1200L / wordsPerMinute));
        refreshDisplays();
    }

    @Override
    public final void onRelease()
    {
        // stopAll cancels playback, the torch and the overlay first; the audio track and the
        // keying timers are then released separately.
        stopAll();
        AtomicBoolean running = (AtomicBoolean) audioState.running;
        if (running != null)
        {
            running.set(false);
            audioState.running = null;
        }
        AudioTrack track = (AudioTrack) audioState.track;
        if (track != null)
        {
            track.release();
            audioState.track = null;
        }
        uiHandler.removeCallbacks(letterGapTask);
        uiHandler.removeCallbacks(playTask);
        // commit a partially keyed letter and show the key as released
        flushLetter();
        setKeyPressed(false);
    }

    /**
     * Byte code 0 selects the letter-gap action, 1 the playback step and 2 switching the torch
     * off; all three are cancelled by reference in onRelease or stopAll.
     */
    public final MorseTask letterGapTask = new MorseTask(MorseTool.this,
            (byte) 0);

    public final MorseTask playTask = new MorseTask(MorseTool.this,
            (byte) 1);

    public final MorseTask torchOffTask = new MorseTask(MorseTool.this,
             (byte) 2);

    /**
     * The same key names both the preference read here and the one handed to the change listener,
     * so a box reads and writes a single entry.
     */
    public final CheckBox createCheckBox(ToolActivity ctx, LinearLayout parent,
                                    int textRes, String key, boolean def)
    {
        CheckBox cb = new CheckBox(ctx);
        cb.setText(textRes);
        cb.setTextColor(ctx.getColor(R.color.tg_text_primary));
        cb.setChecked(prefs.getBoolean(key, def));
        cb.setOnCheckedChangeListener(new CheckChangeListener(MorseTool.this, key, (byte) 4));
        parent.addView(cb);
        return cb;
    }

    /**
     * Static because it only styles a new EditText; the caller sets the input type and adds it to
     * a layout.
     */
    public static EditText createInput(ToolActivity ctx, int hintRes)
    {
        EditText e = new EditText(ctx);
        e.setHint(hintRes);
        e.setTextColor(ctx.getColor(R.color.tg_text_primary));
        e.setHintTextColor(ctx.getColor(R.color.tg_text_secondary));
        e.setMaxLines(6);
        e.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        return e;
    }

    /**
     * Looks up the whole pending sequence as a single letter; for example "..." gives 'S'.
     */
    public final void flushLetter()
    {
        // With nothing keyed it returns without touching the displays, so repeated calls add
        // nothing.
        if (pendingCode.length() == 0)
        {
            return;
        }
        Character c = morseToChar.get(pendingCode.toString());
        // A sequence not in the table, such as six dots, is still committed as '▯' so that it
        // leaves a visible mark.
        decodedText.append(c != null ? c : '▯');
        pendingCode.setLength(0);
        refreshDisplays();

    }

    public final void refreshDisplays()
    {
        morseDisplay.setText(pendingCode.toString());
        textDisplay.setText(decodedText.toString());
    }

    /**
     * Builds a new rounded drawable on each call, so the pressed and released looks never share
     * state.
     */
    public final void setKeyPressed(boolean down)
    {
        GradientDrawable bg = new GradientDrawable();
        bg.setCornerRadius(dpToPx(24.0F));
        int accent = getContext().getColor(R.color.tg_accent);
        // Pressed darkens each colour channel to three fifths and keeps alpha; for example a red
        // channel of 200 becomes 120.
        bg.setColor(down ? Color.argb(Color.alpha(accent),
                Color.red(accent) * 3 / 5, Color.green(accent) * 3 / 5,
                Color.blue(accent) * 3 / 5) : accent);
        keyButton.setBackground(bg);
    }

    // ---- playback ----

    public final void stopAll()
    {
        // Removes only the callbacks and messages posted with this view as their token;
        // torchOffTask is also removed by reference on the next line.
        uiHandler.removeCallbacksAndMessages(MorseTool.this);
        uiHandler.removeCallbacks(torchOffTask);
        AtomicBoolean running = (AtomicBoolean) audioState.running;
        if (running != null)
        {
            running.set(false);
            audioState.running = null;
        }
        if (torchOn && cameraManager != null && torchCameraId != null)
        {
            try
            {
                cameraManager.setTorchMode(torchCameraId, false);
            } catch (CameraAccessException | RuntimeException ignored)
            {
            }
            // Cleared even if the torch call threw, so the next stopAll does not retry it.
            torchOn = false;
        }
        overlay.setVisibility(GONE);
        overlay.setBackgroundColor(Color.BLACK);
        playing = false;
        playButton.setText(R.string.tl_morse_play);
        // Lets the screen sleep again once playback ends.
        setKeepScreenOn(false);
    }
}
