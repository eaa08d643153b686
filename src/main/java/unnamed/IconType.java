package unnamed;

/** Glyphs that tiles can show. */
public enum IconType {
    /**
     * Inserting or reordering constants changes their ordinal() values.
     */
    WIFI, BLUETOOTH, BATTERY, BOLT, SUN, VOLUME, FLASHLIGHT,
    CLOCK, CALENDAR, PERSON, PHONE, CLOUD, FOOTSTEPS, QUOTE,
    IMAGE, DISK, CHIP, COMPASS, STOPWATCH, TIMER, TOGGLE, GAMEPAD, SHORTCUT,
    AIRPLANE, MUSIC, SIGNAL,
    // media transport
    PLAY, PAUSE, PREVIOUS, NEXT
}
