/*
 * Catalogue of the launcher's tools: each constant carries a label string resource, an icon
 * drawable resource, a colour int and an AppCategory. isAvailable decides whether the current
 * device can run a tool. Constants without an explicit category fall back to AppCategory.PHONE
 * through the three-argument constructor. isAvailable gets the sensor service and package manager
 * from the given Context and switches on ordinal(), so the hardware checks are tied to declaration
 * order. Inserting, removing or reordering constants before VIBRATION shifts ordinals and attaches
 * the checks to different tools without any error.
 */
package unnamed;

import android.content.Context;
import android.content.pm.PackageManager;
import android.hardware.Sensor;
import android.hardware.SensorManager;

import com.al.mansi.studio.winx2.launcher.two.R;

public enum Tool {
    /**
     * The first 18 constants, STORAGE to DICE, use the three-argument constructor and so land in
     * AppCategory.PHONE; every ordinal that isAvailable tests falls within this block.
     */
    STORAGE(R.string.tool_storage, R.drawable.tool_ic_storage, -10593050),
    BATTERY(R.string.tool_battery, R.drawable.tool_ic_battery, -13577896),
    DEVICE(R.string.tool_device, R.drawable.tool_ic_device, -16087809),
    /**
     * Ordinal 3, matched by case 3 in isAvailable.
     */
    LEVEL(R.string.tool_level, R.drawable.tool_ic_level, -24822),
    /**
     * Ordinal 4, matched by case 4 in isAvailable.
     */
    COMPASS(R.string.tool_compass, R.drawable.tool_ic_compass, -47814),
    /**
     * Ordinals 5 to 8 (LIGHT, METAL, TORCH, QR) are matched by cases 5 to 8.
     */
    LIGHT(R.string.tool_light, R.drawable.tool_ic_light, -15616),
    METAL(R.string.tool_metal, R.drawable.tool_ic_metal, -7434605),
    TORCH(R.string.tool_torch, R.drawable.tool_ic_torch, -10169601),
    QR(R.string.tool_qr, R.drawable.tool_ic_qr, -4236558),
    /**
     * Ordinal 9 has no case, so RULER is always available.
     */
    RULER(R.string.tool_ruler, R.drawable.tool_ic_ruler, -5468568),
    /**
     * Ordinals 10 and 11 (STEPS, BAROMETER) are matched by cases 10 and 11.
     */
    STEPS(R.string.tool_steps, R.drawable.tool_ic_steps, -51361),
    BAROMETER(R.string.tool_baro, R.drawable.tool_ic_barometer, -10827526),
    NETWORK(R.string.tool_net, R.drawable.tool_ic_network, -16745729),
    STOPWATCH(R.string.tool_stopwatch, R.drawable.tool_ic_stopwatch, -38110),
    CONVERTER(R.string.tool_converter, R.drawable.tool_ic_convert, -13318311),
    /**
     * Ordinal 15, matched by the shared case 3/15 branch.
     */
    VIBRATION(R.string.tool_vibration, R.drawable.tool_ic_vibration, -9539981),
    HWTEST(R.string.tool_hwtest, R.drawable.tool_ic_hwtest, -15747666),
    DICE(R.string.tool_dice, R.drawable.tool_ic_dice, -2079365),
    /**
     * From here on, each constant names its category explicitly. Their ordinals start at 18, past
     * every case in isAvailable, so each of them reports available on any device. Each category's
     * constants sit in one contiguous block.
     */
    QR_MAKER(R.string.tool_qrmaker, R.drawable.tool_ic_qrmaker, -6543440, AppCategory.EVERYDAY),
    TIMERS(R.string.tool_timers, R.drawable.tool_ic_timers, -43230, AppCategory.EVERYDAY),
    CALCS(R.string.tool_calcs, R.drawable.tool_ic_calcs, -16738680, AppCategory.EVERYDAY),
    RANDOM(R.string.tool_random, R.drawable.tool_ic_random, -1294214, AppCategory.EVERYDAY),
    WORLD_CLOCK(R.string.tool_worldclock, R.drawable.tool_ic_worldclock, -14776091, AppCategory.EVERYDAY),
    MORSE(R.string.tool_morse, R.drawable.tool_ic_morse, -9614271, AppCategory.EVERYDAY),
    TEXT_TOOLS(R.string.tool_text, R.drawable.tool_ic_text, -12232092, AppCategory.EVERYDAY),
    BREATHING(R.string.tool_breathing, R.drawable.tool_ic_breathing, -14244198, AppCategory.EVERYDAY),
    TALLY(R.string.tool_tally, R.drawable.tool_ic_tally, -8604862, AppCategory.EVERYDAY),
    METRONOME(R.string.tool_metronome, R.drawable.tool_ic_metronome, -5434281, AppCategory.EVERYDAY),
    SOUND_METER(R.string.tool_soundmeter, R.drawable.tool_ic_soundmeter, -1086464, AppCategory.EVERYDAY),
    TUNER(R.string.tool_tuner, R.drawable.tool_ic_tuner, -9823334, AppCategory.EVERYDAY),
    MAGNIFIER(R.string.tool_magnifier, R.drawable.tool_ic_magnifier, -13154481, AppCategory.EVERYDAY),
    MIRROR(R.string.tool_mirror, R.drawable.tool_ic_mirror, -7297874, AppCategory.EVERYDAY),
    COLOUR_PICKER(R.string.tool_colourpicker, R.drawable.tool_ic_colourpicker, -2614432, AppCategory.EVERYDAY),
    SPEEDOMETER(R.string.tool_speedometer, R.drawable.tool_ic_speedometer, -13730510, AppCategory.EVERYDAY),
    SCI_CALC(R.string.tool_scicalc, R.drawable.tool_ic_scicalc, -14910220, AppCategory.STUDY),
    GRAPH(R.string.tool_graph, R.drawable.tool_ic_graph, -16734076, AppCategory.STUDY),
    EQUATIONS(R.string.tool_equations, R.drawable.tool_ic_equations, -8691201, AppCategory.STUDY),
    MATRIX(R.string.tool_matrix, R.drawable.tool_ic_matrix, -12756226, AppCategory.STUDY),
    STATS(R.string.tool_stats, R.drawable.tool_ic_stats, -34304, AppCategory.STUDY),
    GEOMETRY(R.string.tool_geometry, R.drawable.tool_ic_geometry, -16729895, AppCategory.STUDY),
    NUMBERS(R.string.tool_numbers, R.drawable.tool_ic_numbers, -7508381, AppCategory.STUDY),
    PERIODIC(R.string.tool_periodic, R.drawable.tool_ic_periodic, -1754827, AppCategory.STUDY),
    CHEMISTRY(R.string.tool_chemistry, R.drawable.tool_ic_chemistry, -12345273, AppCategory.STUDY),
    CONSTANTS(R.string.tool_constants, R.drawable.tool_ic_constants, -10720320, AppCategory.STUDY),
    ELECTRONICS(R.string.tool_electronics, R.drawable.tool_ic_electronics, -415707, AppCategory.STUDY),
    LOGIC(R.string.tool_logic, R.drawable.tool_ic_logic, -11243910, AppCategory.STUDY),
    NOTES(R.string.tool_notes, R.drawable.tool_ic_notes, -19712, AppCategory.PRODUCTIVITY),
    TODO(R.string.tool_todo, R.drawable.tool_ic_todo, -14776091, AppCategory.PRODUCTIVITY),
    HABITS(R.string.tool_habits, R.drawable.tool_ic_habits, -12345273, AppCategory.PRODUCTIVITY),
    JOURNAL(R.string.tool_journal, R.drawable.tool_ic_journal, -1754827, AppCategory.PRODUCTIVITY),
    REMINDERS(R.string.tool_reminders, R.drawable.tool_ic_reminders, -7461718, AppCategory.PRODUCTIVITY),
    COUNTDOWN(R.string.tool_countdown, R.drawable.tool_ic_countdown, -765666, AppCategory.PRODUCTIVITY),
    RECORDER(R.string.tool_recorder, R.drawable.tool_ic_recorder, -2614432, AppCategory.PRODUCTIVITY),
    SCANNER(R.string.tool_scanner, R.drawable.tool_ic_scanner, -16742021, AppCategory.PRODUCTIVITY),
    PASSWORDS(R.string.tool_passwords, R.drawable.tool_ic_passwords, -11243910, AppCategory.PRODUCTIVITY),
    SHOPPING(R.string.tool_shopping, R.drawable.tool_ic_shopping, -12345273, AppCategory.MONEY),
    EXPENSES(R.string.tool_expenses, R.drawable.tool_ic_expenses, -14776091, AppCategory.MONEY),
    UNIT_PRICE(R.string.tool_unit_price, R.drawable.tool_ic_unit_price, -291840, AppCategory.MONEY),
    SAVINGS(R.string.tool_savings, R.drawable.tool_ic_savings, -16732991, AppCategory.MONEY),
    ZAKAT(R.string.tool_zakat, R.drawable.tool_ic_zakat, -13730510, AppCategory.MONEY),
    CARDS(R.string.tool_cards, R.drawable.tool_ic_cards, -10603087, AppCategory.MONEY),
    WARRANTY(R.string.tool_warranty, R.drawable.tool_ic_warranty, -9614271, AppCategory.MONEY),
    WATER(R.string.tool_water, R.drawable.tool_ic_water, -16540699, AppCategory.HEALTH),
    WORKOUT(R.string.tool_workout, R.drawable.tool_ic_workout, -1754827, AppCategory.HEALTH),
    SEVEN_MIN(R.string.tool_seven_min, R.drawable.tool_ic_seven_min, -291840, AppCategory.HEALTH),
    EYE_REST(R.string.tool_eye_rest, R.drawable.tool_ic_eye_rest, -14244198, AppCategory.HEALTH),
    PRAYER(R.string.tool_prayer, R.drawable.tool_ic_prayer, -16742021, AppCategory.FAITH),
    QIBLA(R.string.tool_qibla, R.drawable.tool_ic_qibla, -13730510, AppCategory.FAITH),
    HIJRI(R.string.tool_hijri, R.drawable.tool_ic_hijri, -10603087, AppCategory.FAITH),
    TASBIH(R.string.tool_tasbih, R.drawable.tool_ic_tasbih, -16746133, AppCategory.FAITH),
    MOON_SUN(R.string.tool_moon_sun, R.drawable.tool_ic_moon_sun, -13022805, AppCategory.FAITH),
    PIANO(R.string.tool_piano, R.drawable.tool_ic_piano, -13154481, AppCategory.MUSIC),
    DRUMS(R.string.tool_drums, R.drawable.tool_ic_drums, -1754827, AppCategory.MUSIC),
    SLEEP_SOUNDS(R.string.tool_sleep_sounds, R.drawable.tool_ic_sleep_sounds, -13022805, AppCategory.MUSIC),
    VOICE_CHANGER(R.string.tool_voice_changer, R.drawable.tool_ic_voice_changer, -2614432, AppCategory.MUSIC),
    PHOTO_EDITOR(R.string.tool_photo_editor, R.drawable.tool_ic_photo_editor, -765666, AppCategory.PHOTO),
    COLLAGE(R.string.tool_collage, R.drawable.tool_ic_collage, -7461718, AppCategory.PHOTO),
    PHOTO_TEXT(R.string.tool_photo_text, R.drawable.tool_ic_photo_text, -14776091, AppCategory.PHOTO),
    WATERMARK(R.string.tool_watermark, R.drawable.tool_ic_watermark, -11243910, AppCategory.PHOTO),
    IMAGE_RESIZE(R.string.tool_image_resize, R.drawable.tool_ic_image_resize, -16742021, AppCategory.PHOTO),
    WALLPAPER_MAKER(R.string.tool_wallpaper_maker, R.drawable.tool_ic_wallpaper_maker, -2614432, AppCategory.PHOTO),
    DOODLE(R.string.tool_doodle, R.drawable.tool_ic_doodle, -291840, AppCategory.ART),
    COLOURING(R.string.tool_colouring, R.drawable.tool_ic_colouring, -1499549, AppCategory.ART),
    PIXEL_ART(R.string.tool_pixel_art, R.drawable.tool_ic_pixel_art, -12345273, AppCategory.ART),
    SPIROGRAPH(R.string.tool_spirograph, R.drawable.tool_ic_spirograph, -10603087, AppCategory.ART),
    FANCY_TEXT(R.string.tool_fancy_text, R.drawable.tool_ic_fancy_text, -16732991, AppCategory.ART),
    GREETING_CARDS(R.string.tool_greeting_cards, R.drawable.tool_ic_greeting_cards, -1754827, AppCategory.ART),
    QUOTES(R.string.tool_quotes, R.drawable.tool_ic_quotes, -10603087, AppCategory.ENTERTAINMENT),
    TRIVIA(R.string.tool_trivia, R.drawable.tool_ic_trivia, -291840, AppCategory.ENTERTAINMENT),
    RIDDLES(R.string.tool_riddles, R.drawable.tool_ic_riddles, -16742021, AppCategory.ENTERTAINMENT),
    WOULD_YOU_RATHER(R.string.tool_would_you_rather, R.drawable.tool_ic_would_you_rather, -1754827, AppCategory.ENTERTAINMENT),
    FLASHCARDS(R.string.tool_flashcards, R.drawable.tool_ic_flashcards, -13022805, AppCategory.LEARNING),
    TIMES_TABLES(R.string.tool_times_tables, R.drawable.tool_ic_times_tables, -291840, AppCategory.LEARNING),
    ABC_TRACING(R.string.tool_abc_tracing, R.drawable.tool_ic_abc_tracing, -1754827, AppCategory.LEARNING),
    TYPING(R.string.tool_typing, R.drawable.tool_ic_typing, -11243910, AppCategory.LEARNING),
    FLAGS(R.string.tool_flags, R.drawable.tool_ic_flags, -12345273, AppCategory.LEARNING),
    WORD_OF_DAY(R.string.tool_word_of_day, R.drawable.tool_ic_word_of_day, -14776091, AppCategory.LEARNING),
    PHRASEBOOK(R.string.tool_phrasebook, R.drawable.tool_ic_phrasebook, -16732991, AppCategory.LEARNING),
    PDF_VIEWER(R.string.tool_pdf_viewer, R.drawable.tool_ic_pdf_viewer, -1754827, AppCategory.FILES),
    ZIP(R.string.tool_zip, R.drawable.tool_ic_zip, -291840, AppCategory.FILES),
    TEXT_EDITOR(R.string.tool_text_editor, R.drawable.tool_ic_text_editor, -14776091, AppCategory.FILES),
    /**
     * The semicolon ends the constant list. Adding new tools after this one keeps all existing
     * ordinals, and so keeps the isAvailable cases, unchanged.
     */
    WIFI_SHARE(R.string.tool_wifi_share, R.drawable.tool_ic_wifi_share, -16742021, AppCategory.FILES);

    public final int labelRes;
    public final int iconRes;
    public final int color;
    /**
     * Non-null for every declared constant, since the three-argument constructor supplies PHONE.
     */
    public final AppCategory category;

    /**
     * Delegates to the four-argument constructor with AppCategory.PHONE as the default category.
     */
    Tool(int labelRes, int iconRes, int color) {
        this(labelRes, iconRes, color, AppCategory.PHONE);
    }

    Tool(int labelRes, int iconRes, int color, AppCategory category) {
        this.labelRes = labelRes;
        this.iconRes = iconRes;
        this.color = color;
        this.category = category;
    }

    /**
     * A null SensorManager counts as no sensor. Otherwise the sensor is present when
     * getDefaultSensor returns a non-null sensor for the given type.
     */
    public static boolean hasSensor(SensorManager sensorManager, int type) {
        return sensorManager != null && sensorManager.getDefaultSensor(type) != null;
    }

    /**
     * Returns whether the device has the hardware this tool needs; tools without a case need
     * nothing and return true.
     */
    public final boolean isAvailable(Context context) {
        SensorManager sensorManager =
                (SensorManager) context.getSystemService(Context.SENSOR_SERVICE);
        PackageManager packageManager = context.getPackageManager();

        // Each case number is a constant's position in the declaration list; for example, case 4
        // is COMPASS because STORAGE is 0.
        switch (ordinal()) {
            // COMPASS is available with a rotation-vector sensor alone, or with both a
            // magnetometer and an accelerometer; a device with only a magnetometer gets false.
            case 4: return hasSensor(sensorManager, Sensor.TYPE_ROTATION_VECTOR)
                    || (hasSensor(sensorManager, Sensor.TYPE_MAGNETIC_FIELD)
                    && hasSensor(sensorManager, Sensor.TYPE_ACCELEROMETER));
            // Cases 5, 6, 10 and 11 each need one sensor: light for LIGHT, magnetic field for
            // METAL, step counter for STEPS and pressure for BAROMETER.
            case 5: return hasSensor(sensorManager, Sensor.TYPE_LIGHT);
            case 6: return hasSensor(sensorManager, Sensor.TYPE_MAGNETIC_FIELD);
            // TORCH needs a camera flash, while QR in case 8 accepts a camera of any facing.
            case 7: return packageManager.hasSystemFeature(PackageManager.FEATURE_CAMERA_FLASH);
            case 8: return packageManager.hasSystemFeature(PackageManager.FEATURE_CAMERA_ANY);
            case 10: return hasSensor(sensorManager, Sensor.TYPE_STEP_COUNTER);
            case 11: return hasSensor(sensorManager, Sensor.TYPE_PRESSURE);
            // LEVEL (3) and VIBRATION (15) share one check, since both need only an accelerometer.
            case 3:
            case 15: return hasSensor(sensorManager, Sensor.TYPE_ACCELEROMETER);
            // Every ordinal not listed, namely 0 to 2, 9, 12 to 14 and 16 upward, returns true
            // without querying any hardware.
            default: return true;
        }
    }
}
